/*
 * A melee enemy that waits until the hero is just ahead, then in its first attack frames checks a
 * box beside itself and damages the hero on overlap. update uses state 0 to wait out a 200-update
 * cooldown, 8 to attack, 17 to fall spinning and explode below its spawn height, and 10 to fade.
 * Stats come from Settings id 300010 scaled by World.maddpercent.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;

import java.util.List;

public class MonWorm extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 6.0f;
	public static final float PLATFORM_HEIGHT = 8.0f;
	int curframe = 0;
	int round = 0;
	int pathnum = 0;
	int attack = 15;
	int nid = 300010;	
	public int angleindex = 0;
	
	int type;
	float angle;
	int lasthp;

	public MonWorm(int type, float x, float y, int ipathnum) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);		
		this.type = type;
		this.state = 0;
		this.stateTime = 0;
		this.angle = 0;
		this.pathnum = ipathnum;		
		this.speed = 0.8f;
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
	}

	
	public void Shot(List<Enemyarm1> arms) {	
		float toPtX = World.bob.position.x;
		float toPtY = World.bob.position.y;
		float dX = toPtX - position.x;
		float dY = toPtY - position.y;
		double lDist = Math.sqrt((double) (dX * dX) + dY * dY);
		if (lDist != 0) {
			dX /= (float) lDist;
			dY /= (float) lDist;
			// Damage varies from attack-2 to attack+2 because nextInt can be negative.
			int amount = attack + (World.rand.nextInt() % 3);
			Enemyarm1 arm = new Enemyarm1(0, position.x, position.y+0.8f, dX, dY, amount);
			arms.add(arm);
			bshot = 1;
		}
	}
		
	
	public void update(float deltaTime, List<Enemyarm1> arms, Paths path) {		
		stateTime += deltaTime;
		float dx = (this.position.x - World.bob.position.x);
		if(dx < -60)
		{
			die2();
		}
		else
		{
			if(state == 8) // attacking
			{
				// The hit box is 6 by 5 with its lower-left corner at (x-4, y-2). Setting bshot =
				// 1 stops this check from hitting again.
				if(this.curaniframe < 3 && this.bshot == 0)
				{
					Rectangle imsibound = new Rectangle(this.position.x - 4, this.position.y + 1 - 3, 6, 5);
					if (OverlapTester.overlapRectangles(World.bob.bounds, imsibound)) {
						World.bob.damage(attack, 2, false, 0);
						World.HitEffect(1, this.position.x - 2, this.position.y);
						bshot = 1;}
				}
				
				curaniframe = World.listener.getwormattack().getCurAniFrame(stateTime,1);
				if(curaniframe == -1)
				{
					// In state 0 this is counted down by 1 per update, not by deltaTime, so the
					// cooldown lasts 200 updates.
					curdelay = 200 ;
					waitstate();
				}
			}
			else if(state == 0) // waiting
			{			
				if(curdelay > 0 )
				{
					curdelay -= 1;
				}
				// Attacking needs curdelay to be exactly 0 and the hero to be 0 to 18 units to the
				// left.
				if(dx < 18 && dx > 0 && curdelay == 0 && World.bob.btrans == false)
				{
					attackstate();
				}
				else
				{
					curaniframe = World.listener.getwormwait().getCurAniFrame(stateTime,0);
				}
			}
			else if(this.state == 17)
			{
				// velocity.x is not reset here, so any sideways speed keeps moving the body while
				// it falls.
				angle += 800 * deltaTime;
				velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				if(position.y < this.origheight)
				{
					alpha=1;
					position.y -= 1;
					World.PlayExplosion(33, position.x, origheight);				
					World.listener.mondie6();
					die2();
				}
				curaniframe = 0;
			}
			else if(this.state == 10) // dying
			{
				alpha -= deltaTime;				
				curaniframe = World.listener.getwormdie().getCurAniFrame(stateTime,1);
			}
						
			// Centres the box on position, shifted 1 unit left.
			bounds.lowerLeft.set(position).sub(bounds.width / 2 + 1, bounds.height / 2 );		
		}
	}

	/**
	 * This runs once only: the height is halved and the body drops by half the new height. For
	 * example, 8 becomes 4 and the body drops by 2.
	 */
	public void react()
	{
		if(breact == false)
		{
			bounds.height /= 2;
			position.y -= (bounds.height / 2);	
			breact = true;
		}
	}

	
	public void attackstate()
	{
		this.state = 8;
		curaniframe = 0;
		stateTime =0;
		curdelay = 0;
	}
	
	/**
	 * Awards totalhp as score, draws the number 10 units to the right and sets bshock.
	 */
	public void die()
	{		
		this.state = 10;
		stateTime = 0;
		velocity.x = 0;
		curaniframe = 0;
		int imsi = Math.abs(World.rand.nextInt()) % 100;
		World.AddScore(totalhp);
		World.addNumber(1, position.x + 10, position.y+1, totalhp);
		bshock = true;
	}
	
}
