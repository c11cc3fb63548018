/**
 * Each id handled in update has a matching case in setAnimation, so a new id needs a case in both.
 */
public final class PlayerAnimation extends AnimatedSprite {
	//Animated sprite whose animation is chosen by an animation id
	
	public static int defaultIndex = 0x0;
	/**
	 * Read only when a jump (state 1) finishes: true leads through 14 and 15 back to 0, false
	 * through 10 back to 0. The only write in this class is setAnimation(14) setting it to false,
	 * so it must be set to true again before each extended jump.
	 */
	boolean extended;
	/**
	 * Static, so every instance shares it. It is subtracted from y in the constructor and in
	 * setAnimation cases 0, 5 and 7; with 5, the resting position is 196 - 5 = 191.
	 */
	public static int baseOffset = 5;
        /**
         * update switches on this value each frame. Every case of setAnimation sets it equal to
         * its id, and an id with no case leaves it unchanged.
         */
        int animState;  //this is the current anim id
	
	
	/**
	 * The screen argument is not stored. The sprite ends up at the rest position set by
	 * setAnimation(0).
	 */
	PlayerAnimation(SpriteSheet sheet, AppScreen screen) 
	{
		super(sheet);
		// 176 - baseOffset is 171 with baseOffset at 5. setAnimation(0) on the next line then moves
		// the sprite to (84, 191).
		setPosition(0, 176 - baseOffset);
		setAnimation(0);//start with ANIM_RUN
	}
	/**
	 * Does not call setAnimation, so animState keeps its default 0 and update runs the run case
	 * without playSequence(0) having been called here.
	 */
	PlayerAnimation() {
	}

