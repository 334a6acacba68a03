/*
 * Moving game entity that adds velocity, an integer state code with a stateTime clock and
 * animation frame, hit points, status ticks and a goal list. Each state method writes a state
 * number and resets stateTime. The movement methods aim velocity at targetx/targety through
 * SetDirection, so speed must be set first. damage and checkpoison lower curhp and feed World's
 * static score.
 */
package com.swing.game.framework;

import com.swing.cbraceforkakao.Goal;
import com.swing.cbraceforkakao.World;
import com.swing.game.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class DynamicGameObject extends GameObject {
	   public final Vector2 velocity;
	   private static final String TAG = "dynamic object";
	   public  int state;
	   public  float stateTime;
	   public int curaniframe             = 0;
	   public DynamicGameObject target    = null;
	   public float targetx               = 0;
	   public float targety               = 0;
	   public int condamcount             = 0;
	   public int bshot                   = 0;
	   
	   public float curdelay              = 0;
	   public float alpha                 = 0.8f;
	   public int   curhp,totalhp;
	   public int   poisontick            = 0;
	   public int   icetick               = 0;
	   public float origheight            = 0;
	   public float remainheight          = 0;
	   public  float speed;
	   public boolean bshock              = false;
	   public boolean breact              = false;
	   public boolean bpasttrans          = false;
	   public int weight                  = 0;
	   
	   public List<Goal> goals = new ArrayList<Goal>();

	   public DynamicGameObject(float x, float y, float width, float height) {
	      super(x, y, width, height);
	      velocity = new Vector2();
	   }
	   
	   public void putGoal(int mission, int targetid, float x, float y ) {
		    Goal goal = new Goal( mission, targetid, x, y);
			goals.add(goal);
	   }
	   
	   /**
	    * Aims velocity from position toward (tx, ty) at magnitude speed: from (0,0) to (3,4) the
	    * distance is 5, so with speed 2 velocity becomes (1.2, 1.6).
	    */
	   public void SetDirection(float tx, float ty) {
			float xdir, ydir;
			 float dx =tx - position.x;
			 float dy = ty - position.y;
             final double ldist = Math.sqrt((double)(dx*dx) + dy*dy);

             // When already at the target, velocity keeps its old value and no division by zero
             // occurs.
             if (ldist == 0.0d)
               return;

             xdir = dx/(float) ldist;
             ydir = dy/(float) ldist;

             velocity.x = speed * xdir;
             velocity.y = speed * ydir;			
	   }
	   
	   /**
	    * position is the centre: a 2 by 2 object moved to (5,5) gets bounds.lowerLeft (4,4);
	    * origheight records this y.
	    */
	   public void setposition(float x,float y) {
		   position.x = x;
		   position.y = y;
		   origheight = y;
		   bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);		   
	   }
	   
	   public void die2() {
		       this.state = 10;
		       stateTime = 0;
		       velocity.x = 0;
		       this.curaniframe = -1;
	   }
	   
	   /**
	    * Drops every queued goal, enters state 13 and aims at a nearby random point chosen by
	    * flag.
	    */
	   public void goback(int flag) {
		   if( goals.size()>0)
			   goals.clear();
		   this.state = 13;
		   stateTime = 0;
		   this.curaniframe = 0;
		   float xp,yp;
		   // flag 0 keeps x and raises y by 1.0 to 2.9; flag 1 also shifts x by nextInt()%18/9,
		   // from -17/9 to 17/9 because the remainder keeps the sign; any other flag shifts only
		   // x.
		   if( flag==0) {
			   xp = position.x;
			   yp = position.y+1.0f+(Math.abs(World.rand.nextInt())%20)/10.0f;			
		   }
		   else
			   if (flag == 1)  {
				   xp = position.x+World.rand.nextInt()%18/9.0f;
				   yp = position.y+1.0f+(Math.abs(World.rand.nextInt())%20)/10.0f;
			   }
			   else {
				   xp = position.x+World.rand.nextInt()%18/9.0f;
				   yp = position.y;
			   }	

		   // A point beyond x 0.5 or 79.5, or above y 47.5, is replaced by a step of up to 17/9
		   // inward from the current position; no lower y limit applies.
		   if( xp>79.5f) {
			   xp = position.x-(Math.abs(World.rand.nextInt())%18/9.0f);
		   } else
			   if( xp<0.5f) {
				   xp = position.x+(Math.abs(World.rand.nextInt())%18/9.0f);
			   }

		   if( yp>47.5f) {			
			   yp = position.y-(Math.abs(World.rand.nextInt())%18/9.0f);
		   }
	
		   this.targetx = xp;
		   this.targety = yp;
		   SetDirection( this.targetx, this.targety);
	   }
	   
	   /**
	    * Counts one tick per call and deals damage whenever the remaining count is a multiple of
	    * 60, so 120 ticks give hits at 60 and at 0; the hit is 24 scaled by World.maddpercent,
	    * truncated.
	    */
	   public void checkpoison() {
		    if( poisontick>0) {
		       poisontick--;
		       if( poisontick%60==0 ) {  // damage every 60 ticks
		    	   int attack = (int) (24*World.maddpercent);
		           damage( attack,100);
		       }
		    }				   
	   }
	   
	   
	   public void waitstate() {		  
		   this.state = 0;
		   this.curaniframe = 0;
		   stateTime = 0;		   
	   }
	   
	   public void attackwaitstate() {
		   this.curaniframe = 0;
		   stateTime = 0;		   
	   }	   
	   
	   public void attack() {
		       this.state = 8;
		       this.curaniframe = 0;
		       stateTime = 0;
		       this.bshot = 0;
	   } 
	   
	   public void directionattack( float tx, float ty) {
		       this.state = 8;
		       this.curaniframe = 0;
		       stateTime = 0;
		       this.bshot = 0;
               SetDirection(tx, ty);
	   }

      
	   public void gototarget(DynamicGameObject obj) {
		       this.state = 3;
		       stateTime = 0;
		       this.curaniframe = 0;	
		       target = obj;
		       this.targetx = obj.position.x;
		       this.targety = obj.position.y;
			   SetDirection( this.targetx, this.targety);
	   }

	   
	   public void gocircle() {		   
	       stateTime = 0;
	       this.curaniframe = 0;		   
	   }
	   
	   
	   public void gotopoint(float x,float y) {
		   this.state = 2;
		   stateTime = 0;
		   this.curaniframe = 0;
		   this.targetx = x;
		   this.targety = y;
		   SetDirection( this.targetx, this.targety);
	   }
	   
	   public void goreturn(float x,float y) {
		   this.state = 6;
		   stateTime = 0;
		   this.curaniframe = 0;
		   this.targetx = x;
		   this.targety = y;
		   SetDirection( this.targetx, this.targety);
	   }	   
	   
	   public void walk() {		   
		   this.state = 1;
		   stateTime = 0;
		   this.curaniframe = 0;
	   }	   
	   
	   public void die() {		  
		   this.state = 10;
		   stateTime = 0;
		   this.curaniframe = 0;
	   }
	   
	   public void disappear() {		  
		   this.state = 10;
		   stateTime = 0;
		   velocity.x = 0;
		   this.curaniframe = 0;
	   }
	   
	   /**
	    * Acts only while curhp is above zero, and curhp stops at 0. Every accepted hit, fatal or
	    * not, scores, sets bshock, sets velocity.y to 72 and switches to state 17; hittype is not
	    * read.
	    */
	   public void damage( int dam, int hittype) {
		   if( this.curhp>0 ) {
               if (this.curhp > dam)
			      this.curhp -= dam;
               else {
            	  int actdam = this.curhp;
            	  this.curhp  = 0;
               }

		       if( this.curhp<=0) {
		    	   this.curhp=0;
		    	   
		       }	   		       
			   // totalhp 30 with mrankadvantage 0.5 gives 30 + 15 = 45 points.
			   int addscore = totalhp + (int)(World.mrankadvantage * totalhp);
			   World.AddScore( addscore);			  		   
		       World.addNumber( 1, this.position.x+10.0f, this.position.y+1, addscore);
		       bshock = true;
			   velocity.y = 72;
			   this.state = 17;			  
		   }
	   }

}
