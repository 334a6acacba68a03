package com.swing.cbraceforkakao;

import android.os.Handler;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.FPSCounter;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import java.util.ArrayList;

public class GameScreen extends GLScreen {
    /**
     * Game states held in "state"; each has a distinct value, so comparisons against "state" can
     * tell them apart. A new screen starts in GAME_READY.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;

    /**
     * One entry in the friend list shown on the send-score panel. The constructor fills every
     * field except mbloading, which starts false.
     */
    class SendUserInfo {
        String mName;
        String mPicUrl;
        String mId;
        int mLevel;
        long mlastsenttime;
        boolean mblockflag = false;
        boolean mbloading = false;

        /**
         * The argument order differs from the field order: level and block flag come before id and
         * picture URL. Swapping strid and strurl by mistake still compiles, because both are
         * Strings.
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

    /**
     * Fixed tag string for this screen.
     */
    private static final String TAG = "GameScreen";

    ///////////////////////////////////////---Texture loading related---//////////////////////////////////////
    int layerstate = 0;

    Texture tr_loading;                                         //loading

    Texture tr_building;                                        //Building
    Texture tr_building2;

    Texture tr_charrunjump;                                     //Character running & jump
    Texture tr_chardownwhirl;                                   //Character down-whirl
    Texture tr_charetc;                                         //Character etc.
    Texture tr_charattack;                                      //Character attack

    Texture tr_mon;                                             //Monster
    Texture tr_msmsg;                                           //Monster message

    Texture tr_kobt;
    Texture tr_lcrude;
    Texture tr_nerburi;
    Texture tr_worm;

    Texture tr_pet;                                             //Pet

    Texture tr_result;                                         //Result

    ///////////////////////////////////////---GUI---//////////////////////////////////////
    public TextureRegion white;
    public TextureRegion airplane;
    public Animation airplaneeffect;
    public Animation spring;
    public Animation evcareffect;
    public TextureRegion bone1;
    public TextureRegion bone2;
    public TextureRegion car1;
    public TextureRegion deadtree1;
    public TextureRegion deadtree2;
    public TextureRegion deadtree3;
    public TextureRegion combatairplane;
    public TextureRegion monevcar;

    public Animation npc1;
    public Animation npc2;

    Texture gameui;

    TextureRegion map1Region;
    TextureRegion map1Region2;
    TextureRegion map2Region1;
    TextureRegion map2Region2;
    TextureRegion map3Region1;
    TextureRegion map3Region2;
    TextureRegion map4Region1;
    TextureRegion map4Region2;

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

    TextureRegion pauseframe;
    TextureRegion raceresultframe;

    Texture[] backmap;
    Texture[] bottommap1;

    int mcurbottomid;
    int mcurleftid;
    int mcurrightid;

    public TextureRegion firehydro;
    public TextureRegion wastebox;
    public TextureRegion wastebatery;
    public TextureRegion baricade;
    public TextureRegion resstone1;
    public TextureRegion resstone2;

    public Animation drumcan;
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

    public Animation aniwaitufo;


    TextureRegion nopicframe;

    TextureRegion sendscorepanel;
    TextureRegion sendconfirmbtn;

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

    float msgalpha = 0;
    float mmsgtime = 0;
    int mmsgnum = 0;

    int curoffset = 0;
    int curfilesize = 0;



    float mlefttexy = 0;
    float mrighttexy = 0;

    /**
     * Fixed at 32 entries. Any index written into it must stay in 0..31.
     */
    int[] mrealbottomid = new int[32];
    int curloadingnum = 0;

    boolean bone = false;
    int firstflag = 0;

    ///////////////////////////////////////---Mission message related---//////////////////////////////////////
    float missionmsgalpha = 0;                                  //Mission message alpha
    float mmissionmsgtime = 0;                                  //Mission message time
    int mmissionmsgnum = 0;                                     //Mission message number
    /**
     * Kept beside the mission message fields but holds a bottom count, not message data.
     */
    int mtotalbottomcnt = 0;
    ///////////////////////////////////////---Mission message related---//////////////////////////////////////

    boolean bafterpause = false;

    ///////////////////////////////////////---GUI Render related---//////////////////////////////////////
    int resumebtnstate = 0;
    int tolobbybtnstate = 0;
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
    int mfirstbtindex = 0;
    int mcurloadcnt = 0;                                        //Loaded background tile number(increase whenever bottom is loaded)

    float mtempstopframe = 0;                                   //Map suspension time
    boolean mbloadmap4 = false;                                 //Map4 has'nt been loaded, so load map4
    ///////////////////////////////////////---Map-related---//////////////////////////////////////

