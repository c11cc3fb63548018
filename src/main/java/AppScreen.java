import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game. Each stage counts MenuScreen.lapCount down once a frame while the rider runs and
 * jumps; the next stage follows, and after stage 8 the game is over.
 */
public final class AppScreen {

	static Image runImage1;
	static Image runImage2;
	static Image skiImage1;
	static Image skiImage2;
	static Image riseImage;
	static Image skiRiseImage;
	static Image jumpFrame1;
	static Image jumpFrame2;
	static Image jumpFrame3;
	static Image jumpFrame4;
	static Image jumpFrame5;

	// the stage being played, 1 to 8
	static int stage = 1;
	// the stage that has been started
	static int levelNumber;
	// 0 on foot, 1 on skis
	static int gameMode;
	static boolean extraJump;
	static boolean gameOver;
	// true while the level's start animation plays
	static boolean active;

	private final short[][] stages;
	final SpriteRenderer rider;
	final PlayerAnimation player;
	final LevelScreen level;
	int score;

	AppScreen(GameMain gameMain) throws Exception {
		runImage1 = Image.createImage("/run1.png");
		runImage2 = Image.createImage("/run2.png");
		skiImage1 = Image.createImage("/ski1.png");
		skiImage2 = Image.createImage("/ski2.png");
		riseImage = Image.createImage("/rise.png");
		skiRiseImage = Image.createImage("/skirise.png");
		jumpFrame1 = Image.createImage("/jump1.png");
		jumpFrame2 = Image.createImage("/jump2.png");
		jumpFrame3 = Image.createImage("/jump3.png");
		jumpFrame4 = Image.createImage("/jump4.png");
		jumpFrame5 = Image.createImage("/jump5.png");
		stages = SpriteSheet.loadShortMatrix("/stages.dat");
		rider = new SpriteRenderer(this);
		player = new PlayerAnimation(new SpriteSheet("/player.anu", Image.createImage("/player.png"), false), this);
		level = new LevelScreen(new SpriteSheet("/level.anu", Image.createImage("/level.png"), false), this);
	}

	/**
	 * Called once a frame by GameMain while the game runs.
	 */
	final void update() {
		if (gameOver) {
			// Play Again: a new game from stage 1
			gameOver = false;
			score = 0;
			stage = 1;
			startStage();
		} else if (levelNumber != stage) {
			// the first frame, or the next stage once the rider has landed back in state 2
			if (rider.state != 4) startStage();
		} else if (rider.state == 1 && rider.x >= 43) {
			rider.state = 2;
		} else if (!active && MenuScreen.lapCount[stage - 1] > 0) {
			score++;
			if (--MenuScreen.lapCount[stage - 1] == 0) endStage();
		} else if (!active && player.animState == 13) {
			gameOver = true;
			GameMain.gameState = 0;
			MenuScreen.setScreen(6);
			MenuScreen.checkScore(score);
		}
	}

	private void startStage() {
		levelNumber = stage;
		gameMode = stages[stage - 1][0];
		GameMain.gameStarted = true;
		active = true;
		level.setState(3);
		if (gameMode == 0) {
			rider.x = 0;
			rider.y = 139;
			rider.state = 1;
			player.setAnimation(2);
		} else {
			rider.state = 6;
			player.setAnimation(3);
		}
	}

	private void endStage() {
		rider.endJumpStep = 0;
		rider.state = 4;
		if (stage < 8) {
			player.setAnimation(6);
			stage++;
			if (stage > GameMain.highestStage) GameMain.highestStage = stage;
		} else {
			player.setAnimation(12);
		}
	}

	private void jump() {
		if (rider.state == 2) {
			rider.state = 3;
			player.setAnimation(gameMode == 0 ? 1 : 8);
		} else if (rider.state == 3) {
			// a second tap in the air: the power jump
			extraJump = true;
			player.extended = true;
		}
	}

	private void leave() {
		GameMain.gameState = 0;
		MenuScreen.setScreen(6);
	}

	final void pointerPressed(int x, int y) {
		if (x > 190 && y > 305) leave();
		else jump();
	}

	final void keyPressed(int keyCode) {
		if (keyCode == -7 || keyCode == Canvas.KEY_POUND) leave();
		else if (keyCode == -5) jump();
	}

	final void paint(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0x6c8cb4);
		g.fillRect(0, 0, 240, 320);
		level.update();
		player.update();
		rider.paint(g);
		level.render(g);
		player.renderTo(g, 0, 0, false);
	}
}
