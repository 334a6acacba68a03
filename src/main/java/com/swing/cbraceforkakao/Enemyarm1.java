/*
 * Models an enemy projectile whose integer type picks its speed when constructed and, during
 * update, its motion, animation and what ends it: the ground, the player, buildings, monsters, or
 * reaching a point given to settarget. State 1 means in flight, and each update call advances one
 * frame using shared World lists, the player, gravity and the stage speed ratio. In any other
 * state update only counts frames and calls burst on the second. CheckObject serves types above 10
 * by scanning every monster list and the buildings for an overlap.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;

public class Enemyarm1 extends DynamicGameObject {
    public static final float BULLET_WIDTH = 2.0f;
    public static final float BULLET_HEIGHT = 2.0f;

    public static final int BOB_STATE_HIT = 2;

    public static final int BULLET_STATE_MOVE = 0;
    public static final int BULLET_STATE_BURST = 11;


    private static final String TAG = "enemyarm1";

    int dieframe = 0;
    int type = 0;
    int attack = 30;
    int lifetime = 0;

    float ycurb = 0;

    double totaldist = 0;

    public Enemyarm1(int itype, float x, float y, float xv, float yv, int iattack) {
        super(x, y, BULLET_WIDTH, BULLET_HEIGHT);
        state = 1;
        type = itype;
        stateTime = 0.0f;

        // Type 0 heads the chain below, so it keeps speed 60 with both velocity components
        // scaled and never reaches the final else.
        if(itype == 0){
            speed = 60.0f;
            velocity.x = speed*xv;
            velocity.y = speed*yv;
        }
        else if(itype == 6 || itype == 7){
            // Types 6 and 7 scale only the x component by speed; yv is used directly as the
            // vertical velocity.
            speed = 48.0f;
            velocity.x = speed*xv;
            velocity.y = yv;
        }
        else if(itype == 11){
            speed = 96.0f;
            velocity.x = speed*xv;
            velocity.y = speed*yv;
        }
        else if(itype == 12){
            speed = 200.0f;
            velocity.x = speed*xv;
            velocity.y = speed*yv;
        }
        else if(itype == 13){
            speed = 180.0f;
            velocity.x = speed*xv;
            velocity.y = speed*yv;
        }
        else {
            // Other types get 36 plus nextInt()%3, which in Java lies between -2 and 2, so speed
            // is 34 to 38. As with 6 and 7, yv is used unscaled.
            speed = 36+ World.rand.nextInt()%3;
            velocity.x = speed * xv;
            velocity.y = yv;
        }
        attack = iattack;

    }

    /**
     * Records the aim point and the straight-line distance to it, e.g. 50 from (0,0) to (30,40).
     * Types above 10 compare their remaining distance with half of totaldist, so this must run
     * before their first update or totaldist stays 0.
     */
    public void settarget(float tx, float ty){
        targetx = tx;
        targety = ty;

        float changex = targetx-position.x;
        float changey = targety-position.y;

        totaldist = Math.sqrt((double) (changex*changex) + changey*changey);

    }

    public void update(float deltaTime) {


        // State 1 is flight; every other state, including burst's 11, drops to the frame counter
        // at the end.
        if (state == 1) {
            // Types 0 and above 10 fly straight. Movement is scaled by the current stage's attack
            // speed ratio, so with a ratio of 1.5 a velocity.x of 60 covers 90 units per second.
            if(type == 0 || type > 10) {
                position.add(velocity.x * deltaTime* Settings.sstageattackspeedratio[World.mcurstagecntindex],
                        velocity.y * deltaTime* Settings.sstageattackspeedratio[World.mcurstagecntindex]);
                if(type == 13)
                    curaniframe = Assets.cannonbullet.getCurAniFrame(stateTime, 0);
            }
            else {
                // Type 5 never moves. Types 6 and 7 travel straight, and the rest have
                // World.gravity added to velocity each frame before moving.
                if(type != 5) {
                    if(type == 6 || type == 7) {
                        position.add(velocity.x * deltaTime* Settings.sstageattackspeedratio[World.mcurstagecntindex],
                                velocity.y * deltaTime* Settings.sstageattackspeedratio[World.mcurstagecntindex]);
                    }
                    else {
                        velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
                        position.add(velocity.x * deltaTime* Settings.sstageattackspeedratio[World.mcurstagecntindex],
                                velocity.y * deltaTime* Settings.sstageattackspeedratio[World.mcurstagecntindex]);
                    }
                }

                if(type == 2)
                    curaniframe = Assets.turncock.getCurAniFrame(stateTime, 0);
                else if(type == 4)
                    curaniframe = Assets.airbomb.getCurAniFrame(stateTime, 0);
                else if(type == 5)
                    curaniframe = Assets.ufobeam.getCurAniFrame(stateTime, 1);
                else if(type == 6)
                    curaniframe = Assets.axattack.getCurAniFrame(stateTime, 0);
                else if(type == 7)
                    curaniframe = Assets.caneattack.getCurAniFrame(stateTime, 0);
            }

            // Centres bounds on position so every overlap test below uses this frame's location.
            bounds.lowerLeft.set(position).sub(bounds.width / 2.0f, bounds.height / 2.0f);


            // Type 0 checks buildings newest-first, skipping destroyed (state 10), shocked or type
            // 11 ones, and tests the player only if no building was hit. burst only changes state,
            // so the rest of this update call still runs.
            if(type == 0) {
                boolean bexist = false;
                int objcnt = World.buildings.size();
                for (int i = objcnt - 1; i > -1; i--) {
                    Building obj = World.buildings.get(i);
                    if (obj.state == 10 || obj.bshock || obj.type == 11)
                        continue;

                    if (OverlapTester.overlapRectangles(bounds, obj.bounds)) {
                        burst();
                        World.PlayExplosion(12, position.x, position.y);
                        World.listener.bomb2Sound();
                        bexist = true;
                        break;
                    }
                }

                if (!bexist) {
                    Rectangle bombbox = new Rectangle(position.x - 4.0f, position.y + 1.0f - 3.0f, 4.0f, 5.0f);

                    if (OverlapTester.overlapRectangles(World.bob.bounds, bounds)) {
                        burst();
                        // No damage reaches a player in state 18, fast-running, or flagged
                        // no-damage. The amount is sbombdamage plus abs(nextInt() % snearrand),
                        // which lies between sbombdamage and sbombdamage + snearrand - 1.
                        if (World.bob.state != 18 && !World.bob.bfastrun && !World.bob.bnodamage) {
                            int dam = Settings.sbombdamage+Math.abs(World.rand.nextInt()% Settings.snearrand);
                            World.bob.damage(dam, 1, true, 0.0f);
                        }

                        World.PlayExplosion(12, position.x, position.y);
                        World.listener.bomb2Sound();
                    }
                }
            }
            else if(type == 6 || type == 7){
                // Types 6 and 7 only check the player, and on a hit they burst without sound or
                // explosion.
                Rectangle bombbox = new Rectangle(position.x - 4.0f, position.y + 1.0f - 3.0f, 4.0f, 4.0f);

                if (OverlapTester.overlapRectangles(World.bob.bounds, bounds)) {
                    burst();
                    if (World.bob.state != 18 && !World.bob.bfastrun && !World.bob.bnodamage) {
                        int dam = Settings.sbombdamage + Math.abs(World.rand.nextInt() % Settings.snearrand);
                        World.bob.damage(dam, 1, true, 0.0f);
                    }
                }
            }

            if (type > 10) {
                float changex = targetx - position.x;
                float changey = targety - position.y;

                // vp is 1.2 times this frame's travel, so a shell within one step of its target
                // counts as arrived instead of overshooting. For example, a speed of 96 at 0.016 s
                // gives vp of about 1.84.
                float vp = velocity.len() * deltaTime*1.2f;
                double ldist = Math.sqrt((double) (changex*changex) + changey*changey);

                // CheckObject runs every frame for all types above 10, whichever branch below uses
                // the result.
                boolean bret = CheckObject();

                // Type 11 raises ycurb by 30 per second while more than half of totaldist remains,
                // then lowers it. It ends on arrival or on any hit, exploding at its own x but at
                // the target's y.
                if(type == 11){


                    if(ldist<totaldist/2){
                        ycurb -=30.0f*deltaTime;
                    }
                    else {
                        ycurb += 30.0f*deltaTime;
                    }
                    if(ldist <= vp || bret){
                        World.PlayExplosion(11, position.x, targety);
                        World.listener.bombSound();
                        die();
                    }
                }
                else if(type == 12){
                    // Type 12 has no arrival test and ends only when CheckObject reports a hit.
                    if(bret) {
                        World.PlayExplosion(23, position.x, targety);
                        World.listener.bombSound();
                        die();
                    }
                }
                else if(type == 13){
                    // Type 13 follows type 11's pattern with a slower ycurb change of 6 per second
                    // and explosion 32.
                    if(ldist<totaldist/2){
                        ycurb -=6.0f*deltaTime;
                    }
                    else {
                        ycurb += 6.0f*deltaTime;
                    }
                    if(ldist <= vp || bret) {
                        World.PlayExplosion(32, position.x, targety);
                        World.listener.bombSound();
                        die();
                    }
                }

            }
            else if(type == 5){
                // Type 5 is dropped silently once more than 60 units behind the player. Otherwise,
                // when its ufobeam frame comes back as -1, it plays explosion 16 and three
                // explosion 29s at x-3, x and x+3, each set on that spot's ground height.
                if(position.x - World.bob.position.x < -60
                        ){
                    burst();
                }
                else if(curaniframe == -1) {
                    float y = World.GetHeight(position.x, 0.0f);
                    World.PlayExplosion(16, position.x, 3.0f+y);
                    World.listener.bomb2Sound();
                    World.PlayExplosion(29, position.x, 2.0f+y);
                    y = World.GetHeight(position.x-3.0f, 0.0f);
                    World.PlayExplosion(29, position.x-3.0f, 2.0f+y);
                    y = World.GetHeight(position.x+3.0f, 0.0f);
                    World.PlayExplosion(29, position.x+3.0f, 2.0f+y);

                    die();
                }
            }
            else {

                // The remaining types are dropped when more than 60 units behind the player, or
                // burst at or below the ground height at their x. Types 6 and 7 burst silently;
                // the rest play a sound plus an explosion chosen by type, type 2 only where the
                // ground is above 3, and types without a case get sound alone.
                if(position.x - World.bob.position.x < -60
                        ){
                    burst();
                }
                else {
                    float y = World.GetHeight(position.x, 0.0f);
                    if (position.y <= y) {
                        if (type == 6 || type == 7) {
                            burst();
                        } else {
                            burst();
                            World.listener.bomb2Sound();
                            if (type == 0)
                                World.PlayExplosion(12, position.x, y);
                            else if (type == 4)
                                World.PlayExplosion(15, position.x, y);
                            else if (type == 1)
                                World.PlayExplosion(5, position.x, y);
                            else if (type == 2) {
                                if (y > 3.0f)
                                    World.PlayExplosion(4, position.x, 1.7f + y);

                            }


                        }
                    }
                }
            }
        }
        else {

            // Outside state 1, dieframe counts update calls and burst runs on the second one,
            // resetting stateTime to 0 a single time.
            dieframe++;
            if(dieframe == 2)
                burst();




        }
        lifetime++;

        stateTime += deltaTime;

    }

    /**
     * Only x velocity is cleared; update stops moving the bullet once state leaves 1, so y is left
     * unchanged.
     */
    public void burst() {
        state = BULLET_STATE_BURST;
        stateTime = 0.0f;
        velocity.x = 0.0f;
    }

    /**
     * Checks the monster lists in a fixed order, then the buildings newest-first, skipping
     * destroyed (state 10) or shocked entries. It returns true at the first overlap found and
     * false when nothing overlaps or every list is empty.
     */
    public boolean CheckObject(){
        boolean bret = false;
        int len = World.montenders.size();
        for(int i=0; i< len; i++){
            MonTender monster = World.montenders.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monbugis.size();
        for(int i=0; i< len; i++){
            MonBugi monster = World.monbugis.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monlcrudes.size();
        for(int i=0; i< len; i++){
            MonLcrude monster = World.monlcrudes.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monkt1s.size();
        for(int i=0; i< len; i++){
            MonKt1 monster = World.monkt1s.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monkt3s.size();
        for(int i=0; i< len; i++){
            MonKt3 monster = World.monkt3s.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monnerburis.size();
        for(int i=0; i< len; i++){
            MonNerburi monster = World.monnerburis.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monworms.size();
        for(int i=0; i< len; i++){
            MonWorm monster = World.monworms.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monsdrills.size();
        for(int i=0; i< len; i++){
            MonSdrill monster = World.monsdrills.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monevcars.size();
        for(int i=0; i< len; i++){
            MonEvcar monster = World.monevcars.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        len = World.monbees.size();
        for(int i=0; i< len; i++){
            MonBee monster = World.monbees.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }


        len = World.monbirds.size();
        for(int i=0; i< len; i++){
            MonBird monster = World.monbirds.get(i);
            if(monster.state == 10 || monster.bshock)
                continue;

            if(OverlapTester.overlapRectangles(bounds, monster.bounds)){
                bret = true;
                return bret;
            }
        }

        // Unlike the type 0 check in update, this one also skips type 12 buildings, so those stop
        // type 0 bullets but not types above 10.
        len = World.buildings.size();
        for(int i=len-1; i> -1; i--){
            Building bd = World.buildings.get(i);
            if(bd.state == 10 || bd.bshock
                    || bd.type == 11
                    || bd.type == 12)
                continue;

            if(OverlapTester.overlapRectangles(bounds, bd.bounds)){
                bret = true;
                return bret;
            }
        }

        return bret;
    }
}
