/*
 * Drives the menu through the running canvas in name order: the logo and loading bar, the intro
 * with music, what each menu row, key and tap does, scrolling, going back and the sound toggle.
 * The quit question comes last because its Yes ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The start and the menu screens, driven through the running game canvas. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	static XMountainATV_M4 midlet;
	static GameMain canvas;

	@BeforeClass
	public static void start() {
		midlet = (XMountainATV_M4) Phone.start("XMountainATV_M4");
		canvas = midlet.mainScreen;
	}

	static void tapRow(int row) {
		// Rows are 20 px apart below a top edge at spin - 70, and +5 taps inside the row; with
		// spin 160, row 2 is tapped at y 135.
		canvas.pointerPressed(120, MenuScreen.spin - 70 + row * 20 + 5);
	}

	static void toMenu() throws Exception {
		MenuScreen.setScreen(6);
		// dir must be 0 as well, since a pending scroll holds back taps and selection until the
		// loop runs updateMenu.
		Phone.waitFor("the menu", () -> MenuScreen.currentScreen == 6 && MenuScreen.dir == 0);
	}

	@Test
	public void a_startShowsLogoWithLoadingBarThenIntroWithMusic() throws Exception {
		assertEquals(4, MenuScreen.currentScreen);
		Thread.sleep(500);
		// By half a second in, the loading bar is blue at (72, 308).
		assertEquals(0x0000ff, Phone.pixel(canvas, 72, 308));
		Phone.waitFor("the intro page", () -> MenuScreen.currentScreen == 5);
		Phone.waitFor("the intro music", () -> SplashScreen.player.getState() == Player.STARTED);
		Phone.waitFor("the menu images", () -> MenuScreen.images[4] != null);
	}

	@Test
	public void b_introLeavesForTheMenuByTapFireOrFive() throws Exception {
		canvas.pointerPressed(120, 160);
		assertEquals(6, MenuScreen.currentScreen);
		MenuScreen.setScreen(5);
		canvas.keyPressed(-5);
		assertEquals(6, MenuScreen.currentScreen);
		MenuScreen.setScreen(5);
		// 53 is the key code of '5'; on the intro it opens the menu, and pressed again there it
		// starts the game (screen -1).
		canvas.keyPressed(53);
		assertEquals(6, MenuScreen.currentScreen);
		canvas.keyPressed(53);
		assertEquals(-1, MenuScreen.currentScreen);
		Phone.waitFor("the game", () -> GameMain.gameState == 1);
		// -7 is the right soft key, which leaves the game.
		canvas.keyPressed(-7);
		assertEquals(0, GameMain.gameState);
	}

	@Test
	public void c_eachMenuRowAnswersItsTap() throws Exception {
		// row 0 (Begin) is in b_, row 3 (sound) in f_
		int[][] rowScreens = { { 1, 61 }, { 2, 71 }, { 4, 73 }, { 5, 62 }, { 6, 63 } };
		for (int[] rowScreen : rowScreens) {
			toMenu();
			tapRow(rowScreen[0]);
			assertEquals("row " + rowScreen[0], rowScreen[1], MenuScreen.currentScreen);
		}
		toMenu();
		tapRow(7);
		// The quit question is not there on return from the tap, so it is polled.
		Phone.waitFor("the quit question", () -> MenuScreen.currentScreen == 3);
	}

	@Test
	public void d_fireSelectsAndUpDownScrollThroughUpdateMenu() throws Exception {
		toMenu();
		tapRow(2);
		toMenu();
		// Fire selects the row last tapped, row 2, opening 71 again.
		canvas.keyPressed(-5);
		assertEquals(71, MenuScreen.currentScreen);
		toMenu();
		// -2 and -1 are down and up; a press only sets dir, and the loop moves spin 20 px later,
		// so the test polls: 160 to 180, then back to 160.
		canvas.keyPressed(-2);
		Phone.waitFor("the scroll down", () -> MenuScreen.spin == 180 && MenuScreen.dir == 0);
		canvas.keyPressed(-1);
		canvas.keyPressed(-1);
		Phone.waitFor("the scroll up", () -> MenuScreen.spin == 160 && MenuScreen.dir == 0);
		// With spin back at 160, row 1 again opens screen 61.
		tapRow(1);
		assertEquals(61, MenuScreen.currentScreen);
	}

	@Test
	public void e_pagesGoBackByTapRightSoftKeyOrHash() throws Exception {
		toMenu();
		tapRow(1);
		// Back three ways: the bottom-right tap, -7 the right soft key, and 35 the '#' key.
		canvas.pointerPressed(220, 310);
		assertEquals(6, MenuScreen.currentScreen);
		tapRow(2);
		canvas.keyPressed(-7);
		assertEquals(6, MenuScreen.currentScreen);
		tapRow(6);
		canvas.keyPressed(35);
		assertEquals(6, MenuScreen.currentScreen);
	}

	@Test
	public void f_soundToggleRelabelsAndStopsTheMusic() throws Exception {
		toMenu();
		tapRow(3);
		assertEquals("Sound off", Phone.menuLabel(canvas, 3));
		MenuScreen.setScreen(5);
		// Gives the loop time to act on sound off on the intro page, where the music would
		// otherwise play.
		Thread.sleep(300);
		assertNotEquals(Player.STARTED, SplashScreen.player.getState());
		toMenu();
		tapRow(3);
		assertEquals("Sound on", Phone.menuLabel(canvas, 3));
	}

	@Test
	public void g_quitAsksNoReturnsYesEndsTheMidlet() throws Exception {
		toMenu();
		tapRow(7);
		Phone.waitFor("the quit question", () -> MenuScreen.currentScreen == 3);
		canvas.pointerPressed(220, 310);
		assertEquals(6, MenuScreen.currentScreen);
		tapRow(7);
		Phone.waitFor("the quit question", () -> MenuScreen.currentScreen == 3);
		canvas.pointerPressed(10, 310);
		// Yes is the bottom-left tap; the end shows as the emulator no longer reporting this
		// MIDlet.
		Phone.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
