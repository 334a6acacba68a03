/*
 * Runs a stationary melee enemy. In attack state, on animation frame 3, it tests a small box in
 * front of itself against the player's bounds and deals damage directly instead of spawning a
 * projectile. The constructor loads attack and hit points by nid from the Settings tables, scaled
 * by World.maddpercent, and update runs each frame, branching on state.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;

import java.util.List;

public class MonNerburi extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 9;
	public static final float PLATFORM_HEIGHT = 6.4f;
	
	int curframe = 0;
	int round = 0;
	int pathnum = 0;
	int attack=15;
	int nid = 300013;

	public int angleindex=0;
	float angle;
	int type;
	int lasthp;

	public MonNerburi(int type, float x, float y,int ipathnum) {
		super(x, y,PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
		state = 0;//idle
		this.stateTime = 0;
		this.angle = 0;
		this.pathnum = ipathnum;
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
		lasthp=totalhp;
		remainheight=0.0f;
	}
	public void Shot(List<Enemyarm1> arms)
	{
		float tx=World.bob.position.x;
		float ty=World.bob.position.y;
		float xdir=0.0f;
		float ydir=0.0f;
		float dx=0.0f,dy=0.0f;
		dx=tx-position.x;
		dy=ty-position.y;
		int amount=0;

		double ldist = Math.sqrt((double)(dx * dx) + dy * dy);
		if (ldist != 0.0) {

			xdir = dx / (float) ldist;
			ydir = dy / (float) ldist;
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
			die2();
			return;
		}
		if(state == 8)//attack
		{
			// bshot is set only on a hit, so a miss lets the test repeat on every update while the
			// stored frame is still 3.
			if(curaniframe == 3 && bshot ==0){
				// melee hit area in front of the monster
				Rectangle imsibound=new Rectangle(position.x-5.0f,position.y+1.0f-2.0f,4,3);
				if(OverlapTester.overlapRectangles(World.bob.bounds,imsibound))
				{
					damage(1,1);
					World.listener.hitattackSound();
					// The extra damage is the absolute remainder, 0 to snearrand-1; with attack 30
					// and snearrand 5, damage ranges from 30 to 34.
					int dam=attack  + Math.abs(World.rand.nextInt()%Settings.snearrand);
					World.bob.damage(dam,3,false,64.0f);
					World.HitEffect(8,position.x-3.0f,position.y);
					bshot=1;
				}
			}

			curaniframe = World.listener.getnerburiattack().getCurAniFrame(stateTime,1);

			if(curaniframe == -1)
			{
				curdelay = 200.0f;//for wait
				waitstate();
			}
		} else if (state == 0) {//idle
			// curdelay counts per frame, not per second, and it gates the attack check
			// below.
			if (curdelay > 0) {
				curdelay -= 1.0f;
			}
			// Attacks only when the delay is spent, the player is 0 to 20 units to the left, and
			// the player is not in btrans.
			if(curdelay <= 0 && dx < 20 && dx > 0 && !World.bob.btrans)
			{
				attackstate();
			}else {
				curaniframe = World.listener.getnerburiwait().getCurAniFrame(stateTime, 0);
			}
		}else if(state == 17)//drop
		{
			angle += 600f * deltaTime;;
			velocity.add(World.gravity.x*deltaTime, World.gravity.y*deltaTime);
			position.add(velocity.x *deltaTime,velocity.y*deltaTime);

			if(position.y < origheight)
			{
				alpha =1.0f;
				position.y -= 1.0f; //effect offset
				World.PlayExplosion(33,position.x,origheight);
				World.listener.mondie5();
				die2();
			}
			// 4.5 and 3.2 are half the platform width and height, so this matches the general
			// bounds line below unless react has shrunk the height.
			bounds.lowerLeft.set(position).sub(4.5f, 3.2f);
			curaniframe=0;
		} else if (state == 10) {//die
			alpha -= deltaTime;
			curaniframe = World.listener.getnerburidie().getCurAniFrame(stateTime, 1);
		}
		// This centers the box on position in every state; only the early removal skips it.
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

	}
	public void react()
	{
		// breact makes this run once: it halves the box height and lowers the sprite 1 unit.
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
		World.listener.mondie5();

		//add score(hp)
		World.AddScore(totalhp);
		World.addNumber(1,position.x,position.y+1f,totalhp);
	}
}
