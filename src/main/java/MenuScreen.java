/*
 * Runs the game's front end: the logo progress page, the intro page, the main menu, scrolling text
 * pages, quit confirmation, name entry and the score-posting prompt. Almost all state is static,
 * and one id in currentScreen picks the branch in each of update(), paint(), pointerPressed() and
 * keyPressed(). Input handlers move between screens through setScreen() or by assigning
 * currentScreen directly, and paint() then draws the chosen screen. State is shared with GameMain,
 * AppScreen and ScoreStore: gameState, soundOn, highestStage and stage are read and written here.
 * checkScore() takes a finished score and either raises showTopScores, which the next paint()
 * turns into a TopScoreForm, or opens the post-score prompt.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen {

  /**
   * Used only to reach display, so that the score forms can replace this canvas.
   */
  XMountainATV_M4 midlet;

  /**
   * Time in milliseconds of the previous multi-tap press; appendChar compares against it so a
   * repeat within 1000 ms cycles the last character instead of adding one.
   */
  public static long lastKeyTime = 0L;

  // global score retrieval state: requested by the user, screen shown, result available
  protected static boolean fetchRequested;
  /**
   * Makes sure paint creates the ScoreScreen once per request; it is cleared again when BACK
   * leaves page 62 or page 73.
   */
  protected static boolean fetchStarted;
  protected static boolean fetchDone;
  protected static boolean flashCursor;
  /**
   * Frame counter for the logo page; at step 50 the progress bar is 100 pixels wide and fills the
   * frame, and the next update leaves the page.
   */
  int step;

  protected static int lastScore;
  /**
   * Screen id tested by every handler; the ids used are -1, 3 to 6, 61 to 65, 71 to 74.
   */
  protected static int currentScreen;
  /**
   * Stage handed to a newly created AppScreen, and refreshed from AppScreen.stage when the player
   * quits.
   */
  protected static int selectedStage = 1;

  /**
   * Key code of the previous multi-tap press; 0 means none, so the next digit starts a fresh
   * character.
   */
  protected static int last_pressed_key_value;

  /**
   * Position in chars of the character currently shown at the end of inputName.
   */
  protected static int charIndex;

  /**
   * Counts paint frames after a global score request: frames 0 to 4 only increment it, and the
   * sixth frame creates the ScoreScreen.
   */
  protected static int fetchDelay = 0;
  /**
   * Vertical origin of the menu: rows start at spin - 70 (90 for the default 160), and
   * handlePointer uses the same offset, so both must change together.
   */
  protected static int spin = 160;
  /**
   * 0 when idle; handleKey sets 1 for codes -1/50 and 2 for -2/56 only from 0, and menu selection
   * acts only while it is 0.
   */
  protected static int dir;
  protected static int ticks = 0;
  protected static int scroll = 0;
  /**
   * Rank slot from ScoreStore.findRank, -1 when the score did not place; later passed to
   * ScoreStore.insertScore.
   */
  protected static int achievedRank;
  /**
   * Byte counter for the name cursor blink; after 127 it wraps to -128, and the % 5 test still
   * fires on negatives such as -125, so one blink gap across the wrap is six frames.
   */
  private static byte cursorFlasher;
  /**
   * Main menu row acted on by the select keys; reset to 0 when the quit prompt returns to the
   * menu.
   */
  private static byte selectedIndex = 0;

  /**
   * Typed name, capped at 8 characters by handleNameKey; chars holds the character group of the
   * last digit key.
   */
  protected static String inputName = "";
  protected static String chars = "";
  /**
   * Slots filled in this class: 1 intro, 2 arrows, 3 title, 4 menu background, 5 loading.
   */
  protected static Image[] images = new Image[15];

  private static GameMain gameMain;
  private static ScorecardForm scorecardForm;
  private static ScoreScreen scoreScreen;
  private static TopScoreForm topScoreForm;

  /**
   * Set by checkScore; the next paint clears it and shows the TopScoreForm, so the form is opened
   * once per ranked score.
   */
  static boolean showTopScores = false;
  /**
   * Five-row local table drawn by drawScoreTable; lapCount is refilled from stageLaps whenever the
   * main menu is entered.
   */
  protected static String[] names = new String[5];
  protected static int[] scores = new int[5];
  protected static int[] lapCount = new int[8];

  /**
   * Ten placeholder rows drawn by drawHighScores; the references are final but the elements can be
   * replaced.
   */
  static final String globalNames[] = new String[] { "empty", "empty", "empty", "empty", "empty", "empty",
      "empty", "empty", "empty", "empty" };

  final static String globalScores[] = new String[] { "--", "--", "--", "--", "--", "--", "--", "--", "--",
      "--" };

  /**
   * Index order matches selectedIndex and the 20-pixel rows in handlePointer; drawMainMenu
   * rewrites entries 0 and 3 on every paint.
   */
  private final static String mainMenu[] = new String[] { "Begin", "Objective", "Instructions", "SOUND on",
      "Top Score", "Global Score", "ABOUT", "Quit" };

  private final static String objective[] = new String[] {
      "Every ATV rider dreams",
      "of winning the",
      "X-Mountain Trophy.",
      "But every X-Mountain",
      "track is also their",
      "worst nightmare!",
      "It's the toughest test",
      "in the ultimate",
      "motorsport. It's not a",
      "race, but a trial by",
      "fire. Are you up to",
      "the challenge of",
      "X-Mountain ATV?"};

  private final static String score_connect[] = new String[] { "Retrieval of", "Global Scorecard",
      "will depend on ", "carrier networks", "and handset", "compatibility ." };

  private final static String about[] = new String[] { "X-Mountain ATV", "", "www.pinecrest.example",
      "(c) 2010 Pinecrest", "All Rights Reserved", "", "Pinecrest Presents", "X-Mountain ATV", "", "In Case Of",
      "Technical Problems", "Please Contact", "Pinecrest At ", "support@pinecrest.example" };

  private final static String confirm_score_post[] = new String[] { "Submit your", "score to compete",
      "with gamers all", "round the globe.", "( This feature", "will depend on", "carrier networks", "and handset",
      "compatibility . )" };

  private final static String instructionsText[] = new String[] { "Tap to jump.", "Tap twice for", "a power jump.",
      "     Invincibility", "     Bonus Life", "Collect the required", "number of X-Mountain", "Medallions in each level",
      "to qualify for the", "next stage! Jump over", "the obstacles and watch", "out for falling boulders!" };

  /**
   * Default per-stage values, eight entries, copied into lapCount by resetLapCounts.
   */
  private static int[] stageLaps;

  static Image logo;
  static Image logoPageImage;
  static Image spannerIcon;
  static Image fuelimage;

  static {
    stageLaps = new int[] { 160, 180, 200, 220, 240, 260, 120, 140 };
  }

  /**
   * Loads shared images and the splash; a failure in the first block is ignored silently and
   * leaves those fields null, and each construction replaces the static gameMain.
   */
  public MenuScreen(GameMain gameMain, XMountainATV_M4 midlet) {

    MenuScreen.gameMain = gameMain;
    this.midlet = midlet;
    try {
      logo = Image.createImage("/logo.png");
      logoPageImage = Image.createImage("/mobi.png");
      spannerIcon = Image.createImage("/Spannerhud.png");
      fuelimage = Image.createImage("/fuelimage.png");
      new SpriteSheet("/logo.anu", logo, false);
    } catch(Exception e) { }

    try {
      images[1] = Image.createImage("/1intro.png");
      images[3] = Image.createImage("/gametitle.png");

      gameMain.splashScreen = new SplashScreen();
      SplashScreen.init();
    } catch(Exception e) {
      System.out.println("LOGO_PAGE error..." + e);
    }

    // Starts on the logo page so update() begins counting step.
    setScreen(4);
  }

  /**
   * Per-frame logic; ticks wraps to 0 after 360.
   */
  public final void update() {

    ticks++;
    if(ticks > 360) ticks = 0;

    switch(currentScreen) {
      // Switching to the menu first keeps the next frame from entering this case again. The
      // AppScreen is created only once; on later starts the existing one is reused and a stage
      // above 9 goes back to 1, so 10 becomes 1.
      case -1: // start the game
        setScreen(6);
        if(gameMain.appScreen == null) {
          try {

            gameMain.appScreen = new AppScreen(gameMain);
            AppScreen.stage = selectedStage;
            System.out.println("creating game object");
          } catch(Exception e) {
            System.out.println("error in creation game object menu class" + e);
          }

        } else {
          if(AppScreen.stage > 9) {
            AppScreen.stage = 1;

          }
        }

        GameMain.gameState = 1;
        break;
      case 4: // logo page
        step++;
        // Leaves on the 51st update, since step must exceed 50.
        if(step > 50) {
          setScreen(5);

        }
        break;
      case 5: // intro page

        // Loads the menu background, arrows and loading images on each frame the intro page is
        // shown, so they exist before the menu and text pages draw them.
        try {
          images[4] = Image.createImage("/menubg.png");
          images[2] = Image.createImage("/arrows.png");
          images[5] = Image.createImage("/loading.png");

        } catch(Exception e) {
          System.out.println("LOGO_PAGE error..." + e);
        }
        break;

      case 6: // main menu
        try {
          GameMain.updateMenu(240, 40);
        } catch(Exception e) {
          System.out.println("MENU_PAGE error..." + e);
        }
        break;
    }
  }

  public final void paint(Graphics g) {

    // The splash sound plays only while the intro page is current and sound is on; every other
    // case stops it.
    if(GameMain.soundOn) {
      if(currentScreen == 5) SplashScreen.play(0);
      else SplashScreen.stop();
    } else SplashScreen.stop();

    // Clearing the flag before opening the form means it is opened on one paint only.
    if(showTopScores) {
      showTopScores = false;
      resetPage(confirm_score_post);

      topScoreForm = new TopScoreForm(midlet);
      midlet.display.setCurrent(topScoreForm);

    }
    switch(currentScreen) {
      case 3: // quit confirmation
        drawBackground(g);
        // The yes and no labels sit over the tap boxes that pointerPressed tests for screen 3: x
        // below 20 and x above 210.
        TextRenderer.drawText(g, "Go Home?", 120, 160, 17, false);
        TextRenderer.drawText(g, "yes", 1, 303, 20, false);
        TextRenderer.drawText(g, "no", 238, 303, 24, false);

        break;
      case 4: // logo page
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);

        g.drawImage(logoPageImage, 120, 160, 3);

        g.setColor(0xffffff);
        g.drawRect(70, 306, 102, 6);
        g.setColor(0x0000ff);
        // Fill width is twice step inside the 102-pixel frame; for example step 25 gives 50
        // pixels.
        g.fillRect(71, 307, step + step , 4);
        g.setClip(0, 0, 240, 320);
        break;

      case 5: // intro page
        g.setColor(0xffffff);
        g.fillRect(0, 0, 240, 320);
        g.drawImage(images[1], 0, 0, 20);

        TextRenderer.drawText(g, "Tap To Continue", 120, 280, 17, false);

        break;

      case 6: // main menu
        // The catch keeps a missing image from ending the paint; only a message is printed.
        try {
          drawBackground(g);
          g.drawImage(images[3], 120, 0, 17);
          drawMainMenu(g, spin - 70);

        } catch(Exception e) {
          System.out.println("in menu page 222222222222222222");
        }
        break;

      case 61: // objective
        drawBackground(g);
        drawTitle(g, "Objective");
        drawTextPage(g, objective);
        drawRightSoftKey(g, "BACK", 24);
        break;
      case 62: // global scorecard
        drawBackground(g);

        // Three phases: not yet requested shows the info text, requested shows a waiting label and
        // then opens ScoreScreen, done shows the table; BACK is drawn in each.
        if(!fetchRequested && !fetchDone) {
          drawTitle(g, "Global Score");
          drawLeftSoftKey(g, "OK", 20);

          drawTextPage(g, score_connect);
        } else if(fetchRequested && !fetchDone) {
          TextRenderer.drawLabel(g, "getting score ...", 120, 160, 17);
          if(fetchDelay < 5) fetchDelay++;
          else if(!fetchStarted) {
            fetchStarted = true;
            try {
              scoreScreen = new ScoreScreen(midlet);
              midlet.display.setCurrent(scoreScreen);

            } catch(Exception e) {
              System.out.println("Exception in in");
            }
          }
        } else if(fetchRequested && fetchDone) {
          drawHighScores(g);
        }
        drawRightSoftKey(g, "BACK", 24);
        break;

      case 63: // about
        drawBackground(g);
        drawTitle(g, "About");

        drawTextPage(g, about);

        drawRightSoftKey(g, "BACK", 24);

        break;
      // Quit from the menu becomes the confirmation screen, which is drawn from the next paint on.
      case 64: // quit selected
        currentScreen = 3;
        break;
      case 65: // name entry
        drawBackground(g);
        drawNameEntry(g);
        drawTitle(g, "ENTER NAME");
        drawLeftSoftKey(g, "OK", 20);
        drawRightSoftKey(g, "BACK", 24);

        break;
      case 71: // instructions
        drawBackground(g);
        drawTitle(g, "Instructions");

        drawTextPage(g, instructionsText);

        drawRightSoftKey(g, "BACK", 24);

        break;
      case 72:

        break;
      case 73: // top scores
        drawBackground(g);
        drawTitle(g, "Top Score");
        drawScoreTable(g);
        drawRightSoftKey(g, "BACK", 24);
        break;
      case 74: // confirm score post
        drawBackground(g);
        drawTextPage(g, confirm_score_post);
        drawLeftSoftKey(g, "yes", 20);
        drawRightSoftKey(g, "no", 24);

        break;
    }
  }

  /**
   * Draws images[4] at x 0 and x 120 with TOP|LEFT anchoring; the intro page must have loaded it
   * before any caller runs.
   */
  protected static void drawBackground(Graphics g) {
    g.drawImage(images[4], 0, 0, 20);
    g.drawImage(images[4], 120, 0, 20);
  }

  /**
   * Draws at most 15 lines starting at scroll, at y = 65 + 15 * i, so row 2 lands at 95. The
   * marker at y 70 shows while scroll is above 0, and the marker at y 283 shows while lines remain
   * past the 15th. Page 71 adds an icon on visible rows 3 and 4.
   */
  private static void drawTextPage(Graphics g, String[] textArray) {
    int itemCount = textArray.length;
    int i = 0;
    for(int j = scroll; j < itemCount; j++) {
      if(i >= 15) break;
      if(scroll > 0) drawRightArrow(g, 120, 70);
      if(scroll + 15 < itemCount) drawLeftArrow(g, 120, 283);
      TextRenderer.drawLabel(g, textArray[j], 53, 55 + i * 15 + 10, 20);
      // icons next to the instruction lines
      if(currentScreen == 71){
        if ( i == 3){
          g.drawImage(fuelimage , 53, 55 + i * 15 + 10 - 4, 20);
        }

        if ( i == 4){
            g.drawImage(spannerIcon , 53, 55 + i * 15 + 10 - 2, 20);
          }

      }
      i++;
    }
  }

  /**
   * Centred variant: lines at x 120, y = 115 + 15 * i, with markers at y 50 and y 168.
   */
  protected static void drawCenteredPage(Graphics g, String[] textArray) {
    int itemCount = textArray.length;
    int i = 0;
    for(int j = scroll; j < itemCount; j++) {
      if(i >= 15) break;
      if(scroll > 0) drawRightArrow(g, 120, 50);
      if(scroll + 6 < itemCount) drawLeftArrow(g, 120, 168);
      TextRenderer.drawLabel(g, textArray[j], 120, 55 + i * 15 + 60, 17);
      i++;
    }
  }

  /**
   * After a game has started, row 0 reads Play Again or Continue depending on AppScreen.gameOver.
   * Rows are spaced 20 pixels apart from y, so with y 90 they run from 90 to 230.
   */
  private static void drawMainMenu(Graphics g, int y) {
    if(GameMain.gameStarted) {
      mainMenu[0] = AppScreen.gameOver ? "Play Again" : "Continue";
    }

    mainMenu[3] = !GameMain.soundOn ? "Sound off" : "Sound on";

    for(int i = 0; i < 8; i++)
      TextRenderer.drawText(g, mainMenu[i], 120, y + i * 20, 17, false);
  }

  /**
   * Soft key labels sit on the bottom line at y 305: x 1 on the left, x 238 on the right.
   */
  protected static void drawLeftSoftKey(Graphics g, String text, int anchor) {
    TextRenderer.drawText(g, text, 1, 305, anchor, true);
  }

  private static void drawRightSoftKey(Graphics g, String text, int anchor) {
    TextRenderer.drawText(g, text, 238, 305, anchor, true);
  }

  private static void drawTitle(Graphics g, String text) {
    TextRenderer.drawText(g, text, 120, 20, 17, true);
  }

  /**
   * Clips to a 10 x 10 box and shifts the arrows image left 10 pixels, so its second 10-pixel
   * column shows; drawRightArrow shows the first column.
   */
  private static void drawLeftArrow(Graphics g, int x, int y) {
    g.setClip(x, y, 10, 10);
    g.drawImage(images[2], x - 10, y, 20);
  }

  private static void drawRightArrow(Graphics g, int x, int y) {
    g.setClip(x, y, 10, 10);
    g.drawImage(images[2], x, y, 20);
  }

  public static void logScreenName() {
    System.out.println("MenuScreen");

  }

  /**
   * Hit boxes are screen pixels; the bottom soft-key strip is y 306 to 319.
   */
  public final void pointerPressed(int x, int y) {
    switch(currentScreen) {
      case 3:
        if(x > 0 && x < 20 && y > 305 && y < 320) {
          // Confirming quit saves progress; highestStage only grows, so stage 4 over a highest of
          // 3 stores 4. gameState 99 hands control back to GameMain.
          selectedStage = AppScreen.stage;
          if(selectedStage >= GameMain.highestStage) GameMain.highestStage = selectedStage;
          ScoreStore.saveProgress();
          GameMain.gameState = 99;
        } else if(x > 210 && x < 240 && y > 305 && y < 320) {
          selectedIndex = 0;
          spin = 160;
          dir = 0;
          currentScreen = 6;
        }
        break;

      case 5:
        // Any tap on the screen leaves the intro.
        if(x > 0 && x < 240 && y > 0 && y < 320) setScreen(6);
        break;
      case 6:
        try {
          // Drops the intro image once the menu receives input.
          if(images[1] != null) images[1] = null;
          handlePointer(x, y);
        } catch(Exception e) {
          System.out.println("in keypress");
        }
        break;
      case 61:
        if(x > 190 && x < 240 && y > 305 && y < 320) {
          currentScreen = 6;
        }
        break;
      case 62:

        // OK only raises the request flag; paint handles the delay and opens ScoreScreen. BACK
        // clears every fetch field so the next visit starts at the info text.
        if(x > 0 && x < 20 && y > 305 && y < 320) {
          if(!fetchRequested) fetchRequested = true;

        } else if(x > 190 && x < 240 && y > 305 && y < 320) {
          scoreScreen = null;
          fetchDelay = 0;
          fetchDone = false;
          fetchStarted = false;
          fetchRequested = false;
          currentScreen = 6;
        }
        break;
      case 63:
        if(x > 190 && x < 240 && y > 305 && y < 320) {
          currentScreen = 6;
        }
        break;
      case 71:

        if(x > 190 && x < 240 && y > 305 && y < 320) {
          currentScreen = 6;
        }
        break;
      case 72:

        break;
      case 73:
        if(x > 190 && x < 240 && y > 305 && y < 320) {
          currentScreen = 6;
        }
        break;
      case 74:
        // The finally block returns to the menu even when creating ScorecardForm throws.
        if(x > 0 && x < 30 && y > 305 && y < 320) {

          try {

            scorecardForm = new ScorecardForm(midlet);
            midlet.display.setCurrent(scorecardForm);
          } catch(Exception e) {
            System.out.println("error in connection " + e);
          } finally {
            currentScreen = 6;
          }

        } else if(x > 210 && x < 240 && y > 305 && y < 320) {
          scorecardForm = null;
          fetchDelay = 0;
          currentScreen = 6;
        }

        break;
    }

  }

  /**
   * Mirrors pointerPressed: -6 or 42 (Canvas.KEY_STAR) is the left soft-key action and -7 or 35
   * (Canvas.KEY_POUND) is back. Unlike pointerPressed, this method also handles name entry on
   * screen 65.
   */
  public final void keyPressed(int keyCode) {
    switch(currentScreen) {

      case 3:
        if(keyCode == -6 || keyCode == 42) {
          selectedStage = AppScreen.stage;
          if(selectedStage >= GameMain.highestStage) GameMain.highestStage = selectedStage;
          ScoreStore.saveProgress();
          GameMain.gameState = 99;
        } else if(keyCode == -7 || keyCode == 35) {
          selectedIndex = 0;
          spin = 160;
          dir = 0;
          currentScreen = 6;
        }
        break;

      case 5:
        // -5 or 53 (Canvas.KEY_NUM5) leaves the intro.
        if(keyCode == -5 || keyCode == 53) setScreen(6);

        break;
      case 6:
        try {
          if(images[1] != null) images[1] = null;
          handleKey(keyCode);
        } catch(Exception e) {
          System.out.println("in keypress");
        }
        break;

      case 74:
        if(keyCode == -6 || keyCode == 42) {
          try {

            scorecardForm = new ScorecardForm(midlet);
            midlet.display.setCurrent(scorecardForm);
          } catch(Exception e) {
            System.out.println("error in connection " + e);
          } finally {
            currentScreen = 6;
          }

        } else if(keyCode == -7 || keyCode == 35) {
          scorecardForm = null;
          fetchDelay = 0;
          currentScreen = 6;
        }

        break;

      case 63:
        if(keyCode == -7 || keyCode == 35) currentScreen = 6;
        break;
      case 61:
        if(keyCode == -7 || keyCode == 35) {
          currentScreen = 6;
        }
        break;
      case 62:
        if(keyCode == -7 || keyCode == 35) {
          scoreScreen = null;
          fetchDelay = 0;
          fetchDone = false;
          fetchStarted = false;
          fetchRequested = false;
          currentScreen = 6;
        } else if(keyCode == -6 || keyCode == 42) {
          if(!fetchRequested) fetchRequested = true;
        }
        break;

      case 71:

        if(keyCode == -7 || keyCode == 35) currentScreen = 6;
        break;
      case 72:
        break;

      case 65:
        // Back from name entry skips saving the score and goes to the submit prompt; every other
        // key goes to handleNameKey.
        if(keyCode == -7 || keyCode == 35) {
          resetPage(confirm_score_post);
          currentScreen = 74;
        } else {
          handleNameKey(keyCode);
        }
        break;
      case 73:
        if(keyCode == -7 || keyCode == 35) {
          // leaving the top score page also clears the global score state
          scoreScreen = null;
          fetchDelay = 0;
          fetchDone = false;
          fetchStarted = false;
          fetchRequested = false;
          currentScreen = 6;
        }
        break;

    }

  }

  /**
   * Each row is 80 pixels wide (x 81 to 159) and 14 high, starting 2 pixels above its text. With
   * y1 = 90, row 0 covers y 89 to 101 and row 1 covers y 109 to 121. Taps are ignored unless dir
   * is 0, and the sound row toggles without changing selectedIndex.
   */
  private static void handlePointer(int x, int y) {
    int y1 = spin - 70;
    if(dir == 0) {
      if(x > 80 && x < 160 && y > y1 + 0 - 2 && y < y1 + 0 - 2 + 14) {
        selectedIndex = 0;
        currentScreen = -1;
        scroll = 0;
      } else if(x > 80 && x < 160 && y > y1 + 20 - 2 && y < y1 + 20 - 2 + 14) {
        selectedIndex = 1;
        setScreen(61);
      } else if(x > 80 && x < 160 && y > y1 + 40 - 2 && y < y1 + 40 - 2 + 14) {
        selectedIndex = 2;
        setScreen(71);
      } else if(x > 80 && x < 160 && y > y1 + 60 - 2 && y < y1 + 60 - 2 + 14) {
        GameMain.soundOn = !GameMain.soundOn;
      } else if(x > 80 && x < 160 && y > y1 + 80 - 2 && y < y1 + 80 - 2 + 14) {
        selectedIndex = 4;
        setScreen(73);
      } else if(x > 80 && x < 160 && y > y1 + 100 - 2 && y < y1 + 100 - 2 + 14) {
        selectedIndex = 5;
        setScreen(62);
      } else if(x > 80 && x < 160 && y > y1 + 120 - 2 && y < y1 + 120 - 2 + 14) {
        selectedIndex = 6;
        setScreen(63);
      } else if(x > 80 && x < 160 && y > y1 + 140 - 2 && y < y1 + 140 - 2 + 14) {
        setScreen(64);
      }
    }
  }

  /**
   * Back codes do nothing on the menu; the select codes act on selectedIndex with the same targets
   * as handlePointer.
   */
  private static void handleKey(int keyCode) {
    switch(keyCode) {
      case -7:
      case 35:

        break;
      case -6:
      case -5:
      case 42:
      case 53:
        if(dir == 0) {
          switch(selectedIndex) {

            case 0:
                selectedIndex = 0;
                currentScreen = -1;
                scroll = 0;
              break;
            case 1:
              selectedIndex = 1;
              setScreen(61);
              break;
            case 2:
              selectedIndex = 2;
              setScreen(71);
              break;
            case 3:
              GameMain.soundOn = !GameMain.soundOn;
              break;
            case 4:
              selectedIndex = 4;
              setScreen(73);

              break;
            case 5:
              selectedIndex = 5;
              setScreen(62);
              break;
            case 6:
              selectedIndex = 6;
              setScreen(63);
              break;
            case 7:
              setScreen(64);

              break;
          }

        }
        break;
      case -2:
      case 56:
        if(dir == 0) dir = 2;

        break;
      case -1:
      case 50:
        if(dir == 0) dir = 1;

        break;

    }
  }

  /**
   * Ids not handled here (such as -1, 3 and 65) leave currentScreen unchanged and are assigned
   * directly elsewhere. Entering 6 also refreshes lapCount, and the text pages return scroll to
   * the top.
   */
  public static void setScreen(int screenID) {
    switch(screenID) {
      case 61:
        resetPage(objective);
        currentScreen = 61;
        break;
      case 4:
        currentScreen = 4;
        break;
      case 5:
        currentScreen = 5;
        break;
      case 6:
        resetLapCounts();
        currentScreen = 6;
        break;
      case 62:
        resetPage(score_connect);
        currentScreen = 62;
        break;
      case 63:
        resetPage(about);
        currentScreen = 63;
        break;
      case 64:
        currentScreen = 64;
        break;
      case 71:
        resetPage(instructionsText);
        currentScreen = 71;
        break;
      case 73:
        currentScreen = 73;
        break;
      case 74:
        resetPage(confirm_score_post);
        currentScreen = 74;
        break;
    }
  }

  /**
   * Copies the eight defaults, so lapCount[6] becomes 120 and lapCount[7] becomes 140.
   */
  private static void resetLapCounts() {
    for(int i = 0; i < 8; i++)
      lapCount[i] = stageLaps[i];
  }

  /**
   * Sets the shared scroll back to 0; the array argument is not read.
   */
  private static void resetPage(final String[] result) {

    scroll = 0;
  }

  /**
   * Clears name-entry state so a new score starts with an empty name, no rank and the cursor
   * hidden.
   */
  private static void reset() {

    inputName = "";
    achievedRank = -1;
    cursorFlasher = 0;
    flashCursor = false;
  }

  /**
   * lastScore is stored first because handleNameKey and the submit prompt read it later.
   */
  protected static void checkScore(int score) {

    lastScore = score;
    reset();
    // A rank of -1 means the score did not place. The post-score prompt then opens only when
    // lastScore is positive.
    achievedRank = ScoreStore.findRank(score);
    if(achievedRank != -1) {

      for(int i = 0; i < 5; i++) {
        System.out.println("" + names[i] + "   " + scores[i]);
      }
      // currentScreen is left unchanged here; the form is opened by the next paint.
      showTopScores = true;
    } else {
      selectedIndex = 0;
      if(lastScore > 0) {
        resetPage(confirm_score_post);
        currentScreen = 74;
      }

    }

  }

  // multi-tap text entry: repeated presses of the same key within a second cycle its characters
  private static void appendChar(int keyCode) {
    // The gap is measured before lastKeyTime is overwritten. Pressing 50 twice within a second
    // gives 'a' and then replaces it with 'b'; the modulus wraps after the last character of
    // chars. The same key after more than a second appends a new first character.
    long diff = System.currentTimeMillis() - lastKeyTime;
    lastKeyTime = System.currentTimeMillis();

    if(last_pressed_key_value == keyCode) {
      if(diff > 1000) {
        charIndex = 0;
        inputName += chars.charAt(charIndex);
        last_pressed_key_value = 0;
      } else {
        charIndex++;
        charIndex %= chars.length();
        inputName = inputName.substring(0, inputName.length() - 1) + chars.charAt(charIndex);
      }
    } else {
      charIndex = 0;
      inputName += chars.charAt(charIndex);
    }
    last_pressed_key_value = keyCode;
  }

  /**
   * -6 or -5 stores the score at achievedRank and moves to the submit prompt. 42 deletes the last
   * character and ends the current multi-tap cycle. Codes 48 to 57 (Canvas.KEY_NUM0 to KEY_NUM9)
   * select a character group and append only while the name is under 8 characters. Any other key
   * ends the current cycle.
   */
  private static void handleNameKey(int keyCode) {
    switch(keyCode) {
      case -6:
      case -5:
        ScoreStore.insertScore(achievedRank, lastScore);
        resetPage(confirm_score_post);
        currentScreen = 74;
        break;
      case 42:
        if(inputName.length() > 0) {
          inputName = inputName.substring(0, inputName.length() - 1);
          last_pressed_key_value = 0;
        }
        break;
      case 48:
        chars = "0 ";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 49:
        chars = ".,?!@-_1";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 50:
        chars = "abc2";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 51:
        chars = "def3";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 52:
        chars = "ghi4";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 53:
        chars = "jkl5";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 54:
        chars = "mno6";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 55:
        chars = "pqrs7";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 56:
        chars = "tuv\u00dc8";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      case 57:
        chars = "wxyz9";
        if(inputName.length() < 8) appendChar(keyCode);
        break;
      default:
        last_pressed_key_value = 0;
    }
  }

  /**
   * Headers sit at y 60, and rows at y 80 + 17 * i with names at x 90 and scores at x 150, so row
   * 4 lands at 148.
   */
  private static void drawScoreTable(Graphics g) {
	  TextRenderer.drawLabel(g, "name" , 90, 60 , 17);
	  TextRenderer.drawLabel(g, "score" , 150, 60 , 17);
    int count = names.length;
    for(int i = 0; i < count; i++) {
      TextRenderer.drawLabel(g, names[i], 90, 80 + i * 17, 17);
      TextRenderer.drawLabel(g, "" + scores[i], 150, 80 + i * 17, 17);
    }
  }

  private static void drawNameEntry(Graphics g) {
    // Cursor x is 85 + 6 * (length - 1), clamped so that 0 or 1 characters both give 85; "abc"
    // gives 97.
    int xOffset = inputName.length() - 1;
    if(xOffset < 0) xOffset = 0;
    g.setColor(0x000000);
    g.fillRect(79, 155, 80, 25);

    g.setColor(6, 65, 89);
    g.drawRect(79, 155, 80, 25);

    TextRenderer.drawLabel(g, inputName, 82, 161, 20);

    cursorFlasher++;
    // Toggles visibility every fifth paint; the cursor is hidden once the name reaches 8
    // characters.
    if(cursorFlasher % 5 == 0) flashCursor = !flashCursor;

    if(flashCursor && inputName.length() < 8) TextRenderer.drawLabel(g, "_", 79 + xOffset * 6 + 6, 164, 20);

  }

  /**
   * Draws a white panel, a black header strip and a coloured body; setColor(int) uses only the low
   * 24 bits, so the high byte has no effect. The ten rows at y 60 + 10 * i end at 150, inside the
   * body that runs from 50 to 173, and a row is skipped if its name or score is null.
   */
  private static void drawHighScores(Graphics g) {
    g.setColor(0xFFffff);
    g.fillRoundRect(5, 10, 230, 280, 10, 10);
    g.setColor(0x000000);
    g.fillRoundRect(10, 15, 220, 30, 10, 10);

    g.setColor(0xFFbd0000);
    g.fillRoundRect(10, 50, 220, 123, 10, 10);

    TextRenderer.drawText(g, "No.", 22, 20, 17, true);
    TextRenderer.drawText(g, "Name", 67, 20, 17, true);
    TextRenderer.drawText(g, "Score", 135, 20, 17, true);

    for(int i = 0; i < globalNames.length; i++) {

      if(globalNames[i] != null && globalScores[i] != null) {
        TextRenderer.drawLabel(g, "" + (i + 1) + ".", 15, 60 +  i * 10, 20);
        TextRenderer.drawLabel(g, globalNames[i], 50, 60 + i * 10, 20);

        TextRenderer.drawLabel(g, globalScores[i], 120, 60 + i * 10, 20);
      }
    }

  }

}
