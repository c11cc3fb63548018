package cn.renrotro.j2me.code;

import javax.microedition.lcdui.Canvas;

public abstract class AppScreen extends Canvas {
  protected AppContext context = null;

  /** 设置context, 显示本页面并调用onStart */
  public void start(AppContext context) {
    this.context = context;
    // Shown before onStart, so a screen that opens another one there (an inspector) stays behind it.
    context.getDisplay().setCurrent(this);
    onStart();
  }

  /** 页面启动时调用, 子类可覆盖 */
  protected void onStart() {
  }

  /** 本页面的键: 类名(不含包名)加名称, 编码方式同ScreenNavigator.buildKey */
  protected String keyFor(String name) {
    // Without the package, so the key can name a JAD attribute, which takes no dots.
    String className = getClass().getName();
    return TextCodec.encode(className.substring(className.lastIndexOf('.') + 1) + name);
  }

  /** 显示本页面打开的Inspector */
  protected void showInspector() {
    context.getDisplay().setCurrent(InspectorRegistry.get(keyFor("INSPECT")).getInspector());
  }
}
