/*
 * Runs one race screen. The constructor builds the camera, the sprite batcher, the World and the
 * WorldRenderer, and wires a WorldListener whose callbacks play Assets sounds, hand out the
 * animations cut here and call this screen's render helpers. Every frame, update clamps the time
 * step and dispatches on state (0 ready, 1 running, 2 paused, 3 stage result, 4 game over); each
 * handler consumes touch events and advances the World. present then draws the world through the
 * renderer, followed by the HUD, the result panels and the loading overlay. Textures exist only
 * after loadmonster, loadnpc, loadui, loadcharacter and the first resume have run; pause disposes
 * part of them and a later resume reloads them. After a game over, updateRank builds a scrollable
 * friend list with four reusable picture slots, and a send request can be posted through the
 * Handler before a frame-counted loading overlay hands over to a MainMenuScreen.
 */
package com.swing.cbraceforkakao;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.swing.game.framework.Game;
import com.swing.game.framework.Input;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.FPSCounter;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the sprite atlases and every TextureRegion/Animation cut from them; all fields stay null
 * until loadmonster() runs, so callers must invoke it before drawing any of them.
 */
// Texture and region fields of the game screen, with the loaders that build the
// running-character animations and the user interface texture regions.
/*
 * Renders the pets and monsters each frame. The entity state picks the animation
 * and sprite size; dying entities are drawn with their alpha as tint.
 */
// Texture regions, animations and batcher used for drawing, plus the helpers that render
// monsters and buildings each frame.
public class GameScreen extends GLScreen {
    /**
     * State codes held in state and switched on by update. present, presentRunning and pause
     * compare state with the bare numbers 0 to 4 rather than these names, so the constants and
     * those literals must be kept in step.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;

    /**
     * One entry in the friend list shown on the send-score panel. The constructor fills every
     * field except mbloading, which starts false.
	 * This holds one list entry: display name, level, last sent time, user id and picture url.
     * One row of the rank list, built in updateRank from a ScoreInfo entry; mblockflag set means
     * tapping the row opens no send alert.
     */
    class SendUserInfo {
        String mName;
        String mPicUrl;
        String mId;
        int mLevel;
        /**
         * Copied from the score list's send time. presentResult shows the active send button only
         * when this is at least MonbusApp.TIMELIMIT and mblockflag is false.
         */
        long mlastsenttime;
        boolean mblockflag = false;
        boolean mbloading = false;

        /**
         * updateRank always passes 11 for nlevel, so every listed row carries the same level.
         */
        SendUserInfo(String strname, int nlevel, boolean bblockflag, long lastsenttime, String strid, String strurl) {
            mName = strname;
            mPicUrl = strurl;
            mId = strid;
            mLevel = nlevel;
            mblockflag = bblockflag;
            mlastsenttime = lastsenttime;
        }
    }

    private static final String TAG = "GameScreen";

    ///////////////////////////////////////---Texture loading related---//////////////////////////////////////
	//텍스쳐 로드 영역
    int layerstate = 0;

    Texture tr_loading;                                         //loading

    /**
     * Prop sheet that loadmonster cuts into the drum can, spring, car, bones, trees, stones and
     * other regions used by renderBuildings; tr_building2 carries the two NPC strips. resume
     * reloads both after a pause, although pause does not dispose them.
     */
    Texture tr_building;                                        //Building
    Texture tr_building2;

    /**
     * Character sheets chosen by loadcharacter from the selected character and weapon and read out
     * of the packed graphics file at the offset found by searchgrpdata. renderBob binds one of
     * them per state; pause disposes all four and resume reloads them.
     */
    Texture tr_charrunjump;                                     //Character running & jump
    Texture tr_chardownwhirl;                                   //Character down-whirl
    Texture tr_charetc;                                         //Character etc.
    Texture tr_charattack;                                      //Character attack

    /**
     * Monster sheets loaded by loadmonster. Several hold more than one kind: tr_lcrude also
     * carries the kt3 and sdrill frames and tr_worm the evcar body, so one texture backs several
     * Animation fields.
     */
    Texture tr_mon;                                             //Monster
    Texture tr_msmsg;                                           //Monster message

    Texture tr_kobt;
    Texture tr_lcrude;
    Texture tr_nerburi;
    Texture tr_worm;

    /**
     * Pet sheet, created in loadcharacter only when Settings.mcurpet is 1 or 2. renderPet binds it
     * for every pet.
     */
    Texture tr_pet;                                             //Pet

    /**
     * Result and popup sheet that loadui cuts into the result frame, pause frame, buttons,
     * friend-list panels and placeholder picture.
     */
    Texture tr_result;                                         //Result

    ///////////////////////////////////////---GUI---//////////////////////////////////////
	/*
	 * 
	 * Texture region 영역
	 */
    public TextureRegion white; // 타지마트 소품
    public TextureRegion airplane; // 일반 소품
    public Animation airplaneeffect; // 몬스터 영역
    public Animation spring; // 일반 소품
    public Animation evcareffect; // 몬스터 영역
    public TextureRegion bone1; // 타지마트 소품
    public TextureRegion bone2; // 타지마트 소품
    public TextureRegion car1; // 일반 소품
    public TextureRegion deadtree1; // 일반 소품
    public TextureRegion deadtree2; // 일반 소품
    public TextureRegion deadtree3; // 일반 소품
	// 던전 소품
    public TextureRegion combatairplane;
    /**
     * Single body region for the evcar. renderMonEvcar draws it in every state, turned by angle in
     * state 17 and by 180 degrees while fading in state 10.
     */
    public TextureRegion monevcar;

	// npc
    public Animation npc1;
    public Animation npc2;

    /**
     * HUD atlas cut in loadui into the pause icon, countdown labels, gauges, warning borders and
     * the digit sets used by drawnumber and renderNumbers. presentRunning, renderEtc and
     * renderDanger all begin their batches on it.
     */
    Texture gameui;

    /**
     * Regions over backmap: map1Region and map1Region2 cover the two strips of one texture,
     * map2Region1 and map2Region2 the two strips of the next. renderBackground2 rewrites their
     * bounds with ChangeRegion every frame, so the values set in resume only give their starting
     * size; the map3 and map4 regions are treated the same way by renderRandomBackground.
     */
    TextureRegion map1Region;
    TextureRegion map1Region2;
    TextureRegion map2Region1;
    TextureRegion map2Region2;
    TextureRegion map3Region1;
    TextureRegion map3Region2;
    TextureRegion map4Region1;
    TextureRegion map4Region2;

    /**
     * Loading overlay pieces on tr_loading. present resizes loadingbar2 each frame to show
     * progress, and updateGameOver moves loadingtip to one of six tip cells.
     */
    TextureRegion loadingbar1;
    TextureRegion loadingbar2;
    TextureRegion loadingbackgroundRegion;
    TextureRegion loadingtip;

    TextureRegion pause;
    TextureRegion resumebtn;

    TextureRegion tolobbybtn;
    TextureRegion sendcacelbtn;
    TextureRegion criticaltxt;

    TextureRegion resultframe;
    TextureRegion resultshowbtn1;
    TextureRegion resultshowbtn2;
    TextureRegion resultconfirmbtn;

    TextureRegion scoreicon;
    TextureRegion mainscorebd;

    /**
     * pauseframe also serves as the backing of the send confirmation popup in presentResult, not
     * only as the pause menu.
     */
    TextureRegion pauseframe;
    TextureRegion raceresultframe;

    /**
     * Three background textures named map<main>_1, map<main>_2 and map<main+1>_1, created by the
     * first resume or by resetmap. Each holds two 1024-pixel-wide strips stacked at y 0 and y 500.
     * Consecutive background segments therefore alternate between the top and bottom strip of one
     * texture before moving on to the next texture.
     */
    Texture[] backmap;
    /**
     * Four bottom-strip texture slots. resume and resetmap fill the first
     * Assets.mbottommaprandomcnt entries for the current main map, and mtotalbottomcnt records how
     * many exist so that pause and resume touch only those.
     */
    Texture[] bottommap1;

    /**
     * Written by renderBackground2 each frame with the segment phase and the backmap indices it
     * used for the left and right pieces.
     */
    int mcurbottomid;
    int mcurleftid;
    int mcurrightid;

    public TextureRegion firehydro; // 타지마트 소품
    public TextureRegion wastebox; // 일반 소품
    public TextureRegion wastebatery; // 일반 소품
    public TextureRegion baricade; // 타지마트 소품
    public TextureRegion resstone1; // 일반 소품
    public TextureRegion resstone2; // 일반 소품

    public Animation drumcan; // 일반 소품
	// 몬스터 영역
    public Animation aniwaitmon;
    public Animation aniattackmon;

    public Animation aniattackmonbee;
    public Animation aniattackmonworm;
    public Animation aniattackmonnerburi;
    public Animation aniattackmonlcrude;

    public Animation aniattackmonkt1;
    public Animation aniattackmonkt3;

    public Animation aniattackmonsdrill;
    public Animation aniattackmonbugi;
    public Animation aniattackmonbird;

    public Animation aniwaitmonbee;
    public Animation aniwaitmonworm;
    public Animation aniwaitmonnerburi;
    public Animation aniwaitmonlcrude;

    public Animation aniwaitmonkt1;
    public Animation aniwaitmonkt3;
    public Animation aniwaitmonkobt;

    public Animation aniwaitmonsdrill;
    public Animation aniwaitmonbugi;
    public Animation aniwaitmonbird;





    public Animation anidiemon;

    public Animation anidiemonworm;
    public Animation anidiemonnerburi;
    public Animation anidiemonlcrude;

    public Animation anidiemonkt1;
    public Animation anidiemonkt3;

    public Animation anidiemonsdrill;
    public Animation anidiemonbugi;

    public Animation anirunpet;
    public Animation anihealpet;
    public Animation aniwaitpet;

    public Animation aniwaitufo; // 몬스터 영역


    /**
     * Placeholder shown in a friend row when the user has no picture url or the picture slot has
     * not started loading.
     */
    TextureRegion nopicframe;

    TextureRegion sendscorepanel;
    TextureRegion sendconfirmbtn;

    /**
     * sendscoreframe1 is drawn under the friend rows and sendscoreframe2 over them; sendscorepanel
     * is the background of one row.
     */
    TextureRegion sendscoreframe1;
    TextureRegion sendscoreframe2;




    TextureRegion leveluptxt;
    TextureRegion combotxt;
    TextureRegion hpplustxt;
    TextureRegion bestscoretxt;
    TextureRegion blocktxt;
    TextureRegion bonustxt;
    TextureRegion dangertxt;
    TextureRegion surpasstxt;
    TextureRegion plustxt;


    /**
     * Countdown labels that presentRunning shows in state 0, switching every 0.8 seconds of
     * World.m_UpdateOverTime.
     */
    TextureRegion onetxt;
    TextureRegion twotxt;
    TextureRegion threetxt;
    TextureRegion extxt;
    TextureRegion starttxt;
    TextureRegion stagetxt;
    TextureRegion stageclear;
    TextureRegion extex;
    TextureRegion hpicon;
    TextureRegion charicon1;
    TextureRegion charicon2;

    /**
     * hpgauge2 and bustergauge are resized every frame with ChangeRegion in presentRunning to show
     * health and buster power; hpgauge and pathgauge1 are their fixed backgrounds.
     */
    TextureRegion hpgauge;
    TextureRegion cooltimebar;
    TextureRegion pathgauge1;
    TextureRegion pathgauge2;

    TextureRegion bustergauge;
    TextureRegion hpgauge2;
    TextureRegion hpgauge3;

    TextureRegion bustericon;
    TextureRegion emergenceleft;
    TextureRegion emergenceright;
    TextureRegion emergencetop;
    TextureRegion emergencebottom;
    TextureRegion gameOver;

    TextureRegion gamemsginfo;

    /**
     * State of the short score message. showmsg(1, n) sets mmsgnum to n, mmsgtime to 0 and
     * msgalpha to 1. presentRunning then draws gamemsginfo with alpha falling by one per second
     * and clears mmsgnum once mmsgtime passes one second, so the message reaches zero alpha as it
     * is removed.
     */
    float msgalpha = 0;
    float mmsgtime = 0;
    int mmsgnum = 0;

    /**
     * Offset and length of one entry inside the packed graphics file. searchgrpdata writes them
     * and loadcharacter passes them to the Texture constructor right after each search.
     */
    int curoffset = 0;
    int curfilesize = 0;



    float mlefttexy = 0;
    float mrighttexy = 0;

    /**
     * Bottom tile ids copied by setmapid. Only nonzero entries of Assets.mbottomrandnameid
     * overwrite it, so a zero entry keeps the previous value.
     */
    int[] mrealbottomid = new int[32];
    /**
     * Frames counted by present while the loading overlay is up. The bar width is curloadingnum *
     * 356 / 30 pixels capped at 356, so it fills after 30 frames, and at 32 the screen switches to
     * the lobby.
     */
    int curloadingnum = 0;

    /**
     * bone makes update build the player's name texture only on its first call. firstflag makes
     * presentRunning start the game music once, on the first frame drawn in a state other than 0
     * and 4.
     */
    boolean bone = false;
    int firstflag = 0;

    ///////////////////////////////////////---Mission message related---//////////////////////////////////////
    float missionmsgalpha = 0;                                  //Mission message alpha
    float mmissionmsgtime = 0;                                  //Mission message time
    int mmissionmsgnum = 0;                                     //Mission message number
    int mtotalbottomcnt = 0;
    ///////////////////////////////////////---Mission message related---//////////////////////////////////////

    boolean bafterpause = false;

    ///////////////////////////////////////---GUI Render related---//////////////////////////////////////
    int resumebtnstate = 0;
    int tolobbybtnstate = 0;
    /**
     * Set to 0.3 seconds on each touch down in updateRunning and counted down by the frame time.
     */
    float mtouchtime = 0;
    int jumpbtnstate = 0;
    int busterbtnstate = 0;
    int confirmbtnstate = 0;
    int showotherbtnstate = 0;
    int showotherclosebtnstate = 0;
    int nextstagebtnstate = 0;
    ///////////////////////////////////////---GUI Render related---//////////////////////////////////////

    int conttouchx;
    int conttouchy;


    ///////////////////////////////////////---Map-related---//////////////////////////////////////
    int mfirstmapindex = 0;                                     //Load 1st map index
    int mprevmapindex = 0;                                      //Previous map index
    int mbtindex = 0;                                           //Background tile increment index
    /**
     * Set by resume and resetmap to Assets.mfirstbottommapid for the main map.
     * renderRandomBackground subtracts it from the tile ids in World.mcurmapidarray to get an
     * index into bottommap1.
     */
    int mfirstbtindex = 0;
    int mcurloadcnt = 0;                                        //Loaded background tile number(increase whenever bottom is loaded)

    float mtempstopframe = 0;                                   //Map suspension time
    boolean mbloadmap4 = false;                                 //Map4 has'nt been loaded, so load map4
    ///////////////////////////////////////---Map-related---//////////////////////////////////////

    //Lobby relate
    GLScreen mlobbyscreen = null;

    ///////////////////////////////////////---Background effect related---//////////////////////////////////////
    float magnifactor = 1.1f;
    /**
     * Grey level for the background and the runner bots. present raises it by 0.015 per frame in
     * state 0 up to 1, and lowers it by 0.2 per second in state 3 while it is above 0. resetmap
     * sets it to 0, so each stage fades in from black over about 67 frames.
     */
    float mbackcolorfactor = 0;
    int[] mrandtilenum = {6, 6, 6, 6, 6, 6};
    int[] mrandtileid1 = {1, 2, 3, 4, 5, 6};
    /**
     * Result slide-in. When the race ends, updateRunning sets movingframe1 to 600 and sets
     * bmovingframe. updateLevelEnd moves the value toward 0 at 1600 pixels per second, about 0.375
     * seconds, and presentRunning adds it to every x of the result frame.
     */
    boolean bmovingframe = false;
    float movingframe1 = 600;
    float movingfx = 0;
    ///////////////////////////////////////---Background effect related---//////////////////////////////////////

    ///////////////////////////////////////---Home friend information check related---//////////////////////////////////////
    int lastpointx = -1;
    int lastpointy = -1;
    /**
     * List selection index; RecoverSelect clears it.
     */
    int curselect = 0;
    int loadtick = 0;                                           //Friend information loading check
    /**
     * Number of rows counted as listable. updateRank adds the rows it just built, and every
     * visible-row loop checks its index against curlistcnt - 1 before reading arItem.
     */
    int curlistcnt = 0;
    /**
     * Index in arItem of the top visible row. The scroll code in updateGameOver moves it by one
     * each time firsty crosses a 64-pixel row.
     */
    int firstindex = 0;                                         //First show index
    /**
     * scrollspeedy holds the last drag delta of the friend list. updateGameOver adds it to
     * accspeedy, which is then fed into firsty at most 16 pixels per frame, so a fast drag keeps
     * gliding for a few frames.
     */
    int scrollspeedy = 0;
    int accspeedy = 0;
    /**
     * True while the send confirmation popup is open. During that time updateGameOver routes
     * touches only to the popup buttons and presentResult draws the popup over the list.
     */
    boolean bshowsendpopup = false;

    /**
     * scoredrag marks a touch that began on the rank panel. scorerealdrag is set once a drag event
     * moves more than 4 pixels; the touch up then ends the frame without selecting a row, so
     * scrolling never opens the send popup.
     */
    boolean scoredrag = false;
    boolean scorerealdrag = false;
    /**
     * mbchangeindex and mcreatetime delay picture loading after the list scrolls to a new top row:
     * updateGameOver waits 0.3 seconds before creating pictures for the visible rows.
     */
    boolean mbchangeindex = false;
    boolean bcreatepic = false;
    /**
     * Number of visible rows. The per-row arrays below hold RANKSHOWCNT + 1 entries, while the
     * loops that fill and read them use indices 0 to 3.
     */
    public static final int RANKSHOWCNT = 4;
    float mcreatetime = 0;


    /**
     * Picture slot table. mstruserid[j] names the user whose picture is in tr_pic[j], museridindex
     * marks slots claimed during MakeNameText, mcreatindex lists visible rows that still need a
     * slot, and mbloading marks slots whose picture load has started.
     */
    String[] mstruserid = new String[RANKSHOWCNT + 1];
    int[] museridindex = new int[RANKSHOWCNT + 1];
    int[] mcreatindex = new int[RANKSHOWCNT + 1];
    boolean[] mbloading = new boolean[RANKSHOWCNT + 1];
    /**
     * Rows of the friend list, rebuilt by updateRank from the app's score list with the player's
     * own entry left out.
     */
    ArrayList<SendUserInfo> arItem;
    /**
     * Created once from the first picture texture loaded, covering its 64 by 64 corner. It is then
     * drawn with whichever tr_pic slot is bound, so all pictures use these region coordinates.
     */
    TextureRegion picframe = null;
    TextureRegion closesendbtn;
    /**
     * Popup button press flags, handled like the other button states: set on touch down or on a
     * drag inside the button, acted on at touch up, then cleared.
     */
    int pushsendconfirmbtn = 0;
    int pushsendcancelbtn = 0;
    /**
     * Pixel offset of the list inside the top row, kept between 0 and 64. It is added to the y of
     * every row panel, picture, button, name and hit rectangle.
     */
    float firsty = 0;
    ///////////////////////////////////////---Home friend information check related---//////////////////////////////////////
    ///////////////////////////////////////---Network related---//////////////////////////////////////
    String mcurselfriendid;
    NetThread mmThread = null;
    boolean btouchscreen = false;                               //Input only for once when touch
    ///////////////////////////////////////---Network related---//////////////////////////////////////


    public int[] gameinven = new int[3];
    public int[] gameinvencnt = new int[3];



    ///////////////////////////////////////---Define game status---//////////////////////////////////////
    // 0 ready, 1 running, 2 paused, 3 level end, 4 rank
	// 0: 게임이 진행중일때, 2: 게임 일시정지, 3: 결과 표시, 4: 게임 오버
    int state = GAME_READY;
    ///////////////////////////////////////---Define Game status---//////////////////////////////////////

    MonbusApp mYapp;
    /**
     * Receives the messages posted here: 112 from SendRecord with score and experience, 101 from
     * PushAlertConfirm with the send request, and 93 when a race ends with event flag 1 set.
     */
    Handler mmHandler;
    /**
     * GUI camera sized screenx by screeny + camfactory. touchToWorld converts every touch into
     * these coordinates before the hit tests against the Rectangle fields.
     */
    Camera2D guiCam;
    /**
     * Reused for every touch: set from the event, then converted by guiCam before any hit test.
     */
    Vector2 touchPoint;
    SpriteBatcher batcher;
    World.WorldListener worldListener;
    World world;

    /**
     * Touch areas of the friend list: the panel where a drag scrolls, the popup's confirm and
     * cancel buttons, and the four row rectangles with their send-button rectangles, all in GUI
     * coordinates.
     */
    Rectangle rankpanelBounds;
    Rectangle sendconfirmbtnBounds;
    Rectangle sendcancelbtnBounds;
    Rectangle[] scoreBounds;
    Rectangle[] sendbtnBounds;


    /**
     * Per picture slot: whether the last url given was non-empty, and the texture loaded for it.
     * createUserPic disposes and reloads a slot's texture in place when the slot is reused.
     */
    boolean[] tr_picflag;
    Texture[] tr_pic;
    /**
     * Scratch rectangle, 354 by 60, that updateGameOver moves over each row in turn to hit-test
     * row taps.
     */
    Rectangle imsibounds;



	/*------------------run NPC animation set-------------------*/
    Texture[] runnpctex;
    public Animation[] runnpcwait;
    public Animation[] runnpcrun;
    public Animation[] runnpcjump;
    public Animation[] runnpcbuster;
    public Animation[] runnpcfall;
    public Animation[] runnpcdown;
    /**
     * Four weapon attack animations indexed by weapon state minus one, so weapon state 1 uses
     * hunterattack[0].
     */
    public Animation[] hunterattack;

    /**
     * middlenumbertex holds digits 0 to 9, a prefix sprite at 10 and a plus sprite at 11.
     * largenumbertex holds digits and a separator at 10. numbertex1 and numbertex2 are two digit
     * sets for floating numbers.
     */
    TextureRegion[] middlenumbertex;
    TextureRegion[] largenumbertex;
    TextureRegion[] numbertex1;
    TextureRegion[] numbertex2;

    TextureRegion[] missionmsg;

    /**
     * Player animations from loadcharacter: down1 for state 17 and for state 20 before a land
     * fall, down2 for state 19, down3 for state 10 and for state 20 after a land fall.
     */
    public Animation hunterdown1;
    public Animation hunterdown2;
    public Animation hunterdown3;
    public Animation hunterrun;
    public Animation hunterjump;
    public Animation hunterfall;
    public Animation hunterbuster;
    public Animation hunterwait;
    public Animation hunterdash;

    /**
     * Draws the World for the current state and calls back into this screen through the listener's
     * draw methods.
     */
    WorldRenderer renderer;
    Rectangle pauseBounds;
    Rectangle resumeBounds;
    /**
     * Pause menu buttons centred horizontally, resume just above the screen centre and lobby below
     * it.
     */
    Rectangle tolobbyBounds;
    /**
     * jumpBounds and busterBounds only reset the press flags on touch up. The jump or buster
     * itself is chosen by which half of the screen is touched.
     */
    Rectangle jumpBounds;
    Rectangle busterBounds;

    Rectangle nextstageBounds;
    Rectangle confirmBounds;

    Rectangle showotherBounds;
    Rectangle showothercloseBounds;






    String scoreString;

    FPSCounter fpsCounter;

    Animation jumpbtn;
    Animation busterbtn;

    /**
     * Background strip flags. The constructor sets mbloadmap2 and mbloadmap4, and
     * renderBackground2 clears mbloadmap3 whenever it draws the second segment phase.
     */
    boolean mbloadmap1 = false;
    boolean mbloadmap2 = false;
    boolean mbloadmap3 = false;

