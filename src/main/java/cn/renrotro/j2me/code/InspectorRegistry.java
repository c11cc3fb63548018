/*
 * Keeps one registry per key in a static table, each holding a lazily made Inspector and a count
 * of holders: open builds it if absent and adds a holder, release removes one and forgets it at
 * zero, so the next open builds a fresh one.
 */
package cn.renrotro.j2me.code;

import java.util.Hashtable;

/** 每个键一个: 保存键的Inspector和持有它的页面数 */
public final class InspectorRegistry {
  private static final Hashtable registries = new Hashtable();

  private final String key;
  private Inspector inspector = null;
  private int holders = 0;

  private InspectorRegistry(String key) {
    this.key = key;
  }

  /** 获得键的Registry, 没有时创建 */
  public static synchronized InspectorRegistry get(String key) {
    InspectorRegistry registry = (InspectorRegistry) registries.get(key);
    if (registry == null) {
      registry = new InspectorRegistry(key);
      registries.put(key, registry);
    }
    return registry;
  }

  synchronized Inspector open(AppContext context) {
    if (inspector == null) inspector = new Inspector(key, context);
    holders++;
    return inspector;
  }

  /** 当前打开的Inspector, 没有时为null */
  synchronized Inspector getInspector() {
    return inspector;
  }

  /** 归还一个引用, 没有页面持有时忘记该Inspector, 下次打开时重新创建 */
  public synchronized void release(Inspector held) {
    // A release with an Inspector other than the current one changes nothing; two opens then two
    // releases count 2, 1, 0 and clear it.
    if (held == inspector && --holders == 0) inspector = null;
  }
}
