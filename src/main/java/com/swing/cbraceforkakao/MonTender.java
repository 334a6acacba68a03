/*
 * A stationary ranged enemy whose update runs a state machine keyed on state: 0 waits out
 * curdelay, 8 plays the attack and fires one projectile aimed at the hero into the shared arms
 * list, 10 fades, and 17 spins and falls until it drops below its spawn height and explodes. Its
 * attack and hit points come from the Settings monster tables for id 300004, scaled by
 * World.maddpercent.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.Vector2;

import java.util.List;

public class MonTender extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 6.0f;
	public static final float PLATFORM_HEIGHT = 6.8f;
	int curframe = 0;
	int round = 0;
	int pathnum = 0;
	int curstep = 0;
	int attack = 26;
	int damframe = 0;
	int nid = 300004;	
	public int angleindex = 2;
	
	int type;
	float angle;
	int lasthp;
	public final Vector2 imsiposition;

	/**
	 * If no Settings entry matches nid, attack and totalhp both end as 0. For example, a table
	 * attack of 20 with maddpercent 1.5 gives attack 30.
	 */
	public MonTender(int type, float x, float y, int ipathnum) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);		
		this.type = type;
		this.state = 0;
		this.stateTime = 0;
		this.angle = 0;
		this.pathnum = ipathnum;		
		this.speed = 1.4f;
		origheight = y;
		remainheight = 0;
		this.velocity.y = -speed;
		this.velocity.x = 0;
		int imsiattack = 0, imsihp = 0 ;		
		for(int i=0;i<Settings.stotalmoncnt;i++)
		{
			if(nid == Settings.smonid[i])
			{
				imsiattack = Settings.smonattack[i];
				imsihp = Settings.smongetscore[i];
				break;
			}
		}
		attack = (int)(imsiattack * World.maddpercent);
		totalhp = (int)(imsihp * World.maddpercent);;
		curhp = totalhp;		
		lasthp = totalhp;
		imsiposition = new Vector2(0,5);
	}

	
	/**
	 * The direction is the unit vector to the hero: 3 right and 4 up gives distance 5 and (0.6,
	 * 0.8). Damage is attack plus nextInt() % 3, which ranges from -2 to 2. bshot = 1 allows one
	 * shot per attack. At zero distance nothing fires, so the next update tries again.
	 */
	public void Shot(List<Enemyarm1> arms) {	
		float toPtX = World.bob.position.x;
		float toPtY = World.bob.position.y;
		float dX = toPtX - position.x;
		float dY = toPtY - position.y;
		double lDist = Math.sqrt((double) (dX * dX) + dY * dY);
		if (lDist != 0) {
			dX /= (float) lDist;
			dY /= (float) lDist;
			int amount = attack + (World.rand.nextInt() % 3);
			Enemyarm1 arm = new Enemyarm1(6, position.x-3, position.y+1, dX, dY, amount);
			arms.add(arm);
			bshot = 1;
		}
	}
		
	
	public void update(float deltaTime, List<Enemyarm1> arms, Paths path) {		
		stateTime += deltaTime;
		// Check for off the map
		float dx = (this.position.x - World.bob.position.x);
		// A monster more than 60 units behind the hero is removed through die2, which gives no
		// score.
		if(dx < -60)
		{
			die2();
		}
		else
		{
			if(state == 8) // attacking
			{
				// This tests the previous frame's curaniframe, before it is refreshed below.
				if(this.curaniframe == 2 && this.bshot == 0)
					Shot(arms);
				
				curaniframe = World.listener.gettenderattack().getCurAniFrame(stateTime,1);
				if(curaniframe == -1)
				{
					// The waiting state lowers curdelay by deltaTime, so this pauses for three
					// deltaTime units before the next attack.
					curdelay =3 ;
					waitstate();
				}
			}
			else if(state == 0) // waiting
			{			
				if(curdelay > 0 )
				{
					curdelay -= deltaTime;
					curaniframe = World.listener.gettenderwait().getCurAniFrame(stateTime,0);
				}
				else
				{
					lasthp = curhp;
					if(dx < 40 && dx > 2 && World.bob.btrans == false)
					{
						attackstate();					
					}
					else
					{						
						curaniframe = World.listener.gettenderwait().getCurAniFrame(stateTime,0);
					}
				}
			}
			else if(state == 10) // dying
			{
				alpha -= deltaTime;				
				curaniframe = World.listener.gettenderdie().getCurAniFrame(stateTime,1);				
			}
			else if(state == 17)
			{
				damframe++;
				velocity.x = 0;
				angle += 600*deltaTime;
				imsiposition.rotate(angle);
				velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				// Landing is checked against the spawn height, and the explosion is placed there,
				// not at the current y.
				if(position.y < origheight)
				{
					alpha=1;
					position.y -= 1;
					World.PlayExplosion(33, position.x, origheight);
					World.listener.mondie5();
					die2();	
				}
				curaniframe = 0;
			}
			
			bounds.lowerLeft.set(position).sub(bounds.width / 2 - 1, bounds.height / 2 );
			
		}
	}

	/**
	 * breact makes this run once: the box height is halved and the body drops 0.7.
	 */
	public void react()
	{
		if(breact == false)
		{
			bounds.height /= 2;
			position.y -= (0.7);
			breact = true;
		}
			
	}

	public void backstate()
	{
		this.state = 11;
		curaniframe = 0;
		stateTime =0;
		curstep =0;
	}
	
	public void attackstate()
	{
		this.state = 8;
		curaniframe = 0;
		stateTime =0;
		curdelay = 0;
		bshot = 0;
	}
	public void waitstate()
	{
		this.state = 0;
		curaniframe = 0;
		stateTime =0;
	}	
	
	public void die2()
	{
		this.state = 10;
		stateTime = 0;
		velocity.x = 0;
		velocity.y = 0;
		curaniframe = -1;
	}
	
	/**
	 * Unlike die2, this awards totalhp as score, shows it as a floating number and keeps vertical
	 * velocity.
	 */
	public void die()
	{		
		this.state = 10;
		stateTime = 0;
		velocity.x = 0;
		curaniframe = 0;
		int imsi = Math.abs(World.rand.nextInt()) % 100;
		World.listener.mondie5();
		World.AddScore(totalhp);		
		World.addNumber(1, position.x, position.y+1, totalhp);
	}
	
}
