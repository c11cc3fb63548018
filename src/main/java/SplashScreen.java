import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The intro music. A player that can't be made leaves play and stop doing nothing.
 */
final class SplashScreen {

	static Player player;

	static void init() {
		try {
			player = Manager.createPlayer(SplashScreen.class.getResourceAsStream("/intro.mid"), "audio/midi");
			player.realize();
		} catch (Exception e) {
			player = null;
			System.out.println("SOUND error..." + e);
		}
	}

	/**
	 * Starts the music unless it is already playing; a loop count of 0 loops it for ever.
	 */
	static void play(int loopCount) {
		try {
			if (player != null && player.getState() != Player.STARTED) {
				player.setLoopCount(loopCount > 0 ? loopCount : -1);
				player.start();
			}
		} catch (Exception e) {
			System.out.println("SOUND error..." + e);
		}
	}

	static void stop() {
		try {
			if (player != null && player.getState() == Player.STARTED) player.stop();
		} catch (Exception e) {
			System.out.println("SOUND error..." + e);
		}
	}
}
