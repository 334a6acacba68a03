/*
 * Runs one race or tutorial run as a state machine. The constructor resets the static run state,
 * lays out the map piece ids for the stage and places Bob, the rivals, the pet and the first
 * monsters and coins. Each update then moves through the ready countdown, running, stage clear and
 * game over. While running, it steps every entity, counts 30-per-second ticks for ability timers
 * and rival speed bursts, ranks Bob against the rivals and drops finished objects. Entities and
 * screens share the public static lists and counters instead of holding a World, so only one run
 * can be live at a time. The constructor must run before static helpers such as GetHeight, which
 * read bob. Sounds, animations, map loading and the result record all go through the static
 * listener.
 */
package com.swing.cbraceforkakao;

import android.util.Log;

import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * The run's simulation. It creates every entity, drives their updates and keeps the shared state
 * the screens and entities read statically. mgamestate is 0 ready, 1 running, 2 stage clear, 3
 * game over and 4 leave.
 */
public class World {
    /**
     * The simulation reaches the platform side only through this interface: sounds, per-type
     * animations, drawing, map loading, screen size, tutorial steps and the score record. The
     * constructor calls loadfirstinfo on it through startstage, so an implementation must be ready
     * to load maps by the time a World is built.
     */
    public interface WorldListener {
        public void busterSound();
        public void busterfailSound();
        public void surpassSound();
        public void flaggetSound();
        public void shotSound();
        public void gunshotSound();
        public void cannonshotSound();
        public void fastrundamageSound();
        public void waterfall();
        public void mondie1();
        public void mechdie();
        public void birddie();
        public void cy1die();
        public void cy2die();
        public void cy3die();
        public void mondie5();
        public void mondie6();
        public void hammerSound();
        public void muattack();
        public void buildingdie();
        public void jumpSound();
        public void jump2Sound();
        public void mcdamageSound();
        public void wavebombSound();
        public void fastrunSound();
        public void springSound();
        public void dashSound();
        public void invisibleSound();
        public void healingSound();
        public void bombSound();
        public void bomb2Sound();
        public void levelup();
        public void landingSound();
        public void landing2Sound();
        public void hitattackSound();
        public void itemget();
        public void coinSound();
        public void gamebegin();
        public void gamewin();
        public void gamelose();
        /**
         * World calls this once per cleared stage, from stageclear, with the 1-based number of
         * that stage.
         */
        public void checkstageclear(int stagenum);
        /**
         * Called exactly once per run, from showresult, with the final score, the distance cut to
         * whole units, the experience earned, the gold cut to whole units and the levels gained.
         */
        public void SendRecord(int score, int dist, int exppoint, int gamemoney, int uplevel);
        /**
         * Returns the number of levels gained; showresult plays levelup when the result is above
         * zero and passes it on to SendRecord.
         */
        public int AddExp(int point);
        public Animation getrunnpcrun(int type);
        public Animation getrunnpcjump(int type);
        public Animation getrunnpcbuster(int type);
        public Animation getrunnpcfall(int type);
        public Animation getrunnpcdown(int type);
        public Animation getrunnpcwait(int type);
        public Animation getpetwait();
        public Animation getpetrun();
        public Animation getpetheal();
        public Animation gethunterwait(int type);
        public Animation gethunterattack(int type);
        public Animation gethunterdown1(int type);
        public Animation gethunterdown2(int type);
        public Animation gethunterdown3();
        public Animation gethunterrun(int type);
        public Animation gethunterdash(int type);
        public Animation gethunterjump(int type);
        public Animation gethunterbuster(int type);
        public Animation gethunterfall(int type);
        public Animation getlcrudewait();
        public Animation getlcrudeattack();
        public Animation getlcrudedie();
        public Animation getkt1wait();
        public Animation getkt1attack();
        public Animation getkt1die();
        public Animation getkt3wait();
        public Animation getkt3attack();
        public Animation getkt3die();
        public Animation gettenderwait();
        public Animation gettenderattack();
        public Animation gettenderdie();
        public Animation getnerburiwait();
        public Animation getnerburiattack();
        public Animation getnerburidie();
        public Animation getwormwait();
        public Animation getwormattack();
        public Animation getwormdie();
        public Animation getkobtwait();
        public Animation getbeewait();
        public Animation getbeeattack();
        public Animation getbirdwait();
        public Animation getbirdattack();
        public Animation getsdrillwait();
        public Animation getsdrillattack();
        public Animation getsdrilldie();
        public Animation getbugiwait();
        public Animation getbugiattack();
        public Animation getbugidie();
        public Animation getufowait();
        public Animation getevcareffect();
        public Animation getairplaneeffect();
        public Animation getspring();
        public Animation getnpc1();
        public Animation getnpc2();
        public Animation getdrumcan();
        public void drawBob(GL10 g);
        public void drawRunbot(GL10 g);
        public void drawPet(GL10 g);
        public void drawMonEvcar(GL10 g);
        public void drawMonBee(GL10 g);
        public void drawMonBird(GL10 g);
        public void drawMonKobts(GL10 g);
        public void drawMonKt1s(GL10 g);
        public void drawMonKt3s(GL10 g);
        public void drawMonLcrude(GL10 g);
        public void drawMonNerburi(GL10 g);
        public void drawMonSdrills(GL10 g);
        public void drawMonTenders(GL10 g);
        public void drawMonWorms(GL10 g);
        public void drawBuildings(GL10 g);
        public void drawMonBugis(GL10 g);
        public void drawbackground();
        public void drawfrontground();
        public void drawEtc();
        public void drawDanger();
        /**
         * startstage passes the game mode first, then the 1-based map file ids of blocks 0 and 1
         * (mcurmapidarray entries plus one).
         */
        public void loadfirstinfo(int curstagenum, int curtimeac, int curtimeevc);
        public void loadheight(int curstagenum, int level1, int level2, int level3);
        public int GetScreenx();
        public int GetScreeny();
        public int getshowfingerflag();
        public boolean Isshowsceentouch();
        public int Getcurtutstage();
        public void ProcessNextTut();
        public void RecoverSelect();
        public void showmissionmsg(int missionnum);
    }

    private static final String TAG = "World";

    // A stage is 32 map pieces of 102.4 units; GameScreen's path gauge uses the same 3277.
    static final float STAGE_LENGTH = 3277f;
    /**
     * Bob starts every stage here. The pet starts 6 units behind him, and the rivals start 5, 10
     * and 15 units behind.
     */
    static final float START_X = 20f;
    // Three rivals: GameScreen loads run textures for three RunBot types (0 to 2).
    static final int RUNBOT_CNT = 3;

    /**
     * Static so that the static helpers and the entities can reach it; each new World replaces it.
     */
    public static WorldListener listener;
    /**
     * Shared random source. The code uses Math.abs(rand.nextInt() % n) to get 0 to n-1, because %
     * keeps the sign of a negative draw.
     */
    public static Random rand = new Random();
    // Not fixed by the code. -150 makes Bob's 68 jump rise for 0.45 s and land in about 0.9 s,
    // matching his 8-frame, 0.96 s jump animation.
    public static Vector2 gravity = new Vector2(0, -150f);

