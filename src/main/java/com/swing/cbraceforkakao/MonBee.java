/*
 * A flying enemy whose attack and hit points come from Settings tables, scaled by
 * World.maddpercent. update removes it once it falls 60 units behind bob. Otherwise it runs by
 * state: 0 flies left while bobbing and checking contact with bob, 8 plays an attack animation
 * that tracks bob's height, and 17 tumbles under gravity. die awards its hit points as score.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;

import java.util.List;

public class MonBee extends DynamicGameObject {
	public static final float PLATFORM_WIDTH = 4.6f;
	public static final float PLATFORM_HEIGHT = 4.6f;
	float angle;
	int type, lasthp;
	private static final String TAG = "Mon bird";
	int curframe = 0;
	int round = 0;
	int pathnum = 0, attack = 15;
	boolean bupward = true;
	float upwardTime = 0;
	public int angleindex = 0;
	int nid = 300012;

	public MonBee(int type, float x, float y, int ipathnum) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
		state = 0;
		stateTime = 0;
		angle = 0;
		pathnum = ipathnum;
		speed = 0.8f;
		this.velocity.y = 0;
		velocity.x = 0;

		int imsiattack = 0, imsihp = 0;
		// The search is linear by nid; if nid is not found, attack and hit points stay 0.
		for(int i=0; i<Settings.stotalmoncnt; i++) {
			if(nid == Settings.smonid[i]) {
				imsiattack = Settings.smonattack[i];
				imsihp = Settings.smongetscore[i];
				break;
			}
		}
		// The scaled values are truncated: attack 20 with maddpercent 1.5 gives 30.
		attack = (int) (imsiattack*World.maddpercent);
		totalhp = (int) (imsihp*World.maddpercent);

		curhp = totalhp;
		lasthp = totalhp;
	}

	public void Shot(List<Enemyarm1> arms) {
		float tx = World.bob.position.x;
		float ty = World.bob.position.y;
		float dx = tx - position.x;
		float dy = ty - position.y;

		double ldist = Math.sqrt((double) (dx * dx) + dy * dy);
		// A zero distance would divide by zero, so no shot is fired when bob sits exactly on the
		// enemy.
		if (ldist != 0) {
			dx = dx / (float) ldist;
			dy = dy / (float) ldist;

			// nextInt() can be negative, so the added variance is between -2 and 2.
			int amount = attack + World.rand.nextInt()%3;

			Enemyarm1 arm = new Enemyarm1(1, position.x - 3.0f, position.y, dx, 12.0f, amount);
			arms.add(arm);
			bshot = 1;
		}
	}

	public void update(float deltaTime, List<Enemyarm1> arms) {
		stateTime += deltaTime;

		// die2 runs and state handling is skipped once the enemy is more than 60 units left of
		// bob.
		if(position.x - World.bob.position.x < -60.0f) {
			die2();
			return;
		}
		if (state == 8) {
			velocity.y = 0;
			position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			float ydiff = World.bob.position.y - position.y;
			// Each frame it closes 1/30 of the vertical gap to bob; a 9-unit gap moves 0.3.
			position.y += ydiff / 30;

			bounds.lowerLeft.set(position).sub(PLATFORM_WIDTH / 2
					, PLATFORM_HEIGHT / 2);
			curaniframe = World.listener.getbeewait().getCurAniFrame(
					stateTime, 1);
			if (curaniframe == 2 && bshot == 0) {
				World.PlayExplosion(14, position.x, position.y);
				bshot = 1;
			}
			// A frame of -1 marks the end of the animation, which returns the enemy to waiting
			// with curdelay 200.
			if (curaniframe == -1) {
				curdelay = 200;
				waitstate();
			}
		} else if (state == 0) {
			Checkbob();
				velocity.x = -50;
				// upwardTime grows by 10 per second and flips direction after passing 10, so the 4
				// units/s drift reverses about once a second.
				upwardTime += 10.0f * deltaTime;
				if (upwardTime > 10) {
					upwardTime = 0;
					bupward = bupward ? false : true;
				}
				if (bupward)
					position.add(velocity.x * deltaTime, deltaTime * 4);
				else
					position.add(velocity.x * deltaTime, -deltaTime * 4);

				bounds.lowerLeft.set(position).sub(2.3f, 2.3f);
				// curdelay counts frames, not seconds.
				if (curdelay > 0)
					curdelay--;
				curaniframe = World.listener.getbeewait().getCurAniFrame(
						stateTime, 0);
		} else if (state == 17) {
			angle += deltaTime * 800;
			velocity.add(World.gravity.x * deltaTime, World.gravity.y
					* deltaTime);
			position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			bounds.lowerLeft.set(position).sub(2.3f, 2.3f);
			curaniframe = 0;
		}
	}
	public void Checkbob() {
		if (World.bob.state == 10 || World.bob.btrans || World.bob.bnodamage) return;

		if(OverlapTester.overlapRectangles(bounds, World.bob.bounds)) {
			// Fast run or state 18 skips the damage, but the enemy is still destroyed on contact.
			if(World.bob.bfastrun || World.bob.state == 18) {}
			else {
				World.bob.damage(attack, 1, false, 0);
			}
			World.listener.hitattackSound();
			World.HitEffect(8, position.x - 5, position.y + 1);
			die2();
			bshot = 1;
		}
	}

	public void attackstate() {
		state = 8;
		curaniframe = 0;
		stateTime = 0;
		curdelay = 0;
	}

	@Override
	public void die() {
		state = 10;
		stateTime = 0;
		velocity.x = 0;
		curaniframe = 0;

		int itemdroprate = Math.abs(World.rand.nextInt()) % 100;

		// The score and the floating number both equal totalhp.
		World.AddScore(totalhp);
		World.addNumber(1, position.x, position.y + 1, totalhp);
	}
}