    /**
     * Builds the camera, batcher, listener, World, renderer and fixed touch rectangles but loads
     * no texture, so the load methods and resume must run before the first present.
     */
    public GameScreen(Game game, Handler handler, int gamemode, int curstage) {
        super(game);
        firstflag = 0;
	    // The app object carries the player record, the friend list and the loading, event and
	    // toast flags used throughout this screen.
	    mYapp  = game.getMainApp();
	    mmHandler = handler;
	    game.getMainApp().SetRunState(4);
	    mmThread = game.getMainApp().getNetThread();
        guiCam = new Camera2D(glGraphics, glGame.screenx, glGame.screeny + glGame.camfactory);
        touchPoint = new Vector2();
        batcher = new SpriteBatcher(glGraphics, 1000);
        // The listener is the World's only link back to this screen. Its sound callbacks play an
        // Assets clip, its getters return the animations cut by the load methods, and its draw
        // callbacks run this screen's render helpers inside the renderer's pass.
        worldListener = new World.WorldListener() {
			@Override
			public void busterSound() {
				Assets.playSound(Assets.busterSound);
			}
			@Override
			public void busterfailSound()
			{
				Assets.playSound(Assets.busterfailSound);
			}
			@Override
			public void surpassSound() {
				Assets.playSound(Assets.surpassSound);
			}
			@Override
			public void flaggetSound() {
				Assets.playSound(Assets.getflagSound);
			}
			@Override
			public void shotSound() {
				Assets.playSound(Assets.shotSound);
			}
			@Override
			public void gunshotSound() {
				Assets.playSound(Assets.gunshotSound);
			}
			@Override
			public void cannonshotSound() {
				Assets.playSound(Assets.cannonshotSound);
			}
			@Override
			public void fastrundamageSound() {
				Assets.playSound(Assets.fastrundamageSound);
			}
			@Override
			public void waterfall() {
				Assets.playSound(Assets.waterfallSound);
			}
			@Override
			public void mondie1() {
				Assets.playSound(Assets.mondie1Sound);
			}
			@Override
			public void mechdie() {
				Assets.playSound(Assets.mechdieSound);
			}
			@Override
			public void birddie() {
				Assets.playSound(Assets.mondie3Sound);
			}
			@Override
			public void cy1die() {
				Assets.playSound(Assets.mc01dieSound);
			}
			@Override
			public void cy2die() {
				Assets.playSound(Assets.mc02dieSound);
			}
			
			@Override
			public void cy3die() {
				Assets.playSound(Assets.mc03dieSound);
			}
			@Override
			public void mondie5() {
				Assets.playSound(Assets.mondie5Sound);
			}
			@Override
			public void mondie6() {
				Assets.playSound(Assets.mondie6Sound);
			}
			@Override
			public void hammerSound() {
				Assets.playSound(Assets.hammerSound);
			}
			@Override
			public void muattack() {
				Assets.playSound(Assets.muttackSound);
			}
			@Override
			public void buildingdie() {
				Assets.playSound(Assets.buildingdieSound);
			}
			@Override
			public void jumpSound() {
				Assets.playSound(Assets.jumpSound);
			}
			@Override
			public void jump2Sound() {
				Assets.playSound(Assets.jump2Sound);
			}
			
			@Override
			public void mcdamageSound() {
				Assets.playSound(Assets.mcdamageSound);
			}
			@Override
			public void wavebombSound() {
				Assets.playSound(Assets.wavebombSound);
			}
			@Override
			public void fastrunSound() {
				Assets.playSound(Assets.fastrunSound);
			}
			@Override
			public void springSound() {
				Assets.playSound(Assets.springSound);
			}
			@Override
			public void dashSound() {
				Assets.playSound(Assets.dashSound);
			}

			@Override
			public void invisibleSound() {
				Assets.playSound(Assets.invisibleSound);
			}
			
			@Override
			public void healingSound() {
				Assets.playSound(Assets.healingSound);
			}
			
			@Override
			public void bombSound() {
				Assets.playSound(Assets.bombSound);
			}
			@Override
			public void bomb2Sound() {
				Assets.playSound(Assets.bomb2Sound);
			}
			@Override
			public void levelup() {
				Assets.playSound(Assets.levelupsound);
			}
			@Override
			public void landingSound() {
				Assets.playSound(Assets.landingSound);
				
			}
			@Override
			public void landing2Sound() {
				Assets.playSound(Assets.landing2Sound);
			}
			@Override
			public void hitattackSound() {
				Assets.playSound(Assets.hitattackSound);
				
			}
			@Override
			public void itemget() {
				Assets.playSound(Assets.itemgetSound);
				
			}
			@Override
			public void coinSound() {
				Assets.playSound(Assets.coinSound);
				
			}
			@Override
			public void gamebegin() {
				Assets.playSound(Assets.gamebeginSound);
			}
			@Override
			public void gamewin() {
				Assets.playSound(Assets.gamewinSound);
				
			}
			@Override
			public void gamelose() {
				Assets.playSound(Assets.gameloseSound);
			}
			@Override
			public void checkstageclear(int stagenum) {
                // 선택 Stage가 클리어 상태가 아니면 현재 Max 스테이지 번호를 1 증가 시킨다.
				if( stagenum <= 8 )
				{
					if(Settings.mystageclear[stagenum] == 0 )
					{
						Settings.mcurmaxstage = stagenum +1 ;
						Settings.mystageclear[stagenum] = 1;
						Settings.saveselect(glGame.getMainApp().getsavedir() + glGame.getMainApp().getselfile());
					}
				}
			}
			@Override
			public void SendRecord(int score, int dist,int exppoint,int gamemoney,int uplevel) {
			
				mYapp.mmyinfo.coin+=gamemoney;
				  
				// An equipped weapon loses one use. The ten item slots are scanned for its id, and
				// the first slot with a positive count is decremented and mirrored into Settings.
				// A count that reaches 0 clears the slot and unequips the weapon, so a weapon held
				// with count 1 is gone after one race.
				if(Settings.mcurarm> 0)
                { 
				    for(int i = 0 ;i< 10 ;i++)
				    {
				    	if(mYapp.mmyinfo.itemid[i] == Settings.mcurarm)
				    	{
				    		if(mYapp.mmyinfo.itemcnt[i] > 0)
				    		{
				    	    	mYapp.mmyinfo.itemcnt[i]--;
			    	    		Settings.myiteminvencnt[i]=mYapp.mmyinfo.itemcnt[i];
								if(mYapp.mmyinfo.itemcnt[i] == 0)
								{
									mYapp.mmyinfo.itemid[i] = 0;
									Settings.myiteminvencnt[i]=0 ;
									Settings.myiteminven[i] = 0;
									Settings.mcurarm = 0;
								}
					    		break;
				    		}
				    	}
				    }
				}
				 // Experience and level are copied from Settings rather than computed here.
				 mYapp.mmyinfo.exppoint = Settings.exppoint ;
				 mYapp.mmyinfo.level = Settings.gamelevel;

				// Each best value only rises: the overall and weekly bests for score and distance
				// are replaced only when this race beats them.
				if(mYapp.mmyinfo.highscore< score)
				{
					mYapp.mmyinfo.highscore = score;
				}

				if(mYapp.mmyinfo.weekhighscore < score)
				{
					mYapp.mmyinfo.weekhighscore = score;
				}

				if(mYapp.mmyinfo.highdist< dist)
				{
					mYapp.mmyinfo.highdist = dist;
				}

				if(mYapp.mmyinfo.weekhighdist < dist)
				{
					mYapp.mmyinfo.weekhighdist = dist;
				}

                // The level-up count is always passed on; a level-up that leaves the player at
                // level 4 also sets the app's review flag.
                mYapp.setlevelup(uplevel);
                if( uplevel > 0 )
                {
                	if( Settings.gamelevel == 4 )
                	{
                		mYapp.setbreview(true);
                	}
                 }

	 		    Message retmsg = new Message();
			    retmsg.what = 112;
			    retmsg.arg1 = score;
			    retmsg.arg2 = exppoint;
			    mmHandler.sendMessage(retmsg);
				
			}
            // Hands experience gain to Settings.AddExppoint and returns its result unchanged.
            public int AddExp(int point)
            {
            	int returnval = Settings.AddExppoint(glGame,point);
            	
            	return returnval;
            }
            // Runner bot animations by bot type 0 to 2; an index outside that range throws.
            public Animation getrunnpcrun(int type)
            {
        		return runnpcrun[type];
            }
            public Animation getrunnpcjump(int type)
            {
        		return runnpcjump[type];
            }
            public Animation getrunnpcbuster(int type)
            {
        		return runnpcbuster[type];
            }
            
            public Animation getrunnpcfall(int type)
            {
        		return runnpcfall[type];
            }

            public Animation getrunnpcdown(int type)
            {
        		return runnpcdown[type];
            }
            
            public Animation getrunnpcwait(int type)
            {
        		return runnpcwait[type];
            }
          
            // Pet animations as built by loadcharacter; anihealpet is built only for pet 2.
            public Animation getpetwait()
            {
            	return aniwaitpet; 
            }
            public Animation getpetrun()
            {
            	return anirunpet; 
            }
            public Animation getpetheal()
            {
            	return anihealpet; 
            }
			@Override
			public Animation gethunterwait(int type) {
				return hunterwait;
			}
			@Override
			public Animation gethunterattack(int type) {
				return hunterattack[type-1];
			}
			@Override
			public Animation gethunterdown1(int type) {
				return hunterdown1;
			}
			@Override
			public Animation gethunterdown2(int type) {
				return hunterdown2;
			}
			@Override
			public Animation gethunterdown3() {
				return hunterdown3;
			}
			@Override
			public Animation gethunterrun(int type) {
				return hunterrun;
			}
			@Override
			public Animation gethunterdash(int type) {
				return hunterdash;
			}
			@Override
			public Animation gethunterjump(int type) {
				return hunterjump;
			}
			@Override
			public Animation gethunterbuster(int type) {
				return hunterbuster;
			}
			@Override
			public Animation gethunterfall(int type) {
				return hunterfall;
			}
			@Override
			public Animation getlcrudewait() {
				return aniwaitmonlcrude;
			}
			@Override
			public Animation getlcrudeattack() {
				return aniattackmonlcrude;
			}
			@Override
			public Animation getlcrudedie() {
				return anidiemonlcrude;
			}
			@Override
			public Animation getkt1wait() {
				return aniwaitmonkt1;
			}
			@Override
			public Animation getkt1attack() {
				return aniattackmonkt1;
			}
			@Override
			public Animation getkt1die() {
				return anidiemonkt1;
			}
			@Override
			public Animation getkt3wait() {
				return aniwaitmonkt3;
			}
			@Override
			public Animation getkt3attack() {
				return aniattackmonkt3;
			}
			@Override
			public Animation getkt3die() {
				return anidiemonkt3;
			}
			@Override
			public Animation gettenderwait() {
				return aniwaitmon;
			}
			@Override
			public Animation gettenderattack() {
				return aniattackmon;
			}
			@Override
			public Animation gettenderdie() {
				return anidiemon;
			}
			@Override
			public Animation getnerburiwait() {
				return aniwaitmonnerburi;
			}
			@Override
			public Animation getnerburiattack() {
				return aniattackmonnerburi;
			}
			@Override
			public Animation getnerburidie() {
				return anidiemonnerburi;
			}
			@Override
			public Animation getwormwait() {
				return aniwaitmonworm;
			}
			@Override
			public Animation getwormattack() {
				return aniattackmonworm;
			}
			@Override
			public Animation getwormdie() {
				return anidiemonworm;
			}
			@Override
			public Animation getkobtwait() {
				return aniwaitmonkobt;
			}
			@Override
			public Animation getbeewait() {
				return aniwaitmonbee;
			}
			@Override
			public Animation getbeeattack() {
				return aniattackmonbee;
			}
			@Override
			public Animation getbirdwait() {
				return aniwaitmonbird;
			}
			@Override
			public Animation getbirdattack() {
				return aniattackmonbird;
			}

			@Override
			public Animation getsdrillwait() {
				return aniwaitmonsdrill;
			}
			@Override
			public Animation getsdrillattack() {
				return aniattackmonsdrill;
			}
			@Override
			public Animation getsdrilldie() {
				return anidiemonsdrill;
			}
			@Override
			public Animation getbugiwait() {
				return aniwaitmonbugi;
			}
			@Override
			public Animation getbugiattack() {
				return aniattackmonbugi;
			}
			@Override
			public Animation getbugidie() {
				return anidiemonbugi;
			}
			@Override
			public Animation getufowait() {
				return aniwaitufo;
			}
			@Override
			public Animation getevcareffect() {
				return evcareffect;
			}
			@Override
			public Animation getairplaneeffect() {
				return airplaneeffect;
			}

            @Override
			public Animation getspring() {
				return spring;
			}
			@Override
			public Animation getnpc1() {
				return npc1;
			}
			@Override
			public Animation getnpc2() {
				return npc2;
			}
			@Override
			public Animation getdrumcan() {
				return drumcan;
			}
			@Override
			public void drawBob(GL10 g) {
				renderBob(g);
			}
			@Override
			public void drawRunbot(GL10 g) {
				renderRunbot(g);
			}
			@Override
			public void drawPet(GL10 g) {
				renderPet(g);
			}
			@Override
			public void drawMonEvcar(GL10 g) {
                renderMonEvcar(g);
			}
			@Override
			public void drawMonBee(GL10 g) {
                renderMonBee(g);
				
			}
			@Override
			public void drawMonBird(GL10 g) {
				renderMonBird(g);
			}
			@Override
			public void drawMonKobts(GL10 g) {
				renderMonKobts(g);
			}
			@Override
			public void drawMonKt1s(GL10 g) {
                renderMonKt1s(g);
			}
			@Override
			public void drawMonKt3s(GL10 g) {
				renderMonKt3s(g);
				
			}
			@Override
			public void drawMonLcrude(GL10 g) {
				renderMonLcrude(g);
				
			}
			@Override
			public void drawMonNerburi(GL10 g) {
                
				renderMonNerburis(g);
			}
			@Override
			public void drawMonSdrills(GL10 g) {
                renderMonSdrills(g);
			}
			@Override
			public void drawMonTenders(GL10 g) {
                renderMonTenders(g);
			}
			@Override
			public void drawMonWorms(GL10 g) {
                renderMonWorms(g);
			}

			@Override
			public void drawBuildings(GL10 g) {
                // Step 1 is the full building pass, which begins and ends its own batches.
                renderBuildings(g,1);
			}
			@Override
			public void drawMonBugis(GL10 g) {
                renderMonBugis(g);
			}

			@Override
			public void drawbackground() {
                // The back layer is the scrolling map strips; the front layer is the bottom tiles.
                renderBackground2();
			}
			
			@Override
			public void drawfrontground() {
                renderRandomBackground();
			}
			@Override
			public void drawEtc() {
				renderEtc();
			}
			@Override
			public void drawDanger() {
				renderDanger();
			}
			
			@Override
			public void loadfirstinfo(int curstagenum,int curtimeac,int curtimeevc)
			{
		        // Stage data loaders delegated to Assets together with the game instance.
		        Assets.loadfirstinfo(glGame,curstagenum,curtimeac,curtimeevc);
	
			}

			@Override
			public void loadheight(int curstagenum,int level1,int level2,int level3) {
		        Assets.loadheight(glGame,curstagenum,level1,level2,level3);
			}
		
			@Override
			public int GetScreenx() {
				// Screen size as the game reports it, without the camera extension.
				return glGame.screenx;
			}
		
			@Override
			public int GetScreeny() {
				return glGame.screeny;
			}
			@Override
			public int getshowfingerflag() 
			{
				// getshowfingerflag returns 0, Isshowsceentouch returns false and Getcurtutstage
				// returns 1, and ProcessNextTut does nothing here.
				return 0;
			}
			@Override
			public boolean Isshowsceentouch() 
			{
				return false;
			}
			@Override
			public int Getcurtutstage() {
				return 1;
			}
			@Override
			public void ProcessNextTut() 
			{
				
			}
		
			@Override
			public void RecoverSelect() {
				curselect = 0;
				
			}
			
            @Override
			public void showmissionmsg(int missionnum) {
				// Mission messages go to the second channel of showmsg.
				showmsg(2,missionnum);
				
			}
            
		};

		// For stage 1 the first map index is 1. An mprevmapindex of -1 means no map has been shown
		// yet.
		mfirstmapindex = ((curstage - 1)*32)+1 ;
		mprevmapindex = -1;
	    // The World receives the listener, the screen size, the mode, the stage and the first map
	    // index, and from then on drives sounds and drawing through the listener.
	    world = new World(worldListener, glGame.screenx, glGame.screeny, gamemode,curstage,mfirstmapindex);
        
        arItem = new ArrayList<SendUserInfo>();
        // The rank panel covers x 172 to 572 and y 110 to 300 in GUI coordinates; a touch down
        // inside it starts a list drag.
        rankpanelBounds = new Rectangle(172, 110, 400, 10*19);
        // Popup buttons are centred horizontally: confirm starts 10 pixels right of centre and
        // cancel ends 10 pixels left of it. Both have their bottom edge 90 pixels below centre.
        sendconfirmbtnBounds = new Rectangle(glGame.screenx/2+10, glGame.screeny/2 - 90, 110, 46);
        sendcancelbtnBounds = new Rectangle(glGame.screenx/2-120, glGame.screeny/2 - 90, 110, 46);
        scoreBounds = new Rectangle[4];
        sendbtnBounds = new Rectangle[4];
        tr_picflag = new boolean[4];
        tr_pic = new Texture[4];
        int mainx = 172;
        int startoffset = 284; 
        imsibounds = new Rectangle(glGame.screenx / 2 - 120, glGame.screeny / 2 - 90, 354, 60);
        // Rows are 62 pixels apart starting at y 284, giving rows at 284, 222, 160 and 98. Each
        // picture slot starts with an empty id, so the equals tests in MakeNameText compare
        // against a string for slots 0 to 3.
        for(int i = 0 ; i<4 ;i++){
            scoreBounds[i] = new Rectangle(mainx, startoffset - i* 62, 354, 60);
            sendbtnBounds[i] = new Rectangle(482, startoffset - i* 62, 112, 36);
            tr_pic[i] = null;
            tr_picflag[i] = false;
            mstruserid[i] = "";
        }

        // For ids above 10 the stack count is kept but capped at 10; other ids count as 1. For
        // example, id 12 with 15 units gives 10, id 12 with 3 units gives 3, and id 5 gives 1.
        for(int i = 0 ; i<3 ;i++){
        	gameinven[i] = Settings.myiteminven[i];
            if(Settings.myiteminven[i] > 10)
            {
                   if( Settings.myiteminvencnt[i] > 10)
                   {
                    	gameinvencnt[i] = 10;
                   }
                   else
                   {
                	  gameinvencnt[i] =  Settings.myiteminvencnt[i];
                   }
              }    
              else {gameinvencnt[i] = 1;}
        }
        mbackcolorfactor = 0;
        // These arrays are allocated empty here and filled by the load methods and resume.
        backmap = new Texture[3];
        bottommap1 = new Texture[4];
        runnpctex = new Texture[3];
        runnpcwait = new Animation[3];
        runnpcrun = new Animation[3];
        runnpcjump = new Animation[3];
        runnpcbuster = new Animation[3];
        runnpcfall = new Animation[3];
        runnpcdown = new Animation[3];
        hunterattack = new Animation[4];
        middlenumbertex = new TextureRegion[12];
        largenumbertex = new TextureRegion[11];
        numbertex1 = new TextureRegion[10];
        numbertex2 = new TextureRegion[10];
        missionmsg = new TextureRegion[8];
  
        // The renderer shares this screen's batcher and World; camfactory is the same vertical
        // extension used for guiCam.
        renderer = new WorldRenderer(glGraphics, batcher, world, glGame.camfactory);
        // The pause icon's area is 40 by 50 pixels, 50 from the right edge and 100 below the top.
        pauseBounds = new Rectangle(glGame.screenx - 50, glGame.screeny - 100, 40, 50);
        resumeBounds = new Rectangle(glGame.screenx / 2 - 72, glGame.screeny / 2 + 15, 144, 56);
        tolobbyBounds = new Rectangle(glGame.screenx / 2 - 72, glGame.screeny / 2 - 75, 144, 56);
        // The jump and buster rectangles are 130-pixel squares in the bottom corners.
        jumpBounds = new Rectangle(glGame.screenx-140, 10, 130, 130);
        busterBounds = new Rectangle(10, 10, 130, 130);
        nextstageBounds = new Rectangle(glGame.screenx / 2 -70, glGame.screeny/2-150, 140, 60);
        // Lower-left corners of the result buttons sit 140 pixels below centre: confirm 30 to the
        // right, show-others 142 to the left. The list's close button is 222 right of and 90 above
        // centre.
        confirmBounds = new Rectangle(glGame.screenx / 2 +30, glGame.screeny / 2- 140, 112, 36);
        showotherBounds = new Rectangle(glGame.screenx / 2 -142, glGame.screeny / 2 - 140, 112, 36);
        showothercloseBounds = new Rectangle(glGame.screenx / 2 +222, glGame.screeny / 2 + 90, 50, 50);
        scoreString = "score: 0";
        fpsCounter = new FPSCounter();

       mbloadmap1 = false;
       mbloadmap2 = true;
       mbloadmap3 = false;
       mbloadmap4 = true;

       // Touches left over from the previous screen are dropped so they are not read as the first
       // inputs of this one.
       game.getInput().getTouchEvents().clear();
    }