    /**
     * GetHeight and CheckCurlimity read bob.mcurmapindex, so a World must be constructed before
     * either is called.
     */
    public static Bob bob;
    /**
     * clearlists empties these static lists at every stage start, and updateentities removes
     * entries once they are finished.
     */
    public static List<RunBot> runbots = new ArrayList<RunBot>();
    /**
     * clearlists never touches this list; only the constructor clears it, so the same pet carries
     * into the next stage.
     */
    public static List<Pet> mypet = new ArrayList<Pet>();
    public static List<MonTender> montenders = new ArrayList<MonTender>();
    public static List<MonKt1> monkt1s = new ArrayList<MonKt1>();
    public static List<MonKt3> monkt3s = new ArrayList<MonKt3>();
    public static List<MonLcrude> monlcrudes = new ArrayList<MonLcrude>();
    public static List<MonNerburi> monnerburis = new ArrayList<MonNerburi>();
    public static List<MonSdrill> monsdrills = new ArrayList<MonSdrill>();
    public static List<MonWorm> monworms = new ArrayList<MonWorm>();
    public static List<MonEvcar> monevcars = new ArrayList<MonEvcar>();
    public static List<MonKobt> monkobts = new ArrayList<MonKobt>();
    public static List<MonBugi> monbugis = new ArrayList<MonBugi>();
    public static List<MonBee> monbees = new ArrayList<MonBee>();
    public static List<MonBird> monbirds = new ArrayList<MonBird>();
    public static List<Building> buildings = new ArrayList<Building>();
    public static List<Coin> coins = new ArrayList<Coin>();
    /**
     * Effects made by PlayExplosion, HitEffect and MakeDust; rivals' effects go into
     * runnpcburstet. Both are updated every frame, even during the countdown.
     */
    public static List<BurstEntity> burstet = new ArrayList<BurstEntity>();
    public static List<BurstEntity> runnpcburstet = new ArrayList<BurstEntity>();
    public static List<Number> numbers = new ArrayList<Number>();
    /**
     * Per-instance list of enemy shots, handed to Bob, the pet and every monster in their update.
     * An entry is removed once it reaches BULLET_STATE_BURST. startstage clears it, because
     * clearlists covers only the static lists.
     */
    public final List<Enemyarm1> earm1s = new ArrayList<Enemyarm1>();
    // Nothing creates Bullets; only the unused WorldRenderer.renderBullets reads this.
    public final List<Bullet> buls = new ArrayList<Bullet>();
    /**
     * Passed to the rivals, the pet and the ground monsters on every update.
     */
    final Paths paths = new Paths();

    public static int mgamestate = 0;
    /**
     * 0 until showresult runs and 1 after it. update and gotoLobby both test it, so the result and
     * record happen once per run.
     */
    public static int mshowresult = 0;
    /**
     * Set to 1 by gameover when the score beats Settings.highscores; the stored high score itself
     * changes only in race mode.
     */
    public static int mbhighscore = 0;
    public static int curgamemode = 0;
    /**
     * 1-based stage number. mcurstagecntindex is the same stage as a 0-based index, kept within 0
     * to 7, into the per-stage Settings tables.
     */
    public static int mcurstage = 1;
    public static int mcurstagecntindex = 0;
    /**
     * 256 blocks: the 32 of a stage, then random pieces for any blocks past the goal.
     */
    public static int[] mcurmapidarray = new int[256];
    public static int curbacknum = 1;
    public static int mfirstleftpix = 0;
    public static float mconvertx = 10f;
    public static float mimsibackx = 0;
    public static float mimsifrontx = 0;
    /**
     * Set from Bob's x at stage start. The goal check in update compares Bob's progress from here
     * with STAGE_LENGTH.
     */
    public static float mfirstx = START_X;
    /**
     * With Bob at 20, the goal is 20 + 3277 = 3297.
     */
    public static float mdestx = START_X + STAGE_LENGTH;
    public static float mdangerx = 0;
    public static float mhighflagx1 = 0;
    public static float mhighflagy1 = 0;
    public static float mhighflagy2 = 0;

    public static int score = 0;
    public static int petscore = 0;
    public static int totalscore = 0;
    public static float mcurmoney = 0;
    public static float mtotaldist = 0;
    /**
     * 1 plus the number of rivals whose x is ahead of Bob's. It indexes the rank bonus tables as
     * mcurrank - 1.
     */
    public static int mcurrank = 1;
    public static int mracegold = 0;
    public static int mracescore = 0;
    public static int mcurexp = 0;
    public static int mheallevel = 0;
    /**
     * Set in the constructor before Bob and the rivals are built, because both read it while they
     * are constructed.
     */
    public static int bustertotalpower = 100;
    public static float maddpercent = 1f;
    public static float mrankadvantage = 0;
    public static float m_UpdateOverTime = 0;
    public static float m_RunningTime = 0;
    public static int updateframe = 0;
    public static int liveblddrawcnt = 0;
    public static int mcontsurpass = 0;
    public static int marrowdrag = 0;

    public static boolean mbtempstop = false;
    public static float mtempstopframe = 0;
    /**
     * Set by stageclear so the goal check fires once per stage; startstage clears it.
     */
    public static boolean mbreach = false;
    /**
     * Only the constructor clears this, so the healing pet can revive Bob once per run, not once
     * per stage.
     */
    public static boolean brevive = false;
    public static boolean bshowbar = false;

    /**
     * Set by tutbegin; in tutorial mode the ready state ends on the next update after that.
     */
    private static boolean mbtutbegin = false;
    /**
     * Seconds spent in the stage clear or game over state; stageclear and gameover zero it on
     * entry.
     */
    private static float mstatetime = 0;
    /**
     * Seconds left over below one tick, carried into the next frame so no time is lost.
     */
    private static float mticktime = 0;
    /**
     * Spring position, in tenths of a unit, of the last spring placed. SpawnMonster places only
     * springs past it, so springs in overlapping ranges are built once.
     */
    private static float mlastspringx = 0;
    /**
     * Map pieces since the last item, and how many pieces must pass before the next one;
     * SpawnItem2 updates both.
     */
    private static int mitemblockcnt = 0;
    private static int mnextitemblock = 0;

    // Collision box per BurstEntity type: the size WorldRenderer draws each effect at (8 by 8
    // where it draws none).
    static final float[] BURST_W = {10, 9.2f, 8.2f, 8, 15, 16.2f, 20, 20, 18, 6.2f, 50.2f, 42.84f,
            27.2f, 17.2f, 9.2f, 22.4f, 24.8f, 16.8f, 10, 8, 18, 18, 9.2f, 24.8f, 8, 8, 8, 10, 10, 15,
            16, 9, 45, 14.2f};
    /**
     * Must stay the same length as BURST_W, because newburst checks the type against BURST_W only.
     */
    static final float[] BURST_H = {10, 8.7f, 8.2f, 8, 11.2f, 8.2f, 16, 11, 20, 6.8f, 40, 37.06f,
            26, 13, 9.4f, 24.4f, 17, 16, 2.6f, 8, 9.2f, 14.6f, 5.6f, 18, 8, 8, 9.9f, 10.9f, 12, 9.2f,
            16, 9, 45, 14.2f};

