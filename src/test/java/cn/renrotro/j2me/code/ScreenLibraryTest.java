/*
 * Runs the example MIDlet headless with properties from example.jad and wraps it in one AppContext
 * shared by both tests. One test checks how screen keys are built: a URL-encoded prefix and name,
 * or a class name plus a suffix. The other test checks that a screen's inspector is only displayed
 * when its application property allows it. It also checks that InspectorRegistry hands the same
 * inspector to every screen with that key until all of them release it.
 */
package cn.renrotro.j2me.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import cn.renrotro.j2me.code.example.ExampleScreen;

/** Keys and inspectors of the screen library. */
public class ScreenLibraryTest {

  /**
   * Subclassed so that the constructor can call setPrefix before buildKey and buildUpperKey use
   * the prefix.
   */
  static class Keys extends ScreenNavigator {
    Keys() {
      setPrefix("my app/");
    }
  }

  /** No application property names its key, so its inspector stays hidden. */
  static class PlainScreen extends InspectScreen {
    /**
     * Nothing is drawn; the test only checks which displayable is current.
     */
    protected void paint(Graphics g) {
    }
  }

  static AppContext context;

  @BeforeClass
  public static void start() {
    Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", "example.jad",
        "cn.renrotro.j2me.code.example.ExampleMIDlet" });
    context = new AppContext(MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void keysArePrefixedAndEncoded() {
    Keys keys = new Keys();
    // Prefix and name are joined and then encoded: "my app/" + "a b" gives "my%20app%2Fa%20b",
    // with the space as %20 and the slash as %2F.
    assertEquals("my%20app%2Fa%20b", keys.buildKey("a b"));
    // Only the prefix is upper-cased; the name part "a%20b" stays as given.
    assertEquals("MY%20APP%2Fa%20b", keys.buildUpperKey("a b"));
    // keyFor joins the screen's simple class name and the suffix with nothing between them.
    assertEquals("ExampleScreenINSPECT", new ExampleScreen().keyFor("INSPECT"));
  }

  @Test
  public void inspectorShowsWhenItsPropertyIsTrueAndIsSharedUntilReleased() throws Exception {
    Display display = context.getDisplay();

    PlainScreen plain = new PlainScreen();
    plain.start(context);
    long end = System.currentTimeMillis() + 15000;
    while (display.getCurrent() != plain && System.currentTimeMillis() < end) Thread.sleep(10);
    // The extra 300 ms shows the plain screen stays current and is not replaced by an inspector.
    // Even so, the registry entry below already holds an inspector for its key.
    Thread.sleep(300);
    assertSame(plain, display.getCurrent());
    assertNotNull(InspectorRegistry.get(plain.keyFor("INSPECT")).getInspector());

    ExampleScreen first = new ExampleScreen();
    first.start(context);
    end = System.currentTimeMillis() + 15000;
    while (!(display.getCurrent() instanceof Inspector) && System.currentTimeMillis() < end) Thread.sleep(10);
    Inspector inspector = (Inspector) display.getCurrent();
    assertEquals("ExampleScreenINSPECT", inspector.getTitle());

    ExampleScreen second = new ExampleScreen();
    second.start(context);
    InspectorRegistry registry = InspectorRegistry.get("ExampleScreenINSPECT");
    // After the first release the second screen still holds the inspector, so the registry keeps
    // the same instance. After the last release the registry is empty, and Inspector.open builds a
    // new instance.
    first.releaseInspector();
    assertSame(inspector, registry.getInspector());
    second.releaseInspector();
    assertNull(registry.getInspector());
    assertNotSame(inspector, Inspector.open("ExampleScreenINSPECT", context));
  }
}
