/*
 * A short-lived effect or blast whose mtype picks its animation, movement and what it can hit.
 * update() sets the frame for the type and moves some types. It lets some types hit World.bob
 * through Checkbob() and others hit monsters and buildings through CheckObject(). It then advances
 * stateTime, recentres the box and calls die() when the animation returns -1 or the effect falls
 * 40 units behind bob. Both hit checks set a flag, bshot on the effect or bshock on the target,
 * and skip anything already flagged.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;

public class BurstEntity extends DynamicGameObject {

	public static final int STATE_LIVE = 1;
	public static final int STATE_DIE = 0;
    public static final float COIN_WIDTH = 16.5f;
    public static final float COIN_HEIGHT = 8;
	
	public BurstEntity( int value , float x, float y, float factorx , float factory , char damageflag ) {
        super(x, y, factorx , factory);
		stateTime = 0;
		state = STATE_LIVE;
		mtype = value;
		nodamage = damageflag;
		// nextInt() % 3 ranges from -2 to 2, so with maddpercent 1.0 attack is 42 to 46.
		int delpower = World.rand.nextInt() % 3;
		attack = (int)( ( 44 ) * World.maddpercent );
		attack += delpower;

		velocity.x = 0;
		// Most types overwrite velocity.y before moving or never move by it.
		velocity.y = 15;
		
		// Type 14 uses a fixed 6.4 square instead of the size passed in.
		if ( mtype == 14 ) {
		  bounds.height = 6.4f;
		  bounds.width = 6.4f;
		}
	}

	int mtype = 0;
	int attack = 24;
    int shotnum = 0;
	char nodamage = '\0';
	float lifetime = 0;
	float upwardtime = 0;
	
	boolean bupward = true;
	boolean bright = true;
	
	int subtype = 0;
	
    public void update(float factor) {
	  if ( mtype == 0 ) {
        curaniframe = Assets.busterexp.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 1 ) {
        curaniframe = Assets.dustexp2.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 2 ) {
        curaniframe = Assets.dropexplosion.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 3 ) {
        curaniframe = Assets.bigstarexplosion.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 4 ) {
        curaniframe = Assets.expfire.getCurAniFrame( stateTime , 1 );
  	    Checkbob();
	  }
	  else if ( mtype == 5 ) {
        curaniframe = Assets.iceexplosion.getCurAniFrame( stateTime , 1 );
		// The ice effect holds frame 3 instead of ending, so it is removed only by falling 40
		// units behind bob.
		if ( curaniframe == -1 )
		  curaniframe = 3;
 	    Checkbob();
	  }
	  else if ( mtype == 6 ) {
        curaniframe = Assets.hammerexplosion.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 7 ) {
        curaniframe = Assets.bobhitexp.getCurAniFrame( stateTime , 0 );
	  }
	  else if ( mtype == 8 ) {
        curaniframe = Assets.hitexplosion.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 9 ) {
        curaniframe = Assets.passeffect.getCurAniFrame( stateTime , 1 );
        // Drifts with bob at 1/1.6 of his horizontal speed while rising 3 units per second.
        position.add( ( World.bob.velocity.x * factor ) / 1.6f , 3 * factor );		
	  }
	  else if ( mtype == 10 ) {
	    velocity.y = 0;
        curaniframe = Assets.stormeffect.getCurAniFrame( stateTime , 0 );
        // Sweeps forward at 54 units per second; velocity.y is zeroed first, so it stays level.
        position.add( 54 * factor , velocity.y * factor );
        CheckObject();
	  }
	  else if ( mtype == 11 ) {
        curaniframe = Assets.trajecteffect.getCurAniFrame( stateTime , 1 );
        CheckObject();
	  }
	  else if ( mtype == 12 ) {
        curaniframe = Assets.cannonexplosion.getCurAniFrame( stateTime , 1 );
        Checkbob();
	  }
	  else if ( mtype == 13 ) {
        curaniframe = Assets.lightning.getCurAniFrame( stateTime , 0 );
	  }
	  else if ( mtype == 14 ) {
        curaniframe = Assets.poisonexp.getCurAniFrame( stateTime , 0 );
  	    Checkbob();
	  }
	  else if ( mtype == 15 ) {
        curaniframe = Assets.scattereffect.getCurAniFrame( stateTime , 1 );
  	    Checkbob();
	  }
	  else if ( mtype == 16 ) {
        curaniframe = Assets.ufobombexp.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 17 ) {
        // Has no animation and ends by time: lifetime gains 60 per second and passes 30 after
        // about half a second.
        lifetime += 60 * factor;
		if ( lifetime > 30 ) {
		  die();
		}
	  }
	  else if ( mtype == 18 ) {
	    // velocity.x is zeroed just before use, so this type stays in place.
	    velocity.x = 0;
        position.add( velocity.x * factor , 0 );
	  }
	  else if ( mtype == 20 ) {
        curaniframe = Assets.crasheffect.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 21 ) {
	    velocity.y = 40;
        curaniframe = Assets.birdexp.getCurAniFrame( stateTime , 1 );
        position.add( 0 , velocity.y * factor );		
	  }
	  else if ( mtype == 22 ) {
	    velocity.y = 10;
        curaniframe = Assets.itemgetexp.getCurAniFrame( stateTime , 1 );
        position.add( 0 , velocity.y * factor );		
	  }
	  else if ( mtype == 23 ) {
        curaniframe = Assets.gunexp.getCurAniFrame( stateTime , 1 );
        CheckObject();
	  }
	  else if ( mtype == 24 ) {
        curaniframe = Assets.jumpwhirlexp.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 26 ) {
	    velocity.y = 20;
        curaniframe = Assets.healexp.getCurAniFrame( stateTime , 1 );
        position.add( 0 , velocity.y * factor );		
	  }
	  else if ( mtype == 27 ) {		
        // upwardtime gains 70 per second, so the vertical direction flips about every 0.14 s,
        // giving a 30 units per second zigzag.
        upwardtime += 70 * factor;
		if ( upwardtime > 10 ) {
		  upwardtime = 0;
          bupward = bupward ? false : true;
		} 
		
		if ( bupward )
		  velocity.y = 30;
		else
		  velocity.y = -30;
		
	    // Runs 40 units per second faster than bob and dies after 3 seconds of lifetime or once 60
	    // units ahead of him.
	    velocity.x = World.bob.velocity.x + 40;
        curaniframe = Assets.madbombexp.getCurAniFrame( stateTime , 0 );
		
        position.add( velocity.x * factor , velocity.y * factor );

		lifetime += factor;
        World.checkObjectDist();
        if ( lifetime > 3 || position.x > World.bob.position.x + 60 ) {
		  die();
		}
	  }
	  else if ( mtype == 28 ) {
        curaniframe = Assets.jumpeffect.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 29 ) {
        curaniframe = Assets.uforesulteffect.getCurAniFrame( stateTime , 0 );
  	    Checkbob();
	  }
	  else if ( mtype == 30 || mtype == 31 ) {
        curaniframe = Assets.cannonshot.getCurAniFrame( stateTime , 1 );
	  }
	  else if ( mtype == 32 ) {
        curaniframe = Assets.cannonexplosion2.getCurAniFrame( stateTime , 1 );
        CheckObject();
	  }
	  else if ( mtype == 33 ) {
        curaniframe = Assets.dustexp.getCurAniFrame( stateTime , 1 );
	  }
		
	  // stateTime advances after the frame is chosen, so the first frame is read at time 0.
	  stateTime += factor;
      bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
	  
	  // Type 10 ends only once it is 70 units ahead of bob, not by its animation or by falling
	  // behind.
	  if ( mtype == 10 ) {
		if ( position.x > World.bob.position.x + 70 )
		  die();
	  }
	  else if ( mtype == 11 ) {
		if ( curaniframe == -1 || 
		     position.x < World.bob.position.x - 40 )
		  die();
	  }
	  else if ( mtype == 14 ) {
		if ( curaniframe == -1 || 
		     position.x < World.bob.position.x - 40 )
		  die();
	  }
	  else {
		// All other types end on an animation result of -1 or 40 units behind bob; types 17 and 27
		// may call die() twice in one frame, which only sets the state again.
		if ( curaniframe == -1 || 
		     position.x < World.bob.position.x - 40 )
		  die();
	  }
    }
	
	private static final String TAG = "burst";

    /**
     * Each overlapping monster or building that is neither in state 10 nor already flagged bshock
     * takes damage(10, 2) and is flagged, so later checks by this or any other effect skip it.
     */
    public void CheckObject() {
	  int len,i;
      // check monster
      len = World.montenders.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonTender monster = World.montenders.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }
	  
      len = World.monbugis.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonBugi monster = World.monbugis.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }
	  
      len = World.monlcrudes.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonLcrude monster = World.monlcrudes.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monkt1s.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonKt1 monster = World.monkt1s.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monkt3s.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonKt3 monster = World.monkt3s.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monnerburis.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonNerburi monster = World.monnerburis.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }
	  	  
      len = World.monworms.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonWorm monster = World.monworms.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monsdrills.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonSdrill monster = World.monsdrills.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monevcars.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonEvcar monster = World.monevcars.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monbees.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonBee monster = World.monbees.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      len = World.monbirds.size();
      for ( i = 0 ; i < len ; i++ ) {
        MonBird monster = World.monbirds.get( i );
        if ( monster.state != 10 && 
             monster.bshock == false &&
             OverlapTester.overlapRectangles(bounds, monster.bounds) ) {
          monster.damage( 10 , 2 );
	      monster.bshock = true;
		}
	  }

      for ( i = World.buildings.size() - 1 ; i > -1  ; i-- ) {
        Building bd = World.buildings.get(i);
        // Buildings of types 11 and 12 are never hit here; for the rest, Building.damage awards
        // score and starts the fall even when hit points are already 0.
        if ( bd.state != 10 &&
             bd.bshock == false && 
             bd.type != 11 &&
             bd.type != 12 && 
             OverlapTester.overlapRectangles(bounds, bd.bounds) ) {
		  bd.damage( 10 , 2 );
	      bd.bshock = true;
		}
	  }
	}

	public void Checkbob() {
      // bshot lets one effect reach bob only once; bob in state 10 is ignored.
      if ( World.bob.state != 10 &&	  
           bshot == 0 &&
           OverlapTester.overlapRectangles(bounds, World.bob.bounds) ) {
		  // The ice type makes bob slip, unless he is in state 17 or 20, and deals no damage.
		  if ( mtype == 5 ) {
		    if ( World.bob.state != 17 &&
			     World.bob.state != 20 ) 
              World.bob.setSlip();
		  }
          else {
		    // Damage is sbombdamage plus 0 to sfarrand - 1, e.g. 20 and 10 give 20 to 29; sfarrand
		    // must not be 0, since % by zero throws ArithmeticException.
		    int dam = Settings.sbombdamage + Math.abs( World.rand.nextInt() % Settings.sfarrand );
            World.bob.damage( dam , 2 , false , 50.0f );
		  }
		  bshot = 1;
	  }
	}	
	
    @Override
    public void die() {
        // Only sets the state to STATE_DIE; nothing is removed from any list here.
        state = STATE_DIE;
    }
	
}
