/*
 * Plays frame animations from a sprite sheet's arrays and draws the current frame part by part.
 * playSequence picks a sequence and shows its first frame. advance is called each update; it
 * counts ticks and steps through the frames, then wraps or finishes at the end. moveBy applies
 * each frame's step to the position once, and renderTo draws the frame's parts. All playback state
 * sits in one ten-slot int array that the private accessors read and write.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AnimatedSprite
{
	/**
	 * Slots: 0 sequence, 1 frame within it, 2 frame count, 3 ticks shown, 4 tick limit, 5 x, 6 y,
	 * 7 and 8 draw-record start and end, 9 finished flag (1 or 0).
	 */
	private int[] values;
    public AnimatedSprite()
    {
		values=new int[10];
    }
	private short[] regions;
	private short[] sequences;
	private short[] frames;
	private short[] drawCommands;
	private short[] flags;
	private Image[] images;

	public AnimatedSprite(SpriteSheet spriteSheet)
	{
		values=new int[10];
		// The sheet's arrays are referenced, not copied, so sprites built from one sheet share
		// them.
		this.regions=spriteSheet.frameBounds;
		this.sequences=spriteSheet.sequences;
		this.frames=spriteSheet.partRanges;
		this.drawCommands=spriteSheet.partData;
		this.flags=spriteSheet.flags;
		this.images=spriteSheet.frames;
	}

	public final void setPosition(int x, int y)
	{
		this.setX(x);
		this.setY(y);
	}

	public final void playSequence(int frameSequence)
	{
		this.setSequence(frameSequence);
		// Each sequence is a pair of first and last frame-entry indices; a pair (4, 7) gives a
		// frame count of 4.
		short seqIndex=this.sequences[2*frameSequence];
		this.setFrameEnd(this.sequences[2*frameSequence+1]-seqIndex+1);
        this.setFinished(false);
        this.showFrame(0);
	}

	public final void showFrame(int frameIndex)
    {
		// A negative index marks the sequence finished and keeps the current frame and draw range;
		// advance passes -1 here to stop a one-shot sequence.
		if(frameIndex<0)
        {
			this.setFinished(true);
            return;
        }
        this.setFrame(frameIndex);
        this.setTicks(0);
		short seqIndex=this.sequences[2*this.values[0]];
		// Shift binds looser than addition, so the index is (seqIndex+frameIndex)*2: with seqIndex
		// 4 and frame 1, entries 10 and 11 give the start and end of this frame's draw record.
		this.setDrawRange(frames[seqIndex+frameIndex<<1], frames[(seqIndex+frameIndex<<1)+1]);
		// A draw record holds the x and y step at offsets 0 and 1 and the duration in ticks at
		// offset 2. From offset 7 come parts of 4 shorts each: region, flip flag, x offset and y
		// offset.
		this.setTickLimit(drawCommands[this.getDrawStart() + 2]);
    }

	public final void moveBy(boolean inverseX,boolean inverseY)
    {
        // Ticks are zero only right after showFrame, so the step is applied once per frame, not on
        // every update.
        if(this.getTicks()!=0)
            return;
        int x=(inverseX?-this.getCellX():this.getCellX());
        int y=(inverseY?-this.getCellY():this.getCellY());
        this.setX(this.getX()+x);
        this.setY(this.getY()+y);
    }

	public final void renderTo(Graphics g,int anchorX,int anchorY, boolean mirrored)
    {
		int command=this.getDrawStart() + 7;

		// With sheet flag 1 set, each region index names its own image, drawn whole from its
		// origin; otherwise every region is cut from image 0 by clipping.
		boolean wholeImages=flags[1]==1;
		try
		{
			while(command<this.getDrawEnd())
			{
				short region=this.drawCommands[command++];
				short flip=this.drawCommands[command++];
				int startIndex=region << 2;
				int regX=this.regions[startIndex++];
				short regY=this.regions[startIndex++];
				short regWidth=this.regions[startIndex++];
				short regHeight=this.regions[startIndex];
				int flipped=mirrored?(1-flip):flip;
				// Mirroring reflects the part about the sprite's x and inverts its flip flag: a
				// part 16 wide at offset 4 lands at x-20 instead of x+4.
				int partX=this.getX()+(mirrored?-(regWidth+this.drawCommands[command++]):this.drawCommands[command++]);
				int partY=this.getY()+this.drawCommands[command++];
				int drawX=partX-anchorX;
				int drawY=partY-anchorY;
				short imageIndex = 0;
				if(wholeImages)
				{
					regX=0;
					regY=0;
					imageIndex=region;
				}
				else
				{
					g.setClip(drawX, drawY, regWidth, regHeight);
					// A flipped part keeps its own region: drawPart mirrors it as it draws.
				}
				AnimatedSprite.drawPart(g, this.images[imageIndex], drawX,
					drawY, regX, regY, regWidth, regHeight, flipped == 1);
			}
		}
		catch(Exception e){System.out.println("KIT: ERROR IN RENDERING"+e);}
    }

	/**
	 * A mirrored part is drawn with drawRegion. Otherwise the whole image is offset so the region
	 * lands at (x, y), and the clip limits it to that region.
	 */
	static void drawPart(Graphics g, Image img, int x, int y, int regX, int regY, int width, int height, boolean mirrored)
    {
        if(mirrored)
        {
            g.drawRegion(img, regX, regY, width, height, Sprite.TRANS_MIRROR, x, y, Graphics.TOP|Graphics.LEFT);
			return;
        }
		g.drawImage(img, x - regX, y - regY, Graphics.TOP|Graphics.LEFT);
    }

	public final void advance(int frameIndex){
		try{
        // Ticks count up until they reach the frame's limit; past the last frame the index wraps
        // to frameIndex, so 0 loops the sequence and -1 finishes it.
        this.setTicks(this.getTicks()+1);
        if(this.getTicks()<this.getTickLimit())
            return;
        int curIndex=this.getFrame()+1;
        if(curIndex>=this.getFrameEnd())
            curIndex=frameIndex;
        this.showFrame(curIndex);
		}
		catch(Exception e){System.out.println("KIT: ERROR IN UPDATE"+e);}
    }
	public final void setX(int x){this.values[5] = x;}
	public final int getX(){return this.values[5];}
	public final void setY(int y){this.values[6] = y;}
	public final int getY() {return this.values[6];}
	private void setTicks(int t) {this.values[3] = t;}
	private int getTicks() {return this.values[3];}
	protected final void setTickLimit(int tl) {this.values[4] = tl;}
	private int getTickLimit() {return this.values[4];}
	private void setFrame(int f) {this.values[1] = f;}
	public final int getFrame() {return this.values[1];}
	private void setFrameEnd(int f) {this.values[2] = f;}
	public final int getFrameEnd() {return this.values[2];}
	private void setFinished(boolean b) {this.values[9] = (b?1:0);}
	public final boolean isFinished() {return this.values[9]==1;}
	private void setSequence(int s) {this.values[0] = s;}
	private void setDrawRange(int drS,int drE) {this.values[7] = drS;this.values[8] = drE;}
	private int getDrawStart() {return this.values[7];}
	private int getDrawEnd() {return this.values[8];}
	private int getCellX() {return this.drawCommands[this.values[7] + 0];}
	private int getCellY() {return this.drawCommands[this.values[7] + 1];}
}
