import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts a MIDlet in MicroEmulator's headless runner, and waits on what its threads do. */
final class Phone {

	static MIDlet start(String... arguments) {
		String[] all = new String[arguments.length + 2];
		all[0] = "--appclassloader";
		all[1] = "system";
		System.arraycopy(arguments, 0, all, 2, arguments.length);
		Headless.main(all);
		return MIDletBridge.getCurrentMIDlet();
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(10);
		}
	}

	/** The label of a main menu row, as the canvas paints it now. */
	static String menuLabel(GameMain canvas, int row) throws Exception {
		pixel(canvas, 0, 0);
		Field menu = MenuScreen.class.getDeclaredField("mainMenu");
		menu.setAccessible(true);
		return ((String[]) menu.get(null))[row];
	}

	/** The colour of one pixel of what the canvas paints now. */
	static int pixel(GameMain canvas, int x, int y) {
		Image image = Image.createImage(240, 320);
		canvas.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
