/*
 * Runs a stationary enemy whose attack plays an animation with a lightning effect and then ends in
 * a 200-update wait. The constructor loads attack and hit points by nid from the Settings tables,
 * scaled by World.maddpercent. update runs each frame and branches on state, keeping the lightning
 * frame in effectframe on its own clock, effectTime.
 */
package com.swing.cbraceforkakao;

import android.util.Log;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class MonSdrill extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 7;
	public static final float PLATFORM_HEIGHT = 8;

	int curframe = 0;
	int round = 0;
	int attack=15;
	int nid = 300020;

	public int angleindex=0;
	float angle;
	int type;
	int effectframe=0;
	float effectTime=0.0f;
	public MonSdrill(int type, float x, float y,int ipathnum) {
		super(x, y,PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
		state = 0;//idle
		this.stateTime = 0;
		this.angle = 0;
		this.speed = 0.8f;
		velocity.y = -speed;
		velocity.x = 0;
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
		attack=(int)(imsiattack*World.maddpercent);
		totalhp=(int)(imsihp*World.maddpercent);
		curhp=totalhp;
	}
	public void Shot(List<Enemyarm1> arms)
	{
		float tx=World.bob.position.x;
		float ty=World.bob.position.y;
		float xdir=0.0f;
		float ydir=0.0f;
		float dx=0.0f,dy=0.0f;
		dx=tx-position.x;
		// With dy fixed at 0, ldist equals |dx|, so xdir is exactly 1 or -1 and ydir is 0, a level
		// shot toward the player.
		dy=0.0f;
		int amount=0;

		double ldist = Math.sqrt((double)(dx * dx) + dy * dy);
		if (ldist != 0.0) {

			xdir = dx / (float) ldist;
			ydir = dy / (float) ldist;
			// The remainder keeps nextInt's sign, so damage spans attack-2 to attack+2.
			amount = attack  + World.rand.nextInt()%3;
			Enemyarm1 arm = new Enemyarm1(0,position.x,position.y+0.8f,xdir,ydir,(int)amount);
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
			// Log.v writes a verbose entry tagged Monster before the monster is removed.
			Log.v(TAG,"sdrill die2");
			die2();
			return;
		}
		if(state == 8)//attack
		{
			// attackstate does not reset effectTime, so the lightning clock keeps counting across
			// attacks.
			effectTime+=deltaTime;
			effectframe = Assets.lightning.getCurAniFrame(effectTime,0);
			curaniframe = World.listener.getsdrillattack().getCurAniFrame(stateTime,1);

			if(curaniframe == -1)
			{
				curdelay = 200.0f;//for wait
				waitstate();
			}
		} else if (state == 0) {//idle
			// The delay counts down by one per update, not by seconds.
			if (curdelay > 0) {
				curdelay -= 1.0f;
			}
			// The exact test against 0 works because 200 minus whole 1.0 steps lands exactly on 0
			// in float; the player must also be 0 to 20 units to the left and not in btrans.
			if(dx < 20 && dx > 0 && curdelay == 0.0f && !World.bob.btrans)
			{
				attackstate();
			}else {
				curaniframe = World.listener.getsdrillwait().getCurAniFrame(stateTime, 0);
			}

			// Bounds are refreshed only in the idle and drop branches, so during attack and death
			// the box stays where it was last set.
			bounds.lowerLeft.set(position).sub(PLATFORM_WIDTH / 2, PLATFORM_HEIGHT / 2);
		}else if(state == 17)//drop
		{
			angle += 400.0f * deltaTime;;
			velocity.add(World.gravity.x*deltaTime, World.gravity.y*deltaTime);
			position.add(velocity.x *deltaTime,velocity.y*deltaTime);

			if(position.y < origheight)
			{
				alpha =1.0f;
				position.y -= 1.0f; //effect offset
				World.PlayExplosion(33,position.x,origheight);
				World.listener.mechdie();
				die2();
			}
			bounds.lowerLeft.set(position).sub(PLATFORM_WIDTH / 2, PLATFORM_HEIGHT / 2);
			curaniframe=0;
		} else if (state == 10) {//die
			alpha -= deltaTime;
			curaniframe = World.listener.getsdrilldie().getCurAniFrame(stateTime, 1);
		}

	}
	public void react()
	{
		if(!breact)
		{
			bounds.height/=2;
			position.y -= 1.0f;
			breact = true;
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
