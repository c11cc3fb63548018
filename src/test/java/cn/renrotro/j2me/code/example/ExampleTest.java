package cn.renrotro.j2me.code.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import cn.renrotro.j2me.code.Inspector;

/** The example navigator: register, show, an alert before a screen, back to the referer. */
public class ExampleTest {

  static void waitFor(Display display, Displayable screen) throws Exception {
    long end = System.currentTimeMillis() + 15000;
    while (display.getCurrent() != screen && System.currentTimeMillis() < end) Thread.sleep(10);
    assertSame(screen, display.getCurrent());
  }

  @Test
  public void showsAScreenAnAlertThenTheOtherAndGoesBackToTheReferer() throws Exception {
    Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", "example.jad",
        "cn.renrotro.j2me.code.example.ExampleMIDlet" });
    ExampleMIDlet.ExampleNavigator navigator = ((ExampleMIDlet) MIDletBridge.getCurrentMIDlet()).navigator;
    Display display = navigator.context.getDisplay();
    waitFor(display, navigator.home);

    navigator.commandAction(navigator.next, navigator.home);
    waitFor(display, navigator.info);
    navigator.commandAction(navigator.next, navigator.info);
    assertTrue(display.getCurrent() instanceof Alert);
    waitFor(display, navigator.screen);
    navigator.commandAction(navigator.back, navigator.screen);
    waitFor(display, navigator.home);

    navigator.commandAction(navigator.next, navigator.home);
    long end = System.currentTimeMillis() + 15000;
    while (!(display.getCurrent() instanceof Inspector) && System.currentTimeMillis() < end) Thread.sleep(10);
    assertEquals("ExampleScreenINSPECT", display.getCurrent().getTitle());
  }
}
