/*
 * A flying enemy that drifts left while bobbing, can dive at World.bob, and is knocked into a
 * falling spin by any hit. update() works by state: 0 is cruising flight, 8 is the dive started by
 * attackstate(), and 17 is the fall entered from damage(). Every call first checks whether the
 * bird is more than 60 units left of World.bob. In states 0 and 8 a small rectangle at the bird's
 * front is tested against World.bob's bounds, and contact hurts both sides. Attack and hit points
 * are read from the Settings monster tables at construction and scaled by World.maddpercent.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;

import java.util.List;

public class MonBird extends DynamicGameObject {
   private static final String TAG = "Mon bird";
   public static final float PLATFORM_WIDTH = 14f;
   public static final float PLATFORM_HEIGHT = 6;
   
   int type=0;
   int curframe=0;
   int round=0;
   int pathnum=0;
   int attack=15;
   float angle=0;
   int lasthp=0;
   int nid=300008;
   boolean bupward=false;
   float upwardTime=0;
   public int angleindex=0;
   
   public MonBird(int type,float x, float y,int ipathnum) {
      super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);      
      this.type=type;
      state=0;
      stateTime=0;
      angle=0;
      pathnum=ipathnum;
      speed=0.8f;
      velocity.y=0;
      velocity.x=-14;
      
      int imsiattack=0;
      int imsihp=0;
      // Linear scan of the monster tables for this bird's id. If no entry matches, both values
      // stay 0, so totalhp and curhp are 0 and damage() ignores every hit.
      for(int i=0;i<Settings.stotalmoncnt;i++)
      {
         if(nid==Settings.smonid[i])
         {
            imsiattack=Settings.smonattack[i];
            imsihp=Settings.smongetscore[i];
            break;
         }
      }            
      // Example: a table attack of 20 with maddpercent 1.5 gives (int)30.0 = 30; fractions are
      // truncated.
      attack=(int)(imsiattack*World.maddpercent);
      totalhp=(int)(imsihp*World.maddpercent);
      curhp=totalhp;
      lasthp=totalhp;      
   }
   public void Shot(List<Enemyarm1> arms)
   {
      float tx = World.bob.position.x;
      float ty = World.bob.position.y;
      
      float dx=tx-position.x;
      float dy=ty-position.y;
      // A zero distance means World.bob sits exactly on the bird, so no direction exists and
      // nothing is fired; this also avoids dividing by zero.
      double ldist=Math.sqrt((double)(dx*dx)+dy*dy);
      if(ldist!=0)
      {         
         float xdir=dx/(float)ldist;
         float ydir=dy/(float)ldist;
         // Java's % keeps the sign of the dividend, so this adds -2 to 2 to the attack.
         int amount=attack+(World.rand.nextInt()%3);
         Enemyarm1 arm = new Enemyarm1(1,position.x-3,position.y, xdir,12,amount);
         arms.add(arm);
         bshot=1;
      }
   }
   public void update(float deltaTime,List<Enemyarm1> arms) {
      stateTime+=deltaTime;
      // Checked before any state, so a bird left more than 60 units behind World.bob is removed
      // whatever it is doing.
      if(position.x-World.bob.position.x<-60)
      {
         this.die2();
      }      
      else if(state==8)
      {
         position.add(velocity.x * deltaTime, velocity.y * deltaTime);
         
         // keep the bird above the terrain height of its map grid cell
         int xpos=(int)(position.x+0.5f)*10;
         int xpos2=xpos%1024;
         int xindex=xpos/1024,curgrid;
         curgrid=xpos2/8;
         float curbottom=14;
         // The height table is chosen by how far this segment is from World.bob's current map
         // index. The same segment uses mheight1, one behind uses mprevheight, and one ahead uses
         // mheight2; any other gap keeps the flat floor of 14. Table values are divided by 10 and
         // lifted by 2.7.
         int indexdiff=World.bob.mcurmapindex-xindex;
         if(indexdiff==0) curbottom=Assets.mheight1[curgrid]/10.0f+2.7f;
         else if(indexdiff==1) curbottom=Assets.mprevheight[curgrid]/10.0f+2.7f;
         else if(indexdiff==-1) curbottom=Assets.mheight2[curgrid]/10.0f+2.7f;         
         if(position.y<curbottom)
         {
            position.y=curbottom;
         }

         // 7 and 3 are half of the 14 by 6 size, so the bounds are centred on position.
         bounds.lowerLeft.set(position).sub(7, 3);
         curaniframe = World.listener.getbirdattack().getCurAniFrame(stateTime,0);
         // Contact is only tested while bshot is 0; attackstate() does not clear it, so a bird
         // that has already shot or hit tests nothing during the dive.
         if(bshot==0 && World.bob.btrans==false)
         {  
            // Covers x-7 to x-4 and y-1 to y+3, a strip at the bird's left, leading edge.
            Rectangle imsibound = new Rectangle(position.x-7, position.y-1,3, 4);
            if(OverlapTester.overlapRectangles(World.bob.bounds,imsibound))
            {
               // While curhp is above 0, the bird's own damage() switches it to state 17, so
               // contact also ends the attack.
               damage(1,1);               
               // World.bob takes no damage while bfastrun is set or while in state 18, though the
               // bird is still knocked down.
               if(World.bob.bfastrun==false && World.bob.state!=18)                  
                  World.bob.damage(attack,1,false,0);
               World.listener.hitattackSound();
               World.HitEffect(8,position.x-7,position.y+1);
               bshot=1;
            }
         }         
      }
      else if(state==0)
      {
         velocity.x=-40;
         // upwardTime grows 10 per second and flips direction past 6, so the bird changes
         // direction about every 0.6 s and moves about 1.2 units each way at 2 units per second.
         upwardTime+=10*deltaTime;
         position.add(velocity.x * deltaTime, velocity.y * deltaTime);
         if(upwardTime>6)
         {
            upwardTime=0;
            bupward=!bupward;
         }
         if(bupward)
            position.add(0, deltaTime*2); 
         else
            position.add(0, -deltaTime*2); 
         bounds.lowerLeft.set(position).sub(7, 3);
         
         // Unlike the dive, this check ignores bshot but skips while World.bob has bnodamage.
         if(World.bob.btrans==false && World.bob.bnodamage==false)         
         {
            Rectangle imsibound = new Rectangle(position.x-7, position.y-1,3, 4);
            if(OverlapTester.overlapRectangles(World.bob.bounds,imsibound))
            {
               damage(1,1);         
               if(World.bob.bfastrun==false && World.bob.state!=18)
                  World.bob.damage(attack,1,false,0);
               World.listener.hitattackSound();
               World.HitEffect(8,position.x-7,position.y+1);
               bshot=1;
            }
         }
         // Counts down once per update call, not by elapsed time.
         if(curdelay>0) 
            curdelay-=1;         
         curaniframe = World.listener.getbirdwait().getCurAniFrame(stateTime,0);
      }   
      else if(state==17)
      {
         // Gravity bends the knocked-up velocity into a fall; the bird is removed once it drops
         // below origheight.
         velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
         angle+=300*deltaTime;         
         position.add(velocity.x * deltaTime, velocity.y * deltaTime);
         if(position.y<origheight)
            die2();
         bounds.lowerLeft.set(position).sub(7, 3);   
         curaniframe=0;
      }
      
   }   
   // any hit on a living bird scores and knocks it down
   @Override
   public void damage(int dam,int hittype) {
      if(curhp>0) {                  
         if(curhp>dam) curhp-=dam;
         else curhp=0;
         if(curhp<=0)
            curhp=0;
         // The rank bonus is truncated separately. Example: totalhp 100 with mrankadvantage 0.25
         // scores 100 + 25 = 125.
         int addscore = totalhp+(int)(World.mrankadvantage*totalhp);
         World.AddScore(addscore);
         World.addNumber(1,position.x+10,position.y+1,addscore);         
         World.listener.birddie();
         bshock = true;         
         // An upward kick of 72 that gravity in state 17 turns into an arc.
         velocity.y = 72;
         World.PlayExplosion(21,position.x,position.y+4);
         state = 17;
         curaniframe = 0;
         stateTime = 0;
      }
   }
   /**
    * Aims the dive at a point 1 unit below World.bob at speed 40. Example: dx 30, dy -40 gives
    * distance 50 and velocity (24, -32). At zero distance the previous velocity is kept.
    */
   public void attackstate()
   {
      state=8;
      curaniframe = 0;
      stateTime = 0;
      curdelay = 0;
      
      float tx = World.bob.position.x;
      float ty = World.bob.position.y-1;
      
      float dx=tx-position.x;
      float dy=ty-position.y;
      double ldist=Math.sqrt((double)(dx*dx)+dy*dy);
      if(ldist!=0)
      {         
         float xdir=dx/(float)ldist;
         float ydir=dy/(float)ldist;
         velocity.x = xdir*40;
         velocity.y = ydir*40;
      }
   }
   @Override
   public void die() {
      state = 10;
      stateTime = 0;
      velocity.x = 0;
      curaniframe = 0;
      // die() scores plain totalhp, without the rank bonus that damage() adds.
      int i=Math.abs(World.rand.nextInt())%100; 
      World.listener.birddie();      
      World.AddScore(totalhp);
      World.addNumber(1,position.x,position.y+1,totalhp);            
   }

}