	/**
	 * Loads the monster and prop sheets and cuts all their regions and animations. Frames of one
	 * animation share width dx and height dy and lie side by side, so frame k starts at x = k * dx
	 * on its row, and sy selects the row. Must run before the World draws monsters or buildings;
	 * after a pause, resume reloads these textures without rebuilding the regions.
	 */
	public void loadmonster(){
		tr_mon = new Texture(glGame,"tenderkt1.png");//몬스터
		 tr_lcrude=new Texture(glGame,"lcrudekt3sdrill.png");			
		 tr_kobt=new Texture(glGame,"kobtbird.png");
		tr_nerburi=new Texture(glGame,"buginerburi.png");//노버리, 버기
		tr_worm=new Texture(glGame,"wormevcar.png");//웜, 전기차
		tr_building=new Texture(glGame,"building1.png");//빌딩
		tr_building2=new Texture(glGame,"building2.png");//빌딩2
		
		//일반 소품들
		int dx=150,dy=150;//width,height
		 baricade=new TextureRegion(tr_building,430,110,dx,dy);
		dx=100;dy=150;
		firehydro=new TextureRegion(tr_building,580,110,dx,dy);
		dx=150;dy=120;
		car1=new TextureRegion(tr_building,310,320,dx,dy);
		dx=130;dy=220;
		bone1=new TextureRegion(tr_building,0,320,dx,dy);
		dx=180;dy=220;
		bone2=new TextureRegion(tr_building,130,320,dx,dy);
		dx=100;dy=100;
		white=new TextureRegion(tr_building,150,0,dx,dy);
		// Drum can: four 96 by 190 frames at 0.2 seconds each. renderBuildings also reuses its
		// second frame as debris in step 2.
		drumcan=new Animation(0.2f,
			new TextureRegion(tr_building,0,110,96,190),
			new TextureRegion(tr_building,96,110,96,190),
			new TextureRegion(tr_building,192,110,96,190),
			new TextureRegion(tr_building,288,110,96,190));
		dx=104;dy=144;
		wastebox=new TextureRegion(tr_building,0,600,dx,dy);
		dx=118;dy=220;
		deadtree1=new TextureRegion(tr_building,0,760,dx,dy);
		deadtree2=new TextureRegion(tr_building,118,760,dx,dy);
		deadtree3=new TextureRegion(tr_building,236,760,dx,dy);
		dx=210;dy=270;
		// Spring: three 210 by 270 frames at 0.07 seconds. renderBuildings raises the sprite by
		// twice the current frame number while it is not broken.
		spring=new Animation(0.07f,
			new TextureRegion(tr_building,360,750,dx,dy),
			new TextureRegion(tr_building,570,750,dx,dy),
			new TextureRegion(tr_building,780,750,dx,dy));
		dx=594;dy=150;
		airplane=new TextureRegion(tr_building,430,540,dx,dy);		
		 dx=120;dy=140;
		resstone1=new TextureRegion(tr_building,680,110,dx,dy);
		resstone2=new TextureRegion(tr_building,800,110,dx,dy);
		 dx=130;dy=190;
		 wastebatery=new TextureRegion(tr_building,680,250,dx,dy);
		 //엔피시
		 dx=140;dy=160;
		 npc1=new Animation(0.2f,
			new TextureRegion(tr_building2,0,0,dx,dy),
			new TextureRegion(tr_building2,140,0,dx,dy),
			new TextureRegion(tr_building2,280,0,dx,dy),
			new TextureRegion(tr_building2,420,0,dx,dy),
			new TextureRegion(tr_building2,560,0,dx,dy),
			new TextureRegion(tr_building2,700,0,dx,dy),
			new TextureRegion(tr_building2,840,0,dx,dy));  
		 dx=128;dy=160;
		 npc2=new Animation(0.2f,
				new TextureRegion(tr_building2,0,160,dx,dy),
				new TextureRegion(tr_building2,128,160,dx,dy),
				new TextureRegion(tr_building2,256,160,dx,dy),
				new TextureRegion(tr_building2,384,160,dx,dy),
				new TextureRegion(tr_building2,512,160,dx,dy),
				new TextureRegion(tr_building2,640,160,dx,dy),
				new TextureRegion(tr_building2,768,160,dx,dy),
				new TextureRegion(tr_building2,896,160,dx,dy));
		
		//몬스터들
	 dx=144;dy=144;
	  // lcrude rows of 144 pixels at y 0, 144 and 288 hold wait, attack and die, five frames each;
	  // the attack runs twice as fast as the wait.
	  aniwaitmonlcrude = new Animation(0.2f,
				new TextureRegion(tr_lcrude,0, 0,dx,dy),
				new TextureRegion(tr_lcrude,144, 0,dx,dy),
				new TextureRegion(tr_lcrude,288, 0,dx,dy),
				new TextureRegion(tr_lcrude,432, 0,dx,dy),
				new TextureRegion(tr_lcrude,576, 0,dx,dy));
	  aniattackmonlcrude = new Animation(0.1f,
				new TextureRegion(tr_lcrude,0, 144,dx,dy),
				new TextureRegion(tr_lcrude,144, 144,dx,dy),
				new TextureRegion(tr_lcrude,288, 144,dx,dy),
				new TextureRegion(tr_lcrude,432, 144,dx,dy),
				new TextureRegion(tr_lcrude,576, 144,dx,dy));
	  anidiemonlcrude = new Animation(0.2f,
				new TextureRegion(tr_lcrude,0, 288,dx,dy),
				new TextureRegion(tr_lcrude,144, 288,dx,dy),
				new TextureRegion(tr_lcrude,288, 288,dx,dy),
				new TextureRegion(tr_lcrude,432, 288,dx,dy),
				new TextureRegion(tr_lcrude,576, 288,dx,dy));	  
	  	 dx=124;dy=124;
		  // kt3 uses the left part of rows at y 500, 624 and 748 with 124-pixel frames; sdrill
		  // below uses the same rows starting at x 500.
		  aniwaitmonkt3 = new Animation(0.2f,
					new TextureRegion(tr_lcrude,0, 500,dx,dy),
					new TextureRegion(tr_lcrude,124, 500,dx,dy),
					new TextureRegion(tr_lcrude,248, 500,dx,dy),
					new TextureRegion(tr_lcrude,372, 500,dx,dy));
		  aniattackmonkt3 = new Animation(0.2f,
					new TextureRegion(tr_lcrude,0, 624,dx,dy),
					new TextureRegion(tr_lcrude,124, 624,dx,dy),
					new TextureRegion(tr_lcrude,248, 624,dx,dy),
					new TextureRegion(tr_lcrude,372, 624,dx,dy));
		  anidiemonkt3 = new Animation(0.2f,
					new TextureRegion(tr_lcrude,0, 748,dx,dy),
					new TextureRegion(tr_lcrude,124,748,dx,dy),
					new TextureRegion(tr_lcrude,248, 748,dx,dy),
					new TextureRegion(tr_lcrude,372, 748,dx,dy));
	   dx=124;dy=124;
		  aniwaitmonsdrill = new Animation(0.2f,
					new TextureRegion(tr_lcrude,500, 500,dx,dy),
					new TextureRegion(tr_lcrude,624, 500,dx,dy),
					new TextureRegion(tr_lcrude,748, 500,dx,dy),
					new TextureRegion(tr_lcrude,872, 500,dx,dy));
		  aniattackmonsdrill = new Animation(0.18f,
					new TextureRegion(tr_lcrude,500, 624,dx,dy),
					new TextureRegion(tr_lcrude,624, 624,dx,dy),
					new TextureRegion(tr_lcrude,748, 624,dx,dy),
					new TextureRegion(tr_lcrude,872, 624,dx,dy));
		  anidiemonsdrill = new Animation(0.3f,
					new TextureRegion(tr_lcrude,500, 748,dx,dy),
					new TextureRegion(tr_lcrude,624,748,dx,dy),
					new TextureRegion(tr_lcrude,748, 748,dx,dy));
		 //main 몬스터
	 dx=92;dy=98;//main monster
		 // Main monster rows have different frame sizes, so sy is set before each row: wait is 92
		 // by 98 at y 0, die 156 by 116 at y 98, attack 174 by 128 at y 214.
		 aniwaitmon=new Animation(0.2f,
			new TextureRegion(tr_mon,0,0,dx,dy),
			new TextureRegion(tr_mon,92,0,dx,dy),
			new TextureRegion(tr_mon,184,0,dx,dy),
			new TextureRegion(tr_mon,276,0,dx,dy),
			new TextureRegion(tr_mon,368,0,dx,dy));
		 int sy=98;dx=156;dy=116;
		 anidiemon=new Animation(0.1f,
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,156,sy,dx,dy),
			new TextureRegion(tr_mon,312,sy,dx,dy),
			new TextureRegion(tr_mon,468,sy,dx,dy),
			new TextureRegion(tr_mon,624,sy,dx,dy));
		 sy=214;dx=174;dy=128;
		 aniattackmon=new Animation(0.15f,
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,174,sy,dx,dy),
			new TextureRegion(tr_mon,348,sy,dx,dy),
			new TextureRegion(tr_mon,522,sy,dx,dy),
			new TextureRegion(tr_mon,696,sy,dx,dy));
		 //kt1 Monster
		  sy=400;dx=94;dy=134;
		 // kt1 rows: wait 94 by 134 at y 400, die 274 by 120 at y 534 with three frames, attack
		 // 232 by 150 at y 654.
		 aniwaitmonkt1=new Animation(0.2f,//wait
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,94,sy,dx,dy),
			new TextureRegion(tr_mon,188,sy,dx,dy),
			new TextureRegion(tr_mon,282,sy,dx,dy));
		 sy=534;dx=274;dy=120;
		 anidiemonkt1=new Animation(0.2f,
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,274,sy,dx,dy),
			new TextureRegion(tr_mon,548,sy,dx,dy));
		 sy=654;dx=232;dy=150;
		 aniattackmonkt1 = new Animation(0.1f,//attack
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,232,sy,dx,dy),
			new TextureRegion(tr_mon,464,sy,dx,dy),
			new TextureRegion(tr_mon,696,sy,dx,dy));
		 
     //수호자 Monster
	 dx=200;dy=104;
	  // nerburi and bugi share tr_nerburi: nerburi rows are at y 0, 104 and 208, bugi rows at y
	  // 400, 560 and 720. Both die animations skip the first column and start one frame width in.
	  aniwaitmonnerburi=new Animation(0.2f,
		 new TextureRegion(tr_nerburi,0, 0,dx,dy),
		 new TextureRegion(tr_nerburi,200, 0,dx,dy),			
		 new TextureRegion(tr_nerburi,400, 0,dx,dy),
		 new TextureRegion(tr_nerburi,600, 0,dx,dy),
		 new TextureRegion(tr_nerburi,800, 0,dx,dy));
	  aniattackmonnerburi=new Animation(0.1f,
		 new TextureRegion(tr_nerburi,0, 104,dx,dy),
		 new TextureRegion(tr_nerburi,200, 104,dx,dy),			
		 new TextureRegion(tr_nerburi,400, 104,dx,dy),
		 new TextureRegion(tr_nerburi,600, 104,dx,dy),
		 new TextureRegion(tr_nerburi,800, 104,dx,dy));
	  anidiemonnerburi=new Animation(0.08f,
		 new TextureRegion(tr_nerburi,200, 208,dx,dy),
		 new TextureRegion(tr_nerburi,400, 208,dx,dy),
		 new TextureRegion(tr_nerburi,600, 208,dx,dy),
		 new TextureRegion(tr_nerburi,800, 208,dx,dy));
	  //버기 Monster
	  dx=170;dy=144;
	  aniwaitmonbugi=new Animation(0.2f,
		 new TextureRegion(tr_nerburi,0,400,dx,dy),
		 new TextureRegion(tr_nerburi,170,400,dx, dy),
		 new TextureRegion(tr_nerburi,340, 400,dx, dy),
		 new TextureRegion(tr_nerburi,510, 400,dx, dy));
	  aniattackmonbugi=new Animation(0.15f,
		 new TextureRegion(tr_nerburi,0,560,dx,dy),
		 new TextureRegion(tr_nerburi,170, 560,dx, dy),
		 new TextureRegion(tr_nerburi,340, 560,dx, dy),
		 new TextureRegion(tr_nerburi,510, 560,dx, dy));
	  dx=220;dy=144;
	  anidiemonbugi=new Animation(0.08f,
		 new TextureRegion(tr_nerburi,220,720,dx, dy),
		 new TextureRegion(tr_nerburi,440,720,dx, dy),
		 new TextureRegion(tr_nerburi,660, 720,dx, dy),
		 new TextureRegion(tr_nerburi,880, 720,dx, dy));
	  //웜 몬스터 Monster
	 dx=164;dy=144;
	  // Worm rows of 164 by 144 frames at y 0, 144 and 288. The same sheet holds the evcar body
	  // and its five-frame effect at y 500.
	  aniwaitmonworm =  new Animation(0.2f,
		 new TextureRegion(tr_worm,0, 0,dx,dy),
		 new TextureRegion(tr_worm,164, 0,dx,dy),			
		 new TextureRegion(tr_worm,328, 0,dx,dy),
		 new TextureRegion(tr_worm,492, 0,dx,dy),
		 new TextureRegion(tr_worm,656, 0,dx,dy));
	  aniattackmonworm =  new Animation(0.18f,
		 new TextureRegion(tr_worm,0, 144,dx,dy),
		 new TextureRegion(tr_worm,164, 144,dx,dy),			
		 new TextureRegion(tr_worm,328, 144,dx,dy),
		 new TextureRegion(tr_worm,492, 144,dx,dy),
		 new TextureRegion(tr_worm,656, 144,dx,dy));
	  anidiemonworm =  new Animation(0.1f,
		 new TextureRegion(tr_worm,0, 288,dx,dy),
		 new TextureRegion(tr_worm,164, 288,dx,dy),			
		 new TextureRegion(tr_worm,328, 288,dx,dy),
		 new TextureRegion(tr_worm,492, 288,dx,dy),
		 new TextureRegion(tr_worm,656, 288,dx,dy));
	//monevcar 1탄 푸른색전기차
	  monevcar =new TextureRegion(tr_worm,0,500,250,170);
	  // Effect frames step 130 pixels from x 300, to the right of the 250-pixel car body.
	  int sx=300;
	  sy=500;
	  dx=130;dy=86;
	  evcareffect = new Animation(0.05f,
			  new TextureRegion(tr_worm,sx,sy,dx,dy),
			  new TextureRegion(tr_worm,430,sy,dx,dy),
			  new TextureRegion(tr_worm,560,sy,dx,dy),
			  new TextureRegion(tr_worm,690,sy,dx,dy),
			  new TextureRegion(tr_worm,820,sy,dx,dy));

	  //kobt 몬스터
	  dx=184;dy=100;
	  // kobt wait strip at y 0. The same sheet also holds the ufo, the combat airplane with its
	  // effect, the bee and the bird.
	  aniwaitmonkobt =  new Animation(0.2f,
		new TextureRegion(tr_kobt,0, 0,dx,dy),
		new TextureRegion(tr_kobt,184, 0,dx,dy),			
		new TextureRegion(tr_kobt,368, 0,dx,dy),
		new TextureRegion(tr_kobt,552, 0,dx,dy));	  
	  //ufo 몬스터 
	  dx=204;dy=100;
	  // ufo: seven 204 by 100 frames at 0.05 seconds, five on the row at y 200 and two continuing
	  // on the row at y 300.
	  aniwaitufo =  new Animation(0.05f,
		new TextureRegion(tr_kobt,0, 200,dx,dy),
		new TextureRegion(tr_kobt,204, 200,dx,dy),			
		new TextureRegion(tr_kobt,408, 200,dx,dy),
		new TextureRegion(tr_kobt,612, 200,dx,dy),
		new TextureRegion(tr_kobt,816, 200,dx,dy),
		new TextureRegion(tr_kobt,0, 300,dx,dy),
		new TextureRegion(tr_kobt,204, 300,dx,dy));
	  //kobtbird와 전투기객체
	  dx=360;dy=84;
	  // The combat airplane is one 360 by 84 region; its effect animation lies on the row at y
	  // 410.
	  combatairplane =new TextureRegion(tr_kobt,0,100,dx,dy);
	  dx=200;dy=90;
	  airplaneeffect = new Animation(0.2f,
		new TextureRegion(tr_kobt,0,410,dx,dy),
		new TextureRegion(tr_kobt,200,410,dx,dy),			
		new TextureRegion(tr_kobt,400,410,dx,dy),
		new TextureRegion(tr_kobt,600,410,dx,dy));
	  sx=850;
	  dx=128;dy=90;
	  // Bee: two 128 by 90 frames stacked vertically at x 850, alternating every 0.05 seconds.
	  aniwaitmonbee=new Animation(0.05f,
		new TextureRegion(tr_kobt,sx, 0,dx,dy),
		new TextureRegion(tr_kobt,sx,90,dx,dy));	  
		 dx=200;dy=200;
	  // Bird wait and attack: five 200 by 200 frames on rows at y 500 and 700; the attack runs
	  // four times faster.
	  aniwaitmonbird=new Animation(0.2f,
		new TextureRegion(tr_kobt,0, 500,dx,dy),
		new TextureRegion(tr_kobt,200, 500,dx,dy),			
		new TextureRegion(tr_kobt,400, 500,dx,dy),
		new TextureRegion(tr_kobt,600, 500,dx,dy),
		new TextureRegion(tr_kobt,800, 500,dx,dy));
	   aniattackmonbird=new Animation(0.05f,
		new TextureRegion(tr_kobt,0, 700,dx,dy),
		new TextureRegion(tr_kobt,200, 700,dx,dy),			
		new TextureRegion(tr_kobt,400, 700,dx,dy),
		new TextureRegion(tr_kobt,600, 700,dx,dy),
		new TextureRegion(tr_kobt,800, 700,dx,dy));		
	}

	/*---------------------------------------------------------RUNNER NPC       ----------------------------------------------------------*/
	public void loadnpc()
	{
		// The three runner sheets share one layout: 128-pixel frames in 180-pixel rows, with run
		// at y 0, jump at 180, buster at 360, fall at 540, down at 720 and wait at 900, the wait
		// row 124 pixels tall. Only frame counts differ: jump has 8 frames, down 6 on the first
		// sheet and 7 on the others, wait 4. All step every 0.08 seconds.
		runnpctex[0] = new Texture(glGame, "runnpc1.png");
		runnpctex[1] = new Texture(glGame, "runnpc2.png");
		runnpctex[2] = new Texture(glGame, "runnpc3.png");
		int dx = 128, dy = 180, sy = 0;
		runnpcrun[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy));
		sy = 180;
		runnpcjump[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy),
				new TextureRegion(runnpctex[0], 896, sy, dx, dy));
		sy = 360;
		runnpcbuster[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy));
		sy = 540;
		runnpcfall[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy));
		sy = 720;
		runnpcdown[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy));
		sy = 900;
		// Wait frames are only 124 pixels tall, matching the 12.4 height renderRunbot uses for
		// state 0.
		runnpcwait[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, 124),
				new TextureRegion(runnpctex[0], 128, sy, dx, 124), new TextureRegion(runnpctex[0], 256, sy, dx, 124),
				new TextureRegion(runnpctex[0], 384, sy, dx, 124));

		sy = 0;
		runnpcrun[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy));
		sy = 180;
		runnpcjump[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy),
				new TextureRegion(runnpctex[1], 896, sy, dx, dy));
		sy = 360;
		runnpcbuster[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy));
		sy = 540;
		runnpcfall[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy));
		sy = 720;
		runnpcdown[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy),
				new TextureRegion(runnpctex[1], 896, sy, dx, dy));
		sy = 900;
		runnpcwait[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, 124),
				new TextureRegion(runnpctex[1], 128, sy, dx, 124), new TextureRegion(runnpctex[1], 256, sy, dx, 124),
				new TextureRegion(runnpctex[1], 384, sy, dx, 124));

		sy = 0;
		runnpcrun[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 180;
		runnpcjump[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy),
				new TextureRegion(runnpctex[2], 896, sy, dx, dy));
		sy = 360;
		runnpcbuster[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 540;
		runnpcfall[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 720;
		runnpcdown[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 900;
		runnpcwait[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, 124),
				new TextureRegion(runnpctex[2], 128, sy, dx, 124), new TextureRegion(runnpctex[2], 256, sy, dx, 124),
				new TextureRegion(runnpctex[2], 384, sy, dx, 124));

	}

	/*---------------------------------------------------------GAME UI     ASSET---------------------------------------------------------*/
	public void loadui()
	{
		// Loads the HUD, result and loading sheets and cuts their regions. loadmonster is
		// separate, so both must run before the first present.
		gameui = new Texture(glGame, "gameui.png");
		pause = new TextureRegion(gameui, 0, 0, 40, 50);
		starttxt = new TextureRegion(gameui, 300, 520, 256, 78);
		onetxt = new TextureRegion(gameui, 0, 520, 100, 100);
		twotxt = new TextureRegion(gameui, 100, 520, 100, 100);
		threetxt = new TextureRegion(gameui, 200, 520, 100, 100);

		gameOver = new TextureRegion(gameui, 200, 0, 246, 36);

		stageclear = new TextureRegion(gameui, 200, 50, 152, 40);
		extex = new TextureRegion(gameui, 300, 150, 30, 30);
		// Warning border pieces: two 24 by 480 side bars and two 800 by 28 bars, which
		// presentRunning draws together when the player's emergence flag is set.
		emergenceleft = new TextureRegion(gameui, 920, 0, 24, 480);
		emergenceright = new TextureRegion(gameui, 944, 0, 24, 480);
		emergencetop = new TextureRegion(gameui, 0, 640, 800, 28);
		emergencebottom = new TextureRegion(gameui, 0, 670, 800, 28);
		hpgauge = new TextureRegion(gameui, 360, 50, 220, 20);
		hpgauge2 = new TextureRegion(gameui, 360, 70, 216, 16);
		hpgauge3 = new TextureRegion(gameui, 650, 50, 14, 30);
		bustergauge = new TextureRegion(gameui, 360, 120, 220, 24);
		scoreicon = new TextureRegion(gameui, 500, 0, 36, 36);
		hpicon = new TextureRegion(gameui, 550, 0, 60, 44);
		bustericon = new TextureRegion(gameui, 610, 0, 60, 44);
		cooltimebar = new TextureRegion(gameui, 360, 100, 84, 12);
		dangertxt = new TextureRegion(gameui, 210, 260, 80, 58);
		// Digit i starts at x = 600 + 16 * i, so digit 7 sits at x 712.
		for (int i = 0; i < 10; i++)
		{
			middlenumbertex[i] = new TextureRegion(gameui, i * 16 + 600, 150, 16, 24);
		}
		// Index 10 is the prefix drawn before type-2 numbers with int_plus set; index 11 is the
		// suffix drawn after type-1 numbers with int_plus set.
		middlenumbertex[10] = new TextureRegion(gameui, 200, 100, 26, 26);
		middlenumbertex[11] = new TextureRegion(gameui, 226, 100, 26, 26);

		pathgauge1 = new TextureRegion(gameui, 50, 50, 276, 20);
		charicon1 = new TextureRegion(gameui, 330, 50, 12, 20);
		charicon2 = new TextureRegion(gameui, 342, 50, 12, 20);

		surpasstxt = new TextureRegion(gameui, 850, 520, 100, 30);
		stagetxt = new TextureRegion(gameui, 850, 560, 100, 30);
		bonustxt = new TextureRegion(gameui, 560, 190, 80, 26);
		combotxt = new TextureRegion(gameui, 560, 220, 90, 28);
		hpplustxt = new TextureRegion(gameui, 650, 190, 54, 32);
		plustxt = new TextureRegion(gameui, 710, 190, 16, 22);
		leveluptxt = new TextureRegion(gameui, 700, 220, 134, 40);
		blocktxt = new TextureRegion(gameui, 700, 260, 120, 60);
		criticaltxt = new TextureRegion(gameui, 850, 260, 130, 60);

		bestscoretxt = new TextureRegion(gameui, 700, 320, 250, 50);

		extxt = new TextureRegion(gameui, 700, 470, 40, 40);

		for (int i = 0; i < 10; i++)
		{
			// Large digit i starts at x = 350 + 22 * i; the separator at index 10 sits at 570,
			// right after digit 9 at 548.
			largenumbertex[i] = new TextureRegion(gameui, i * 22 + 350, 150, 22, 34);
		}
		largenumbertex[10] = new TextureRegion(gameui, 570, 150, 22, 34);

		for (int i = 0; i < 10; i++)
		{
			// numbertex1 at y 190 and numbertex2 at y 220 share x = 350 + 20 * i. renderNumbers
			// uses the first set for plain floating numbers and the second for combos.
			numbertex1[i] = new TextureRegion(gameui, i * 20 + 350, 190, 20, 28);
		}
		for (int i = 0; i < 10; i++)
		{
			numbertex2[i] = new TextureRegion(gameui, i * 20 + 350, 220, 20, 28);
		}

		// Label shown by the score message channel of showmsg.
		gamemsginfo = new TextureRegion(gameui, 560, 490, 160, 30);

		// Result sheet. resultshowbtn1 and resultshowbtn2 also serve as the active and inactive
		// send buttons of the friend rows.
		tr_result = new Texture(glGame, "resultframe.png");
		resultframe = new TextureRegion(tr_result, 0, 0, 514, 292);
		pauseframe = new TextureRegion(tr_result, 550, 0, 326, 224);
		tolobbybtn = new TextureRegion(tr_result, 700, 240, 144, 56);
		resumebtn = new TextureRegion(tr_result, 550, 240, 144, 56);
		resultconfirmbtn = new TextureRegion(tr_result, 0, 300, 112, 36);
		resultshowbtn1 = new TextureRegion(tr_result, 112, 300, 112, 36);
		resultshowbtn2 = new TextureRegion(tr_result, 112, 340, 112, 36);
		raceresultframe = new TextureRegion(tr_result, 240, 300, 460, 162);
		sendscoreframe1 = new TextureRegion(tr_result, 0, 804, 464, 220);
		sendscoreframe2 = new TextureRegion(tr_result, 0, 470, 594, 334);
		sendscorepanel = new TextureRegion(tr_result, 610, 470, 294, 56);
		closesendbtn = new TextureRegion(tr_result, 610, 530, 90, 90);
		nopicframe = new TextureRegion(tr_result, 0, 350, 100, 100);
		sendconfirmbtn = new TextureRegion(tr_result, 750, 300, 110, 46);
		sendcacelbtn = new TextureRegion(tr_result, 860, 300, 110, 46);

		// Loading background, tip and bar. loadingtip starts at the sheet's top-left and is moved
		// to a random tip when loading begins.
		tr_loading = new Texture(glGame, "loadingbg.png");
		loadingbackgroundRegion = new TextureRegion(tr_loading, 0, 0, 800, 480);
		loadingtip = new TextureRegion(tr_loading, 0, 0, 450, 60);
		loadingbar1 = new TextureRegion(tr_loading, 0, 680, 356, 26);
		loadingbar2 = new TextureRegion(tr_loading, 0, 710, 356, 26);

	}

	/**
	 * Loads the player's four character sheets from the packed graphics file and cuts the hunter
	 * animations from a 250-pixel grid of four columns. It then loads the pet sheet and its
	 * animations for pet 1 or 2. Settings.mcurchar, mcurarm and mcurpet must be set before the
	 * call.
	 */
	public void loadcharacter()
	{
		Log.v("GameScreen","loadcharacter");
		// Defaults of 1 cover any unlisted choice: character 2 and unknown characters use sheet 1,
		// and an unlisted weapon, including 0, uses weapon sheet 1.
		int charid=1;
		int armid=1;
		
		// Map the selected character and weapon to the ids used in the packed texture names
		if(Settings.mcurchar==1) charid=5;
		else if(Settings.mcurchar==2) charid=1;
		else if(Settings.mcurchar==3) charid=2;
		else if(Settings.mcurchar==4) charid=3;
		else if(Settings.mcurchar==5) charid=4;
		
		if(Settings.mcurarm==1) armid=3;
		else if(Settings.mcurarm==2) armid=2;
		else if(Settings.mcurarm==3) armid=4;
		else if(Settings.mcurarm==4) armid=5;
		
		// Example: character 3 with weapon 2 maps to ids 2 and 2 and loads char2_runjump_2.png,
		// char2_downwhirl_2.png and char2_etc_2.png, plus char2_attack.png, which has no weapon
		// suffix.
		String texname1=String.format("char%d_runjump_%d.png",charid,armid);
		String texname2=String.format("char%d_downwhirl_%d.png",charid,armid);
		String texname3=String.format("char%d_etc_%d.png",charid,armid);
		String texname4=String.format("char%d_attack.png",charid);
		
		// Each search overwrites curoffset and curfilesize, so each Texture must be built before
		// the next search. If a name is not in the index, curfilesize stays 0.
		searchgrpdata(texname1);
		tr_charrunjump=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		searchgrpdata(texname3);
		tr_charetc=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		searchgrpdata(texname2);
		tr_chardownwhirl=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		searchgrpdata(texname4);
		tr_charattack=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		
		String texname1_2=String.format("char%d_runjump_0.png",charid);
		String texname2_2=String.format("char%d_downwhirl_0.png",charid);
		String texname3_2=String.format("char%d_etc_0.png",charid);
		String texname4_2=String.format("char%d_attack_0.png",charid);
		
		searchgrpdata(texname1_2);
		searchgrpdata(texname3_2);
		
		int sx,sy;
		int dx=250;
		int dy=250;
		
		sx=0;sy=0;
		// Run uses seven frames, four from the first row and three from the row below; jump at y
		// 500 uses all eight cells of its two rows at 0.12 seconds each.
		hunterrun=new Animation(0.08f,
				new TextureRegion(tr_charrunjump,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_charrunjump,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy+dy,dx,dy)
				);
		sx=0;sy=500;
		hunterjump=new Animation(0.12f,
				new TextureRegion(tr_charrunjump,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_charrunjump,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+3*dx,sy+dy,dx,dy)
				);
				
		dx=250;
		dy=250;
		sx=0;sy=0;
		// Attack rows at y 0, 250, 500 and 750 serve weapons 1 to 4; weapon 3 has three slower
		// frames at 0.2 seconds.
		hunterattack[0]=new Animation(0.08f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+3*dx,sy,dx,dy));
		sx=0;sy=250;
		hunterattack[1]=new Animation(0.08f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+3*dx,sy,dx,dy));

		sx=0;sy=500;
		hunterattack[2]=new Animation(0.2f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy));

		sx=0;sy=750;
		hunterattack[3]=new Animation(0.08f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+3*dx,sy,dx,dy));

		sx=0;sy=250;
		// The etc sheet holds buster at y 0, dash at y 250, fall at y 500 and wait at y 750, four
		// frames each.
		hunterdash=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		dx=250;
		dy=250;
		sx=0;sy=750;
		hunterwait=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		
		sx=0;sy=0;
		hunterbuster=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		sx=0;sy=500;
		hunterfall=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		dx=250;
		dy=250;
		sx=0;sy=0;
		// The down-whirl sheet holds down1, eight frames from y 0, and down2, seven faster frames
		// from y 500. down3 is a two-frame pick whose cells depend on the character and is chosen
		// below.
		hunterdown1=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy+dy,dx,dy)
				);
		sx=0;sy=500;
		hunterdown2=new Animation(0.05f,
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+dy,dx,dy)
				);
		// The down frames sit at different places on each character's sheet
		sx=0;sy=0;
		if(Settings.mcurchar==2) hunterdown3=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy+dy,dx,dy)
				);
		else if(Settings.mcurchar==3) hunterdown3=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx,sy+2*dy,dx,dy)
				);
		else hunterdown3=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+2*dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy+dy,dx,dy)
				);
		// Pet 1 gets wait and run from the rows at y 800 and 640 of pet.png. Pet 2 gets wait and
		// run strips that span two rows each, plus the heal animation at y 960. Other pet values
		// build nothing.
		if(Settings.mcurpet==1) 
			{
			tr_pet=new Texture(glGame,"pet.png");
								
			dx=102;
			dy=160;
			sx=0;sy=800;
			aniwaitpet=new Animation(0.2f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy)
					);
			
			dx=128;
			dy=160;
			sx=0;sy=640;
			
			anirunpet=new Animation(0.05f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy)
					);
			
			}
		else if(Settings.mcurpet==2) {
			tr_pet=new Texture(glGame,"pet.png");
			dx=102;
			dy=160;
			sx=0;sy=320;
			// Nineteen frames: ten from the row at sy and nine from the row 160 below it.
			aniwaitpet=new Animation(0.2f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy),
					
					new TextureRegion(tr_pet,sx+0*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy+160,dx,dy)
					);
			
			dx=102;
			dy=160;
			sx=0;sy=0;
			
			anirunpet=new Animation(0.05f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy),
					
					new TextureRegion(tr_pet,sx+0*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy+160,dx,dy)
					);
			
			dx=102;
			dy=160;
			sx=0;sy=960;
			
			anihealpet=new Animation(0.05f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy)
					);
					
		}
			
	}
	
	public void clickbuttonsound()
	{
		Assets.playSound(Assets.clickSound);
	}
	
	/**
	 * Caps the step at 0.1 seconds, so a 0.25-second stall advances the game by only 0.1 and
	 * objects do not jump. Then runs the handler for the current state.
	 */
	@Override
	public void update(float deltaTime) {
		if(deltaTime > 0.1f) 
			deltaTime=0.1f;
		if(bone==false)
		{
			// The player's name texture in glText[0] is built on the first update; the stage
			// result frame and the result panel draw it later.
			Assets.glText[0].MakeTexture(mYapp.mmyinfo.name,22,0xff000000);
			bone=true;
		}
		switch(state) {
		case 0:
			updateReady(deltaTime);
			break;
		case 1:
			updateRunning(deltaTime);
			break;
		case 2:
			updatePaused();
			break;
			
		case 3:
			updateLevelEnd(deltaTime);
			break;
			
		case 4:
			updateGameOver(deltaTime);
			break;
			
		}
	}
	
	/**
	 * During the countdown the World advances with no drag input. Once it sets mgamestate to 1,
	 * touches made during the countdown are dropped and the screen switches to running.
	 */
	private void updateReady(float deltaTime) {
		
		world.update(deltaTime, game.getInput().getAccelX(),game.getInput().getAccelY(),0,0,0);
		if(World.mgamestate==1) 
		{
			game.getInput().getTouchEvents().clear();
			state = 1;
		}
	}
	
