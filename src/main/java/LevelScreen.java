/*
 * Runs a screen sprite as a small state machine: setState(n) records n and plays sequence n, and
 * update advances and moves the sprite by state, switching states when one-shot sequences finish.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Sprite whose state number selects its animation sequence; setState(n) sets both together.
 */
public final class LevelScreen extends AnimatedSprite {
	/**
	 * Shared tick counter; a sprite built while it held a different value draws mirrored.
	 */
	public static int tick=0;
	int lastTick;
	int state;
	LevelScreen(){
		super();
	}
	LevelScreen(SpriteSheet spriteSheet,AppScreen game){
		super(spriteSheet);
		this.lastTick=tick;
	}
	protected final void render(Graphics g){
		// Resets the clip to the full 240 by 320 area, since renderTo sets its own clip only for
		// parts cut from a shared image.
		g.setClip(0,0,240,320);
		super.renderTo(g,0,0, lastTick!=tick);
	}
	protected final void update() {
		// States 0, 2 and 4 loop their sequence, and 1, 5 and 8 play once and hold. State 3 plays
		// once, then clears AppScreen.active and switches to looping state 2. States 6 and 7 hand
		// over to each other each time one finishes.
		switch(this.state) {
			case 0:
				advance(0);
				moveBy(false,false);
				break;
			case 1:
				advance(-1);
				moveBy(false,false);
				break;
			case 2:
				advance(0);
				moveBy(false,false);
				break;
			case 3:
				advance(-1);
				moveBy(false,false);
				if(isFinished())
				{
					AppScreen.active=false;
					setState(2);
				}
				break;
			case 4:
				advance(0);
				moveBy(false,false);
				break;
			case 5:
				advance(-1);
				moveBy(false,false);
				break;
			case 6:
				advance(-1);
				moveBy(false,false);
				if(isFinished())
					setState(7);
				break;
			case 7:
				advance(-1);
				moveBy(false,false);
				if(isFinished())
					setState(6);
				break;
			case 8:
				advance(-1);
				moveBy(false,false);
				break;
		}
	}
	protected final void setState(int n){
		// Any n outside 0 to 8 changes nothing.
		switch(n){
		case 0:
			this.state = 0;
			this.playSequence(0);
			break;
		case 1:
			this.state = 1;
			this.playSequence(1);
			break;
		case 2:
			this.state = 2;
			this.playSequence(2);
			break;
		case 3:
			this.state = 3;
			this.playSequence(3);
			break;
		case 4:
			this.state = 4;
			this.playSequence(4);
			break;
		case 5:
			this.state = 5;
			this.playSequence(5);
			break;
		case 6:
			this.state = 6;
			this.playSequence(6);
			break;
		case 7:
			this.state = 7;
			this.playSequence(7);
			break;
		case 8:
			this.state = 8;
			this.playSequence(8);
			break;
		}
	}
}
