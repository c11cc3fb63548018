/*
 * Runs a local score server as a child Java process and routes the emulator's HTTP through it as a
 * proxy, so the game's score requests reach it. The tests send a score from the form, read the
 * global table twice, and then point the proxy at an unused port to see the failure path.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The online scoreboard, against the stand-in server in stubs/ on a free local port. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreServerTest {

	static XMountainATV_M4 midlet;
	static GameMain canvas;
	static Process server;
	static final List<String> serverLines = new CopyOnWriteArrayList<String>();

	static int freePort() throws Exception {
		// Binding port 0 lets the system choose a free port; the socket closes on return so the
		// server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		String port = "" + freePort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/ScoreServer.java", port).redirectErrorStream(true).start();
		// Copies the server's merged output into serverLines on a side thread; tests look there
		// for the ready line and for submitted entries.
		new Thread(() -> {
			try (BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
				for (String line; (line = out.readLine()) != null;) serverLines.add(line);
			} catch (Exception e) {
			}
		}).start();
		Phone.waitFor("the score server", () -> serverLines.contains("score server on port " + port));
		// Both settings are read by the HTTP stack, so every request, whatever its host, goes to
		// the local port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);

		midlet = (XMountainATV_M4) Phone.start("XMountainATV_M4");
		canvas = midlet.mainScreen;
		Phone.waitFor("the intro page", () -> MenuScreen.currentScreen == 5 && MenuScreen.images[4] != null);
		canvas.pointerPressed(120, 160);
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	static ScorecardForm scorecardFor(int score) throws Exception {
		// lastScore is what the form sends; from screen 74 the bottom-left tap (10, 310) opens the
		// scorecard form.
		MenuScreen.lastScore = score;
		MenuScreen.setScreen(74);
		canvas.pointerPressed(10, 310);
		Phone.waitFor("the scorecard form", () -> midlet.display.getCurrent() instanceof ScorecardForm);
		return (ScorecardForm) midlet.display.getCurrent();
	}

	static void submitDirectly(String name, int score) throws Exception {
		// Sends through the same proxy but outside the game, so the table gains rows the game
		// never sent.
		HttpURLConnection connection = (HttpURLConnection) new URL(
				"http://scores.example/hof/submitscore.asp?name=" + name + "&score=" + score + "&country=X").openConnection();
		assertEquals(200, connection.getResponseCode());
	}

	@Test
	public void a_submitNeedsNickAndCountryThenSendsTheScore() throws Exception {
		ScorecardForm form = scorecardFor(321);
		// OK with empty fields only shows an Alert; nick and country must be filled first.
		form.commandAction(form.okCommand, form);
		Phone.waitFor("the alert", () -> midlet.display.getCurrent() instanceof Alert);
		form.nickField.setString("ann lee");
		form.emailField.setString("ann@mail.example");
		form.countryField.setString("Côte d'Ivoire");
		form.commandAction(form.okCommand, form);
		Phone.waitFor("the menu", () -> midlet.display.getCurrent() == canvas);
		assertEquals(6, MenuScreen.currentScreen);
		// Exactly one submission: the first OK sent nothing. The expected line shows the space of
		// the nick as an underscore and the country's accent kept.
		assertEquals(1, serverLines.stream().filter(line -> line.startsWith("submitted")).count());
		assertTrue(serverLines.contains(
				"submitted Entry[name=ann_lee, score=321, email=ann@mail.example, country=Côte d'Ivoire]"));
	}

	@Test
	public void b_globalScoreShowsTheServersTableAndBackFetchesAgain() throws Exception {
		submitDirectly("bob", 500);
		MenuScreen.setScreen(6);
		// +100 is five rows below row 0, that is spin - 65 + 5 * 20, the row that opens page 62.
		canvas.pointerPressed(120, MenuScreen.spin - 65 + 100);
		assertEquals(62, MenuScreen.currentScreen);
		// -6, the left soft key, starts the fetch; ScoreScreen fills the tables from the reply,
		// sets fetchDone and then returns to the canvas.
		canvas.keyPressed(-6);
		Phone.waitFor("the table", () -> MenuScreen.fetchDone && midlet.display.getCurrent() == canvas);
		// bob with 500 above ann_lee with 321: the reply lists the best first, and the rows are
		// kept in that order.
		assertEquals("bob", MenuScreen.globalNames[0]);
		assertEquals("500", MenuScreen.globalScores[0]);
		assertEquals("ann_lee", MenuScreen.globalNames[1]);
		assertEquals("321", MenuScreen.globalScores[1]);

		// Leaving page 62 clears both fetch flags, so the next visit fetches again and sees cy's
		// new top score.
		canvas.keyPressed(-7);
		assertTrue(!MenuScreen.fetchDone && !MenuScreen.fetchRequested);
		submitDirectly("cy", 900);
		MenuScreen.setScreen(62);
		canvas.keyPressed(-6);
		Phone.waitFor("the second fetch", () -> MenuScreen.fetchDone);
		assertEquals("cy", MenuScreen.globalNames[0]);
		assertEquals("bob", MenuScreen.globalNames[1]);
	}

	@Test
	public void c_withTheServerDownOkFailsAndCancelReturns() throws Exception {
		// A fresh free port with nothing listening, so the send fails and the form is left holding
		// only "Connection Failed".
		System.setProperty("http.proxyPort", "" + freePort());
		ScorecardForm form = scorecardFor(50);
		form.nickField.setString("dee");
		form.countryField.setString("X");
		form.commandAction(form.okCommand, form);
		Phone.waitFor("the failure", () -> form.size() == 1
				&& "Connection Failed\n".equals(((StringItem) form.get(0)).getText()));
		// Cancel still returns to the menu after the failure.
		form.commandAction(form.cancelCommand, form);
		Phone.waitFor("the menu", () -> midlet.display.getCurrent() == canvas);
		assertEquals(6, MenuScreen.currentScreen);
	}
}
