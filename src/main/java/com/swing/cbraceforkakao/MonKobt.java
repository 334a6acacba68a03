/*
 * An enemy whose type picks both its stats and its behaviour. Type 1 stays in place, type 2 flies
 * left at 62 units per second, and type 3 blinks by fading alpha. update() first handles the
 * type-specific motion or blinking. It then works by state: 0 checks World.bob's distance and,
 * once curdelay is 0, calls attackstate(); 8 fires one projectile through Shot() and sets a
 * 200-update cooldown; 17 falls; 10 plays the ending animation. Shot() chooses the projectile kind
 * and launch from the type.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;

import java.util.List;

public class MonKobt extends DynamicGameObject {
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
   int nid=0;
   int effectframe=0;
   float effectTime=0;
   boolean bupward=false;
   public int angleindex=0;   
   
   public MonKobt(int type,float x, float y,int ipathnum) {
      super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);      
      this.type=type;
      state=0;
      stateTime=0;
      // each type reads its stats from a different monster id
      if(type==1) nid=300023;
      else if(type==2) nid=300002;
      else nid=300015;
      int imsiattack=0;
      int imsihp=0;
      // If nid is not in the tables, attack and hit points stay 0.
      for(int i=0;i<Settings.stotalmoncnt;i++)
      {
         if(nid==Settings.smonid[i])
         {
            imsiattack=Settings.smonattack[i];
            imsihp=Settings.smongetscore[i];
            break;
         }
      }
      angle=0;
      pathnum=ipathnum;      
      speed=0.8f;
      velocity.y=-speed;
      velocity.x=0;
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
         // The random part is -2 to 2.
         int amount=attack+(World.rand.nextInt()%3);
         int bombtype=1;
         float ydir=12;
         float xdiff=3;
         float ydiff=0;
         // Types 1 and 2 launch 3 units to the left with a ydir of 12. Type 3 uses kind 5, dropped
         // straight down with xdir 0 and ydir -60, from 20 units below.
         if(type==2) bombtype=4;
         else if(type==3)
         {
            bombtype=5;
            ydir=-60;
            xdir=0;xdiff=0;ydiff=20;
         }
         Enemyarm1 arm = new Enemyarm1(bombtype,position.x-xdiff,position.y-ydiff, xdir,ydir,amount);
         arms.add(arm);
         bshot=1;
      }
   }
   public void update(float deltaTime,List<Enemyarm1> arms, Paths path) {      
      stateTime+=deltaTime;
      float dx=position.x-World.bob.position.x;
      if(dx<-60)
      {
         this.die2();
      }      
      else 
      {         
         if(type==2)
         {//비행기
            effectTime+=deltaTime;
            // The effect animation has its own clock, so it keeps running through state changes
            // that reset stateTime.
            effectframe = World.listener.getairplaneeffect().getCurAniFrame(effectTime,0);                        
            velocity.x=-62;
            position.add(velocity.x*deltaTime,0);
            // Type 2 updates its bounds here, because its state 0 branch does not.
            bounds.lowerLeft.set(position).sub(5, 3.5f);
         }
         else if(type==3)
         {
            // blink by fading alpha in and out
            if(bupward)
            {
               alpha+=30*deltaTime;
               // alpha rises or falls 30 per second, so each ramp between 0 and 0.8 takes about
               // 0.027 s.
               if(alpha>0.8f)
               {
                  alpha=0.8f;
                  bupward=false;
               }
            }
            else
            {
               alpha-=30*deltaTime;
               if(alpha<0)
               {
                  alpha=0;
                  bupward=true;
               }
            }   
         }
         if(state==8)
         {
            // The shot goes on the first attack frame and only once, because bshot stays 1.
            if(curaniframe==0 && bshot==0)
            {
               Shot(arms);
               bshot=1;         
            }
            curaniframe = World.listener.getkobtwait().getCurAniFrame(stateTime,1);
            if(curaniframe==-1)
            {
               // The cooldown is counted in update calls, one per call in state 0.
               curdelay=200;
               waitstate();
            }
         }
         else if(state==0)
         {
            if(curdelay>0) curdelay-=1;
            if(type==1)
            {
               // dx > 0 means World.bob is to the left. Types 1 and 3 react within 58 units and
               // type 2 within 68, and only after the cooldown and while btrans is off.
               if((dx<58 && dx>0) && curdelay==0 && World.bob.btrans==false)
               {
                  attackstate();
               }
               else
                  curaniframe = World.listener.getkobtwait().getCurAniFrame(stateTime,0);
               bounds.lowerLeft.set(position).sub(5, 3.5f);
            }
            else if(type==2)
            {
               // Type 2 sets no wait animation frame here.
               if((dx<68 && dx>0) && curdelay==0 && World.bob.btrans==false)
               {
                  attackstate();
               }
            }
            else
            {
               if((dx<58 && dx>0) && curdelay==0 && World.bob.btrans==false)
               {
                  attackstate();
               }
               else
                  curaniframe = World.listener.getufowait().getCurAniFrame(stateTime,0);
               bounds.lowerLeft.set(position).sub(5, 3.5f);
            }                    
         }
         else if(state==17)
         {
            // State 17 is never set in this class; it is entered from outside and falls until it
            // drops below origheight.
            velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
                     
            angle+=50*deltaTime;         
            position.add(velocity.x * deltaTime, velocity.y * deltaTime);
            if(position.y<origheight)
               die2();
            bounds.lowerLeft.set(position).sub(5, 3.5f);      
            curaniframe=0;
         }
         else if(state==10)
         {
            curaniframe = World.listener.getkobtwait().getCurAniFrame(stateTime,1);
         }   
      }
   }
   public void attackstate()
   {
      state=8;
      curaniframe = 0;
      stateTime = 0;
      curdelay = 0;
   }
   @Override
   public void die() {
      // Unlike the other monsters, die() here adds no score.
      state = 10;
      stateTime = 0;
      velocity.x = 0;
      curaniframe = 0;
      int i=Math.abs(World.rand.nextInt())%100; 
      World.listener.mondie5();
   }   
}
