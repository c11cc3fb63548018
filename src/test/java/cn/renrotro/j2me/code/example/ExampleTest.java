/*
 * Starts the example MIDlet headless and drives its navigator's commands directly, checking after
 * each step which displayable becomes current. The route is home, then info, then an Alert that
 * gives way to the screen, and back returns to home rather than to info. Each check polls the
 * display, because the display changes after commandAction returns.
 */
package cn.renrotro.j2me.code.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import cn.renrotro.j2me.code.Inspector;

/** The example navigator: register, show, an alert before a screen, back to the referer. */
public class ExampleTest {

  /**
   * Polls the current displayable every 10 ms for up to 15 seconds. The final assert makes a
   * timeout fail the test instead of letting it continue.
   */
  static void waitFor(Display display, Predicate<Displayable> shown) throws Exception {
    long end = System.currentTimeMillis() + 15000;
    while (!shown.test(display.getCurrent()) && System.currentTimeMillis() < end) Thread.sleep(10);
    assertTrue(shown.test(display.getCurrent()));
  }

  @Test
  public void showsAScreenAnAlertThenTheOtherAndGoesBackToTheReferer() throws Exception {
    Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", "example.jad",
        "cn.renrotro.j2me.code.example.ExampleMIDlet" });
    ExampleMIDlet.ExampleNavigator navigator = ((ExampleMIDlet) MIDletBridge.getCurrentMIDlet()).navigator;
    Display display = navigator.context.getDisplay();
    waitFor(display, d -> d == navigator.home);

    navigator.commandAction(navigator.next, navigator.home);
    waitFor(display, d -> d == navigator.info);
    navigator.commandAction(navigator.next, navigator.info);
    // Next from info shows an Alert first; the screen only becomes current after the alert has
    // gone.
    waitFor(display, d -> d instanceof Alert);
    waitFor(display, d -> d == navigator.screen);
    // Back from the screen returns to home, the page that led to info, not to info itself.
    navigator.commandAction(navigator.back, navigator.screen);
    waitFor(display, d -> d == navigator.home);

    // The second next from home ends on the Inspector, titled with the key of ExampleScreen.
    navigator.commandAction(navigator.next, navigator.home);
    waitFor(display, d -> d instanceof Inspector);
    assertEquals("ExampleScreenINSPECT", display.getCurrent().getTitle());
  }
}
