import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas and its game loop, about 15 frames a second. gameState 0 runs the menu,
 * 1 the game, and 99 ends the MIDlet.
 */
public final class GameMain extends Canvas implements Runnable {

	static int gameState = 0;
	static boolean soundOn = true;
	// true once a game has started, so the menu offers Continue or Play Again
	static boolean gameStarted;
	static int highestStage = 1;

	SplashScreen splashScreen;
	AppScreen appScreen;

	private final XMountainATV_M4 midlet;
	private final MenuScreen menuScreen;

	GameMain(XMountainATV_M4 midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
		menuScreen = new MenuScreen(this, midlet);
		new Thread(this).start();
	}

	public void run() {
		while (gameState != 99) {
			long frameStart = System.currentTimeMillis();
			if (gameState == 0) menuScreen.update();
			else appScreen.update();
			repaint();
			serviceRepaints();
			long wait = 66 - (System.currentTimeMillis() - frameStart);
			try {
				Thread.sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException e) {
			}
		}
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	protected void paint(Graphics g) {
		if (gameState == 0) menuScreen.paint(g);
		else if (gameState == 1) appScreen.paint(g);
	}

	protected void pointerPressed(int x, int y) {
		if (gameState == 0) menuScreen.pointerPressed(x, y);
		else if (gameState == 1) appScreen.pointerPressed(x, y);
	}

	protected void keyPressed(int keyCode) {
		if (gameState == 0) menuScreen.keyPressed(keyCode);
		else if (gameState == 1) appScreen.keyPressed(keyCode);
	}

	/**
	 * Moves the menu list one 20 px row up (MenuScreen.dir 1) or down (dir 2) within min and max,
	 * then clears dir so the menu takes taps and selects again.
	 */
	static void updateMenu(int max, int min) {
		if (MenuScreen.dir == 1 && MenuScreen.spin - 20 >= min) MenuScreen.spin -= 20;
		else if (MenuScreen.dir == 2 && MenuScreen.spin + 20 <= max) MenuScreen.spin += 20;
		MenuScreen.dir = 0;
	}
}