	protected final void update(){

		// Per-frame step for the current animState. States 11, 7 and 13 call advance(0) and never
		// leave on their own. States 4 and 6 call advance(-1) but never call setAnimation, so they
		// hold until something outside this method picks a new state. Every other state moves on
		// once isFinished() is true.
		switch(animState) {
                case 0: // ANIM_RUN

                        advance(0);
                        moveBy(false, false);
                        break;
                case 1: // ANIM_JUMP

                        advance(-1);
                        moveBy(false, false);
                        // isFinished is checked after advance and moveBy, so the finishing frame
                        // is still stepped before the switch. The new state's case runs from the
                        // next update call.
                        if(isFinished()){
                           // Chooses between the two landing chains, 14 then 15, or 10; both end
                           // in 0.
                           if(extended)
                               setAnimation(14);
                               else
                               setAnimation(10);
                        }
                    break;
                case 14: // ANIM_JUMP_EXTENDED

                        advance(-1);
                        moveBy(false, false);
                        if(isFinished()){
                           // extended was already cleared when 14 was entered, so the next plain
                           // jump goes through 10 unless extended is set again.
                           setAnimation(15);
                        }
                      break;
               case 16: // ANIM_TUMBLE
                    
                        advance(-1); // Animate 
                        moveBy(false, false);
                        if(isFinished()) {
                             // Ends in 5 rather than 0. Case 5 puts the sprite back at (84, 191)
                             // before it returns to the run.
                             setAnimation(5);
                             }
                    break;
                case 10: // ANIM_JUMP1
                    
                        advance(-1); // Animate 
                        moveBy(false, false);
                        if(isFinished()) {
                             setAnimation(0);
                             }
                    break;
                case 15: // ANIM_JUMP_DOWN_EXTENDED
                    
                        advance(-1); // Animate 
                        moveBy(false, false);
                        if(isFinished()) {
                             setAnimation(0);
                             }
                    break;

                case 8: // ANIM_TRANS_JUMP
                    
                        advance(-1); // Animate 
                        moveBy(false, false);
                        if(isFinished()){
                            // Only gameMode 0 returns to the run. Any other value goes to 7, which
                            // loops on advance(0) and has no exit in update.
                            if(AppScreen.gameMode == 0)
                                setAnimation(0);
                            else
                                setAnimation(7);
                        }
                    break;
                case 9: // ANIM_TRANS_JUMP1
                    
                        advance(-1); // Animate 
                        moveBy(false, false);
                        if(isFinished()){
                           // Ends the chain 3, 9, 7: after the transform the sprite holds in state
                           // 7.
                           setAnimation(7);
                        }
                    break;
                case 2: // ANIM_STARTAPP
                       // Unlike 0, 5 and 7, setAnimation(2) sets no position, so this intro plays
                       // wherever the sprite already is.
                       advance(-1);
                       moveBy(false, false);
                       if(isFinished()) {
                          setAnimation(0);
                       }
                    break;
                // There is no isFinished check, so the sprite stays in this state after the
                // sequence ends.
                case 4: // ANIM_TIMEUP
                        advance(-1); // Animate 
                        moveBy(false, false);

                    break;
                 case 5: // ANIM_HITSTART
                        advance(-1); 
                        moveBy(false, false);
                        if(isFinished()) {
                           setAnimation(0);
                           }

                    break;
                 case 11: // ANIM_DUCK
                       advance(0); // Animate 
                        moveBy(false, false);
                      
                    break;
                 case 7: // ANIM_TRANS_SKI
                       advance(0); // Animate 
                        moveBy(false, false);
                      
                    break;
                 case 6: // ANIM_WELLDONE
                        advance(-1); 
                        moveBy(false, false);
                    break;
                 case 12: // ANIM_GAMEOVER
                    advance(-1); 
                    moveBy(false, false);
                    if(isFinished()) {
                         // Once 13 is reached, the sprite stays there.
                         setAnimation(13);
                    }
                  break;
                 case 13: // ANIM_GAMEOVER1
                            advance(0); 
                            moveBy(false, false);
                  break;
                 case 3: // ANIM_TRANSFORM
                    advance(-1); 
                    moveBy(false, false);
                    if(isFinished()) {
                         // The tick limit of 70 set on entry to 3 applies to this sequence;
                         // hand-off goes to 9 and then 7.
                         setAnimation(9);
                    }
                  break;

        }
		
		
	}
	/**
	 * Each case prints a trace line, stores the id in animState and calls playSequence with the
	 * same id, so ids and sequence indexes in the sheet must match. There is no default case, so
	 * an id without a case, such as 17 or -1, changes nothing. Only cases 0, 5 and 7 reset the
	 * position.
	 */
	protected final void setAnimation(int id) {
		switch (id) {
                    case 0:
                            System.out.println("in init Animation ANIM_RUN ");
                            animState = 0;
                            // Animate the sprite
                            playSequence(0);
                            // Set initial position of the sprite
                            setPosition(84, 196 - baseOffset);
                        break;
                    case 16:
                            System.out.println("in init Animation ANIM_TUMBLE ");
                            animState = 16;
                            // Animate the sprite
                            playSequence(16);
                        break;
                    case 1:
                            System.out.println("in init Animation ANIM_JUMP ");
                            animState = 1;
                            // Animate the sprite
                            playSequence(1);
                        break;
                    case 14:
                            System.out.println("in init Animation ANIM_JUMP_EXTENDED ");
                            // Cleared on entry, so each extended jump consumes the flag.
                            extended=false;
                            animState = 14;
                            // Animate the sprite
                            playSequence(14);
                        break;
                    case 10:
                            System.out.println("in init Animation ANIM_JUMP1 ");
                            animState = 10;
                            // Animate the sprite
                            playSequence(10);
                        break;
                    case 15:
                            System.out.println("in init Animation ANIM_JUMP_DOWN_EXTENDED ");
                            animState = 15;
                            // Animate the sprite
                            playSequence(15);
                        break;
                    case 8:
                            System.out.println("in init Animation ANIM_TRANS_JUMP ");
                            animState = 8;
                            // Animate the sprite
                            playSequence(8);
                        break;
                    case 9:
                            System.out.println("in init Animation ANIM_TRANS_JUMP1 ");
                            animState = 9;
                            // Animate the sprite
                            playSequence(9);
                         break;
                    case 4:
                            System.out.println("in init Animation ANIM_TIMEUP ");
                            animState = 4;
                            // Animate the sprite
                            playSequence(4);
                        break;
                    case 5:
                            System.out.println("in init Animation ANIM_HITSTART ");
                            animState = 5;
                            // Animate the sprite
                            playSequence(5);
                            // The same spot as case 0, so a hit start always begins from the
                            // resting position.
                            setPosition(84, 196 - baseOffset);

                        break;
                    case 2:
                            System.out.println("in init Animation ANIM_STARTAPP ");
                            animState = 2;
                            // Animate the sprite
                            playSequence(2);

                        break;
                    case 3:
                            System.out.println("in init Animation ANIM_TRANSFORM ");
                            animState = 3;
                            // Animate the sprite
                            playSequence(3);
                            // Only id 3 sets the tick limit here.
                            setTickLimit(70);
                        break;
                    case 7:
                            System.out.println("in init Animation ANIM_TRANS_SKI ");
                            animState = 7;
                            // Animate the sprite
                            playSequence(7);
                            // Moves back to the resting position before the looping state, undoing
                            // any offset left by states 3 and 9.
                            setPosition(84, 196 - baseOffset);
                        break;
                    case 11:
                            System.out.println("in init Animation ANIM_DUCK ");
                            animState = 11;
                            // Animate the sprite
                            playSequence(11);
                        break;
                    case 6:
                            System.out.println("in init Animation ANIM_WELLDONE ");
                            animState = 6;
                            // Animate the sprite
                            playSequence(6);
                        break;
                    case 12:
                            System.out.println("in init Animation ANIM_GAMEOVER ");
                            animState = 12;
                            // Animate the sprite
                            playSequence(12);
                        break;
                    case 13:
                            System.out.println("in init Animation ANIM_GAMEOVER1 ");
                            animState = 13;
                            // Animate the sprite
                            playSequence(13);
                        break;

                }
                
            
	}

}
