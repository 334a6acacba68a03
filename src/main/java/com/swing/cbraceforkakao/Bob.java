/*
 * Bob is the player's runner, driven once per frame by update(). update() picks an animation frame
 * for the current numeric state, then moves Bob under World.gravity against a ground height
 * sampled from the Assets height tables. It then calls CheckObject() to resolve contact with every
 * monster list and building in World. Command methods such as jump, jumpmore, busteron, dashstate,
 * setfalling, setSlip, setdown2 and attacktate only set state, timers and velocity, and the next
 * update() carries them out. CheckObject also picks an attack target while running, and update
 * fires Shot or a hammer hit when the attack animation reaches its trigger frame. The static World
 * fields mbtempstop, listener and the object lists are shared with the rest of the game, and
 * damage() and checkdie() end in die().
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import java.util.List;

public class Bob extends DynamicGameObject {
    /**
     * Integer copy of mcurbottom, refreshed by update() after the ground height lookup.
     */
    int miheight = 0;
    public static final float BOB_HEIGHT = 9.4f;
    public static final float BOB_WIDTH = 4.6f;
    /**
     * Index of the 102.4-unit terrain chunk Bob was in at the last update; each chunk spans 1024
     * height-table units at a tenth of a world unit each.
     */
    int mxindex = 0;
    private static final String TAG = "Bob";
    /**
     * gototarget() stores its destination here.
     */
    float destx;
    float desty;
    /**
     * Set by damage() for knockbacks that are neither flag 1 nor flag 2; while in state 17 it
     * makes update() rotate angle through one full turn.
     */
    boolean bspindamage = false;
    /**
     * jumpmore() sets it to 1 and jump()/run() reset it to 0; in states 14 and 9 a non-zero value
     * switches to the spin animation and the mbusterangle roll.
     */
    int roundcount = 0;
    /**
     * Second hitbox, the same size as bounds, used for all overlap and distance tests in
     * CheckObject; update() recentres it only while Bob is not dying.
     */
    public Rectangle imsibounds;
    float prevx;
    float prevy;
    /**
     * Weapon selector: 0 has no attack and CheckObjectCollision returns at once, 1 is a melee hit
     * on target, 2, 3 and 4 spawn projectile types in Shot. Values 1 to 4 also index
     * Settings.sweaponcooltime as marmstate - 1.
     */
    int marmstate = 0;
    int curimsiarm = 0;
    /**
     * Counts attacks fired; clear() and setarmstate() reset it to 0.
     */
    int mattackcnt = 0;
    /**
     * Ceiling for the buster (16) and dash (18) states, taken from World.mhighflagy1 or
     * mhighflagy2 depending on whether Bob is within 40 units past World.mhighflagx1.
     */
    float mcurylimit = 0;
    /**
     * Roll angle in degrees: busteron starts it at -10 and buster lowers it toward -30, a double
     * jump spins it once to -360.1, and falling eases it back toward 0.
     */
    float mbusterangle = 0;
    /**
     * Height Bob left the ground from; jump, busteron and setfalling store it and the jump
     * animation passes it on to setfalling.
     */
    float mbaseheight = 0;
    /**
     * Counts down each frame; ranged targeting in CheckObject needs it below zero. Starting at 1.0
     * means no ranged target is picked during the first second, and attacktate() sets it to 0.8
     * after each attack.
     */
    float mattackdelay = 1.0f;
    /**
     * Set to 1.0 on landing in game mode 0.
     */
    float mtutlandtime = 0;
    /**
     * Upward speed that setdown2() launches Bob with; landing from state 20 on the ground then
     * does 1.2 times this value as damage.
     */
    float downspeedy = 0;
    public float angle = 0;
    float targetx, targety;
    /**
     * Set when Bob dies below height 4.8; in the die state Bob then keeps falling instead of
     * stopping at the ground.
     */
    boolean bdisapper = false;
    /**
     * Invulnerability flag, cleared by update() when nodamagetime runs out; damage() ignores all
     * hits while it is set.
     */
    boolean bnodamage = false;
    boolean brealfalling = false;
    /**
     * Set by the spring jump (jump(2)); it keeps horizontal speed at 64 while airborne and turns
     * one hit or hard landing into a harmless one, after which it is cleared.
     */
    boolean bspringjump = false;
    /**
     * In states 17 and 20 this marks that Bob has come down on the ground; update() then stops
     * horizontal motion and runs the landing logic.
     */
    boolean blandfall = false;
    /**
     * While set, overlapping objects are marked bpasttrans instead of colliding, so they stay
     * non-solid for Bob afterwards.
     */
    boolean btrans = false;
    /**
     * Fast-run mode: a fixed speed of about 60 with a ramp at both ends of abilitytick[3], no
     * ranged or melee targeting, and no damage from hits or walls.
     */
    boolean bfastrun = false;
    /**
     * Direction of the small vertical bob in buster and dash flight; true moves up.
     */
    boolean bupward = false;
    /**
     * Copy of damage()'s blandblock argument; chooses between the bouncing ground check and the
     * plain ground check while in state 17.
     */
    boolean mblandblock = false;
    boolean bhealeffect = false;
    /**
     * When set, an attack uses hunter attack animation 2 and marmstate drops to 0 after the first
     * shot.
     */
    boolean bimsiweapon = false;
    /**
     * Blocks jump, jumpmore and busteron while set.
     */
    boolean bnocommand = false;

    /**
     * Blink toggle during invulnerability, flipped every 0.1 s.
     */
    boolean bshow = false;
    /**
     * Blink toggle shown while hp is under an eighth of totalhp, flipped every 0.2 s.
     */
    boolean bemergenceshow = false;
    /**
     * Guards the second shot that weapon 3 fires on attack frame 1; bshot guards the first.
     */
    boolean bshot2 = false;
    float emergenceshowtime = 0;
    float showtime = 0;
    float nodamagetime = 0;
    /**
     * Time spent in the slip state; update() returns to run() after 2 seconds.
     */
    float slipTime = 0;
    /**
     * Seconds until the next attack is allowed; Shot sets it from Settings.sweaponcooltime and
     * CheckObject only targets while it is 0 or below.
     */
    float cooltime = 0;
    int dustframe = 0;
    int healframe = 0;
    float healTime = 0;
    float dustTime = 0;
    float curpower = 0;
    /**
     * backposition moves by Bob's horizontal distance divided by this, so it travels one eighth as
     * far.
     */
    float mbackfactor = 8.0f;
    float mcurbottom = 0;
    /**
     * Chunk whose heights are in Assets.mheight1; update() raises it when Bob enters a new chunk
     * and triggers the next height load.
     */
    int mcurmapindex = 0;
    /**
     * Both start at World.bustertotalpower; busterpower is the spendable amount, refilled by
     * CheckBusterpower and capped at totalbusterpower.
     */
    int totalbusterpower = World.bustertotalpower;
    float busterpower = World.bustertotalpower;
    float correctx, correcty;
    /**
     * Centre height that puts Bob on top of the object CheckObject last reported as standable
     * (return 1).
     */
    float curcollisonheight;
    /**
     * The next four fields track the bounce after a flag-1 knockback: last peak ground height,
     * first and last grid column seen, and how many columns in a row were flat.
     */
    float mprevpeakheight = 0;
    int mfirstdamagexindex = -1;
    int mprevdamagexindex = -1;
    int mflatcount = 0;
    /**
     * Grid column inside the current chunk, 0 to 127 for 1024/8 columns, used to index
     * Assets.mheight1 and mprevheight.
     */
    int mcurgrid = 0;

    int dieframe = 0;
    float dieTime = 0;
    int attack2type = 0;
    int attack2flag = 0;

    float stormTime = 0;
    float upwardTime = 0;
    int effectframe = 0;
    int dasheffectframe = 0;
    float effectTime = 0;
    float dasheffectTime = 0;

    int fasteffectframe = 0;
    float fasteffectTime = 0;
    float showranktime = 0;
    int showrankframe = 0;
    float hptime = 0;

    int transframe = 0;
    float transTime = 0;
    int magneticframe = 0;
    float magneticTime = 0;
    float ticktocktime = 0;

    float damageeffecttime = 0;
    int damageeffectframe = 0;
    boolean bredcolor = false;
    boolean bcheckfalling = false;

    float busterframe = 0;
    /**
     * Per-ability counters; index 1 drives the magnetic effect animation and index 3 the fast-run
     * speed ramp.
     */
    int abilitytick[] = new int[4];

    int shieldtick = 0;

    /**
     * Unit vector toward the last point given to Settarget; the constructor starts it pointing
     * straight up.
     */
    public final Vector2 targetdir = new Vector2();
    /**
     * Background anchor moved by update() at 1/mbackfactor of Bob's horizontal travel.
     */
    public final Vector2 backposition = new Vector2();

    /**
     * Only the attack counter is reset; state, position and timers are untouched.
     */
    public void clear() {
        mattackcnt = 0;
    }

    /**
     * Resetting damageeffecttime to 0 stops update() from timing the colour out, so the flag stays
     * as set until damage() or another call changes it.
     */
    public void setredcolor(boolean bflag) {
        bredcolor = bflag;
        damageeffecttime = 0;
    }

    /**
     * Stores the point and normalises the offset. Example: Bob at (0,0) and target (3,4) gives
     * distance 5 and targetdir (0.6,0.8). A zero distance leaves targetdir unchanged.
     */
    public void Settarget(float px, float py, float power) {
        targetx = px;
        targety = py;
        float dx = targetx - this.position.x;
        float dy = targety - this.position.y;
        double ldist = Math.sqrt(dx * dx + dy * dy);
        if (ldist != 0) {
            targetdir.x = dx / (float) ldist;
            targetdir.y = dy / (float) ldist;
            targetdir.angleindex();
        }
    }

    /**
     * Spawns one projectile toward target for weapons 2 to 4. Shot reads target, so it can run
     * only while target is set, as it is during state 8.
     */
    public void Shot(List<Enemyarm1> arms) {
        float px = target.bounds.lowerLeft.x;
        float py = target.position.y;

        // The first shot of an attack (bshot 0) captures the target's left edge and height; later
        // shots of the same attack, such as weapon 3's second shot, reuse that stored aim even if
        // the target has moved.
        if (bshot == 0) {
            targetx = px;
            targety = py;
        } else {
            px = targetx;
            py = targety;
        }

        float x1 = this.position.x;
        float y1 = this.position.y;
        float myposx;
        float myposy;
        // Weapons 2 and 4 aim from 4 units above Bob's centre, the others from centre height; both
        // start 4 units ahead.
        if (marmstate == 2 || marmstate == 4) {
            myposx = this.position.x + 4f;
            myposy = this.position.y + 4f;
        } else {
            myposx = this.position.x + 4f;
            myposy = this.position.y;
        }
        float dx = px - myposx;
        float dy = py - myposy;
        double ldist = Math.sqrt(dx * dx + dy * dy);
        // A zero distance spawns nothing and leaves bshot unchanged. Weapons 0 and 1 reach no
        // branch here, but bshot is still set to 1.
        if (ldist != 0) {
            float xdir = dx / (float) ldist;
            float ydir = dy / (float) ldist;

            if (marmstate == 2) {
                Enemyarm1 arm = new Enemyarm1(11, this.position.x + 4f, this.position.y + 4.0f, xdir, ydir, 30);
                arm.settarget(px, py);
                arms.add(arm);
                // The cooldown index is marmstate - 1, so weapon 2 reads slot 1 of
                // Settings.sweaponcooltime.
                cooltime = Settings.sweaponcooltime[marmstate - 1];
            } else if (marmstate == 3) {
                Enemyarm1 arm = new Enemyarm1(12, this.position.x + 7f, this.position.y + 2.0f, xdir, ydir, 30);
                arm.settarget(px, py);
                arms.add(arm);
                World.PlayExplosion(31, this.position.x + 8.0f, this.position.y + 2.0f);
                cooltime = Settings.sweaponcooltime[marmstate - 1];
            } else if (marmstate == 4) {
                Enemyarm1 arm = new Enemyarm1(13, this.position.x + 4f, this.position.y + 4.0f, xdir, ydir, 30);
                arm.settarget(px, py);
                arms.add(arm);
                World.PlayExplosion(30, this.position.x + 8.0f, this.position.y + 3f);
                cooltime = Settings.sweaponcooltime[marmstate - 1];
            }
            bshot = 1;
        }
    }

    /**
     * Enters state 3 and heads for the point at a speed of 4. Example: an offset of (3,4) has
     * length 5 and gives velocity (2.4,3.2). A zero offset keeps the old velocity.
     */
    public void gototarget(float ptdestx, float ptdesty) {
        state = 3;
        destx = ptdestx;
        desty = ptdesty;

        float dx = destx - this.position.x;
        float dy = desty - this.position.y;
        double ldist = Math.sqrt(dx * dx + dy * dy);
        if (ldist != 0) {
            this.velocity.x = 4.0f * dx / (float) ldist;
            this.velocity.y = 4.0f * dy / (float) ldist;
        }
        stateTime = 0;
    }

    /**
     * Recentres both hitboxes on the new position, so lowerLeft is position minus half the size.
     */
    public void setposition(float xp, float yp, float width, float height) {
        this.position.x = xp;
        this.position.y = yp;
        this.bounds.width = width;
        this.bounds.height = height;
        this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

        imsibounds.width = width;
        imsibounds.height = height;
        imsibounds.lowerLeft.set(position).sub(imsibounds.width / 2, imsibounds.height / 2);
    }

    public void setbackposition(float xp, float yp) {
        this.backposition.x = xp;
        this.backposition.y = yp;
    }

    /**
     * Both rectangles start centred on (x,y) at BOB_WIDTH by BOB_HEIGHT; hp starts at 1080 of 1080
     * and Bob starts in the wait state 0.
     */
    public Bob(float x, float y) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
        imsibounds = new Rectangle(x - BOB_WIDTH / 2, y - BOB_HEIGHT / 2, BOB_WIDTH, BOB_HEIGHT);
        prevx = x;
        prevy = y;
        state = 0;
        stateTime = 0;
        targetdir.x = 0;
        targetdir.y = 1;
        curhp = 1080;
        totalhp = 1080;
        this.backposition.set(this.position);
    }

    public void levelup() {

    }

    /**
     * Refills 30 points per second. Character 4 adds Settings.sitem1effectvalue2[3] percent on
     * top. Example: deltaTime 0.1 adds 3, and a value of 20 adds another 0.6. The result is capped
     * at totalbusterpower.
     */
    public void CheckBusterpower(float deltaTime) {
        if (busterpower < totalbusterpower) {
            float addamount = deltaTime * 30;
            busterpower += addamount;
            if (Settings.mcurchar == 4) {
                busterpower += Settings.sitem1effectvalue2[Settings.mcurchar - 1] * addamount / 100;
            }
            if (busterpower > totalbusterpower) {
                busterpower = totalbusterpower;
            }
        }
    }

    /**
     * Starts one second of invulnerability; update() counts nodamagetime down and clears bnodamage
     * when it reaches 0.
     */
    public void setnodamagetime() {
        nodamagetime = 1f;
        bnodamage = true;
        showtime = 0;
        bshow = false;
    }

    /**
     * A height under 4.8 counts as falling out of the level: Bob is marked disappeared and dies at
     * once, but only when no temporary stop is active. Otherwise death needs hp at 0 or below.
     */
    public void checkdie() {
        if (position.y < 4.8) {
            if (World.mbtempstop == false) {
                bdisapper = true;
                curhp = 0;
                die();
                World.mbtempstop = false;
            }
        } else if (curhp <= 0) {
            curhp = 0;
            die();
            World.mbtempstop = false;
        }
    }

    /**
     * Runs one frame in three phases: effect timers and hp, then the animation frame for the
     * state, then movement, ground lookup and collision. The order matters because the state 8
     * branch can call run() and the jump branch can call setfalling() before movement reads the
     * state.
     */
    public void update(float deltaTime, List<Enemyarm1> arms) {
        // heal() starts this at frame 0; each 0.1 s step plays one burst, and healframe passing 5
        // ends it, giving six bursts after the one from heal().
        if (bhealeffect) {
            healTime += deltaTime;
            if (healTime > 0.1f) {
                healTime = 0;
                healframe++;
                World.PlayExplosion(26, position.x, position.y);
                if (healframe > 5) {
                    bhealeffect = false;
                }
            }
        }

        // During World.mgamestate 1, outside the die (10) and damage (17) states and outside a
        // temporary stop, hp drops once per second; character 5 regains
        // Settings.sitem1effectvalue2[4] in the same tick.
        if (World.mgamestate == 1 && state != 10 && state != 17 && World.mbtempstop == false) {
            hptime += deltaTime;
            if (hptime >= 1.0f) {
                decreasehp();
                hptime = 0;
                if (Settings.mcurchar == 5) {
                    addhp(Settings.sitem1effectvalue2[Settings.mcurchar - 1]);
                }
            }
        }

        // Low-hp warning: with totalhp 1080 the blink starts below 1080/8 = 135.
        if (curhp < totalhp / 8) {
            emergenceshowtime += deltaTime;
            if (emergenceshowtime > 0.2f) {
                if (bemergenceshow) {
                    bemergenceshow = false;
                } else {
                    bemergenceshow = true;
                }
                emergenceshowtime = 0;
            }
        } else {
            bemergenceshow = false;
        }

        // The blink runs only while nodamagetime is positive; bshow then keeps its last value
        // until setnodamagetime() resets it.
        if (nodamagetime > 0) {
            showtime += deltaTime;
            if (showtime > 0.1f) {
                if (bshow) {
                    bshow = false;
                } else {
                    bshow = true;
                }
                showtime = 0;
            }

            nodamagetime -= deltaTime;
            if (nodamagetime <= 0) {
                bnodamage = false;
            }
        }

        if (cooltime > 0) {
            cooltime -= deltaTime;
        }

        if (btrans) {
            transTime += deltaTime;
            transframe = Assets.transeffect.getCurAniFrame(transTime, 0);
        }

        if (showranktime > 0) {
            showranktime -= deltaTime;
        }

        if (abilitytick[1] > 0) {
            magneticTime += deltaTime;
            magneticframe = Assets.magneticeffect.getCurAniFrame(magneticTime, 0);
        }

        // The damage tint lasts the 2 seconds damage() sets; bredcolor clears when it runs out,
        // but the lightning frame keeps following ticktocktime.
        if (damageeffecttime > 0) {
            ticktocktime += deltaTime;
            damageeffecttime -= deltaTime;
            if (damageeffecttime <= 0) {
                bredcolor = false;
            }

            damageeffectframe = Assets.lightning2.getCurAniFrame(ticktocktime, 0);
        }

        // Left to go negative on purpose, since CheckObject's ranged targeting tests mattackdelay
        // < 0.
        if (mattackdelay > 0) {
            mattackdelay -= deltaTime;
        }

        // Attack state. Each weapon acts on one animation frame, and bshot/bshot2 make it act once
        // per attack even though the frame lasts several updates.
        if (state == 8) {
            if (bimsiweapon) {
                curaniframe = World.listener.gethunterattack(2).getCurAniFrame(stateTime, 1);
                if (World.listener.gethunterattack(2).GetCurFrame() == 1) {
                    if (bshot == 0) {
                        World.listener.shotSound();
                        Shot(arms);
                        bshot = 1;
                        mattackcnt++;
                        // With bimsiweapon the weapon drops to 0 after one shot, so
                        // CheckObjectCollision stops at once and CheckObject targets nothing until
                        // setarmstate() is called again.
                        if (bimsiweapon) {
                            marmstate = 0;
                        }
                    }
                }
            } else {
                curaniframe = World.listener.gethunterattack(marmstate).getCurAniFrame(stateTime, 1);
                if (marmstate == 1) {
                    if (World.listener.gethunterattack(marmstate).GetCurFrame() == 2) {
                        if (bshot == 0) {
                            World.listener.hammerSound();
                            // Weapon 1 hits target directly for 10 on frame 2 instead of spawning
                            // a projectile.
                            target.damage(10, 1);
                            World.HitEffect(6, this.position.x + 6, this.position.y);
                            bshot = 1;
                            mattackcnt++;
                        }
                    }
                } else if (marmstate == 2) {
                    if (World.listener.gethunterattack(marmstate).GetCurFrame() == 1) {
                        if (bshot == 0) {
                            World.listener.shotSound();
                            Shot(arms);
                            bshot = 1;
                            mattackcnt++;
                            if (bimsiweapon) {
                                marmstate = 0;
                            }
                        }
                    }
                } else if (marmstate == 3) {
                    // Weapon 3 fires twice per attack, on frame 0 guarded by bshot and on frame 1
                    // guarded by bshot2; attacktate() clears both.
                    if (World.listener.gethunterattack(marmstate).GetCurFrame() == 0) {
                        if (bshot == 0) {
                            World.listener.gunshotSound();
                            Shot(arms);
                            bshot = 1;
                            mattackcnt++;
                        }
                    } else if (World.listener.gethunterattack(marmstate).GetCurFrame() == 1) {
                        if (bshot2 == false) {
                            World.listener.gunshotSound();
                            Shot(arms);
                            bshot2 = true;
                            mattackcnt++;
                        }
                    }
                } else if (marmstate == 4) {
                    if (World.listener.gethunterattack(marmstate).GetCurFrame() == 1) {
                        if (bshot == 0) {
                            World.listener.cannonshotSound();
                            Shot(arms);
                            bshot = 1;
                            mattackcnt++;
                        }
                    }
                }
            }

            // A frame of -1 from the attack animation is treated as finished, and Bob returns to
            // running.
            if (curaniframe == -1) {
                run();
            }
        } else if (state == 19) {//SLIP
            curaniframe = World.listener.gethunterdown2(0).getCurAniFrame(stateTime, 0);
        } else if (state == 10) {//DIE
            // When the die animation returns -1, frame 1 is held, dieframe becomes -1 and dieTime
            // starts counting.
            curaniframe = World.listener.gethunterdown3().getCurAniFrame(effectTime, 1);
            if (curaniframe == -1) {
                dieframe = -1;
                dieTime += deltaTime;
                curaniframe = 1;
            }
            effectframe = Assets.bobhitexp.getCurAniFrame(effectTime, 0);
            effectTime += deltaTime;
        } else if (state == 17) {//DAMAGE
            curaniframe = World.listener.gethunterdown1(0).getCurAniFrame(stateTime, 0);
            // Grounded after a knockback: fixed frame 7 and a death check. If Bob survives and no
            // stop is active, a temporary stop starts with buster power refilled to the maximum.
            if (blandfall) {
                curaniframe = 7;
                checkdie();
                if (state != 10 && World.mbtempstop == false) {
                    World.mbtempstop = true;
                    World.mtempstopframe = 0;
                    busterpower = totalbusterpower;
                }
                angle = 0;
            } else if (bspindamage) {
                if (angle > -360) {
                    angle -= 400.0f * deltaTime;
                    if (angle <= -360) {
                        angle = -360.1f;
                    }
                }
            } else {
                angle = 0;
            }

            effectframe = Assets.bobhitexp.getCurAniFrame(effectTime, 0);
            effectTime += deltaTime;
        } else if (state == 20) {
            if (blandfall == false) {
                curaniframe = 0;
                angle += 600.0f * deltaTime;
            } else {
                curaniframe = World.listener.gethunterdown3().getCurAniFrame(effectTime, 1);
                if (curaniframe == -1) {
                    curaniframe = 1;
                }
                effectframe = Assets.bobhitexp.getCurAniFrame(effectTime, 0);
                effectTime += deltaTime;
                angle = 0;
                if (effectTime > 0.6f) {
                    run();
                }
            }
        } else if (state == 14 || state == 9) {
            // After jumpmore() (roundcount > 0) the spin animation shows while rising. Otherwise
            // the jump animation plays, and when it ends setfalling hands Bob to state 15 without
            // zeroing vertical speed.
            if (roundcount > 0 && velocity.y > 0) {
                curaniframe = World.listener.gethunterdown2(0).getCurAniFrame(stateTime, 0);
            } else {
                curaniframe = World.listener.gethunterjump(0).getCurAniFrame(stateTime, 1);
                if (curaniframe == -1) {
                    setfalling(false, mbaseheight, false);
                }
            }
        } else if (state == 16) {
            dasheffectframe = Assets.busterexp.getCurAniFrame(dasheffectTime, 0);
            dasheffectTime += deltaTime;
            effectframe = Assets.windeffect.getCurAniFrame(effectTime, 0);
            effectTime += deltaTime;
            curaniframe = World.listener.gethunterbuster(0).getCurAniFrame(stateTime, 0);
        } else if (state == 15) {
            curaniframe = World.listener.gethunterfall(0).getCurAniFrame(stateTime, 0);
        } else if (state == 1) {
            curaniframe = World.listener.gethunterrun(0).getCurAniFrame(stateTime, 0);
        } else if (state == 18) {
            dasheffectframe = Assets.dasheffect.getCurAniFrame(dasheffectTime, 0);
            dasheffectTime += deltaTime;
            effectframe = Assets.windeffect.getCurAniFrame(effectTime, 0);
            effectTime += deltaTime;
            curaniframe = World.listener.gethunterdash(0).getCurAniFrame(stateTime, 0);
        } else {
            curaniframe = World.listener.gethunterwait(0).getCurAniFrame(stateTime, 0);
        }

        // The position before this frame's move, kept for other code to read.
        prevx = position.x;
        prevy = position.y;
        // During a temporary stop there is no horizontal motion. A buster flight keeps its
        // vertical climb under mcurylimit; every other state only falls until it rests on
        // mcurbottom.
        if (World.mbtempstop) {//temp stop
            stateTime += deltaTime;
            this.velocity.x = 0;
            if (state == 16) {
                this.velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
                busterframe += deltaTime;
                if (mbusterangle > -30) {
                    mbusterangle -= 50.0f * deltaTime;
                }
                // For the first 0.6 s of a buster the climb speed is held at 54 or more, after
                // which vertical speed is 0 so Bob hovers.
                if (busterframe < 0.6f) {
                    if (this.velocity.y < 54f) {
                        this.velocity.y = 54f;
                    }
                } else {
                    this.velocity.y = 0;
                }
                this.position.add(this.velocity.x * deltaTime, this.velocity.y * deltaTime);
                if (position.y > mcurylimit) {
                    position.y = mcurylimit;
                }
                bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            } else {
                // The landing snap adds dust and a sound only on the frame that crosses the
                // ground, not while Bob is already resting on it.
                if (position.y > mcurbottom) {
                    this.velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
                    this.position.add(this.velocity.x * deltaTime, this.velocity.y * deltaTime);
                    if (position.y < mcurbottom) {
                        position.y = mcurbottom;
                        World.MakeDust(1, position.x, position.y - 4.0f);
                        World.listener.landingSound();
                    }
                    bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
                } else {
                    position.y = mcurbottom;
                    bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
                }
            }
        } else if (state == 0) {
            stateTime += deltaTime;
            this.velocity.x = 0;
        } else {
            // Fast run sets a base speed of 60 and slows near both ends of abilitytick[3].
            // Example: tick 10 gives 60 - 14 = 46. With totaltick 200 and tick 190, 200 - 190 = 10
            // and the speed is also 46. Tick 0 gives 36.
            if (bfastrun) {
                fasteffectframe = Assets.stormeffect.getCurAniFrame(fasteffectTime, 0);
                fasteffectTime += deltaTime;
                this.velocity.x = 60.0f;
                int totaltick = Settings.sitemstatbasiceffect[3] + Settings.statlevel[3] * Settings.sitemstatdiffeffect[3];
                if (abilitytick[3] < 24) {
                    velocity.x -= (24 - abilitytick[3]);
                } else if (abilitytick[3] > totaltick - 24) {
                    velocity.x -= (24 - (totaltick - abilitytick[3]));
                }
            } else if (state == 1) {
                // When World.mbreach is set, running slows by 20 per second down to a floor of 10;
                // otherwise the speed is the character's scharspeed times 32.
                if (World.mbreach) {
                    if (velocity.x > 10.0f) {
                        this.velocity.x -= 20.0f * deltaTime;
                    } else {
                        this.velocity.x = 10.f;
                    }
                } else {
                    this.velocity.x = Settings.scharspeed[Settings.mcurchar - 1] * 32.0f;
                }
            } else if (state == 15) {
                this.velocity.x = Settings.scharspeed[Settings.mcurchar - 1] * 28.0f;
            }

            // Gravity is added before the state branches, so a branch that assigns velocity.y
            // afterwards overrides it for this frame.
            this.velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
            // Buster flight moves at a fixed 44 horizontally and drains 30 power per second on top
            // of the 50 busteron() costs. Example: 100 power leaves 50, sinking at -8 starts after
            // about 0.84 s below 25, and the fall starts at 0 after about 1.67 s.
            if (state == 16) {
                busterframe += deltaTime;
                this.velocity.x = 44f;
                busterpower -= 30f * deltaTime;
                if (mbusterangle > -30) {
                    mbusterangle -= 50.0f * deltaTime;
                }

                float f = position.y - mbaseheight;
                if (busterframe < 0.6f) {
                    if (this.velocity.y < 54f) {
                        this.velocity.y = 54f;
                    }
                } else {
                    this.velocity.y = 0;
                }

                if (busterpower < 0) {
                    busterpower = 0;
                    setfalling(true, mbaseheight, true);
                } else if (busterpower < 25) {
                    this.velocity.y = -8f;
                }
            } else if (state == 14 || state == 9) {
                CheckBusterpower(deltaTime);

                if (roundcount == 0) {
                    if (World.curgamemode == 0) {
                        if (World.listener.Getcurtutstage() == 5) {
                            if (this.velocity.y < 10) {
                                World.listener.ProcessNextTut();
                            }
                        }
                    }
                } else {
                    // A double jump forces frame 5 or later once descending and spins mbusterangle
                    // 1800 degrees per second, one full turn in 0.2 s, held at -360.1.
                    if (velocity.y < 0 && curaniframe < 5) {
                        curaniframe = 5;
                    }

                    if (mbusterangle > -360) {
                        mbusterangle -= 1800.0f * deltaTime;
                        if (mbusterangle <= -360) {
                            mbusterangle = -360.1f;
                        }
                    }
                }

                if (bspringjump) {
                    this.velocity.x = 64.0f;
                }
            } else if (state == 19) {//SLIP
                CheckBusterpower(deltaTime);
                slipTime += deltaTime;
                this.velocity.x -= 5.0f * deltaTime;
                if (velocity.x < 0) {
                    velocity.x = 0;
                }
                this.velocity.y = -20f;
                if (slipTime > 2.0f) {
                    run();
                }
            } else {
                CheckBusterpower(deltaTime);
                if (state == 10) {//DIE
                    this.velocity.x = 0;
                } else if (state == 17) {//DAMAGE
                    if (blandfall) {
                        this.velocity.x = 0;
                    }
                } else if (state == 20) {
                    if (blandfall) {
                        this.velocity.x = 0;
                        this.velocity.y = -20f;
                    }
                } else if (state == 18) {
                    this.velocity.x = 72f;
                    this.velocity.y = 0;
                } else if (state != 15) {
                    this.velocity.y = -20f;
                } else {
                    if (mbusterangle < 0) {
                        mbusterangle += 50.0f * deltaTime;
                    }
                }
            }

            // The dying state only follows the ground (branch at 910). Every other state moves
            // here, and the horizontal step also counts toward World.mtotaldist and the storm
            // timer.
            if (state != 10) {
                float finalvelx = this.velocity.x;

                float xpartdist = finalvelx * deltaTime;
                this.position.add(xpartdist, this.velocity.y * deltaTime);

                World.mtotaldist += xpartdist;
                stormTime += xpartdist;

                if (state == 16) {
                    if (position.y > mcurylimit) {
                        position.y = mcurylimit;
                    }

                    // After 0.2 s of buster flight Bob drifts up or down at 2 per second;
                    // upwardTime gains 10 per second and flips direction at 6, so every 0.6 s.
                    if (busterframe > 0.2f) {
                        upwardTime += 10.0f * deltaTime;
                        if (upwardTime > 6.0f) {
                            upwardTime = 0;
                            bupward = !bupward;
                        }

                        if (bupward) {
                            this.position.add(0, 2.0f * deltaTime);
                        } else {
                            this.position.add(0, -deltaTime * 2.0f);
                        }
                    }
                } else if (state == 18) {
                    if (this.position.x < World.mhighflagx1 + 40.0f) {
                        mcurylimit = World.mhighflagy1;
                    } else {
                        mcurylimit = World.mhighflagy2;
                    }
                    if (bupward) {
                        this.position.add(0, 10.0f * deltaTime);
                        if (position.y > mcurylimit) {
                            this.position.add(0, -deltaTime * 10.0f);
                            bupward = false;
                        }
                    } else {
                        this.position.add(0, -deltaTime * 10.0f);
                        if (position.y < mcurylimit - 9.0f) {
                            this.position.add(0, 10.0f * deltaTime);
                            bupward = true;
                        }
                    }
                }

                // stormTime counts distance, not time: every 4 units travelled resets it and,
                // during buster, plays a trail explosion 10 units behind Bob.
                if (stormTime > 4f) {
                    if (state == 16) {
                        World.PlayExplosion(20, this.position.x - 10f, this.position.y);
                    }
                    stormTime = 0;
                }
                backposition.add(xpartdist / mbackfactor, 0f);

                imsibounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            }
            // Position to grid: the cast binds before * 10, so x is truncated first. Example: x =
            // 205.3 gives (int)205.8 = 205, then 2050; 2050 % 1024 = 2 is the offset, chunk 2,
            // grid column 0. Each chunk therefore spans 102.4 world units.
            if (state != 10 && state != 17) {// check the current map tile and load the next map when crossing into it
                int xpos = (int) (position.x + 0.5f) * 10;
                int xpos2 = xpos % 1024;
                int xindex = xpos / 1024;
                mcurgrid = xpos2 / 8;

                mxindex = xindex;
                if (mcurgrid > 255) {
                    mcurgrid = 255;
                }
                // Entering a new chunk at least 4 units in, and unless Assets.mblastheight is set,
                // loads heights for the next three map ids; World.curbacknum shifts the index into
                // World.mcurmapidarray.
                if (mcurmapindex < xindex && xpos2 >= 4 && Assets.mblastheight == false) {
                    int arrayindex = xindex + 1 - World.curbacknum;
                    World.listener.loadheight(World.curgamemode, World.mcurmapidarray[arrayindex] + 1, World.mcurmapidarray[arrayindex + 1] + 1, World.mcurmapidarray[arrayindex + 2] + 1);
                    mcurmapindex = xindex;
                    if (Assets.mdangernum > 0) {
                        // The danger marker x is the chunk start (chunk index times 102.4) plus
                        // the first danger entry converted from tenths.
                        World.mdangerx = mcurmapindex * 102.4f + ((float) Assets.mdangerx[0]) / 10.0f;
                    }
                    // In game mode 1 each new chunk also spawns monsters and items for the chunk
                    // after it.
                    if (World.curgamemode == 1) {
                        World.CheckCurlimity();
                        World.SpawnMonster(1, xindex + 1, false);
                        World.SpawnItem2(0, 20, xindex + 1, false);
                        int row = mcurmapindex / 16;
                        int col = mcurmapindex % 16;
                    }
                }

                // Table heights are in tenths and get a 4.7 offset. Example: an entry of 120 gives
                // 12.0 + 4.7 = 16.7. When the chunk index is ahead but not loaded yet (offset
                // under 4), mcurbottom keeps last frame's value.
                if (mcurmapindex == xindex) {
                    mcurbottom = ((float) Assets.mheight1[mcurgrid]) / 10.0f;
                    mcurbottom += 4.7f;
                } else if (mcurmapindex > xindex) {
                    mcurbottom = ((float) Assets.mprevheight[mcurgrid]) / 10.0f;
                    mcurbottom += 4.7f;
                }

                miheight = (int) mcurbottom;

                // Dash skips object collisions entirely and only refreshes its ceiling.
                if (state == 18) {
                    if (this.position.x < World.mhighflagx1 + 40.0f) {
                        mcurylimit = World.mhighflagy1;
                    } else {
                        mcurylimit = World.mhighflagy2;
                    }
                } else {
                    int ret = CheckObject();
                    // Standing on an object: descending jumps, falls and runs do a low hop
                    // (jump(3)) from its top. The first top contact in state 20 takes random
                    // indirect damage; with min 20 and max 50 it is 20 to 49. That damage uses
                    // flag 2, so it does not change state.
                    if (ret == 1) {
                        if (state == 14 && this.velocity.y < 0) {
                            jump(3);
                            this.position.y = curcollisonheight;
                        } else if (state == 15) {
                            jump(3);
                            this.position.y = curcollisonheight;
                        } else if (state == 1) {
                            jump(3);
                            this.position.y = curcollisonheight;
                        } else if (state == 20) {
                            if (blandfall == false) {
                                int diff = Settings.smaxindirectdamage - Settings.sminindirectdamage;
                                int dam = Settings.sminindirectdamage + Math.abs(World.rand.nextInt() % diff);
                                damage(dam, 2, false, this.velocity.y);
                                effectTime = 0;
                                World.listener.landing2Sound();
                                blandfall = true;
                                stateTime = 0.5f;
                                curaniframe = 0;
                                checkdie();
                            }
                            this.position.y = curcollisonheight;
                        }
                        bspringjump = false;
                    } else if (ret == 2) {
                        if (bfastrun) {
                            World.listener.fastrundamageSound();
                            World.HitEffect(6, this.position.x, this.position.y);
                        } else if (bspringjump) {
                            World.HitEffect(6, this.position.x, this.position.y);
                            bspringjump = false;
                            World.listener.fastrundamageSound();
                        } else if (bnodamage) {
                            World.listener.fastrundamageSound();
                            World.HitEffect(6, this.position.x, this.position.y);
                        } else {
                            World.listener.landingSound();
                            downspeedy = Math.abs(World.rand.nextInt() % 6) + 62;
                            setdown2();
                        }
                    } else if (ret == 3) {
                        World.HitEffect(6, this.position.x, this.position.y);
                        int dam = Settings.sdirectdamage + Math.abs(World.rand.nextInt() % Settings.snearrand);
                        damage(dam, 1, true, this.velocity.y);
                    } else if (ret == 4) {
                        if (bfastrun) {
                            World.listener.fastrundamageSound();
                            World.HitEffect(6, this.position.x, this.position.y);
                        } else if (bspringjump) {
                            World.HitEffect(6, this.position.x, this.position.y);
                            bspringjump = false;
                            World.listener.fastrundamageSound();
                        } else if (bnodamage) {
                            World.listener.fastrundamageSound();
                            World.HitEffect(6, this.position.x, this.position.y);
                        } else {
                            World.HitEffect(6, this.position.x, this.position.y);
                            int dam = Settings.sdirectdamage + Math.abs(World.rand.nextInt() % Settings.snearrand);
                            damage(dam, 1, true, 50.0f);
                            World.listener.landing2Sound();
                        }
                    } else {
                        // No object contact, so the terrain decides. diff is how far the ground is
                        // above Bob's centre, and more than 3 means Bob ran into a wall of
                        // terrain.
                        float diff = mcurbottom - position.y;
                        if (diff > 3.0f) {
                            // Protected states climb the step by snapping onto it; otherwise the
                            // wall deals random map damage between sminmapdamage and smaxmapdamage
                            // - 1.
                            if (bnodamage) {
                                position.y = mcurbottom;
                            } else {
                                if (state == 1) {
                                    if (bfastrun) {
                                        position.y = mcurbottom;
                                    } else {
                                        int randdiff = Settings.smaxmapdamage - Settings.sminmapdamage;
                                        World.HitEffect(6, this.position.x, this.position.y);
                                        int dam = Settings.sminmapdamage + Math.abs(World.rand.nextInt() % randdiff);
                                        damage(dam, 1, true, this.velocity.y);
                                        World.listener.landing2Sound();
                                    }
                                } else {
                                    if (bfastrun) {
                                        position.y = mcurbottom;
                                    } else if (bspringjump) {
                                        position.y = mcurbottom;
                                        bspringjump = false;
                                    } else {
                                        int randdiff = Settings.smaxmapdamage - Settings.sminmapdamage;
                                        World.HitEffect(6, this.position.x, this.position.y);
                                        int dam = Settings.sminmapdamage + Math.abs(World.rand.nextInt() % randdiff);
                                        damage(dam, 1, true, this.velocity.y);
                                        World.listener.landing2Sound();
                                    }
                                }
                            }
                        } else {
                            // At or below the ground: running, attacking and slipping just snap to
                            // it, while jumps and falls land. A spring jump landing grants one
                            // second of invulnerability, and horizontal speed is capped at 35
                            // before run().
                            if (position.y <= mcurbottom) {
                                if (state == 1 || state == 8 || state == 19) {
                                    position.y = mcurbottom;
                                } else {
                                    if (state == 15 || state == 14) {// landing after a jump or fall
                                        if (World.curgamemode == 0) {
                                            mtutlandtime = 1.0f;
                                        }
                                        World.MakeDust(1, position.x, position.y - 4.0f);
                                        World.listener.landingSound();
                                        if (bspringjump) {
                                            bspringjump = false;
                                            setnodamagetime();
                                        }
                                        if (velocity.x > 35.0f) {
                                            velocity.x = 35.0f;
                                        }
                                        run();
                                        position.y = mcurbottom;
                                    } else {
                                        if (state == 20) {
                                            if (blandfall == false) {
                                                // Landing from the state-20 knock-up deals 1.2 times
                                                // the launch speed, for example 62 gives (int)74.4 =
                                                // 74. The sound and explosion play only when the
                                                // ground is above 5.
                                                int dam = (int) (downspeedy * 1.2f);
                                                damage(dam, 2, false, this.velocity.y);
                                                effectTime = 0;
                                                if (mcurbottom > 5) {
                                                    World.listener.landing2Sound();
                                                    World.PlayExplosion(33, this.position.x, mcurbottom);
                                                }
                                                blandfall = true;
                                                stateTime = 0.5f;
                                                curaniframe = 0;
                                                checkdie();
                                            }
                                        } else {
                                            run();
                                        }
                                        position.y = mcurbottom;
                                    }
                                }
                            } else {
                                // The ground dropped more than 2 below a running Bob. Protected
                                // modes ease down by diff/100 per frame, for example 0.05 for a
                                // drop of 5; otherwise Bob starts a real fall from his current
                                // height.
                                if (diff < -2 && state == 1) {
                                    if (bfastrun) {
                                        position.y += diff / 100;
                                    } else if (bnodamage) {
                                        position.y += diff / 100;
                                    } else {
                                        setfalling(true, position.y, true);
                                    }
                                }
                            }
                        }
                    }
                }
                bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            } else {// dying or damaged: only follow the ground height
                int xpos = (int) (position.x + 0.5f) * 10;
                int xpos2 = xpos % 1024;
                int xindex = xpos / 1024;
                int hindex = xpos2 / 8;

                if (mcurmapindex == xindex) {
                    if (hindex <= 255) {
                        mcurbottom = ((float) Assets.mheight1[hindex]) / 10.0f;
                        mcurbottom += 4.7f;
                    }
                } else if (mcurmapindex > xindex) {
                    if (hindex <= 255) {
                        mcurbottom = ((float) Assets.mprevheight[hindex]) / 10.0f;
                        mcurbottom += 4.7f;
                    }
                }
                if (state == 10) {
                    // A normal death falls to the ground and stops. A fall-out death (bdisapper)
                    // ignores the ground and keeps falling.
                    if (!bdisapper) {
                        if (position.y > mcurbottom) {
                            this.velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
                            this.position.add(0, this.velocity.y * deltaTime);

                            bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
                            if (position.y < mcurbottom) {
                                position.y = mcurbottom;
                                World.MakeDust(1, position.x, position.y - 4.0f);
                                World.listener.landingSound();
                            }
                        }
                    } else {
                        this.velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
                        this.position.add(0, this.velocity.y * deltaTime);

                        bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
                    }
                } else {
                    // Bouncing knockback: each new grid column compares its ground with the
                    // previous peak. Four flat columns in a row (within 2.2) end the bounce by
                    // setting blandfall; a steeper column resets the count.
                    if (mblandblock) {
                        if (mprevdamagexindex != hindex) {
                            if (Math.abs(mprevpeakheight - mcurbottom) < 2.2f) {
                                if (mflatcount > 2) {
                                    blandfall = true;
                                } else {
                                    mflatcount++;
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                }
                            } else {
                                mflatcount = 0;
                            }

                            if (position.y < mcurbottom) {
                                position.y = mcurbottom;
                            }
                            mprevdamagexindex = hindex;
                            mprevpeakheight = mcurbottom;
                        } else {
                            // On the column where the hit happened no floor clamp applies, so the
                            // knockback can start below the ground line; later revisits to a
                            // column clamp.
                            if (mfirstdamagexindex != hindex) {
                                if (position.y < mcurbottom) {
                                    position.y = mcurbottom;
                                }
                            }
                        }
                    } else {
                        // A plain knockback ends as soon as Bob drops below the ground.
                        if (position.y < mcurbottom) {
                            blandfall = true;
                            World.listener.landing2Sound();
                        }
                    }
                }
                bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            }
            stateTime += deltaTime;
        }
    }

    /**
     * Switching weapons also restarts the attack count.
     */
    public void setarmstate(int flag) {
        marmstate = flag;
        mattackcnt = 0;
    }

    /**
     * Enters the attack state with both shot guards cleared and stops vertical motion; the 0.8 s
     * delay also blocks ranged retargeting right after the attack.
     */
    public void attacktate() {
        state = 8;
        stateTime = 0;
        this.velocity.y = 0;
        bshot = 0;
        bshot2 = false;
        curaniframe = 0;
        mattackdelay = 0.8f;
    }

    /**
     * Enters dash state 18 with bupward true, so the weave starts upward, and restarts the dash
     * effect timers; update() sets mcurylimit from the flag positions every frame.
     */
    public void dashstate() {
        state = 18;
        stateTime = 0;
        if (state == 1 || state == 8) {
            mbaseheight = position.y;
        }
        bshot = 0;
        bupward = true;
        upwardTime = 0;

        curaniframe = 0;
        effectTime = 0;
        effectframe = 0;
        dasheffectframe = 0;
        dasheffectTime = 0;
    }

    /**
     * Enters state 12 standing still and takes World.mcurexp as the attack type, zeroing the world
     * value so it is used once.
     */
    public void attacktate2() {
        state = 12;
        stateTime = 0;
        this.velocity.x = 0;
        this.velocity.y = 0;
        bshot = 0;
        curaniframe = 0;
        attack2type = World.mcurexp;
        attack2flag = 0;
        World.mcurexp = 0;
        World.listener.RecoverSelect();

        int curpw = 270;
        int delpower = World.rand.nextInt() % 30;
        curpw += delpower;
    }

    /**
     * Reads terrain up to 27 columns ahead for a step of more than 2.2. It returns true once such
     * a step is followed by a flat one, or if the scan ends while still inside a step. Example
     * heights 10, 10, 15, 15: the 5-unit jump sets bhole and the next flat step returns true.
     */
    public boolean IsThereHole() {// scan the ground ahead for a sudden height change
        int xpos = (int) (position.x + 0.5f) * 10;
        int xpos2 = xpos % 1024;
        int xindex = xpos / 1024;
        int hindex = xpos2 / 8;
        float height;
        float prevheight;

        // The start column is clamped to 126 so the scan can read past the end of mheight1.
        // Columns beyond 126 continue in mheight2 at index i - 127.
        if (mcurmapindex == xindex) {
            if (hindex > 126) {
                hindex = 126;
            }
            prevheight = ((float) Assets.mheight1[hindex]) / 10.0f + 5.0f;
        } else {
            if (hindex > 126) {
                hindex = 126;
            }
            prevheight = ((float) Assets.mheight2[hindex]) / 10.0f + 5.0f;
        }

        boolean bhole = false;
        for (int i = 1; i < 28; i++) {
            if (hindex + i > 126) {
                height = ((float) Assets.mheight2[hindex + i - 127]) / 10.0f;
            } else {
                height = ((float) Assets.mheight1[hindex + i]) / 10.0f;
            }
            // The +5 offset cancels in each difference, so only relative heights matter.
            height += 5.0f;

            float diff = height - prevheight;
            if (diff > 2.2f || diff < -2.2f) {
                bhole = true;
            } else {
                if (bhole) {
                    return true;
                }
            }
            prevheight = height;
        }

        return bhole;
    }

    // returns 1 when standing on an object, 2, 3 or 4 for the different hit reactions, 0 otherwise
    public int CheckObject() {
        List<MonTender> montender = World.montenders;
        List<MonKt1> monkt1 = World.monkt1s;
        List<MonKt3> monkt3 = World.monkt3s;
        List<MonNerburi> monnerburi = World.monnerburis;
        List<MonSdrill> monsdrills = World.monsdrills;
        List<MonEvcar> monevcars = World.monevcars;
        List<MonBugi> monbugi = World.monbugis;
        List<MonWorm> monworms = World.monworms;
        List<Building> buildings = World.buildings;
        List<MonBird> monbirds = World.monbirds;
        List<MonBee> monbees = World.monbees;

        List<MonLcrude> monlcrudes = World.monlcrudes;
        MonLcrude monlcrude;

        // Each object list below uses the same test: an overlap is a contact, and a non-overlap in
        // the run state is a possible attack target.
        int len = World.runbots.size();

        int len2 = 0;
        int len3 = 0;
        int len4 = 0;
        int len5 = 0;
        int len6 = 0;
        int len7 = 0;
        int len8 = 0;
        int len9 = 0;

        MonTender monster;
        MonKt1 monster2;
        MonKt3 monster3;
        MonNerburi monster4;
        MonSdrill monster5;
        MonEvcar monster6;
        MonBugi monster7;
        MonWorm monster8;
        Building bd;

        // One minimum shared by all lists, so the nearest ranged candidate across every monster
        // type and building wins.
        float minxdiff = 9999;

        // While the state-20 knock-up is still rising, contacts are ignored so nothing interrupts
        // the arc.
        if (state == 20 && velocity.y > 0) {
            return 0;
        }

        // The target is picked again on each call, except during an attack, where Shot and the
        // hammer need the target that started it.
        if (state != 8) {
            target = null;
        }

        len2 = montender.size();
        for (int i = 0; i < len2; i++) {
            monster = montender.get(i);
            if (monster.state != 10 && monster.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster.bounds)) {
                    // While btrans is set an overlapped object is marked pass-through, and marked
                    // objects never collide with Bob again.
                    if (btrans) {
                        monster.bpasttrans = true;
                    } else {
                        if (monster.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster.bounds.lowerLeft.y + monster.bounds.height;

                            // Bob's feet within 1.8 of the object's top: rising in a jump damages
                            // it and returns 2. Otherwise Bob stands on it, with curcollisonheight
                            // half his height above the top; for a top of 20 that is 20 + 4.7 =
                            // 24.7.
                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster.damage(1, 1);
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster.react();
                                }
                                return 1;
                            } else {
                                // A side overlap counts only when Bob's centre is left of the
                                // object's; the object takes 1 damage and the call returns 4. From
                                // the right nothing happens and the scan goes on.
                                if (position.x < monster.position.x) {
                                    monster.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    // Targeting: xdiff is the gap from Bob's right edge to the object's left edge.
                    // Melee in (2,10] attacks at once. Weapons 2 and 3 take the nearest in (6,40),
                    // weapon 4 the nearest in (10,60), once mattackdelay is negative. Example:
                    // right edge 104.6 and left edge 120 give 15.4, in range for 2, 3 and 4.
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        float xdiff = monster.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            float ydiff = Math.abs(monster.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }

                }
            }
        }

        len3 = monbugi.size();
        for (int i = 0; i < len3; i++) {
            monster7 = monbugi.get(i);
            if (monster7.state != 10 && monster7.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster7.bounds)) {
                    if (btrans) {
                        monster7.bpasttrans = true;
                    } else {
                        if (monster7.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster7.bounds.lowerLeft.y + monster7.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster7.damage(1, 1);
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster7.react();
                                }
                                return 1;
                            } else {
                                if (position.x < monster7.position.x) {
                                    monster7.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        float xdiff = monster7.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            float ydiff = Math.abs(monster7.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster7;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster7;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster7;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        len9 = monlcrudes.size();
        for (int i = 0; i < len9; i++) {
            monlcrude = monlcrudes.get(i);
            if (monlcrude.state != 10 && monlcrude.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monlcrude.bounds)) {
                    if (btrans) {
                        monlcrude.bpasttrans = true;
                    } else {
                        if (monlcrude.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monlcrude.bounds.lowerLeft.y + monlcrude.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monlcrude.damage(1, 1);
                                    downspeedy = Math.abs(World.rand.nextInt() % 6) + 58;
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monlcrude.react();
                                }
                                return 1;
                            } else {
                                if (position.x < monlcrude.position.x) {
                                    monlcrude.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        float xdiff = monlcrude.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            float ydiff = Math.abs(monlcrude.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monlcrude;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monlcrude;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monlcrude;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }

                }
            }
        }

        len4 = monkt1.size();
        for (int i = 0; i < len4; i++) {
            monster2 = monkt1.get(i);
            if (monster2.state != 10 && monster2.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster2.bounds)) {
                    if (btrans) {
                        monster2.bpasttrans = true;
                    } else {
                        if (monster2.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster2.bounds.lowerLeft.y + monster2.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster2.damage(1, 1);
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster2.react();
                                }
                                return 1;
                            } else {
                                if (position.x < monster2.position.x) {
                                    monster2.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        float xdiff = monster2.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            float ydiff = Math.abs(monster2.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster2;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster2;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster2;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        len5 = monkt3.size();
        for (int i = 0; i < len5; i++) {
            monster3 = monkt3.get(i);
            if (monster3.state != 10 && monster3.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster3.bounds)) {
                    if (btrans) {
                        monster3.bpasttrans = true;
                    } else {
                        if (monster3.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster3.bounds.lowerLeft.y + monster3.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster3.damage(1, 1);
                                    downspeedy = Math.abs(World.rand.nextInt() % 4) + 54;
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster3.react();
                                }
                                return 1;
                            } else {
                                if (position.x < monster3.position.x) {
                                    monster3.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        float xdiff = monster3.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            float ydiff = Math.abs(monster3.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster3;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster3;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster3;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        len6 = monnerburi.size();
        for (int i = 0; i < len6; i++) {
            monster4 = monnerburi.get(i);
            if (monster4.state != 10 && monster4.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster4.bounds)) {
                    if (btrans) {
                        monster4.bpasttrans = true;
                    } else {
                        if (monster4.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster4.bounds.lowerLeft.y + monster4.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster4.damage(1, 1);
                                    downspeedy = Math.abs(World.rand.nextInt() % 3) + 54;
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster4.react();
                                }
                                return 1;
                            } else {
                                if (position.x < monster4.position.x) {
                                    monster4.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        float xdiff = monster4.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            float ydiff = Math.abs(monster4.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster4;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster4;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster4;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        float xdiff;
        float ydiff;
        len8 = monworms.size();
        for (int i = 0; i < len8; i++) {
            monster8 = monworms.get(i);
            if (monster8.state != 10 && monster8.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster8.bounds)) {
                    if (btrans) {
                        monster8.bpasttrans = true;
                    } else {
                        if (monster8.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster8.bounds.lowerLeft.y + monster8.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster8.damage(1, 1);
                                    downspeedy = Math.abs(World.rand.nextInt() % 4) + 48;
                                    return 2;
                                }

                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster8.react();
                                }
                                return 1;
                            } else {
                                if (position.x < monster8.position.x) {
                                    monster8.damage(1, 1);
                                    // Worms differ from the other monsters here: a side hit
                                    // returns 2, which knocks Bob up through setdown2 instead of
                                    // dealing direct damage.
                                    downspeedy = Math.abs(World.rand.nextInt() % 4) + 48;
                                    return 2;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        xdiff = monster8.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            ydiff = Math.abs(monster8.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster8;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster8;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster8;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Flying monsters are never collided with, only targeted; melee on birds also needs a
        // vertical gap under 10.
        MonBird monster20;
        len = monbirds.size();
        for (int i = 0; i < len; i++) {
            monster20 = monbirds.get(i);
            if (monster20.state != 10 && monster20.bshock == false) {
                if (state == 1 && bfastrun == false && cooltime <= 0) {
                    xdiff = monster20.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                    if (marmstate == 1) {
                        ydiff = Math.abs(monster20.position.y - position.y);
                        if (xdiff > 2.0f && xdiff <= 10.0f && ydiff < 10.0f) {
                            target = monster20;
                            attacktate();
                            return 0;
                        }
                    } else if (marmstate == 2 || marmstate == 3) {
                        if (mattackdelay < 0) {
                            if (xdiff > 6.0f && xdiff < 40.0f) {
                                if (target != null) {
                                    if (minxdiff < xdiff) {
                                        continue;
                                    }
                                }
                                target = monster20;
                                minxdiff = xdiff;
                            }
                        }
                    } else if (marmstate == 4) {
                        if (mattackdelay < 0) {
                            if (xdiff > 10.0f && xdiff < 60.0f) {
                                if (target != null) {
                                    if (minxdiff < xdiff) {
                                        continue;
                                    }
                                }
                                target = monster20;
                                minxdiff = xdiff;
                            }
                        }
                    }
                }

            }
        }

        MonBee monster21;
        len = monbees.size();
        for (int i = 0; i < len; i++) {
            monster21 = monbees.get(i);
            if (monster21.state != 10 && monster21.bshock == false) {
                if (state == 1 && bfastrun == false && cooltime <= 0) {
                    xdiff = monster21.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                    if (marmstate == 1) {
                        ydiff = Math.abs(monster21.position.y - position.y);
                        // Bees need a vertical gap under 7 for melee.
                        if (xdiff > 2.0f && xdiff <= 10.0f && ydiff < 7.0f) {
                            target = monster21;
                            attacktate();
                            return 0;
                        }
                    } else if (marmstate == 2 || marmstate == 3) {
                        if (mattackdelay < 0) {
                            if (xdiff > 6.0f && xdiff < 40.0f) {
                                if (target != null) {
                                    if (minxdiff < xdiff) {
                                        continue;
                                    }
                                }
                                target = monster21;
                                minxdiff = xdiff;
                            }
                        }
                    } else if (marmstate == 4) {
                        if (mattackdelay < 0) {
                            if (xdiff > 10.0f && xdiff < 60.0f) {
                                if (target != null) {
                                    if (minxdiff < xdiff) {
                                        continue;
                                    }
                                }
                                target = monster21;
                                minxdiff = xdiff;
                            }
                        }
                    }
                }
            }
        }

        len7 = monsdrills.size();
        for (int i = 0; i < len7; i++) {
            monster5 = monsdrills.get(i);
            if (monster5.state != 10 && monster5.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster5.bounds)) {
                    if (btrans) {
                        monster5.bpasttrans = true;
                    } else {
                        if (monster5.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster5.bounds.lowerLeft.y + monster5.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster5.damage(1, 1);
                                    downspeedy = Math.abs(World.rand.nextInt() % 4) + 48;
                                    return 2;
                                }
                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                    monster5.react();
                                }

                                // Standing on a drill in state 8 hurts Bob by its attack value and
                                // marks him landed, without changing his state.
                                if (monster5.state == 8) {
                                    int dam = monster5.attack;
                                    damage(dam, 2, false, this.velocity.y);
                                    effectTime = 0;
                                    blandfall = true;
                                    stateTime = 0.5f;
                                    curaniframe = 0;
                                    checkdie();
                                }
                                return 1;
                            } else {
                                if (position.x < monster5.position.x) {
                                    monster5.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        xdiff = monster5.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            ydiff = Math.abs(monster5.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster5;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster5;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster5;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        len8 = monevcars.size();
        for (int i = 0; i < len8; i++) {
            monster6 = monevcars.get(i);
            if (monster6.state != 10 && monster6.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, monster6.bounds)) {
                    if (btrans) {
                        monster6.bpasttrans = true;
                    } else {
                        if (monster6.bpasttrans == false) {
                            float bobbottom = imsibounds.lowerLeft.y;
                            float buildingtop = monster6.bounds.lowerLeft.y + monster6.bounds.height;

                            if (Math.abs(bobbottom - buildingtop) < 1.8f) {
                                if (state == 14 && velocity.y > 1) {
                                    monster6.damage(1, 1);
                                    downspeedy = Math.abs(World.rand.nextInt() % 4) + 64;
                                    return 2;
                                }

                                // Evcars are the only monsters that land Bob without a react()
                                // call.
                                curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                if (state != 1) {
                                    World.listener.landingSound();
                                    World.MakeDust(1, position.x, position.y - 4.0f);
                                }
                                return 1;
                            } else {
                                if (position.x < monster6.position.x) {
                                    monster6.damage(1, 1);
                                    return 4;
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        xdiff = monster6.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            ydiff = Math.abs(monster6.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = monster6;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster6;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = monster6;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Buildings are scanned from the end of the list to the front.
        for (int i = buildings.size() - 1; i > -1; i--) {
            bd = buildings.get(i);
            if (bd.state != 10 && bd.bshock == false) {
                if (OverlapTester.overlapRectangles(imsibounds, bd.bounds)) {
                    // A type-11 building launches a spring jump and activates itself; the scan
                    // stops there.
                    if (bd.type == 11) {
                        jump(2);
                        bd.setactivespring();
                        return 0;
                    } else if (bd.type == 12) {
                        // Type-12 buildings use a tighter 1.4 tolerance and are never marked
                        // pass-through. Rising into one, or touching its left side, returns 3 for
                        // damage. Touching from the right returns 0 and ends the whole scan.
                        float bobbottom = imsibounds.lowerLeft.y;
                        float buildingtop = bd.bounds.lowerLeft.y + bd.bounds.height;

                        if (Math.abs(bobbottom - buildingtop) < 1.4f) {
                            if (state == 14 && velocity.y > 1) {
                                return 3;
                            }
                            curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                            if (state != 1) {
                                World.listener.landing2Sound();
                                World.MakeDust(1, position.x, position.y - 4.0f);
                            }
                            return 1;
                        } else {
                            if (position.x < bd.position.x) {
                                return 3;
                            } else {
                                return 0;
                            }

                        }
                    } else {
                        if (btrans) {
                            bd.bpasttrans = true;
                        } else {
                            if (bd.bpasttrans == false) {
                                float bobbottom = imsibounds.lowerLeft.y;
                                float buildingtop = bd.bounds.lowerLeft.y + bd.bounds.height;

                                if (Math.abs(bobbottom - buildingtop) < 1.4f) {
                                    if (state == 14 && velocity.y > 1) {
                                        if (bd.type == 12) {
                                            return 3;
                                        } else {
                                            bd.damage(1, 1);
                                            downspeedy = Math.abs(World.rand.nextInt() % 4) + 54;
                                            return 2;
                                        }
                                    }

                                    curcollisonheight = (imsibounds.height / 2.0f) + buildingtop;
                                    if (state != 1) {
                                        World.listener.landingSound();
                                        World.MakeDust(1, position.x, position.y - 4.0f);
                                        if (bd.type != 12) {
                                            bd.react();
                                        }
                                    }
                                    // A building with nid 300016 hurts Bob when he stands on it,
                                    // the same way an attacking drill does.
                                    if (bd.nid == 300016) {
                                        int dam = bd.attack;
                                        damage(dam, 2, false, this.velocity.y);
                                        effectTime = 0;
                                        blandfall = true;
                                        stateTime = 0.5f;
                                        curaniframe = 0;
                                        checkdie();
                                    }

                                    return 1;
                                } else {
                                    if (position.x < bd.position.x) {
                                        if (bd.type == 12) {
                                            return 3;
                                        } else {
                                            bd.damage(1, 1);
                                            return 4;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (state == 1 && bfastrun == false && cooltime <= 0) {
                        // Type 11 and 12 buildings are never attack targets.
                        if (bd.type == 11 || bd.type == 12) {
                            continue;
                        }
                        xdiff = bd.bounds.lowerLeft.x - (imsibounds.lowerLeft.x + imsibounds.width);
                        if (marmstate == 1) {
                            ydiff = Math.abs(bd.position.y - position.y);
                            if (xdiff > 2.0f && xdiff <= 10.0f) {
                                target = bd;
                                attacktate();
                                return 0;
                            }
                        } else if (marmstate == 2 || marmstate == 3) {
                            if (mattackdelay < 0) {
                                if (xdiff > 6.0f && xdiff < 40.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = bd;
                                    minxdiff = xdiff;
                                }
                            }
                        } else if (marmstate == 4) {
                            if (mattackdelay < 0) {
                                if (xdiff > 10.0f && xdiff < 60.0f) {
                                    if (target != null) {
                                        if (minxdiff < xdiff) {
                                            continue;
                                        }
                                    }
                                    target = bd;
                                    minxdiff = xdiff;
                                }
                            }
                        }
                    }
                }
            }
        }

        // A ranged target found while running starts the attack here, after every list has been
        // compared.
        if (state == 1) {
            if (target != null) {
                attacktate();
            }
        }
        return 0;
    }

    /**
     * Any active ability counter is cut to 2; counters at 0 stay off.
     */
    public void Checkabilityforreach() {
        for (int i = 0; i < 4; i++) {
            if (abilitytick[i] > 0) {
                abilitytick[i] = 2;
            }
        }
    }

    /**
     * Attack-only scan with no contact handling. xdiff is measured between centres, or from Bob's
     * centre to a building's left edge. Melee needs (2,10) and a vertical gap under 4 and returns
     * 1. Ranged takes the first candidate in (10,60) per list, calls attacktate and moves to the
     * next list. A later candidate replaces it only if it is nearer.
     */
    public int CheckObjectCollision() {
        List<MonTender> montender = World.montenders;
        List<MonKt1> monkt1 = World.monkt1s;
        List<MonKt3> monkt3 = World.monkt3s;
        List<MonNerburi> monnerburi = World.monnerburis;
        List<MonSdrill> monsdrills = World.monsdrills;
        List<MonEvcar> monevcars = World.monevcars;
        List<MonWorm> monworms = World.monworms;
        List<MonLcrude> monlcrudes = World.monlcrudes;
        List<Building> buildings = World.buildings;

        int len = montender.size();

        MonTender monster;
        MonLcrude monster2;
        MonKt1 monster3;
        MonKt3 monster5;
        MonNerburi monster6;
        MonSdrill monster7;
        MonEvcar monster8;
        MonWorm monster9;
        Building bd;

        float minxdiff = 9999;
        if (marmstate == 0) {
            return 0;
        }
        // Unlike CheckObject, the target is cleared even during an attack, and attacktate() can
        // run once per list in a single call.
        target = null;

        for (int i = 0; i < len; i++) {
            monster = montender.get(i);
            if (monster.state != 10 && monster.bshock == false) {
                float xdiff = monster.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        target = monster;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monlcrudes.size();
        for (int i = 0; i < len; i++) {
            monster2 = monlcrudes.get(i);
            if (monster2.state != 10 && monster2.bshock == false) {
                float xdiff = monster2.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster2.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster2;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster2;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monkt1.size();
        for (int i = 0; i < len; i++) {
            monster3 = monkt1.get(i);
            if (monster3.state != 10 && monster3.bshock == false) {
                float xdiff = monster3.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster3.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster3;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster3;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monkt3.size();
        for (int i = 0; i < len; i++) {
            monster5 = monkt3.get(i);
            if (monster5.state != 10 && monster5.bshock == false) {
                float xdiff = monster5.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster5.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster5;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster5;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monnerburi.size();
        for (int i = 0; i < len; i++) {
            monster6 = monnerburi.get(i);
            if (monster6.state != 10 && monster6.bshock == false) {
                float xdiff = monster6.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster6.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster6;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster6;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monworms.size();
        for (int i = 0; i < len; i++) {
            monster9 = monworms.get(i);
            if (monster9.state != 10 && monster9.bshock == false) {
                float xdiff = monster9.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster9.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster9;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster9;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monsdrills.size();
        for (int i = 0; i < len; i++) {
            monster7 = monsdrills.get(i);
            if (monster7.state != 10 && monster7.bshock == false) {
                float xdiff = monster7.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster7.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster7;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster7;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        len = monevcars.size();
        for (int i = 0; i < len; i++) {
            monster8 = monevcars.get(i);
            if (monster8.state != 10 && monster8.bshock == false) {
                float xdiff = monster8.position.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(monster8.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = monster8;
                        attacktate();
                        return 1;
                    }
                } else {
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                break;
                            }
                        }
                        target = monster8;
                        minxdiff = xdiff;
                        attacktate();
                        break;
                    }
                }
            }
        }

        for (int i = buildings.size() - 1; i > -1; i--) {
            bd = buildings.get(i);
            if (bd.state != 10 && bd.bshock == false) {
                if (bd.type == 11 || bd.type == 12) {
                    continue;
                }
                float xdiff = bd.bounds.lowerLeft.x - position.x;
                if (marmstate == 1) {
                    float ydiff = Math.abs(bd.position.y - position.y);
                    if (xdiff > 2.0f && xdiff < 10.0f && ydiff < 4.0f) {
                        target = bd;
                        attacktate();
                        return 1;
                    }
                } else {
                    // For buildings the ranged path returns 0 at once, either keeping a nearer
                    // earlier target or taking this building.
                    if (xdiff > 10.0f && xdiff < 60.0f) {
                        if (target != null) {
                            if (minxdiff < xdiff) {
                                return 0;
                            }
                        }
                        target = bd;
                        attacktate();
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    public void down() {

    }

    /**
     * Heals a percentage of totalhp. Example: totalhp 1080, base 20 and level 2 at 5 per level
     * give 30%, so +324, capped at totalhp.
     */
    public void heal() {
        curhp += totalhp * (Settings.sitemstatbasiceffect[4] + World.mheallevel * Settings.sitemstatdiffeffect[4]) / 100;
        if (curhp > totalhp) {
            curhp = totalhp;
        }
        bhealeffect = true;
        healframe = 0;
        healTime = 0;
        World.PlayExplosion(26, position.x, position.y);
    }

    /**
     * Second jump: launches at 48 without resetting stateTime. roundcount 1 switches update() to
     * the spin animation and the mbusterangle roll.
     */
    public void jumpmore() {
        if (bnocommand == false) {

            state = 14;
            this.velocity.y = 48;
            roundcount = 1;
            curaniframe = 0;
            World.listener.jump2Sound();
            World.PlayExplosion(24, position.x, position.y);
        }
    }

    /**
     * Launch speed: flag 1 gives 68, flag 2 gives 90 plus a horizontal 48 and the spring
     * protection, and any other value gives 40. mbaseheight records the take-off height.
     */
    public void jump(int flag) {// flag 1: high jump, 2: spring jump, otherwise: low jump
        if (bnocommand == false) {
            state = 14;
            stateTime = 0;
            curaniframe = 0;
            World.listener.jumpSound();
            mbaseheight = position.y;
            roundcount = 0;
            mbusterangle = 0;
            if (flag == 1) {
                this.velocity.y = 60.0f + 8.0f;
                bspringjump = false;
            } else if (flag == 2) {
                bspringjump = true;
                this.velocity.y = 90.0f;
                velocity.x = 48.0f;
            } else {
                this.velocity.y = 40.0f;
                bspringjump = false;
            }
            World.PlayExplosion(28, position.x, position.y);
        }
    }

    /**
     * Starts a buster flight at an upward 84 and charges 50 power up front; update() then drains
     * more per second. The ceiling is the first flag height up to 40 units past World.mhighflagx1
     * and the second after it.
     */
    public void busteron() {
        if (bnocommand == false) {
            if (state == 1 || state == 8) {
                mbaseheight = position.y;
            }
            if (this.position.x <= World.mhighflagx1 + 40.0f) {
                mcurylimit = World.mhighflagy1;
            } else {
                mcurylimit = World.mhighflagy2;
            }
            mbusterangle = -10;
            state = 16;
            busterpower -= 50f;
            stateTime = 0;
            busterframe = 0;

            curaniframe = 0;
            effectTime = 0;
            effectframe = 0;
            dasheffectframe = 0;
            dasheffectTime = 0;
            World.listener.busterSound();
            this.velocity.y = 60 + 24;
        }
    }

    /**
     * Only turns the mode on and restarts its effect animation.
     */
    public void setfastrun() {
        bfastrun = true;
        fasteffectframe = 0;
        fasteffectTime = 0;
    }

    /**
     * Enters state 15 at a horizontal 30, which update() then replaces with the character fall
     * speed. setspeed true zeroes vertical speed for a fall from rest; false keeps the current
     * speed, as at the end of the jump animation.
     */
    public void setfalling(boolean setspeed, float baseheight, boolean realfalling) {
        state = 15;
        stateTime = 0;
        curaniframe = 0;
        mbaseheight = baseheight;
        velocity.x = 30;
        brealfalling = realfalling;
        if (setspeed) {
            velocity.y = 0;
        }
    }

    /**
     * Starts the slide at 40, which update() slows and ends after 2 seconds.
     */
    public void setSlip() {
        state = 19;
        stateTime = 0;
        curaniframe = 0;
        slipTime = 0;
        this.velocity.x = 40;
    }

    @Override
    public void waitstate() {
        state = 0;
        stateTime = 0;
        this.velocity.x = 0;
        this.velocity.y = 0;
        curaniframe = 0;
    }

    /**
     * The downward -30 keeps Bob on the ground from the first running frame.
     */
    public void run() {
        state = 1;
        stateTime = 0;
        curaniframe = 0;
        this.velocity.y = -30;
        roundcount = 0;
    }

    /**
     * Only enters the wait state; the x argument is not used.
     */
    public void gotopoint(float x) {
        state = 0;
        stateTime = 0;
    }

    /**
     * Knock-up into state 20 at downspeedy. It clears pass-through mode and starts 2 units higher
     * so the first frame does not begin at or below mcurbottom.
     */
    public void setdown2() {
        btrans = false;
        blandfall = false;

        stateTime = 0;
        curaniframe = 0;
        state = 20;
        this.velocity.y = downspeedy;
        this.position.y += 2f;
        angle = 0;
    }

    /**
     * Drains Settings.shpdecrease per call; reaching 0 kills Bob, and an hp already at 0 is left
     * alone.
     */
    public void decreasehp() {
        if (curhp > 0) {
            curhp -= Settings.shpdecrease;
            if (curhp <= 0) {
                curhp = 0;
                die();
            }
        }
    }

    /**
     * Has no effect once hp is 0, so it cannot bring Bob back to life.
     */
    public void addhp(int amount) {
        if (curhp > 0) {
            curhp += amount;
            if (curhp > totalhp) {
                curhp = totalhp;
            }
        }
    }

    public void increasehp() {
        if (curhp > 0) {
            curhp += Settings.shpincrease;
            if (curhp > totalhp) {
                curhp = totalhp;
            }
        }
    }

    /**
     * Damage is ignored at 0 hp, in fast run, while invulnerable, during World.mbreach, while
     * already in knockback (17) and during a temporary stop. The amount is scaled by the stage
     * ratio and truncated; for example 40 times 1.5 is 60.
     */
    public void damage(int dam, int flag, boolean blandblock, float yvec) {
        if (curhp > 0 && bfastrun == false && bnodamage == false && World.mbreach == false && state != 17 && World.mbtempstop == false) {
            float fadddam = dam * Settings.sstageattackratio[World.mcurstagecntindex];
            int iadddam = (int) fadddam;

            World.mbtempstop = false;
            curhp -= iadddam;
            World.listener.mcdamageSound();

            if (Settings.bgametest) {
                Number num = new Number(2, position.x, position.y + 1, iadddam, 0);
                World.numbers.add(num);
            }
            damageeffecttime = 2f;
            bredcolor = true;
            damageeffectframe = 0;
            ticktocktime = 0;

            // Flag 1: knockback backward at -15 with the bouncing or plain landing check chosen by
            // blandblock. The grid column and ground height are recorded here for update() to
            // compare against.
            if (flag == 1) {
                blandfall = false;
                state = 17;
                stateTime = 0;
                curaniframe = 0;
                effectframe = 0;
                effectTime = 0;
                this.velocity.y = yvec;
                bspindamage = false;
                mprevdamagexindex = mcurgrid;
                mfirstdamagexindex = mcurgrid;
                mprevpeakheight = mcurbottom;
                mblandblock = blandblock;
                mflatcount = 0;
                this.velocity.x = -15;
            } else if (flag == 2) {
                damageeffecttime = 2f;
                damageeffectframe = 0;
                ticktocktime = 0;
                if (position.y < 4.8) {
                    bdisapper = true;
                    curhp = 0;
                    die();
                    World.mbtempstop = false;
                } else if (curhp <= 0) {
                    curhp = 0;
                    die();
                }
            } else {
                blandfall = false;
                state = 17;
                stateTime = 0;
                curaniframe = 0;
                effectframe = 0;
                effectTime = 0;
                this.velocity.y = yvec;
                this.velocity.x = -24;
                angle = 0;
                bspindamage = true;
                mprevdamagexindex = mcurgrid;
                mfirstdamagexindex = mcurgrid;
                mprevpeakheight = mcurbottom;
                mblandblock = false;
                mflatcount = 0;
            }
        }
    }

    /**
     * The death sound depends on the character (2, 3, or any other); then state 10 starts with all
     * die timers and the angle reset.
     */
    @Override
    public void die() {
        if (Settings.mcurchar == 2) {
            World.listener.cy2die();
        } else if (Settings.mcurchar == 3) {
            World.listener.cy3die();
        } else {
            World.listener.cy1die();
        }
        state = 10;
        stateTime = 0;
        curaniframe = 0;
        dieTime = 0;
        effectframe = 0;
        effectTime = 0;
        angle = 0;
    }
}
