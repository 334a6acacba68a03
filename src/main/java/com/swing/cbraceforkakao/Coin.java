/*
 * Models a pickup that bobs or pulses in place and, once attracted, flies to World.bob with rising
 * speed. update runs once per frame and reads World.bob directly. State 10, set by die() or by
 * falling more than 40 units behind the player, marks the coin as finished.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.Vector2;

public class Coin extends DynamicGameObject {
    public static final float COIN_WIDTH = 4.0f;
    public static final float COIN_HEIGHT = 4.0f;
    public static final int COIN_SCORE = 10;


    private static final String TAG = "Coin";

    int type = 0;
    int lifetime = 0;
    float amount = 0.0f;
    float msize = 0.8f;
    float upwardtime = 0.0f;
    boolean bupward = true;

    public final Vector2 imsiposition = new Vector2(0.0f, 5.0f);

    float angle = 0.0f;

    /**
     * The time argument overwrites the zero just stored in stateTime; speed 10 is only a starting
     * value, which the homing branch raises.
     */
    public Coin(int curtype, float curamount, float x, float y, float time) {
        super(x, y, COIN_WIDTH, COIN_HEIGHT);
        state = 0;
        stateTime = 0.0f;
        stateTime = time;
        type = curtype;
        amount = curamount;
        speed = 10.0f;
    }

    public void setsize(float size){
        msize = size;
    }

    @Override
    public void gototarget(DynamicGameObject obj){

        // 3: following bob
        state = 3;
        target = obj;

        targetx = obj.position.x;
        targety = obj.position.y;
        SetDirection(targetx, targety);
    }

    public void update(float deltaTime) {

        stateTime+=deltaTime;

        // While homing, speed grows by 100 per second, so it reaches 60 after 0.5 s. The coin
        // snaps onto the player when within 2 units on both axes, or once its x falls behind the
        // player's x.
        if (state == 3) {
            float targetx = World.bob.position.x;
            float targety = World.bob.position.y;

            speed += 100.0f*deltaTime;
            SetDirection(targetx, targety);

            float changex = velocity.x*deltaTime;
            float changey = velocity.y*deltaTime;
            position.add(changex, changey);
            if(angle < 90.0f) angle+=50.0f*deltaTime;

            if(Math.max(Math.abs(targetx - position.x), Math.abs(targety - position.y))<=2.0f
                    || position.x < targetx){
                position.x = targetx;
                position.y = targety;
            }


            // Bounds are 4 wide and 4 high, so subtracting 2 centres them on position.
            bounds.lowerLeft.set(position).sub(2.0f, 2.0f);

        }
        else if(type != 0 && type != -1 && type != -2){
            // Types other than 0, -1 and -2 bob vertically at 10 units per second, switching
            // direction each time angle, climbing 70 per second, passes 6 (about every 0.09 s).
            angle += 70.0f * deltaTime;

            if(angle > 6.0f) {
                angle = 0.0f;
                bupward = bupward?false:true;
            }


            if(bupward) position.add(0.0f, 10.0f*deltaTime);
            else position.add(0.0f, -10.0f*deltaTime);
            bounds.lowerLeft.set(position).sub(2.0f, 2.0f);
        }
        else {

            // Types 0, -1 and -2 pulse msize instead, switching after upwardtime passes 10 (about
            // 0.14 s). While either of the player's first two ability ticks is positive and the
            // coin lies within 50 units ahead, it starts homing.
            upwardtime += 70.0f*deltaTime;
            if(upwardtime > 10.0f){
                upwardtime = 0.0f;
                bupward = bupward?false:true;
            }

            if(bupward) msize+=1.0f*deltaTime;
            else msize-=1.0f*deltaTime;

            if((World.bob.abilitytick[1]>0 || World.bob.abilitytick[0]>0)
                    && position.x > World.bob.position.x
                    && position.x < World.bob.position.x + 50.0f){

                gototarget(World.bob);

            }

        }

        if (position.x < World.bob.position.x - 40.0f) {
            state = 10;
        }

    }

    @Override
    public void die() {
        state = 10;
        stateTime = 0.0f;
        velocity.x = 0.0f;
    }

}
