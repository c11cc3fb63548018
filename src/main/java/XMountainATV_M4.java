import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: loads the saved scores and progress, then shows the game canvas.
 */
public final class XMountainATV_M4 extends MIDlet {

	Display display;
	GameMain mainScreen;

	protected void startApp() {
		// startApp runs again after a pause; the canvas and its loop are made only once.
		if (mainScreen == null) {
			display = Display.getDisplay(this);
			ScoreStore.load();
			mainScreen = new GameMain(this);
		}
		display.setCurrent(mainScreen);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		SplashScreen.stop();
	}
}