    /**
     * Starts a new run: every static is reset, then the first map pieces are loaded and Bob, the
     * rivals, the pet and the first monsters and items are placed. No animation is read here,
     * because the screens load them later.
     */
    public World(WorldListener listener, int screenx, int screeny, int gamemode, int curstage, int firstmapindex) {
        // Set first, because startstage calls loadfirstinfo through it at the end of the
        // constructor.
        World.listener = listener;
        curgamemode = gamemode;
        mcurstage = curstage;
        // Stage 1 gives index 0, stage 9 and above give 7, and 0 or below gives 0.
        mcurstagecntindex = Math.min(Math.max(curstage - 1, 0), 7);

        // clearlists leaves mypet alone, so the pet list is emptied separately on the next line.
        clearlists();
        mypet.clear();
        mgamestate = 0;
        mshowresult = 0;
        mbhighscore = 0;
        score = 0;
        petscore = 0;
        totalscore = 0;
        mcurmoney = 0;
        mtotaldist = 0;
        mcurrank = 1;
        mracegold = 0;
        mracescore = 0;
        mcurexp = 0;
        m_UpdateOverTime = 0;
        m_RunningTime = 0;
        updateframe = 0;
        liveblddrawcnt = 0;
        mcontsurpass = 0;
        marrowdrag = 0;
        mdangerx = 0;
        mbtempstop = false;
        mtempstopframe = 0;
        mbreach = false;
        brevive = false;
        bshowbar = false;
        mbtutbegin = false;
        mticktime = 0;

        // Difficulty and score-bonus multipliers: no caller sets another value.
        maddpercent = 1f;
        mrankadvantage = 0;
        // Not fixed by the code: the buster total is taken as the character's second stat (100 to
        // 130) raised by its level in the inventory slot. Bob and RunBot read it in their field
        // initialisers, so it is set before they are built.
        bustertotalpower = Settings.scharstat2basic[Settings.mcurchar - 1]
                + (int) (Settings.scharstat2diff[Settings.mcurchar - 1] * Settings.mycharstat2[Settings.mcurcharindex]);
        // A non-positive sum is replaced by 100, the low end of the range given above.
        if (bustertotalpower <= 0) {
            bustertotalpower = 100;
        }
        // Index 4 of the item stat tables is the heal percentage.
        mheallevel = Settings.statlevel[4];

        // Built at y 0; startstage then puts him on the ground of block 0.
        bob = new Bob(START_X, 0);
        bob.setarmstate(Settings.mcurarm);
        // A pet joins only in race mode, and only for pet types 1 and 2.
        if (gamemode == 1 && (Settings.mcurpet == 1 || Settings.mcurpet == 2)) {
            mypet.add(new Pet(Settings.mcurpet, START_X - 6f, 0));
        }
        // Must run after bob exists, because startstage reads and moves him.
        startstage(firstmapindex);
    }

    /**
     * Empties every static entity list except mypet. earm1s belongs to the instance and is cleared
     * by startstage.
     */
    private static void clearlists() {
        runbots.clear();
        montenders.clear();
        monkt1s.clear();
        monkt3s.clear();
        monlcrudes.clear();
        monnerburis.clear();
        monsdrills.clear();
        monworms.clear();
        monevcars.clear();
        monkobts.clear();
        monbugis.clear();
        monbees.clear();
        monbirds.clear();
        buildings.clear();
        coins.clear();
        burstet.clear();
        runnpcburstet.clear();
        numbers.clear();
    }

