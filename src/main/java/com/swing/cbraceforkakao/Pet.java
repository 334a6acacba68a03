/*
 * A companion that follows the hero through a state machine in update: 3 flies toward a target at
 * the hero's speed, 1 runs alongside matching the hero's x velocity, 5 plays a heal animation and
 * then revives the hero, and 0 idles. A type 2 pet switches from running to healing when the
 * hero's state is 10 and World.brevive is false.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class Pet extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 8.0f;
	public static final float PLATFORM_HEIGHT = 8.0f;
	int curframe = 0;
	int round = 0;
	float range = 8;
	
	int type;
	float angle;
	float origx, origy, destx, desty;
	boolean bheroride = false;
	
	public Pet(int curtype, float x, float y) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);		
		this.type = curtype;
		this.state = 0;
		this.stateTime = 0;
		this.angle = 0;
		this.speed = 6f;		
		velocity.y = 0;
		velocity.x = 0;
		totalhp = (int)(26 * World.maddpercent);
		curhp = totalhp;		
	}

	public void waitstate()
	{
		state = 0;
		curaniframe = 0;
		stateTime =0;
	}
	
	public void run()
	{
		state = 1;	
		bshot = 0;
		curaniframe = 0;
		stateTime = 0;
	}
	
	public void heal()
	{
		state = 5;		
		curaniframe = 0;
		stateTime = 0;
	}	
	
	/**
	 * The pet moves at the hero's current speed. For example, hero speed 10 and a target 6 right
	 * and 8 up (distance 10) give velocity (6, 8). If the target is the current position, the old
	 * velocity is kept.
	 */
	public void gototarget(float ptdestx,float ptdesty)
	{
		state = 3;
		destx = ptdestx;
		desty = ptdesty;
		float dX = destx - position.x;
		float dY = desty - position.y;		
		double lDist = Math.sqrt((double) (dX * dX) + dY * dY);		
		if (lDist != 0.0f) {				
			this.velocity.x = (World.bob.velocity.len()*dX/(float)lDist);
			this.velocity.y = (World.bob.velocity.len()*dY/(float)lDist);
		}
	}
	
	public void update(float deltaTime, List<Enemyarm1> arms, Paths path) {		
		stateTime += deltaTime;
		if(state == 3) // moving to target
		{
			position.add(velocity.x*deltaTime,velocity.y*deltaTime);
			// Arrival is judged by distance to the hero, not to destx and desty.
			if(position.dist(World.bob.position.x, World.bob.position.y)<11)
			{
				waitstate();
			}
			// Offsets of 4 centre the 8 by 8 box on position.
			bounds.lowerLeft.set(position).sub(4, 4);
			curaniframe = World.listener.getpetrun().getCurAniFrame(stateTime,0);
		}
		else if(state == 1) // running along with the hero
		{
			float finalvelx = World.bob.velocity.x;
			position.add(finalvelx*deltaTime,0*deltaTime);
			float ydiff = (World.bob.position.y - position.y);
			// Closes 1/40 of the vertical gap each update, so a 40-unit gap moves the pet 1 unit.
			position.y += (ydiff/40);
			bounds.lowerLeft.set(position).sub(4, 4);			
			curaniframe = World.listener.getpetrun().getCurAniFrame(stateTime,0);
			if (type == 2 && !World.brevive && World.bob.state == 10)
			{				
				heal();
			}			
		}		
		else if(state == 5) // healing
		{
			curaniframe = World.listener.getpetheal().getCurAniFrame(stateTime,0);
			position.y = World.bob.position.y - 3;
			// Frame 1 re-arms bshot, so each pass of the looping heal animation plays one effect
			// at frame 2.
			if(curaniframe ==2 && this.bshot == 0)
			{				
				World.PlayExplosion(26,position.x+2, position.y);
				bshot = 1;
			}else if(curaniframe == 1)
			{
				bshot =0;
			}			
			bounds.lowerLeft.set(position).sub(4, 4);
			// After 1.7 of stateTime the hero is revived and the pet starts running again.
			if(stateTime > 1.7f)
			{
				World.revivehero();
				run();
			}			
		}
		else if(state == 0) // waiting
		{
			float ydiff = (World.bob.position.y - position.y);
			bounds.lowerLeft.set(position).sub(4, 4);
			curaniframe = World.listener.getpetwait().getCurAniFrame(stateTime,0);
		}
	}

	public void setheroride(boolean flag)
	{
		bheroride = flag;		
		velocity.x = 36;
		stateTime =0;
		curaniframe = 0;

	}
	public void die()
	{		
		this.state = 10;
		stateTime = 0;
		velocity.x = 0;
		curaniframe = 0;
		int imsi = Math.abs(World.rand.nextInt()) % 100;
	}
	
}
