/*
 * A projectile whose speed and attack grow with launch strength, game level and World.maddpercent.
 * In state 1, a bullet with atype above 10 explodes at (targetx, targety) once the target is
 * within reach of this frame's step; otherwise it moves on by its velocity. Any bullet outside the
 * 0 to 80 by 0 to 48 field is burst. Outside state 1, a bullet with atype 10 or less counts
 * frames, shows a hit effect at the fourth and bursts at the thirtieth.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.Vector2;

public class Bullet extends DynamicGameObject {

    public static final float BULLET_WIDTH = 0.5f;
    public static final float BULLET_HEIGHT = 0.8f;

    public static final int BULLET_STATE_MOVE = 0;
	public static final int BULLET_STATE_BURST = 11;
    public static final int BOB_STATE_HIT = 2;

    float velocitylen;	
	int attack = 30;
	int dieframe = 0;
    int atype = 0;
	int lifetime = 0;
	int lifetime2 = 0;
	float onestep = 0;

    public final Vector2 origvelocity;

    public Bullet(int atype , float x, float y, float velocitylen , float xvec , float yvec ) {
        super(x, y, BULLET_WIDTH, BULLET_HEIGHT);
        state = 1;
        stateTime = 0;
        origvelocity = new Vector2();
		// The parameter velocitylen shadows the field, so these lines change the parameter;
		// strength 300 gives imsilen 50 and speed 58, plus (int)(gamelevel * 0.16), e.g. 1 more at
		// level 10.
		float imsilen = ( 50 * velocitylen ) / 300;
		velocitylen = 8 + imsilen;
        int addspeed = (int) (Settings.gamelevel * 0.16f);
        velocitylen += addspeed;
		
        // The length of (xvec, yvec) scales the speed directly, so a unit vector keeps it as
        // computed.
        velocity.x = xvec * velocitylen ;
        velocity.y = yvec * velocitylen ;
        origvelocity.x = velocity.x;
        origvelocity.y = velocity.y;
        this.atype = atype;
		// Example: imsilen 50, maddpercent 1.0 and atype 11 give (20 + 50) + 55 = 125.
		attack = (int)( ( 20 + (int)imsilen ) * World.maddpercent ) + atype * 5;
		
		// onestep works out to 13.2 divided by the distance to the target; a zero distance makes
		// fstep 0 and onestep infinite under float division.
		float dx = targetx - position.x;
		float dy = targety - position.y;
		double ldist = Math.sqrt( (double)( dx * dx ) + dy * dy );
		float fstep = (float)ldist / 0.264f;
		onestep = 50 / fstep;
    }

    private static final String TAG = "bullet";

    public void update(float deltaTime) {
        if ( state == 1 ) {
		  // Only bullets with atype above 10 move in this block; others keep their position while
		  // in state 1.
		  if ( atype > 10 ) {
            // Reach is 3.2 times this frame's step, so the bullet explodes up to about three
            // frames before it would pass the target.
            float vp = velocity.len() * deltaTime * 3.2f;	
            float dx = targetx - position.x;
            float dy = targety - position.y;
            double ldist = Math.sqrt( (double)( dx * dx ) + dy * dy );
            if ( ldist <= vp ) {
		      World.PlayExplosion( atype , targetx , targety );
			  World.listener.bombSound();
              die();
            }
			else
              position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		  }
		  
          bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
          float borderY = 48;
          float borderMinY = 0;

		  if ( position.x < 0 || 
		       position.x > 80 ) {
			burst();
		  }

          if ( ( position.y < borderMinY  ) || ( position.y > borderY ) ) {
		    burst();
		  }
		} else {
		  // burst() sets state 11, so this branch runs again on every later frame: atype above 10
		  // bursts again each time, and others keep counting dieframe.
		  if ( atype > 10 ) {
		    burst();
		  }
		  else {
            dieframe++;
            if ( dieframe == 30 ) {
		      burst();
			}
            else if ( dieframe == 4 ) {
		      World.HitEffect(1 , position.x , position.y );
			}
		  }
		}
        lifetime++;
        stateTime += deltaTime;
    }

    public void burst() {
        state = BULLET_STATE_BURST;
        stateTime = 0;
        velocity.x = 0;
    }
}
