/*
 * Fills the whole canvas black, then draws a white caption 4 px in from the top-left corner.
 */
package cn.renrotro.j2me.code.example;

import javax.microedition.lcdui.Graphics;

import cn.renrotro.j2me.code.InspectScreen;

/** 启动时打开Inspector; 应用属性 ExampleScreenINSPECT 为 true 时显示它 */
public class ExampleScreen extends InspectScreen {
  protected void paint(Graphics g) {
    g.setColor(0x000000);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0xffffff);
    g.drawString("Inspect screen", 4, 4, Graphics.TOP | Graphics.LEFT);
  }
}
