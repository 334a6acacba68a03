/*
 * Runs one stationary enemy that waits, fires one aimed projectile at the player per attack, and
 * falls or fades out when defeated. The constructor loads attack and hit points by nid from the
 * Settings tables, scaled by World.maddpercent. update is called each frame and branches on state,
 * reading World.bob for range checks and World.listener for animation frames. attackstate clears
 * bshot and Shot sets it, which keeps it to one shot per attack.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class MonKt1 extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 5;
	public static final float PLATFORM_HEIGHT = 10.4f;
	
	int curframe = 0;
	int round = 0;
	int pathnum = 0;
	int attack=15;
	int nid = 300021;

	public int angleindex=0;
	float angle;
	int lasthp;

	public MonKt1(int type, float x, float y,int ipathnum) {
		super(x, y,PLATFORM_WIDTH, PLATFORM_HEIGHT);
		state = 0;//idle
		this.stateTime = 0;
		this.angle = 0;
		this.pathnum = ipathnum;
		this.speed = 0.8f;
		velocity.y = -speed;
		velocity.x = 0;
		int imsiattack=0;
		int imsihp=0;
		// Linear search for the row whose id equals nid; if no row matches, attack and hit points
		// stay 0 after scaling.
		for(int i=0;i<Settings.stotalmoncnt;i++)
		{
			if(nid == Settings.smonid[i])
			{
				imsiattack=Settings.smonattack[i];
				imsihp=Settings.smongetscore[i];
				break;
			}
		}
		// The cast truncates, so a table attack of 7 with maddpercent 1.5 gives 10, not 10.5.
		attack=(int)(imsiattack*World.maddpercent);
		totalhp=(int)(imsihp*World.maddpercent);
		curhp=totalhp;
		lasthp=totalhp;
		remainheight=0.4f;
	}

	public void Shot(List<Enemyarm1> arms)
	{
		float tx=World.bob.position.x;
		float ty=World.bob.position.y;
		float dx=0.0f,dy=0.0f;

		dx=tx-position.x;
		dy=ty-position.y;
		int amount=0;

		// The zero-distance guard avoids dividing by zero when the monster sits exactly on the
		// player.
		double ldist = Math.sqrt((double)(dx * dx) + dy * dy);
		if (ldist != 0.0) {
			float xdir = dx / (float) ldist;
			float ydir = dy / (float) ldist;
			// Java's remainder keeps the sign of nextInt, so the bonus runs from -2 to 2 and an
			// attack of 30 deals 28 to 32.
			amount = attack  + World.rand.nextInt()%3;
			Enemyarm1 arm = new Enemyarm1(7,position.x-3.0f,position.y+1.0f,xdir,ydir,(int)amount);
			arms.add(arm);
			bshot=1;
		}
	}
	public float GetHeight(float posx,float imsiy)
	{
		// Rounds posx, scales it by 10, then splits it into a 1024-unit segment index and an
		// offset; posx 10.3 gives xpos 100, xindex 0 and hindex (100-4)/8 = 12.
		int xpos=(int)(posx+0.5f);
		xpos=xpos*10+0;
		int xpos2=xpos%1024;
		int xindex=xpos/1024;
		int hindex=(xpos2-4)/8;
		float height=0.0f;
		// A difference of 0 reads the current height table and 1 the previous one, both with
		// hindex clamped to 126; anything else reads the second table. Each stored value is
		// divided by 10.
		int indexdiff=World.bob.mcurmapindex-xindex;
		if(indexdiff==0)
		{
			if(hindex > 126)
				hindex=126;
			height=imsiy+(float)Assets.mheight1[hindex]/10.0f;
		}
		else if(indexdiff==1)
		{
			if(hindex > 126)
				hindex=126;
			height=imsiy+(float)Assets.mprevheight[hindex]/10.0f;
		}
		else
			height= imsiy + (float) Assets.mheight2[hindex] / 10.0f;
		return height;
	}

	public void update(float deltaTime,List<Enemyarm1> arms,Paths path) {
		stateTime += deltaTime;
		//main logic
		float dx=position.x-World.bob.position.x;
		// A monster more than 60 units behind the player is removed at once, and returning skips
		// the bounds update.
		if(dx < -60.0f)
		{
			die2();

			return;
		}
		if(state == 8)//attack
		{

			// This tests the frame stored by the previous update, before the new frame is read, so
			// the shot comes one update after frame 2 appears.
			if(curaniframe == 2 && bshot ==0){
				Shot(arms);
			}

			curaniframe = World.listener.getkt1attack().getCurAniFrame(stateTime,1);
			if(curaniframe == -1)
			{
				curdelay=3.0f;//for wait
				waitstate();
			}
		} else if (state == 0) {//idle
			if (curdelay > 0.0f) {
				curdelay -= deltaTime;
				curaniframe = World.listener.getkt1wait().getCurAniFrame(stateTime, 0);
			}
			else {
				// Attacks only when the player is 20 to 50 units to the left, is not in btrans and
				// is not in state 0.
				if(dx < 50 && dx > 20 && curdelay <= 0 && !World.bob.btrans && World.bob.state!=0)
				{
					attackstate();
				}else {
					curaniframe = World.listener.getkt1wait().getCurAniFrame(stateTime, 0);
				}
			}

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
				World.listener.mondie1();
				die2();
			}
			curaniframe=0;
		}else if(state == 10)//die
		{
			alpha -= deltaTime;
			curaniframe = World.listener.getkt1die().getCurAniFrame(stateTime,1);
		}

		bounds.lowerLeft.set(position).sub(bounds.width / 2 + 2, bounds.height / 2+1);
	}
	public void run() {
		state = 1;//move
		curaniframe = 0;
		stateTime =0.0f;
	}
	public void react()
	{
		if(!breact)
		{
			bounds.height-=2.0f;
			position.y -= 1.0f;
			breact = true;
		}
	}
	public void attackstate()
	{
		state = 8;//attack
		curaniframe = 0;
		stateTime=0.0f;
		bshot=0;
	}

	@Override
	public void die()
	{
		state=10;//die
		stateTime=0.0f;
		velocity.x=0.0f;
		curaniframe=0;

		int i = (int) Math.abs(World.rand.nextInt())%100;
		World.listener.mondie1();
		World.AddScore(totalhp);
		World.addNumber(1,position.x,position.y+1f,totalhp);
	}
}
