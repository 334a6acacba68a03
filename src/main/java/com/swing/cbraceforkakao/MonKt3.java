/*
 * Runs a stationary enemy that idles, launches one projectile per attack and drops or fades out
 * when defeated. The constructor reads attack and hit points by nid from the Settings tables and
 * scales them by World.maddpercent. update is called each frame, switches on state, and uses
 * World.bob for range and World.listener for animation frames.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class MonKt3 extends DynamicGameObject {
	private static final String TAG = "Monster";
	public static final float PLATFORM_WIDTH = 5;
	public static final float PLATFORM_HEIGHT = 7;
	
	int curframe = 0;
	int round = 0;
	int pathnum = 0;
	int attack=15;
	int nid = 300005;

	public int angleindex=0;
	float angle;
	int type;
	int lasthp;

	public MonKt3(int type, float x, float y,int ipathnum) {
		super(x, y,PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
		state = 0;//idle
		this.stateTime = 0;
		this.angle = 0;
		this.pathnum = ipathnum;
		remainheight=0.3f;
		this.speed = 0.8f;
		velocity.y = -speed;
		velocity.x = 0;
		int imsiattack=0;
		int imsihp=0;
		// If no table row matches nid, attack and hit points both stay 0.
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


	}
	public void Shot(List<Enemyarm1> arms)
	{
		float tx=World.bob.position.x;
		float ty=World.bob.position.y;
		float dx=0.0f,dy=0.0f;

		dx=tx-position.x;
		dy=ty-position.y;
		int amount=0;

		double ldist = Math.sqrt((double)(dx * dx) + dy * dy);
		if (ldist != 0.0) {
			float xdir = dx / (float) ldist;
			float ydir = dy / (float) ldist;
			// The remainder keeps nextInt's sign, so damage spans attack-2 to attack+2.
			amount = attack  + World.rand.nextInt()%3;
			// Only the x direction comes from the aim; the y argument is a fixed 60 rather than
			// the computed ydir.
			Enemyarm1 arm = new Enemyarm1(2,position.x-3.0f,position.y+1.0f,xdir,60,(int)amount);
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

			// This uses the frame stored by the previous update, so the shot comes one update
			// after frame 2 appears, and bshot limits it to one shot per attack.
			if(curaniframe == 2 && bshot ==0){
				Shot(arms);
				bshot=1;
			}

			curaniframe = World.listener.getkt3attack().getCurAniFrame(stateTime,1);
			if(curaniframe == -1)
			{
				// The wait is in seconds and is counted down by deltaTime in the idle branch.
				curdelay=2.0f;//for wait
				waitstate();
			}
		} else if (state == 0) {//idle
			if (curdelay > 0.0f) {
				curdelay -= deltaTime;
				curaniframe = World.listener.getkt3wait().getCurAniFrame(stateTime, 0);
			}
			else {
				// Once curdelay has run out, the monster attacks when the player is 0 to 70 units
				// to the left and not in btrans.
				if(dx < 70 && dx > 0 && !World.bob.btrans )
				{
					attackstate();
				}else {
					curaniframe = World.listener.getkt3wait().getCurAniFrame(stateTime, 0);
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
			curaniframe = World.listener.getkt3die().getCurAniFrame(stateTime,1);
		}

		bounds.lowerLeft.set(position).sub(bounds.width / 2 + 2, bounds.height / 2);
	}
	public void react()
	{
		// breact makes this run once: it halves the hit box height and lowers the sprite 2 units.
		if(!breact)
		{

			bounds.height/=2;
			position.y -= 2.0f;
			breact = true;
		}
	}
	public void attackstate() {
		state = 8;//attack
		curaniframe = 0;
		stateTime=0.0f;
		curdelay=0.0f;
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
