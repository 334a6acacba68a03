/*
 * Stationary 2 by 2 game object with 30 hit points; update only advances stateTime, and pulverize
 * switches to state 1, restarts the clock and stops horizontal motion.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

public class Tower  extends DynamicGameObject{
	   public static final float PLATFORM_WIDTH   	   = 2;
	   public static final float PLATFORM_HEIGHT  	   = 2;
	   public static final float PLATFORM_VELOCITY	   = 2;
	   public static final float PLATFORM_PULVERIZE_TIME = 0.8f;
	   public static final int PLATFORM_STATE_NORMAL   = 0;
	   public static final int PLATFORM_STATE_DIE    = 1;
	  

	   
	   /**
	    * Current and total hit points both start at 30, and velocity starts at zero.
	    */
	   public Tower(float x, float y)	 {
		   super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		   state  = PLATFORM_STATE_NORMAL;
		   stateTime = 0;
		   curhp = 30;
		   totalhp = 30;
		   
		   velocity.x = 0;
		   velocity.y = 0;
	   }
	   
	   public void update(float deltaTime) {
	      stateTime += deltaTime;    
	   }
	   
	   public void pulverize() {
	      state = PLATFORM_STATE_DIE;
	      stateTime = 0;
	      velocity.x = 0;
	   }
	}
