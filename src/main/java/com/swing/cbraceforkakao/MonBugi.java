/*
 * A ground enemy that stays in place, waits, and strikes World.bob in melee when it comes within
 * 20 units to its left. update() works by state: 0 waits out curdelay and then may call
 * attackstate(); 8 plays the attack and tests one hit on its third frame; 17 spins and falls until
 * it drops below its spawn height; 10 fades out. The off-range removal is checked before any
 * state, and bounds are re-placed after the state work on each in-range call. Stats come from the
 * Settings monster tables, scaled by World.maddpercent.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import java.util.List;

public class MonBugi extends DynamicGameObject {
   private static final String TAG = "Monster";
   public static final float PLATFORM_WIDTH = 5;
   public static final float PLATFORM_HEIGHT = 6.8f;
   
   int type=0;
   int curframe=0;
   int round=0;
   int pathnum=0;   
   int curstep=0;
   int attack=26;
   int damframe=0;
   float angle=0;
   int lasthp=0;
   int nid=300024;
   public int angleindex=2;
   public final Vector2 imsiposition;

   public MonBugi(int type,float x, float y,int ipathnum) {
      super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);      
      this.type=type;
      state=0;
      stateTime=0;
      angle=0;
      pathnum=ipathnum;
      speed=1.4f;
      // Remembers the spawn height; the state 17 fall ends when the monster drops below it.
      origheight=y;
      remainheight=0;
      velocity.y=-speed;
      velocity.x=0;
      
      int imsiattack=0;
      int imsihp=0;
      // If the id is missing from the tables, attack and totalhp stay 0.
      for(int i=0;i<Settings.stotalmoncnt;i++)
      {
         if(nid==Settings.smonid[i])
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
      // An offset that is rotated in place each frame while state 17 spins.
      imsiposition=new Vector2(0,5);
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
         // -2 to 2 is added, since % keeps the sign of nextInt().
         int amount=attack+(World.rand.nextInt()%3);
         Enemyarm1 arm = new Enemyarm1(6,position.x-3,position.y+1, xdir,ydir,amount);
         arms.add(arm);
         bshot=1;
      }
   }
   public void update(float deltaTime,List<Enemyarm1> arms, Paths path) {
      
      stateTime+=deltaTime;
      // A positive dx means World.bob is to the left; below -60 it is far behind, and the monster
      // is removed.
      float dx=position.x-World.bob.position.x;
      if(dx<-60)
      {
         this.die2();
      }
      else 
      {
         if(state==8)
         {
            // melee hit is checked on the third attack frame
            if(curaniframe==2 && bshot==0)
            {
               // Covers x-4 to x-1 and y-2 to y+3 in front of the monster.
               Rectangle imsibound = new Rectangle(position.x-4, position.y+1-3,3, 5);
               if(OverlapTester.overlapRectangles(World.bob.bounds,imsibound))   
               {         
                  damage(1,1);
                  World.listener.hitattackSound();
                  // The random part is 0 to snearrand-1; Settings.snearrand must be nonzero or the
                  // modulo throws.
                  int dam=attack+Math.abs(World.rand.nextInt()%Settings.snearrand);
                  World.bob.damage(dam,3,false,64);
                  World.HitEffect(8, position.x-2, position.y);
                  bshot = 1;
               }
            }                     
            // A frame of -1 is treated as the end of the attack animation. The monster then waits
            // 3 seconds, because state 0 subtracts deltaTime from curdelay.
            curaniframe = World.listener.getbugiattack().getCurAniFrame(stateTime,1);
            if(curaniframe==-1)
            {
               curdelay=3;
               waitstate();
            }
         }
         else if(state==0)
         {
            if(curdelay>0)
            {
               curdelay-=deltaTime;               
               curaniframe = World.listener.getbugiwait().getCurAniFrame(stateTime,0);
            }
            else
            {
               // lasthp is refreshed only once curdelay has run out.
               lasthp=curhp;
               // Attacks only while World.bob is 0 to 20 units to the left and btrans is off.
               if((dx<20 && dx>0) && World.bob.btrans==false)
               {
                  attackstate();
               }
               else
               {               
                  curaniframe = World.listener.getbugiwait().getCurAniFrame(stateTime,0);
               }
            }
         }
         else if(state==10)
         {
            // alpha drops by 1 per second after death.
            alpha-=deltaTime;
            curaniframe = World.listener.getbugidie().getCurAniFrame(stateTime,1);
         }
         else if(state==17)
         {  damframe++;
            velocity.x=0;
            angle+=600*deltaTime;
            // Rotates imsiposition by the running angle each frame, so the turns build on one
            // another.
            imsiposition.rotate(angle);
            velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
            position.add(velocity.x * deltaTime, velocity.y * deltaTime);
            // Landing puts alpha back to 1, nudges the monster down by 1, and plays the explosion
            // at the spawn height before die2().
            if(position.y<origheight)
            {
               alpha=1;
               position.y-=1;
               World.PlayExplosion(33,position.x,origheight);
               World.listener.mondie5();
               die2();            
            }
            curaniframe=0;
         }
         // The offsets centre the bounds vertically but shift them 1 unit right. With width 5,
         // lowerLeft.x is position.x - 1.5.
         bounds.lowerLeft.set(position).sub(bounds.width/2-1, bounds.height/2);
      }   
   }
   public void react()
   {
      // Works only once: the breact flag prevents halving the height again.
      if(breact==false)
      {
         bounds.height=bounds.height/2;
         position.y-=0.7;
         breact=true;
      }
   }
   public void backstate()
   {
      // update() has no branch for state 11, so the monster only keeps its off-range check and
      // bounds update there.
      state= 11;
      curaniframe = 0;
      stateTime = 0;
      curstep=0;
   }
   public void attackstate()
   {
      state=8;
      curaniframe = 0;
      stateTime = 0;
      curdelay = 0;
      // Clearing bshot lets each new attack land one hit.
      bshot = 0;   
   }
   @Override
   public void waitstate()
   {
      state=0;
      curaniframe = 0;
      stateTime = 0;
   }
   @Override
   public void die2() {
      // Unlike die(), this ends the monster with no score or sound and also stops vertical
      // movement.
      state = 10;
      stateTime = 0;
      velocity.x = 0;
      velocity.y = 0;
      curaniframe = 0;      
   }
   @Override
   public void die() {
      state = 10;
      stateTime = 0;
      velocity.x = 0;
      curaniframe = 0;
      int i=Math.abs(World.rand.nextInt())%100; 
      World.listener.mondie5();
      
      // Scores totalhp and shows the number at the monster.
      World.AddScore(totalhp);
      World.addNumber(1,position.x,position.y+1,totalhp);
   }
}