/**
 * Buster input; nothing happens while World.mbtempstop or World.mbreach is set. In state 16 a tap
 * ends the buster by starting a fall. In states 15, 1, 8, 14 and 20 the buster fires only when
 * power exceeds 90 percent of the total, so with a total of 100 a power of 91 fires and 90 fails.
 * A failure shows score message 1, plays the fail sound, and turns the tap into a jump from states
 * 1 or 8, or a further jump while really falling in state 15.
 */
public void busterfunction()
{
	if(!World.mbtempstop&&!World.mbreach)
	{
		if(World.bob.state==16) 
			World.bob.setfalling(true,World.bob.mbaseheight,true);
		else if(World.bob.state==15||World.bob.state==1||World.bob.state==8||World.bob.state==14||World.bob.state==20)
		{
			if(World.bob.busterpower>World.bustertotalpower*0.90f)
			{
				World.bob.busteron();
			}
			else 
			{
				showmsg(1,1);
				World.listener.busterfailSound();
				if(World.bob.state==1||World.bob.state==8)
				
					World.bob.jump(1);
				else if(World.bob.state==15&&World.bob.brealfalling)
				World.bob.jumpmore();
			}
		}
	}
}	
	/**
	 * Builds the name textures of the four visible rows into glText[11] to glText[14] and assigns
	 * picture slots. A row whose id already owns a slot keeps it. The other rows are collected
	 * first and only then given the free slots in order, so a new row never takes a slot that a
	 * still-visible row holds.
	 */
	public void MakeNameText(int offset)
	{
		int icreatecnt=0;
		int index;
		for(int i=0;i<5;i++) {museridindex[i]=0;}
		for(int i=0;i<4;i++)
		{
			index=i+firstindex;
			
			if(index>=0&&index<=curlistcnt-1)
			{
				
				SendUserInfo data=(SendUserInfo)arItem.get(index);
				
				// Two spaces are appended before measuring, so names longer than 10 characters are
				// drawn at 16 pixels and shorter ones at 24. A 10-character name gives length 12
				// and keeps 24.
				String curtext=String.format("%s  ",data.mName);
				if(curtext.length()>12) Assets.glText[i+11].MakeTexture(curtext,16,0xff000000);
				else Assets.glText[i+11].MakeTexture(curtext,24,0xff000000);
				boolean bexist=false;
				// Marks the slot already holding this user so the second pass leaves it alone.
				for(int j=0;j<4;j++)
				{
					if(mstruserid[j].equals(data.mId))
					{
						bexist=true;
						museridindex[j]=1;	
						break;
					}
				}
				Log.v("GameScreen","i = "+i+"makename 2 bexist "+bexist+"name="+data.mName);
				if(bexist==false)
				{
					mcreatindex[icreatecnt]=index;
					icreatecnt++;
					
				}
			}
			
		}
		// Free slots are those not marked above. Each row that still needs a slot claims the first
		// free one, takes the row's id, and has its loading flag cleared so a picture will be
		// created for it.
		for(int i=0;i<icreatecnt;i++)
		{
			index=mcreatindex[i];
			SendUserInfo data=(SendUserInfo)arItem.get(index);
			for(int j=0;j<4;j++)
			{
				
				if(museridindex[j]==0)
				{
				
					museridindex[j]=1;	
					
					mstruserid[j]=data.mId;
					mbloading[j]=false;
					break;
				}
				
			}
		}
	}
	
	/**
	 * Sends the score to the chosen friend only while the popup is open. Message 101 carries 2 in
	 * arg1, World.totalscore in arg2 and the friend id as obj. The app's alert state is reset and
	 * the popup closes, so a second touch up cannot send again.
	 */
	public void PushAlertConfirm()
	{
		if(bshowsendpopup==true)
		{
			
			Message retmsg=new Message();
			retmsg.what=101;
			retmsg.arg1=2;
			retmsg.arg2=World.totalscore;
			retmsg.obj=mcurselfriendid;
			
			mYapp.setimsibuddypoint(3); 
			mmHandler.sendMessage(retmsg);
			mYapp.setalertstate(0);
			bshowsendpopup=false;
			
		}
	}
	/**
	 * Only offset 1 does anything: it renders the three popup lines into glText[8] to glText[10],
	 * the first holding the user name, and opens the popup. These slots also hold the race gold
	 * and score text made in updateRunning, which this replaces.
	 */
	public void MakeAlertText(int offset,String username)
	{
		if(offset==1)
		{
			String strtext1=String.format("   %s 님에게 ",username);
			Assets.glText[8].MakeTexture(strtext1,24,0xffffffff);
			String strtext2="경기 결과를 카카오톡으로";
			Assets.glText[9].MakeTexture(strtext2,24,0xffffffff);
			String strtext3="  보내시겠습니까?";
			Assets.glText[10].MakeTexture(strtext3,24,0xffffffff);
			bshowsendpopup=true;
		}
	}

    /**
     * Loads the picture at strurl into slot index. An existing texture in the slot is disposed and
     * then reloaded in place, so the slot object is reused rather than replaced. An empty url
     * still loads but clears tr_picflag for the slot. An exception is logged and clears both flags
     * of the slot, so the rank panel draws the placeholder instead of the picture.
     */
    public void createUserPic(int index, String strurl)
	{
    	// The slot is flagged before the load so the delayed loader in updateGameOver does not
    	// start the same slot twice.
    	mbloading[index] = true;

		try
		{
			boolean breload = false;
			if(tr_pic[index] != null)
			{
				tr_pic[index].dispose();
				breload = true;
			}

			if(strurl.length() == 0)
			{
				tr_picflag[index] = false;
			}
			else
			{
				tr_picflag[index] = true;
			}

			Log.v("GameScreen", "imageurl =" + strurl);

			if(breload)
			{
				tr_pic[index].loadbitmap(strurl);
			}
			else
			{
				tr_pic[index] = new Texture(glGame, strurl, true);
			}

			if(picframe == null)
				picframe = new TextureRegion(tr_pic[index], 0, 0, 64, 64);
		}
		catch(Exception e1)
		{
			mbloading[index] = false;
			tr_picflag[index] = false;
			Log.v("GameScreen", "error message" + e1.getMessage());
		}
	}

    /**
     * Rebuilds the friend list from the app's score list when the game ends. It then clears the
     * slots' loading flags, rebuilds names and slot assignments with MakeNameText, and starts a
     * picture load for each visible row that has both a url and a slot. The app's list must be
     * filled first, since it is the only source.
     */
    public void updateRank()
    {
        int i,j;
        arItem.clear();

        int listcnt = 0;
        int index;
        long nowtime = System.currentTimeMillis()/1000L;

        for (i = 0; i<mYapp.arItem.size() ; i++)
        {
            ScoreInfo si = mYapp.arItem.get(i);

            String mid = si.mId;
            long difft = si.mlastsenttime;

            boolean blockflag = si.mblockflag;

            // the player's own entry is not listed
            if(mYapp.mmyinfo.userid.equals(mid))
                continue;

            if(blockflag)
            	Log.v("GameScreen", "blockflag 1 difft="+difft+"name="+si.mName);
            else
            	Log.v("GameScreen", "blockflag 0 difft="+difft+"name="+si.mName);

            // Rows keep the order of the app's list, and the send time and block flag are copied
            // unchanged.
            SendUserInfo mi = new SendUserInfo(si.mName, 11, blockflag, difft, si.mId, si.mPicUrl);

            arItem.add(mi);
            listcnt++;
        }

        // curlistcnt is raised by the number of rows added in this call.
        curlistcnt += listcnt;

        // All five loading flags are cleared so every visible row with a url can load its picture
        // again.
        for (j = 0; j < 5; j++)
        {
        	mbloading[j] = false;
        }
        MakeNameText(0);

        int imgindex =-1;
        SendUserInfo m;
        for(i = 0; i < 4; i++)
        {
            // Visible rows are firstindex to firstindex + 3, bounded by curlistcnt.
            index= i + firstindex;
            if(index >= 0 && index <= curlistcnt-1)
            {
                m=arItem.get(index);

                // A row without a url gets no load and is drawn with the placeholder.
                if(m.mPicUrl.length() > 0)
                {
                	imgindex = -1;
                	for (j = 0; j < 4; j++)
            	    {
                		if(mstruserid[j].equals(m.mId))
                		{
                			imgindex = j;
                			break;
                		}
            	    }

                	if(imgindex != -1)
                		createUserPic(imgindex, m.mPicUrl);
                }
            }
        }
    }

    /**
     * Jump input, blocked like busterfunction while World.mbtempstop or World.mbreach is set. From
     * states 0, 1 and 8 it starts a normal jump. In state 14 a further jump is allowed only while
     * roundcount is 0, and in state 15 only while really falling with roundcount other than 1.
     */
    public void jumpfunction()
    {
        if(World.mbtempstop == false && World.mbreach == false) {
            if (World.bob.state == 1 || World.bob.state == 8 || World.bob.state == 0) {
                World.bob.jump(1);
            } else if (World.bob.state == 14) {
                if(World.bob.roundcount == 0)
                    World.bob.jumpmore();
            } else if (World.bob.state == 15) {
                if(World.bob.brealfalling && World.bob.roundcount != 1)
                {
                    World.bob.jumpmore();
                }
            }
        }
    }

    /**
     * Handles touches while racing, advances the World with the frame's drag speed, and reacts to
     * its end states: mgamestate 2 shows the stage result and 3 goes to game over. A touch down on
     * either half of the screen acts at once, while the pause button acts only on touch up.
     */
    private  void updateRunning(float deltaTime)
    {
        int len, i;
        List<Input.TouchEvent> touchEvents;
        Input.TouchEvent event;
        int speedx = 0, speedy = 0, speedz = 0;

        touchEvents = game.getInput().getTouchEvents();
        len = touchEvents.size();

        if(mtouchtime > 0)
            mtouchtime = mtouchtime - deltaTime;

        for(i =0; i < len; i++)
        {
            event = touchEvents.get(i);

            // Touch up clears the drag and World.marrowdrag. Over the pause button it pauses the
            // music if music is on and switches to state 2; returning here skips the remaining
            // events and the World update for this frame.
            if(event.type == 1) // touch up
            {
                lastpointx = -1;
                lastpointy = -1;
                speedx = 0;
                speedy = 0;
                World.marrowdrag = 0;

                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint))
                {
                    if(Settings.bgmusic == true)
                        Assets.gamemusic.pause();

                    state = 2;

                    return;
                }

                if(jumpbtnstate == 1)
                {
                    if (OverlapTester.pointInRectangle(jumpBounds, touchPoint))
                    {
                        jumpbtnstate = 0;
                    }
                }
                else if(busterbtnstate == 1)
                {
                    if (OverlapTester.pointInRectangle(busterBounds, touchPoint))
                    {
                        busterbtnstate = 0;
                        int mybobstate = World.bob.state;
                    }
                }
            }
            else if(event.type == 0) // touch down
            {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                // A touch down on the pause button only plays the click, so the press neither
                // jumps nor fires the buster.
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint))
                {
                    clickbuttonsound();
                    return;
                }

                // left half and right half of the screen trigger jump and buster
                if (touchPoint.x < 400) {
                    // Settings.leftbuster swaps the halves: with it set, the left half fires the
                    // buster and the right half jumps. The split is at x 400 in GUI coordinates
                    // whatever the screen width.
                    if(Settings.leftbuster)
                        busterfunction();
                    else
                        jumpfunction();
                }
                else {
                    if(Settings.leftbuster)
                        jumpfunction();
                    else
                        busterfunction();
                }
                mtouchtime = 0.3f;
            }
            else if(event.type == 2) // touch dragged
            {
                // Speeds are the negated movement since the last drag event; for example,
                // lastpointx 100 to x 130 gives speedx -30. Each drag overwrites the previous
                // value, so only the frame's last drag reaches the World.
                if(lastpointx != -1)
                speedx = -(event.x - lastpointx);

                if(lastpointy != -1)
                speedy = -(event.y - lastpointy);

                lastpointx = event.x;
                lastpointy = event.y;
            }
        }

        // The drag speeds computed above are the frame's input to the World; speedz stays 0.
        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().getAccelY(), speedx, speedy, speedz);

        // Stage finished: the result frame starts 600 pixels to the right, the race gold and score
        // are rendered into glText[8] and glText[9], and the screen enters state 3.
        if(World.mgamestate == 2)
        {
        	movingframe1 = 600;
        	bmovingframe = true;

        	String strtext1=String.format("%d", World.mracegold);
            Assets.glText[8].MakeTexture(strtext1, 24, Color.BLACK);

            String strtext2=String.format("%d", World.mracescore);
            Assets.glText[9].MakeTexture(strtext2,24, Color.BLACK);

            state = 3;

            // Event 1 is reported once: message 93 is posted and the flag is cleared, so later
            // stages do not send it again.
            if(mYapp.geteventflag(1) == 1)
            {
                mYapp.setcursendeventid(1);
                Message retmsg = new Message();
                retmsg.what = 93;
                mmHandler.sendMessage(retmsg);

                mYapp.seteventflag(1, 0);
            }
        }
        else if(World.mgamestate == 3)
        {
            // Game over: the friend list is built, the music stops and the selection file is saved
            // before the game-over state takes input.
            updateRank();
            state = 4;

            if(Settings.bgmusic == true)
            Assets.gamemusic.stop();

            Settings.saveselect(glGame.getMainApp().getsavedir() + glGame.getMainApp().getselfile());
        }
    }

    /**
     * Stage result state. Touch events are read but nothing acts on them, the World keeps updating
     * without input, and the result frame slides in. When the World returns to mgamestate 0 for
     * the next stage, resetmap swaps the map textures and the countdown state starts again.
     */
    private void updateLevelEnd(float deltaTime)
    {
        int len, i;
        List<Input.TouchEvent> touchEvents;
        Input.TouchEvent event;

        touchEvents = game.getInput().getTouchEvents();
        len = touchEvents.size();
        for (i = 0; i < len; i++)
        {
            event = touchEvents.get(i);
        }

        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().getAccelY(), 0, 0, 0);

        if(bmovingframe)
        {
            movingframe1 = movingframe1 -1600f*deltaTime;
            if(movingframe1 < 0)
            {
                movingframe1 = 0;
                bmovingframe = false;
            }
        }

        if (World.mgamestate == 0)
        {
            resetmap();
            state = 0;
        }
    }

    /**
     * Pause menu. Touch down on resume or lobby arms that button with a click, a drag keeps it
     * armed only while inside its bounds, and touch up fires it. Resume returns to state 1 and
     * restarts the music. Lobby also returns to state 1 but calls World.setGameOver, so the
     * running update sees the end and moves on to the game-over flow.
     */
    private void updatePaused() {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 0) {

                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if (OverlapTester.pointInRectangle(resumeBounds, touchPoint))
                {
                    clickbuttonsound();
                    resumebtnstate = 1;
                    tolobbybtnstate = 0;
                }
                else if (OverlapTester.pointInRectangle(tolobbyBounds, touchPoint))
                {
                    clickbuttonsound();
                    resumebtnstate = 0;
                    tolobbybtnstate = 1;
                }
            }
            else if(event.type == 1)
            {
                if(resumebtnstate == 1)
                {
                    state = 1;

                    if(Settings.bgmusic == true)
                    Assets.gamemusic.play();
                }
                else if(tolobbybtnstate == 1)
                {
                    state = 1;

                    World.setGameOver();
                }

                // Both flags clear after every touch up, so the next press starts fresh.
                tolobbybtnstate = resumebtnstate = 0;
            }
            else if(event.type == 2)
            {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if(resumebtnstate == 1)
                {
                    resumebtnstate = 0;
                    if (OverlapTester.pointInRectangle(resumeBounds, touchPoint))
                    {
                        resumebtnstate = 1;
                    }
                }
                else if(tolobbybtnstate == 1)
                {
                    tolobbybtnstate = 0;
                    if (OverlapTester.pointInRectangle(tolobbyBounds, touchPoint))
                    {
                        tolobbybtnstate = 1;
                    }
                }
            }
        }
    }

    /**
     * Starts a fading message. A first argument of 1 uses the score message fields and any other
     * value the mission message fields; the time restarts at 0 and the alpha at 1.
     */
    public void showmsg(int bscoremsg, int imsgnum)
    {
        if(bscoremsg == 1)
        {
            mmsgnum = imsgnum;
            mmsgtime = 0;
            msgalpha = 1f;
        }
        else
        {
            mmissionmsgnum = imsgnum;
            mmissionmsgtime = 0;

            missionmsgalpha = 1f;
        }

    }

    /**
     * Game-over input and animation. In layer 0, touches arm the confirm and show-others buttons.
     * In the friend layer they go to the popup when it is open, otherwise to the list drag or the
     * close button. The World keeps updating, the loading overlay starts once the World reports
     * mgamestate 4, and in the friend layer the accumulated drag scrolls the list and schedules
     * delayed picture loads.
     */
    private void updateGameOver(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++)
        {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 0)
            {

                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if(layerstate == 0)
                {
                    if (OverlapTester.pointInRectangle(confirmBounds, touchPoint))
                    {
                        clickbuttonsound();
                        confirmbtnstate = 1;
                    }
                    else if (OverlapTester.pointInRectangle(showotherBounds, touchPoint))
                    {
                        clickbuttonsound();
                        showotherbtnstate = 1;
                    }
                }
                else
                {
                    if(bshowsendpopup)
                    {
                        if (OverlapTester.pointInRectangle(sendconfirmbtnBounds, touchPoint))
                        {
                            pushsendconfirmbtn = 1;
                        }
                        else if (OverlapTester.pointInRectangle(sendcancelbtnBounds, touchPoint))
                        {
                            pushsendcancelbtn = 1;
                        }
                    }
                    else {
                        if (OverlapTester.pointInRectangle(rankpanelBounds, touchPoint)) {
                            // A touch on the panel starts a drag without selecting; lastpointy
                            // seeds the drag deltas.
                            scoredrag = true;
                            scorerealdrag = false;
                            lastpointy = event.y;
                        } else if (OverlapTester.pointInRectangle(showothercloseBounds, touchPoint)) {
                            clickbuttonsound();
                            showotherclosebtnstate = 1;
                        }
                    }
                }
            }
            else if(event.type == 1)
            {
                if(layerstate == 0)
                {
                    // Confirm calls World.gotoLobby; show-others switches to the friend layer.
                    // Both press flags clear afterwards.
                    if(confirmbtnstate == 1)
                    {
                        World.gotoLobby();
                    }
                    else if(showotherbtnstate == 1)
                    {
                        layerstate = 1;
                    }
                    confirmbtnstate = 0;
                    showotherbtnstate = 0;
                }
                else {
                    // Popup touch up: confirm sends the score, cancel only closes the popup, and
                    // both press flags clear.
                    if (bshowsendpopup) {
                        if (pushsendconfirmbtn == 1) {
                            PushAlertConfirm();
                        } else if (pushsendcancelbtn == 1) {
                            bshowsendpopup = false;
                        }
                        pushsendconfirmbtn = 0;
                        pushsendcancelbtn = 0;
                    } else {
                        // A touch up stops the per-event speed, while what is already accumulated
                        // in accspeedy keeps gliding.
                        scrollspeedy = 0;
                        if (scoredrag) {
                            scoredrag = false;
                            lastpointy = -1;
                            // a real drag ends the frame without selecting an entry
                            if (scorerealdrag == true) {
                                scorerealdrag = false;

                                return;
                            }
                        }
                        // The close button returns to the result layer; otherwise the touch up is
                        // tested against each visible row.
                        if (showotherclosebtnstate == 1) {
                            layerstate = 0;
                            showotherclosebtnstate = 0;
                        }
                        else
                        {
                            int index = 0;

                            // For row j the scratch rectangle is placed 40 pixels right of the row
                            // and raised by firsty like the drawn rows; rows beyond the end of the
                            // list are skipped.
                            for(int j = 0; j < 4; j++)
                            {
                                imsibounds.lowerLeft.x = scoreBounds[j].lowerLeft.x + 40f;
                                imsibounds.lowerLeft.y = scoreBounds[j].lowerLeft.y + (float)firsty;

                                index = j + firstindex;
                                if(index < 0 || index > curlistcnt-1)
                                    continue;

                                if (OverlapTester.pointInRectangle(imsibounds, touchPoint))
                                {
                                    clickbuttonsound();
                                    SendUserInfo m = arItem.get(firstindex +j);
                                    // A blocked row plays the click but opens no popup; in either
                                    // case the loop stops at the first hit.
                                    if(m.mblockflag == false)
                                    {
                                        mcurselfriendid = m.mId;
                                        MakeAlertText(1, m.mName);
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }
            }
            else if(event.type == 2)
            {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if(layerstate == 0)
                {
                    if(confirmbtnstate == 1)
                    {
                        confirmbtnstate = 0;
                        if (OverlapTester.pointInRectangle(confirmBounds, touchPoint))
                        {
                            confirmbtnstate = 1;
                        }
                    }
                    else if(showotherbtnstate == 1)
                    {
                        showotherbtnstate = 0;
                        if (OverlapTester.pointInRectangle(showotherBounds, touchPoint))
                        {
                            showotherbtnstate = 1;
                        }
                    }
                }
                else
                {
                    // While the popup is open, a drag re-arms whichever of its buttons the finger
                    // is over and disarms the other.
                    if (bshowsendpopup)
                    {
                        pushsendconfirmbtn = 0;
                        pushsendcancelbtn = 0;
                        if (OverlapTester.pointInRectangle(sendconfirmbtnBounds, touchPoint))
                        {
                            pushsendconfirmbtn = 1;
                        }
                        else if (OverlapTester.pointInRectangle(sendcancelbtnBounds, touchPoint))
                        {
                            pushsendcancelbtn = 1;
                        }
                    }
                    else {
                        if (scoredrag)
                        {
                            if (lastpointy != -1)
                            {
                                // A smaller event.y than the previous one gives a positive speed.
                                // For example, 300 to 290 gives 10, which exceeds 4 and marks the
                                // gesture as a real drag.
                                scrollspeedy = -(event.y - lastpointy);

                                if(scrollspeedy > 4 || scrollspeedy < -4)
                                    scorerealdrag = true;
                            }

                            lastpointy = event.y;
                        }

                        // Sliding off the close button disarms it, and sliding back on re-arms it.
                        if(showotherclosebtnstate == 1)
                        {
                            showotherclosebtnstate = 0;
                            if (OverlapTester.pointInRectangle(showothercloseBounds, touchPoint))
                            {
                                showotherclosebtnstate = 1;
                            }
                        }
                    }
                }
            }
        }

        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().getAccelY(), 0, 0, 0);

        // Starts the loading overlay once, when the World reports mgamestate 4 and no load is
        // running. Music stops, pending touches are dropped, a random tip is shown, and the app's
        // loading flags are set so present begins counting frames.
        if (mYapp.getloading() == false && World.mgamestate == 4) {

            if(Settings.bgmusic == true)
            Assets.gamemusic.stop();

            touchEvents = game.getInput().getTouchEvents();
            touchEvents.clear();

            // pick one of six loading tips laid out in two columns
            int curtip = Math.abs(World.rand.nextInt() % 6);

            // curtip is 0 to 5: curtip / 2 selects the row of the tip sheet and its parity selects
            // the column. For example, 5 gives row 2 in the right column, region x 450, y 620.
            int remain = curtip / 2;
            if (curtip % 2 == 0)
                loadingtip.ChangeRegion(0, 500 + remain * 60, 450, 60);
            else
                loadingtip.ChangeRegion(450, 500 + remain * 60, 450, 60);

            mYapp.setloading(true);
            mYapp.setstartloading(false);
        }

        // Scroll glide: the drag speed is added to accspeedy, and each frame moves firsty by at
        // most 16 pixels of it. A drag of 40 moves 16, 16 and then 8 over three frames; a
        // remainder of 2 or less in either direction is dropped.
        if(layerstate != 0)
        {
            int downdelta;
            accspeedy = accspeedy + scrollspeedy;
            scrollspeedy = 0;
            if(accspeedy > 2)
            {
                if(accspeedy > 16)
                    downdelta = 16;
                else
                    downdelta = accspeedy;

                accspeedy = accspeedy - downdelta;

                firsty += (float)downdelta;

                // Passing a full 64-pixel row advances the top row, rebuilds the visible names and
                // slots, and schedules picture loading. At the last row firsty is held at 64
                // instead.
                if (firsty > 64.0f)
                {

                    if (firstindex < curlistcnt-1)
                    {
                        mbchangeindex = true;
                        firstindex++;
                        firsty -= 64.0f;

                        MakeNameText(0);

                        bcreatepic = true;
                    }
                    else
                    {
                        firsty = 64.0f;
                    }
                }
            }
            else if(accspeedy < -2)
            {
                // Scrolling the other way: downdelta is the positive distance moved, at most 16,
                // and accspeedy is brought back toward 0 by that amount.
                if(accspeedy < -16)
                    downdelta = 16;
                else
                    downdelta = -accspeedy;

                accspeedy = accspeedy + downdelta;

                firsty -= (float)downdelta;

                // Below 0 the top row moves back one and firsty is raised by 64; at the first row
                // firsty stops at 0.
                if (firsty < 0)
                {

                    if (firstindex > 0)
                    {
                        mbchangeindex = true;
                        firstindex--;
                        firsty += 64.0f;

                        MakeNameText(0);

                        bcreatepic = true;
                    }
                    else
                    {
                        firsty = 0;
                    }
                }
            }
            else
                accspeedy = 0;

            // After 0.3 seconds, pictures are created for visible rows that have a url and a slot
            // not already loading. The timer and flag are reset once a visible row has been
            // processed.
            if(mbchangeindex == true)
        	{
        		mcreatetime += deltaTime;
        		if(mcreatetime > 0.3f)
        		{
        			int imgindex =-1;
        	        SendUserInfo m;
        	        int j, index;
        	        for(int i = 0; i < 4; i++)
        	        {
        	            index= i + firstindex;
        	            if(index >= 0 && index <= curlistcnt-1)
        	            {
        	                m=arItem.get(index);

        	                if(m.mPicUrl.length() > 0)
        	                {
        	                	imgindex = -1;
        	                	for (j = 0; j < 4; j++)
        	            	    {
        	                		if(mstruserid[j].equals(m.mId))
        	                		{
        	                			if(!mbloading[j])
        	                				imgindex = j;
        	                			break;
        	                		}
        	            	    }

        	                	if(imgindex != -1)
        	                	{
    	                			Log.v("GameScreen", "createeuserpic");
        	                		createUserPic(imgindex, m.mPicUrl);
        	                	}
        	                }

        	                mcreatetime = 0;
        	                mbchangeindex = false;
        	            }
        	        }
        		}
        	}
        }
    }

	/**
	 * Returns a random tile id from 1 to 6 drawn from World.rand for map indices below 32, and 1
	 * otherwise; the local tables shadow the fields of the same names.
	 */
	public int getrandomtile(int mapindex)
	{
		int mrandtilenum[]={6,6,6,6,6,6};
		int mrandtileid1[]={1,2,3,4,5,6};
		if(mapindex<32)
		{
		int randidx=Math.abs(World.rand.nextInt()%mrandtilenum[0]);
		
		return mrandtileid1[randidx];
		}
		else 
			return 1;
	}
	
	/**
	 * Draws the back map as an 800-pixel window that scrolls with World.mimsibackx. The map is a
	 * run of 1024-pixel segments stored two per backmap texture, the even segment in the strip at
	 * y 1 and the odd one at y 501. When the window spans a seam, the left piece comes from the
	 * end of one segment and the right piece from the start of the next. Everything is tinted by
	 * mbackcolorfactor.
	 */
	public void renderBackground2(){
	    GL10 gl = glGraphics.getGL();
	    gl.glColor4f(mbackcolorfactor, mbackcolorfactor, mbackcolorfactor, 1);
	    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		// Pixel position of the scroll. The window runs from 200 pixels before it to 600 after it,
		// so curpospix + 600 is its right edge.
		int curpospix=(int)(World.mimsibackx * World.mconvertx);
	    float leftpix1;
	    int rightpix,i,j,factor;
	    TextureRegion leftregion,rightregion;
		

	    if(curpospix<=200)
	    	leftpix1=0;
	    else
	    	leftpix1=curpospix-200;
	    
	    curpospix=curpospix+600;
	    // i is the right edge's offset inside its 1024-pixel segment, factor is the segment
	    // number, and j is the backmap texture holding segments 2j and 2j + 1.
	    i=(curpospix-World.mfirstleftpix)%1024;
	    factor=(curpospix-World.mfirstleftpix)/1024;
	    rightpix=i;
		j=(curpospix-World.mfirstleftpix)/2048;
	    
		int leftid;
		int rightid;
		// Phase factor % 4 picks the strips. In phases 1 and 3 the seam lies inside one texture:
		// top strip on the left, bottom strip on the right, both index j. In phases 2 and 0 it
		// crosses into the next texture, so the left piece is the bottom strip of texture j - 1
		// and the right piece the top strip of texture j.
		if(factor!=0)
		{
            i=factor%4;
            if(i==1)
            {
            	leftregion=map1Region;
            	rightregion=map1Region2;
            	leftid=j;
            	rightid=j;
            }
            else if(i==2)
            {
            	leftregion=map1Region2;
            	rightregion=map2Region1;
            	leftid=-1+j;
            	rightid=0+j;
            	mbloadmap3=false;
            }
            else if(i==3)
            {
            	leftregion=map2Region1;
            	rightregion=map2Region2;
            	leftid=j;
            	rightid=j;
            }
            else
            {
            	leftregion=map2Region2;
            	rightregion=map1Region;
            	leftid=-1+j;
            	rightid=0+j;
            }
		
		}
		else
		{
			leftregion=map1Region;
			rightregion=map1Region2;
        	leftid=j;
        	rightid=j;
		}

		mcurbottomid=i;
		mcurleftid=leftid;
		mcurrightid=rightid;
		
	    // Pieces are cut 2 pixels short of the 480-pixel strip height and start at y 1 or 501, so
	    // each piece lies wholly inside its strip.
	    float tildv=2.0f;//right 조각난 부분
	    float rightpix2,centerx;

		    // In the first segment there is no seam: the region starts at the window's left pixel
		    // and the sprite is 80 world units wide, at 10 pixels per unit.
		    if(factor==0)
		    {
			    leftregion.ChangeRegion(leftpix1, 0, 800, 480);
			    batcher.beginBatch(backmap[leftid]);
			    centerx=(float)(World.mimsifrontx-20.0f+40.0f);
			    batcher.drawSprite(centerx,  48/2.0f, 80, 48,leftregion);        	
			    batcher.endBatch();	
		    }
	        else if(rightpix<800)
	        {
				    // Worked example with mfirstleftpix 0 and a right edge at 1500: i = 476,
				    // factor 1, phase 1. So dx = 324 pixels come from x 700 of the top strip and
				    // 476 from the start of the bottom strip, drawn 32.4 and 47.6 units wide side
				    // by side, 80 in total.
				    float dx=(800-rightpix);
				    leftpix1=1024-dx;
				    centerx=(float)(World.mimsifrontx-20.0f+dx/20.0f);
				    if(i==1)//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 1, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);			    	
				    }
				    else if(i==2)//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 501, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);
				    }
				    else if(i==3)//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 1, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);
				    }
				    else//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 501, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);
				    }
				    batcher.drawSprite(centerx,  48/2.0f, dx/(float)(10), 48,leftregion);        	
				    batcher.endBatch();        
				    rightpix2=rightpix;
				    centerx=(float)(centerx+dx/20.0f+rightpix2/20.0f);
				    if(i==1)//right[left]
				    {
				    	rightregion.ChangeRegion(0, 501, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);			    	
				    }
				    else if(i==2)//right[left]
				    {
				    	rightregion.ChangeRegion(0, 1, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);
				    }
				    else if(i==3)//right[left]
				    {
				    	rightregion.ChangeRegion(0, 501, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);
				    }
				    else//right[left]
				    {
				    	rightregion.ChangeRegion(0, 1, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);
				    }
				    
				    batcher.drawSprite(centerx,  48/2.0f, rightpix2/(float)(10), 48,rightregion);
				    batcher.endBatch();        
		    		
	        	}
	        else
	        {
			    // With the right edge 800 or more pixels into its segment, the whole window lies
			    // in that segment, starting 800 pixels before the edge.
			    leftpix1=rightpix-800;
			    if(i==1)
			    {
			    	rightregion.ChangeRegion(leftpix1, 501, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }
			    else if(i==2)
			    {
			    	rightregion.ChangeRegion(leftpix1, 1, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }
			    else if(i==3)
			    {
			    	rightregion.ChangeRegion(leftpix1, 501, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }
			    else
			    {
			    	rightregion.ChangeRegion(leftpix1, 1, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }			    
		   
			    batcher.drawSprite((float)(World.mimsifrontx+20.0f),48/2.0f, 80, 48,rightregion);        	
			    batcher.endBatch();	
	        }        

	    // The tint is reset to white so later draws are not darkened.
	    gl.glColor4f(1, 1, 1, 1);
	    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}

	// draws the bottom strip, picking the tile rows from World.mcurmapidarray
	public void renderRandomBackground(){
		// Bottom tiles are 1024-pixel segments whose ids come from World.mcurmapidarray. Each id
		// encodes a texture, id / 4 minus mfirstbtindex, and a 250-pixel row, id % 4. For example,
		// id 9 with mfirstbtindex 2 draws from bottommap1[0], row 1 at y 250.
		int curpospix=(int)(World.mimsifrontx * World.mconvertx);
		int leftpix1;
		int rightpix;
	    int leftpix2;
	    if(curpospix<=200)
	    	leftpix1=0;
	    else
	    	leftpix1=curpospix-200;
	    
	    curpospix=curpospix+600;
	    rightpix=curpospix%1024;
	    int factor=curpospix/1024;
	    leftpix2=leftpix1%1024;
	    // curmapindex is the segment holding the window's left edge. Subtracting World.curbacknum
	    // - 1 turns it into the position in mcurmapidarray of the left tile; the right tile is the
	    // next entry.
	    int curmapindex=leftpix1/1024;
	    
	    int i2=factor%4;
	    int bottomid1=curmapindex-(World.curbacknum-1);
	    int bottomid2=bottomid1+1;
	    TextureRegion leftregion=map3Region1;
	    TextureRegion rightregion=map3Region2;
	    
	    int leftid=World.mcurmapidarray[bottomid1]/4;
	    leftid=leftid-mfirstbtindex;
	    int j=World.mcurmapidarray[bottomid1]%4;
	    
	    float leftpix;
	    if(j==0)
	    	leftpix=0;
	    else if(j==1)
	    	leftpix=250;
	    else if(j==2)
	    	leftpix=500;
	    else
	    	leftpix=750;
	    
	    int rightid=World.mcurmapidarray[bottomid2]/4;
	    rightid=rightid-mfirstbtindex;
	    j=World.mcurmapidarray[bottomid2]%4;
	    
	    float rightpix2;
	    if(j==0)
	    	rightpix2=0;
	    else if(j==1)
	    	rightpix2=250;
	    else if(j==2)
	    	rightpix2=500;
	    else
	    	rightpix2=750;
			    
	    float tildv=2;//right 조각난 부분
		    // First segment: one 800-pixel piece from row 0 of the left tile's texture, centred 40
		    // units right of the window's left edge.
		    if(factor==0)
		    {
			    leftregion.ChangeRegion(leftpix1, 0, 800, 250);
			    batcher.beginBatch(bottommap1[leftid]);
			    batcher.drawSprite(leftpix1/(float)(10)+40,  250/(float)(20), 800/(float)(10), 250/(float)(10),leftregion);        	
			    batcher.endBatch();	
		    }
	        else if(leftpix2<=224)
	        {
				    // A left offset of 224 or less leaves the 800-pixel window inside one
				    // 1024-pixel segment, since 224 + 800 = 1024, so one piece is enough.
				    leftregion.ChangeRegion(leftpix2, 0+leftpix, 800, 250-tildv);
				    batcher.beginBatch(bottommap1[leftid]);
				    batcher.drawSprite(World.mimsifrontx+20,  250/(float)(20)-tildv/20, 800/(float)(10), 250/(float)(10)-tildv/10,leftregion);        	
				    batcher.endBatch();        
				    
	        	}
	        else
	        {
			    // Otherwise the window spans a seam and is split like the back map: the end of the
			    // left tile, then the start of the right tile, each from the row its own id
			    // selects.
			    float dx=(800-rightpix);
			    leftpix1=1024-(int)dx;
			    float centerx=(float)(World.mimsifrontx-20+dx/20.0f);

			    leftregion.ChangeRegion(leftpix1, 0+leftpix, dx, 250-tildv);
			    batcher.beginBatch(bottommap1[leftid]);
			    batcher.drawSprite(centerx,  250/(float)(20)-tildv/20, dx/(float)(10), 250/(float)(10)-tildv/10,leftregion);        	
			    batcher.endBatch();        
	            
			    float dx2=rightpix;
			    centerx=(float)(centerx+dx/20.0f+dx2/20.0f);
			    rightregion.ChangeRegion(0, 0+rightpix2, dx2, 250-tildv);	
			    batcher.beginBatch(bottommap1[rightid]);
			    batcher.drawSprite(centerx,  250/(float)(20)-tildv/20, dx2/(float)(10),250/(float)(10)-tildv/10,rightregion);
			    batcher.endBatch();        	            
	        }        
	}


	/**
	 * Draws one frame: clear, fade update and the World through the renderer. Then, in GUI
	 * coordinates with alpha blending, it draws the HUD and state panels, the result and friend
	 * panels, and finally the loading overlay that hands over to the lobby.
	 */
	@Override
	public void present(float deltaTime) {
	    GL10 gl = glGraphics.getGL();
	  
	    // With a vertical camera extension the clear colour is black; otherwise it is sky blue.
	    if(glGame.camfactory>0)
	    	gl.glClearColor(0, 0, 0, 1);
	    else
	    	gl.glClearColor(0.3f, 0.58f, 0.8f, 1);
	    
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		
		// Fade: the background darkens by 0.2 per second during the stage result while above 0,
		// and brightens by 0.015 per frame during the countdown, capped at 1.
		if(state==3) // when finished
		{
			if(mbackcolorfactor>0)
				mbackcolorfactor=mbackcolorfactor-0.2f*deltaTime;		
		}
		else if(state==0)
		{
			if(mbackcolorfactor<1.0f)
			{
				mbackcolorfactor+=0.015;
				if(mbackcolorfactor>1.0f)
					mbackcolorfactor=1.0f;
			}
		}
	    

		renderer.render(state);

		// The GUI camera is centred on the screen each frame before the overlays are drawn.
		guiCam.position.x = (int) (glGame.screenx) / 2;
		guiCam.position.y = (int) (glGame.screeny) / 2;
		guiCam.setViewportAndMatrices();		
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		

    	// HUD first, then the result panels, then the loading overlay, so the overlay covers
    	// everything else.
    	presentRunning(gl, deltaTime);
    	
    	presentResult(deltaTime);

    	if(mYapp.getloading()){
        	batcher.beginBatch(tr_loading);
        	 
        	batcher.drawSprite((glGame.screenx) / 2, (glGame.screeny) / 2,glGame.screenx, glGame.screeny,loadingbackgroundRegion);   
        	 
        	batcher.drawSprite((glGame.screenx) / 2+100, 100,450, 60,loadingtip);   
        	 
        	batcher.drawSprite((glGame.screenx) / 2, 400,356, 26,loadingbar1);   

        	// The bar grows 356/30 pixels per counted frame, so 15 frames give 178. Its centre
        	// moves by half the width, which keeps the bar's left edge at screenx/2 - 178.
        	float expnum= curloadingnum*356/30.0f;
        	if(expnum>356)
        		expnum=356;
        	
        	loadingbar2.ChangeRegion(0, 710,expnum, 26);
        	batcher.drawSprite((glGame.screenx) / 2-178+expnum/2.0f, 400,expnum, 26,loadingbar2);   
        	batcher.endBatch();	
        
			 // Frames are counted only after the app clears its start-loading flag. The first
			 // counted frame creates the lobby screen, and the 32nd hands control to it and resets
			 // the app's loading flags; the steps at 10 and 20 do nothing.
			 if(!mYapp.getstartloading())
			 {
				 curloadingnum++;
				 
				 if(curloadingnum==1)
				 {
					 mlobbyscreen=new MainMenuScreen(game,mmHandler);
				 }				 
				 else if(curloadingnum==10)
				 {			
				
				 }
				 else if(curloadingnum==20)
				 {
	
				 }			 
				 else if(curloadingnum>31)
				 {				
					 game.setScreen(mlobbyscreen);
					 mYapp.setstartloading(true);//startcomplet

					 mYapp.setloading(false);
				 }
			 }
        }
    	//free gl
    	gl.glDisable(GL10.GL_BLEND);
	
	}

	// Draws a number digit by digit; int_typeselect picks the layout and font, int_plus adds the plus/prefix sprite.
	public void drawnumber(float startx,float startposy,int int_score,int int_typeselect,int int_plus)
	{
		// Splits int_score into up to eight decimal digits through a ladder of ranges. Negative
		// values show six 9s, and values of 100,000,000 or more show eight 9s. The branch chosen
		// below depends on the highest nonzero place, which fixes how many sprites are drawn and
		// drops leading zeros.
		int hundredthousandnumber = 0, tenthousandnumber = 0, thousandnumber = 0, hundrednumber = 0, tennumber = 0, onenumber = 0,tenmilionnumber = 0,milionnumber = 0;
		if(int_score<0){tennumber = 9; onenumber = 9;tenthousandnumber = 9;thousandnumber = 9;hundrednumber = 9;hundredthousandnumber = 9; }
		
		else if (int_score < 10) { // 1자리 구간
		onenumber = int_score;
		} else if (int_score < 100) { // 2자리 구간
		tennumber = int_score / 10;
		onenumber = int_score % 10;
		} else if (int_score < 1000) { // 3자리 구간
		hundrednumber = int_score / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} else if (int_score < 10000) { // 4자리 구간
		thousandnumber = int_score / 1000;
		hundrednumber = int_score % 1000 / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} else if (int_score < 100000) { // 5자리 구간
		tenthousandnumber = int_score / 10000;
		thousandnumber = int_score % 10000 / 1000;
		hundrednumber = int_score % 1000 / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} else if (int_score < 1000000) { // 6자리 구간
		hundredthousandnumber = int_score / 100000;
		tenthousandnumber = int_score % 100000 / 10000;
		thousandnumber = int_score % 10000 / 1000;
		hundrednumber = int_score % 1000 / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} 
		else if (int_score < 10000000) { // 7자리 구간
			milionnumber = int_score /1000000;
			hundredthousandnumber = int_score % 1000000/ 100000;
			 tenthousandnumber = int_score % 100000/ 10000;
			  thousandnumber = int_score % 10000 / 1000;
			  hundrednumber = int_score % 1000 / 100;
			  tennumber = int_score % 100 / 10;
			  onenumber = int_score % 10;
			}
			else if (int_score < 100000000) { // 8자리 구간
			 	tenmilionnumber = int_score / 10000000;
			 milionnumber = int_score % 10000000/ 1000000;
			hundredthousandnumber = int_score % 1000000/ 100000;
			 tenthousandnumber = int_score % 100000/ 10000;
			  thousandnumber = int_score % 10000 / 1000;
			  hundrednumber = int_score % 1000 / 100;
			  tennumber = int_score % 100 / 10;
			  onenumber = int_score % 10;
			}
		else {
					onenumber = 9;tennumber = 9;hundrednumber = 9;thousandnumber = 9;tenthousandnumber = 9;hundredthousandnumber = 9;milionnumber = 9;tenmilionnumber = 9;
					}
					// Type 1: left-aligned middle digits 15 pixels apart from startx, up to six
					// places, with the plus sprite 20 pixels after the last digit when int_plus is
					// 1. For 345 with plus, digits fall at startx, +15 and +30 and the plus at
					// +50.
					if(int_typeselect==1) {
						if (hundredthousandnumber!=0){
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+45,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+75,startposy, 16,24,middlenumbertex[onenumber]);
						if(int_plus==1){
							batcher.drawSprite(startx+95,startposy,24,24,middlenumbertex[11]);
						}
						}
						else if (tenthousandnumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+45,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+80,startposy,24,24,middlenumbertex[11]);
							}
					} else if(thousandnumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+45,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+65,startposy,24,24,middlenumbertex[11]);
							}
						} else if (hundrednumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[onenumber]);			  
						  if(int_plus==1){
								batcher.drawSprite(startx+50,startposy,24,24,middlenumbertex[11]);
							}
						} else if (tennumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+35,startposy,24,24,middlenumbertex[11]);
							}
						} else {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+20,startposy,24,24,middlenumbertex[11]);
							}
						}		  
		}
		
		
					else if(int_typeselect==2) {
						// Type 2 with int_plus: the prefix sprite at startx, then digits 20 pixels
						// apart starting at startx + 28.
						if (int_plus == 1) {
							if (hundredthousandnumber!=0){
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[tenthousandnumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[thousandnumber]);
							  batcher.drawSprite(startx+88,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+108,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+128,startposy, 16,24,middlenumbertex[onenumber]);
							}
							else if (tenthousandnumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[tenthousandnumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[thousandnumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+88,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+108,startposy, 16,24,middlenumbertex[onenumber]);
						} else if (thousandnumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[thousandnumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+88,startposy, 16,24,middlenumbertex[onenumber]);
							} else if (hundrednumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[onenumber]);			  
							} else if (tennumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[onenumber]);
							} else {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[onenumber]);
							}
					
				} else {
						// Type 2 without int_plus: digits 20 pixels apart placed around startx, so
						// 1234 draws at -20, 0, 20 and 40, and 56 at -10 and +10.
						if (milionnumber!=0){
						  batcher.drawSprite(startx-60,startposy, 16,24,middlenumbertex[milionnumber]);
						  batcher.drawSprite(startx-40,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[onenumber]);
						}
						else if (hundredthousandnumber!=0){
						  batcher.drawSprite(startx-40,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[onenumber]);
						} 
						  else if (tenthousandnumber!=0) {
						  batcher.drawSprite(startx-40,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[onenumber]);
						} else if(thousandnumber!=0) {
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[onenumber]);
						} else if (hundrednumber!=0) {
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[onenumber]);
						  
						} else if (tennumber!=0) {
						  batcher.drawSprite(startx-10,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+10,startposy, 16,24,middlenumbertex[onenumber]);
						} else {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[onenumber]);
						}	
		} 
		}
		else {
			// Any other type: large digits centred on startx, with a half-width separator after
			// each thousands group. Type 3 uses 22 by 34 digits and other types 13.2 by 20.4.
			float width_f=0,height_f=0;
				if(int_typeselect==3) {width_f=16*1.375f;height_f=34; }
			else{width_f=13.200001f;height_f=20.400002f;}
			
			float nextposx = width_f;
			float curposx  = 0;
			
				// Each branch starts left of startx by the group's width, then steps one digit or
				// half a digit. Type 3 with 12345: 1 at -44, 2 at -22, the separator at 0, then 3,
				// 4 and 5 at 11, 33 and 55.
				if (tenmilionnumber != 0) {
					curposx -= (nextposx * 4) - nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tenmilionnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[milionnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);

					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundredthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);
					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (milionnumber != 0) {
					curposx -= nextposx * 3;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[milionnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);
					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundredthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				 
				} else if (hundredthousandnumber != 0) {
					curposx -= nextposx * 3 - nextposx / 2;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundredthousandnumber]);

					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (tenthousandnumber != 0) {
					curposx -= nextposx * 2;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (thousandnumber != 0) {
					curposx -= nextposx * 2 - nextposx / 2;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (hundrednumber != 0) {
					curposx -= nextposx;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (tennumber != 0) {

					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else {
					batcher.drawSprite(startx, startposy, width_f, height_f, largenumbertex[onenumber]);
				}
			
		}
	}
	
		/**
		 * Draws the floating numbers on the HUD atlas; renderGuages is empty.
		 */
		public void renderEtc(){		
			GL10 gl = glGraphics.getGL();
			batcher.beginBatch(gameui);
			
			renderGuages();
			renderNumbers(gl);			
			batcher.endBatch();
		}
	
		
		/**
		 * Draws the danger mark at World.mdangerx near the bottom, on the HUD atlas.
		 */
		private void renderDanger(){
			glGraphics.getGL();
			batcher.beginBatch(gameui);
			batcher.drawSprite(World.mdangerx, 10, 8, 5.8f, 0, dangertxt);
			batcher.endBatch();
		}

    /**
     * Draws the other runners with the stage fade tint, skipping any more than 70 units ahead of
     * or 30 behind the player. Each state selects one of the bot type's animations, and unlisted
     * states begin and end an empty batch. While a bot is in state 16, its buster effect is drawn
     * over it.
     */
    private void renderRunbot(GL10 gl) {
        gl.glColor4f(mbackcolorfactor, mbackcolorfactor,
                mbackcolorfactor, 1.0f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_MODULATE);

        TextureRegion keyFrame;
        RunBot monster;
        int len = World.runbots.size();
        for (int i = 0; i < len; i++) {
            monster = World.runbots.get(i);
            // only draw bots near the player
            float xdiff = monster.position.x - World.bob.position.x;
            if (xdiff > 70.0f || xdiff < -30.0f)
                continue;
            // Each bot binds its own type's sheet, so every bot costs one batch.
            batcher.beginBatch(runnpctex[monster.type]);
            switch (monster.state) {
                case 0:
                    // State 0 uses the 124-pixel wait frames at 12.4 height, drawn 2 units below
                    // position without correcty.
                    keyFrame = runnpcwait[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y - 2.0f,
                            12.8f * monster.drawratio,
                            12.4f * monster.drawratio, 0, keyFrame);
                    break;

                case 1:
                    keyFrame = runnpcrun[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, 0, keyFrame);
                    break;

                case 9:
                case 14:
                    // Jump states 9 and 14 use the jump animation turned by mbusterangle.
                    if (monster.roundcount == 1 && monster.velocity.y > 0) {
                        keyFrame = runnpcjump[monster.type]
                                .getKeyFrame2(monster.curaniframe);
                        batcher.drawSprite(monster.position.x,
                                monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    } else {
                        keyFrame = runnpcjump[monster.type]
                                .getKeyFrame2(monster.curaniframe);
                        batcher.drawSprite(monster.position.x,
                                monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    }
                    break;

                case 10:
                case 17:
                    keyFrame = runnpcdown[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 1.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, keyFrame);
                    break;

                case 15:
                    keyFrame = runnpcfall[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    break;

                case 16:
                    keyFrame = runnpcbuster[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    break;

                case 20:
                    keyFrame = runnpcdown[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.angle, keyFrame);
                    break;
            }
            batcher.endBatch();

            // buster effect on top of the bot
            if (monster.state == 16) {
                batcher.beginBatch(Assets.tr_storm);
                // The burst plays while busterframe is below 0.5 and the wind trail afterwards.
                if (monster.busterframe < 0.5f) {
                    keyFrame = Assets.busterexp
                            .getKeyFrame2(monster.dasheffectframe);
                    batcher.drawSprite(monster.position.x - 3.0f,
                            monster.position.y - 5.0f, 10
                                    * monster.drawratio,
                            10 * monster.drawratio, keyFrame);
                } else {
                    keyFrame = Assets.windeffect
                            .getKeyFrame2(monster.effectframe);
                    batcher.drawSprite(monster.position.x - 5.0f,
                            monster.position.y - 2.0f, 6.2f
                                    * monster.drawratio,
                            3 * monster.drawratio, keyFrame);
                }
                batcher.endBatch();
            }
        }
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_MODULATE);
    }


    /**
     * Draws the player by state from the character sheets, then the cooldown bar, ability effects
     * and state effects. When bnodamage is set the player is drawn only while bshow is true.
     * btrans draws at half alpha and bredcolor with an orange tint; both tints are reset to white
     * afterwards.
     */
    private void renderBob(GL10 gl) {
        TextureRegion keyFrame;
        float ysize, xsize;
        xsize = 17.6f;
        ysize = 17.6f;

        if (!World.bob.bnodamage || World.bob.bshow) {
            boolean brotate = false;
            if (World.bob.btrans) {
                float alpha = 0.5f;

                gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            } else if (World.bob.bredcolor) {
                gl.glColor4f(0.9f, 0.5f, 0, 0.9f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            }
            switch (World.bob.state) {
                case 0:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterwait.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 1:
                    batcher.beginBatch(tr_charrunjump);
                    keyFrame = hunterrun.getKeyFrame2(World.bob.curaniframe);
                    // Run frames are shifted down 0.9 units for characters 1, 4 and 5 and 0.4 for
                    // character 2.
                    if (Settings.mcurchar == 1 || Settings.mcurchar == 4 || Settings.mcurchar == 5)
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty - 0.9f, xsize, ysize, keyFrame);
                    else if (Settings.mcurchar == 2)
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty - 0.4f, xsize, ysize, keyFrame);
                    else
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 9:
                case 14:
                    // brotate is set in the first branch only; it decides whether the lightning
                    // damage effect below is drawn turned by mbusterangle.
                    if (World.bob.roundcount == 1 && World.bob.velocity.y > 0) {
                        batcher.beginBatch(tr_charrunjump);
                        keyFrame = hunterjump.getKeyFrame2(World.bob.curaniframe);
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                        batcher.endBatch();
                        brotate = true;
                    } else {
                        batcher.beginBatch(tr_charrunjump);
                        keyFrame = hunterjump.getKeyFrame2(World.bob.curaniframe);
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                        batcher.endBatch();
                    }
                    break;
                case 10:
                    batcher.beginBatch(tr_chardownwhirl);
                    keyFrame = hunterdown3.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 17:
                    batcher.beginBatch(tr_chardownwhirl);
                    keyFrame = hunterdown1.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 15:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterfall.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                    batcher.endBatch();
                    brotate = true;
                    break;

                case 16:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterbuster.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                    batcher.endBatch();
                    brotate = true;
                    break;

                case 8:
                    batcher.beginBatch(tr_charattack);
                    // A temporary weapon shows the second attack animation; otherwise marmstate, 1
                    // to 4, picks it.
                    if (World.bob.bimsiweapon)
                        keyFrame = hunterattack[1]
                                .getKeyFrame2(World.bob.curaniframe);
                    else
                        keyFrame = hunterattack[World.bob.marmstate - 1]
                                .getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;

                case 18:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterdash.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;

                case 19:
                    batcher.beginBatch(tr_chardownwhirl);
                    keyFrame = hunterdown2.getKeyFrame2(World.bob.curaniframe);
                    if (Settings.mcurchar == 1 || Settings.mcurchar == 4 || Settings.mcurchar == 5)
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty - 2.0f, xsize, ysize, keyFrame);
                    else
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty + 0.3f, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;

                case 20:
                    batcher.beginBatch(tr_chardownwhirl);
                    if (!World.bob.blandfall)
                        keyFrame = hunterdown1.getKeyFrame2(World.bob.curaniframe);
                    else
                        keyFrame = hunterdown3.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.angle, keyFrame);
                    batcher.endBatch();
                    brotate = true;
                    break;

                default:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterwait.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty + 2.0f, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
            }

            batcher.beginBatch(gameui);

            // weapon cooldown bar above the player
            if (World.bob.marmstate > 0 && World.bob.cooltime > 0) {
                float fxsize = World.bob.cooltime * 84.0f
                        / Settings.sweaponcooltime[World.bob.marmstate - 1];
                batcher.drawSprite(World.bob.position.x, World.bob.position.y + 8.0f, fxsize / 10.0f, 1.1f, cooltimebar);
                batcher.endBatch();
            }

            // Magnetic effect while ability 1 is active.
            if (World.bob.abilitytick[1] > 0) {
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.magneticeffect
                        .getKeyFrame2(World.bob.magneticframe);
                batcher.drawSprite(World.bob.position.x,
                        World.bob.position.y, 12.6f,
                        12.6f, keyFrame);
                batcher.endBatch();
            }

            // The rank-pass badge uses showranktime / 2 as alpha, so 1.0 left gives alpha 0.5; the
            // frame index is the current rank minus one.
            if (World.bob.showranktime > 0) {
                gl.glColor4f(
                        1.0f, 1.0f, 1.0f,
                        World.bob.showranktime / 2.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.passeffect
                        .getKeyFrame2(World.mcurrank - 1);
                batcher.drawSprite(World.bob.position.x,
                        World.bob.position.y + 12.0f, 6.2f, 6.2f,
                        keyFrame);
                batcher.endBatch();
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            }

            if (World.bob.bredcolor || World.bob.btrans) {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);

                // The transparency effect is drawn for every state except 10.
                if (World.bob.state != 10 && World.bob.btrans) {
                    batcher.beginBatch(Assets.tr_storm);
                    keyFrame = Assets.transeffect
                            .getKeyFrame2(World.bob.transframe);
                    batcher.drawSprite(World.bob.position.x,
                            World.bob.position.y, 18.4f,
                            18.4f, keyFrame);
                    batcher.endBatch();
                }

                if (World.bob.bredcolor) {
                    batcher.beginBatch(Assets.tr_storm);
                    keyFrame = Assets.lightning2
                            .getKeyFrame2(World.bob.damageeffectframe);
                    if (brotate)
                        batcher.drawSprite(World.bob.position.x,
                                World.bob.position.y, 14.0f,
                                14.0f, World.bob.mbusterangle,
                                keyFrame);
                    else
                        batcher.drawSprite(World.bob.position.x,
                                World.bob.position.y, 14.0f,
                                14.0f, keyFrame);
                    batcher.endBatch();
                }
            }

            // State effects: buster burst or wind in state 16, wind plus a dash glow in 18, a hit
            // burst in 10 and 17, a landing burst in 20 only after a land fall, and otherwise the
            // fast-run storm when bfastrun is set.
            if (World.bob.state == 16) {
                batcher.beginBatch(Assets.tr_storm);
                if (World.bob.busterframe < 0.5f) {
                    keyFrame = Assets.busterexp
                            .getKeyFrame2(World.bob.dasheffectframe);
                    batcher.drawSprite(World.bob.position.x - 4.0f,
                            World.bob.position.y - 6.0f, 10.0f, 10.0f, keyFrame);
                } else {
                    keyFrame = Assets.windeffect
                            .getKeyFrame2(World.bob.effectframe);
                    batcher.drawSprite(World.bob.position.x - 7.0f,
                            World.bob.position.y, 08.2f, 4.0f, keyFrame);
                }
                batcher.endBatch();
            } else if (World.bob.state == 18) {
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.windeffect.getKeyFrame2(World.bob.effectframe);
                batcher.drawSprite(World.bob.position.x - 7.0f,
                        World.bob.position.y + 3.0f, 08.2f, 4.0f,
                        keyFrame);
                batcher.endBatch();
                float alpha;
                // Dash glow alpha is abilitytick[0] / 40 capped at 1, so 20 ticks give 0.5.
                if (World.bob.abilitytick[0] > 40)
                    alpha = 1.0f;
                else
                    alpha = World.bob.abilitytick[0] / 40.0f;
                gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.dasheffect
                        .getKeyFrame2(World.bob.dasheffectframe);
                batcher.drawSprite(World.bob.position.x,
                        World.bob.position.y + 3.0f, 20.4f,
                        18.4f, keyFrame);
                batcher.endBatch();
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            } else if (World.bob.state == 10
                    || World.bob.state == 17) {
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.bobhitexp.getKeyFrame2(World.bob.effectframe);
                batcher.drawSprite(World.bob.position.x, World.bob.position.y + 3.0f, 14.2f, 8.0f, keyFrame);
                batcher.endBatch();
            } else if (World.bob.state == 20) {
                if (World.bob.blandfall) {
                    batcher.beginBatch(Assets.tr_storm);
                    keyFrame = Assets.bobhitexp
                            .getKeyFrame2(World.bob.effectframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + 3.0f, 10.2f, 6.0f, keyFrame);
                    batcher.endBatch();
                }
            } else {
                if (World.bob.bfastrun) {
                    // fade the storm effect in and out over the ability's duration
                    float alpha = 1.0f;
                    // Storm alpha ramps over the first and last 24 of 140 ticks: 12 gives 0.5, 128
                    // gives (140 - 128) / 24 = 0.5, and values in between stay at 1.
                    if (World.bob.abilitytick[3] < 24)
                        alpha = World.bob.abilitytick[3] / 24.0f;
                    else if (World.bob.abilitytick[3] > 140 - 24)
                        alpha = (140 - World.bob.abilitytick[3]) / 24.0f;
                    batcher.beginBatch(Assets.tr_storm);
                    gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                            GL10.GL_MODULATE);
                    keyFrame = Assets.stormeffect
                            .getKeyFrame2(World.bob.fasteffectframe);
                    batcher.drawSprite(World.bob.position.x - 14.0f,
                            World.bob.position.y, 27.2f,
                            13.0f, keyFrame);
                    batcher.endBatch();
                    gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                            GL10.GL_MODULATE);
                }
            }
        }
    }

	/**
	 * Draws each pet from tr_pet: state 0 wait, 1 run, 5 heal, with pet type 2 using its own
	 * sizes. Other states begin and end an empty batch.
	 */
	private void renderPet(GL10 gl) {
		int len = World.mypet.size();
		for (int i = 0; i < len; i++) {
			Pet monster = World.mypet.get(i);
			batcher.beginBatch(tr_pet);
			if(monster.state == 0) {			
				TextureRegion keyFrame = aniwaitpet.getKeyFrame2(monster.curaniframe);
				if(monster.type == 2){
					batcher.drawSprite(monster.position.x, monster.position.y, 8.f, 12.5f, keyFrame);	
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 6.f, 9.f, keyFrame);	
				}
				
			}else if(monster.state == 1) {	
				TextureRegion keyFrame = anirunpet.getKeyFrame2(monster.curaniframe);
				if(monster.type == 2){
					batcher.drawSprite(monster.position.x, monster.position.y, 8, 12.5f, keyFrame);	
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 10, 12.5f, keyFrame);
				}
				
			}else if(monster.state == 5) {	
				TextureRegion keyFrame = anihealpet.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 8, 12.5f, keyFrame);
			}
			batcher.endBatch();		
		}	
	}
	
	/**
	 * Each monster renderer follows one pattern: state 8 attack, 10 dying with the monster's alpha
	 * as tint, 17 the wait frame turned by angle, anything else wait, and breact changes the size
	 * or turns the sprite. The tint is reset to white after every monster so the next draw is
	 * unaffected.
	 */
	private void renderMonLcrude(GL10 gl) {
		int len = World.monlcrudes.size();
		for (int i = 0; i < len; i++) {
			MonLcrude monster = World.monlcrudes.get(i);
			batcher.beginBatch(tr_lcrude);
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonlcrude.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);		
			} else if(monster.state == 10) {	
				gl.glColor4f(1,1,1, monster.alpha);	
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonlcrude.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);		
			} else if(monster.state == 17) {	
				TextureRegion keyFrame = aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);
			
				batcher.drawSprite(monster.position.x, monster.position.y, 12.5f, 12.f, monster.angle, keyFrame);	
			}else{		
			
				TextureRegion keyFrame = aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);	
				
				// A reacting lcrude is laid on its side, turned 90 degrees and drawn 2 units
				// lower.
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y-2, 12.2f, 12.2f, 90, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
				}
			}
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	
	private void renderMonKobts(GL10 gl) {
		int len = World.monkobts.size();
		for (int i = 0; i < len; i++) {

			MonKobt monster = World.monkobts.get(i);
			
			
			// Type 1 draws the kobt wait animation, type 2 the airplane and its effect, and any
			// other type the ufo animation with the monster's alpha as tint.
			if(monster.type == 1){
				batcher.beginBatch(tr_kobt);
				
				TextureRegion keyFrame = aniwaitmonkobt.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 15.f, 8.3f, keyFrame);	
				
				batcher.endBatch();	
			}else if(monster.type == 2){
				batcher.beginBatch(tr_kobt);
				TextureRegion keyFrame = airplaneeffect.getKeyFrame2(monster.effectframe);
				// exhaust effect behind the airplane, then the airplane itself
				batcher.drawSprite(monster.position.x + 18, monster.position.y + 1, 20.f, 9, keyFrame);	
				batcher.drawSprite(monster.position.x, monster.position.y, 24, 5.6f, combatairplane);	
				batcher.endBatch();		
			}else{
				gl.glColor4f(1,1,1, monster.alpha);	
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				batcher.beginBatch(tr_kobt);
				
				TextureRegion keyFrame = aniwaitufo.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 20.3f, 10, keyFrame);	
				
				batcher.endBatch();
				
				gl.glColor4f(1,1,1, 1);	
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			}		
			
				
		}	
	}
	
	private void renderMonEvcar(GL10 gl) {
		int len = World.monevcars.size();
		for (int i = 0; i < len; i++) {
			MonEvcar monster = World.monevcars.get(i);
			batcher.beginBatch(tr_worm);
			// The car body is turned by angle in state 17 and drawn upside down with alpha in
			// state 10; otherwise its effect is drawn 5 units below the body.
			if(monster.state  == 17 || monster.state == 10) {	
				if (monster.state == 17) {
					batcher.drawSprite(monster.position.x, monster.position.y, 20.f, 10, monster.angle ,monevcar);
					
				} else if(monster.state == 10) {	
					gl.glColor4f(1, 1, 1, monster.alpha);
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
					batcher.drawSprite(monster.position.x, monster.position.y, 20.f, 10, 180, monevcar);
				}
			} else {	
				TextureRegion keyFrame = evcareffect.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y - 5, 13, 8.6f, keyFrame);	
				batcher.drawSprite(monster.position.x, monster.position.y, 20.f, 10, monevcar);	
			}
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	
	private void renderMonBird(GL10 gl) {
		int len = World.monbirds.size();
		for (int i = 0; i < len; i++) {
			MonBird monster = World.monbirds.get(i);
			batcher.beginBatch(tr_kobt);
			// The bird uses the attack animation only in state 8 and the wait animation otherwise,
			// turned in state 17.
			if(monster.state != 8) {	
				if(monster.state == 17) {
					TextureRegion keyFrame = aniwaitmonbird.getKeyFrame2(monster.curaniframe);	
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 16, monster.angle, keyFrame);	
				}else{
					TextureRegion keyFrame = aniwaitmonbird.getKeyFrame2(monster.curaniframe);	
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 16, keyFrame);	
				}
				
			} else {	
				TextureRegion keyFrame = aniattackmonbird.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 16, keyFrame);		
			}
			batcher.endBatch();	
		}	
	}
	
	private void renderMonBee(GL10 gl) {
		int len = World.monbees.size();
		// All bees share tr_kobt, so one batch covers them. States 8 and 17 draw the small 5 by 7
		// size, 17 turned by angle; other states draw the large 12.8 by 9 size.
		batcher.beginBatch(tr_kobt);
		for (int i = 0; i < len; i++) {
			MonBee monster = World.monbees.get(i);	
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniwaitmonbee.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 5.f, 7.f, keyFrame);
			} else if(monster.state == 17) {	
				TextureRegion keyFrame = aniwaitmonbee.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 5.f, 7.f, monster.angle, keyFrame);	
			}else{		
				TextureRegion keyFrame = aniwaitmonbee.getKeyFrame2(monster.curaniframe);

				batcher.drawSprite(monster.position.x, monster.position.y, 12.8f, 9.0f, keyFrame);
			}
			
		}
		
		batcher.endBatch();
	}
	
	private void renderMonKt1s(GL10 gl) {
		int len = World.monkt1s.size();
		for (int i = 0; i < len; i++) {
			MonKt1 monster = World.monkt1s.get(i);
			
			batcher.beginBatch(tr_mon);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonkt1.getKeyFrame2(monster.curaniframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 24.2f, 12.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 23.2f, 15.f, keyFrame);
				}
					
			} else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonkt1.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 27.4f, 12.f, keyFrame);			
			} else if(monster.state == 17) {	
					// The turned kt1 shows the first wait frame instead of animating.
					TextureRegion keyFrame = aniwaitmonkt1.getKeyFrame2(0);
					batcher.drawSprite(monster.position.x, monster.position.y, 9.4f, 13.4f, monster.angle, keyFrame);	
			}	else{		
				
				TextureRegion keyFrame = aniwaitmonkt1.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 10.2f, 12.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 9.4f, 13.4f, keyFrame);
				}
					
			}
			
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}
	private void renderMonKt3s(GL10 gl) {
		
		int len = World.monkt3s.size();
		for (int i = 0; i < len; i++) {
			MonKt3 monster = World.monkt3s.get(i);
			
			// kt3 is drawn from the lcrude sheet; breact flattens it to 14 by 6.5 in attack and
			// wait.
			batcher.beginBatch(tr_lcrude);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonkt3.getKeyFrame2(monster.curaniframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 14.f, 6.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, keyFrame);
				}
					
			} else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonkt3.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, keyFrame);			
			} else if(monster.state == 17) {	
				TextureRegion keyFrame = aniwaitmonkt3.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, monster.angle, keyFrame);	
			} else{		
				
				TextureRegion keyFrame = aniwaitmonkt3.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 14.f, 6.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, keyFrame);
				}
				
			}
			
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
		
	}
	private void renderMonNerburis(GL10 gl) {
		int len = World.monnerburis.size();
		for (int i = 0; i < len; i++) {
			MonNerburi monster = World.monnerburis.get(i);
	
			// nerburi follows the common pattern with 16 by 8 sprites, or 18 by 6 when reacting.
			batcher.beginBatch(tr_nerburi);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonnerburi.getKeyFrame2(monster.curaniframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 18.f, 6.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, keyFrame);
				}
					
			} else if(monster.state == 17) {	
					TextureRegion keyFrame = aniwaitmonnerburi.getKeyFrame2(monster.curaniframe);
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, monster.angle, keyFrame);
			}  else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonnerburi.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, keyFrame);
			}else{		
				
				TextureRegion keyFrame = aniwaitmonnerburi.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 18.f, 6.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, keyFrame);
				}
			}
			
			batcher.endBatch();	
			
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	private void renderMonSdrills(GL10 gl) {
		int len = World.monsdrills.size();
		for (int i = 0; i < len; i++) {
			MonSdrill monster = World.monsdrills.get(i);
			
			batcher.beginBatch(tr_lcrude);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonsdrill.getKeyFrame2(monster.curaniframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 7.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, keyFrame);
				}
				// An attacking sdrill is drawn first, then the batch switches to Assets.tr_light
				// for the lightning over it; the common endBatch below closes the lightning batch.
				batcher.endBatch();	
				batcher.beginBatch(Assets.tr_light);
				keyFrame = Assets.lightning.getKeyFrame2(monster.effectframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 13.2f, 6.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 13.2f, 13.f, keyFrame);
				}
					
			} else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonsdrill.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, keyFrame);
			} else if(monster.state == 17) {	
				
					
				TextureRegion keyFrame = aniwaitmonsdrill.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, monster.angle, keyFrame);
				
			} else{		
					TextureRegion keyFrame = aniwaitmonsdrill.getKeyFrame2(monster.curaniframe);	
					
					if(monster.breact){
						batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 7.5f, keyFrame);
					}else{
						batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, keyFrame);
					}
			}
			
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	
	private void renderMonWorms(GL10 gl) {
		int len = World.monworms.size();
		for (int i = 0; i < len; i++) {
			MonWorm monster = World.monworms.get(i);
			
			// The worm is 11 by 9.7, flattened to 13 by 6.8 while reacting.
			batcher.beginBatch(tr_worm);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonworm.getKeyFrame2(monster.curaniframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 13.f, 6.8f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, keyFrame);
				}
				
					
			} else if(monster.state == 17) {	
					TextureRegion keyFrame = aniwaitmonworm.getKeyFrame2(monster.curaniframe);
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, monster.angle, keyFrame);
			}else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonworm.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, keyFrame);
			} else{		
				TextureRegion keyFrame = aniwaitmonworm.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 13.f, 6.8f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, keyFrame);
				}
				
			}
			
			batcher.endBatch();	
			
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}

	/**
	 * bugi differs from the common pattern: state 0 is wait, 17 turned, 10 dying, and every other
	 * state plays the attack animation.
	 */
	private void renderMonBugis(GL10 gl) {
		int len = World.monbugis.size();
		for (int i = 0; i < len; i++) {
			MonBugi bu = World.monbugis.get(i);
			batcher.beginBatch(tr_nerburi);
			if (bu.state == 0) {
				TextureRegion temp = aniwaitmonbugi
						.getKeyFrame2(bu.curaniframe);
				if (bu.breact) {
					batcher.drawSprite(bu.position.x, bu.position.y, 19f, 12.4f, temp);
				}
				else {
					batcher.drawSprite(bu.position.x, bu.position.y, 17f, 14.4f, temp);
				}
			} else if (bu.state == 17) {
				TextureRegion temp = aniwaitmonbugi
						.getKeyFrame2(bu.curaniframe);
				batcher.drawSprite(bu.position.x, bu.position.y, 17f, 14.4f,
						bu.angle, temp);
			} else if(bu.state == 10) {
				gl.glColor4f(1, 1, 1, bu.alpha); 
		        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
				TextureRegion temp = anidiemonbugi.getKeyFrame2(bu.curaniframe);
				batcher.drawSprite(bu.position.x, bu.position.y, 22f, 14.4f,
						temp);
			}
			else {
				TextureRegion temp = aniattackmonbugi.getKeyFrame2(bu.curaniframe);
				if (bu.breact) {
					batcher.drawSprite(bu.position.x, bu.position.y, 19f, 12.4f,
							temp);
				}
				else {
					batcher.drawSprite(bu.position.x, bu.position.y, 17f, 14.4f,
							temp);
				}
			}
			batcher.endBatch();
			gl.glColor4f(1, 1, 1, 1); 
	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
		}
	}

	/**
	 * The tender follows the bugi pattern on tr_mon: state 0 wait, 17 turned, 10 dying, other
	 * states attack.
	 */
	private void renderMonTenders(GL10 gl) {
		int len = World.montenders.size();
		for (int i = 0; i < len; i++) {
			MonTender ten = World.montenders.get(i);
			batcher.beginBatch(tr_mon);
			if (ten.state == 0) {
				TextureRegion temp = aniwaitmon.getKeyFrame2(ten.curaniframe);
				if (ten.breact) {
					batcher.drawSprite(ten.position.x, ten.position.y, 12f, 9.1f, temp);
				}
				else {
					batcher.drawSprite(ten.position.x, ten.position.y, 9.2f, 9.8f, temp);
				}
			} else if (ten.state == 17) {
				TextureRegion temp = aniwaitmon.getKeyFrame2(ten.curaniframe);
				batcher.drawSprite(ten.position.x, ten.position.y, 9.2f, 9.8f,
						ten.angle, temp);
			} else if(ten.state == 10) {
				gl.glColor4f(1, 1, 1, ten.alpha); 
		        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
				TextureRegion temp = anidiemon.getKeyFrame2(ten.curaniframe);
				batcher.drawSprite(ten.position.x, ten.position.y, 15.6f, 11.6f,
						temp);
			}
			else {
				TextureRegion temp = aniattackmon.getKeyFrame2(ten.curaniframe);
				if (ten.breact) {
					batcher.drawSprite(ten.position.x, ten.position.y, 19f, 10.1f,
							temp);
				}
				else {
					batcher.drawSprite(ten.position.x, ten.position.y, 17.4f, 12.8f,
							temp);
				}
			}
			batcher.endBatch();
			gl.glColor4f(1, 1, 1, 1); 
	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
		}
	}

	/**
	 * Draws World.buildings by type. Step 1 begins a batch per building and draws its region:
	 * state 10 fades with alpha, states 17 and 10 are turned by angle, and breact lays most props
	 * on their side 2 units lower. Any other step draws small debris for dying types 3 and 4 and
	 * begins no batch, so the caller must have one open.
	 */
	private void renderBuildings(GL10 gl, int step) {
		int len = World.buildings.size();
		if (step == 1) {
			for (int i = 0; i < len; i++) {
				Building bd = World.buildings.get(i);
				if (bd.type == 1) {
					batcher.beginBatch(tr_building);
					TextureRegion temp = drumcan.getKeyFrame2(bd.curaniframe);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y + 1.4f, 7f, 12f, bd.angle, temp);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 7f, 12f, 90f, temp);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y + 1.4f, 7f, 12f, temp);
						}
					}
				} else if (bd.type == 2) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 7f, 10f, bd.angle, wastebox);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 7f, 10f, 90f, wastebox);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 7f, 10f, wastebox);
						}
					}
				} else if (bd.type == 3) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 5f, 10.5f, bd.angle, bone1);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 5f, 10.5f, 90f, bone1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 5f, 10.5f, bone1);
						}
					}
				} else if (bd.type == 4) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10f, bd.angle, bone2);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 8.1f, 10f, 90f, bone2);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10f, bone2);
						}
					}
				} else if (bd.type == 5) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 12f, 11f, bd.angle, car1);
					}
					else {
						// A reacting car is flattened to half height instead of turned.
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y, 12f, 5.5f, car1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 12f, 11f, car1);
						}
					}
				} else if (bd.type == 6) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, firehydro);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, firehydro);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, firehydro);
						}
					}
				} else if (bd.type == 7) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 8f, bd.angle, baricade);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 8f, 90f, baricade);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 8f, baricade);
						}
					}
				} else if (bd.type == 8) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);  
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, deadtree1);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, deadtree1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, deadtree1);
						}
					}
				} else if (bd.type == 9) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, deadtree2);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, deadtree2);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, deadtree2);
						}
					}
				} else if (bd.type == 10) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, deadtree3);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, deadtree3);
						}
						else{
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, deadtree3);
						}
					}
				} else if (bd.type == 11) {
					batcher.beginBatch(tr_building);
					TextureRegion temp = spring.getKeyFrame2(bd.curaniframe);
					if (bd.state == 17 || bd.state == 10) {
						batcher.drawSprite(bd.position.x, bd.position.y, 10.5f, 13.5f, bd.angle, temp);
					}
					else {
						// While intact, the spring rises by twice its frame number; the airplane
						// below ignores state.
						batcher.drawSprite(bd.position.x, bd.position.y + bd.curaniframe * 2, 10.5f, 13.5f, temp);
					}
				} else if (bd.type == 12) {
					batcher.beginBatch(tr_building);
					batcher.drawSprite(bd.position.x, bd.position.y, 60f, 15f,
							airplane);
				} else if (bd.type == 13) {
					batcher.beginBatch(tr_building2);
					TextureRegion temp = npc1.getKeyFrame2(bd.curaniframe);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 9f, 10.3f, bd.angle, temp);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 9f, 10.3f, 90f, temp);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 9f, 10.3f, temp);
						}
					}
				} else if (bd.type == 14) {
					batcher.beginBatch(tr_building2);
					TextureRegion temp = npc2.getKeyFrame2(bd.curaniframe);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 8f, 10f, bd.angle, temp);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 8f, 10f, 90f, temp);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 8f, 10f, temp);
						}
					}
				} else if (bd.type == 15) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, bd.angle, resstone1);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 10f, 11.7f, 90f, resstone1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, resstone1);
						}
					}
				} else if (bd.type == 16) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, bd.angle, resstone2);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 10f, 11.7f, 90f, resstone2);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, resstone2);
						}
					}
				} else if (bd.type == 17) {
					// Type 17 ignores breact.
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 14.6f, bd.angle, wastebatery);
					}
					else {
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 14.6f, wastebatery);
					}
				}
				batcher.endBatch();
				gl.glColor4f(1, 1, 1, 1); 
		        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 

			}
		}
		else {
			for (int i = 0; i < len; i++) {
				Building bd = World.buildings.get(i);
				// Step 2 debris: the drum can's second frame at 3 by 2, for types 3 and 4 in state
				// 10.
				if((bd.type == 3 || bd.type == 4) && bd.state == 10) {
					TextureRegion temp = drumcan.getKeyFrame2(1);
					batcher.drawSprite(bd.position.x, bd.position.y, 3f, 2f, temp);
				}
			}
		}
	}

	public void renderGuages() {
	}

	/**
	 * Draws World.numbers at half alpha. Types 1 and 2 centre up to four digits on the number's
	 * position, 2 units apart, and with bfactor append a multiplier sign and one or two factor
	 * digits; type 2 also adds the combo label above and uses the second digit set. Types 3 to 5
	 * draw the block, level-up and critical labels.
	 */
	public void renderNumbers(GL10 gl) {

		int len = World.numbers.size();
		float dx = 2.0f;
		float dy = 2.8f;
		float diffx = dx;
		Number num;
		for (int i = 0; i < len; i++) {
			num = World.numbers.get(i);

			gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			if (num.type == 1) {
				if (num.n1000 != 0) {
					// Centring: four digits start at -2 * 2 + 1 = -3 and fall at -3, -1, 1 and 3;
					// three digits start at -2 and two at -1.
					float ddx = -diffx * 2 + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1000]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1]);
					if(num.bfactor){

						// The multiplier sign sits just right of the last digit, followed by f10
						// when it is nonzero and then f1.
						batcher.drawSprite(num.position.x + 7.5f,
								num.position.y, 2.5f, 2.5f, extex);
					
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 12.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				} else if (num.n100 != 0) {
					float ddx = -diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 6.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 11f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				} else if (num.n10 != 0) {
					float ddx = -diffx + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 4.5f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 9.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				} else {
					batcher.drawSprite(num.position.x, num.position.y, dx, dy,
							numbertex1[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 3.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 8.0f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				}
			} else if (num.type == 2) // combo
			{

				batcher.drawSprite(num.position.x, num.position.y + 2.8f, 9f,
						2.8f, combotxt);

				if (num.n1000 != 0) {
					float ddx = -diffx * 2 + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1000]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 7.5f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 12.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				} else if (num.n100 != 0) {
					float ddx = -diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 6.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 11f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				} else if (num.n10 != 0) {
					float ddx = -diffx + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 4.5f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 9.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				} else {
					batcher.drawSprite(num.position.x, num.position.y, dx, dy,
							numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 3.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 8.0f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				}

			} else if (num.type == 3) // block
			{

				batcher.drawSprite(num.position.x, num.position.y, 1.5f, 0.7f,
						blocktxt);
			} else if (num.type == 4) {

				batcher.drawSprite(num.position.x, num.position.y, 1.7f, 0.7f,
						leveluptxt);
			} else if (num.type == 5) {
				batcher.drawSprite(num.position.x, num.position.y, 2.0f, 0.9f,
						criticaltxt);
			}

			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
		}
	}

	/**
	 * Draws the running HUD in one batch on the HUD atlas: pause button, money, health and buster
	 * gauges, route gauge with all runners, score, pet score, warning border and the state
	 * overlays. It then draws the fading message and, in their own batches, the pause menu or the
	 * sliding stage result.
	 */
	private void presentRunning(GL10 gl, float deltaTime) {

		batcher.beginBatch(gameui);

		// The pause icon is centred on pauseBounds, so the icon and its touch area coincide.
		batcher.drawSprite(pauseBounds.lowerLeft.x + 20f,
				pauseBounds.lowerLeft.y + 25f, 40f, 50f, pause);
		batcher.drawSprite(30f, glGame.screeny - 70, 36f, 36f, scoreicon);
		drawnumber(80f, glGame.screeny - 70, (int)World.mcurmoney,
				1, 0);
		
	
		batcher.drawSprite(154f, 454f, 220f, 20f, hpgauge);
		// Health bar width is curhp * 216 / totalhp pixels. Its centre moves by half the width, so
		// the left edge stays at 46 and the cap sprite marks the right end; half health gives 108
		// pixels centred at 100.
		float curwidth = (float) (World.bob.curhp * 216) / World.bob.totalhp;
		
		hpgauge2.ChangeRegion(360f, 70f, curwidth, 16f);

		batcher.drawSprite(46f + curwidth / 2.0f, 454f, curwidth,
				16f, hpgauge2);
		batcher.drawSprite(46f + curwidth,
				454f, 14f, 30f, hpgauge3);
		
		// The buster bar is 220 * power / total pixels wide with its left edge at 570.
		float bewidth = 220f * World.bob.busterpower
				/ World.bustertotalpower;

		bustergauge.ChangeRegion(360f, 120f, bewidth, 24f);
		batcher.drawSprite(570f + bewidth / 2.0f, 454f, bewidth,
				24f, bustergauge);
		
		
		batcher.drawSprite(40f, 454f, 60f, 44f,
				hpicon);
		batcher.drawSprite(560f, 454, 60f, 44f,
				bustericon);



		batcher.drawSprite(400f, 30f, 276f, 20f,
				pathgauge1);
		
		int dist = (int) (World.mtotaldist);
		// Distance is drawn with the plus sprite after it.
		drawnumber(570f, 30f,dist, 1, 1);
		
		// Route gauge: progress from World.mfirstx maps 3277 world units onto 276 pixels starting
		// at x 262. Other runners are clamped to the end of the gauge, and the player's marker is
		// drawn last so it lies on top.
		float pathdiff = (World.bob.position.x - World.mfirstx);
		bewidth = 276f * pathdiff / 3277.f;
		
		
		int len = World.runbots.size();
		RunBot monster;
		for (int i=0;i<len;i++) {
			monster = World.runbots.get(i);
			pathdiff = (monster.position.x - World.mfirstx);
			if (pathdiff > 3277.f)
				pathdiff = 3277.f;
			float curposx = 276f * pathdiff / 3277.0f;
			batcher.drawSprite(262f + curposx, 30f, 12f, 20f, charicon2);
		}
		batcher.drawSprite(262f + bewidth, 30f, 12f, 20f, charicon1);

		if(mYapp.bgametest){
			batcher.drawSprite(54, glGame.screeny - 146f,100f, 30f, surpasstxt);
			batcher.drawSprite(54, glGame.screeny - 186f,100f, 30f, stagetxt);
		}
		// Game over shows the title, plus the best-score label for a new high score, until the
		// World sets mshowresult.
		if (state == 4) { // 게임 오버
			
			if (World.mshowresult == 0) {
				
				if(World.mbhighscore ==1)
				{
					batcher.drawSprite(glGame.screenx/2, glGame.screeny/2 - 50, 250, 50,
							bestscoretxt);
				
				}
				
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 246, 36,
						gameOver);
				
			}
			
		} 
		else if(state == 0){ // 게임이 진행중일때
			
			// 시작 카운트다운 3, 2, 1, 시작
			if (World.m_UpdateOverTime < 0.8f) {
				// The countdown steps every 0.8 seconds of World.m_UpdateOverTime: three, two,
				// one, then the start label.
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2-20, 100, 100, threetxt);
			}
			 else if (World.m_UpdateOverTime < 1.6f) {
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 100, 100, twotxt);
			} 
			else if (World.m_UpdateOverTime < 2.4f) {
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2+20, 100, 100, onetxt);
			}
			
			else
			{
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 256, 78, starttxt);
			}
			
		} else {

			if (firstflag == 0) {
				if(Settings.bgmusic)
					Assets.gamemusic.play();
				firstflag = 1;

			}

		
		}
		
		if(mYapp.bgametest)
		{
			drawnumber(120f, glGame.screeny - 148f,World.mcurrank, 1, 0);
			drawnumber(120f, glGame.screeny - 188f,World.mcurstagecntindex + 1, 1, 0);
			
			// Test mode shows the seconds left on the first active ability, ticks / 30, so 90
			// ticks show 3.
			for(int i=0;i<4;i++)
			{
				if(World.bob.abilitytick[i]>0)
				{
					float remainsecond = World.bob.abilitytick[i]/30.0f;
					int remIntsecond = (int)remainsecond;
					
					
					drawnumber(80f, glGame.screeny - 206f,remIntsecond, 1, 0);
					break;
				}
			}
		}
		

		int runningTime = (int) (World.m_RunningTime);
		// The score uses the large centred digits at the top, and the pet score the prefixed
		// type-2 digits below it.
		drawnumber(glGame.screenx/2, glGame.screeny-20, World.score, 3, 0);
	
		if (World.petscore > 0) {
			drawnumber(glGame.screenx/2-30, glGame.screeny-54, World.petscore, 2, 1);
		}

		
		int hudTopY = glGame.screeny - 104;
		
		if(World.bob.bemergenceshow)
		{
			batcher.drawSprite(12f, glGame.screeny/2, 24.0f, 480.0f, emergenceleft);
			batcher.drawSprite(glGame.screenx - 12.0f, glGame.screeny/2, 24.0f, 480.0f, emergenceright);
			batcher.drawSprite(glGame.screenx/2, glGame.screeny - 14.0f, 800.0f, 28.0f, emergencetop);
			batcher.drawSprite(glGame.screenx/2, 14, 800.0f, 28.0f, emergencebottom);
		}

		
		batcher.endBatch();

		// The score message is drawn after the HUD batch ends because it changes the tint.
		if (mmsgnum > 0) {
			gl.glColor4f(1.0f, 1.0f, 1.0f, msgalpha);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			batcher.beginBatch(gameui);

			batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 160f, 30f,
					gamemsginfo);
			batcher.endBatch();

			msgalpha -= deltaTime;

			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			mmsgtime += deltaTime;

			if (mmsgtime > 1.0f)
				mmsgnum = 0;
		}

		if (state == 2) { // 게임 일시정지
			batcher.beginBatch(tr_result);

			batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 326f, 224f,
					pauseframe);

			
			// Pressed pause-menu buttons are drawn magnified around the centre of their bounds.
			if(resumebtnstate == 1)
			{
				batcher.drawSprite(resumeBounds.lowerLeft.x + resumeBounds.width /2.0f, resumeBounds.lowerLeft.y + resumeBounds.height/2.0f, 
						resumeBounds.width* magnifactor, resumeBounds.height*magnifactor, resumebtn);
			}
			else
			{
			batcher.drawSprite(resumeBounds.lowerLeft.x + resumeBounds.width /2.0f, resumeBounds.lowerLeft.y + resumeBounds.height/2.0f, 
					resumeBounds.width, resumeBounds.height, resumebtn);
			}
			
			if(tolobbybtnstate == 1)
			{
				batcher.drawSprite(tolobbyBounds.lowerLeft.x + tolobbyBounds.width /2.0f, tolobbyBounds.lowerLeft.y + tolobbyBounds.height/2.0f, 
						tolobbyBounds.width* magnifactor, tolobbyBounds.height*magnifactor, tolobbybtn);
			}
			else
			{
			batcher.drawSprite(tolobbyBounds.lowerLeft.x + tolobbyBounds.width /2.0f, tolobbyBounds.lowerLeft.y + tolobbyBounds.height/2.0f, 
					tolobbyBounds.width, tolobbyBounds.height, tolobbybtn);
			}
			
			
			
			batcher.endBatch();
		} else if (state == 3) { // 결과 표시
		
			// The stage result frame, its score and gold and the rank badge all shift by
			// movingframe1, so they slide in together; the player's name texture is drawn beside
			// the badge.
			batcher.beginBatch(tr_result);

			batcher.drawSprite(glGame.screenx/2 + movingframe1, glGame.screeny/2, 460f, 162f,
					raceresultframe);

			batcher.endBatch();


			batcher.beginBatch(gameui);

			drawnumber(glGame.screenx/2 + 70 + movingframe1, glGame.screeny/2 - 24, World.mracescore, 2, 0);
			drawnumber(glGame.screenx/2 + 110 + movingframe1, glGame.screeny/2 - 56, World.mracegold, 2, 0);

			
			batcher.endBatch();
			
			
			batcher.beginBatch(Assets.tr_storm);
			TextureRegion keyFrame = Assets.passeffect.getKeyFrame2(World.mcurrank-1);
			batcher.drawSprite(glGame.screenx/2 -90+ movingframe1, glGame.screeny/2 - 40, 62f, 62f, keyFrame);
			batcher.endBatch();
			
			Assets.glText[0].drawTexture2(glGame.screenx/2 + 10 + movingframe1, glGame.screeny/2 -34);
			
	

		}

	}

	/**
	 * Applies a completed send reported by the app. With flag 1, rows of this list whose id
	 * matches the sent user become blocked, and the app's matching entries get a new send time as
	 * well.
	 */
	public void ChangeUserflag(int flag){
		if(flag == 1)
		{
			SendUserInfo m;
			for(int i=0;i<(int)arItem.size();i++){
				m = arItem.get(i);
				if(mYapp.getsentuserid().equals(m.mId)){
					m.mblockflag = true;
				}
			}
			ScoreInfo n;
			for(int i=0;i<(int)mYapp.arItem.size();i++){
				n = mYapp.arItem.get(i);
				if(mYapp.getsentuserid().equals(n.mId)){
					// one second short of the three-hour resend interval
					n.mlastsenttime = 10799;
				}
			}
		}
	}

	/**
	 * Draws the toast and the game-over panels. A pending send flag from the app is applied first
	 * so the rows are current when drawn. Layer 0 shows the result frame, buttons, text lines and
	 * total score; the other layer shows the friend list with the outer frame, then the popup if
	 * it is open.
	 */
	private void presentResult( float deltaTime) {

		if(mYapp.getsendmsgflag() > 0)
		{
			ChangeUserflag(mYapp.getsendmsgflag());
			mYapp.setsendmsgflag(0);
		}
		// The toast shows while the app's flag is set and turns itself off when the app's show
		// time runs out.
		if(mYapp.getbuddypointflag()){
			batcher.beginBatch(Assets.tr_modebg);
			batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[4]);
			batcher.endBatch();
			mYapp.mbuddyshowtime -= deltaTime;
			if(mYapp.mbuddyshowtime < 0.0f)
				mYapp.setbuddypointflag(false);
		}

		// The panels appear only once the World sets mshowresult to 1.
		if (World.mshowresult == 1) {
			if (layerstate == 0) {
				batcher.beginBatch(tr_result);
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2,
						514 ,292,
						resultframe);
				if (confirmbtnstate == 1)
					batcher.drawSprite(confirmBounds.lowerLeft.x + 70,
							confirmBounds.lowerLeft.y + 30, confirmBounds.width * magnifactor,
							confirmBounds.height * magnifactor, resultconfirmbtn);
				else
					batcher.drawSprite(confirmBounds.lowerLeft.x + 70,
							confirmBounds.lowerLeft.y + 30, confirmBounds.width,
							confirmBounds.height, resultconfirmbtn);

				if (showotherbtnstate == 1)
					batcher.drawSprite(showotherBounds.lowerLeft.x + 70,
							showotherBounds.lowerLeft.y + 30, showotherBounds.width * magnifactor,
							showotherBounds.height * magnifactor, resultshowbtn1);
				else
					batcher.drawSprite(showotherBounds.lowerLeft.x + 70,
							showotherBounds.lowerLeft.y + 30, showotherBounds.width,
							showotherBounds.height, resultshowbtn1);

				batcher.endBatch();
				if (Settings.bgametest)
					Assets.glText[4].drawtext(glGame.screenx / 2 - 160, 294);
				Assets.glText[0].drawtext(glGame.screenx / 2 - 100, 220);
				Assets.glText[1].drawtext(glGame.screenx / 2 + 110, 220);
				Assets.glText[2].drawtext(glGame.screenx / 2 - 100, 180);
				Assets.glText[3].drawtext(glGame.screenx / 2 - 100, 260);
				batcher.beginBatch(gameui);
				drawnumber(glGame.screenx / 2, 170, World.totalscore, 2,0);
				batcher.endBatch();
			} else {
				batcher.beginBatch(tr_result);
				batcher.drawSprite(glGame.screenx/2 - 10, glGame.screeny/2,
						464, 220,
						sendscoreframe1);
				// The row panels and their contents are drawn before sendscoreframe2, so the frame
				// lies on top of them.
				for(int idx=0;idx<4;idx++){
					batcher.drawSprite(scoreBounds[idx].lowerLeft.x + 147, 
							scoreBounds[idx].lowerLeft.y + firsty + 30,
							294,
							60, sendscorepanel);
					
				}
				batcher.endBatch();

				int index;
				if(curlistcnt > 0){
					for(int i=0;i<4;i++)
					{
						index = i+firstindex;
						if(index >=0 && index <= curlistcnt-1){
							SendUserInfo m = arItem.get(index);
							if(m.mPicUrl.length() > 0){
								// find the slot holding this user's profile picture
								int userindex = -1;
								for(int j=0;j<4;j++){
									if(mstruserid[j].equals(m.mId)){
										userindex = j;
										break;
									}
								}
								if(userindex != -1){
									// createUserPic sets mbloading for a slot whose load started
									// and clears it on failure, so only such slots draw their
									// texture; the others show the placeholder.
									if(mbloading[userindex]){
										batcher.beginBatch(tr_pic[userindex]);
										batcher.drawSprite(scoreBounds[i].lowerLeft.x + 50, 
												scoreBounds[i].lowerLeft.y + firsty + 30,
												54,
												54, picframe );
										
										batcher.endBatch();
									}
									else{
										batcher.beginBatch(tr_result);
										batcher.drawSprite(scoreBounds[i].lowerLeft.x + 50, 
												scoreBounds[i].lowerLeft.y + firsty + 30,
												54,
												54, nopicframe);
										
										batcher.endBatch();
									}
								}
								
							}else{
								batcher.beginBatch(tr_result);
								batcher.drawSprite(scoreBounds[i].lowerLeft.x + 50, 
										scoreBounds[i].lowerLeft.y + firsty + 30,
										54,
										54, nopicframe );
								
								batcher.endBatch();
							}
							
							batcher.beginBatch(tr_result);
							// The send button is shown active only for users who are not blocked
							// and were last sent to at least TIMELIMIT (3 hours) ago.
							if(!m.mblockflag && m.mlastsenttime >= MonbusApp.TIMELIMIT){
								batcher.drawSprite(scoreBounds[i].lowerLeft.x + 364, 
										scoreBounds[i].lowerLeft.y + firsty + 30,
										112,
										36, resultshowbtn1 );
							}
							else{
								batcher.drawSprite(scoreBounds[i].lowerLeft.x + 364, 
										scoreBounds[i].lowerLeft.y + firsty + 30,
										112,
										36, resultshowbtn2 );
							}
							batcher.endBatch();
							
							// A name texture 64 pixels tall is placed 8 pixels lower than names of
							// other heights.
							if(Assets.glText[11+i].gettextsizey() == 64)
								Assets.glText[11+i].drawTexture2(scoreBounds[i].lowerLeft.x + 130, scoreBounds[i].lowerLeft.y - 28 + firsty + 30);
							else	
								Assets.glText[11+i].drawTexture2(scoreBounds[i].lowerLeft.x + 130, scoreBounds[i].lowerLeft.y - 20 + firsty + 30);
							
						}
					}
				}
				
				batcher.beginBatch(tr_result);
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2,
						594 ,334,
						sendscoreframe2);
				if(showotherclosebtnstate == 1 )
					batcher.drawSprite(showothercloseBounds.lowerLeft.x + 25,
							showothercloseBounds.lowerLeft.y + 25,
							showothercloseBounds.width * magnifactor,
							showothercloseBounds.height * magnifactor, closesendbtn);
				else
					batcher.drawSprite(showothercloseBounds.lowerLeft.x + 25,
							showothercloseBounds.lowerLeft.y + 25,
							showothercloseBounds.width,
							showothercloseBounds.height, closesendbtn);
				
				batcher.endBatch();
			
				// The popup reuses pauseframe and the three text lines made by MakeAlertText.
				if(bshowsendpopup){
					batcher.beginBatch(tr_result);
					batcher.drawSprite(glGame.screenx/2, glGame.screeny/2,
							326 ,224, pauseframe);
					if(pushsendconfirmbtn ==1)
						batcher.drawSprite(sendconfirmbtnBounds.lowerLeft.x + sendconfirmbtnBounds.width/2,
								sendconfirmbtnBounds.lowerLeft.y + sendconfirmbtnBounds.height/2,
								sendconfirmbtnBounds.width*magnifactor,
								sendconfirmbtnBounds.height*magnifactor, sendconfirmbtn);
					else	
						batcher.drawSprite(sendconfirmbtnBounds.lowerLeft.x + sendconfirmbtnBounds.width/2,
								sendconfirmbtnBounds.lowerLeft.y + sendconfirmbtnBounds.height/2,
								sendconfirmbtnBounds.width,
								sendconfirmbtnBounds.height, sendconfirmbtn);
	
					if(pushsendcancelbtn ==1)
						batcher.drawSprite(sendcancelbtnBounds.lowerLeft.x + sendcancelbtnBounds.width/2,
								sendcancelbtnBounds.lowerLeft.y + sendcancelbtnBounds.height/2,
								sendcancelbtnBounds.width*magnifactor,
								sendcancelbtnBounds.height*magnifactor, sendcacelbtn);
					else	
						batcher.drawSprite(sendcancelbtnBounds.lowerLeft.x + sendcancelbtnBounds.width/2,
								sendcancelbtnBounds.lowerLeft.y + sendcancelbtnBounds.height/2,
								sendcancelbtnBounds.width,
								sendcancelbtnBounds.height, sendcacelbtn);
	
					batcher.endBatch();
					
					Assets.glText[8].drawTexture2(glGame.screenx / 2 - 124, glGame.screeny/2+20);
					Assets.glText[9].drawTexture2(glGame.screenx / 2 - 124, glGame.screeny/2-10);
					Assets.glText[10].drawTexture2(glGame.screenx / 2 - 124, glGame.screeny/2-40);
				}
			}

		}
	}

	/**
	 * Draws the pause frame at a fixed position and size.
	 */
	private void presentPaused() {
		batcher.drawSprite(160, 240, 192, 96, pauseframe);
	}

	/**
	 * Pauses a running race and disposes the character, background, bottom, HUD, result and runner
	 * textures. resume reloads them, together with the monster, prop and loading sheets that pause
	 * does not dispose. The pet texture is disposed only when Settings.mcurpet is above 1.
	 */
	@Override
	public void pause() {
		if (state == 1)
			state = 2;
		bafterpause = true;
		tr_charrunjump.dispose();
		tr_charetc.dispose();
		tr_chardownwhirl.dispose();
		tr_charattack.dispose();
		if (Settings.mcurpet > 1)
			tr_pet.dispose();
		for (int i = 0; i < 3; i++)
			backmap[i].dispose();
		for (int i = 0; i < mtotalbottomcnt; i++)
			bottommap1[i].dispose();

		gameui.dispose();
		tr_result.dispose();
		for (int i = 0; i < 3; i++)
			runnpctex[i].dispose();
	}

	/**
	 * Finds curname in the pack index and sets curoffset and curfilesize for it. Offsets start at
	 * 3 and add each earlier file's size, so with sizes 100 and 200 before it the third file
	 * starts at 303. A name not in the index leaves curfilesize at 0 and curoffset past the last
	 * file.
	 */
	public void searchgrpdata(String curname) {
		curfilesize = 0;
		curoffset = 3;
		for (int i = 0; i < Assets.mgrpfilecnt; i++) {
			if (Assets.mfilename[i].equals(curname)) {
				curfilesize = Assets.mfilesize[i];
				break;
			} else
				curoffset += Assets.mfilesize[i];
		}
	}

	/**
	 * On a resume before any pause, loads the stage's three background textures and its bottom
	 * textures and sets up their regions. After a pause, it reloads every texture disposed there
	 * and the other sheets instead.
	 */
	@Override
	public void resume() {
		if (!bafterpause) {
			int mapid = 0;
			// Example for stage 2: mfirstmapindex is 33 and mainid 2, so the loop loads map2_1,
			// map2_2 and then map3_1.
			int mainid = mfirstmapindex / 32 + 1;
			for (int j = 0; j < 3; j++) {
				int subid = j + 1;
				if (j == 2) {
					subid = 1;
					mainid += 1;
				}
				String mapname1 = String.format("map%d_%d.png", mainid, subid);

				backmap[mapid] = new Texture(glGame, mapname1);
				mapid++;
			}

			map1Region = new TextureRegion(backmap[0], 0, 0, 800, 480);
			map1Region2 = new TextureRegion(backmap[0], 0, 500, 800, 480);
			map2Region1 = new TextureRegion(backmap[1], 0, 0, 800, 480);
			map2Region2 = new TextureRegion(backmap[1], 0, 500, 800, 480);

			int btindex = 0;
			mbtindex = 0;
			mainid = mfirstmapindex / 32 + 1;
			mfirstbtindex = Assets.mfirstbottommapid[mainid - 1];

			// Bottom textures are numbered from mfirstbtindex + 1, so mfirstbtindex 4 with a count
			// of 3 loads bottom5, bottom6 and bottom7.
			for (int i = 0; i < Assets.mbottommaprandomcnt[mainid - 1]; i++) {
				String mapname2 = String.format("bottom%d.png",
						mfirstbtindex + 1 + i);
				bottommap1[i] = new Texture(glGame, mapname2);
				mtotalbottomcnt++;
				btindex++;
			}

			// All four bottom regions start on the first texture; renderRandomBackground binds the
			// right texture per tile.
			map3Region1 = new TextureRegion(bottommap1[0], 0, 0, 800, 250);
			map3Region2 = new TextureRegion(bottommap1[0], 0, 250, 800, 250);
			map4Region1 = new TextureRegion(bottommap1[0], 0, 500, 800, 250);
			map4Region2 = new TextureRegion(bottommap1[0], 0, 750, 800, 250);

			return;
		} else {
			tr_charrunjump.reload();
			tr_charetc.reload();
			tr_chardownwhirl.reload();
			tr_charattack.reload();
			// The pet texture is reloaded whenever a pet is chosen.
			if (Settings.mcurpet > 0)
				tr_pet.reload();

			for (int i = 0; i < 3; i++)
				backmap[i].reload();
			for (int i = 0; i < mtotalbottomcnt; i++)
				bottommap1[i].reload();

			gameui.reload();
			tr_result.reload();
			tr_loading.reload();

			for (int i = 0; i < 3; i++)
				runnpctex[i].reload();

			tr_mon.reload();
			tr_lcrude.reload();

			tr_kobt.reload();
			tr_nerburi.reload();

			tr_worm.reload();
			tr_building.reload();
			tr_building2.reload();
		}
	}

	/**
	 * Copies only nonzero ids into mrealbottomid.
	 */
	public void setmapid() {
		for (int i = 0; i < 32; i++) {
			if (Assets.mbottomrandnameid[i] != 0)
				mrealbottomid[i] = Assets.mbottomrandnameid[i];
		}
	}

	/**
	 * Prepares the map textures for World.mcurstage between stages, using the same names as
	 * resume. Existing Texture objects are reused by disposing them, changing their file name and
	 * loading again; new ones are created only for empty slots. mtotalbottomcnt is recounted and
	 * the fade restarts from black.
	 */
	public void resetmap() {
		Assets.SetMapPos(World.mcurstage);
		mfirstmapindex = (World.mcurstage - 1) * 32 + 1;
		mprevmapindex = -1;
		int mapid = 0;
		int mainid = mfirstmapindex / 32 + 1;

		for (int j = 0; j < 3; j++) {
			int subid = j + 1;
			if (j == 2) {
				subid = 1;
				mainid += 1;
			}
			String mapname1 = String.format("map%d_%d.png", mainid, subid);
			if (backmap[mapid] != null) {
				backmap[mapid].dispose();
				backmap[mapid].setfilename(mapname1);
				backmap[mapid].load(false);
			} else
				backmap[mapid] = new Texture(glGame, mapname1);
			mapid++;
		}

		int btindex = 0;
		mbtindex = 0;
		mtotalbottomcnt = 0;
		mainid = mfirstmapindex / 32 + 1;
		mfirstbtindex = Assets.mfirstbottommapid[mainid - 1];

		for (int i = 0; i < Assets.mbottommaprandomcnt[mainid - 1]; i++) {
			String mapname2 = String.format("bottom%d.png",
					mfirstbtindex + 1 + i);
			if (bottommap1[btindex] == null)
				bottommap1[btindex] = new Texture(glGame, mapname2);
			else {
				bottommap1[btindex].dispose();
				bottommap1[btindex].setfilename(mapname2);
				bottommap1[btindex].load(false);
			}
			mtotalbottomcnt++;
			btindex++;
		}
		mbackcolorfactor = 0.0f;
	}

	/**
	 * Disposes the monster, prop and loading sheets and the picture slots; disposeTexture skips
	 * null entries, so pictures never loaded are ignored.
	 */
	@Override
	public void dispose() {
		disposeTexture(tr_mon);
		disposeTexture(tr_lcrude);
		disposeTexture(tr_kobt);
		disposeTexture(tr_nerburi);
		disposeTexture(tr_worm);
		disposeTexture(tr_building);
		disposeTexture(tr_building2);
		disposeTexture(tr_loading);
		for (int i = 0; i < tr_pic.length; i++)
			disposeTexture(tr_pic[i]);
	}

	private void disposeTexture(Texture t) {
		if (t != null)
			t.dispose();
	}



	/**
	 * Background task holding one Texture: doInBackground disposes it, points it at a fixed file
	 * name, loads it and returns the same object. The other callbacks add nothing.
	 */
	private class DoLoadBackground extends AsyncTask<Integer, Integer, Texture> {


		private Texture pmap;
		DoLoadBackground(Texture curmap)
		{
			pmap = curmap;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}
		@Override
		protected Texture doInBackground(Integer... strData) {
			int count = strData.length;



			pmap.dispose();
			pmap.setfilename("testmap3.png");
			pmap.load(false);
			Log.v("GameScreen","end load");
			return pmap;
		}
		@Override
		protected void onProgressUpdate(Integer... progress){

		}
		@Override
		protected void onPostExecute(Texture result){
		}
		@Override
		protected void onCancelled(){
			super.onCancelled();
		}


	}
}
