/*
 * A Form titled with its key and created by InspectorRegistry.open, which shares one per key;
 * isEnabled checks the same key as an application property.
 */
package cn.renrotro.j2me.code;

import javax.microedition.lcdui.Form;

/** 按键共享的检查页面, 由应用属性开启 */
public class Inspector extends Form {
  private final String key;
  private final AppContext context;

  Inspector(String key, AppContext context) {
    super(key);
    this.key = key;
    this.context = context;
  }

  /** 打开键的共享Inspector, 第一次打开时创建 */
  public static Inspector open(String key, AppContext context) {
    return InspectorRegistry.get(key).open(context);
  }

  /** 名为key的应用属性为"true"时开启 */
  public boolean isEnabled() {
    // The constant comes first, so a missing property (null) gives false rather than an exception.
    return "true".equals(context.getAppProperty(key));
  }
}
