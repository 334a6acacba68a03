/*
 * Models a stationary obstacle whose constructor type code sets its box size, lookup id and
 * animation. The constructor sizes the box around (x, y), then takes attack and hit points from
 * the Settings tables by that id. Each frame, update() runs whichever behaviour the current state
 * or type selects. react() tips the obstacle over once, or squashes type 5. damage() launches it
 * into a spinning fall that ends in an explosion back at its spawn height, and die() or
 * pulverize() switch it to the fading state 10.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;

public class Building extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 9.0f;
	public static final float PLATFORM_HEIGHT = 14.0f;
    public static final float PLATFORM_VELOCITY = 2.0f;
	public static final float PLATFORM_PULVERIZE_TIME = 0.8f * 1;
	/**
	 * Type code from the constructor; update() and react() branch on it, and
	 * BurstEntity.CheckObject skips types 11 and 12.
	 */
	int type;
	/**
	 * Spin angle during the state 17 fall; type 12 reuses it as the timer for its up-down swing.
	 */
	float angle = 0.0f;
	boolean bupward = true;
	boolean bactivespring = false;
	int attack = 0;
	/**
	 * Lookup id matched against Settings.smonid to find this obstacle's attack and hit points.
	 */
	int nid = 0;
	
    public Building(int btype, float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		// Each branch sets the box size and lookup id; the totalhp set in a branch is replaced
		// after the Settings lookup below, so only that final assignment decides hit points.
		if ( btype == 1 ) {
		  bounds.height = 9.0f;
		  bounds.width = 7.0f;
		  nid = 300016;
          totalhp = (int) ( 400 * World.maddpercent );
          curhp = totalhp;		  
		}
		else if ( btype == 2 ) {
		  bounds.height = 7.6f;
		  bounds.width = 5.4f;
		  nid = 300006;
          totalhp = (int) ( 300 * World.maddpercent );
		}
		else if ( btype == 3 ) {
		  bounds.height = 8.6f;
		  bounds.width = 5.3f;
		  nid = 300009;
          totalhp = (int) ( 400 * World.maddpercent );
		}
		else if ( btype == 4 ) {
		  bounds.height = 8.6f;
		  bounds.width = 5.7f;
		  nid = 300011;
          totalhp = (int) ( 400 * World.maddpercent );
		}
		else if ( btype == 5 ) {
		  bounds.height = 8.0f;
		  bounds.width = 10.0f;
		  weight = 10;
		  nid = 300007;
          totalhp = (int) ( 400 * World.maddpercent );
		}
		else if ( btype == 6 ) {
		  bounds.height = 8.2f;
		  bounds.width = 4.0f;
		  nid = 300017;
          totalhp = (int) ( 300 * World.maddpercent );
		}
		else if ( btype == 7 ) {
		  bounds.height = 8.2f;
		  bounds.width = 7.4f;
		  remainheight = -1.0f;
		  nid = 300019;
          totalhp = (int) ( 350 * World.maddpercent );
		}
		else if ( btype == 8 ||
		          btype == 9 ||
				  btype == 10 )
		{
		  bounds.height = 8.8f;
		  bounds.width = 4.4f;
		  nid = 300003;
          totalhp = (int) ( 360 * World.maddpercent );
		  remainheight = -1.0f;
		}
		else if ( btype == 11 )
		{
		  bounds.height = 6.2f;
		  bounds.width = 10.5f;
		  nid = 300016;
		  remainheight = -5.6f;
          totalhp = (int) ( 28 * World.maddpercent );
		}
		else if ( btype == 12 )
		{
		  bounds.height = 13.0f;
		  bounds.width = 58;
		  nid = 300016;
          totalhp = (int) ( 28 * World.maddpercent );
		}
		else if ( btype == 13 )
		{
		  bounds.height = 7.4f;
		  bounds.width = 5.0f;
		  nid = 300001;
		  remainheight = 1;
          totalhp = (int) ( 300 * World.maddpercent );
		}
		else if ( btype == 14 )
		{
		  bounds.height = 6.4f;
		  bounds.width = 5.0f;
		  nid = 300001;
		  remainheight = 1;
          totalhp = (int) ( 300 * World.maddpercent );
		}
		else if ( btype == 15 ||
		          btype == 16 ) {
		  bounds.height = 7.4f;
		  bounds.width = 6.0f;
		  nid = 300014;
		  remainheight = 1;
          totalhp = (int) ( 340 * World.maddpercent );
		}
		else if ( btype == 17 ) {
		  bounds.height = 7.4f;
		  bounds.width = 5.0f;
		  nid = 300017;
		  remainheight = 1;
          totalhp = (int) ( 420 * World.maddpercent );
		}
        else {
		  bounds.height = 8.8f;
		  bounds.width = 4.4f;
		  nid = 300016;
          totalhp = (int) ( 360 * World.maddpercent );
		}
		
		int imsiattack = 0;
		int imsihp = 0;
		// Linear search for the first table entry whose id equals nid; if none matches, attack and
		// hit points both stay 0.
		for ( int ii = 0 ; ii < Settings.stotalmoncnt ; ii++ ) {
		  if ( nid == Settings.smonid[ii] ) {
		    imsiattack = Settings.smonattack[ii];
			imsihp = Settings.smongetscore[ii];
			break;
		  }
		}
		
		attack = imsiattack;
        // Example: a table score of 400 with maddpercent 1.5 gives totalhp 600; the cast drops any
        // fraction.
        totalhp = (int) ( imsihp * World.maddpercent );
		
        // Places the lower-left corner so the box is centred on (x, y) with the per-type size
        // chosen above.
        bounds.lowerLeft.x = x - bounds.width / 2;
        bounds.lowerLeft.y = y - bounds.height / 2;
		state = 0;
        stateTime = 0.0f;
		// Spawn height kept for the state 17 fall, which explodes once the obstacle drops below
		// it.
		origheight = y;
		type = btype;
		
        velocity.x = 0;
        velocity.y = 0;
    }

    private static final String TAG = "building";

    public void setupward( boolean bflag ) {
	  bupward = bflag;
	}

    public void setactivespring() {
	  bactivespring = true;
	  stateTime = 0;
	}

    int damframe;
    public void update(float deltaTime) {
        stateTime += deltaTime;
        // An obstacle more than 60 units behind World.bob is removed through die2(), but the rest
        // of this update still runs.
        if ( position.x < World.bob.position.x - 60 ) {
          die2();
		}
        // The box is recentred before any movement below, so it trails this frame's movement
        // except where a branch sets it again.
        bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
		
		if ( type == 1 ) {
		  curaniframe = World.listener.getdrumcan().getCurAniFrame( stateTime , 0 );
		}
		else if ( type == 11 ) {
		  // The spring stays on frame 0 until setactivespring() restarts stateTime; when its
		  // animation reports -1 it holds on frame 2.
		  if ( bactivespring ) {
		    curaniframe = World.listener.getspring().getCurAniFrame( stateTime , 1 );
			if ( curaniframe == -1 ) {
			  curaniframe = 2;
			}
		  }
		  else
		    curaniframe = 0;
		}
		else if ( type == 13 ) {
	      curaniframe = World.listener.getnpc1().getCurAniFrame( stateTime , 0 );
		}
		else if ( type == 14 ) {
	      curaniframe = World.listener.getnpc2().getCurAniFrame( stateTime , 0 );
		}
		
		// State 10 fades out: alpha drops one unit per second, the frame becomes -1 after 0.6 s,
		// and nothing moves or is counted.
		if ( state == 10 ) {
		  alpha -= deltaTime;
		  if ( stateTime > 0.6f )
		    curaniframe = -1;
		}
		else {
		  // State 17 is tested before type 12, so a damaged swinging obstacle falls instead of
		  // swinging.
		  if ( state == 17 ) {
		    damframe++;
		    velocity.x = 0;
		    // Spin speed falls with weight: type 5 with weight 10 turns at 400 - 100 = 300 per
		    // second.
		    angle += ( 400 - weight * 10 ) * deltaTime;
		    velocity.add( World.gravity.x * deltaTime, World.gravity.y * deltaTime );
            position.add( velocity.x * deltaTime, velocity.y * deltaTime );
            // Dropping below the spawn height ends the fall; the explosion is placed at origheight
            // rather than the current y.
            if ( position.y < origheight ) {
		      position.y -= 2;
			  World.PlayExplosion( 33 , position.x , origheight );
			  World.listener.buildingdie();
              die2();
		    }
            // The fixed 4.5 and 7.0 are half of PLATFORM_WIDTH and PLATFORM_HEIGHT, not of the
            // per-type box.
            bounds.lowerLeft.set(position).sub(4.5f, 7.0f );
		    curaniframe = 0;
		  } else if ( type == 12 ) {
            angle += deltaTime * 2.0f;
            // angle grows by 2 per second, so the direction flips about every 2 seconds, about 5
            // units each way at 2.5 units per second.
            if ( angle > 4 ) {
              angle = 0;
              bupward = bupward ? false : true;
            }
          
            if ( bupward )
             position.add( 0 , deltaTime * 2.5f );
            else
             position.add( 0 , -deltaTime * 2.5f );
            bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
          
		  } else if ( state == 19 ) {
		    position.x -= 10.0f * deltaTime;
		    bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

		    slipTime += deltaTime;
		    if ( slipTime > 0.2f )
		      state = 0;
		  }
		
		  // Counted for every obstacle outside state 10, falling and sliding ones included.
		  World.liveblddrawcnt++;
		}
    }
	
	float slipTime = 0;
	
	public void react() {
	  // breact makes the reaction happen once; type 17 returns before setting it, so it never
	  // reacts.
	  if ( breact == false ) {
	    float imsiheight;
		if ( type == 5 ) {
          // Type 5 is squashed: height halves and y drops by half the new height, e.g. 8.0 becomes
          // 4.0 and y falls by 2.0.
          bounds.height = bounds.height / 2.0f;
          position.y -= bounds.height / 2.0f;
		}
		else if ( type == 17 ) {
		  return;
		}
        else {
		  // Other types are laid on their side by swapping width and height; e.g. type 2 becomes
		  // 7.6 wide and 5.4 high and moves left by 7.6 / 2 - 1 = 2.8.
		  imsiheight = bounds.height;
		  position.x -= bounds.height / 2 - 1;
		  bounds.height = bounds.width;
          bounds.width = imsiheight;
		  state = 19;
		}
        breact = true;
	  }
	}

	public void Checkbob() {
      // bshot limits this to one bounce of bob per obstacle; bob in state 10 is ignored.
      if ( World.bob.state != 10 &&	  
           bshot == 0 &&
           OverlapTester.overlapRectangles(bounds, World.bob.bounds) ) {
		  World.bob.jump(2);
		  bshot = 1;
	  }
	}
	
	@Override
	public void damage( int damage , int mode ) {
      // Hit points are reduced and clamped at 0, but every call still awards score and starts the
      // state 17 fall; mode is not read.
      if ( curhp > 0 ) {
        curhp -= damage;
		if ( curhp <= 0 ) 
		  curhp = 0;
	  }

      // Score is totalhp plus its rank share, e.g. totalhp 400 with mrankadvantage 0.25 gives 400
      // + 100 = 500.
      int addscore = totalhp + (int) ( World.mrankadvantage * totalhp );
	  World.AddScore(addscore);
      World.addNumber(1 , position.x + 10 , position.y + 1 , addscore );
	  state = 17;
	  // nextInt() % 4 ranges from -3 to 3 in Java, so weight 10 launches upward at 51 to 57 units
	  // per second.
	  velocity.y = 64 - weight + ( World.rand.nextInt() % 4 );
	  bshock = true;
	}
	
    @Override
    public void die() {
		// Starts the state 10 fade and awards totalhp without the rank share that damage() adds.
		state = 10;
        stateTime = 0.0f;
        velocity.x = 0;
		curaniframe = 0;
	    World.listener.buildingdie();
        World.AddScore(totalhp);
        World.addNumber(1 , position.x + 10 , position.y + 1 , totalhp );
    }
    
    /**
     * Same fade as die(), but without score, floating number or listener call.
     */
    public void pulverize( ) {
		state = 10;
        stateTime = 0.0f;
        velocity.x = 0;
    }
}
