/*
 * Tests the game's top-score table and saved progress against a phone emulator started with a
 * file-backed record store ("--rms file"). The tests run in name order and share one running
 * MIDlet, one canvas and the static fields of MenuScreen, GameMain and AppScreen. Test a fills the
 * table through TopScoreForm, and test b restores what it changes so that test c sees the table
 * test a left. Test c quits, resets the static fields to their start values and starts again, so
 * what it asserts must have been read back from disk.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The top scores and the progress kept in the phone's record store, on disk. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreTest {

	static XMountainATV_M4 midlet;
	static GameMain canvas;

	/**
	 * Starts the MIDlet and waits until the intro page is on screen with image 4 loaded. It then
	 * taps the middle of the screen at (120, 160) on that page.
	 */
	static void startPhone() throws Exception {
		midlet = (XMountainATV_M4) Phone.start("--rms", "file", "XMountainATV_M4");
		canvas = midlet.mainScreen;
		Phone.waitFor("the intro page", () -> MenuScreen.currentScreen == 5 && MenuScreen.images[4] != null);
		canvas.pointerPressed(120, 160);
	}

	@BeforeClass
	public static void start() throws Exception {
		// A fresh home directory under target is set as user.home before the phone starts. Each
		// run therefore begins with an empty store rather than one holding scores from earlier
		// runs.
		File home = Files.createTempDirectory(new File("target").toPath(), "home").toFile();
		System.setProperty("user.home", home.getAbsolutePath());
		startPhone();
	}

	/**
	 * The game canvas must be current before checkScore is called. The method then waits for the
	 * form that checkScore opens for a placing score and returns it as the current displayable.
	 */
	static Displayable topScoreFormFor(int score) throws Exception {
		Phone.waitFor("the game canvas", () -> midlet.display.getCurrent() == canvas);
		MenuScreen.checkScore(score);
		Phone.waitFor("the top score form", () -> midlet.display.getCurrent() instanceof TopScoreForm);
		return midlet.display.getCurrent();
	}

	@Test
	public void a_placingScoreOpensTheFormAndOkSavesTheNameAtItsRank() throws Exception {
		TopScoreForm form = (TopScoreForm) topScoreFormFor(300);
		// OK with the name field left empty brings up an Alert and leaves rank 1 holding the
		// table's filler name "empty".
		form.commandAction(form.okCommand, form);
		Phone.waitFor("the error alert", () -> midlet.display.getCurrent() instanceof Alert);
		assertEquals("empty", MenuScreen.names[0]);
		form.nameField.setString("ann");
		form.commandAction(form.okCommand, form);
		// A saved name leads to screen 74, the same screen test b reaches for a score that does
		// not place.
		assertEquals(74, MenuScreen.currentScreen);
		assertEquals("ann", MenuScreen.names[0]);
		assertEquals(300, MenuScreen.scores[0]);

		// 500 beats 300, so bob goes in at rank 1 and ann moves down to rank 2, as the arrays
		// below show.
		form = (TopScoreForm) topScoreFormFor(500);
		form.nameField.setString("bob");
		form.commandAction(form.okCommand, form);
		assertArrayEquals(new String[] { "bob", "ann", "empty", "empty", "empty" }, MenuScreen.names);
		assertArrayEquals(new int[] { 500, 300, 0, 0, 0 }, MenuScreen.scores);

		form = (TopScoreForm) topScoreFormFor(400);
		form.nameField.setString("cy");
		// Cancelling a placing score (400) still leads to screen 74, but nothing is inserted, so
		// ann stays at index 1.
		form.commandAction(form.cancelCommand, form);
		assertEquals(74, MenuScreen.currentScreen);
		assertEquals("ann", MenuScreen.names[1]);
	}

	@Test
	public void b_scoreThatDoesNotPlaceGoesStraightToTheSubmitScreen() throws Exception {
		// The table is copied here and put back at the end, because test c expects the entries
		// from test a to be saved at quit.
		int[] scores = MenuScreen.scores.clone();
		for (int i = 0; i < 5; i++) MenuScreen.scores[i] = 1000;
		MenuScreen.setScreen(6);
		// With all five slots at 1000, a score of 0 leaves the screen at 6. 999 places nowhere, so
		// it goes to screen 74 without setting showTopScores.
		MenuScreen.checkScore(0);
		assertEquals(6, MenuScreen.currentScreen);
		MenuScreen.checkScore(999);
		assertEquals(74, MenuScreen.currentScreen);
		assertTrue(!MenuScreen.showTopScores);
		MenuScreen.scores = scores;
	}

	@Test
	public void c_quitSavesProgressAndTheTableStaysForTheNextStart() throws Exception {
		AppScreen.stage = 5;
		MenuScreen.setScreen(6);
		MenuScreen.currentScreen = 3;
		// From screen 3, a tap at (10, 310) ends the MIDlet; the wait below checks that the bridge
		// no longer reports it as current.
		canvas.pointerPressed(10, 310);
		Phone.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != midlet);

		// the next start: the class state a new run would have
		GameMain.gameState = 0;
		GameMain.highestStage = 1;
		MenuScreen.selectedStage = 1;
		// The table arrays are replaced with empty ones, so the names and scores asserted after
		// the restart can only come from the record store written before the quit.
		MenuScreen.names = new String[5];
		MenuScreen.scores = new int[5];
		startPhone();
		assertArrayEquals(new String[] { "bob", "ann", "empty", "empty", "empty" }, MenuScreen.names);
		assertArrayEquals(new int[] { 500, 300, 0, 0, 0 }, MenuScreen.scores);
		assertEquals(5, GameMain.highestStage);
		// A tap 65 pixels above MenuScreen.spin must load level 5, the stage that was set before
		// quitting.
		canvas.pointerPressed(120, MenuScreen.spin - 65);
		Phone.waitFor("the saved stage", () -> AppScreen.levelNumber == 5);
	}
}
