/*
 * An enemy that drifts left at 12 units per second while bobbing up and down, and is knocked into
 * a capped spin and fall by any hit. update() works by state: 0 drifts, 8 fires one projectile
 * through Shot() and waits 200 updates once its animation ends, 17 falls under gravity, and 10
 * fades out. update() itself never starts state 8; attackstate() must be called from elsewhere.
 * The off-range removal is checked before any state.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class MonEvcar extends DynamicGameObject {
   private static final String TAG = "Monster";
   public static final float PLATFORM_WIDTH = 10;
   public static final float PLATFORM_HEIGHT = 7;
   
   int type=0;
   int curframe=0;
   int round=0;
   int pathnum=0;
   int attack=15;
   float angle=0;
   int lasthp=0;
   int nid=300022;
   float upwardTime=0;
   boolean bupward=true;
   public int angleindex=0;   
   
   public MonEvcar(int type,float x, float y,int ipathnum) {
      super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);      
      this.type=type;
      state=0;
      stateTime=0;
      angle=0;
      pathnum=ipathnum;
      speed=0.8f;      
      int imsiattack=0;
      int imsihp=0;
      // With no matching id, attack and totalhp stay 0, so damage() never reacts.
      for(int i=0;i<Settings.stotalmoncnt;i++)
      {
         if(nid==Settings.smonid[i])
         {
            imsiattack=Settings.smonattack[i];
            imsihp=Settings.smongetscore[i];
            break;
         }
      }            
      velocity.y=0;
      velocity.x=-12;
      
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
      double ldist=Math.sqrt((double)(dx*dx)+dy*dy);
      if(ldist!=0)
      {         
         float xdir=dx/(float)ldist;
         float ydir=dy/(float)ldist;
         // The random part is -2 to 2.
         int amount=attack+(World.rand.nextInt()%3);
         Enemyarm1 arm = new Enemyarm1(1,position.x-3,position.y, xdir,12,amount);
         arms.add(arm);
         bshot=1;
      }
   }
   
   public void update(float deltaTime,List<Enemyarm1> arms, Paths path) {      
      stateTime+=deltaTime;
      if(position.x-World.bob.position.x<-60)
      {
         this.die2();
      }      
      else if(state==8)
      {
         // Fires only on the first animation frame, and only once, because bshot is set; bshot is
         // not cleared by attackstate() here.
         if(curaniframe==0 && bshot==0)
         {
            Shot(arms);
            bshot=1;         
         }
         curaniframe = World.listener.getkobtwait().getCurAniFrame(stateTime,1);
         if(curaniframe==-1)
         {
            // The 200 is counted in update calls, since state 0 subtracts 1 per call.
            curdelay=200;
            waitstate();
         }
      }
      else if(state==0)
      {
         if(curdelay>0) curdelay-=1;         
         // drift left while bobbing up and down
         upwardTime+=10*deltaTime;
         // Flips about every 0.6 s, giving 0.6 units up and then 0.6 units down at 1 unit per
         // second.
         if(upwardTime>6)
         {
            upwardTime=0;         
            bupward=(bupward==true)?false:true;
         }
         if(bupward)
         {
            position.add(velocity.x*deltaTime,1*deltaTime);
         }   
         else
         {
            position.add(velocity.x*deltaTime,-1*deltaTime);
         }
         // 5 and 3.5 are half of the 10 by 7 size, so the bounds are centred.
         bounds.lowerLeft.set(position).sub(5, 3.5f);
         curaniframe = World.listener.getevcareffect().getCurAniFrame(stateTime,0);
      }
      else if(state==17)
      {
         angle+=600*deltaTime;
         // The tilt stops at 180 instead of spinning on.
         if(angle>180)
            angle=180;
         velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
         position.add(velocity.x * deltaTime, velocity.y * deltaTime);
         // The fall ends half a height (3.5) below origheight.
         if(position.y<origheight-3.5f)
         {
            alpha=1;
            position.y-=1;
            World.PlayExplosion(33,position.x,origheight);
            World.listener.mechdie();
            die2();            
         }
         bounds.lowerLeft.set(position).sub(5, 3.5f);
         curaniframe=0;
      }   
      else if(state==10)
      {
         alpha-=deltaTime;
         // After 0.6 s in state 10 the frame is set to -1.
         if(stateTime>0.6f) 
            curaniframe = -1;
      }
   }   
   public void attackstate()
   {
      state=8;
      curaniframe = 0;
      stateTime = 0;
      curdelay = 0;
   }
   // any hit on a living car scores and knocks it down
   @Override
   public void damage(int dam,int hittype) {
      if(curhp>0) {                  
         if(curhp>dam) curhp-=dam;
         else curhp=0;
         if(curhp<=0)
            curhp=0;
         // A knock-down scores plain totalhp with no rank bonus. stateTime is not reset, so state
         // 17 starts with the old time.
         World.AddScore(totalhp);
         World.addNumber(1,position.x+10,position.y+1,totalhp);                     
         bshock = true;         
         // An upward kick of 62 that gravity turns into a falling arc.
         velocity.y = 62;
         state = 17;
      }
   }
   
   @Override
   public void die() {
      state = 10;
      stateTime = 0;
      velocity.x = 0;
      curaniframe = 0;
      int i=Math.abs(World.rand.nextInt())%100; 
      World.listener.mondie5();
   
      World.AddScore(totalhp);
      World.addNumber(1,position.x,position.y+1,totalhp);
   }
}