    /**
     * Puts the run at the start of a stage: map ids, the first two map pieces, Bob at x 20 in the
     * wait state, fresh rivals, the pet beside Bob, and the monsters and coins of the first two
     * pieces. The ready countdown starts again.
     */
    private void startstage(int firstmapindex) {
        // Also runs at each new stage, so everything from the previous stage goes, apart from Bob
        // and the pet.
        clearlists();
        earm1s.clear();
        // Runs before loadfirstinfo, which needs the ids of blocks 0 and 1.
        buildmapids(firstmapindex);
        curbacknum = 1;
        mfirstleftpix = 0;
        mconvertx = 10f;
        Assets.mblastheight = false;
        listener.loadfirstinfo(curgamemode, mcurmapidarray[0] + 1, mcurmapidarray[1] + 1);

        // Reset before GetHeight, which picks its height table by comparing x's piece with this
        // index. For x 20: 20.5 truncates to 20, times 10 is 200, so piece 0 and hindex (200 - 4)
        // / 8 = 24 of mheight1.
        bob.mcurmapindex = 0;
        float y = GetHeight(START_X, 4.7f);
        bob.setposition(START_X, y, Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
        // The previous position and bottom start at the spawn point, so nothing from the last
        // stage's end carries over.
        bob.prevx = START_X;
        bob.prevy = y;
        bob.mcurbottom = y;
        bob.backposition.set(bob.position);
        bob.waitstate();
        bob.bnocommand = false;
        mbreach = false;
        mbtempstop = false;
        // mfirstx is 20 here, so mdestx becomes 3297 and the view limits start at Bob's spawn.
        mfirstx = bob.position.x;
        mdestx = mfirstx + STAGE_LENGTH;
        mimsibackx = bob.backposition.x;
        mimsifrontx = bob.position.x;
        // Called after mcurmapindex is zeroed, so mhighflagx1 becomes 102.4, the end of block 0.
        CheckCurlimity();

        // The pet is stood on the same ground height as Bob, 6 units behind him, and its bounds
        // are moved with it.
        for (int i = 0; i < mypet.size(); i++) {
            Pet pet = mypet.get(i);
            pet.position.set(START_X - 6f, y);
            pet.bounds.lowerLeft.set(pet.position).sub(4, 4);
            pet.waitstate();
        }
        if (curgamemode == 1) {
            for (int i = 0; i < RUNBOT_CNT; i++) {
                // Rivals 0, 1 and 2 start at x 15, 10 and 5.
                float x = START_X - 5f * (i + 1);
                // Each rival gets its first fast burst after the stage's period plus 0 to 59
                // ticks, so the three do not speed up together.
                int fastframe = Settings.sstagenpcfastspeedperiod[mcurstagecntindex] + Math.abs(rand.nextInt() % 60);
                runbots.add(new RunBot(i, x, GetHeight(x, 4.7f), fastframe));
            }
            // -1 so a spring at position 0 still passes the springx > mlastspringx test.
            mlastspringx = -1;
            // bfirst fills the two blocks loadfirstinfo just loaded, counting x from 0, and resets
            // the item piece counter.
            SpawnMonster(1, 0, true);
            SpawnItem2(0, 20, 0, true);
        }
        mcurrank = 1;
        m_UpdateOverTime = 0;
        mstatetime = 0;
        mgamestate = 0;
    }

    /**
     * mcurmapidarray[i] is the 0-based piece id of block i (map file id+1). In the tutorial the
     * four tutorial pieces repeat. In a stage, Assets.mbottomrandnameid fixes some of the 32
     * blocks; the others, and the blocks past the goal, get a random piece among the stage's
     * bottom textures (GameScreen loads only those).
     */
    private static void buildmapids(int firstmapindex) {
        // Each bottom map id covers four piece ids. For example, mfirstbottommapid 2 with a random
        // count of 3 gives ids 8 to 19.
        int first = Assets.mfirstbottommapid[mcurstagecntindex] * 4;
        // At least 4, so the modulo below never divides by zero.
        int cnt = Math.max(Assets.mbottommaprandomcnt[mcurstagecntindex], 1) * 4;
        for (int i = 0; i < mcurmapidarray.length; i++) {
            if (curgamemode == 0) {
                mcurmapidarray[i] = i % 4;
                continue;
            }
            int id = -1;
            // Block i of stage s reads entry (s - 1) * 32 + i, given that nextstage passes (s - 1)
            // * 32 + 1. mbottomrandnameid must reach that far.
            if (i < 32) {
                id = Assets.mbottomrandnameid[firstmapindex - 1 + i];
            }
            // An id outside the stage's range, including the -1 given to blocks 32 and up, is
            // replaced by a random id in the range.
            if (id < first || id >= first + cnt) {
                id = first + Math.abs(rand.nextInt() % cnt);
            }
            mcurmapidarray[i] = id;
        }
    }

    /**
     * Called once per frame. States 0 to 3 each have their own branch, and state 4 has none, so
     * nothing moves after leaving.
     */
    public void update(float deltaTime, float accelX, float accelY, int dragx, int dragy, int dragz) {
        if (mgamestate == 0) {
            if (curgamemode == 0) {
                // The tutorial waits for TutScreen's script to reach step 2.
                if (mbtutbegin) {
                    begin();
                }
            } else {
                // GameScreen shows 3, 2, 1 and start at 0.8 s steps, so the run starts at 3.2 s.
                m_UpdateOverTime += deltaTime;
                if (m_UpdateOverTime >= 3.2f) {
                    begin();
                }
            }
            // ball is false here, so monsters, buildings, shots and coins stay frozen until the
            // start.
            updateentities(deltaTime, false);
        } else if (mgamestate == 1) {
            // Counts only while running, not during the countdown, stage clear or game over.
            m_RunningTime += deltaTime;
            updateticks(deltaTime);
            updateentities(deltaTime, true);
            if (runbots.size() > 0) {
                // With rivals at x 100, 130 and 90 and Bob at 120, one rival is ahead, so the rank
                // is 2. The tutorial has no rivals and keeps rank 1.
                mcurrank = 1;
                for (int i = 0; i < runbots.size(); i++) {
                    if (runbots.get(i).position.x > bob.position.x) {
                        mcurrank++;
                    }
                }
            }
            // The one-shot bomb item is used: Bob gets his equipped arm back once the attack
            // ends, because in state 8 Bob and GameScreen pick the attack animation by arm - 1.
            if (bob.bimsiweapon && bob.marmstate == 0 && bob.state != 8) {
                bob.bimsiweapon = false;
                bob.setarmstate(Settings.mcurarm);
            }
            // Temporary stop after a knock-down landing, the same as RunBot's own: at 0.3 s Bob
            // busters up, at 1 s the stop ends.
            if (mbtempstop) {
                mtempstopframe += deltaTime;
                if (mtempstopframe >= 1.0f) {
                    mbtempstop = false;
                    if (bob.state == 17) {
                        bob.run();
                    }
                } else if (mtempstopframe >= 0.3f && bob.state != 10 && bob.state != 16) {
                    bob.busteron();
                }
            }
            if (bob.state != 10) {
                // Below 4.8 Bob has dropped into a pit.
                bob.checkdie();
            }
            if (bob.state == 10) {
                // A healing pet (type 2) revives Bob once; wait for it.
                boolean bwaitpet = mypet.size() > 0 && mypet.get(0).type == 2 && !brevive;
                // Without a healing pet, or after its one revive, the run ends once Bob has been
                // dead for over a second.
                if (!bwaitpet && bob.dieTime > 1.0f) {
                    listener.gamelose();
                    gameover();
                }
            } else if (curgamemode == 1 && !mbreach && bob.position.x - mfirstx >= STAGE_LENGTH) {
                stageclear();
            }
        } else if (mgamestate == 2) {
            // Ticks and entities keep going for the 3 s of the clear banner, so Bob coasts on;
            // then the next stage starts.
            updateticks(deltaTime);
            updateentities(deltaTime, true);
            mstatetime += deltaTime;
            if (mstatetime > 3.0f) {
                nextstage();
            }
        } else if (mgamestate == 3) {
            // No ticks in game over, so ability timers and rival bursts freeze while the entities
            // finish their animations.
            updateentities(deltaTime, true);
            mstatetime += deltaTime;
            // The game over banner shows for 2 s before the result panel.
            if (mshowresult == 0 && mstatetime > 2.0f) {
                showresult();
            }
        }
    }

    /**
     * Moves every runner from wait to run together. The state is set first, so the next update
     * already takes the running branch.
     */
    private void begin() {
        mgamestate = 1;
        listener.gamebegin();
        bob.run();
        for (int i = 0; i < runbots.size(); i++) {
            runbots.get(i).run();
        }
        for (int i = 0; i < mypet.size(); i++) {
            mypet.get(i).run();
        }
    }

    /**
     * Updates every entity with the arguments its own update takes, then drops the finished ones.
     * Bob goes first, because his CheckObject picks the targets his shots use. During the ready
     * countdown only Bob, the rivals, the pet and the effects run.
     */
    private void updateentities(float deltaTime, boolean ball) {
        // ball chooses between the full update and the countdown subset.
        int i;
        bob.update(deltaTime, earm1s);
        for (i = 0; i < runbots.size(); i++) {
            runbots.get(i).update(deltaTime, paths);
        }
        for (i = 0; i < mypet.size(); i++) {
            mypet.get(i).update(deltaTime, earm1s, paths);
        }
        if (ball) {
            for (i = 0; i < montenders.size(); i++) {
                montenders.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monkt1s.size(); i++) {
                monkt1s.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monkt3s.size(); i++) {
                monkt3s.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monlcrudes.size(); i++) {
                monlcrudes.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monnerburis.size(); i++) {
                monnerburis.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monsdrills.size(); i++) {
                monsdrills.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monworms.size(); i++) {
                monworms.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monevcars.size(); i++) {
                monevcars.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monkobts.size(); i++) {
                monkobts.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monbugis.size(); i++) {
                monbugis.get(i).update(deltaTime, earm1s, paths);
            }
            for (i = 0; i < monbees.size(); i++) {
                monbees.get(i).update(deltaTime, earm1s);
            }
            for (i = 0; i < monbirds.size(); i++) {
                monbirds.get(i).update(deltaTime, earm1s);
            }
            // Zeroed each frame just before the buildings update.
            liveblddrawcnt = 0;
            for (i = 0; i < buildings.size(); i++) {
                buildings.get(i).update(deltaTime);
            }
            for (i = 0; i < earm1s.size(); i++) {
                earm1s.get(i).update(deltaTime);
            }
            for (i = 0; i < coins.size(); i++) {
                Coin coin = coins.get(i);
                coin.update(deltaTime);
                // Dying coins and a dead Bob are skipped, so a coin is collected only once: die
                // moves it to state 10 before getitem.
                if (coin.state != 10 && bob.state != 10 && OverlapTester.overlapRectangles(coin.bounds, bob.bounds)) {
                    coin.die();
                    getitem(coin);
                }
            }
        }
        for (i = 0; i < burstet.size(); i++) {
            burstet.get(i).update(deltaTime);
        }
        for (i = 0; i < runnpcburstet.size(); i++) {
            runnpcburstet.get(i).update(deltaTime);
        }
        for (i = 0; i < numbers.size(); i++) {
            numbers.get(i).update(deltaTime);
        }

        // Removal happens only after every update loop, so no loop above skips an entry. Each
        // removal loop runs backwards, so removing an entry never shifts one still to be checked.
        removedead(montenders);
        removedead(monkt1s);
        removedead(monkt3s);
        removedead(monlcrudes);
        removedead(monnerburis);
        removedead(monsdrills);
        removedead(monworms);
        removedead(monevcars);
        removedead(monkobts);
        removedead(monbugis);
        removedead(monbees);
        removedead(monbirds);
        removedead(buildings);
        for (i = earm1s.size() - 1; i >= 0; i--) {
            if (earm1s.get(i).state == Enemyarm1.BULLET_STATE_BURST) {
                earm1s.remove(i);
            }
        }
        for (i = coins.size() - 1; i >= 0; i--) {
            if (coins.get(i).state == 10) {
                coins.remove(i);
            }
        }
        for (i = burstet.size() - 1; i >= 0; i--) {
            if (burstet.get(i).state == BurstEntity.STATE_DIE) {
                burstet.remove(i);
            }
        }
        for (i = runnpcburstet.size() - 1; i >= 0; i--) {
            if (runnpcburstet.get(i).state == BurstEntity.STATE_DIE) {
                runnpcburstet.remove(i);
            }
        }
        for (i = numbers.size() - 1; i >= 0; i--) {
            if (numbers.get(i).state == Number.NUM_STATE_DIE) {
                numbers.remove(i);
            }
        }
    }

    // A monster or building is finished once it is in state 10 with frame -1.
    private static void removedead(List<? extends DynamicGameObject> list) {
        // Backwards, so removing entry i leaves the entries still to be checked where they were.
        for (int i = list.size() - 1; i >= 0; i--) {
            DynamicGameObject obj = list.get(i);
            // Both tests are needed: state 10 alone would cut off the death animation before its
            // last frame.
            if (obj.state == 10 && obj.curaniframe == -1) {
                list.remove(i);
            }
        }
    }

    /**
     * The 30-per-second tick the ability timers and the rival tables count in: abilities run
     * down, and each rival's start burst and fast periods advance.
     */
    private void updateticks(float deltaTime) {
        // At 60 frames a second, a tick falls every second frame. A 0.1 s hitch runs three ticks
        // in one call.
        mticktime += deltaTime;
        while (mticktime >= 1 / 30.0f) {
            mticktime -= 1 / 30.0f;
            updateframe++;
            // Slots follow getitem: 0 dash, 1 magnet, 2 trans, 3 turbo foot. Slot 1 needs no flag
            // change when it reaches 0.
            for (int i = 0; i < 4; i++) {
                if (bob.abilitytick[i] > 0) {
                    bob.abilitytick[i]--;
                    if (bob.abilitytick[i] == 0) {
                        if (i == 0 && bob.state == 18) {
                            // The dash never ends by itself.
                            bob.setfalling(true, bob.mbaseheight, true);
                        } else if (i == 2) {
                            bob.btrans = false;
                        } else if (i == 3) {
                            bob.bfastrun = false;
                        }
                    }
                }
            }
            for (int i = 0; i < runbots.size(); i++) {
                RunBot rb = runbots.get(i);
                // Counts down to 0 and stays there.
                if (rb.firsttick > 0) {
                    rb.firsttick--;
                }
                // A rival alternates between a fast burst of sstagenpcfastspeedtick ticks and a
                // wait.
                if (rb.bfast) {
                    rb.fasttick--;
                    if (rb.fasttick <= 0) {
                        rb.bfast = false;
                        // For example, with a period of 300 at frame 1000 and a draw of 20, the
                        // next burst starts at frame 1320.
                        rb.nextfastframe = updateframe + Settings.sstagenpcfastspeedperiod[mcurstagecntindex] + Math.abs(rand.nextInt() % 60);
                    }
                } else if (updateframe >= rb.nextfastframe) {
                    rb.bfast = true;
                    rb.fasttick = Settings.sstagenpcfastspeedtick[mcurstagecntindex];
                }
            }
        }
    }

    // Ability duration in ticks: base plus level times step (Bob.java reads index 3 the same way).
    private static int abilityticks(int index) {
        // For example, base 90, level 2 and step 15 give 120 ticks, or 4 s at 30 ticks a second.
        return Settings.sitemstatbasiceffect[index] + Settings.statlevel[index] * Settings.sitemstatdiffeffect[index];
    }

    /**
     * Coins (types 0, -1, -2) give score and a share of their amount as gold. Items 1 to 7 and 11
     * act on Bob: buster refill, magnet, dash, mad bomb, trans, turbo foot, heal, bomb arm.
     */
    private static void getitem(Coin coin) {
        // Types 0, -1 and -2 become k 0, 1 and 2 for the score and gold tables.
        if (coin.type <= 0) {
            int k = -coin.type;
            listener.coinSound();
            score += Settings.sgetitemscore[k];
            // For example, an amount of 20 with a gold share of 0.5 adds 10 gold; mcurmoney is a
            // float, so fractions add up.
            mcurmoney += coin.amount * Settings.sgetitemgold[k];
            return;
        }
        listener.itemget();
        // Every item, whatever its kind, shows effect 22 on Bob.
        PlayExplosion(22, bob.position.x, bob.position.y);
        if (coin.type == 1) {
            // Fills the buster gauge to Bob's own total.
            bob.busterpower = bob.totalbusterpower;
        } else if (coin.type == 2) {
            bob.abilitytick[1] = abilityticks(1);
        } else if (coin.type == 3) {
            // The tutorial's dash lasts half a second: Bob lands before its next step's hint,
            // where a full dash would carry him past several.
            bob.abilitytick[0] = curgamemode == 0 ? 15 : abilityticks(0);
            bob.dashstate();
            listener.dashSound();
        } else if (coin.type == 4) {
            // Effect 27 is the mad bomb that checkObjectDist lets hit the monsters and buildings
            // it touches.
            PlayExplosion(27, bob.position.x, bob.position.y);
            listener.wavebombSound();
        } else if (coin.type == 5) {
            bob.btrans = true;
            bob.abilitytick[2] = abilityticks(2);
            listener.invisibleSound();
        } else if (coin.type == 6) {
            bob.setfastrun();
            bob.abilitytick[3] = abilityticks(3);
            listener.fastrunSound();
        } else if (coin.type == 7) {
            bob.heal();
            listener.healingSound();
        } else if (coin.type == 11) {
            // bimsiweapon tells update to give back Settings.mcurarm once this one-shot arm has
            // been used.
            bob.bimsiweapon = true;
            bob.setarmstate(2);
        }
    }

    /**
     * Goal: Bob slows down and takes no commands, the rank bonus is paid and the stage is marked
     * cleared. The last stage (8) ends the run instead of showing the stage clear panel.
     */
    private static void stageclear() {
        // Set first so the goal check in update never calls this a second time for the stage.
        mbreach = true;
        bob.Checkabilityforreach();
        bob.bnocommand = true;
        // Rank runs from 1 to 4 with three rivals, so the bonus tables need four entries.
        mracegold = Settings.srankbonusgold[mcurrank - 1];
        mracescore = Settings.srankbonusscore[mcurrank - 1];
        mcurmoney += mracegold;
        score += mracescore;
        listener.gamewin();
        listener.checkstageclear(mcurstage);
        Log.v(TAG, "stage " + mcurstage + " clear rank " + mcurrank);
        mstatetime = 0;
        // From stage 8 on, the run ends in game over (state 3) with the win sound already played.
        if (mcurstage >= 8) {
            gameover();
        } else {
            mgamestate = 2;
        }
    }

    private void nextstage() {
        // For example, from stage 2 to stage 3: startstage(65) reads mbottomrandnameid entries 64
        // to 95.
        mcurstage++;
        mcurstagecntindex = Math.min(mcurstage - 1, 7);
        startstage((mcurstage - 1) * 32 + 1);
    }

    private static void gameover() {
        // Also resets mshowresult, so the result follows 2 s later in update.
        mgamestate = 3;
        mstatetime = 0;
        mshowresult = 0;
        // Snapshot of the score at this moment; showresult works from this value.
        totalscore = score;
        mbhighscore = 0;
        // The flag is set in any mode, but only race mode stores the new high score.
        if (score > Settings.highscores) {
            mbhighscore = 1;
            if (curgamemode == 1) {
                Settings.highscores = score;
            }
        }
        Log.v(TAG, "game over score " + score);
    }

    /**
     * The result: experience from the score (1 per 100 points, not fixed by the code), the level
     * gain, the five result lines and one SendRecord.
     */
    private static void showresult() {
        // For example, 12345 points give 123 experience; integer division drops the rest.
        int exp = totalscore / 100;
        int uplevel = listener.AddExp(exp);
        if (uplevel > 0) {
            listener.levelup();
        }
        Assets.glText[0].MakeTexture(String.format("%dm", (int) mtotaldist), 24, 0xff000000);
        Assets.glText[1].MakeTexture(String.format("%d", (int) mcurmoney), 24, 0xff000000);
        Assets.glText[2].MakeTexture(String.format("%d", exp), 24, 0xff000000);
        Assets.glText[3].MakeTexture(String.format("%d", mcurstage), 24, 0xff000000);
        Assets.glText[4].MakeTexture(String.format("%d", Settings.gamelevel), 24, 0xff000000);
        listener.SendRecord(totalscore, (int) mtotaldist, exp, (int) mcurmoney, uplevel);
        mshowresult = 1;
    }

    public void tutbegin() {
        // The flag is never cleared here; the constructor resets it for the next run.
        mbtutbegin = true;
    }

    /**
     * Mode 1 puts a row of five items of the type 30 units ahead of Bob; mode 2 puts one at x.
     */
    public void spawntutitem(int mode, int itemtype, float x) {
        if (mode == 1) {
            for (int i = 0; i < 5; i++) {
                // With Bob at 100, the items sit at 130, 134, 138, 142 and 146, each 6 above the
                // ground there, with delays of 0 to 0.4.
                float cx = bob.position.x + 30f + i * 4f;
                coins.add(new Coin(itemtype, 20, cx, GetHeight(cx, 6f), i * 0.1f));
            }
        } else {
            coins.add(new Coin(itemtype, 20, x, GetHeight(x, 6f), 0));
        }
    }

    /**
     * Kind 1 is a MonLcrude, the only monster TutScreen draws; any other kind is a drum can. The
     * MonLcrude holds its fire for as long as Bob takes to run up to it, so its lesson is the
     * jump over it at its hint, not a shot that knocks him down before it.
     */
    public void spawntutmonster(int mode, int kind, float x) {
        // The object's own height is added later by put.
        float ground = GetHeight(x, 0);
        if (kind == 1) {
            MonLcrude mon = new MonLcrude(1, x, ground, 0);
            // For example, a MonLcrude 60 units ahead of Bob running at 15 a second waits 4 s.
            mon.delaytime = (x - bob.position.x) / bob.velocity.x;
            put(monlcrudes, mon, ground, 0);
        } else {
            put(buildings, new Building(1, x, ground), ground, 0);
        }
    }

    public static void PlayExplosion(int type, float x, float y) {
        // PlayExplosion, HitEffect and MakeDust all add the same kind of entry to burstet and
        // differ only in name.
        burstet.add(newburst(type, x, y));
    }

    public static void HitEffect(int type, float x, float y) {
        burstet.add(newburst(type, x, y));
    }

    public static void MakeDust(int type, float x, float y) {
        burstet.add(newburst(type, x, y));
    }

    public static void MakeRunnpcEffect(int type, float x, float y) {
        runnpcburstet.add(newburst(type, x, y));
    }

    private static BurstEntity newburst(int type, float x, float y) {
        // A type outside the tables gets an 8 by 8 box instead of an index error.
        if (type >= 0 && type < BURST_W.length) {
            return new BurstEntity(type, x, y, BURST_W[type], BURST_H[type], '\0');
        }
        return new BurstEntity(type, x, y, 8, 8, '\0');
    }

    public static void AddScore(int addscore) {
        score += addscore;
    }

    public static void addNumber(int type, float x, float y, int value) {
        // The number is drawn and removed from the list once it reaches NUM_STATE_DIE.
        numbers.add(new Number(type, x, y, value, 0));
    }

    /**
     * Ground height at x plus yoffset, from the height table of the map piece x lies in relative
     * to Bob's (the same lookup as MonKt1.GetHeight).
     */
    public static float GetHeight(float posx, float imsiy) {
        // Rounds x to the nearest unit, then works in tenths. A piece is 1024 tenths (102.4
        // units), and its height table has one entry every 8 tenths.
        int xpos = (int) (posx + 0.5f);
        xpos = xpos * 10;
        int xpos2 = xpos % 1024;
        int xindex = xpos / 1024;
        // For x 150.3: 1500 tenths, piece 1, 476 into it, and (476 - 4) / 8 = 59. Positions 1020
        // to 1023 give 127, which the clamp cuts to 126.
        int hindex = (xpos2 - 4) / 8;
        if (hindex < 0) {
            hindex = 0;
        }
        if (hindex > 126) {
            hindex = 126;
        }
        // 0 means Bob's piece (mheight1), 1 means the piece behind him (mprevheight), and anything
        // else uses the piece ahead (mheight2).
        int indexdiff = bob.mcurmapindex - xindex;
        if (indexdiff == 0) {
            return imsiy + (float) Assets.mheight1[hindex] / 10.0f;
        } else if (indexdiff == 1) {
            return imsiy + (float) Assets.mprevheight[hindex] / 10.0f;
        }
        return imsiy + (float) Assets.mheight2[hindex] / 10.0f;
    }

    /**
     * Buster and dash ceilings: y1 up to the start of Bob's next piece (+40), y2 after it, each 20
     * above the tallest ground of its piece and at most 44 (the view is 48 high), but always 10
     * clear of that ground.
     */
    public static void CheckCurlimity() {
        // x where the y2 limit takes over: the end of Bob's piece, 102.4 per piece.
        mhighflagx1 = (bob.mcurmapindex + 1) * 102.4f;
        int max2 = 0;
        for (int i = 0; i < 128; i++) {
            if (Assets.mheight2[i] > max2) {
                max2 = Assets.mheight2[i];
            }
        }
        // For height 30: min(44, 50) = 44 and max(44, 40) = 44. For height 36: the 10-unit
        // clearance wins, giving 46. For height 10: 30.
        mhighflagy1 = Math.max(Math.min(44f, Assets.mcurmaxheight + 20f), Assets.mcurmaxheight + 10f);
        mhighflagy2 = Math.max(Math.min(44f, max2 / 10f + 20f), max2 / 10f + 10f);
    }

    // Each live mad bomb (BurstEntity type 27) hits the monsters and buildings it touches.
    public static void checkObjectDist() {
        // Only bombs still live hit anything, so a bomb stops hitting once its effect ends.
        for (int i = 0; i < burstet.size(); i++) {
            BurstEntity burst = burstet.get(i);
            if (burst.mtype == 27 && burst.state == BurstEntity.STATE_LIVE) {
                burst.CheckObject();
            }
        }
    }

    /**
     * The healing pet brings Bob back once, with full hp and a second of invulnerability; over a
     * pit he comes back in buster flight.
     */
    public static void revivehero() {
        // Set first, so the pet cannot revive Bob a second time in this run.
        brevive = true;
        bob.curhp = bob.totalhp;
        bob.bdisapper = false;
        bob.velocity.set(0, 0);
        float y = GetHeight(bob.position.x, 4.7f);
        // Never moves Bob below where he is; he only rises to the ground if he sank under it.
        bob.setposition(bob.position.x, Math.max(y, bob.position.y), Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
        bob.run();
        bob.setnodamagetime();
        // Ground below 4.8 is a pit, so Bob is put at y 20 with a full gauge and flies out.
        if (y < 4.8f) {
            bob.position.y = 20f;
            bob.busterpower = bob.totalbusterpower;
            bob.busteron();
        }
    }

    /**
     * Monsters of the map piece: each map monster x gets a monster of this stage
     * (Settings.arStageMonInfo), picked with the stage's weight for its monster type. Springs
     * become Building 11; springs of the piece after next are left for the next call, whose
     * heights are loaded by then. With bfirst the two pieces of loadfirstinfo count from 0.
     */
    public static void SpawnMonster(int mode, int mapindex, boolean bfirst) {
        // With mapindex 3, monsters use base 3072, and springs are taken from 2048 up to, but not
        // including, 4096. With bfirst, monsters use 0 and springs run 0 to 2047.
        int monbase = bfirst ? 0 : mapindex * 1024;
        int springbase = bfirst ? 0 : (mapindex - 1) * 1024;
        // Springs at or past this end are skipped and are placed by a later call.
        int springend = (bfirst ? 2 : mapindex + 1) * 1024;
        for (int i = 0; i < Assets.mmonnum; i++) {
            float x = (monbase + Assets.mmonx[i]) / 10.0f;
            int monid = pickmonid();
            if (monid > 0) {
                addmonster(monid, x, GetHeight(x, 0));
            }
        }
        for (int i = 0; i < Assets.mspringnum; i++) {
            int springx = springbase + Assets.mspringx[i];
            // Accepts only springs beyond the last one placed, so a spring seen in two calls is
            // built once.
            if (springx > mlastspringx && springx < springend) {
                float x = springx / 10.0f;
                float ground = GetHeight(x, 0);
                put(buildings, new Building(11, x, ground), ground, 0);
                mlastspringx = springx;
            }
        }
    }

    private static int pickmonid() {
        // A weighted draw among the stage's entries in Settings.arStageMonInfo, using each entry's
        // monweight.
        float total = 0;
        int cnt = 0;
        for (Settings.StageMonInfo info : Settings.arStageMonInfo) {
            if (info.mmapid == mcurstage) {
                total += monweight(info.mmonid);
                cnt++;
            }
        }
        if (cnt == 0) {
            return 0;
        }
        // The uniform index is used only when every weight is 0.
        float pick = rand.nextFloat() * total;
        int index = Math.abs(rand.nextInt() % cnt);
        int monid = 0;
        for (Settings.StageMonInfo info : Settings.arStageMonInfo) {
            if (info.mmapid != mcurstage) {
                continue;
            }
            monid = info.mmonid;
            // For weights 2, 1 and 1 (total 4) with pick 2.5: after 2, 0.5 is left; after 1, it is
            // -0.5, so the second entry is picked. If rounding never takes pick below 0, the last
            // entry is kept.
            if (total > 0) {
                pick -= monweight(info.mmonid);
                if (pick < 0) {
                    break;
                }
            } else if (index-- == 0) {
                break;
            }
        }
        // 0 when the stage has no entries; SpawnMonster then places nothing at that spot.
        return monid;
    }

    // Expected count per piece of the monster's type (Settings.smontype 1 to 4) in this stage.
    private static float monweight(int monid) {
        // An id missing from Settings.smonid has weight 0, so it is never drawn when other entries
        // have weight.
        for (int i = 0; i < Settings.stotalmoncnt; i++) {
            if (Settings.smonid[i] == monid) {
                int type = Settings.smontype[i];
                if (type == 1) {
                    return Settings.sstagemontype1cnt[mcurstagecntindex];
                } else if (type == 2) {
                    return Settings.sstagemontype2cnt[mcurstagecntindex];
                } else if (type == 3) {
                    return Settings.sstagemontype3cnt[mcurstagecntindex];
                }
                return Settings.sstagemontype4cnt[mcurstagecntindex];
            }
        }
        return 0;
    }

    /**
     * Builds the class behind a monster id (the nid each class carries). Fliers start above the
     * ground and fall back to it when knocked down.
     */
    private static void addmonster(int monid, float x, float ground) {
        // An id with no case leaves the spot empty. The lifted kinds start 30, 6, 26 or 12 units
        // above the ground.
        switch (monid) {
            case 300001:
                // One of two building types, 13 or 14; the same pattern gives 8 to 10 and 15 to 16
                // below.
                put(buildings, new Building(13 + Math.abs(rand.nextInt() % 2), x, ground), ground, 0);
                break;
            case 300002:
                put(monkobts, new MonKobt(2, x, ground, 0), ground, 30f);
                break;
            case 300003:
                put(buildings, new Building(8 + Math.abs(rand.nextInt() % 3), x, ground), ground, 0);
                break;
            case 300004:
                put(montenders, new MonTender(1, x, ground, 0), ground, 0);
                break;
            case 300005:
                put(monkt3s, new MonKt3(1, x, ground, 0), ground, 0);
                break;
            case 300006:
                put(buildings, new Building(2, x, ground), ground, 0);
                break;
            case 300007:
                put(buildings, new Building(5, x, ground), ground, 0);
                break;
            case 300008:
                put(monbirds, new MonBird(1, x, ground, 0), ground, 6f);
                break;
            case 300009:
                put(buildings, new Building(3, x, ground), ground, 0);
                break;
            case 300010:
                put(monworms, new MonWorm(1, x, ground, 0), ground, 0);
                break;
            case 300011:
                put(buildings, new Building(4, x, ground), ground, 0);
                break;
            case 300012:
                put(monbees, new MonBee(1, x, ground, 0), ground, 6f);
                break;
            case 300013:
                put(monnerburis, new MonNerburi(1, x, ground, 0), ground, 0);
                break;
            case 300014:
                put(buildings, new Building(15 + Math.abs(rand.nextInt() % 2), x, ground), ground, 0);
                break;
            case 300015:
                put(monkobts, new MonKobt(3, x, ground, 0), ground, 26f);
                break;
            case 300016:
                put(buildings, new Building(1, x, ground), ground, 0);
                break;
            case 300017:
                // An even draw, negative ones included, gives 6; an odd draw gives 17.
                put(buildings, new Building(rand.nextInt() % 2 == 0 ? 6 : 17, x, ground), ground, 0);
                break;
            case 300018:
                put(monlcrudes, new MonLcrude(1, x, ground, 0), ground, 0);
                break;
            case 300019:
                put(buildings, new Building(7, x, ground), ground, 0);
                break;
            case 300020:
                put(monsdrills, new MonSdrill(1, x, ground, 0), ground, 0);
                break;
            case 300021:
                put(monkt1s, new MonKt1(1, x, ground, 0), ground, 0);
                break;
            case 300022:
                put(monevcars, new MonEvcar(1, x, ground, 0), ground, 12f);
                break;
            case 300023:
                put(monkobts, new MonKobt(1, x, ground, 0), ground, 0);
                break;
            case 300024:
                put(monbugis, new MonBugi(1, x, ground, 0), ground, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Stands the object on the ground (its remainheight shifts it, a spring sinks into it) or
     * lift units above it. setposition sets origheight, where a knocked-off monster explodes.
     */
    private static <T extends DynamicGameObject> void put(List<T> list, T obj, float ground, float lift) {
        // For ground 10, bounds height 8, remainheight 0 and lift 6, the centre goes to 10 + 4 + 0
        // + 6 = 20.
        obj.setposition(obj.position.x, ground + obj.bounds.height / 2 + obj.remainheight + lift);
        // Only lifted objects get origheight set to the ground; the others keep what setposition
        // gives them.
        if (lift > 0) {
            obj.origheight = ground;
        }
        list.add(obj);
    }

    /**
     * Coins of the map piece, one at each flag. Every sstageitemperiod pieces (plus up to
     * sitemperiodrand) one item of a random kind sits in the middle of the piece.
     */
    public static void SpawnItem2(int kind, int amount, int mapindex, boolean bfirst) {
        // Flag positions are in tenths within the piece. Coins sit at the flag's own y and are not
        // placed on the ground.
        int base = bfirst ? 0 : mapindex * 1024;
        for (int i = 0; i < Assets.mflagnum; i++) {
            // The last argument steps 0, 0.1, 0.2 and so on across the flags, as in spawntutitem's
            // row.
            coins.add(new Coin(kind, amount, (base + Assets.mflagx[i]) / 10.0f, Assets.mflagy[i] / 10.0f, i * 0.1f));
        }
        // The first two pieces never get an item; they only start the count.
        if (bfirst) {
            mitemblockcnt = 0;
            mnextitemblock = nextitemperiod();
            return;
        }
        mitemblockcnt++;
        // For example, with a period of 3 and sitemperiodrand 2, an item comes every 3 to 5
        // pieces.
        if (mitemblockcnt >= mnextitemblock) {
            int[] itemtypes = {1, 2, 3, 4, 5, 6, 7, 11};
            // The middle of the piece: piece 4 gives 409.6 + 51.2 = 460.8, and the item sits 8
            // above the ground there.
            float x = mapindex * 102.4f + 51.2f;
            coins.add(new Coin(itemtypes[Math.abs(rand.nextInt() % itemtypes.length)], amount, x, GetHeight(x, 8f), 0));
            mitemblockcnt = 0;
            mnextitemblock = nextitemperiod();
        }
    }

    private static int nextitemperiod() {
        // Gives max(period, 1) plus 0 to sitemperiodrand, so the gap is always at least one piece.
        return Math.max(Settings.sstageitemperiod[mcurstagecntindex], 1) + Math.abs(rand.nextInt() % (Settings.sitemperiodrand + 1));
    }

    public static void setGameOver() {
        // Only before game over, so a second call cannot play gamelose again or restart the 2 s
        // banner.
        if (mgamestate < 3) {
            // Leaving from the pause: Bob stops where he is.
            if (bob.state != 10) {
                bob.waitstate();
            }
            listener.gamelose();
            gameover();
        }
    }

    public static void gotoLobby() {
        // The record is sent once per run, even when confirm comes before the result panel.
        if (mgamestate == 3 && mshowresult == 0) {
            showresult();
        }
        // update has no branch for state 4, so the world stops advancing from here.
        mgamestate = 4;
    }
}
