/*
 * Maps names to screens in a Hashtable and shows them on a Display obtained by attachDisplay,
 * which must run before any show method, since the display is null until then.
 */
package cn.renrotro.j2me.code;

import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public abstract class ScreenNavigator {
  private Hashtable screens = new Hashtable();
  private Display display = null;
  private String prefix = "";

  /** 加载display 并将当前页面注册为"@referer" */
  protected void attachDisplay(AppContext context) {
    display = context.getDisplay();
    // Hashtable.put rejects null, so this throws if the display has no current screen yet.
    registerScreen("@referer", display.getCurrent());
  }

  /** 显示页面 */
  protected void showScreen(String rec) {
    getDisplay().setCurrent((Displayable) screens.get(rec));
  }

  /** 显示警告 */
  protected void showAlert(String nextScreen, Alert alert) {
    getDisplay().setCurrent(alert, (Displayable) screens.get(nextScreen));
  }

  /** 是否拥有该页面 */
  protected boolean hasScreen(String rec) {
    return (screens.containsKey(rec));
  }

  /** 注册页面 */
  public void registerScreen(String rec, Displayable screen) {
    // Registering a name again replaces the earlier screen.
    screens.put(rec, screen);
  }

  /** 获得当前页面 Display */
  protected Display getDisplay() {
    return display;
  }

  /** 获取前缀 */
  public String getPrefix() {
    return prefix;
  }

  /** 设置前缀 */
  protected void setPrefix(String rec) {
    prefix = rec;
  }

  /** 创建编码后的前缀 也可用于创建键Key */
  protected String buildKey(String rec) {
    return TextCodec.encode(getPrefix() + rec);
  }

  /** 创建大写编码后的前缀 也可用于创建键Key */
  protected String buildUpperKey(String rec) {
    // Only the prefix is upper-cased: prefix game and rec Save give the encoding of GAMESave.
    return TextCodec.encode(getPrefix().toUpperCase() + rec);
  }
}
