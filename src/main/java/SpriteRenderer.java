/*
 * Draws the player sprite by hand on a 240×320 screen, using the static images in AppScreen, under
 * a small state machine held in state. Each paint call adds one to tick and one to the current
 * state's step counter, takes y from a fixed table for that step, and draws one image at (x, y),
 * so motion speed is tied to how often paint runs. State 3 is a jump and can switch to 5 for extra
 * height when AppScreen.extraJump is set, then return to 3. States 3, 4 and 7 land back in state
 * 2, and 6 passes to 7. This class itself sets state only to 2, 3, 5 and 7, so states 1, 4, 6 and
 * 8, and the first entry to 3, come from code that writes the field. State 0, the default, has no
 * case and draws nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteRenderer {

 int x; 
 int y;
 /**
  * Step counter for state 3. State 5 sets it to 7 so the jump resumes at its first falling step,
  * and state 7 sets it to 0 so the next jump starts from the bottom.
  */
 int jumpStep ; 
 /**
  * Counts every paint call. tick % 4 < 2 switches between two images every two paints, while state
  * 6 uses tick % 2 and so switches on every paint.
  */
 int tick;

 //current animation state
 int state;


 /**
  * Step counter for state 4. It is set back to 0 on landing, but only on levels other than 8.
  */
 int endJumpStep;
 /**
  * Step counter for state 8. Nothing here resets it, so it keeps rising for as long as state 8
  * lasts.
  */
 int finalJumpStep;
 /**
  * Step counter for state 5. It is left at 0 when state 5 hands back to state 3.
  */
 int powerJumpStep;
 /**
  * Step counter for state 7. It is left at 0 when the fall ends in state 2.
  */
 int fallStep;
 /**
  * Step counter for state 6. It is set to 0 on the switch to state 7.
  */
 int skiRiseStep;
 
 AppScreen game;

 /**
  * Starts at (0, 139) with state 0, so paint draws nothing until something sets state.
  */
 SpriteRenderer(AppScreen screen) {
  	 this.x = 0;
  	 this.y = 139;
   	 this.game = screen;
 }
 protected final void paint (Graphics g) {
	 tick = tick + 1;//tick updated to produce 
	 //alternate frames
	 g.setClip(0, 0, 240, 320);
	 // The clip set just above covers the whole screen, so a smaller clip left on g by earlier
	 // drawing cannot cut the sprite off.
	 switch(state)
	{
		// Runs in from the left edge. x gains 1 per paint until it reaches 43, and y gains 1 each
		// time the new x is a multiple of 4 (x = 4, 8, …, 40), so y goes from 139 to 149 by x =
		// 40. State 1 never ends on its own: it keeps drawing the run frames at (43, 149).
		case 1:
					
				//move right and down until x reaches 43
				if((x < 43)){
				x = x + 1;
				}
				
				if (x < 43){		
					if (((x % 4) == 0)){
					y = y + 1;
				}
				}
				else
					y = 149;
				if (((tick % 4) < 2)) {
					g.drawImage(AppScreen.runImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				}
				else {
					g.drawImage(AppScreen.runImage2, x, y, Graphics.TOP|Graphics.LEFT);
					
				}			
		
		break;
		case 2:
				
				// Any gameMode other than 1 draws the running pair, and gameMode 1 draws the ski
				// pair. x and y are not changed, so the sprite stays where the last state left it.
				if (AppScreen.gameMode != 1) {
					if(((tick % 4) < 2)) {
					g.drawImage(AppScreen.runImage1, x, y, Graphics.TOP|Graphics.LEFT);
					}
					else {
					g.drawImage(AppScreen.runImage2, x, y, Graphics.TOP|Graphics.LEFT);
					}
				}
				else {
					if(((tick % 4) < 2)) {
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					}
					else {
					g.drawImage(AppScreen.skiImage2, x, y, Graphics.TOP|Graphics.LEFT);
					}
				}
			
		break;
		case 3:
				
				if(!(AppScreen.gameMode == 1)) {
					// jumpStep counts paints. y rises from 148 to 50 over jumpStep 0 to 6, falls
					// from 65 to 149 over jumpStep 7 to 12, and at jumpStep 13 the state returns
					// to 2.
					if((jumpStep < 1)){
					//state for jumping up
					y = 148;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 2)) {
					y = 132;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
				
					}
				
					else if((jumpStep < 3)) {
					y = 116;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
						}
				
				
					else if((jumpStep < 4)){
					
					y = 99;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 5))
				{
					
					y = 83;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
				}
				else if((jumpStep < 6)){
					
					y = 66;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
					}
				else if((jumpStep < 7)){
					
					y = 50;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					// When the top is reached at jumpStep 6 with extraJump set, the next paint
					// runs state 5 from y 33. The jumpStep increment below still happens, and
					// state 5 overwrites jumpStep with 7 when it hands back.
					if (AppScreen.extraJump) 
					{
					state = 5;
					}
					}	
				else if((jumpStep < 8)) {
					//state for coming down
					y = 65;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 9)){
					
					y = 83;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 10)){
					
					y = 102;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 11)){
					
					y = 120;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 12)){
					
					y = 139;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 13)){
					
					y = 149;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else {
						// y is already 149 from the step before. Setting jumpStep to -1 and adding
						// 1 below leaves it at 0 for the next jump.
						state = 2;
						jumpStep = -1;
						if (((tick % 4) < 2)){
							g.drawImage(AppScreen.runImage1, x, y, Graphics.TOP|Graphics.LEFT);
							
						}
						else {
							g.drawImage(AppScreen.runImage2, x, y, Graphics.TOP|Graphics.LEFT);
							
						}
					}
				}
				else  {
					// The ski branch uses the same y table and the same switch to state 5, but
					// draws the ski images.
					if((jumpStep < 1)){
					//state for jumping up
					y = 148;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 2)) {
					y = 132;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((jumpStep < 3)) {
					y = 116;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((jumpStep < 4)){
					y = 99;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 5))
					{
					y = 83;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 6)){
					y = 66;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
					}
					else if((jumpStep < 7)){
					y = 50;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					if (AppScreen.extraJump) 
					{
						state = 5;
					}
					}	
					else if((jumpStep < 8)) {
						//state for coming down
						y = 65;
						g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
						
				
					}
					else if((jumpStep < 9)){
					y = 83;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 10)){
					y = 102;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 11)){
					y = 120;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 12)){
					y = 139;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((jumpStep < 13)){
					y = 149;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else {
						state = 2;
						jumpStep = -1;
						if (((tick % 4) < 2)) {
							g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
							
						}
						else{
							g.drawImage(AppScreen.skiImage2, x, y, Graphics.TOP|Graphics.LEFT);
							
						}		
					}
				}
				// Runs after every branch, so the one that ends the jump leaves jumpStep at 0.
				jumpStep = jumpStep + 1;
		
		break;
		case 4:
				// endJumpStep steps once per paint, and each pose is held for two paints: y 145,
				// 126, 107, 88, 107, 126, 145, then 149 on landing.
				if(endJumpStep < 2)
				{
				y = 145;
				
				g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(endJumpStep <4)
				{
				y = 126;
				
				g.drawImage(AppScreen.jumpFrame2, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(endJumpStep <6)
				{
				y = 107;
				
				g.drawImage(AppScreen.jumpFrame3, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(endJumpStep <8)
				{
				y = 88;
				
				g.drawImage(AppScreen.jumpFrame4, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(endJumpStep <10)
				{
				y = 107;
				
				g.drawImage(AppScreen.jumpFrame5, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(endJumpStep <12)
				{
				y = 126;
				
				g.drawImage(AppScreen.jumpFrame4, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if (( endJumpStep < 14) && (AppScreen.levelNumber != 8))
				{
				y = 145;
				
				g.drawImage(AppScreen.jumpFrame5, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else
				{
				y = 149;
				// On level 8 the 145 pose is skipped. From endJumpStep 12 on, each paint draws
				// jumpFrame4 at (x + 10, 150) and state 4 is never left. On other levels the
				// landing paint draws the run frame and switches to state 2.
				if(!(AppScreen.levelNumber == 8)) {
				endJumpStep = 0;
				
				if ( ( tick % 4 ) <2 )
						{
							
							g.drawImage(AppScreen.runImage1, x, y, Graphics.TOP|Graphics.LEFT);
			
						}
						else
						{
							
							g.drawImage(AppScreen.runImage2, x, y, Graphics.TOP|Graphics.LEFT);
		
						}
				state = 2;		
				}
				else {
					g.drawImage(AppScreen.jumpFrame4, x+10, y+1, Graphics.TOP|Graphics.LEFT);
				}
				}
				
				
				endJumpStep = endJumpStep + 1;		
		 		
		
		break;
		case 6:
				
			// Over 11 paints, skiRiseStep goes 1 to 11 and y stays fixed while riseImage and
			// skiRiseImage take turns on every paint. The paint that reaches 11 hands over to
			// state 7, whose table starts at y 65.
			skiRiseStep++;
				
				if (tick%2 < 1) {
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
				
				}
				else
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
				
				if((skiRiseStep > 10) ){
					state = 7;
					skiRiseStep = 0;
				}
			
		break;
		
		case 7:
		
				// Falls with skiImage1 from y 65 to 149 over fallStep 0 to 5, then returns to state
				// 2 and clears jumpStep and fallStep (-1 here, 0 after the step at the end).
				if((fallStep < 1)){
					//falling down
					y = 65;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((fallStep < 2)) {
					y = 83;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((fallStep < 3)) {
					y = 102;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((fallStep < 4)){
					
					y = 120;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((fallStep < 5)){
					
					y = 139;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else if((fallStep < 6)){
					
					y = 149;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else {
						// jumpStep goes to 0 so that a jump started later from state 2 begins at
						// its lowest pose.
						state = 2;
						jumpStep = 0;
						fallStep = -1;
						if (((tick % 4) < 2)) {
							g.drawImage(AppScreen.runImage1, x, y, Graphics.TOP|Graphics.LEFT);
							
						}
						else {
							g.drawImage(AppScreen.runImage2, x, y, Graphics.TOP|Graphics.LEFT);
							
						}
					}
				fallStep = fallStep + 1;
				
		
		break;
		case 8:
				// Same poses as state 4, except the landing is at y 150. State 8 never leaves:
				// from finalJumpStep 14 on it keeps drawing jumpFrame4 at (x + 10, 150).
				if(finalJumpStep < 2)
				{
				y = 145;
				
				g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(finalJumpStep <4)
				{
				y = 126;
				
				g.drawImage(AppScreen.jumpFrame2, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(finalJumpStep <6)
				{
				y = 107;
				
				g.drawImage(AppScreen.jumpFrame3, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(finalJumpStep <8)
				{
				y = 88;
				
				g.drawImage(AppScreen.jumpFrame4, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(finalJumpStep <10)
				{
				y = 107;
				
				g.drawImage(AppScreen.jumpFrame5, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if(finalJumpStep <12)
				{
				y = 126;
				
				g.drawImage(AppScreen.jumpFrame4, x, y, Graphics.TOP|Graphics.LEFT);
						
				}
				else if (finalJumpStep < 14)
				{
				y = 150;
				
				g.drawImage(AppScreen.jumpFrame5, x, y, Graphics.TOP|Graphics.LEFT);
					
					
				}
				else
				{
				y = 150;
				g.drawImage(AppScreen.jumpFrame4, x+10, y, Graphics.TOP|Graphics.LEFT);
				
		
				}
				
				
				finalJumpStep = finalJumpStep + 1;		
		 		
		break;
		case 5:
				// Goes from y 50 up to 33, 17 and 1, then back down through 17 and 33 over five
				// paints. The sixth paint draws y 50 and returns to state 3.
				if(!(AppScreen.gameMode == 1))
				{
				
				if((powerJumpStep < 1)){
					//extra rise from the top of the jump, then back to state 3
					y = 33;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((powerJumpStep < 2)) {
					y = 17;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((powerJumpStep < 3)) {
					y = 1;
					g.drawImage(AppScreen.riseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}

					else if((powerJumpStep < 4)){
					y = 17;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((powerJumpStep < 5)){
					y = 33;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else {
					// jumpStep = 7 resumes state 3 at its first falling step (y 65). Clearing
					// extraJump keeps a later jump from coming back here; powerJumpStep is 0 after
					// the step below.
					state = 3;
					AppScreen.extraJump = false;
					powerJumpStep = -1;
					jumpStep = 7;
					// The transition paint draws y 50 itself, so the next paint, in state 3 at
					// jumpStep 7, continues the descent at y 65.
					y = 50;
					g.drawImage(AppScreen.jumpFrame1, x, y, Graphics.TOP|Graphics.LEFT);
					}
			
					powerJumpStep = powerJumpStep + 1;
					
				}
			else {
				
				// Same y table and hand-back as the branch above, drawn with the ski images; here
				// too powerJumpStep ends at 0.
				if((powerJumpStep < 1)){
					y = 33;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((powerJumpStep < 2)) {
					y = 17;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((powerJumpStep < 3)) {
					y = 1;
					g.drawImage(AppScreen.skiRiseImage, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}

					else if((powerJumpStep < 4)){
					y = 17;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
				
					else if((powerJumpStep < 5)){
					y = 33;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					
				
					}
					else {
					state = 3;
					AppScreen.extraJump = false;
					powerJumpStep = -1;
					jumpStep = 7;
					y = 50;
					g.drawImage(AppScreen.skiImage1, x, y, Graphics.TOP|Graphics.LEFT);
					}
			
				powerJumpStep = powerJumpStep + 1;
				}
		
	 	break;	
		
	}
	}
	
   }