    //Lobby relate
    GLScreen mlobbyscreen = null;

    ///////////////////////////////////////---Background effect related---//////////////////////////////////////
    float magnifactor = 1.1f;
    float mbackcolorfactor = 0;
    /**
     * Parallel to mrandtileid1. Both arrays hold six entries, and entry i of each describes the
     * same tile group. Keep their lengths equal when adding groups.
     */
    int[] mrandtilenum = {6, 6, 6, 6, 6, 6};
    /**
     * Tile ids run 1..6, not 0..5. Code that uses them as array indexes must subtract one.
     */
    int[] mrandtileid1 = {1, 2, 3, 4, 5, 6};
    boolean bmovingframe = false;
    /**
     * Starting value for the moving frame. Reset it to 600 when the frame animation restarts, or
     * it resumes from where it stopped.
     */
    float movingframe1 = 600;
    float movingfx = 0;
    ///////////////////////////////////////---Background effect related---//////////////////////////////////////

    ///////////////////////////////////////---Home friend information check related---//////////////////////////////////////
    int lastpointx = -1;
    int lastpointy = -1;
    int curselect = 0;
    int loadtick = 0;                                           //Friend information loading check
    int curlistcnt = 0;
    int firstindex = 0;                                         //First show index
    int scrollspeedy = 0;
    int accspeedy = 0;
    boolean bshowsendpopup = false;

    boolean scoredrag = false;
    boolean scorerealdrag = false;
    boolean mbchangeindex = false;
    boolean bcreatepic = false;
    /**
     * Number of rank rows shown at once. The per-row arrays below have RANKSHOWCNT + 1 slots, 5
     * with the current value, which leaves one extra row.
     */
    public static final int RANKSHOWCNT = 4;
    float mcreatetime = 0;


    /**
     * These four arrays share the same index. Slot i in each refers to the same visible row, so
     * resize them together.
     */
    String[] mstruserid = new String[RANKSHOWCNT + 1];
    int[] museridindex = new int[RANKSHOWCNT + 1];
    int[] mcreatindex = new int[RANKSHOWCNT + 1];
    boolean[] mbloading = new boolean[RANKSHOWCNT + 1];
    /**
     * The friend list backing the rank rows. It stays null until assigned, so any access before
     * that throws.
     */
    ArrayList<SendUserInfo> arItem;
    TextureRegion picframe = null;
    TextureRegion closesendbtn;
    int pushsendconfirmbtn = 0;
    int pushsendcancelbtn = 0;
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
    int state = GAME_READY;
    ///////////////////////////////////////---Define Game status---//////////////////////////////////////

    MonbusApp mYapp;
    Handler mmHandler;
    Camera2D guiCam;
    Vector2 touchPoint;
    SpriteBatcher batcher;
    World.WorldListener worldListener;
    World world;

    Rectangle rankpanelBounds;
    Rectangle sendconfirmbtnBounds;
    Rectangle sendcancelbtnBounds;
    Rectangle[] scoreBounds;
    Rectangle[] sendbtnBounds;


    /**
     * Parallel to tr_pic, one flag per picture texture. Both arrays must be created with the same
     * length.
     */
    boolean[] tr_picflag;
    Texture[] tr_pic;
    Rectangle imsibounds;



    Texture[] runnpctex;
    public Animation[] runnpcwait;
    public Animation[] runnpcrun;
    public Animation[] runnpcjump;
    public Animation[] runnpcbuster;
    public Animation[] runnpcfall;
    public Animation[] runnpcdown;
    public Animation[] hunterattack;

    /**
     * Digit image arrays. Code that picks an entry by digit value assumes each array holds at
     * least ten regions.
     */
    TextureRegion[] middlenumbertex;
    TextureRegion[] largenumbertex;
    TextureRegion[] numbertex1;
    TextureRegion[] numbertex2;

    TextureRegion[] missionmsg;

    public Animation hunterdown1;
    public Animation hunterdown2;
    public Animation hunterdown3;
    public Animation hunterrun;
    public Animation hunterjump;
    public Animation hunterfall;
    public Animation hunterbuster;
    public Animation hunterwait;
    public Animation hunterdash;

    WorldRenderer renderer;
    Rectangle pauseBounds;
    Rectangle resumeBounds;
    Rectangle tolobbyBounds;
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
     * Together with mbloadmap4 these mark which maps are loaded. Each starts false, so every map
     * is treated as not yet loaded when the screen is created.
     */
    boolean mbloadmap1 = false;
    boolean mbloadmap2 = false;
    boolean mbloadmap3 = false;
}
