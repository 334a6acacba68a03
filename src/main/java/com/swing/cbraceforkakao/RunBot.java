/*
 * Drives one computer-controlled racer along a scrolling height-map track and a list of buildings,
 * measured against the player object World.bob. Each frame update() moves the racer according to
 * its integer state, then matches it to the terrain height under it, checks building contacts, and
 * records when it and bob pass each other. The state-changing methods (run, jump, jumpmore,
 * setfalling, busteron, damage, die) reset the animation timers and set the launch velocity that
 * update() then integrates under World.gravity. A paused phase (mbtempstop) follows a knock-down
 * and leads into an automatic boost. Terrain heights come from three Assets arrays chosen by
 * comparing the racer's map segment with bob's.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;

/**
 * States used here: 0 wait, 1 run, 14 jump, 15 fall, 16 boost, 17 knocked down, 20 spinning down,
 * 10 dead; 8 is tested but not set in this class.
 */
public class RunBot extends DynamicGameObject {

	public static final float PLATFORM_WIDTH = 8;
	public static final float PLATFORM_HEIGHT = 8;
	boolean bspringjump = false;
	private static final String TAG = "Runbot";
	int type;
	float	angle;
	int curframe = 0;
	/**
	 * Separate 8x8 box used only for building overlap; update() moves it to the new position
	 * before CheckObject, while bounds is moved afterwards.
	 */
	public Rectangle imsibounds;
	/**
	 * Snapshot taken at the start of update() so a frame can be undone when the racer is more than
	 * one map segment away from bob.
	 */
	float prevx,prevy,prevvelx,prevvely;
	/**
	 * Standing height on a building top, written by CheckObject when it returns 1.
	 */
	float curcollisonheight;
	public RunBot (int curtype, float x, float y,int fastframenum) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		type=curtype;
		state = 0;
		stateTime = 0;
		angle = 0;
		speed = 6;
		imsibounds = new Rectangle(x -4,y-4,8,8);
		this.velocity.y = 0;	
		this.velocity.x = 0;
		// Hit points scale with World.maddpercent from a base of 26.
		totalhp = (int)((float)26*World.maddpercent);
		curhp = totalhp;
		nextfastframe = fastframenum;
		// Java's remainder keeps the sign, so this is a whole number from -2 to 2, added to the
		// running speed to spread racers apart.
		randomvalue = World.rand.nextInt()%3;
		if(curtype==0)
			correcty = 1.6f;
	}

	@Override
	public void waitstate() {
		state = 0;
		curaniframe = 0;
		stateTime = 0;	
	}
	
	public void run() {
		state = 1;
		stateTime = 0;
		curaniframe = 0;
		this.velocity.y = -30.0f;
		roundcount=0;
	}
	
	public void heal() {
		state = 5;
		curaniframe = 0;
		stateTime = 0;	
	}
	
	float range = 8;
	/**
	 * Ceiling for the boost, chosen from World's high-flag heights in busteron().
	 */
	float mcurylimit = 0;
	/**
	 * 0 until jumpmore() has used the single extra boost of the current jump.
	 */
	int roundcount=0;
	float mbusterangle = (float)0;
	/**
	 * mbaseheight is the height a jump, fall or boost started from; mcurbottom is the terrain
	 * surface height under the racer.
	 */
	float mbaseheight = (float)0,mcurbottom=(float)0;
	int mcurmapindex=0;
	/**
	 * Starts full; spent by boosting and refilled by CheckBusterpower.
	 */
	float busterpower = (float)World.bustertotalpower;
	float busterframe = 0;
	float stormTime = 0;
	float upwardTime = 0;
	/**
	 * True during the pause after a knock-down comes to rest; lasts one second of mtempstopframe.
	 */
	boolean mbtempstop=false;
	float mtempstopframe=0;
	/**
	 * These track knock-down sliding: the last terrain cell visited, its height, and how many
	 * cells in a row were nearly level.
	 */
	float mprevpeakheight=0;
	int mfirstdamagexindex=-1;	
	int mprevdamagexindex=-1	;
	int mflatcount = 0;
	int mcurgrid=0;
	/**
	 * Refills 30 power units per second up to World.bustertotalpower; it can overshoot the total
	 * by one frame's worth.
	 */
	public void CheckBusterpower(float deltaTime) {
		if(busterpower<World.bustertotalpower) {
			busterpower+=30*deltaTime;
		}
	}
	int nextfastframe = 0;
	int fasttick=0;
	float drawratio = 1;
	/**
	 * While positive, the run state uses a fixed speed of 52 instead of the stage's speed table.
	 */
	int firsttick = (int)Settings.sstagenpcstartspeedtick[World.mcurstagecntindex];
	float correcty = 0;
	/**
	 * Order per frame: timers, snapshot, movement for the current state, then (outside the pause)
	 * terrain and building contact, then the overtaking checks against bob.
	 */
	public void update(float deltaTime, Paths path) {
		stateTime += deltaTime;
		// In game state 2 a racer more than 40 units behind bob is frozen, only its stateTime
		// advancing.
		if((World.mgamestate==2)&&((this.position.x-World.bob.position.x)<-40)) return;
		
		prevx = this.position.x;
		prevy = this.position.y;
		prevvelx = this.velocity.x;
		prevvely = this.velocity.y;
		
		// The pause skips all terrain matching and overtaking checks below, using the last
		// computed mcurbottom.
		if(mbtempstop) {
			mtempstopframe+=deltaTime;
			if(mtempstopframe>=1.0f) {
				mbtempstop = false;
				if(state==0) {
					this.run();
				}
			}
			else if((mtempstopframe>=0.3f)&&(state!=10)&&(state!=16)){
				busteron();
			}
			stateTime+=deltaTime;
			velocity.x = 0;

			// Boost physics during the pause; unlike normal boosting it adds gravity, keeps zero
			// forward speed, and rises for 0.8 s instead of 0.6 s.
			if(state==16) {
				dasheffectframe = Assets.busterexp.getCurAniFrame(dasheffectTime,0);
				dasheffectTime+=deltaTime;
				effectframe = Assets.windeffect.getCurAniFrame(effectTime,0);
				effectTime+=deltaTime;
				this.curaniframe = World.listener.getrunnpcbuster(type).getCurAniFrame(stateTime, 0);	
				velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);
				busterframe+=deltaTime;
				if(mbusterangle>-30) {
					mbusterangle -=50.0f*deltaTime;
				}
				if(busterframe<0.8f) {
					if(velocity.y<54)
						velocity.y = 54;
				} else {
					velocity.y  = 0;
				}
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				
					if(position.y>mcurylimit) {
						position.y = mcurylimit;
					}


				this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);

		
			}
			else {
				// Any other state is forced to knocked down while paused.
				state = 17;
				this.curaniframe = World.listener.getrunnpcdown(type).getCurAniFrame(stateTime, 0);	
				if(this.blandfall) {
					velocity.x = 0;
					if(mbtempstop==false) {
						mbtempstop=true;
						mtempstopframe=0;
						busterpower = World.bustertotalpower;
					}
					curaniframe = World.listener.getrunnpcdown(type).Getkeyframelength()-1;
				}else
					velocity.x = -18;
	
				// Falls to the terrain height and clamps there so it never sinks below the
				// surface.
				if(position.y>mcurbottom) {
					velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);
					position.add(velocity.x * deltaTime, velocity.y * deltaTime);
					if(position.y<mcurbottom) {
						position.y=mcurbottom;
					}
					this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
				}
				else {
					position.y = mcurbottom;
					this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
				}
			
			}
		
		} else {
			// Running: horizontal speed comes from the stage tables, vertical speed is reset to
			// -20 each frame so the racer stays pressed onto the ground check below.
			if(state==1) {
				
				this.curaniframe = World.listener.getrunnpcrun(type).getCurAniFrame(stateTime, 0);	
				if(firsttick>0)
					velocity.x = 52.0f;
				else if(bfast)
					velocity.x = (float)(32.0f) * Settings.sstagenpcmaxspeed[World.mcurstagecntindex]+randomvalue;
				else
					velocity.x = (float)(32.0f) * Settings.sstagenpcminspeed[World.mcurstagecntindex]+randomvalue;
				velocity.y = -20.0f;
				velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				// An obstacle within the next four terrain cells makes the racer jump or boost.
				if(IsThereBlock()) {
					int randint;
					// Ahead of bob the remainder 0 to 3 gives a one-in-four boost chance; behind
					// bob 0 to 1 gives one in two, so trailing racers boost more often.
					if(position.x>World.bob.position.x)
						randint = Math.abs(World.rand.nextInt()%4);// random choice for buster	
					else
						randint = Math.abs(World.rand.nextInt()%2);// random choice for buster	
					
					if(randint==0) {
						// A boost also needs more than 90% of full power; otherwise the racer
						// jumps.
						if(this.busterpower>World.bustertotalpower*0.9f)
							busteron();
						else
							jump(1);
					}
					else
						jump(1);
					
				}
	
			}
			else if(state==15) {
				this.curaniframe = World.listener.getrunnpcfall(type).getCurAniFrame(stateTime, 0);	
				velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				// The extra jump is only allowed after the fall animation passes frame 3.
				if(curaniframe>3) {
					if(IsThereBlock()) {
						jumpmore();
					}
				}
			}
			else if(state==16) {
				// Boosting: fixed forward speed 44, with 30 power drained per second on top of the
				// 50 taken by busteron().
				dasheffectframe = Assets.busterexp.getCurAniFrame(dasheffectTime,0);
				dasheffectTime+=deltaTime;
				effectframe = Assets.windeffect.getCurAniFrame(effectTime,0);
				effectTime+=deltaTime;
				this.curaniframe = World.listener.getrunnpcbuster(type).getCurAniFrame(stateTime, 0);	
				busterframe+=deltaTime;
				velocity.x = 44;
				busterpower -= 30*deltaTime;
				if(mbusterangle>-30) {
					mbusterangle -=50.0f*deltaTime;
				}
				float temph=(float)0;
				temph = position.y-mbaseheight;
				// Climbs at least 54 units per second for 0.6 s, then holds level.
				if(busterframe<0.6f) {
					if(velocity.y<54)
						velocity.y = 54;
				} else {
					velocity.y  = 0;
				}

				// Empty power ends the boost in a fall with vertical speed zeroed, and schedules
				// the next fast phase 0 to 59 frames plus the stage period after
				// World.updateframe.
				if(busterpower<0) {
					busterpower = 0;
					setfalling(true,mbaseheight);
					nextfastframe = (int)World.updateframe+Math.abs(World.rand.nextInt()%60)+(int)Settings.sstagenpcfastspeedperiod[World.mcurstagecntindex];
				}
				else if(busterpower<25) {
					velocity.y = -8;
				}
				
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				// stormTime counts distance travelled, so the trail effect below appears every 4
				// units of travel.
				stormTime+=velocity.x*deltaTime;
					if(position.y>mcurylimit) {
						position.y = mcurylimit;
					}
				// After 0.2 s the racer bobs at 2 units per second, reversing direction every 0.6
				// s (upwardTime rises 10 per second and flips past 6).
				if(busterframe>0.2f) {// bob up and down
					upwardTime+=10*deltaTime;
					if(upwardTime>6.0f) {
						upwardTime = 0;
						bupward = !bupward;
					}
					if(bupward) {
						position.add(0, 2* deltaTime);
					}
					else {
						position.add(0, -2* deltaTime);
					}

				}	
				if(stormTime>4.0f) {
					if((position.x<World.bob.position.x+(float)70)&&(position.x>World.bob.position.x-(float)20))
						World.MakeRunnpcEffect(20,position.x-6.0f,position.y-2.0f);
					stormTime = 0;
				}
				
			}
			else if(state==14) {
				// Mode 0 loops the animation; in mode 1 a result of -1 is treated as the end of
				// the jump animation, which turns the jump into a fall keeping its current speed.
				if((roundcount>0)&&(velocity.y>0))
					curaniframe = World.listener.getrunnpcjump(type).getCurAniFrame(stateTime, 0);	
				else {
					curaniframe = World.listener.getrunnpcjump(type).getCurAniFrame(stateTime, 1);	
					if(curaniframe==-1) {
						this.setfalling(false, mbaseheight);
					}
				}
		
				velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				// With the extra jump used, descending forces frame 5 or later and the angle spins
				// at 1800 degrees per second until it stops just past -360.
				if(roundcount>0) {
					if((velocity.y<0)&&(curaniframe<5)){
						curaniframe = 5;
					}
					// buster angle
					if(mbusterangle>-360) {
						mbusterangle -=1800.0f*deltaTime;
						if(mbusterangle<=-360) {
							mbusterangle = -360.1f;
						}
					}
				}
				else
					mbusterangle = (float)0;
				
			}	
			else if(state==0) { 
				// Waiting only animates; the return skips terrain and overtaking checks.
				this.curaniframe = World.listener.getrunnpcwait(type).getCurAniFrame(stateTime, 0);	
				float temph=(float)0;
				temph = World.bob.position.y-position.y;
				return;
			}
			else if(state==17) { 
				this.curaniframe = World.listener.getrunnpcdown(type).getCurAniFrame(stateTime, 0);	
				// Knocked down: once it has come to rest the racer stops, holds the last down
				// frame and starts the pause with power refilled; until then it slides back at 20
				// units per second under gravity.
				if(this.blandfall) {
					velocity.x = 0;
					if(mbtempstop==false) {
						mbtempstop=true;
						mtempstopframe=0;
						busterpower = World.bustertotalpower;
					}
					curaniframe = World.listener.getrunnpcdown(type).Getkeyframelength()-1;
				}else {
					velocity.x = (float)-20;
					velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);	
				}
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			}
			else if(state==20) { 
				// Spins at 400 degrees per second until a landing sets blandfall, then plays the
				// down animation once and resumes running.
				if(blandfall==false) {
					this.curaniframe = World.listener.getrunnpcdown(type).getCurAniFrame(stateTime, 0);	
					angle+=400.0f*deltaTime;
				}
				else {
					this.curaniframe = World.listener.getrunnpcdown(type).getCurAniFrame(stateTime, 1);	
					angle = 0;
					if(curaniframe==-1)
						this.run();
				}
			}
			else if(state==10) { 
				// Dead: the down animation plays once and then holds its current frame.
				this.curaniframe = World.listener.getrunnpcdown(type).getCurAniFrame(stateTime, 1);	
				if(curaniframe==-1) {
					this.curaniframe = World.listener.getrunnpcdown(type).GetCurFrame();	
				}
			}
			float dx =(float) (position.x - World.bob.position.x);
			
			// Racers more than 100 behind or 150 ahead of bob are parked at height 40 with no
			// terrain checks, and knocked-down ones are put back to running.
			if((dx<-100.f)||(dx>(float)150)) {
				position.y = (float)40;
				mbtempstop = false;
				if((state==17)||(state==20)) this.run();
				this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
			} else {
				imsibounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
	
				// Normal states use the full ground and building checks; knocked-down and dead
				// states use the branch further down.
				if((state!=10)&&(state!=17)) {
					
					if(state!=16) {
						CheckBusterpower(deltaTime);
					}
					
					// Each map segment is 1024 tenths of a unit split into 128 cells of 8 tenths.
					// Example: x 130.3 rounds to 130, giving 1300 tenths, segment 1, offset 276,
					// cell 34.
					int xpos=0,xpos2=0;
					int xindex=0;
					xpos = (int)(position.x+(float)0.5);
					xpos = xpos*10;
					xpos2 = xpos%(1280-256);
					xindex = (int)(xpos/(1280-256));	
					mcurgrid = (int)((float)xpos2/8);
					// 0 means bob's current segment (mheight1), 1 the one behind (mprevheight), -1
					// the one ahead (mheight2).
					int indexdiff=World.bob.mcurmapindex-xindex;
	
					if(indexdiff==0) {
						mcurbottom = (float)Assets.mheight1[mcurgrid];
						mcurbottom = mcurbottom/10;
						mcurbottom+=(float)4.7;
					}
					else if(indexdiff==1) {
						mcurbottom = (float)Assets.mprevheight[mcurgrid];
						mcurbottom = mcurbottom/10;
						mcurbottom+=(float)4.7;
					}
					else if(indexdiff==-1) {
						mcurbottom = (float)Assets.mheight2[mcurgrid];
						mcurbottom = mcurbottom/10;
						mcurbottom+=(float)4.7;
					}
					else {
						// Outside those three segments no height data is used, so the whole
						// frame's movement is undone.
						this.position.x  = this.prevx;
						this.position.y  = this.prevy;
						this.velocity.x  = this.prevvelx;
						this.velocity.y  = this.prevvely;
						return;
					}
					int ret = CheckObject();
	
					// Result 1 is a landing on a building top: jumps (only once descending) and
					// falls become running, and a spinning racer counts as landed with part of its
					// animation skipped.
					if(ret==1) {
						if((this.state==14)&&(this.velocity.y<0)) {
							this.run();
							position.y = curcollisonheight;
						}
						else if((this.state==15)) {
							this.run();
							position.y = curcollisonheight;
						}
						else if(this.state==1) {	
							position.y = curcollisonheight;
						}
						else if(this.state==20) {
							if(blandfall==false) {
								blandfall=true;
								this.stateTime = (float)0.5;
							}
							position.y = curcollisonheight;
						}
					}
					else if(ret==2) {	// one hit die
						World.HitEffect(6, position.x,position.y);
						this.damage(90,1,false,velocity.y);
					}
					else if(ret==3) {	// one hit die and fly
						World.HitEffect(6, position.x,position.y);
						this.damage(100,1,true,velocity.y);
					}
					else {
	
						// diff is how far the surface lies above the racer.
						float diff =(float) (mcurbottom-position.y);				
						// A surface more than 3 above the racer or a height under 3 counts as a
						// crash, knocking the racer down.
						if((diff>(float)3)||(mcurbottom<(float)3)) {
							damage(100,1,true,velocity.y);
							position.y=mcurbottom;
						}
						else if(position.y<=mcurbottom) {
							if((this.state!=1)&&(state!=8)) {
								if(((state==15)||(state==14))&&(position.x<(World.bob.position.x+(float)70))&&(position.x>(World.bob.position.x-(float)20))) {
									World.MakeRunnpcEffect(1, position.x,position.y-(float)4);
								}
								if(state== 14) {
									if(velocity.y<0)
										this.run();
								}
								else
									this.run();
							}
							
							position.y = mcurbottom;
						}
						else if((diff<(float)-2)&&(state==1)) {
							setfalling(true,position.y);
						}
					}
					
					this.bounds.lowerLeft.set(position).sub(4, 4);
				}
				else {
					// Knocked-down tracking: each newly entered cell whose height is within 2.2 of
					// the previous one adds to a flat count, and more than two such cells in a row
					// bring the racer to rest.
					if((state!=10)&&(state!=20)){
						int xpos=0,xpos2=0;
						int xindex=0,hindex=0;
						xpos = (int)(position.x+(float)0.5);
						xpos = xpos*10;
						xpos2 = xpos%(1280-256);
						xindex = (int)(xpos/(1280-256));	
						hindex = (int)((float)xpos2/8);
						int indexdiff=World.bob.mcurmapindex-xindex;
						if(indexdiff==0) {
							if(hindex<=127) {
								mcurbottom = (float)Assets.mheight1[hindex];
								mcurbottom = mcurbottom/10;
								mcurbottom+=(float)4.7;
							}	
						}
						else if(indexdiff==1) {
							if(hindex<=127) {
							mcurbottom = (float)Assets.mprevheight[hindex];
							mcurbottom = mcurbottom/10;
							mcurbottom+=(float)4.7;
							}	
						}
						else if(indexdiff==-1) {
							if(hindex<=127) {
							mcurbottom = (float)Assets.mheight2[hindex];
							mcurbottom = mcurbottom/10;
							mcurbottom+=(float)4.7;
							}
						}
						if(mprevdamagexindex!=(hindex)) {
							if(Math.abs((float)mprevpeakheight-(float)mcurbottom)<(float)2.2) {
								if(mflatcount>2) {
									blandfall=true;
								}	
								else {
									mflatcount++;
									if((position.x<(World.bob.position.x+(float)70))&&(position.x>(World.bob.position.x-(float)20)))
										World.MakeRunnpcEffect(1, position.x,position.y-(float)4);
								}
							}else
								mflatcount = 0;
							if(position.y<mcurbottom) {
								position. y = (float)mcurbottom;
							}
							mprevdamagexindex = hindex;	
							mprevpeakheight = mcurbottom;

						}
						else if(position.y<mcurbottom) {
							position. y = (float)mcurbottom;
							blandfall = true;
						}
						this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
					}
					else {
						// Dead or spinning racers fall onto the last known surface height, with a
						// landing effect and sound only near bob.
						if((position.y>mcurbottom)) {
							velocity.add(World.gravity.x*deltaTime, World.gravity.y * deltaTime);
							position.add(velocity.x * deltaTime, velocity.y * deltaTime);
							this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
							if(position.y<mcurbottom) {
								position.y =mcurbottom;
								if((position.x<(float)(World.bob.position.x+(float)70))&&(position.x>(float)(World.bob.position.x-(float)20))) {
									World.MakeRunnpcEffect(1, position.x,position.y-(float)4);
									World.listener.landingSound();
								}
							}
						}
						this.bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
					}
					
				}
				// Compares last frame's positions: a racer that was ahead of bob sets
				// World.bshowbar when under 10 units ahead, and falling behind bob shows bob's
				// rank and plays the pass sound.
				if(this.prevx>World.bob.prevx) {
					if((this.prevx-World.bob.prevx)<10) {
						World.bshowbar = true;
					}
					
					if(position.x<World.bob.position.x) {
						World.bob.showranktime=(float)2;
						World.listener.surpassSound();
						if(World.mcontsurpass>99)
							World.mcontsurpass=99;
					}
				}
				else if(this.prevx<World.bob.prevx) {
					if(position.x>World.bob.position.x) {
						World.mcontsurpass = 0;
						World.bob.showranktime=(float)2;
					}
				}	
				
			}
		   

		}

		
	}
	/**
	 * Walks World.buildings from last to first and returns on the first matching overlap: 1 for
	 * standing on top (within 1.4 of its top), 3 for hitting it from below while rising faster
	 * than 1, or for hitting it from the left side; 0 when nothing overlaps.
	 */
	public int CheckObject() {
		int result = 0;

		for(int index = World.buildings.size()-1;index>-1;index--){
			Building bd =  World.buildings.get(index);
			if((bd.type == 12)&&(bd.state!=10)&&(bd.bshock==false)){
				if(OverlapTester.overlapRectangles(imsibounds, bd.bounds)) {
					if(bd.type==11) { // spring
						jump(2);
						bd.setactivespring();
						return result;
					}
					
					float bobbottom=(float)imsibounds.lowerLeft.y;
					float buildingtop=(float)bd.bounds.lowerLeft.y+bd.bounds.height;
					if(Math.abs((float)bobbottom-(float)buildingtop)<(float)1.4) {
						if((this.state==14)&&((this.velocity.y>1))) {
							return 3;
						}
						else {
							// Standing height puts the box's centre half its height above the
							// building top.
							curcollisonheight = buildingtop+(float)imsibounds.height/2;
						}
						if((state!=1)&&(position.x<(World.bob.position.x+(float)70))&&(position.x>(World.bob.position.x-(float)20))) {
							World.MakeRunnpcEffect(1, position.x,position.y-(float)4);
						}
						
						return 1;
					}else {
						if(position.x<bd.position.x)
							return 3; 
					}
				}
				else if((state==1)&&(bd.type!=11)&&(bd.type==12)){
				}
			}
		}
		
		return result;			 	
	}
	/**
	 * Looks four cells ahead of the current cell and returns true at the first cell whose height
	 * is under 3 or changes by more than 2.2 from the cell before it; otherwise false, including
	 * when the racer is outside bob's three segments.
	 */
	public boolean IsThereBlock() {
		float prevheight=(float)0;
		boolean block = false;
		int xpos=0,xpos2=0;
		int xindex=0,hindex=0;
		xpos = (int)(position.x+(float)0.5);
		xpos = xpos*10;
		xpos2 = xpos%(1280-256);
		xindex = (int)(xpos/(1280-256));	
		hindex = (int)((float)xpos2/8);
		int indexdiff=World.bob.mcurmapindex-xindex;
		
		if(indexdiff==0) {
			// Capping the cell at 126 keeps hindex+i-127 from going negative once the scan crosses
			// into the next segment.
			if(hindex>126) hindex = 126;
			prevheight = (float)Assets.mheight1[hindex];
			prevheight = prevheight/10;
			prevheight+=(float)5;
		}
		else if(indexdiff==-1) {
			if(hindex>126) hindex = 126;
			prevheight = (float)Assets.mheight2[hindex];
			prevheight = prevheight/10;
			prevheight+=(float)5;
		}
		else if(indexdiff==1) {
			if(hindex>126) hindex = 126;
			prevheight = (float)Assets.mprevheight[hindex];
			prevheight = prevheight/10;
			prevheight+=(float)5;
		}
		else
			return false;
		
		
		float mh = (float)0;
		
		// Each cell is compared with the one before it, not with the start, so a gentle slope
		// never triggers.
		for(int i=1;i<5;i++) {
			if((hindex+i)>126) {
				if(indexdiff==0) {
					mh = (float)Assets.mheight2[hindex+i-127];
					mh/=10;
				}
				else if(indexdiff==-1) {
					// Ahead of the last segment there is no data, so the scan treats it as level.
					mh =(float)prevheight;
				}
				else {
					mh = (float)Assets.mheight1[hindex+i-127];
					mh/=10;
				}
			}
			else {
				if(indexdiff==0) {
					mh = (float)Assets.mheight1[hindex+i];
					mh/=10;
				}
				else if(indexdiff==-1) {
					mh = (float)Assets.mheight2[hindex+i];
					mh/=10;
				}
				else {
					mh = (float)Assets.mprevheight[hindex+i];
					mh/=10;
				}
			}
			if(mh<3) return true;
			else  {
				mh+=(float)5;
				float diff = (float)mh-(float)prevheight;
				if((diff>2.2)||(diff<-2.2)) {
					return true;
				}	
				else
					prevheight = (float)mh;
			}
		}
		return block;
	}
	boolean blandfall = false;
	boolean bupward = false;
	boolean mblandblock = false;
	boolean bfast = false;
	int effectframe = 0;
	int dasheffectframe = 0;
	float effectTime = 0;
	float dasheffectTime = 0;
	float randomvalue = 0;
	
	/**
	 * Knocks the racer down with vertical speed yvec and a backward slide, and seeds the flat-cell
	 * tracking from the current cell and surface height.
	 */
	public void damage(int dam,int flag,boolean blandblock,float yvec) {
		
		blandfall= false;
		this.state = 17;
		this.stateTime=(float)0;
		curaniframe = 0;
		this.velocity.y = yvec;
		position.x-=(float)1;
		velocity.x = -20;
		mprevdamagexindex=mcurgrid;
		mfirstdamagexindex=mcurgrid	;
		mprevpeakheight=mcurbottom;
		mblandblock=blandblock;
		mflatcount=0;
	}
	/**
	 * Starts a boost costing 50 power with an upward speed of 84; the base height is only updated
	 * when starting from running or state 8.
	 */
	public void busteron() {
		if((this.state==1)||(this.state==8))
			mbaseheight = position.y;
		// Racers up to 40 past the first high flag use its height as the ceiling; those further on
		// use the second.
		if(position.x<=(World.mhighflagx1+(float)40))
			mcurylimit = World.mhighflagy1;
		else
			mcurylimit = World.mhighflagy2;
		mbusterangle = -10;
		state = 16;
		busterpower -= 50;
		this.stateTime=(float)0;
		busterframe = 0;
		this.curaniframe = 0;
		

		effectTime = 0;
		effectframe = 0;		
		dasheffectframe = 0;
		dasheffectTime = 0;
		if((position.x<(float)(World.bob.position.x+(float)70))&&(position.x>(float)(World.bob.position.x-(float)20)))			
			World.listener.busterSound();
		this.velocity.y = (float)84;
	}
	/**
	 * Gives one extra upward speed of 40 per jump; later calls do nothing until a new jump or run
	 * resets roundcount.
	 */
	public void jumpmore() {
		if(roundcount!=1) {
			velocity.y = (float)40;
			roundcount=1;
			curaniframe = 0;
			mbusterangle = (float)0;
			World.listener.jump2Sound();
			World.PlayExplosion(24, position.x,  position.y);
		}

	}
	/**
	 * Flag 2 is a spring jump at 82 units per second, any other flag a normal jump at 72; the
	 * racer starts 2 units above where it stood.
	 */
	public void jump(int flag) {
		state = 14;
		stateTime=(float)0;
		this.curaniframe = 0;
		if((position.x<(float)(World.bob.position.x+(float)70))&&(position.x>(float)(World.bob.position.x-(float)20)))
		World.listener.jumpSound();
		mbaseheight = position.y;
		roundcount=0;
		mbusterangle = (float)0;
		if(flag ==2) {
			bspringjump = true;
			this.velocity.y = (float)82;
		}
		else {
			this.velocity.y = (float)72;
			bspringjump = false;
		}
		this.position.y+=(float)2;
	}
	
	/**
	 * With setspeed false the current vertical speed is kept, so a jump that ends its animation
	 * keeps rising or falling.
	 */
	public void setfalling(boolean setspeed,float height) {
		state = 15;
		stateTime=(float)0;
		this.curaniframe = 0;
		mbaseheight = height;
		if(setspeed)
			this.velocity.y = (float)0;
	}
	/**
	 * Stops horizontal motion; update() then drops the racer onto the surface and plays the down
	 * animation once.
	 */
	@Override
	public void die() {
		state = 10;
		stateTime = 0;
		velocity.x =0;
		curaniframe = 0;
		int runmsg = (int)(Math.abs((int)(World.rand.nextInt()))%100);
	}
}
