/*
 * Plays one game through the running canvas in name order, each test starting from the state the
 * previous one left: Begin at stage 6, jumps, the switch to skis at stage 7, leaving and Continue,
 * game over after stage 8 and Play Again. The last test checks flipped sprite drawing by itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game, from the menu's Begin on, driven through the running game canvas. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	static XMountainATV_M4 midlet;
	static GameMain canvas;
	static AppScreen game;

	@BeforeClass
	public static void start() throws Exception {
		midlet = (XMountainATV_M4) Phone.start("XMountainATV_M4");
		canvas = midlet.mainScreen;
		// Menu images must be loaded too, since the tap below goes straight to the menu.
		Phone.waitFor("the intro page", () -> MenuScreen.currentScreen == 5 && MenuScreen.images[4] != null);
		canvas.pointerPressed(120, 160);
	}

	static void begin() throws Exception {
		// Row 0's top edge is at spin - 70, so spin - 65 taps 5 px inside it; that row is Begin,
		// Continue or Play Again.
		canvas.pointerPressed(120, MenuScreen.spin - 65);
		Phone.waitFor("the game", () -> GameMain.gameState == 1 && midlet.mainScreen.appScreen != null);
		game = canvas.appScreen;
	}

	static void waitForStage(int stage, int gameMode) throws Exception {
		// Waits for the start, checks foot (0) or skis (1) from the stage table, then for the
		// start animation to finish with the rider in state 2.
		Phone.waitFor("stage " + stage, () -> AppScreen.levelNumber == stage);
		assertEquals(gameMode, AppScreen.gameMode);
		Phone.waitFor("the rider back in state 2", () -> game.rider.state == 2 && !AppScreen.active);
	}

	@Test
	public void a_beginStartsTheStageTheMenuGivesAndTheRiderRunsIn() throws Exception {
		// The stage the menu hands to the new game; the wait below checks that stage 6 starts, not
		// 1.
		MenuScreen.selectedStage = 6;
		begin();
		Phone.waitFor("stage 6 and its start animation",
				() -> AppScreen.levelNumber == 6 && game.rider.state == 1 && game.player.animState == 2);
		Phone.waitFor("the rider running", () -> game.rider.state == 2);
		// update turns state 1 into 2 once x >= 43, so the rider is caught at exactly 43.
		assertEquals(43, game.rider.x);
		// Index 5 is stage 6, as lapCount is read at stage - 1.
		int count = MenuScreen.lapCount[5];
		Phone.waitFor("the count running down", () -> MenuScreen.lapCount[5] < count);
	}

	@Test
	public void b_tapJumpsAndASecondTapInTheAirPowerJumps() throws Exception {
		// Any tap outside the leave corner (x > 190 and y > 305) jumps: state 2 becomes 3 with
		// animation 1 on foot.
		canvas.pointerPressed(120, 160);
		assertEquals(3, game.rider.state);
		assertEquals(1, game.player.animState);
		// Fire (-5) in state 3 starts no new jump; it sets the power jump flags.
		canvas.keyPressed(-5);
		assertTrue(AppScreen.extraJump && game.player.extended);
		Phone.waitFor("the power jump", () -> game.rider.state == 5);
		Phone.waitFor("the extended landing", () -> game.player.animState == 14);
		Phone.waitFor("the landing", () -> game.rider.state == 2 && game.player.animState == 0);
		assertFalse(AppScreen.extraJump);
	}

	@Test
	public void c_countAtZeroEndsTheStageAndStage7StartsOnSkis() throws Exception {
		// With 2 left the count goes 2, 1, 0 in two frames, and endStage then sets state 4,
		// animation 6, stage 7 and raises highestStage.
		MenuScreen.lapCount[5] = 2;
		Phone.waitFor("the end of stage 6", () -> game.rider.state == 4 && game.player.animState == 6);
		assertEquals(7, AppScreen.stage);
		assertEquals(7, GameMain.highestStage);
		// levelNumber stays 6 until the rider leaves state 4; the ski mode of stage 7 then gives
		// state 6 and animation 3.
		Phone.waitFor("stage 7 and its start animation",
				() -> AppScreen.levelNumber == 7 && game.rider.state == 6 && game.player.animState == 3);
		assertEquals(1, AppScreen.gameMode);
		waitForStage(7, 1);
	}

	@Test
	public void d_skiJumpsUseTheSkiStates() throws Exception {
		// On skis the jump uses animation 8 in place of 1.
		canvas.keyPressed(-5);
		assertEquals(3, game.rider.state);
		assertEquals(8, game.player.animState);
		Phone.waitFor("the ski landing", () -> game.rider.state == 2 && game.player.animState == 7);
	}

	@Test
	public void e_leavingMidGameAndContinueResumeTheSameStage() throws Exception {
		// (220, 310) lies in the leave corner, so the game gives way to menu screen 6, whose first
		// row now reads Continue.
		canvas.pointerPressed(220, 310);
		assertEquals(0, GameMain.gameState);
		assertEquals(6, MenuScreen.currentScreen);
		assertEquals("Continue", Phone.menuLabel(canvas, 0));
		begin();
		// The same instance: Begin did not rebuild the game, and levelNumber still equals stage,
		// so stage 7 goes on.
		assertSame(game, canvas.appScreen);
		assertEquals(7, AppScreen.levelNumber);
		int count = MenuScreen.lapCount[6];
		Phone.waitFor("the count running down", () -> MenuScreen.lapCount[6] < count);
	}

	@Test
	public void f_gameOverAfterStage8ChecksTheScoreAndPlayAgainStartsOver() throws Exception {
		// Stage 7 runs out, then stage 8; at 8 endStage plays animation 12 and does not advance,
		// and update sets gameOver once animState reaches 13.
		MenuScreen.lapCount[6] = 2;
		waitForStage(8, 1);
		MenuScreen.lapCount[7] = 2;
		Phone.waitFor("the game over", () -> AppScreen.gameOver);
		assertEquals(0, GameMain.gameState);
		assertEquals(game.score, MenuScreen.lastScore);
		// The score beats the top entry, so findRank gives rank 0.
		assertEquals(0, MenuScreen.achievedRank);
		Phone.waitFor("the top score form", () -> midlet.display.getCurrent() instanceof TopScoreForm);
		// The top score form holds the display; the canvas is put back and menu 6 reopened to read
		// the row label.
		midlet.display.setCurrent(canvas);
		MenuScreen.setScreen(6);
		assertEquals("Play Again", Phone.menuLabel(canvas, 0));
		begin();
		Phone.waitFor("stage 1", () -> AppScreen.levelNumber == 1 && !AppScreen.gameOver);
		// Play Again sets score to 0, so only a few frames of counting can have added to it.
		assertTrue(game.score < 10);
		waitForStage(1, 0);
	}

	@Test
	public void g_aFlippedPartDrawsItsOwnRegionMirrored() {
		// a 20 px sheet: red, green, then blue for the right half; the part flips region 0 to 9
		Image sheetImage = Image.createImage(20, 10);
		Graphics sheetGraphics = sheetImage.getGraphics();
		int[] colours = { 0xff0000, 0x00ff00, 0x0000ff, 0x0000ff };
		for (int i = 0; i < 4; i++) {
			sheetGraphics.setColor(colours[i]);
			sheetGraphics.fillRect(5 * i, 0, 5, 10);
		}
		SpriteSheet sheet = new SpriteSheet();
		sheet.frameBounds = new short[] { 0, 0, 10, 10 };
		sheet.sequences = new short[] { 0, 0 };
		sheet.partRanges = new short[] { 0, 10 };
		sheet.partData = new short[] { 0, 0, 1, 10, 10, 0, 0, 0, 1, 0, 0 };
		sheet.flags = new short[] { 20, 0 };
		sheet.frames = new Image[] { sheetImage };
		AnimatedSprite sprite = new AnimatedSprite(sheet);
		sprite.playSequence(0);
		sprite.setPosition(5, 0);

		Image screen = Image.createImage(20, 10);
		sprite.renderTo(screen.getGraphics(), 0, 0, false);
		int[] row = new int[20];
		screen.getRGB(row, 0, 20, 0, 0, 20, 1);
		assertEquals(0x00ff00, row[5] & 0xffffff);
		assertEquals(0xff0000, row[14] & 0xffffff);
	}
}
