/*
 * Wraps one MIDlet so screens can reach its Display and its JAD or manifest attributes without
 * holding the MIDlet; both getters just forward to it.
 */
package cn.renrotro.j2me.code;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** 一个MIDlet的Display与应用属性 */
public class AppContext {
  private final MIDlet midlet;

  public AppContext(MIDlet midlet) {
    this.midlet = midlet;
  }

  /** 获得MIDlet的 Display */
  public Display getDisplay() {
    return Display.getDisplay(midlet);
  }

  /** 获得应用属性 (JAD或manifest), 没有时为null */
  public String getAppProperty(String name) {
    return midlet.getAppProperty(name);
  }
}
