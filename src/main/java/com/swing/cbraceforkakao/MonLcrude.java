/*
 * Runs a stationary enemy that fires a level shot at the player, with each attack gated by its own
 * seconds counter, delaytime. The constructor loads attack and hit points by nid from the Settings
 * tables, scaled by World.maddpercent. update runs each frame and branches on state. react puts
 * the enemy into state 19, which update has no branch for, so after that only stateTime and bounds
 * change.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class MonLcrude extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 7;
	public static final float PLATFORM_HEIGHT = 8;

	int curframe = 0;
	/**
	 * These are the seconds left before the idle branch may attack again; it is set to 3 when an
	 * attack animation ends.
	 */
	float delaytime;
	int round = 0;
	int attack=15;
	int nid = 300018;

	public int angleindex=0;
	float angle;
	int type;
	int lasthp;

	public MonLcrude(int type, float x, float y,int ipathnum) {
		super(x, y,PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
		state = 0;//idle
		this.stateTime = 0;
		this.angle = 0;

		this.speed = 0.8f;
		int imsiattack=0;
		int imsihp=0;
		for(int i=0;i<Settings.stotalmoncnt;i++)
		{
			if(nid == Settings.smonid[i])
			{
				imsiattack=Settings.smonattack[i];
				imsihp=Settings.smongetscore[i];
				break;
			}
		}
		velocity.y = -speed;
		velocity.x = 0;
		attack=(int)(imsiattack*World.maddpercent);
		totalhp=(int)(imsihp*World.maddpercent);
		curhp=totalhp;
		lasthp=totalhp;
		remainheight=1.6f;
	}
	public void Shot(List<Enemyarm1> arms)
	{
		float tx=World.bob.position.x;
		// Aims 9 units below the player, from a point 3 units left of the monster.
		float ty=World.bob.position.y-9.0f;
		float xdir=0.0f;
		float ydir=0.0f;
		float dx=0.0f,dy=0.0f;
		dx=tx-(position.x-3.0f);
		dy=ty-position.y;
		int amount=0;

		double ldist = Math.sqrt((double)(dx * dx) + dy * dy);
		if (ldist != 0.0) {

			// xdir keeps its size from the slanted vector, so a target 30 units left and 40 below
			// gives ldist 50 and xdir -0.6, a slower horizontal shot.
			xdir = dx / (float) ldist;
			ydir = dy / (float) ldist;
			// shots fly horizontally
			ydir=0;
			amount = attack  + World.rand.nextInt()%3;
			Enemyarm1 arm = new Enemyarm1(0,position.x-3.0f,position.y,xdir,ydir,(int)amount);
			arms.add(arm);
			bshot=1;
		}
	}
	public void update(float deltaTime,List<Enemyarm1> arms,Paths path) {
		stateTime += deltaTime;
		//main logic
		float dx=position.x-World.bob.position.x;
		if(dx < -60.0f)
		{
			die2();
			return;
		}
		if(state == 8)//attack
		{
			if(curaniframe == 2 && bshot ==0){
				Shot(arms);
				bshot=1;
			}

			curaniframe = World.listener.getlcrudeattack().getCurAniFrame(stateTime,1);

			if(curaniframe == -1)
			{
				delaytime=3.0f;//for wait
				curdelay=200.0f;
				waitstate();
			}
		} else if (state == 0) {//idle
			// The decrement and the check share one update, so an attack can start on the same
			// frame the wait reaches zero.
			if (delaytime > 0.0f) {
				delaytime -= deltaTime;
			}
			// Attacks when the player is 10 to 60 units to the left and not in btrans.
			if(dx < 60 && dx > 10 && delaytime <= 0.0f && !World.bob.btrans )
			{
				attackstate();
			}else {
				curaniframe = World.listener.getlcrudewait().getCurAniFrame(stateTime, 0);
			}
		}else if(state == 17)//drop
		{
			angle += 400.0f * deltaTime;;
			velocity.add(World.gravity.x*deltaTime, World.gravity.y*deltaTime);
			position.add(velocity.x *deltaTime,velocity.y*deltaTime);

			// The monster lands remainheight, 1.6 units, below its start height rather than at it.
			if(position.y < origheight-remainheight)
			{
				alpha =1.0f;
				position.y -= 1.0f; //effect offset
				World.PlayExplosion(33,position.x,origheight);
				World.listener.mechdie();
				die2();
			}
			curaniframe=0;
		} else if (state == 10) {//die
			alpha -= deltaTime;
			curaniframe = World.listener.getlcrudedie().getCurAniFrame(stateTime, 1);
		}
		bounds.lowerLeft.set(position).sub(bounds.width / 2 + 1, bounds.height / 2+2);

	}
	public void react()
	{
		if(!breact)
		{
			// Swaps width and height so the box lies on its side, then moves x left by half the
			// new width minus 1.
			float tmp=bounds.height;
			bounds.height=bounds.width;
			bounds.width=tmp;
			position.x-=bounds.width/2-1;
			state = 19;//react
			breact=true;
		}
	}
	public void attackstate() {
		state = 8;//attack
		curaniframe = 0;
		stateTime=0.0f;
		curdelay=0.0f;
	}

	@Override
	public void die()
	{
		state=10;//die
		stateTime=0.0f;
		velocity.x=0.0f;
		curaniframe=0;

		int i = (int) Math.abs(World.rand.nextInt())%100;
		World.listener.mechdie();

		//add score(hp)
		World.AddScore(totalhp);
		World.addNumber(1,position.x,position.y+1f,totalhp);
	}
}
