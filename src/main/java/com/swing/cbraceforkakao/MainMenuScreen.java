/*
 * The lobby screen of the game: it lays out its touch rectangles in the constructor, creates or
 * reloads its textures in resume, and draws everything in present. update turns raw touch events
 * into per-button press flags on TOUCH_DOWN, drops a flag if the finger slides off its button
 * during TOUCH_DRAGGED, and carries out the action on TOUCH_UP. curstate picks the popup (0 lobby,
 * 1 stage map, 2 store, 3 buddy gift, 4 cube box, 5 event), framestate picks the left panel, and
 * friendtype picks the list. State coming from outside arrives as flags on the MonbusApp object
 * that present polls each frame, and every server or platform request leaves as a Message to
 * mmHandler. Confirm dialogs go through MakeAlertText, which sets the alert id, and
 * PushAlertConfirm, which acts on that id.
 */
package com.swing.cbraceforkakao;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.swing.game.framework.Game;
import com.swing.game.framework.Input.TouchEvent;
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
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

/**
 * Lobby screen holding every lobby texture and region; resume() builds them all on first entry and
 * only reloads them after a pause, so region fields must be created once against the texture
 * objects that pause() and resume() keep alive.
 */
// Main menu screen: textures, texture regions, animations, touch bounds, button press
// counters and scroll state of the lobby.
public class MainMenuScreen extends GLScreen {
	/**
	 * Full-screen lobby picture. It is created on the first resume, disposed in pause and reloaded
	 * on later resumes, so it is only valid after resume has run.
	 */
	Texture background;
	/**
	 * Regions cut from the lobby textures in resume. Some of them are moved every frame with
	 * ChangeRegion instead of being rebuilt: loadingtip, loadingbar2, chardescpanel and
	 * eventframe.
	 */
	TextureRegion backgroundRegion1,
			loadingbackgroundRegion, loadingbar1, loadingbar2, loadingtip, stageframe, optionframe, optionleft, optionright, eventframe, chardescpanel, nopicframe, giftresultbox, cubeboxframe, nogiftbox, buddyframe, cubeboxbtn, cuberesultbtn,
			coinicon, helliodicon, buddybtn1, buddybtn2, optionbtn1, optionbtn2, optionagreebtn1, optionagreebtn2, logoutbtn;
	/**
	 * Stays null until createUserPic first succeeds, then becomes a 64x64 region built on that
	 * slot's texture. present binds tr_pic[slot] with beginBatch before drawing it, so the one
	 * region serves every picture slot.
	 */
	TextureRegion picframe = null;

	/**
	 * The item icon arrays are allocated in resume, the store icon arrays in the constructor. The
	 * store indexes its arrays by item index up to mcuritemcnt of the open tab, so each array must
	 * hold at least that many regions.
	 */
	TextureRegion[] item1icon, item2icon, item3icon, shopitem1icon, shopitem2icon, shopitem3icon, shoesbtn, coinbtn, helliodbtn,
			buytxt;
	/**
	 * Set when a row is tapped, and read by PushAlertConfirm for alerts 50, 51, 52 and 60 as the
	 * target of the request.
	 */
	String mcurselfriendid; //클릭한 친구의 ID
	/**
	 * stagebtn and itemframe are drawn only at frame 0. giftbox, twinkleeffect and the two
	 * fireworks take frames from a time value that present advances while a box is opening.
	 */
	Animation stagebtn, giftbox, firework1, firework2, itemframe;
	/**
	 * The five arm animations, indexed by Settings.mcurarm. They are all cut from the rows of the
	 * first character texture, but present binds tr_charlobbywait[mcurchar-1] before drawing, so
	 * the same coordinates select frames on whichever character sheet is bound.
	 */
	Animation[] hunterlobbywait;
	Animation twinkleeffect;
	/**
	 * Indexed by Settings.mcurpet - 1, so only pet ids 1 and 2 have an animation.
	 */
	Animation[] aniwaitpet;

	/**
	 * Snapshot of Settings.thirduseroption taken when the options panel opens. On close it is
	 * compared with the current value to decide whether a profile update must be sent.
	 */
	boolean prevthirduseroption;

	/**
	 * Press flags in this class all follow one cycle. TOUCH_DOWN over a button sets 1,
	 * TOUCH_DRAGGED clears the flag unless the finger is still inside, and TOUCH_UP acts on flags
	 * that are still 1 and clears them. present draws a flagged button magnifactor times larger.
	 */
	int pushbuybtn, pushchangebtn, pushhelpbtn;

	/**
	 * Number of rows in msgItem. Every removal decrements it, so it keeps equal to the list size,
	 * and it is also the number on the message button badge.
	 */
	int curmsglistcnt = 0;
	/**
	 * Row count of the ScoreInfo list that ranktype and friendtype select. updateRank sets it; a
	 * tap on the total ranking tab zeroes it.
	 */
	int curlistcnt = 0;
	/**
	 * Index of the item shown in the top row slot. firsty is the scroll offset in pixels and stays
	 * between 0 and 64: the scroll step in update moves firstindex by one each time firsty crosses
	 * those bounds.
	 */
	int firstindex = 0;
	float firsty = 0;
	/**
	 * Static stage index chosen by startloading. The loading sequence in present reads it to pick
	 * map curselectms+1 and to build the GameScreen.
	 */
	static int curselectms = 0;
	/**
	 * Scale for pressed buttons. The center stays the same, so a 220x80 button is drawn 242x88.
	 */
	float magnifactor = 1.1f;
	static int firstms = 0;

	/**
	 * mcuritemcnt holds the item count of each store tab (indexes 0 to 5), and the store scroll
	 * and drawing stop at that count. pushptbtn holds one press flag for each of the eight map
	 * buttons.
	 */
	int[] pushplusbtn, pushshopitembtn, pushcharstatplusbtn, pushpluscoinbtn, pushcoinbtn, mcuritemcnt, pushptbtn;

	boolean mbReceiveScore = false;

	/**
	 * One picture texture per visible row slot. mstruserid[i] names the user whose picture slot i
	 * holds, and mbloading[i] tells whether that load succeeded.
	 */
	Texture[] tr_pic;
	/**
	 * Set by createUserPic to whether it was given a non-empty image name.
	 */
	boolean[] tr_picflag;
	/**
	 * pause sets this for each slot whose picture texture it disposed.
	 */
	boolean[] mbreload;
	/**
	 * Created on the first resume and used as batch textures by present.
	 */
	Texture tr_event, tr_buycoin, tr_loading, tr_lobbyui2, tr_lobbyeffect;
	Texture[] tr_charlobbywait;
	Texture tr_pet;

	boolean bcreatepic = false;
	int pushselectstage = 0, pushbuddybtn, pushleftselectbtn, pushrightselectbtn, pushleftstorebtn, pushrightstorebtn,
			pushclosefrlistbtn, pushrecvallbtn, pushunarmbtn, pushapplybtn, pushpopupcancelbtn, pushpopupclosebtn;
	int pushoptionclosebtn, pushexbtn, pushrmaccountbtn, pushlogoutbtn;
	int pushcubeboxbtn, pushcuberesultbtn, pushpopupconfirmbtn;
	int pushbtn1 = 0, pushbtn2 = 0, pushbtn3 = 0, pushbtn4 = 0, pushbtn5 = 0, pushbtn6 = 0, pushbtn7 = 0, pushbtn8 = 0;
	public static final int RANKSHOWCNT = 5;
	public static final Random rand = new Random();
	/**
	 * bselectstage is true while the stage number picker is open over the map, and it routes
	 * TOUCH_DOWN to the picker's buttons.
	 */
	boolean bselectstage = false, bupwardrank = false;

	/**
	 * Gear panel state. mcurselectstate 0 shows Settings.mycharinven, 1 myiteminven and 2
	 * mypetinven. mcurselectpage (0 to 2) shows three slots, so slot j covers index page*3+j.
	 * mcurselectindex is the highlighted inventory index, or -1 for none.
	 */
	int mcurselectpage = 0, mcurselectstate = 0, mcurselectindex = 0;
	/**
	 * Store state. mcurstorestate is the open tab and also indexes tabBounds, mcuritemcnt and the
	 * icon arrays. mcurstoreselindex is the item index last tapped, and the purchase code reads it
	 * later.
	 */
	int mcurstorepage = 0, mcurstorestate = 0, mcurstoreselindex = 0;
	/**
	 * Lobby idle animation clock. Only present advances mstateTime, and mcuraniframe is the frame
	 * it maps to.
	 */
	int mcuraniframe = 0;
	float mstateTime = 0.0f;

	/**
	 * This screen's copy of the app's messages, holding only the entries whose heart count is not
	 * zero. updateMessage rebuilds it.
	 */
	ArrayList<MsgInfo> msgItem;
	/**
	 * Per store item, whether the player already owns it. CheckOwnItem fills it for tabs 3 and 5,
	 * and present draws owned icons darkened.
	 */
	boolean[] bownitem;

	int pushclosestage = 0;
	int pushmsgbtn = 0, pushgiftbtn = 0;
	int mcurtip = 0;
	int curdeleteid = 0;
	/**
	 * World-space position of the last touch, updated on TOUCH_DOWN and TOUCH_DRAGGED.
	 */
	int pttouchx = 0, pttouchy = 0;
	/**
	 * friendtype 0 shows the ranking, 1 the invite list (noscorearItem) and 2 the message list.
	 * Inside the ranking, ranktype 0 uses arItem and 1 uses totalarItem.
	 */
	int friendtype = 0, ranktype = 0;

	/**
	 * Picture-slot bookkeeping for the five visible rows. mstruserid holds the row id each slot
	 * serves, museridindex is a scratch mark used in MakeNameText, mcreatindex lists the row
	 * indexes that still need a slot, and mbloading marks slots whose picture loaded.
	 */
	String[] mstruserid = new String[5];
	int[] museridindex = new int[5];
	int[] mcreatindex = new int[5];
	boolean[] mbloading = new boolean[5];
	/**
	 * Set when scrolling moves the top row. Once mcreatetime has added up more than 0.3 s, the
	 * pictures of the visible rows are loaded and both values are reset.
	 */
	boolean mbchangeindex = false;
	float mcreatetime = 0;
	/**
	 * The game screen that the loading sequence in present builds one step per frame before
	 * switching to it.
	 */
	GLScreen mgamescreen = null;
	/**
	 * Set by pause, so that the next resume reloads the existing textures instead of creating new
	 * objects that would leave the stored regions pointing at old textures.
	 */
	boolean bafterpause = false;

	/**
	 * framestate picks the left panel: 0 list, 1 stats, 3 gear, 4 options. curloadingnum counts
	 * the loading steps and also sets the loading bar width.
	 */
	int framestate = 0;
	int curloadingnum = 0;

	// curstate: 메인내 상태를 저장하는 변수
	int curstate = 0, movingstate = 0;

	/**
	 * Press flags for the map, store, buddy, cube box and event close buttons. Each flag is only
	 * set while its popup is the current curstate.
	 */
	int pushrunbtn = 0, pushclosebtn = 0, pushbuyclosebtn = 0, pushbuddyclosebtn = 0, pushcubeboxclosebtn = 0,
			pusheventclosebtn = 0;
	// charupbtnindex: 어떤버튼으로 캐릭업을 하는지 기록
	// basicupstatindex: 기본 업글을 했을때 어떤 버튼으로 업글하는지 기록
	int buybtnindex = 0, charupbtnindex = 0, basicupstatindex = 0;

	/**
	 * Zero until the first present, which starts the music, builds the lobby and price text and
	 * may show the login bonus alert, then sets it to 1.
	 */
	int firstflag = 0;
	/**
	 * Both limits are computed once, when the screen is constructed, from glGame.screeny, so that
	 * value must already be set by then. For screeny = 800, scrollhigh is 376 and scrolllow is
	 * 152, a span of 224 that stays the same on any screen height.
	 * These initializers run before the constructor body, so the constructor sees both values. They run
	 * after super(game) returns, so glGame is already set. For example, with screeny 480,
	 * scrollhigh is 216 and scrolllow is -8.
	 */
	int scrollhigh = glGame.screeny / 2 - 24, scrolllow = glGame.screeny / 2 - 248;
	/**
	 * movingframe1 is the x offset added to every panel sprite; it starts at -300 and present
	 * raises it to 0 during the slide. scrolllength ends up as scrollhigh - scrolllow, which is
	 * 224 for any screen height.
	 */
	float movingframe1 = 0, movingframe2 = 0, scrolllength = 0;
	/**
	 * True once the total ranking has been requested from the handler. Later taps on that tab only
	 * ask for a list rebuild.
	 */
	boolean bloadtotalscore = false;

	// vertical drag state of the score list
	int scrollspeedy = 0, accspeedy = 0, lastpointy = -1;
	/**
	 * scoredrag is set when a finger goes down on the rank panel. scorerealdrag becomes true once
	 * a move of more than 4 px is seen, and then the release counts as a scroll instead of a row
	 * tap.
	 */
	boolean scoredrag = false, scorerealdrag = false;

	// horizontal drag state of the store list
	int accspeedx = 0, scrollspeedx = 0, laststorex = -1;
	/**
	 * The same pair as scoredrag and scorerealdrag, for horizontal drags on the store panel.
	 */
	boolean storedrag = false, storerealdrag = false;
	/**
	 * Store scroll position: mfirstitemindex is the item drawn in slot 0, and mstorefirstx is the
	 * pixel offset added to every slot. One item step is 120 px (108 wide plus 12 apart).
	 */
	int mfirstitemindex = 0;
	float mstorefirstx = 0;

	int curtestflag = 0;
	/**
	 * btouchscreen stays true from a TOUCH_DOWN until the next TOUCH_UP, so a second finger going
	 * down meanwhile is ignored.
	 */
	boolean btouchscreen = false, bmorepage = false, bsendrequst = false;
	int disablecolor = 0;

	/**
	 * Camera whose world spans screenx by screeny+camfactory. update maps touches into this space
	 * with touchToWorld before any rectangle test.
	 */
	Camera2D guiCam;
	SpriteBatcher batcher;

	/**
	 * Rectangles take a lower-left corner and a size in world units and never move after
	 * construction. Panel buttons are drawn shifted by movingframe1 but hit-tested at their
	 * resting place.
	 */
	Rectangle playBounds, statBounds, changeBounds, shopBounds, exbtnBounds;
	// selcharBounds: 커스터마이징 패널에서 캐릭터 선택 버튼
	// selarmBounds: 커스터마이징 패널에서 장비 선택 버튼
	// selpetBounds: 커스터마이징 패널에서 펫 선택 버튼
	// unarmBounds: 커스터마이징 패널에서 장비 벗기 버튼
	Rectangle selcharBounds, selarmBounds, selpetBounds, selbtnBounds, unarmBounds;
	// upstatBounds: 스테이터스 업버튼
	// tabBounds: 탭버튼
	// coinBounds: 코인버튼
	Rectangle[] pluscoinBounds, charstatBounds, upstatBounds, tabBounds, coinBounds, storeitemBounds, selectitemBounds;
	// friendrankBounds: 친구랭크
	// totalrankBounds: 전체랭크
	// rankpanelBounds: 랭크패널
	Rectangle friendrankBounds, totalrankBounds, rankpanelBounds;
	// stageBounds: 스테이지 버튼
	// scoreBounds: 점수패널
	Rectangle[] stageBounds, scoreBounds;
	// recvallmsgBounds: 일괄수령버튼
	Rectangle closefrlistBounds, recvallmsgBounds;
	// soundBounds: 사운드 버튼
	// invitefrBounds: 친구초대버튼
	// giftbtnBounds: 선물버튼
	// runbtnBounds: 달리기버튼
	Rectangle imsibounds, soundBounds, buyBounds, invitefrBounds, msgbtnBounds, giftbtnBounds, helpBounds, runbtnBounds,
			closebuyBounds, closebuddyBounds, closecubeboxBounds, eventcloseBounds;
	// stageselectBounds: 스테이지선택 버튼
	// stagecloseBounds: 스테이지선택 닫기 버튼
	// selectleftBounds: 왼쪽버튼
	// selectrightBounds: 오른쪽버튼
	Rectangle buddybtnBounds, closeBounds, stageselectBounds, stagecloseBounds, selectleftBounds, selectrightBounds,
			storeleftBounds;
	Rectangle storepanelBounds, storerightBounds, imsistoreitembounds;
	/**
	 * Map buttons on the stage map. Button i unlocks when Settings.gamelevel reaches
	 * Settings.mstagemaplevel[i-1]; button 0 has no level check.
	 */
	Rectangle[] ptBounds;
	Rectangle optioncloseBounds, effectoptionBounds, bgoptionBounds, autooptionBounds, agreeoptionBounds, pushoptionBounds,
			rmaccountBounds, logoutBounds, cubeboxbtnBounds, cuberesultBounds, popupcloseBounds, popupcancelBounds,
			popupconfirmBounds;

	/**
	 * getgifttime counts down the 3 s box opening. giftopenstate is 0 closed, 1 opening or 2
	 * opened. effecttime drives the firework frames, and givegifttype chooses between the buddy
	 * box (0) and the cube box (1).
	 */
	float getgifttime = 0;
	int giftopenstate = 0;
	float effecttime = 0;
	int givegifttype = 0;
	int curgiftframe = 0;
	int effect1frame = 0;
	int effect2frame = 0;
	/**
	 * Scratch vector reused for every touch conversion, to avoid an allocation per event.
	 */
	Vector2 touchPoint;
	int cointabstate = 0;
	FPSCounter fpsCounter;

	/**
	 * Source x and y on the store texture for each item icon of the open tab. Settexturexy sets
	 * them, and present cuts clipped icon regions from them. Every path into the store in this
	 * class calls SetStorestate first, so the values set in the constructor are replaced before
	 * the store is drawn.
	 */
	float[] mshoesbtnx = new float[15];
	float[] mshoesbtny = new float[15];
	/**
	 * Width and height of each of the eight map button images. They size both ptBounds and the
	 * pressed-button sprites.
	 */
	float[] mapbtnwidth = new float[8], mapbtnheight = new float[8];

	/**
	 * ONEITEMWIDTH equals the 120 px item step that the store scroll code writes as a literal.
	 * ONEFRAMETIME matches the 0.033 that present subtracts from m_UpdateUnitTime.
	 */
	public static final float ONEITEMWIDTH = 120;
	public static final float ONEFRAMETIME = 0.033f;
	private static final String TAG = "MainMenu";
	NetThread mmThread = null;
	float m_UpdateUnitTime = 0;

	/**
	 * Shared app object. present polls it for work coming from outside (level up, messages, rank
	 * refresh and so on) and clears each flag once handled.
	 */
	MonbusApp mYapp;
	/**
	 * Main-thread handler. Every server or platform request from this screen is a Message to it,
	 * told apart by what and args whose meaning lives in the handler.
	 */
	Handler mmHandler;

	/**
	 * Builds every touch rectangle and every flag array, but no texture: those come from resume.
	 * glGame.screenx and screeny must already be set, because several rectangles and the field
	 * initializers are derived from them.
	 */
	public MainMenuScreen(Game game,Handler mainHandler) {
		super(game);
		
		// The app object is fetched before anything else because the end of the constructor and
		// every later method rely on it.
		mYapp = game.getMainApp();

		
		mmHandler = mainHandler;

		
		// Five picture slots, one per visible row, start with no texture and no assigned user.
		tr_picflag = new boolean[5];
		tr_pic = new Texture[5];
		mbreload = new boolean[5];
		for( int i = 0; i < 5; i++ )
		{
			tr_pic[i] = null;
			tr_picflag[i] = false;
			mstruserid[i] = "";
		}
		
		// Placeholder icon positions. SetStorestate replaces them before the store draws.
		mshoesbtnx[0] = 600;
		mshoesbtnx[1] = 690;
		mshoesbtnx[2] = 780;
		mshoesbtnx[3] = 870;
		mshoesbtnx[4] = 690;
		mshoesbtny[0] = 388;
		mshoesbtny[1] = 388;
		mshoesbtny[2] = 388;
		mshoesbtny[3] = 388;
		mshoesbtny[4] = 264;

		// The map button sizes are set before ptBounds, which derives each button's bottom edge
		// from them.
		mapbtnwidth[0] = 148;
		mapbtnheight[0] = 150;
		mapbtnwidth[1] = 124;
		mapbtnheight[1] = 150;
		mapbtnwidth[2] = 158;
		mapbtnheight[2] = 136;
		mapbtnwidth[3] = 166;
		mapbtnheight[3] = 148;
		mapbtnwidth[4] = 162;
		mapbtnheight[4] = 132;
		mapbtnwidth[5] = 132;
		mapbtnheight[5] = 148;
		mapbtnwidth[6] = 124;
		mapbtnheight[6] = 150;
		mapbtnwidth[7] = 144;
		mapbtnheight[7] = 150;
				

		// Character textures (five), arm animations (five) and pet animations (two) are allocated
		// here, and resume fills them.
		tr_charlobbywait = new Texture[5];
		hunterlobbywait = new Animation [5];
		aniwaitpet = new Animation [2];

		shoesbtn = new TextureRegion[5];
		
		coinbtn = new TextureRegion[5];
		
		// The array sizes are 6, 12 and 6, which is at least the item counts of tabs 3, 4 and 5
		// set in mcuritemcnt below (4, 12 and 2).
		shopitem1icon = new TextureRegion[6];
		shopitem2icon = new TextureRegion[12];
		shopitem3icon = new TextureRegion[6];
		
		helliodbtn = new TextureRegion[5];
		
		buytxt = new TextureRegion[12];
		
		// Ten ownership flags. CheckOwnItem writes only the first six (character tab) or the first
		// five (pet tab).
		bownitem = new boolean[10];
		for( int i = 0; i < 10; i++ )
		{
			bownitem[i] = false;
		}

		
		// One press flag per stat plus button, each starting unpressed.
		pushplusbtn = new int[5];
		for( int i = 0; i < 5; i++ )
		{
			pushplusbtn[i] = 0;
		}
		pushshopitembtn = new int[6];
		for( int i = 0; i < 6; i++ )
		{
			pushshopitembtn[i] = 0;
		}
		
		pushcharstatplusbtn = new int[2];
		for( int i = 0; i < 2; i++ )
		{
			pushcharstatplusbtn[i] = 0;
		}
		
		pushpluscoinbtn = new int[3];
		for( int i = 0; i < 3; i++ )
		{
			pushpluscoinbtn[i] = 0;
		}

		pushcoinbtn = new int[5];
		for( int i = 0; i < 5; i++ )
		{
			pushcoinbtn[i] = 0;
		}

		pushptbtn = new int[8];
		for( int i = 0; i < 8; i++ )
		{
			pushptbtn[i] = 0;
		}

		// The scroll range span; for example, screeny 800 gives 376 - 152 = 224.
		scrolllength = scrollhigh - scrolllow;
		
		msgItem =  new ArrayList<MsgInfo>();
		
		
		// The camera covers the logical screen plus camfactory extra height, and present recenters
		// it every frame.
		guiCam = new Camera2D(glGraphics, glGame.screenx, glGame.screeny+glGame.camfactory);
		// Sprite batch sized for up to 1000 sprites between beginBatch and endBatch.
		batcher = new SpriteBatcher(glGraphics, 1000);


		// For example, the start button covers x 540..760 and y 12..92.
		playBounds = new Rectangle(540,  12, 220, 80);

		statBounds = new Rectangle(620,  200, 80, 44);
		changeBounds = new Rectangle(712,  200, 80, 44);
		shopBounds = new Rectangle(626,  110, 160, 90);

		exbtnBounds = new Rectangle(350,  330, 50, 48);
		
		selcharBounds = new Rectangle(55,  244, 94, 62);
		selarmBounds = new Rectangle(166,  244, 94, 62);
		selpetBounds = new Rectangle(276,  244, 94, 62);
		selbtnBounds = new Rectangle(270,  50, 118, 54);
		unarmBounds = new Rectangle(50,  50, 118, 54);

		// Three plus buttons on the top bar. Releasing button j opens store tab j.
		pluscoinBounds = new Rectangle[3];
		pluscoinBounds[0] = new Rectangle(168,  444, 24, 24);
		pluscoinBounds[1] = new Rectangle(370,  444, 24, 24);
		pluscoinBounds[2] = new Rectangle(506,  444, 24, 24);
		
		charstatBounds = new Rectangle[2];
		charstatBounds[0] = new Rectangle(303,  44, 24, 24);
		charstatBounds[1] = new Rectangle(360,  44, 24, 24);

		friendrankBounds = new Rectangle(49,  353, 106, 30);
		totalrankBounds = new Rectangle(159,  353, 106, 30);
		
		// Five basic stat plus buttons, 52 px apart from y 280 down to y 72, in the same order as
		// Settings.statlevel.
		upstatBounds = new Rectangle[5];
		upstatBounds[0] = new Rectangle(226,  280, 24, 24);
		upstatBounds[1] = new Rectangle(226,  228, 24, 24);
		upstatBounds[2] = new Rectangle(226,  176, 24, 24);
		upstatBounds[3] = new Rectangle(226,  124, 24, 24);
		upstatBounds[4] = new Rectangle(226,  72, 24, 24);
		
		// Six store tabs. The tab index becomes mcurstorestate through SetStorestate.
		tabBounds = new Rectangle[6];
		tabBounds[0] = new Rectangle(144,  275, 68, 36);
		tabBounds[1] = new Rectangle(234,  275, 100, 36);
		tabBounds[2] = new Rectangle(344,  275, 68, 36);
		tabBounds[3] = new Rectangle(428,  275, 84, 36);
		tabBounds[4] = new Rectangle(522,  275, 68, 36);
		tabBounds[5] = new Rectangle(594,  275, 68, 36);
		
		rankpanelBounds = new Rectangle(50,  50, 354, 300);

		// Items per store tab. For example, tab 4 has 12 items, so its scroll can advance until
		// item 7 is in slot 0.
		mcuritemcnt = new int[6];
		mcuritemcnt[0] = 5;
		mcuritemcnt[1] = 5;
		mcuritemcnt[2] = 5;
		mcuritemcnt[3] = 4;
		mcuritemcnt[4] = 12;
		mcuritemcnt[5] = 2;
		int x = 280;
		// Stage picker grid of two rows of four, 70 px apart. stageBounds[j] selects stage j+1.
		stageBounds = new Rectangle[8];
		for( int i = 0; i < 4; i++ )
		{
			stageBounds[i] = new Rectangle(x + i * 70,  220, 44, 40);
		}
		for( int i = 0; i < 4; i++ )
		{
			stageBounds[i + 4] = new Rectangle(x + i * 70,  150, 44, 40);
		}

		closefrlistBounds = new Rectangle(360,340,40,40);
		recvallmsgBounds = new Rectangle(260,350,76,28);
		// Five row slots of 60 px height placed 62 px apart, at y 260, 198, 136, 74 and 12. Rows
		// are drawn and hit-tested at these positions plus firsty.
		scoreBounds = new Rectangle[5];
		
		x = 50;
		int y = 260;
		for( int i = 0; i < 5; i++ )
		{
			scoreBounds[i] = new Rectangle( x, y - i * 62, 354, 60 );
		}

		// Scratch rectangle. update moves its corner to each row's scrolled position before
		// testing a tap.
		imsibounds = new Rectangle(x,y,354,60);

		soundBounds = new Rectangle(0,  400, 124, 74);
		buyBounds = new Rectangle(706,  140, 76, 76);
		invitefrBounds = new Rectangle(14,  200, 38, 146);
		msgbtnBounds = new Rectangle(14,  60, 36, 120);
		
		giftbtnBounds = new Rectangle(310,  14, 42, 52);
		// These two depend on screen size, so they follow the right edge on wider screens.
		helpBounds = new Rectangle(glGame.screenx-70,  42, 64, 60);
		runbtnBounds = new Rectangle(glGame.screenx-180,  glGame.screeny / 2 - 178, 128, 106);
		
		// Coin buttons 110 px apart, placed 268 px below the top of the screen.
		coinBounds = new Rectangle[5];
		coinBounds[0] = new Rectangle(135,  glGame.screeny-268, 90, 124);
		coinBounds[1] = new Rectangle(245,  glGame.screeny-268, 90, 124);
		coinBounds[2] = new Rectangle(355,  glGame.screeny-268, 90, 124);
		coinBounds[3] = new Rectangle(465,  glGame.screeny-268, 90, 124);
		coinBounds[4] = new Rectangle(575,  glGame.screeny-268, 90, 124);
		
		closebuyBounds = new Rectangle(694,  348, 40, 40); 
		closebuddyBounds = new Rectangle(640,  350, 50, 50); 
		closecubeboxBounds = new Rectangle(540,  316, 50, 50); 
		eventcloseBounds = new Rectangle(546,  384, 50, 50); 
		buddybtnBounds = new Rectangle(466,  120, 154, 72); 
		// Top-right close button of the stage map.
		closeBounds = new Rectangle(glGame.screenx-88,  glGame.screeny-80, 52, 48); 
				
		
		stageselectBounds = new Rectangle(glGame.screenx-114,  94, 52, 48); 
		stagecloseBounds = new Rectangle(glGame.screenx-264,  glGame.screeny / 2 + 94, 52, 48); 
		
		// Each map button is given by its top edge minus its height; for example, ptBounds[0] has
		// its bottom at 191 - 150 = 41.
		ptBounds = new Rectangle[8];
		ptBounds[0] = new Rectangle(464, 191 - mapbtnheight[0], mapbtnwidth[0], mapbtnheight[0]);
		ptBounds[1] = new Rectangle(597, 315 - mapbtnheight[1], mapbtnwidth[1], mapbtnheight[1]);
		ptBounds[2] = new Rectangle(581, 440 - mapbtnheight[2], mapbtnwidth[2], mapbtnheight[2]);
		ptBounds[3] = new Rectangle(313, 432 - mapbtnheight[3], mapbtnwidth[3], mapbtnheight[3]);
		ptBounds[4] = new Rectangle(52, 434 - mapbtnheight[4], mapbtnwidth[4], mapbtnheight[4]);
		ptBounds[5] = new Rectangle(181, 346 - mapbtnheight[5], mapbtnwidth[5], mapbtnheight[5]);
		ptBounds[6] = new Rectangle(64, 212 - mapbtnheight[6], mapbtnwidth[6], mapbtnheight[6]);
		ptBounds[7] = new Rectangle(279, 192 - mapbtnheight[7], mapbtnwidth[7], mapbtnheight[7]);

		firstflag = 0;
		
		int selecty = glGame.screeny/2 - 40;
		y = 114;
		selectitemBounds = new Rectangle[3];
		// Three inventory slots 98 px apart. Slot j of page p is inventory index p*3+j.
		selectitemBounds[0] = new Rectangle(72,  y, 84, 120); 
		selectitemBounds[1] = new Rectangle(170,  y, 84, 120); 
		selectitemBounds[2] = new Rectangle(268,  y, 84, 120); 

		selectleftBounds = new Rectangle(36,  124, 32, 58); 
		selectrightBounds = new Rectangle(356,  124, 32, 58); 
		
		
		storepanelBounds = new Rectangle(110,  80, 590, 180); 
		
		// Six store slots 120 px apart, at x 106, 226, 346, 466, 586 and 706. The drawing clips
		// them at the panel's right edge (x 700).
		storeitemBounds = new Rectangle[6];
		x = 106;
		y = 80;
		int xi = 0;
		for( int i = 0; i < 6; i++ )
		{
			storeitemBounds[i] = new Rectangle(x + xi * (108 + 12),  y, 108, 166); 
			xi++;
		}
		
		// Scratch rectangle that the store hit test shifts by mstorefirstx.
		imsistoreitembounds = new Rectangle(x,  y, 108, 166); 
		
		
		// The store arrows are placed relative to the horizontal screen center.
		storeleftBounds = new Rectangle(glGame.screenx / 2 + 90, 130,50,36); 
		storerightBounds = new Rectangle(glGame.screenx / 2 + 260, 130, 50, 36); 

		optioncloseBounds = new Rectangle(394,  307, 52, 48); 
		effectoptionBounds = new Rectangle(276,  304, 66, 24); 
		bgoptionBounds = new Rectangle(276,  267, 66, 24); 
		autooptionBounds = new Rectangle(276,  230, 66, 24); 
		agreeoptionBounds = new Rectangle(276,  193, 64, 26); 
		pushoptionBounds = new Rectangle(276,  156, 66, 24); 
		rmaccountBounds = new Rectangle(116,  40, 60, 24); 
		logoutBounds = new Rectangle(102,  100, 220, 38); 
		
		cubeboxbtnBounds = new Rectangle(416,  8, 84, 98); 
		// Popup buttons around the screen center: cancel to the left, confirm to the right, and
		// the single close button in the middle for alerts that only need one.
		cuberesultBounds = new Rectangle(glGame.screenx / 2 - 70,  glGame.screeny / 2 - 90, 140, 148); 

		popupcloseBounds = new Rectangle(glGame.screenx / 2 - 70,  glGame.screeny / 2 - 84, 114, 54); 
		popupcancelBounds = new Rectangle(glGame.screenx / 2 - 132,  glGame.screeny / 2 - 84, 114, 54); 
		popupconfirmBounds = new Rectangle(glGame.screenx / 2 + 6,  glGame.screeny / 2 - 84, 114, 54); 
		

		touchPoint = new Vector2();
		
		// update ignores all touches while the app reports loading, so the flag starts cleared.
		mYapp.setloading(false);
		
		mmThread = game.getMainApp().getNetThread();
		
		game.getMainApp().SetRunState(1);
		
		disablecolor = game.getMainApp().getResources().getColor(R.color.grey);
		
		// Clears touch events still queued, so taps meant for the previous screen are not replayed
		// here.
		game.getInput().getTouchEvents().clear();
		
		// Without the tutorial flag, opens alert 5. Its confirm in PushAlertConfirm switches to
		// the tutorial screen.
		if( Settings.mtutflag == false )
			this.MakeAlertText(5, 0, 0,"");
		
		fpsCounter = new FPSCounter();
		
	}
	
	/**
	 * The only way the code in this class switches store tabs. It also moves the icon source
	 * positions, which present needs to cut the right icons.
	 */
	public void SetStorestate( int astate )
	{
		mcurstorestate = astate;
		Settexturexy(mcurstorestate);
	}
	
	/**
	 * Sets, for the given tab, the texture corner of each item icon. These must match the regions
	 * resume builds, since present rebuilds regions from them while clipping. Tabs 0, 1 and 2 use
	 * the rows at y 0, 170 and 340 with 112 px steps. Tab 4 places nine icons at y 640 with 110 px
	 * steps, then three at y 170 from x 560.
	 */
	public void Settexturexy( int astate )
	{
		if( astate == 0 )
		{
			mshoesbtnx[0] = 0;
			mshoesbtnx[1] = 112;
			mshoesbtnx[2] = 112 * 2;
			mshoesbtnx[3] = 112 * 3;
			mshoesbtnx[4] = 112 * 4;
			mshoesbtny[0] = 0;
			mshoesbtny[1] = 0;
			mshoesbtny[2] = 0;
			mshoesbtny[3] = 0;
			mshoesbtny[4] = 0;
		} else if( astate == 1 ) {
			mshoesbtnx[0] = 0;
			mshoesbtnx[1] = 112;
			mshoesbtnx[2] = 112 * 2;
			mshoesbtnx[3] = 112 * 3;
			mshoesbtnx[4] = 112 * 4;
			mshoesbtny[0] = 125 + 45;
			mshoesbtny[1] = 125 + 45;
			mshoesbtny[2] = 125 + 45;
			mshoesbtny[3] = 125 + 45;
			mshoesbtny[4] = 125 + 45;
		} else if( astate == 2 ) {
			mshoesbtnx[0] = 0;
			mshoesbtnx[1] = 112;
			mshoesbtnx[2] = 112 * 2;
			mshoesbtnx[3] = 112 * 3;
			mshoesbtnx[4] = 112 * 4;
			mshoesbtny[0] = 170 + 170;
			mshoesbtny[1] = 170 + 170;
			mshoesbtny[2] = 170 + 170;
			mshoesbtny[3] = 170 + 170;
			mshoesbtny[4] = 170 + 170;
		} else if( astate == 3 ) {
			// Tab 3 icons start at x 560 (112*5), the same place resume uses for shopitem1icon.
			mshoesbtnx[0] = 112 * 5;
			mshoesbtnx[1] = 112 * 6;
			mshoesbtnx[2] = 112 * 7;
			mshoesbtnx[3] = 112 * 8;
			mshoesbtnx[4] = 690;
			mshoesbtny[0] = 0;
			mshoesbtny[1] = 0;
			mshoesbtny[2] = 0;
			mshoesbtny[3] = 0;
			mshoesbtny[4] = 0;
		} else if( astate == 4 ) {
			mshoesbtnx[0] = 0;
			mshoesbtnx[1] = 110;
			mshoesbtnx[2] = 110 * 2;
			mshoesbtnx[3] = 110 * 3;
			mshoesbtnx[4] = 110 * 4;
			mshoesbtnx[5] = 110 * 5;
			mshoesbtnx[6] = 110 * 6;
			mshoesbtnx[7] = 110 * 7;
			mshoesbtnx[8] = 110 * 8;
			mshoesbtnx[9] = 560;
			mshoesbtnx[10] = 670;
			mshoesbtnx[11] = 780;
			mshoesbtny[0] = 640;
			mshoesbtny[1] = 640;
			mshoesbtny[2] = 640;
			mshoesbtny[3] = 640;
			mshoesbtny[4] = 640;
			mshoesbtny[5] = 640;
			mshoesbtny[6] = 640;
			mshoesbtny[7] = 640;
			mshoesbtny[8] = 640;
			mshoesbtny[9] = 170;
			mshoesbtny[10] = 170;
			mshoesbtny[11] = 170;
		} else if( astate == 5 ) {
			mshoesbtnx[0] = 112 * 5;
			mshoesbtnx[1] = 112 * 6;
			mshoesbtnx[2] = 780;
			mshoesbtnx[3] = 870;
			mshoesbtnx[4] = 690;
			mshoesbtny[0] = 340;
			mshoesbtny[1] = 340;
			mshoesbtny[2] = 340;
			mshoesbtny[3] = 340;
			mshoesbtny[4] = 340;
		}
	}
	
	/**
	 * Plays the click only when sound effects are on, so every button handler can call it without
	 * checking.
	 */
	public void clickbuttonsound()
	{
		if( Settings.soundeffect == true )
		{
			Assets.playSound(Assets.clickSound);
		}
	}
	
	/**
	 * Counts app messages with a non-zero heart value, the same filter updateMessage uses, so the
	 * badge agrees with the list without rebuilding msgItem.
	 */
	public void checkmsgcnt()
	{
		curmsglistcnt = 0;
		for( int i = 0; i < mYapp.msgItem.size(); i++ )
		{
			MsgInfo orim = mYapp.msgItem.get(i);
			int heart = orim.mheart;
			if( heart != 0 )
				curmsglistcnt++;
		}
	}

    /**
     * Rebuilds msgItem from the app's messages and resets the list to its top. Zero-heart messages
     * are passed to the handler by id and left out. Messages with positive hearts get their text
     * rewritten to the heart count. Messages with negative hearts keep their own text. The flag
     * argument is not read.
     */
    public void updateMessage(int flag) {
        int i;
        bsendrequst = false;
        bmorepage = false;

        firstindex = 0;
        curmsglistcnt = 0;
        firsty = 0;
        int addcnt = 0;

        // Clearing the list means every index used after this refers to the rebuilt list only.
        msgItem.clear();

        // Freeing every slot id forces MakeNameText to reassign all visible rows to slots.
        for(i=0;i<5;i++) {
            mstruserid[i] = "";
        }

        for(i=0;i<mYapp.msgItem.size();i++) {
            MsgInfo orim = mYapp.msgItem.get(i);

            int heart = orim.mheart;

            if(heart == 0) {
                // Messages without hearts are handed to the handler instead of being listed
                Message retmsg = new Message();
                retmsg.what = 0x73;
                retmsg.arg1 = 0xF;
                retmsg.obj = orim.mmsgid;
                mmHandler.sendMessage(retmsg);
            } else {
                addcnt++;

                // This writes the formatted text back to the app's own record as well, so it
                // persists across rebuilds.
                if(heart > 0)
                    orim.mMsg = String.format("큐팩  %d개 ", heart);

                // Each row is a new MsgInfo built from the record's fields.
                MsgInfo mi = new MsgInfo(orim.mmsgid, orim.mMsg, orim.mtype, heart, orim.mFromid, orim.mNickname, orim.mPicUrl);

                msgItem.add(mi);
            }
        }

        // After the loop the count equals msgItem.size(), since addcnt counts exactly the rows
        // added.
        curmsglistcnt += addcnt;

        // Slots start marked unloaded, so rows draw the placeholder until createUserPic succeeds.
        for(i=0;i<5;i++)
            mbloading[i] = false;

        // Creates the name and content textures for the five visible rows and gives each row a
        // picture slot.
        MakeNameText(0);

        // Loads pictures for the visible rows that have a picture URL and a slot holding their id.
        for(i=0;i<5;i++) {
            int index = i + firstindex;
            if(index >= 0 && index <= curmsglistcnt - 1) {
                MsgInfo m = msgItem.get(index);

                if(m.mPicUrl.length() > 0) {
                    int j;
                    int existindex = -1;

                    for(j=0;j<5;j++) {
                        if(mstruserid[j].equals(m.mmsgid) == true) {
                            existindex = j;
                            break;
                        }
                    }

                    if(existindex != -1) {
                        createUserPic(existindex, m.mPicUrl);
                    }
                }
            }
        }
    }

    /**
     * Finds the player's own row in the friend ranking and sets its block flag: flag 2 blocks,
     * anything else unblocks. Only the first match changes, and present draws the own-row icon
     * from this flag.
     */
    public void ChangeBlockflag(int flag) {
        for(int i=0;i<mYapp.arItem.size();i++) {
            ScoreInfo m = mYapp.arItem.get(i);
            if(mYapp.mmyinfo.userid.equals(m.mId)) {
                if(flag == 2)	{
                    m.mblockflag = true;
                } else {
                    m.mblockflag = false;
                }
                return;
            }
        }
    }

    /**
     * Updates the row of the user the app last sent to (getsentuserid) after a send: flag 1 looks
     * in the friend ranking, flag 2 in the invite list. Update and present compare mlastsenttime
     * with the MonbusApp limits, so these writes decide which button image the row shows and
     * whether tapping it opens an alert.
     */
    public void ChangeUserflag(int flag) {
        int i;
        if(flag == 1) {
            for(i=0;i<mYapp.arItem.size();i++) {
                ScoreInfo m = mYapp.arItem.get(i);
                if(mYapp.getsentuserid().equals(m.mId)) {
                    m.mlastsenttime = 10799;
                    return;
                }
            }
        } else if(flag == 2) {
            for(i=0;i<mYapp.noscorearItem.size();i++) {
                ScoreInfo m = mYapp.noscorearItem.get(i);
                if(mYapp.getsentuserid().equals(m.mId)) {
                    m.mblockflag = true;
                    m.mlastsenttime = 2678399;
                    return;
                }
            }
        }
    }

    /**
     * Removes accepted messages from the list. With accept flag 1 only the message whose id
     * matches getsentuserid goes. Otherwise every message with positive hearts goes, walking
     * backwards so each removal leaves the indexes not yet visited in place. curmsglistcnt drops
     * with each removal.
     */
    public void ChangeMsgState() {
        int curcnt = curmsglistcnt;
        if(mYapp.getacceptflag() == 1) {
            for(int i=0;i<curcnt;i++) {
                MsgInfo m = msgItem.get(i);

                if(mYapp.getsentuserid().equals(m.mmsgid)) {
                    msgItem.remove(i);
                    curmsglistcnt--;
                    return;
                }
            }
        } else {
            for(int i=curcnt-1;i>=0;i--) {
                MsgInfo m = msgItem.get(i);
                if(m.mheart > 0) {
                    msgItem.remove(i);
                    curmsglistcnt--;
                }
            }
        }
    }

    /**
     * Sets curlistcnt from the list that ranktype and friendtype select, scrolls back to the top,
     * and reassigns and reloads the row pictures. The invite list (friendtype 1) uses
     * noscorearItem whatever ranktype is. The flag argument is not read.
     */
    public void updateRank(int flag) {
        int i;

        bsendrequst = false;
        bmorepage = false;

        firstindex = 0;
        curlistcnt = 0;
        firsty = 0;
        for(i=0;i<5;i++) {
            mstruserid[i] = "";
        }

        long l = System.currentTimeMillis() / 1000;

        // The row count must come from the same list that MakeNameText, present and the tap
        // handler read, or their index checks would not guard get().
        if(ranktype == 0) {
            if(friendtype == 0)
                curlistcnt = mYapp.arItem.size();
            else
                curlistcnt = mYapp.noscorearItem.size();
        } else {
            if(friendtype == 0)
                curlistcnt = mYapp.totalarItem.size();
            else
                curlistcnt = mYapp.noscorearItem.size();
        }

        for(i=0;i<5;i++)
            mbloading[i] = false;

        // MakeNameText runs after curlistcnt is set, because it skips indexes at or past that
        // count.
        MakeNameText(0);

        for(i=0;i<5;i++) {
            int index = i + firstindex;
            if(index >= 0 && index <= curlistcnt - 1) {
                ScoreInfo m;

                if(ranktype == 0) {
                    if(friendtype == 0)
                        m = mYapp.arItem.get(index);
                    else
                        m = mYapp.noscorearItem.get(index);
                } else {
                    if(friendtype == 0)
                        m = mYapp.totalarItem.get(index);
                    else
                        m = mYapp.noscorearItem.get(index);
                }

                // Rows without a URL get no load, and present draws the placeholder for them.
                if(m.mPicUrl.length() > 0) {
                    int j;
                    int existindex = -1;

                    for(j=0;j<5;j++) {
                        if(mstruserid[j].equals(m.mId) == true) {
                            existindex = j;
                            break;
                        }
                    }

                    if(existindex != -1) {
                        createUserPic(existindex, m.mPicUrl);
                    }
                }
            }
        }

        mbReceiveScore = false;
        bsendrequst = false;
    }

	/**
	 * Runs every frame. The touch events are handled first, then the list or store scroll steps
	 * once, then the buddy and cube popups refresh their hover flags. A return inside the event
	 * loop skips both the remaining events and that scroll step for this frame.
	 */
	@Override
	public void update(float deltaTime) 
	{
		// Key events are fetched and dropped, so only touches drive this screen.
		List touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		int len = touchEvents.size();


		// While the loading overlay is up, touches get no handling at all.
		if(!mYapp.getloading())
		{
			for(int i = 0; i < len; i++) 
			{
				TouchEvent event = (TouchEvent)touchEvents.get(i);
				// TOUCH_DOWN mostly just records which button is under the finger. A few controls
				// act right away: rank tabs, gear tabs, inventory slots, option toggles, stage
				// picker and store tabs.
				if(event.type == TouchEvent.TOUCH_DOWN) 
				{
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);
					// Only the first finger down is handled until it is lifted.
					if(!btouchscreen)
					{	
						btouchscreen=true;
						pttouchx=(int)touchPoint.x;
						pttouchy=(int)touchPoint.y;
						// An open alert blocks every other control; only its buttons respond.
						if(mYapp.getalertstate()>0)
						{
							// these alerts only have a close button
							if(mYapp.getalertstate()==5 ||mYapp.getalertstate()==8||mYapp.getalertstate()==21||
									mYapp.getalertstate()==22||mYapp.getalertstate()==30||
									mYapp.getalertstate()==35||mYapp.getalertstate()==31||mYapp.getalertstate()==32
									||mYapp.getalertstate()==33||mYapp.getalertstate()==34||mYapp.getalertstate()==41)
							{
								// This list of single-button alerts must match the one present
								// uses to draw the close button.
								if(OverlapTester.pointInRectangle(popupcloseBounds,touchPoint))
								{						
									clickbuttonsound();
									pushpopupclosebtn=1;
								}
								
							}
							else
							{
								if(OverlapTester.pointInRectangle(popupcancelBounds,touchPoint))
								{
									clickbuttonsound();
									pushpopupcancelbtn=1;
								}
								else if(OverlapTester.pointInRectangle(popupconfirmBounds,touchPoint))
								{
									clickbuttonsound();	
									pushpopupconfirmbtn=1;
								}
							}
							
						}
						else if(curstate==0)
						{
							if(OverlapTester.pointInRectangle(soundBounds,touchPoint))
							{
								clickbuttonsound();
								pushbtn7=1;
							}
							else if(OverlapTester.pointInRectangle(statBounds,touchPoint))
							{		
								clickbuttonsound();
								pushbtn2=1;
							}
							else if(OverlapTester.pointInRectangle(shopBounds,touchPoint))
							{
								clickbuttonsound();
								pushbtn3=1;
							}
							else if(OverlapTester.pointInRectangle(changeBounds,touchPoint))
							{
								clickbuttonsound();
								pushchangebtn=1;
							}
							else if(OverlapTester.pointInRectangle(playBounds,touchPoint))
							{
								clickbuttonsound();
								pushbtn1=1;
							}
							else
							{
								// The plus buttons are tested in a loop that stops at the first
								// hit. Then the touch goes to the buttons of the current left
								// panel.
								for(int j=0;j<3;j++)
								{
									if(OverlapTester.pointInRectangle(pluscoinBounds[j],touchPoint))
									{
										clickbuttonsound();
										pushpluscoinbtn[j]=1;
										break;
									}								
								}	
								if(framestate==0)
								{
									// Only the ranking view shows the rank tabs, the invite button
									// and the message button.
									if(friendtype==0)
									{
										if(OverlapTester.pointInRectangle(friendrankBounds,touchPoint))
										{
											clickbuttonsound();
											// Switching to the friend ranking only raises the
											// refresh flag; present then calls updateRank.
											// continue skips the remaining tests for this event.
											ranktype=0;
											mYapp.setupdaterankflag(1);
											continue;
										}
										else if(OverlapTester.pointInRectangle(totalrankBounds,touchPoint))
										{
											clickbuttonsound();
											ranktype=1;
											// curlistcnt is zeroed so the list is empty until
											// updateRank runs again. The first tap asks the
											// handler for the total ranking; later taps only raise
											// the refresh flag.
											curlistcnt=0;
											if(bloadtotalscore)
												mYapp.setupdaterankflag(1);
											else
											{
												Message retmsg=new Message();
												retmsg.what=94;
												retmsg.arg1=1;
												mmHandler.sendMessage(retmsg);
												bloadtotalscore=true;												
											}
											continue;
										}
										else if(OverlapTester.pointInRectangle(invitefrBounds,touchPoint))
										{
											clickbuttonsound();
											pushbtn8=1;
											continue;
										}
										else if(OverlapTester.pointInRectangle(msgbtnBounds,touchPoint))
										{
											clickbuttonsound();
											pushmsgbtn=1;
											continue;
										}
									}
									else
									{
										// The invite and message lists have a close button instead
										// of the tabs, and the message list also has a receive-all
										// button.
										if(OverlapTester.pointInRectangle(closefrlistBounds,touchPoint))
										{	
											clickbuttonsound();
											pushclosefrlistbtn=1;
											continue;
										}
										else if(friendtype==2 && OverlapTester.pointInRectangle(recvallmsgBounds,touchPoint))
										{
											clickbuttonsound();
											pushrecvallbtn=1;
											continue;
										}
									}
									// The gift box, the cube box, or a drag start on the rank
									// panel. A touch on the panel only starts a possible drag, and
									// the release decides whether it was a tap.
									if(OverlapTester.pointInRectangle(giftbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushgiftbtn=1;
									}
									else if(OverlapTester.pointInRectangle(cubeboxbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushcubeboxbtn=1;
									}
									else if(OverlapTester.pointInRectangle(rankpanelBounds,touchPoint))
									{									
										// start dragging the rank list
										scoredrag=true;
										scorerealdrag=false;
										// Drag tracking uses the raw screen y, not the world
										// point. Screen y grows downward, which is why
										// TOUCH_DRAGGED negates the delta.
										lastpointy=event.y;
									}
								}
								else if(framestate==1)
								{
									// Stat panel: the exit button, five basic stat plus buttons
									// and two character stat plus buttons.
									if(OverlapTester.pointInRectangle(exbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushexbtn=1;
									}
									else
									{
										for(int j=0;j<5;j++)
										{
											if(OverlapTester.pointInRectangle(upstatBounds[j],touchPoint))
											{
												clickbuttonsound();
												pushplusbtn[j]=1;
												break;
											}								
										}		
										for(int j=0;j<2;j++)
										{
											if(OverlapTester.pointInRectangle(charstatBounds[j],touchPoint))
											{
												clickbuttonsound();
												pushcharstatplusbtn[j]=1;
												break;
											}								
										}	
									}									
								}
								else if(framestate==3)
								{
									// Gear panel. Tab and slot taps take effect immediately;
									// apply, unarm, exit and paging wait for TOUCH_UP.
									if(OverlapTester.pointInRectangle(selcharBounds,touchPoint))
									{
										clickbuttonsound();
										// Entering the character tab highlights the inventory slot
										// holding the current character, or nothing if it is not
										// found.
										if(mcurselectstate!=0)
										{	
											mcurselectstate=0;
											mcurselectpage=0;
											mcurselectindex=-1;
											for(int j=0;j<10;j++)
											{
												if(Settings.mycharinven[j]==Settings.mcurchar)
												{
													mcurselectindex=j;
													break;
												}
											}
										}
									}
									else if(OverlapTester.pointInRectangle(selarmBounds,touchPoint))
									{
										clickbuttonsound();
										// Entering the arm tab highlights the current arm and
										// rebuilds the count labels of page 0.
										if(mcurselectstate!=1)
										{
											mcurselectindex=-1;
											for(int j=0;j<10;j++)
											{
												if(Settings.myiteminven[j]>0)
												{
													if(Settings.myiteminven[j]==Settings.mcurarm)
													{
														mcurselectindex=j;
														break;
													}
												}
											}
											mcurselectstate=1;		
											mcurselectpage=0;
											MakeItemcntText(mcurselectpage);
										}
									}
									else if(OverlapTester.pointInRectangle(selpetBounds,touchPoint))
									{
										clickbuttonsound();
										if(mcurselectstate!=2)
										{										
											mcurselectindex=-1;
											// This loop has no break, so if the current pet
											// appears more than once the last matching slot is
											// highlighted.
											for(int j=0;j<10;j++)
											{
												if(Settings.mypetinven[j]==Settings.mcurpet)
												{
													mcurselectindex=j;
												}
											}					
											mcurselectstate=2;
											mcurselectpage=0;
										}
									}
									else if(OverlapTester.pointInRectangle(exbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushexbtn=1;										
									}
									else if(OverlapTester.pointInRectangle(unarmBounds,touchPoint))
									{
										clickbuttonsound();
										pushunarmbtn=1;
									}
									else if(OverlapTester.pointInRectangle(selbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushapplybtn=1;
									}
									else if(OverlapTester.pointInRectangle(selectleftBounds,touchPoint))
									{
										clickbuttonsound();
										pushleftselectbtn=1;
									}
									else if(OverlapTester.pointInRectangle(selectrightBounds,touchPoint))
									{
										clickbuttonsound();
										pushrightselectbtn=1;
									}	
									else if(mcurselectstate==0)
									{
										// Selecting a slot needs an item in it; for example, page
										// 1 slot 2 selects inventory index 5.
										for(int j=0;j<3;j++)
										{
											if(Settings.mycharinven[mcurselectpage*3+j]>0&&OverlapTester.pointInRectangle(selectitemBounds[j],touchPoint))
											{
												clickbuttonsound();
												mcurselectindex=mcurselectpage*3+j;
												break;
											}
										}
									}
									else if(mcurselectstate==1)
									{
										for(int j=0;j<3;j++)
										{
											if(Settings.myiteminven[mcurselectpage*3+j]>0&&OverlapTester.pointInRectangle(selectitemBounds[j],touchPoint))
											{
												clickbuttonsound();
												mcurselectindex=mcurselectpage*3+j;
												break;
											}
										}
									}
									else if(mcurselectstate==2)
									{
										for(int j=0;j<3;j++)
										{
											if(Settings.mypetinven[mcurselectpage*3+j]>0&&OverlapTester.pointInRectangle(selectitemBounds[j],touchPoint))
											{
												clickbuttonsound();
												mcurselectindex=mcurselectpage*3+j;
												break;
											}
										}
									}
								}
								else if(framestate==4)
								{
									// Options panel. The toggles flip Settings right away, and
									// only the close button saves them to the options file.
									if(OverlapTester.pointInRectangle(optioncloseBounds,touchPoint))
									{
										clickbuttonsound();
										pushoptionclosebtn=1;
										Settings.saveoptions(game.getMainApp().getsavedir()+game.getMainApp().getoptfile());
									}
									else if(OverlapTester.pointInRectangle(bgoptionBounds,touchPoint))
									{
										clickbuttonsound();
										// The music toggle starts or pauses the music at once, in
										// addition to flipping the setting.
										Settings.bgmusic=!Settings.bgmusic;
										if(Settings.bgmusic)
											Assets.music.play();
										else
											Assets.music.pause();
									}
									else if(OverlapTester.pointInRectangle(effectoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.soundeffect=!Settings.soundeffect;
									}
									else if(OverlapTester.pointInRectangle(autooptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.leftbuster=!Settings.leftbuster;
									}
									else if(OverlapTester.pointInRectangle(agreeoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.thirduseroption=!Settings.thirduseroption;
									}
									else if(OverlapTester.pointInRectangle(pushoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.pushoption=!Settings.pushoption;
									}	
									else if(OverlapTester.pointInRectangle(rmaccountBounds,touchPoint))
									{
										clickbuttonsound();
										pushrmaccountbtn=1;
									}
									else if(OverlapTester.pointInRectangle(logoutBounds,touchPoint))
									{
										clickbuttonsound();
										pushlogoutbtn=1;
									}									
								}					
							}	
						}
						else if(curstate==1)
						{
							// Stage map. While the picker is open, its close button and its eight
							// stage buttons take the touch.
							if(bselectstage)
							{
								if(OverlapTester.pointInRectangle(stagecloseBounds,touchPoint))
								{
									clickbuttonsound();
									bselectstage=false;
								}
								else
								{
									for(int j=0;j<8;j++)
									{
										if(OverlapTester.pointInRectangle(stageBounds[j],touchPoint))
										{
											// Picking stage j sets Settings.mcurstage to j+1, and
											// the picker draws that number.
											Settings.mcurstage=j+1;
											break;
										}
									}
								}								
							}
							else
							{	
								if(OverlapTester.pointInRectangle(closeBounds,touchPoint))
								{
									clickbuttonsound();
									pushclosebtn=1;
								}
								else if(OverlapTester.pointInRectangle(stageselectBounds,touchPoint))
								{
									clickbuttonsound();
									pushselectstage=1;
									bselectstage=true;
								}
								else
								{
									for(int j=0;j<8;j++)
									{
										if(OverlapTester.pointInRectangle(ptBounds[j],touchPoint))
										{
											pushptbtn[j]=1;
											clickbuttonsound();
											break;
										}
									}
								}
							}
						}
						else if(curstate==2)
						{
							// store tabs
							for(int j=0;j<6;j++)
							{
								// A tab tap resets the store scroll and recomputes ownership for
								// the character and pet tabs. It then returns from update, so
								// later events and the scroll step wait until the next frame.
								if(OverlapTester.pointInRectangle(tabBounds[j],touchPoint))
								{
									clickbuttonsound();
									SetStorestate(j);									
									mcurstorepage=0;
									mfirstitemindex=0;
									mstorefirstx=0;

									if(j==3||j==5)
									{
										CheckOwnItem();
									}										
									return;
								}
							}
							// A touch on the panel starts a drag and also tests the visible items
							// at their scrolled positions.
							if(OverlapTester.pointInRectangle(storepanelBounds,touchPoint))
							{
								storedrag=true;
								storerealdrag=false;
								laststorex=event.x;
								for(int j=0;j<6;j++)
								{
									
									int curbtnindex=mfirstitemindex+j;									
									// Slots past the tab's item count are empty.
									if(curbtnindex>mcuritemcnt[mcurstorestate]-1)
									{
										break;
									}
									// The scratch rectangle is moved to where the item is drawn;
									// for example, an offset of -50 puts slot 0 at x 56..164.
									imsistoreitembounds.lowerLeft.x=(storeitemBounds[j].lowerLeft.x+mstorefirstx);
									imsistoreitembounds.lowerLeft.y=storeitemBounds[j].lowerLeft.y;								
									if(OverlapTester.pointInRectangle(imsistoreitembounds,touchPoint))
									{
										int curitem=0;
										boolean bexist2=false;
										
										// Tabs 0 to 2 are always selectable. Tabs 3 to 5 need a
										// non-zero catalog id, and tabs 3 and 5 also need the item
										// not to be owned.
										if(mcurstorestate==0)
										{
											curitem=1;
																					
										}else if(mcurstorestate==1)
										{
											curitem=1;
										}
										else if(mcurstorestate==2)
										{
											curitem=1;
										}							
										else if(mcurstorestate==3)
										{
											curitem=Settings.item1id[curbtnindex];
											if(curitem>0)
											{
												// Characters are checked against ten inventory
												// slots, pets against five.
												for(int k=0;k<10;k++)
												{
													if(Settings.mycharinven[k]==curitem)
													{
														bexist2=true;
													}
												}
											}
										}
										else if(mcurstorestate==4)
										{
											curitem=Settings.item2id[curbtnindex];
										}
										else if(mcurstorestate==5)
										{
											curitem=Settings.item3id[curbtnindex];
											if(curitem>0)
											{
												for(int k=0;k<5;k++)
												{
													if(Settings.mypetinven[k]==curitem)
													{
														bexist2=true;
													}
												}
											}
										}
									
										// items already owned cannot be selected
										if(curitem>0&&!bexist2)
										{
											// Only the slot's press flag and the item index are
											// set here; the purchase dialog opens on release if no
											// real drag happened.
											clickbuttonsound();
											mcurstoreselindex=curbtnindex;
											pushshopitembtn[j]=1;
										}
												
										// The return skips the rest of the frame's events after
										// the first item under the finger, whether or not it could
										// be bought.
										return;
									}
								}
							
							}
							else if(OverlapTester.pointInRectangle(closebuyBounds,touchPoint))
							{
								clickbuttonsound();
								pushbuyclosebtn=1;
							}
							
						}
						else if(curstate==3)
						{
							// Buddy gift popup: its close button and its open button.
							if(OverlapTester.pointInRectangle(closebuddyBounds,touchPoint))
							{
								clickbuttonsound();
								pushbuddyclosebtn=1;
							}
							else if(OverlapTester.pointInRectangle(buddybtnBounds,touchPoint))
							{
								clickbuttonsound();
								pushbuddybtn=1;
							}							
						}
						else if(curstate==4)
						{
							// Cube box popup: its close button and its result button.
							if(OverlapTester.pointInRectangle(closecubeboxBounds,touchPoint))
							{
								clickbuttonsound();
								pushcubeboxclosebtn=1;
							}
							else if(OverlapTester.pointInRectangle(cuberesultBounds,touchPoint))
							{
								clickbuttonsound();
								pushcuberesultbtn=1;
							}							
						}
						else if(curstate==5)
						{
							if(OverlapTester.pointInRectangle(eventcloseBounds,touchPoint))
							{
								clickbuttonsound();
								pusheventclosebtn=1;
							}							
						}	
						
					}
				}
				else if(event.type == TouchEvent.TOUCH_UP) 
				{
					// Any lift ends the touch, so the next TOUCH_DOWN is handled again.
					btouchscreen=false;
					if(mYapp.getalertstate()>0)
					{
						// Cancel closes the alert directly. Confirm and the single close button
						// both go through PushAlertConfirm, which decides by alert id. All three
						// flags are cleared afterwards.
						if(pushpopupcancelbtn==1)
						{
							mYapp.setalertstate(0);
						}
						else if(pushpopupconfirmbtn==1)
						{
							PushAlertConfirm();
						}						
						else if(pushpopupclosebtn==1)
						{
							PushAlertConfirm();
						}
						pushpopupclosebtn=0;
						pushpopupcancelbtn=0;
						pushpopupconfirmbtn=0;
					}
					else if(curstate==0)
					{
						// The start button opens the stage map.
						if(pushbtn1==1)
						{
							pushbtn1=0;
							curstate=1;
						}
						else if(pushbtn2==1)
						{
							// Opens the stat panel with a slide from x -300 unless it is already
							// open.
							if(framestate!=1)
							{
								framestate=1;
								movingstate=1;
								m_UpdateUnitTime=0;
								movingframe1=-300;
							}
						
							pushbtn2=0;
						}
						else if(pushbtn3==1)
						{
							// The shop opens on tab 3 with ownership flags ready for the icon
							// dimming.
							pushbtn3=0;
							curstate=2;
							SetStorestate(3);
							CheckOwnItem();
						}
						else if(pushbtn7==1)
						{
							// Opening options builds the player id text and snapshots the
							// agreement setting that the close handler compares against.
							if(framestate!=4)
							{
								MakeMyIdText();
								framestate=4;
								movingstate=1;
								prevthirduseroption=Settings.thirduseroption;
								m_UpdateUnitTime=0;
								movingframe1=-300;
								movingframe2=300;
							}
							
							pushbtn7=0;
						}
						else if(pushchangebtn==1)
						{
							// Opening the gear panel shows the character tab with the current
							// character highlighted. If it is not found, mcurselectindex keeps its
							// old value.
							if(framestate!=3)
							{
								framestate=3;
								movingstate=1;
								m_UpdateUnitTime=0;
								movingframe1=-300;

								mcurselectstate=0;
								mcurselectpage=0;
								for(int j=0;j<10;j++)
								{
									if(Settings.mycharinven[j]==Settings.mcurchar)
									{
										mcurselectindex=j;
										break;
									}
								}
							}							
							pushchangebtn=0;
						}
						else if(pushhelpbtn==1)
						{			
							MakeAlertText(90,0,0,"");
							mYapp.setalertstate(90);
							pushhelpbtn=0;
						}
						else
						{
							// A released plus button opens the store on the matching tab 0 to 2.
							for(int j=0;j<3;j++)
							{
								if(pushpluscoinbtn[j]==1)
								{
									curstate=2;
									SetStorestate(j);
									pushpluscoinbtn[j]=0;				
								}									
							}
							if(framestate==0)
							{
								// Lifting the finger stops the scroll input. After a real drag the
								// release is consumed and the method returns, so no row tap fires.
								scrollspeedy=0;
								if(scoredrag)
								{
									scoredrag=false;
									lastpointy=-1;
									if(scorerealdrag)
									{
										
										scorerealdrag=false;
										return;
									}
								}
								if(friendtype==0)
								{
									// The invite button switches to the invite list. present
									// rebuilds it because the refresh flag is raised.
									if(pushbtn8==1)
									{
										pushbtn8=0;
										friendtype=1;
										mYapp.setupdaterankflag(1);
										continue;
									}
									else if(pushmsgbtn==1)
									{
										// The message button asks the handler for messages,
										// switches to the message list and raises the message
										// flag, so present calls updateMessage.
										Message retmsg=new Message();
										retmsg.what=107;
										retmsg.arg1=1;
										mmHandler.sendMessage(retmsg);
										pushmsgbtn=0;
										friendtype=2;
										mYapp.setupdatemsgflag(true);
										continue;
									}
								}
								else
								{
									// Closing either list returns to the ranking and refreshes it.
									if(pushclosefrlistbtn==1)
									{
										pushclosefrlistbtn=0;
										friendtype=0;
										mYapp.setupdaterankflag(1);
										continue;
									}
									else if(friendtype==2)
									{	
										if(pushrecvallbtn==1)									
										{
											pushrecvallbtn=0;																				
											// Receive-all only asks for confirmation; alert 53's
											// confirm sends the request.
											MakeAlertText(53,0,0,"");
										}																
									}
								}

								// The gift button opens the buddy popup (type 0) and the cube
								// button opens the cube popup (type 1), both with the box closed.
								if(pushgiftbtn==1)
								{								
									pushgiftbtn=0;
									giftopenstate=0;
									curstate=3;
									givegifttype=0;
								}
								else if(pushcubeboxbtn==1)
								{									
									pushcubeboxbtn=0;
									giftopenstate=0;
									givegifttype=1;
									curstate=4;
								}
								else
								{
									// a tap on a row of the list
									int ilistcnt=0;
									// The ranking and invite lists use curlistcnt, the message
									// list curmsglistcnt, the same counts the drawing uses.
									if(friendtype==0||friendtype==1)
										ilistcnt=curlistcnt;
									else
										ilistcnt=curmsglistcnt;									
									for(int j=0;j<5;j++)
									{
										// Each row is tested where it is drawn, shifted up by
										// firsty, and only rows holding an item count.
										imsibounds.lowerLeft.x=scoreBounds[j].lowerLeft.x;
										imsibounds.lowerLeft.y=scoreBounds[j].lowerLeft.y+firsty;
										int index=j+firstindex;
										if(index>=0&&index<=ilistcnt-1)
										{
											if(OverlapTester.pointInRectangle(imsibounds,touchPoint))
											{
												clickbuttonsound();
												if(friendtype==0)
												{
													// The own row opens the block or unblock alert 60,
													// with arg2 = 1 when it is blocked. Other rows open
													// the gift alert 50 only when not blocked and
													// mlastsenttime has reached MonbusApp.TIMELIMIT.
													ScoreInfo m=ranktype==0?mYapp.arItem.get(firstindex+j):mYapp.totalarItem.get(firstindex+j);
													if(m.mbmyscore)
													{
														int blockflag=0;
														if(m.mblockflag)
														{
															blockflag=1;
														}
														MakeAlertText(60,0,blockflag,m.mName);	
													}
													else
													{
														if(!m.mblockflag&&m.mlastsenttime>=MonbusApp.TIMELIMIT)
														{						
															mcurselfriendid=m.mId;
															MakeAlertText(50,0,0,m.mName);															
														}
													}
												}
												else if(friendtype==1)
												{
													// An invite row opens alert 51 under the same kind
													// of check against MonbusApp.INVITETIMELIMIT.
													ScoreInfo m=mYapp.noscorearItem.get(firstindex+j);

													if(!m.mblockflag&&m.mlastsenttime>=MonbusApp.INVITETIMELIMIT)
													{							
														mcurselfriendid=m.mId;
														MakeAlertText(51,0,0,m.mName);											
													}
												}
												else
												{
													// A message row opens alert 52 with the sender's
													// nickname, keeping the message id for the accept
													// request.
													MsgInfo m=msgItem.get(firstindex+j);
													mcurselfriendid=m.mmsgid;
													MakeAlertText(52,0,0,m.mNickname);														
												}
												break;
											}
										}
																				
									}
								}
								
							}
							else if(framestate==1)
							{
								// Stat panel release. A plus button under the max level opens
								// alert 3 when coins are short (its confirm opens store tab 0), or
								// alert 7 after storing which stat to raise.
								if(pushexbtn==1)
								{
									framestate=0;
									pushexbtn=0;
								}
								else
								{
									int j=0;
									for(j=0;j<5;j++)
									{
										if(pushplusbtn[j]==1)
										{
											pushplusbtn[j]=0;
											if(Settings.statlevel[j]<Settings.sitemstatmaxlevel[j])
											{										
													if(Settings.statprice[j]>Settings.gamemoney)
													{
														mYapp.setalertstate(3);
														MakeAlertText(3,0,0,"");
													}
													else
													{
														mYapp.setalertstate(7);
														basicupstatindex=j;
														MakeAlertText(7,0,0,"");
													}
											}
											// Returns after the first pressed plus button, even at
											// max level where nothing opens.
											return;
										}
									}
									// Character stats take level and price from the slot of the
									// current character, and the max level from tables indexed by
									// character id minus 1; for example, character id 3 reads
									// index 2.
									int curcharindex=Settings.mcurcharindex;
									{
										for(j=0;j<2;j++)
										{
											if(pushcharstatplusbtn[j]==1)
											{
												pushcharstatplusbtn[j]=0;
												int curstatlevel=0;
												int curstatprice=0;
												int curmaxlevel=0;
												
												if(j==0)
												{
													curstatlevel=Settings.mycharstat1[curcharindex];
													curstatprice=Settings.mycharstat1price[curcharindex];
													curmaxlevel=Settings.scharstat1maxlevel[Settings.mycharinven[curcharindex]-1];
												}
												else
												{
													curstatlevel=Settings.mycharstat2[curcharindex];
													curstatprice=Settings.mycharstat2price[curcharindex];
													curmaxlevel=Settings.scharstat2maxlevel[Settings.mycharinven[curcharindex]-1];
												}
												if(curstatlevel<curmaxlevel)
												{
													if(curstatprice>Settings.gamemoney)
													{
														mYapp.setalertstate(3);
														MakeAlertText(3,0,0,"");
													}
													else
													{
														mYapp.setalertstate(6);
														// charupbtnindex tells alert 6's confirm whether
														// stat 1 or stat 2 goes up.
														charupbtnindex=j;
														MakeAlertText(6,0,0,"");
													}
												}
												
												return;
											}
												
										}
									}
									
								}
							}
							else if(framestate==2)
							{
							
							}
							else if(framestate==3)
							{
								if(pushbtn4==1)
								{						
									mcurselectstate=0;
									mcurselectpage=0;
									mcurselectindex=-1;
									for(int j=0;j<10;j++)
									{
										if(Settings.mycharinven[j]==Settings.mcurchar)
										{
											mcurselectindex=j;
											break;
										}
									}
								}
								else if(pushbtn5==1)
								{									
									mcurselectindex=-1;
									for(int j=0;j<10;j++)
									{
										if(Settings.myiteminven[j]>0)
										{
											if(Settings.myiteminven[j]==Settings.mcurarm)
											{
												mcurselectindex=j;
												break;
											}
										}	
									}											
									mcurselectstate=1;		
									mcurselectpage=0;
								}
								else if(pushbtn6==1)
								{								
									if(Settings.mypetinven[0]>0)
									{										
										mcurselectindex=-1;
										for(int j=0;j<10;j++)
										{
											if(Settings.mypetinven[j]==Settings.mcurpet)
											{
												mcurselectindex=j;								
											}
										}
											
										mcurselectstate=2;
										mcurselectpage=0;						
									}
								}							
								else if(pushunarmbtn==1)
								{
									// Unarm clears only the arm or the pet, never the character,
									// and saves the selection.
									if(mcurselectstate==1)
									{
										mcurselectindex=-1;
										Settings.mcurarm=0;										
										Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
									}
									else if(mcurselectstate==2)
									{
										mcurselectindex=-1;										
										Settings.mcurpet=0;
										Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
									}									
									
								}
								else if(pushapplybtn==1)
								{
									// Apply copies the highlighted slot into the current
									// selection. For the character it also updates mcurcharindex,
									// which the stat code reads. The selection file is saved even
									// when nothing is highlighted.
									if(mcurselectstate==0)
									{
										if(mcurselectindex>-1)
										{
											Settings.mcurchar=Settings.mycharinven[mcurselectindex];
											Settings.mcurcharindex=mcurselectindex;		
										}										
									}
									else if(mcurselectstate==1)
									{
										if(mcurselectindex>-1)
										{
											Settings.mcurarm=Settings.myiteminven[mcurselectindex];
										}
									}
									else if(mcurselectstate==2)
									{
										if(mcurselectindex>-1)
											Settings.mcurpet=Settings.mypetinven[mcurselectindex];
									}	
									Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
								}
								else if(pushexbtn==1)
								{
									framestate=0;
								}								
								else if(pushleftselectbtn==1)
								{
									// Paging back updates the arm count labels for the new page.
									if(mcurselectpage>0)
									{
										mcurselectpage--;
										if(mcurselectstate==1)
										{
											MakeItemcntText(mcurselectpage);
										}
									}
								}
								else if(pushrightselectbtn==1)
								{								
									// Paging forward stops at page 2 (indexes up to 8), and only
									// happens when the next page holds something. The character
									// and pet tabs test the first slot of that page; the arm tab
									// tests any of its three slots.
									if(mcurselectpage<2)
									{
										// only page forward when the next page holds something
										int itemid=0;
										if(mcurselectstate==0)
										{
											itemid=Settings.mycharinven[(mcurselectpage+1)*3];
										}
										else if(mcurselectstate==1)
										{
											
											for(int j=0;j<3;j++)
											{
												itemid=Settings.myiteminven[(mcurselectpage+1)*3+j];
												if(itemid>0)
												{
													break;
												}
											}
										}
										else if(mcurselectstate==2)
										{
											itemid=Settings.mypetinven[(mcurselectpage+1)*3];
										}
										if(itemid>0)
										{
											mcurselectpage++;
											if(mcurselectstate==1)
											{
												MakeItemcntText(mcurselectpage);
											}
										}										
									}
								}	
								
								// Every gear panel flag is cleared after any release, handled or
								// not.
								pushbtn4=0;
								pushbtn5=0;
								pushbtn6=0;
								pushapplybtn=0;
								pushunarmbtn=0;
								pushexbtn=0;
								pushleftselectbtn=0;
								pushrightselectbtn=0;
							}
							else if(framestate==4)
							{
								// Closing options decides whether the server must be told. It
								// checks whether the push setting differs from the profile's
								// pushflag, or the agreement setting differs from the snapshot
								// taken on open. If so it sets pushflag on mmyimsiinfo and sends
								// the update.
								if(pushoptionclosebtn==1)
								{
									framestate=0;
									pushoptionclosebtn=0;							
									boolean bupdate=false;

									if(Settings.pushoption)
									{
										if(mYapp.mmyinfo.pushflag==0)
											bupdate=true;
									}
									else
									{
										if(mYapp.mmyinfo.pushflag==1)
											bupdate=true;
									}
									if(Settings.thirduseroption)
									{
										if(!prevthirduseroption)
											bupdate=true;
									}
									else
									{
										if(prevthirduseroption)
											bupdate=true;
									}																			
									if(bupdate)
									{
										mYapp.mmyimsiinfo=mYapp.mmyinfo;
										if(Settings.pushoption)
											mYapp.mmyimsiinfo.pushflag=1;
										else
											mYapp.mmyimsiinfo.pushflag=0;
										Message retmsg=new Message();
										retmsg.what=114;
										retmsg.arg1=21;
										retmsg.arg2=0;
										mmHandler.sendMessage(retmsg);	
									}
									
								}
								else if(pushrmaccountbtn==1)								
								{
									// Account removal and logout open alerts 90 and 89, and their
									// confirms send the requests.
									pushrmaccountbtn=0;
									MakeAlertText(90,0,0,"");
								}
								else if(pushlogoutbtn==1)								
								{
									pushlogoutbtn=0;
									MakeAlertText(89,0,0,"");
								}														
							}						
						}
					}
					else if(curstate==1)
					{
						// Map release. Unless the close button was pressed, the first pressed map
						// button starts loading its stage. Close returns to the lobby. All map
						// flags are cleared in every case.
						if(pushclosebtn!=1)
						{
							for(int j=0;j<8;j++)
							{
								if(pushptbtn[j]==1)
								{
									startloading(j);		
									break;
								}
							}							
						}
						else
						{
							curstate=0;
						}
						pushrunbtn=0;
						for(int j=0;j<8;j++)
						{
							pushptbtn[j]=0;
						}
						pushclosebtn=0;
					}
					else if(curstate==2)
					{
						// A store release ends the drag. After a real drag all item presses are
						// dropped and the method returns.
						scrollspeedx=0;
						if(storedrag)
						{
							storedrag=false;
							if(storerealdrag)
							{
								for(int j=0;j<6;j++)
								{
									pushshopitembtn[j]=0;
								}
								storerealdrag=false;
								return;
							}
						}
						// A released item opens its purchase dialog. Tabs 0 to 2 first check the
						// balance in CheckCoinstate; tabs 3 to 5 ask to confirm the named item
						// with alert 20.
						if(pushbuyclosebtn!=1)
						{
							for(int j=0;j<6;j++)
							{
								if(pushshopitembtn[j]==1)
								{
									pushshopitembtn[j]=0;
									if(mcurstorestate==0)
									{
										CheckCoinstate(mcurstoreselindex);
									}else if(mcurstorestate==1)
									{
										CheckCoinstate(mcurstoreselindex);
									}
									else if(mcurstorestate==2)
									{
										CheckCoinstate(mcurstoreselindex);
									}											
									else if(mcurstorestate==3)
									{
										MakeAlertText(20,0,0,Settings.item1name[mcurstoreselindex]);
									}
									else if(mcurstorestate==4)
									{
										MakeAlertText(20,0,0,Settings.item2name[mcurstoreselindex]);
									}
									else if(mcurstorestate==5)
									{
										MakeAlertText(20,0,0,Settings.item3name[mcurstoreselindex]);
									}
									
									
									return;
								}
							}	
						}
						else 
						{
							// Leaving the store refreshes the arm counts when the gear panel's arm
							// tab is showing, since a purchase may have changed them.
							curstate=0;
							pushbuyclosebtn=0;
							if(framestate==3&&mcurselectstate==1)
							{
								MakeItemcntText(mcurselectpage);
							}
						}				
					}
					else if(curstate==3)
					{
						if(pushbuddyclosebtn==1)
						{
							curstate=0;
							pushbuddyclosebtn=0;
						}
						else if(pushbuddybtn==1)
						{
							pushbuddybtn=0;
							// Opening the buddy box needs buddy points and a closed box. It starts
							// the 3 s countdown that present turns into a reward.
							if(Settings.buddypoint>0&&giftopenstate==0)
							{
								getgifttime=3;
								giftopenstate=1;
							}
						}
					}
					else if(curstate==4)
					{
						if(pushcubeboxclosebtn==1)
						{
							curstate=0;
							pushcubeboxclosebtn=0;
						}
						else if(pushcuberesultbtn==1)
						{
							pushcuberesultbtn=0;
							// The cube box uses the same countdown, guarded by the cube point
							// count.
							if(Settings.cubepoint>0&&giftopenstate==0)
							{
								getgifttime=3;
								giftopenstate=1;	
							}							
						}							
					}
					else if(curstate==5)
					{
						if(pusheventclosebtn==1)
						{
							curstate=0;
							pusheventclosebtn=0;
						}
					}
				}
				else if(event.type == TouchEvent.TOUCH_DRAGGED) 
				{
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);	
					pttouchx=(int)touchPoint.x;
					pttouchy=(int)touchPoint.y;
					// Each drag event replaces the speeds instead of adding to them, so only the
					// newest delta counts.
					scrollspeedy=0;	
					scrollspeedx=0;	
					if(mYapp.getalertstate()>0)
					{
						// no dragging while an alert is open
					}
					else if(curstate==0)
					{
						// A pressed lobby button stays pressed only while the finger remains
						// inside it; sliding off cancels the press so the release does nothing.
						if(pushbtn7==1)
						{
							pushbtn7=0;
							if(OverlapTester.pointInRectangle(soundBounds,touchPoint))
							{
								pushbtn7=1;
								continue;
							}				
						}
						else if(pushbtn1==1)
						{
							pushbtn1=0;
							if(OverlapTester.pointInRectangle(playBounds,touchPoint))
							{
								pushbtn1=1;
								continue;
							}				
						}
						else if(pushbtn2==1)
						{
							pushbtn2=0;
							if(OverlapTester.pointInRectangle(statBounds,touchPoint))
							{
								pushbtn2=1;
								continue;
							}				
						}
						else if(pushbtn3==1)
						{
							pushbtn3=0;
							if(OverlapTester.pointInRectangle(shopBounds,touchPoint))
							{
								pushbtn3=1;
								continue;
							}				
						}
						else if(pushchangebtn==1)
						{
							pushchangebtn=0;
							if(OverlapTester.pointInRectangle(changeBounds,touchPoint))
							{
								pushchangebtn=1;
								continue;
							}					
						}
					
						// The panel-specific buttons follow the same rule of keeping the press
						// only while inside.
						if(framestate==0)
						{
							if(friendtype==0)
							{
								if(pushbtn8==1)
								{
									pushbtn8=0;	
									if(OverlapTester.pointInRectangle(invitefrBounds,touchPoint))
									{
										pushbtn8=1;
										continue;
									}
								}
								else if(pushmsgbtn==1)
								{
									pushmsgbtn=0;
									if(OverlapTester.pointInRectangle(msgbtnBounds,touchPoint))
									{
										pushmsgbtn=1;
										continue;
									}
								}
							}
							else
							{
								if(pushclosefrlistbtn==1)
								{
									pushclosefrlistbtn=0;
									if(OverlapTester.pointInRectangle(closefrlistBounds,touchPoint))
									{	
										pushclosefrlistbtn=1;
										continue;
									}
								}
							}
							if(pushgiftbtn==1)
							{
								pushgiftbtn=0;
								if(OverlapTester.pointInRectangle(giftbtnBounds,touchPoint))
								{
									pushgiftbtn=1;
								}
							}
							else if(pushcubeboxbtn==1)
							{
								pushcubeboxbtn=0;
								if(OverlapTester.pointInRectangle(cubeboxbtnBounds,touchPoint))
								{
									pushcubeboxbtn=1;
								}
							}
							else if(scoredrag)
							{
								if(lastpointy!=-1)
								{
									// Finger movement in screen pixels becomes list speed. A
									// finger moving up by 10 px gives event.y minus 10, so
									// scrollspeedy becomes 10 and the rows rise.
									int distymove=event.y-lastpointy;
									scrollspeedy=-distymove;	
									// a move of more than 4 pixels counts as a real drag
									if(distymove>4||distymove<-4)
									{
										scorerealdrag=true;
									}
								}
								lastpointy=event.y;
							}
						}	
						else if(framestate==1)
						{
							if(pushexbtn==1)
							{
								pushexbtn=0;
								if(OverlapTester.pointInRectangle(exbtnBounds,touchPoint))
								{		
									pushexbtn=1;
								}
							}
							else
							{
								for(int j=0;j<5;j++)
								{
									if(pushplusbtn[j]==1)
									{
										pushplusbtn[j]=0;
										if(OverlapTester.pointInRectangle(upstatBounds[j],touchPoint))
										{
											pushplusbtn[j]=1;
										}
										break;
									}
								}
								for(int j=0;j<2;j++)
								{
									if(pushcharstatplusbtn[j]==1)
									{
										pushcharstatplusbtn[j]=0;
										if(OverlapTester.pointInRectangle(charstatBounds[j],touchPoint))
										{
											pushcharstatplusbtn[j]=1;
										}
										break;
									}
								}
								
							}	
						}
						else if(framestate==2)
						{
						
						}
						else if(framestate==3)
						{
							 if(pushbtn4==1)
							{
								pushbtn4=0;
								if(OverlapTester.pointInRectangle(selcharBounds,touchPoint))
								{
									pushbtn4=1;
								}
							}
							else if(pushbtn5==1)
							{
								pushbtn5=0;
								if(OverlapTester.pointInRectangle(selarmBounds,touchPoint))
								{
									pushbtn5=1;
								}
							}
							else if(pushbtn6==1)
							{
								pushbtn6=0;
								if(OverlapTester.pointInRectangle(selpetBounds,touchPoint))
								{
									pushbtn6=1;
								}
							}
						}							
					}					
					else if(curstate==1)
					{
						// Only the first pressed map button is checked; sliding off it cancels the
						// press.
						for(int j=0;j<8;j++)
						{
							if(pushptbtn[j]==1)
							{
								pushptbtn[j]=0;
								if(OverlapTester.pointInRectangle(ptBounds[j],touchPoint))
								{
									pushptbtn[j]=1;
								}
								break;
							}
						}
					}
					else if(curstate==2)
					{	
						
						if(storedrag)
						{				
							if(laststorex!=-1)
							{
								// Horizontal store drag. A move to the right gives a positive
								// speed, which raises mstorefirstx and shifts the items right.
								int distxmove=event.x-laststorex;
								scrollspeedx=distxmove;		
								if(distxmove>4||distxmove<-4)
								{
									storerealdrag=true;
								}
							}
							
							laststorex=event.x;			
						}
					}	
					
				}
			}
			// Rank list scroll step, run once per update after the events.
			if(curstate==0)
			{
				if(framestate==0)
				{	
					// scroll the rank list, at most 32 pixels per update
					accspeedy+=scrollspeedy;					
					// A dead zone of 2 px, and at most 32 px per update. For example, accspeedy 50
					// moves 32 now and leaves 18 for the next update.
					if(accspeedy>2)
					{						
						int curspeed=0;
						if(accspeedy>32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=accspeedy;
						}						
						accspeedy-=curspeed;
						firsty+=curspeed;
						if(firsty>64)
						{
							// Crossing 64 px moves the list down one item, as long as items
							// remain. At the last item the offset is held at 64.
							if(firstindex<curlistcnt-1)
							{					
								mbchangeindex=true;
								firstindex++;
								firsty=firsty-64;								
								MakeNameText(0);
								bcreatepic=true;
							}
							else
							{
								firsty=64;
							}
						}
					}
					else if(accspeedy<-2)
					{
						int curspeed=0;
						if(accspeedy<-32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=-accspeedy;
						}
						accspeedy+=curspeed;
						firsty-=curspeed;
						// Dropping below 0 moves back one item; at the first item the offset is
						// held at 0.
						if(firsty<-0)
						{
							if(firstindex>0)
							{
								mbchangeindex=true;
								firstindex--;	
								firsty+=64;
								MakeNameText(0);
								bcreatepic=true;
							}
							else
							{
								firsty=0;
							}
						}
						
					}
					else
					{
						// When the finger is up and the remaining speed is within the dead zone,
						// it is dropped so the list settles.
						if(!scoredrag)
							accspeedy=0;
					}
					// While dragging, the speed is used up each update, so each drag event moves
					// the list once.
					if(scoredrag)
						scrollspeedy=0;
					
					if(mbchangeindex)
					{
						// reload the visible user pictures shortly after the list moved
						mcreatetime+=deltaTime;
						// Pictures are loaded 0.3 s after the top row last changed, so a fast
						// scroll does not load every row it passes. Only slots not yet loaded are
						// refilled, and the message list is skipped here.
						if(mcreatetime>0.3f)
						{
							for(int i=0;i<5;i++)
							{
								int index=i+firstindex;
								if(friendtype!=2&&index>=0&&index<=curlistcnt-1)
								{
									ScoreInfo m=null;
									if(friendtype==0)
									{
										if(ranktype==0)
											m=mYapp.arItem.get(index);
										else
											m=mYapp.totalarItem.get(index);
									}
									else
									{
										m=mYapp.noscorearItem.get(index);
									}	
									if(m.mPicUrl.length()>0)
									{
										int existindex=-1;
										for(int j=0;j<5;j++)
										{
											if(mstruserid[j].equals(m.mId))
											{
												if(!mbloading[j])
												{
													existindex=j;
												}
												break;
											}				
										}	
										if(existindex!=-1)
										{
											createUserPic(existindex,m.mPicUrl);
										}
									}
									
									mcreatetime=0;
									mbchangeindex=false;
								}					
							}

						}						
					}		
				}
				
				
			}
			else if(curstate==2)
			{
				// scroll the store items
				if(storedrag)
				{
					
					// Store scroll step while dragging, with the same dead zone and 32 px cap as
					// the rank list.
					accspeedx+=scrollspeedx;				
					if(accspeedx>2)
					{						
						int curspeed=0;
						if(accspeedx>32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=accspeedx;
						}						
						accspeedx-=curspeed;
						mstorefirstx+=curspeed;
						// Passing 0 with earlier items left steps back one item and subtracts 120
						// to keep the same on-screen position. At the first item the offset may
						// grow to 570.
						if(mfirstitemindex>0)
						{
							if(mstorefirstx>0)
							{
								mfirstitemindex--;
								mstorefirstx-=120;
							}
						}
						else
						{
							if(mstorefirstx>570)
							mstorefirstx=570;
						}							
					}
					else if(accspeedx<-2)
					{
						
						int curspeed=0;
						if(accspeedx<-32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=-accspeedx;
						}						
						accspeedx+=curspeed;
						mstorefirstx-=curspeed;
						// Passing -120 with later items left steps forward one item. At the last
						// item the offset is held at -88.
						if(mfirstitemindex<mcuritemcnt[mcurstorestate]-1)
						{
							if(mstorefirstx<-120)
							{
								mfirstitemindex++;
								mstorefirstx+=120;
							}
						}
						else
						{
							if(mstorefirstx<-88)
							mstorefirstx=-88;
						}	
									
						
					}
					// While dragging, the speed is used up each update so each drag event applies
					// once.
					scrollspeedx=0;
				}			
				else
				{
					// After release, any remaining speed keeps draining in the same steps, giving
					// the list some momentum.
					int curspeed=0;
					if(accspeedx>2)
					{
						if(accspeedx>32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=accspeedx;
						}						
						accspeedx-=curspeed;
						mstorefirstx+=curspeed;
						if(mfirstitemindex>0)
						{
							if(mstorefirstx>0)
							{
								mfirstitemindex--;
								mstorefirstx-=120;
							}	
						}
						else
						{
							if(mstorefirstx>570)
							mstorefirstx=570;
						}
					}
					else if(accspeedx<-2)
					{
						if(accspeedx<-32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=-accspeedx;
						}						
						accspeedx+=curspeed;
						mstorefirstx-=curspeed;
						if(mfirstitemindex<mcuritemcnt[mcurstorestate]-1)
						{
							if(mstorefirstx<-120)
							{
								mfirstitemindex++;
								mstorefirstx+=120;
							
							}	
						}
						else
						{
							if(mstorefirstx<-88)
							mstorefirstx=-88;
						}						
					}
					else	// no more speed: snap the list back into its bounds
					{ 
						// Once the speed is gone, the list snaps back into range. A positive
						// offset at the first item returns to 0. A negative offset with the last
						// items in view resets the offset and shows the final five; for example,
						// with 12 items it lands on index 7.
						if(mstorefirstx>0)
						{
							if(mfirstitemindex==0)
							{
								mstorefirstx=0;
							}
							
						}
						else if(mstorefirstx<0)
						{		
							if(mfirstitemindex+5>=mcuritemcnt[mcurstorestate])										
							{
								mstorefirstx=0;
								if(mcuritemcnt[mcurstorestate]<=5)
								{
									mfirstitemindex=0;
								}
								else
								{
									mfirstitemindex=mcuritemcnt[mcurstorestate]-5;	
								}							
							}
						}
					}
				}
				
			}
			else if(curstate==3)
			{
				// These press flags are recomputed every update from the last converted touch
				// point, so the highlight follows where the finger was last seen.
				pushbuddyclosebtn=0;
				pushbuddybtn=0;
				if(OverlapTester.pointInRectangle(closebuddyBounds,touchPoint))
				{
					pushbuddyclosebtn=1;	
				}
				else if(OverlapTester.pointInRectangle(buddybtnBounds,touchPoint))
				{
					pushbuddybtn=1;	
				}
			}
			else if(curstate==4)
			{
				pushcubeboxclosebtn=0;
				pushcuberesultbtn=0;
				if(OverlapTester.pointInRectangle(closecubeboxBounds,touchPoint))
				{
					pushcubeboxclosebtn=1;	
				}
				else if(OverlapTester.pointInRectangle(cuberesultBounds,touchPoint))
				{
					pushcuberesultbtn=1;	
				}
			}
			else if(curstate==5)
			{
				pusheventclosebtn=0;
				if(OverlapTester.pointInRectangle(eventcloseBounds,touchPoint))
				{
					pusheventclosebtn=1;	
				}
			}
		}
	}

    /**
     * Builds the player id text into text slot 16, which the options panel draws.
     */
    public void MakeMyIdText() {
        String curtext = String.format("%s", mYapp.getMyId());
        Assets.glText[16].MakeTexture(curtext, 12, Color.WHITE);
    }
    /**
     * Builds name textures in text slots 11 to 15 for the five visible rows and gives each row a
     * picture slot. Slots already holding a visible row's id are kept. Rows without one are queued
     * and each takes the first free slot, with its loaded flag cleared so its picture reloads
     * later. After a one-row scroll, four rows keep their slots and the new row takes the slot
     * freed by the row that left. The flag argument is not read.
     */
    public void MakeNameText(int flag) {
        int icreatecnt = 0;

        for(int i=0 ; i<5 ; i++){
            museridindex[i] = 0;
        }

        if(friendtype == 0 || friendtype == 1) {
            for (int i = 0; i < 5; i++) {
                int index = i + firstindex;
                if (index < 0 || index > curlistcnt - 1)
                    continue;
                ScoreInfo m = null;
                if (friendtype == 0) {
                    if (ranktype == 0)
                        m = mYapp.arItem.get(index);
                    else
                        m = mYapp.totalarItem.get(index);
                } else
                    m = mYapp.noscorearItem.get(index);
                // Two spaces are appended, so names longer than 10 characters switch to the
                // 16-size font.
                String curtext = String.format("%s  ", m.mName);
                if (curtext.length() > 12) {
                    Assets.glText[i + 11].MakeTexture(curtext, 16, Color.BLACK);
                } else {
                    Assets.glText[i + 11].MakeTexture(curtext, 24, Color.BLACK);
                }

                boolean bexist = false;
                for (int j = 0; j < 5; j++) {
                    if (mstruserid[j].equals(m.mId)) {
                        bexist = true;
                        museridindex[j] = 1;
                        break;
                    }
                }
                if (bexist == false) {
                    mcreatindex[icreatecnt] = index;
                    icreatecnt++;
                }
            }

            for (int i = 0; i < icreatecnt; i++) {
                int index = mcreatindex[i];
                ScoreInfo m = null;
                if (friendtype == 0) {
                    if (ranktype == 0)
                        m = mYapp.arItem.get(index);
                    else
                        m = mYapp.totalarItem.get(index);
                } else
                    m = mYapp.noscorearItem.get(index);
                // Slots still unmarked after the first pass hold ids that are no longer visible,
                // so queued rows can take them.
                for (int j = 0; j < 5; j++) {
                    if (museridindex[j] == 0) {
                        museridindex[j] = 1;
                        mstruserid[j] = m.mId;
                        mbloading[j] = false;
                        break;
                    }
                }
            }
        }
        else{
            for(int i=0 ; i<5 ; i++){
                int index = i + firstindex;
                if(index < 0 || index > curmsglistcnt - 1)
                    continue;
                MsgInfo m = msgItem.get(index);
                // Nicknames get no padding, so here the font switches above 12 characters. The
                // message text gets its own texture in glmsgcontent.
                String curtext = String.format("%s", m.mNickname);
                if (curtext.length() > 12) {
                    Assets.glText[i+11].MakeTexture(curtext, 16, Color.BLACK);
                } else {
                    Assets.glText[i+11].MakeTexture(curtext, 22, Color.BLACK);
                }

                curtext = String.format("%s", m.mMsg);
                if (curtext.length() > 12) {
                    Assets.glmsgcontent[i].MakeTexture(curtext, 16, Color.BLACK);
                } else {
                    Assets.glmsgcontent[i].MakeTexture(curtext, 24, Color.BLACK);
                }

                boolean bexist = false;
                for(int j=0 ; j<5 ; j++){
                    if(mstruserid[j].equals(m.mmsgid)) {
                        bexist = true;
                        museridindex[j] = 1;
                        break;
                    }
                }
                if(bexist == false){
                    mcreatindex[icreatecnt] = index;
                    icreatecnt++;
                }
            }

            for(int i=0 ; i<icreatecnt ; i++){
                int index = mcreatindex[i];
                MsgInfo m = null;
                m = msgItem.get(index);
                for(int j=0 ; j<5 ; j++){
                    if(museridindex[j] == 0){
                        museridindex[j] = 1;
                        mstruserid[j] = m.mmsgid;
                        mbloading[j] = false;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Does the name texture pass of MakeNameText for the total ranking alone. It marks slots
     * already held, but unlike MakeNameText it does not give queued rows a free slot.
     */
    public void MakeTotalScoreNameText(int flag) {
        int icreatecnt = 0;

        for(int i=0 ; i<5 ; i++){
            museridindex[i] = 0;
        }

        for(int i=0 ; i<5 ; i++){
            int index = i + firstindex;
            if(index < 0 || index > curlistcnt - 1)
                continue;
            ScoreInfo m = null;
            m = mYapp.totalarItem.get(index);
            String curtext = String.format("%s  ", m.mName);
            if (curtext.length() > 12) {
                Assets.glText[i+11].MakeTexture(curtext, 16, Color.BLACK);
            } else {
                Assets.glText[i+11].MakeTexture(curtext, 24, Color.BLACK);
            }

            boolean bexist = false;
            for(int j=0 ; j<5 ; j++){
                if(mstruserid[j].equals(m.mId)) {
                    bexist = true;
                    museridindex[j] = 1;
                    break;
                }
            }
            if(bexist == false){
                mcreatindex[icreatecnt] = index;
                icreatecnt++;
            }
        }
    }
    /**
     * Stores the item index for the later confirm and opens the matching dialog. Coins and shoes
     * check the price against the helliod balance, with alert 1 when short. Helliod purchases go
     * straight to alert 2 with amount and price, and confirming alert 2 hands them to the handler.
     */
    public void CheckCoinstate(int btnindex){
        buybtnindex = btnindex;
        if(mcurstorestate == 0) {
            if (Settings.coinprice[btnindex] > Settings.helliodcount) {
                MakeAlertText(1, 0, 0, "");
            } else {
                MakeAlertText(11, Settings.coinamount[btnindex], Settings.coinprice[btnindex], "");
            }
        }
        else if(mcurstorestate == 1){
            MakeAlertText(2, Settings.hellamount[btnindex], Settings.hellprice[btnindex], "");
        }
        else{
            if (Settings.shoeprice[btnindex] > Settings.helliodcount) {
                MakeAlertText(1, 0, 0, "");
            } else {
                MakeAlertText(10, Settings.shoeamount[btnindex], Settings.shoeprice[btnindex], "");
            }
        }
    }
    public void InitMessageList(){
    }
    /**
     * Recomputes the ownership flags for the character tab (six catalog entries against ten
     * inventory slots) and the pet tab (five entries against five slots). Entries with catalog id
     * 0 stay unowned. Other tabs leave the flags as they are.
     */
    public void CheckOwnItem(){
        if(mcurstorestate == 3){//갖고 있는 캐릭터인지 체크
            for(int i=0 ; i<6 ; i++){
                bownitem[i] = false;
                int itemid = Settings.item1id[i];
                if(itemid > 0){
                    for(int j=0 ; j<10 ; j++){
                        if(Settings.mycharinven[j] == itemid){
                            bownitem[i] = true;
                            break;
                        }
                    }
                }
            }
        }
        else if(mcurstorestate == 5){//갖고 있는 펫인지 체크
            for(int i=0 ; i<5 ; i++){
                bownitem[i] = false;
                int itemid = Settings.item3id[i];
                if(itemid > 0){
                    for(int j=0 ; j<5 ; j++){
                        if(Settings.mypetinven[j] == itemid){
                            bownitem[i] = true;
                            break;
                        }
                    }
                }
            }
        }
    }
    /**
     * Confirms a tab 3, 4 or 5 purchase on mmyimsiinfo and sends the update. It clears the alert
     * first, so a shortage alert opened here replaces it. For characters and pets an owned item
     * sends nothing. The character price tables are indexed by item index plus 1, the pet tables
     * by the item index itself.
     */
    public void CheckBuyItem(){
        boolean bexist = false;
        int emptyindex = -1;
        if(mcurstorestate == 3){
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.charid[i] == Settings.item1id[mcurstoreselindex]){
                    bexist = true;
                    break;
                }
            }
            if(bexist == true)
                return;

            // A price type of 1 is paid from game money and checked against Settings.gamemoney;
            // any other type is paid in helliod.
            if (Settings.sitem1ptype[mcurstoreselindex+1] == 1) {
                if (Settings.sitem1price[mcurstoreselindex+1] > Settings.gamemoney) {
                    MakeAlertText(3, 0, 0, "");
                    return;
                }else
                    mYapp.mmyimsiinfo.coin -= Settings.sitem1price[mcurstoreselindex+1];
            } else {
                if (Settings.sitem1price[mcurstoreselindex+1] > Settings.helliodcount) {
                    MakeAlertText(1, 0, 0, "");
                    return;
                }else
                    mYapp.mmyimsiinfo.helliod -= Settings.sitem1price[mcurstoreselindex+1];
            }

            // The bought character goes into the first empty inventory slot.
            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.charid[i] == 0){
                    mYapp.mmyimsiinfo.charid[i] = Settings.item1id[mcurstoreselindex];
                    break;
                }
            }

            Message retmsg = new Message();
            retmsg.what = 114;
            retmsg.arg1 = 20;
            retmsg.arg2 = mcurstorestate;
            mmHandler.sendMessage(retmsg);
        }
        else if(mcurstorestate == 4){
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            int curid = Settings.item2id[mcurstoreselindex];
            // Consumables cost the unit price of item id minus 1 times the pack count; for
            // example, a unit price of 100 and a pack of 5 cost 500.
            int curprice = Settings.sitem2price[curid-1]*Settings.item2cnt[mcurstoreselindex];

            if (Settings.sitem2ptype[curid-1] == 1) {
                if (curprice > Settings.gamemoney) {
                    MakeAlertText(3, 0, 0, "");
                    return;
                }
            } else {
                if (curprice > Settings.helliodcount) {
                    MakeAlertText(1, 0, 0, "");
                    return;
                }
            }

            // An existing stack of the same item is extended. If there is none, the first empty
            // slot starts a new one. With no slot free, bexist stays false and nothing is charged
            // or sent.
            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.itemid[i] == Settings.item2id[mcurstoreselindex]){
                    bexist = true;
                    emptyindex = i;
                    break;
                }
            }
            if(bexist == false){
                for(int i=0 ; i<10 ; i++){
                    if(mYapp.mmyimsiinfo.itemid[i] == 0){
                        bexist = true;
                        mYapp.mmyimsiinfo.itemid[i] = Settings.item2id[mcurstoreselindex];
                        // A new stack starts at the pack count with no 99 check.
                        mYapp.mmyimsiinfo.itemcnt[i] = Settings.item2cnt[mcurstoreselindex];
                        break;
                    }
                }
            }
            else{
                mYapp.mmyimsiinfo.itemid[emptyindex] = Settings.item2id[mcurstoreselindex];

                // A stack may not go past 99. For example, 96 plus a pack of 5 shows alert 21 and
                // charges nothing.
                if(mYapp.mmyimsiinfo.itemcnt[emptyindex]+Settings.item2cnt[mcurstoreselindex] > 99){
                    MakeAlertText(21, 0,  0,  "");
                    return;
                }
                mYapp.mmyimsiinfo.itemcnt[emptyindex] += Settings.item2cnt[mcurstoreselindex];
            }

            if(bexist == true){
                if (Settings.sitem2ptype[curid-1] == 1)
                    mYapp.mmyimsiinfo.coin -= curprice;
                else
                    mYapp.mmyimsiinfo.helliod -= curprice;

                Message retmsg = new Message();
                retmsg.what = 114;
                retmsg.arg1 = 20;
                retmsg.arg2 = mcurstorestate;
                mmHandler.sendMessage(retmsg);
            }
        }
        else if(mcurstorestate == 5){
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            for(int i=0 ; i<5 ; i++){
                if(mYapp.mmyimsiinfo.petid[i] == Settings.item3id[mcurstoreselindex]){
                    bexist = true;
                    break;
                }
            }

            if(bexist == false){
                if (Settings.sitem3ptype[mcurstoreselindex] == 1) {
                    if (Settings.sitem3price[mcurstoreselindex] > Settings.gamemoney) {
                        MakeAlertText(3, 0, 0, "");
                        return;
                    }else
                        mYapp.mmyimsiinfo.coin -= Settings.sitem3price[mcurstoreselindex];
                } else {
                    if (Settings.sitem3price[mcurstoreselindex] > Settings.helliodcount) {
                        MakeAlertText(1, 0, 0, "");
                        return;
                    }else
                        mYapp.mmyimsiinfo.helliod -= Settings.sitem3price[mcurstoreselindex];
                }

                for(int i=0 ; i<5 ; i++){
                    if(mYapp.mmyimsiinfo.petid[i] == 0){
                        mYapp.mmyimsiinfo.petid[i] = Settings.item3id[mcurstoreselindex];
                        break;
                    }
                }

                Message retmsg = new Message();
                retmsg.what = 114;
                retmsg.arg1 = 20;
                retmsg.arg2 = mcurstorestate;
                mmHandler.sendMessage(retmsg);
            }
        }
    }
    /**
     * Starts a stage. Nothing happens while a previous start request is pending, when the stage is
     * locked (unless in test mode), or when there are no shoes; no shoes opens alert 29, whose
     * confirm opens the shoe tab. Otherwise it marks the request pending, picks a loading tip,
     * stops the music, stores the stage and asks the handler to begin.
     */
    public void startloading(int stagenum){
        if(mYapp.getbsenduseheart() == true)
            return;

        if(Settings.bgametest == false && stagenum > 0){
            // Stage n (n from 1) needs the level in mstagemaplevel[n-1], the same table present
            // uses to lock map buttons. Stage 0 is always open.
            if(Settings.gamelevel < Settings.mstagemaplevel[stagenum-1])
                return;
        }

        if(Settings.shoescount < 1){
            MakeAlertText(29,0,0,"");
            return;
        }

        mYapp.setbsenduseheart(true);

        // Tips 0 to 5 sit in two columns of three rows. For example, tip 3 is row 1, right column,
        // at x 450, y 560.
        int curtip = Math.abs(World.rand.nextInt() % 6);
        int row = curtip/2;
        if(curtip % 2 == 0) {
            loadingtip.ChangeRegion(0.0f,60*row+500,450,60);
        }
        else {
            loadingtip.ChangeRegion(450.0f,60*row+500,450,60);
        }

        Assets.music.stop();
        curselectms = stagenum;

        Message retmsg = new Message();
        retmsg.what = 110;
        mmHandler.sendMessage(retmsg);
    }
    /**
     * The player name, shortened by the app, goes into text slot 0 for the lobby header.
     */
    public void MakeLobbyText(){
        String newstring = mYapp.CheckStringOmit2(mYapp.mmyinfo.name);
        Assets.glText[0].MakeTexture(newstring, 14, Color.WHITE);
    }
    /**
     * Draws a buddy reward from weighted buckets: randnum falls in [0, total), and the first
     * bucket whose running sum passes it wins. For example, weights 50, 30, 20 and randnum 65 give
     * bucket 1. Coin rewards are added directly. Types 120001 to 120004 give weapons 1 to 4. Any
     * other type returns without a reward. Each reward costs 100 buddy points and is sent to the
     * handler.
     */
    public void giverandombuddygift(){
        // Math.abs keeps the remainder non-negative even when nextInt is negative.
        int randnum = Math.abs(rand.nextInt() % Settings.sbuddytotalpercent);
        int curnum = 0;
        int iweaponid = 0;
        int curindex = 0;
        String strstat = "";

        for(int i=0 ; i<Settings.sbuddycnt ; i++){
            curnum += Settings.sbuddypercent[i];
            if(randnum < curnum) {
                curindex = i;
                break;
            }
        }

        if(Settings.sbuddytype[curindex] == 1){
            strstat = String.format("   골드 %d개 ", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120001){
            iweaponid = 1;
            strstat = String.format("  뽕망치 %d회", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120002){
            iweaponid = 2;
            strstat = String.format("  수류탄 %d회", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120003){
            iweaponid = 3;
            strstat = String.format("  머신건 %d회", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120004){
            iweaponid = 4;
            strstat = String.format("  샷캐넌 %d회", Settings.sbuddyprice[curindex]);
        }
        else{
            return;
        }
        // The reward alert is shown before the inventory is checked, so it still appears when a
        // full stack makes the method return.
        MakeAlertText(8,0,0,strstat);

        if(Settings.sbuddytype[curindex] != 1){//코인이 아닌경우
            boolean bexist = false;
            int emptyindex = -1;

            mYapp.mmyimsiinfo = mYapp.mmyinfo;

            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.itemid[i] == iweaponid){
                    bexist = true;
                    emptyindex = i;
                    break;
                }
            }
            if(bexist == false){
                for(int i=0 ; i<10 ; i++){
                    if(mYapp.mmyimsiinfo.itemid[i] == 0){
                        bexist = true;
                        mYapp.mmyimsiinfo.itemid[i] = iweaponid;
                        mYapp.mmyimsiinfo.itemcnt[i] = Settings.sbuddyprice[curindex];
                        break;
                    }
                }
            }
            else{
                int totalcnt = mYapp.mmyimsiinfo.itemcnt[emptyindex]+Settings.sbuddyprice[curindex];
                // A weapon stack may not go past 99; in that case nothing is charged or sent.
                if(totalcnt > 99){
                    return;
                }
                mYapp.mmyimsiinfo.itemcnt[emptyindex] = totalcnt;
            }

            if(bexist == true){
                mYapp.mmyimsiinfo.buddypoint -= 100;
                Message retmsg = new Message();
                retmsg.what = 114;
                retmsg.arg1 = 18;
                retmsg.arg2 = 2;
                mmHandler.sendMessage(retmsg);
            }
        }
        else{//코인인경우
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.mmyimsiinfo.coin += Settings.sbuddyprice[curindex];
            mYapp.mmyimsiinfo.buddypoint -= 100;
            Message retmsg = new Message();
            retmsg.what = 114;
            retmsg.arg1 = 18;
            retmsg.arg2 = 1;
            mmHandler.sendMessage(retmsg);
        }
    }
    /**
     * Draws a cube reward with the same weighted bucket method. Coins and helliod are added to
     * mmyimsiinfo directly, while the amount of the second type travels in arg2 without a local
     * change. One cube point is spent and the update is sent.
     */
    public void giverandomcubegift(){
        int randnum = Math.abs(rand.nextInt() % Settings.scubetotalpercent);
        int curnum = 0;
        int curindex = 0;
        String strstat = "";

        for(int i=0 ; i<Settings.scubecnt ; i++){
            curnum += Settings.scubepercent[i];
            if(randnum < curnum) {
                curindex = i;
                break;
            }
        }

        if(Settings.scubetype[curindex] == 1){
            strstat = String.format("   골드 %d개 ", Settings.scubeprice[curindex]);
        }
        else if(Settings.scubetype[curindex] == 2){
            strstat = String.format("   큐팩 %d개 ", Settings.scubeprice[curindex]);
        }
        else if(Settings.scubetype[curindex] == 3){
            strstat = String.format("  헬리오드 %d개 ", Settings.scubeprice[curindex]);
        }
        else{
            return;
        }
        MakeAlertText(8,0,0,strstat);

        mYapp.mmyimsiinfo = mYapp.mmyinfo;
        Message retmsg = new Message();
        retmsg.what = 114;
        retmsg.arg1 = 19;
        if(Settings.scubetype[curindex] == 1){
            mYapp.mmyimsiinfo.coin += Settings.scubeprice[curindex];
            retmsg.arg2 = 0;
        }
        else if(Settings.scubetype[curindex] == 2){
            retmsg.arg2 = Settings.scubeprice[curindex];
        }
        else{
            mYapp.mmyimsiinfo.helliod += Settings.scubeprice[curindex];
            retmsg.arg2 = 0;
        }
        mYapp.mmyimsiinfo.cubepoint -= 1;
        mmHandler.sendMessage(retmsg);
    }

    /**
     * Writes price labels into text slots 1 to 7. Flag 0 rebuilds all seven, flags 1 to 5 rebuild
     * one basic stat price, and 6 or 7 rebuild one character stat price for the current character.
     */
    public void MakePriceText(int flag){
        int curcharindex = Settings.mcurcharindex;
        if(flag == 0){
            for(int i=0 ; i<5 ; i++){
                String strstat = String.format("%d", Settings.statprice[i]);
                Assets.glText[i+1].MakeTexture(strstat, 14, Color.WHITE);
            }
            for(int i=0 ; i<2 ; i++){
                if(i==0){
                    String strstat = String.format("%d", Settings.mycharstat1price[curcharindex]);
                    Assets.glText[6].MakeTexture(strstat, 13, Color.WHITE);
                }
                else{
                    String strstat = String.format("%d", Settings.mycharstat2price[curcharindex]);
                    Assets.glText[7].MakeTexture(strstat, 13, Color.WHITE);
                }
            }
        }
        else if(flag > 0 && flag < 6){
            String strstat = String.format("%d", Settings.statprice[flag-1]);
            Assets.glText[flag].MakeTexture(strstat, 14, Color.WHITE);
        }
        else if(flag == 6){
            String strstat = String.format("%d", Settings.mycharstat1price[curcharindex]);
            Assets.glText[6].MakeTexture(strstat, 13, Color.WHITE);
        }
        else if(flag == 7){
            String strstat = String.format("%d", Settings.mycharstat2price[curcharindex]);
            Assets.glText[7].MakeTexture(strstat, 13, Color.WHITE);
        }
    }
    /**
     * Builds count labels for the three arm slots of a page. Slots without an item or count keep
     * their previous texture, and present draws counts only for slots holding an item.
     */
    public void MakeItemcntText(int curpage){
        for(int i=0 ; i<3 ; i++){
            int iindex = curpage*3+i;
            if(Settings.myiteminven[iindex] > 0 && Settings.myiteminvencnt[iindex] > 0){
                String strstat = String.format("%d", Settings.myiteminvencnt[iindex]);
                Assets.glitemcntText[i].MakeTexture(strstat, 18, Color.WHITE);
            }
        }
    }

	//알림창의 확인 버튼을 누른 경우, 현재 알림 상태에 따라 처리한다.
	public void PushAlertConfirm(){
		// Most branches close the alert. Those guarded by GetSendupdateflag leave it open while an
		// earlier update is in flight, so pressing confirm then does nothing.
		if(mYapp.getalertstate() == 1){
			// Short on helliod leads to store tab 1, short on coins to tab 0, and short on shoes
			// to tab 2.
			curstate = 2;
			SetStorestate(1);
			mYapp.setalertstate(0);
		}
		else if(mYapp.getalertstate() == 2){
			// A profile with uid 0 gets alert 41 instead of a purchase request.
			if(mYapp.mmyinfo.uid == 0){
				MakeAlertText(41,0,0,"");
			}
			else{
				//구매처리를 요청한다.
				
				Message retmsg=new Message();
				retmsg.what = 90;
				
				// The handler receives the helliod pack index stored by CheckCoinstate.
				retmsg.arg1 = buybtnindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
		else if(mYapp.getalertstate() == 3){
			curstate = 2;
			SetStorestate(0);
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 5){//튜토리얼로 넘어간다.
 			mYapp.setalertstate(0);
 			// The tutorial starts from character 1 with no arm, on map 1.
 			Settings.mcurchar = 1;
 			Settings.mcurarm = 0;
			
			Assets.SetMapPos(1); 
			
			game.setScreen(new TutScreen(game,mmHandler,0,1));
		}
		else if(mYapp.getalertstate() == 6){//캐릭터 업글처리 
			
			if(mYapp.GetSendupdateflag() == false){
				// Stat upgrades are applied to mmyimsiinfo and sent. charupbtnindex and
				// basicupstatindex, set when the alert opened, pick the stat.
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				int curcharindex = Settings.mcurcharindex;
				int curstatprice;//지금 내가 필요한 스텟의 가격 
				if(charupbtnindex == 0){//1번 스탯을 올려야 하는경우 
					curstatprice = Settings.mycharstat1price[curcharindex];
				}
				else{//2번 스탯을 올려야 하는경우 
					curstatprice = Settings.mycharstat2price[curcharindex];
				}
				mYapp.mmyimsiinfo.coin -= curstatprice;//코인 지출 
				//스탯을 올린다. 
				if(charupbtnindex == 0){//1번 스탯을 올려야 하는경우 
					mYapp.mmyimsiinfo.charstat1[curcharindex] += 1;
				}
				else{//2번 스탯을 올려야 하는경우 
					mYapp.mmyimsiinfo.charstat2[curcharindex] += 1;
				}
				//그리고 메시지를 보내준다. 
				Message retmsg=new Message();
				retmsg.what = 114;
				retmsg.arg1 = 6;
				retmsg.arg2 = charupbtnindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
		else if(mYapp.getalertstate() == 7){//기본 스탯 업글처리 
			
			if(mYapp.GetSendupdateflag() == false){
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				int curprice = Settings.statprice[basicupstatindex];
				mYapp.mmyimsiinfo.coin -= curprice;//코인 지출 
				//스탯을 올린다. 
				mYapp.mmyimsiinfo.basicstat[basicupstatindex] += 1;
				//그리고 메시지를 보내준다. 
				Message retmsg=new Message();
				retmsg.what = 114;
				retmsg.arg1 = 7;
				retmsg.arg2 = basicupstatindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
 		else if(mYapp.getalertstate() == 8){
			mYapp.setalertstate(0);
		}
		else if(mYapp.getalertstate() == 10){//신발구매처리 
			if(mYapp.GetSendupdateflag() == false){
				// Shoes may not exceed Settings.SHOEMAX; for example, 248 held plus a pack of 5
				// opens alert 22 when the cap is 250.
				int totalcnt = Settings.shoescount+Settings.shoeamount[buybtnindex];
				if(totalcnt > Settings.SHOEMAX){//가질수없다. 
					mYapp.setalertstate(0);
					MakeAlertText(22,0,0,"");
				}
				else{
					mYapp.mmyimsiinfo = mYapp.mmyinfo;
					mYapp.mmyimsiinfo.helliod -= Settings.shoeprice[buybtnindex];
					//메시지 보내기 
					Message retmsg=new Message();
					retmsg.what = 114;
					retmsg.arg1 = 10;
					retmsg.arg2 = Settings.shoeamount[buybtnindex];
					mmHandler.sendMessage(retmsg);
					
					mYapp.setalertstate(0);
				}
			}
		}
		else if(mYapp.getalertstate() == 11){//코인구매처리 
			if(mYapp.GetSendupdateflag() == false){
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				mYapp.mmyimsiinfo.helliod -= Settings.coinprice[buybtnindex];
				mYapp.mmyimsiinfo.coin += Settings.coinamount[buybtnindex];
				
				//그리고 메시지를 보내준다. 
				Message retmsg=new Message();
				retmsg.what = 114;
				retmsg.arg1 = 11;
				retmsg.arg2 = buybtnindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
 		else if(mYapp.getalertstate() == 20){//아이템 구매처리 
			if(mYapp.GetSendupdateflag() == false){
				// CheckBuyItem clears or replaces the alert itself.
				CheckBuyItem();
			}
		}
 		else if(mYapp.getalertstate() == 21){//그냥 닫는다. 
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 22){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 29){

 			curstate = 2;
			SetStorestate(2);
			mYapp.setalertstate(0);
			
 		}
 		else if(mYapp.getalertstate() == 30){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 31){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 32){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 33){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 34){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 35){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 36){
			Message retmsg=new Message();
			retmsg.what = 903;
			retmsg.arg1 = 1;//그냥 간단한 플레그로 쓴다. 1이면 여기서 온 것임. 
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 41){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 50){//친구 초대하기 처리 
			Message retmsg=new Message();
			retmsg.what = 101;
			retmsg.arg1 = 1;
			retmsg.obj = mcurselfriendid;
			
			// The gift alert sets a pending buddy point value before the request goes out.
			mYapp.setimsibuddypoint(5);
			
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 51){//친구 지우기 처리 
			Message retmsg=new Message();
			retmsg.what = 102;
			retmsg.obj = mcurselfriendid;
			
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 52){//awardclear 처리 
			// Accepting one message sends its id; receive-all sends no id.
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			Message retmsg=new Message();
			retmsg.what = 115;
			retmsg.arg1 = 15;
			retmsg.obj = mcurselfriendid;
			
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 53){//awardallclear 처리 
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			Message retmsg=new Message();
			retmsg.what = 116;
			retmsg.arg1 = 15;
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 60){
			// The block toggle sends the own-row id stored when the row was tapped.
			Message retmsg=new Message();
			retmsg.what = 103;
			retmsg.arg1 = 1;
			retmsg.obj = mcurselfriendid;
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 89){
			Message retmsg=new Message();
			retmsg.what = 119;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 90){
			Message retmsg=new Message();
			retmsg.what = 120;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 99){//exit처리 
			Message retmsg=new Message();
			retmsg.what = 901;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 100){//exit처리 
			Message retmsg=new Message();
			retmsg.what = 901;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
	}

	/**
	 * Writes the three lines of an alert into text slots 8 to 10 in white, size 23, then sets the
	 * alert state to id. An id with no branch still sets the state, and the previous lines stay.
	 */
	public void MakeAlertText(int id, int arg1, int arg2, String sname)
	{
		String strtext1 = "";
		String strtext2 = "";
		String strtext3 = " ";
		
		int fontsize = 23;
		
			if(id== 1 )          // 젬부족 
			{
				strtext1 = "  헬리오드가 부족합니다.";
				Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

				strtext2 = "   구입하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

			}
			else if(id== 2)     // 젬구입 
			{
				// For ids 2, 10 and 11, arg1 is the amount and arg2 the price, as CheckCoinstate
				// passes them.
				strtext1 = String.format("    헬리오드  %d개를 ", arg1);
				Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

				strtext2 = "   구입하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);
				
				strtext3 = "  결제창으로 이동합니다.";
				Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


			}
			else if(id== 3 )          // 골드부족 
			{
				
				strtext1 = "    골드가 부족합니다.";
				Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

				strtext2 = "    구입하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

			}
		
				else if(id== 5 )          // 사이보그 조종법 
				{
					
					strtext1 = "    사이보그 조종법을";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = "      알려드리죠";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

				}
				else if(id == 6 || id == 7 )          // 강화, 합성
				{
					strtext1 = "       업그레이드 ";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = "      하시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


				}
				else if(id== 8 )          // 신무기 획득
				{
					strtext1 = String.format("   %s", sname);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = "       획득했습니다";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

				}
				else if(id== 10 )          // 큐펫 
				{
					strtext1 = String.format("    큐펫 %d개를 ", arg1);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);
		        
					strtext2 = String.format("    구입하시겠습니까?");
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);
				
					strtext3 = String.format("   가격: 헬리오드  %d", arg2);
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


		        }
		        else if(id== 11 )          // 골드 
		        {
		        	strtext1 = String.format("    골드 %d개를 ", arg1);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = String.format("    구입하시겠습니까?");
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = String.format("   가격: 헬리오드  %d", arg2);
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


		        }
		        else if(id== 20 )          // 아이템구입 
		        {
		        	
					strtext1 = String.format("   %s", sname);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

		        	strtext2 = "     구입하시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


		        }
		        else if(id== 21 )          // 구입실패 
		        {
		        	strtext1 = "     100개 이상은 ";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

		        	strtext2 = "    구입할수 없습니다.";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

		        }
		        else if(id== 22 )          // 구입실패 
		        {
		        	strtext1 = "     251개 이상은 ";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

		        	strtext2 = "    구입할수 없습니다.";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

		        }
		        else if(id== 29 )          // 신발 부족함
		        {
		        	strtext1 = "     신발이 부족합니다.";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "     구입하시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
		        else if(id== 30 )          // 레벨업
		        {
		        	strtext1 = "       축하합니다!!";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "      레벨업되었습니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					// String.format ignores the extra sname argument because the text has no
					// format specifier.
					strtext3 = String.format("헬리오드가 지급되었습니다.", sname);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 31 )          // 출석체크
		        {
					strtext1 = "       출석하셨네요.";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "    20점 지급되었습니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id == 32)          // 순위상승 
		        {
					strtext1 = "       축하합니다!!";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "   순위가 상승했습니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = String.format("  %s 점 지급되었습니다.", sname);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);


		        }
				else if(id == 33)          // 초대 보상 
		        {
					strtext1 = "       축하합니다!!";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

					if( mYapp.getinvitereward() == 1)
						strtext2 = "   5000 골드가";
					else if( mYapp.getinvitereward() == 2)
						strtext2 = "   10 헬리오드가 ";
					else if( mYapp.getinvitereward() == 3)
						strtext2 = "   10000골드가";
					else if( mYapp.getinvitereward() == 4)
						strtext2 = "    25 헬리오드가";

					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "      지급되었습니다.";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 34 )          // 시스템 에러 
		        {
					// The system message id chosen by the app picks the text; id 3 shows two lines
					// of server text.
					if( mYapp.getsystemmsgid() == 1 )
					{
						strtext1 = "     하루 초대수를 ";
						strtext2 = "     초과했습니다.";
						strtext3 = "";
					}
					else if( mYapp.getsystemmsgid() == 2 )
					{
						strtext1 = "     큐펫 에러";
						strtext2 = " 잠시후 다시 시도해보세요.";
						strtext3 = " ";
					}
					else if( mYapp.getsystemmsgid() == 3 )
					{
						strtext1 =  mYapp.geterrormsg1();
						strtext2 =  mYapp.geterrormsg2();
						strtext3 = " ";
					}
					else if( mYapp.getsystemmsgid() == 4 )
					{
						strtext1 = "   서버 작업요청중";
						strtext2 = "   오류가 발생했습니다.";
						strtext3 = "  잠시후 시도해주세요";
					}
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 35 )          // 이벤트 보상 
		        {
					// The event result id picks the text and matches the branches of
					// giveeventresult.
					if( mYapp.geteventresultid() == 1 )
					{
						strtext1 = "     축하합니다.!!";
						strtext2 = "오픈이벤트 미션을 완수하여";
						strtext3 =  "각종무기가 지급되었습니다.";
					}
					else if( mYapp.geteventresultid() == 2 )
					{
						strtext1 = "     축하합니다.!!";
						strtext2 = " 이벤트 기간중입니다.";
						strtext3 = "큐브 1개 지급되었습니다.";
					}
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 36 )          // 리뷰 보상 
		        {
					strtext1 = "     리뷰를 남겨주시면 ";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

					strtext2 = "  헬리오드4개를 드립니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "     이동하시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
		        }
					else if(id== 41 )          // 서버 접속 에러 
		        {
					
						strtext1 = "서버에 접속할수 없습니다.";
						strtext2 = "잠시후 다시 시도해주세요.";
						strtext3 = " ";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 50)          // 큐펫 선물 
				{
						
					strtext1 = String.format("  %s 님에게", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = " 큐펫 1개를  카카오톡으로";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    보내시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

				}
				else if(id== 51)          // 초대메세지 
				{
						
					strtext1 = String.format("  %s 님에게", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = " 초대메시지를 카카오톡으로";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    보내시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

				}
				else if(id== 52)          // 큐펫 받음 
				{
									
					strtext1 = String.format("  %s 님이 보낸", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = "      큐펫 1개를  ";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    받으시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

				}
													
				else if(id== 53)          // 큐펫 받음 
				{
					strtext1 = String.format("   모든 큐펫 메세지를", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = "    받으시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
	       
					}
				else if(id== 60)          // 차단  
				{
					// arg2 = 1 (own row blocked) asks to unblock; otherwise it asks to block.
					if( arg2 == 1)
					{
						strtext1 = String.format("   메시지 차단을", sname);
						Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

						strtext2 = "     해제하시겠습니까? ";
						Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

						strtext3 = " ";
						Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					}
					else
					{
						strtext1 = String.format("         메시지를", sname);
						Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

						strtext2 = "     차단하시겠습니까? ";
						Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

						strtext3 = " ";
						Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
 					}
				}
				else if(id== 89)          // 로그아웃
				{
					
						strtext1 = "   로그아웃하시겠습니끼? ";
						Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

						strtext2 = " ";
						Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

						strtext3 = " ";
						Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					
				}
				else if(id== 90)          // 탈퇴하기. 
				{
						strtext1 = "   탈퇴하시면 사용자의";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = "  모든 데이터가 삭제됩니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    탈퇴하시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					
				}
			
			
			else if(id== 99)          // 서버 접속 에러 
		    {
				Assets.glText[8].MakeTexture("   서버의 연결이 ",  fontsize, Color.WHITE); 

				strtext2 = "    끊어졌습니다.";
				Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					
		    }
			else if(id== 100)          // 레이스 종료 
		    {
				Assets.glText[8].MakeTexture("   사이보그 레이스를 ",  fontsize, Color.WHITE); 

				strtext2 = "   그만하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

			}

		// The state is set last, after all three textures exist, so present never draws an alert
		// before its text is ready.
		mYapp.setalertstate(id);
 	}
 	
	/**
	 * Grants the reward of the pending event result to mmyimsiinfo and sends it. Result 1 adds 3
	 * of each item id 1 to 4. Result 2 adds one cube point.
	 */
	public void giveeventresult()
	{
		if( mYapp.geteventresultid() == 1 )         // 오픈이벤트보상 지급.
		{
			int total = 0;
		
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			boolean bexist = false;
			int emptyindex = -1;
			
			for( int i = 0 ; i < 4; i++)
			{
				bexist = false;
				emptyindex = -1;
				for( int j = 0 ; j < 10; j++)
				{
					if( mYapp.mmyimsiinfo.itemid[j] == (i+1) )           // 해당 아이템이 있을 때. 
					{
						bexist = true;
						emptyindex = j;
						break;
					}
				}
				// A missing item takes the first empty slot. A full inventory skips that item
				// without stopping the loop.
				if(bexist == false)                  // 해당 아이템이 없을 때. 
				{
					for( int k = 0; k < 10; k++)
					{
						if(mYapp.mmyimsiinfo.itemid[k]== 0 )  // 빈 슬롯일 때. 
						{
							mYapp.mmyimsiinfo.itemid[k] = i+1;
							mYapp.mmyimsiinfo.itemcnt[k] = 3;
							break;
						}
					}
				}
				else
				{
					mYapp.mmyimsiinfo.itemid[emptyindex] = i+1;
					total = mYapp.mmyimsiinfo.itemcnt[emptyindex] + 3;
					// A stack that would pass 99 aborts the method, so later items and the send
					// are skipped.
					if(total > 99) return;
					mYapp.mmyimsiinfo.itemcnt[emptyindex] = total;
				}

			}
			
			Message msg = new Message();
			msg.what = 114;
			msg.arg1 = 20;
			msg.arg2 = 9;
			mmHandler.sendMessage(msg);
			
		}
		else if( mYapp.geteventresultid() == 2 )          // 큐브 이벤트 
		{
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			
			mYapp.mmyimsiinfo.cubepoint++;
	
			Message msg = new Message();
			msg.what = 114;
			msg.arg1 = 22;
			msg.arg2 = 0;
			mmHandler.sendMessage(msg);
		}
	}
 	
    
	/**
	 * Points chardescpanel at the description of the current character. Ids 1 to 4 have their own
	 * region, and any other id uses the fifth.
	 */
	public void ChangeCharDesc()
	{
		if( Settings.mcurchar == 1 )
		{
			chardescpanel.ChangeRegion(500, 550, 168, 84);
		}
		else if( Settings.mcurchar == 2 )
		{
			chardescpanel.ChangeRegion(670, 550, 168, 84);
		}
		else if( Settings.mcurchar == 3 )
		{
			chardescpanel.ChangeRegion(840, 550, 168, 84);
			
		}
		else if( Settings.mcurchar == 4 )
		{
			chardescpanel.ChangeRegion(500, 640, 168, 84);
		}
		else
		{
			chardescpanel.ChangeRegion(670, 640, 168, 84);
		}
	}

    /**
     * Draws the level, scores and experience bar. It must run inside a batch on Assets.tr_lobbyui,
     * which present opens. The bar is exp*90/required; for example, 30 of 120 gives 22.5 px, and
     * from level 51 on it stays at the full 90. It grows rightward from x 694 because its center
     * is 694 plus half its width.
     */
    public void DrawMyStat()
    {
        float expwidth = 90;

        if(Settings.gamelevel < 51)
        {
            expwidth = (float)(Settings.exppoint)*90/Settings.sReqExpPoint[Settings.gamelevel];
        }
        Assets.expgauge.ChangeRegion(764, 732, expwidth, 12);
        batcher.drawSprite(694 + expwidth/2, 342, expwidth, 12, Assets.expgauge);

        drawnumber(672, 344, Settings.gamelevel, 3, false);
        drawnumber(692, 300, Settings.highscores, 4, false);
        drawnumber(688, 264, Settings.highdistance, 4, false);
        // A negative rank means there is no rank to show.
        if(Settings.scorerank >=0)
        {
            drawnumber(762, 320, Settings.scorerank, 4, false);
        }
    }

    /**
     * Draws one frame and also handles the app flags. The order is: first-frame setup, queued
     * notifications, alert and gift timers, lobby, left panel, character, list, current popup,
     * alert, toasts, and finally the loading overlay, which advances the game screen build.
     */
    @Override
    public void present(float deltaTime) 
    {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        // The camera is recentered every frame before any sprite is drawn.
        guiCam.position.x = glGame.screenx/2;
        guiCam.position.y = glGame.screeny/2;
        guiCam.setViewportAndMatrices();
        
        // One-time setup on the first frame. The login bonus alert shows only if no other alert is
        // open.
        if(firstflag == 0)
        {
            if(Settings.bgmusic)
            {
                Assets.music.play();
            }
            MakeLobbyText();
            MakePriceText(0);
            firstflag = 1;
            
            if(mYapp.getshowloginpoint() && mYapp.getalertstate() == 0)
            {
                mYapp.addbuddypoint(20, 1);
                MakeAlertText(31, 0, 0, "");
                mYapp.setshowloginpoint(false);
            }
        }
        else if(mYapp.getrestartgame())
        {
            // A restart request is passed to the handler, and the app is marked for a fresh login.
            Message retmsg = new Message(); 
            retmsg.what = 130; 
            retmsg.arg1 = 1;
            mmHandler.sendMessage(retmsg); 
            
            mYapp.setmbfirst(true);
            mYapp.SetLoginflag(0);
            
            mYapp.setrestartgame(false);
        }
        else
        {
            // Queued notifications are handled one per frame, in the order event, level up, rank
            // rise, system message, buddy points, review. Each waits until no alert is open, and
            // the else-if chain means only the first pending one is looked at.
            if(mYapp.geteventresultid() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    giveeventresult();
                    
                    MakeAlertText(35, 0, 0, "");
                    mYapp.seteventresultid(0);
                }
            }
            else if(mYapp.getlevelup() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    mYapp.addhelliodpoint(1);
                    MakeAlertText(30, 0, 0, "");
                    
                    Message retmsg = new Message(); 
                    retmsg.what = 114; 
                    retmsg.arg1 = 2;
                    mmHandler.sendMessage(retmsg); 
                    
                    mYapp.setlevelup(0);
                }
            }
            else if(mYapp.getupwardrank() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    // A rank rise is worth 2 points per rank; for example, 3 ranks give 6 points,
                    // shown in alert 32.
                    mYapp.addbuddypoint(mYapp.getupwardrank()*2, 0);
                    String curtext = String.format("%d", mYapp.getupwardrank()*2);
                    MakeAlertText(32, 0, 0, curtext);
                    mYapp.setupwardrank(0);
                }
            }
            else if(mYapp.getsystemmsgid() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    MakeAlertText(34, 0, 0, "");
                    mYapp.setsystemmsgid(0);
                }
            }
            else if(mYapp.getupdatebuddypoint())
            {
                if(mYapp.getalertstate() == 0)
                {
                    if(mYapp.getinvitereward() > 0)
                    {
                        // The invite reward is added to mmyimsiinfo before the update is sent.
                        MakeAlertText(33, 0, 0, "");
                        if(mYapp.getinvitereward() == 1)
                        {
                            mYapp.mmyimsiinfo.coin += 5000;
                        }
                        else if(mYapp.getinvitereward() == 2)
                        {
                            mYapp.mmyimsiinfo.helliod+= 10;
                        }
                        else if(mYapp.getinvitereward() == 3)
                        {
                            mYapp.mmyimsiinfo.coin += 10000;
                        }
                        else if(mYapp.getinvitereward() == 4)
                        {
                            mYapp.mmyimsiinfo.helliod+= 25;
                        }
                        mYapp.setinvitereward(0);
                    }
                    
                    Message retmsg = new Message(); 
                    retmsg.what = 114; 
                    retmsg.arg1 = 1;
                    mmHandler.sendMessage(retmsg); 
                    
                    mYapp.setupdatebuddypoint(false);
                }
            }
            else if(mYapp.getbreview())
            {
                if(mYapp.getalertstate() == 0)
                {
                    MakeAlertText(36, 0, 0, "");
                    mYapp.setbreview(false);
                }
            }
            if(mYapp.getcheckmsgcnt())
            {
                checkmsgcnt();
                mYapp.setcheckmsgcnt(false);
            }
            // Counts down the box opening. When the time drops below zero the box is marked opened
            // and the reward is drawn once; state 2 stops the countdown.
            if(getgifttime > 0.0f && giftopenstate == 1)
            {
                getgifttime-=deltaTime;
                effecttime+=deltaTime;
                if(givegifttype == 0)
                {
                    curgiftframe = giftbox.getCurAniFrame(getgifttime, 0);
                    if(getgifttime < 0.0f)
                    {
                        giftopenstate = 2;
                        giverandombuddygift();
                    }
                }
                else
                {
                    curgiftframe = twinkleeffect.getCurAniFrame(getgifttime, 0);
                    effect1frame = firework1.getCurAniFrame(effecttime, 0);
                    effect2frame = firework2.getCurAniFrame(effecttime, 0);        		
                    if(getgifttime < 0.0f)
                    {
                        giftopenstate = 2;
                        giverandomcubegift();
                    }
                }
            }
            
            // In the plain lobby with no alert, the first of three flagged and unshown events
            // opens the event popup. Each event shows once, because its show flag is cleared.
            if(mYapp.getalertstate() == 0 && curstate == 0)
            {
                for(int i = 0;i < 3;i++)
                {
                    if(mYapp.geteventflag(i+1) > 0 && mYapp.geteventshow(i+1) == true)
                    {
                        curstate = 5;
                        if(mYapp.geteventflag(i+1) == 1)
                        {
                            eventframe.ChangeRegion(0, 0, 410, 410);
                        }
                        else if(mYapp.geteventflag(i+1) == 2)
                        {
                            eventframe.ChangeRegion(500, 0, 410, 410);
                        }
                        mYapp.seteventshow(i+1, false);
                        break;
                    }
                }
            }
            // List refreshes raised in update are done here. The ranking and invite lists rebuild
            // through updateRank, whose argument is not read; the message list only resyncs its
            // count.
            if(mYapp.getupdaterankflag() == 1)
            {
                if(friendtype == 0 || friendtype == 1)
                {
                    updateRank(friendtype+1);
                }
                else
                {
                    curmsglistcnt = msgItem.size();
                }
                mYapp.setupdaterankflag(0);
            }
            if(mYapp.getupdatemsgflag())
            {
                updateMessage(1);
                mYapp.setupdatemsgflag(false);
            }
            
            // Applies the send, block and accept results to the lists once, then clears the flags.
            if(mYapp.getsendmsgflag() > 0)
            {
                ChangeUserflag(mYapp.getsendmsgflag());
                mYapp.setsendmsgflag(0);	
            }
            if(mYapp.getblockflag() > 0)
            {
                ChangeBlockflag(mYapp.getblockflag());
                mYapp.setblockflag(0);
            }
            if(mYapp.getacceptflag() > 0)
            {
                ChangeMsgState();
                mYapp.setacceptflag(0);
            }
            // A finished buddy result closes the box so it can be opened again.
            if(mYapp.getupdatebuddyresult())
            {
                giftopenstate=0;
                mYapp.setupdatebuddyresult(false);
            }
        }
        
        // A quit request opens alert 100 unless another alert is showing, in which case it is
        // dropped.
        if(mYapp.GetQuitflag())
        {
            if(mYapp.getalertstate() > 0)
            {
                mYapp.SetQuitflag(false);
            }
            else
            {
                MakeAlertText(100, 0, 0, "");
                mYapp.SetQuitflag(false);
            }
        }
        
        if(mYapp.getchangepriceindex() > 0)
        {
            MakePriceText(mYapp.getchangepriceindex());
            mYapp.setchangepriceindex(0);
        }
        // All sprites use alpha blending; the cube glow switches to additive blending and back.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable (GL10.GL_BLEND);	          
        gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	  
        gl.glEnable(GL10.GL_LINE_SMOOTH);	         
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        
        // Dim the lobby while a popup is open
        if(curstate != 0)
        {
            // Dims the lobby behind popups: a 0.7 gray modulates every texture until the popup
            // code resets the color.
            gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        }
        batcher.beginBatch(background);
        batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, backgroundRegion1);
        batcher.endBatch();
        batcher.beginBatch(Assets.tr_lobbyui);
        // Pressed buttons are drawn enlarged around the same center.
        if(pushbtn1 == 1)
        {
            batcher.drawSprite(playBounds.lowerLeft.x+playBounds.width/2, playBounds.lowerLeft.y+playBounds.height/2, playBounds.width*magnifactor, playBounds.height*magnifactor, Assets.startgamebtn);        	
        } 
        else
        {	
            batcher.drawSprite(playBounds.lowerLeft.x+playBounds.width/2, playBounds.lowerLeft.y+playBounds.height/2, playBounds.width, playBounds.height, Assets.startgamebtn);        	
        }
        for(int i=0;i<3;i++)
        {
            if(pushpluscoinbtn[i] == 1)
            {
                batcher.drawSprite(pluscoinBounds[i].lowerLeft.x+pluscoinBounds[i].width/2, pluscoinBounds[i].lowerLeft.y+pluscoinBounds[i].height/2, pluscoinBounds[i].width*magnifactor, pluscoinBounds[i].height*magnifactor, Assets.plusbtn);         	
            }
            else
            {            	
                batcher.drawSprite(pluscoinBounds[i].lowerLeft.x+pluscoinBounds[i].width/2, pluscoinBounds[i].lowerLeft.y+pluscoinBounds[i].height/2, pluscoinBounds[i].width, pluscoinBounds[i].height, Assets.plusbtn); 
            }
        }
        if(pushbtn7 == 1)
        {
            batcher.drawSprite(soundBounds.lowerLeft.x+soundBounds.width/2, soundBounds.lowerLeft.y+soundBounds.height/2, soundBounds.width*magnifactor, soundBounds.height*magnifactor, Assets.settingbtn); 
        }
        else
        {
            batcher.drawSprite(soundBounds.lowerLeft.x+soundBounds.width/2, soundBounds.lowerLeft.y+soundBounds.height/2, soundBounds.width, soundBounds.height, Assets.settingbtn); 
        }
        drawnumber(214, glGame.screeny-60, Settings.gamemoney, 0, false);
        drawnumber(390, glGame.screeny-60, Settings.helliodcount, 0, false);
        int shoescnt = Settings.shoescount;
        int exshoescnt = 0;
        
        // The shoe gauge shows at most 5 shoes, 174 px for full; for example, 3 shoes give 104.4
        // px. Any surplus is drawn as a number.
        if(Settings.shoescount > 5)
        {
            shoescnt = 5;        	
            exshoescnt = Settings.shoescount - 5;
        }
        float expwidth = shoescnt*174.0f/5;
        Assets.shoesgauge.ChangeRegion(550, 880, expwidth, 34);
        batcher.drawSprite(540 + expwidth/2, 424, expwidth, 34, Assets.shoesgauge);
        
        // The shoe refill timer and its label show only while time remains.
        if(Settings.hearttime > 0)
        {
            batcher.drawSprite(glGame.screenx-68, glGame.screeny-26, 106, 18, Assets.shoesremaintxt);
            drawtime(740, 426, (int)Settings.hearttime);
        }
        if(exshoescnt > 0)
        {
            drawnumber(620, glGame.screeny-24, exshoescnt, 0, true);
        }
        batcher.drawSprite(706, 316, 172, 126, Assets.lobbyframe1);
        batcher.drawSprite(514, glGame.screeny/2-100, 204, 152, Assets.lobbyframe2);
        if(pushbtn2 == 1)
        {
            batcher.drawSprite(statBounds.lowerLeft.x+statBounds.width/2, statBounds.lowerLeft.y+statBounds.height/2, statBounds.width*magnifactor, statBounds.height*magnifactor, Assets.statbtn);	
        }
        else
        {
            batcher.drawSprite(statBounds.lowerLeft.x+statBounds.width/2, statBounds.lowerLeft.y+statBounds.height/2, statBounds.width, statBounds.height, Assets.statbtn);	
        }
        if(pushchangebtn == 1)
        {
            batcher.drawSprite(changeBounds.lowerLeft.x+changeBounds.width/2, changeBounds.lowerLeft.y+changeBounds.height/2, changeBounds.width*magnifactor, changeBounds.height*magnifactor, Assets.changeitembtn);        	
        }
        else
        {
            batcher.drawSprite(changeBounds.lowerLeft.x+changeBounds.width/2, changeBounds.lowerLeft.y+changeBounds.height/2, changeBounds.width, changeBounds.height, Assets.changeitembtn);        	
        }
        if(pushbtn3 == 1)
        {
            batcher.drawSprite(shopBounds.lowerLeft.x+shopBounds.width/2, shopBounds.lowerLeft.y+shopBounds.height/2, shopBounds.width*magnifactor, shopBounds.height*magnifactor, Assets.shopbtn);
        }
        else
        {
            batcher.drawSprite(shopBounds.lowerLeft.x+shopBounds.width/2, shopBounds.lowerLeft.y+shopBounds.height/2, shopBounds.width, shopBounds.height, Assets.shopbtn);
        }
        DrawMyStat();
        
        // Slide the side panel in from the left
        if(movingstate == 1)
        {
            // The panel slides in at 800 px/s from -300, so it arrives after about 0.375 s.
            m_UpdateUnitTime+=deltaTime;
            movingframe1+=800*deltaTime;
            if(movingframe1 > 0)
            {
                movingframe1 = 0;
                movingframe2 = 0;
                movingstate = 0;
            }
            m_UpdateUnitTime-=0.033f;
        }
        
        // Every branch of this chain ends the tr_lobbyui batch begun above, since the later
        // drawing begins its own batches.
        if(framestate==0)
        {
            if(friendtype == 0)
            {
                if(pushbtn8 == 1)
                {
                    batcher.drawSprite(invitefrBounds.lowerLeft.x + invitefrBounds.width/2, invitefrBounds.lowerLeft.y + invitefrBounds.height/2, invitefrBounds.width*magnifactor, invitefrBounds.height*magnifactor, Assets.invitebtn);
                }
                else
                {
                    batcher.drawSprite(invitefrBounds.lowerLeft.x + invitefrBounds.width/2, invitefrBounds.lowerLeft.y + invitefrBounds.height/2, invitefrBounds.width, invitefrBounds.height, Assets.invitebtn);
                }
                if(pushmsgbtn == 1)
                {
                    batcher.drawSprite(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2, msgbtnBounds.width*magnifactor, msgbtnBounds.height*magnifactor, Assets.messagebtn);
                }
                else
                {
                    batcher.drawSprite(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2, msgbtnBounds.width, msgbtnBounds.height, Assets.messagebtn);
                }
                
                // The badge shows the message count over the message button.
                if(curmsglistcnt > 0)
                {
                    batcher.drawSprite(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2+50, 36, 26, Assets.newmsgmark);
                    drawnumber(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2+50, curmsglistcnt, 0, false);
                }
            }
            batcher.endBatch();
        }
        else if(framestate == 1)
        {
            // Stat gauges are level*114/max wide; for example, level 3 of 10 is 34.2 px, growing
            // right from the panel edge.
            batcher.drawSprite(movingframe1+6+204, 197, 408, 382, Assets.statframe);
            batcher.drawSprite(movingframe1+408+104, 70, 208, 120, Assets.descframe);
            batcher.drawSprite(movingframe1+200, 360, 204, 40, Assets.stattitle);
            for(int i=0;i<5;i++)
            {
                float expwidth1 = (float)(Settings.statlevel[i])*114/Settings.sitemstatmaxlevel[i];
                Assets.itemgauge.ChangeRegion(374, 254, expwidth1, 16);
                batcher.drawSprite(movingframe1+84+expwidth1/2, upstatBounds[i].lowerLeft.y-18+upstatBounds[i].height/2, expwidth1, 16, Assets.itemgauge);
                
                if(pushplusbtn[i] == 1)
                {
                    batcher.drawSprite(movingframe1+upstatBounds[i].lowerLeft.x+upstatBounds[i].width/2, upstatBounds[i].lowerLeft.y+upstatBounds[i].height/2, upstatBounds[i].width*magnifactor, upstatBounds[i].height*magnifactor, Assets.plusbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+upstatBounds[i].lowerLeft.x+upstatBounds[i].width/2, upstatBounds[i].lowerLeft.y+upstatBounds[i].height/2,upstatBounds[i].width, upstatBounds[i].height, Assets.plusbtn);
                }
            }
            
            int curcharindex = Settings.mcurcharindex;
            for(int i=0;i<2;i++)
            {
                if(i == 0)
                {
                    // Character stat gauges are vertical, level*212/max tall. The region top is
                    // moved down by the same amount so the gauge fills from the bottom; for
                    // example, level 5 of 10 gives 106 px.
                    float expwidth1 = (float)(Settings.mycharstat1[curcharindex])*212/Settings.scharstat1maxlevel[Settings.mcurchar-1];
                    Assets.char1gauge.ChangeRegion(750, 212-expwidth1, 30, expwidth1);
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+10, 68+expwidth1/2, 30, expwidth1, Assets.char1gauge);
                }
                else
                {
                    float expwidth1 = (float)(Settings.mycharstat2[curcharindex])*212/Settings.scharstat2maxlevel[Settings.mcurchar-1];
                    Assets.char2gauge.ChangeRegion(786, 212-expwidth1, 30, expwidth1);
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+10, 68+expwidth1/2, 30, expwidth1, Assets.char2gauge);
                }
                if(pushcharstatplusbtn[i] == 1)
                {
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+charstatBounds[i].width/2, charstatBounds[i].lowerLeft.y+charstatBounds[i].height/2+5, charstatBounds[i].width*magnifactor, charstatBounds[i].height*magnifactor, Assets.plusbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+charstatBounds[i].width/2, charstatBounds[i].lowerLeft.y+charstatBounds[i].height/2+5, charstatBounds[i].width, charstatBounds[i].height, Assets.plusbtn);
                }
            }
            if(pushexbtn == 1)
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width*magnifactor, exbtnBounds.height*magnifactor, Assets.exbtn);	
            }
            else
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width, exbtnBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
            // The description panel is on the second lobby texture, so the batch must switch.
            batcher.beginBatch(tr_lobbyui2);
            ChangeCharDesc();
            batcher.drawSprite(movingframe1+408+78, 78, 168, 84, chardescpanel);
            batcher.endBatch();
        }
        else if(framestate == 2)
        {
            batcher.endBatch();
        }
        else if(framestate == 3)
        {
            batcher.drawSprite(movingframe1+6+204, 197, 408, 382, Assets.statframe);
            batcher.drawSprite(movingframe1+408+104, 70, 208, 120, Assets.descframe);
            
            batcher.drawSprite(movingframe1+26+184, 176, 368, 292, Assets.selectframe);
            batcher.drawSprite(movingframe1+160, 360, 170, 40, Assets.changeitemtitle);
            
            if(pushexbtn == 1)
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width*magnifactor, exbtnBounds.height*magnifactor, Assets.exbtn);	
            }
            else
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width, exbtnBounds.height, Assets.exbtn);
            }
            
            if(mcurselectstate == 0)
            {
                batcher.drawSprite(movingframe1+selcharBounds.lowerLeft.x+selcharBounds.width/2, selcharBounds.lowerLeft.y+selcharBounds.height/2, selcharBounds.width, selcharBounds.height, Assets.selcharbtn);
            }
            else if(mcurselectstate == 1)
            {
                batcher.drawSprite(movingframe1+selarmBounds.lowerLeft.x+selarmBounds.width/2, selarmBounds.lowerLeft.y+selarmBounds.height/2, selarmBounds.width, selarmBounds.height, Assets.selarmbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+selpetBounds.lowerLeft.x+selpetBounds.width/2, selpetBounds.lowerLeft.y+selpetBounds.height/2, selpetBounds.width, selpetBounds.height, Assets.selpetbtn);
            }
            batcher.endBatch();
            
            batcher.beginBatch(tr_lobbyui2);
            ChangeCharDesc();
            batcher.drawSprite(movingframe1+408+78, 78, 168, 84, chardescpanel);
            batcher.endBatch();
        }
        else if(framestate == 4)
        {
            // The options panel is on the second lobby texture. Each toggle shows the image
            // matching its setting, and the close button switches back to the main lobby texture.
            batcher.endBatch();
            batcher.beginBatch(tr_lobbyui2);
            batcher.drawSprite(movingframe1+10+204, 188, 370, 390, optionframe);
            if(Settings.bgmusic)
            {
                batcher.drawSprite(movingframe1+bgoptionBounds.lowerLeft.x+bgoptionBounds.width/2, bgoptionBounds.lowerLeft.y+bgoptionBounds.height/2, bgoptionBounds.width, bgoptionBounds.height, optionbtn1);
            }
            else
            {
                batcher.drawSprite(movingframe1+bgoptionBounds.lowerLeft.x+bgoptionBounds.width/2, bgoptionBounds.lowerLeft.y+bgoptionBounds.height/2, bgoptionBounds.width, bgoptionBounds.height, optionbtn2);
            }
            if(Settings.soundeffect)
            {
                batcher.drawSprite(movingframe1+effectoptionBounds.lowerLeft.x+effectoptionBounds.width/2, effectoptionBounds.lowerLeft.y+effectoptionBounds.height/2, effectoptionBounds.width, effectoptionBounds.height, optionbtn1);
            }
            else
            {
                batcher.drawSprite(movingframe1+effectoptionBounds.lowerLeft.x+effectoptionBounds.width/2, effectoptionBounds.lowerLeft.y+effectoptionBounds.height/2, effectoptionBounds.width, effectoptionBounds.height, optionbtn2);
            }
            if(Settings.leftbuster)
            {
                batcher.drawSprite(movingframe1+autooptionBounds.lowerLeft.x+autooptionBounds.width/2, autooptionBounds.lowerLeft.y+autooptionBounds.height/2, autooptionBounds.width, autooptionBounds.height, optionleft);
            }
            else
            {
                batcher.drawSprite(movingframe1+autooptionBounds.lowerLeft.x+autooptionBounds.width/2, autooptionBounds.lowerLeft.y+autooptionBounds.height/2, autooptionBounds.width, autooptionBounds.height, optionright);
            }
            if(Settings.thirduseroption)
            {
                batcher.drawSprite(movingframe1+agreeoptionBounds.lowerLeft.x+agreeoptionBounds.width/2, agreeoptionBounds.lowerLeft.y+agreeoptionBounds.height/2, agreeoptionBounds.width, agreeoptionBounds.height, optionagreebtn2);
            }
            else
            {
                batcher.drawSprite(movingframe1+agreeoptionBounds.lowerLeft.x+agreeoptionBounds.width/2, agreeoptionBounds.lowerLeft.y+agreeoptionBounds.height/2, agreeoptionBounds.width, agreeoptionBounds.height, optionagreebtn1);
            }
            if(Settings.pushoption)
            {
                batcher.drawSprite(movingframe1+pushoptionBounds.lowerLeft.x+pushoptionBounds.width/2, pushoptionBounds.lowerLeft.y+pushoptionBounds.height/2, pushoptionBounds.width, pushoptionBounds.height, optionbtn1);
            }
            else
            {
                batcher.drawSprite(movingframe1+pushoptionBounds.lowerLeft.x+pushoptionBounds.width/2, pushoptionBounds.lowerLeft.y+pushoptionBounds.height/2, pushoptionBounds.width, pushoptionBounds.height, optionbtn2);
            }
            if(pushlogoutbtn == 1)
            {
                batcher.drawSprite(movingframe1+logoutBounds.lowerLeft.x+logoutBounds.width/2, logoutBounds.lowerLeft.y+logoutBounds.height/2, logoutBounds.width*magnifactor, logoutBounds.height*magnifactor, logoutbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+logoutBounds.lowerLeft.x+logoutBounds.width/2, logoutBounds.lowerLeft.y+logoutBounds.height/2, logoutBounds.width, logoutBounds.height, logoutbtn);
            }
            batcher.endBatch();
            batcher.beginBatch(Assets.tr_lobbyui);
            if(pushoptionclosebtn == 1)
            {
                batcher.drawSprite(movingframe1+optioncloseBounds.lowerLeft.x+optioncloseBounds.width/2, optioncloseBounds.lowerLeft.y+optioncloseBounds.height/2, optioncloseBounds.width*magnifactor, optioncloseBounds.height*magnifactor, Assets.exbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+optioncloseBounds.lowerLeft.x+optioncloseBounds.width/2, optioncloseBounds.lowerLeft.y+optioncloseBounds.height/2, optioncloseBounds.width, optioncloseBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
            Assets.glText[16].drawtext(movingframe1+180, 54);
        }
        
        // The pet is drawn only when one is selected, with its frame from the shared lobby clock.
        if(Settings.mcurpet > 0)
        {
            int petframe = aniwaitpet[Settings.mcurpet-1].getCurAniFrame(mstateTime, 0);
            batcher.beginBatch(tr_pet);
            TextureRegion keyFrame = aniwaitpet[Settings.mcurpet-1].getKeyFrame2(petframe);
            batcher.drawSprite(480, 324, 76, 120, keyFrame);
            batcher.endBatch();
        }
        // The frame index comes from the first arm animation and is reused with the current arm's
        // animation. The batch binds the current character's texture, and characters 2 and 3 get
        // their own small x offsets.
        mcuraniframe = hunterlobbywait[0].getCurAniFrame(mstateTime, 0);
        batcher.beginBatch(tr_charlobbywait[Settings.mcurchar-1]);
        TextureRegion keyFrame = hunterlobbywait[Settings.mcurarm].getKeyFrame2(mcuraniframe);
        if(Settings.mcurchar != 1 && Settings.mcurchar != 4 && Settings.mcurchar != 5)
        {
            if(Settings.mcurchar == 2)
            {
                batcher.drawSprite(508, 270, 170, 200, keyFrame);
            }
            else
            {
                batcher.drawSprite(496, 268, 170, 200, keyFrame);
            }
        }
        else
        {
            batcher.drawSprite(514, 258, 170, 200, keyFrame);
        }
        batcher.endBatch();
        // The lobby clock advances only here, once per frame.
        mstateTime += deltaTime;
        Assets.glText[0].drawtext(656, 346);
        
        // Second pass for the list panel: the cube button, then the current list's rows, titles
        // and counters.
        if(framestate == 0)
        {
            batcher.beginBatch(tr_lobbyui2);
            if(pushcubeboxbtn == 1)
            {
                batcher.drawSprite(cubeboxbtnBounds.lowerLeft.x+cubeboxbtnBounds.width/2, cubeboxbtnBounds.lowerLeft.y+cubeboxbtnBounds.height/2, cubeboxbtnBounds.width*magnifactor, cubeboxbtnBounds.height*magnifactor, cubeboxbtn);
            }
            else
            {
                batcher.drawSprite(cubeboxbtnBounds.lowerLeft.x+cubeboxbtnBounds.width/2, cubeboxbtnBounds.lowerLeft.y+cubeboxbtnBounds.height/2, cubeboxbtnBounds.width, cubeboxbtnBounds.height, cubeboxbtn);
            }
            batcher.endBatch();
            batcher.beginBatch(Assets.tr_lobbyui);
            if(friendtype == 0)
            {
                // Five row backgrounds scroll with firsty. The row contents below are drawn only
                // for indexes that hold an item.
                batcher.drawSprite(movingframe1+46+183, 186, 366, 276, Assets.rankframe1);
                for(int i=0;i<5;i++)
                {
                    batcher.drawSprite(movingframe1+46+183, scoreBounds[i].lowerLeft.y+firsty+30, 354, 60, Assets.rankpanel);
                }
                batcher.endBatch();
                // A row with a URL shows its picture once its slot has loaded, and the placeholder
                // before that. A row without a URL always shows the placeholder.
                if(curlistcnt > 0)
                {
                    for(int i=0;i<5;i++)
                    {
                        int index = i+firstindex;
                        if(index >= 0 && index <= curlistcnt-1)
                        {
                            ScoreInfo m;
                            if(ranktype == 0)
                            {
                                m = mYapp.arItem.get(index);
                            }
                            else
                            {
                                m = mYapp.totalarItem.get(index);
                            }
                            if(m.mPicUrl.length() > 0)
                            {
                                int existindex = -1;
                                for(int j=0;j<5;j++)
                                {
                                    if(mstruserid[j].equals(m.mId))
                                    {
                                        existindex = j;
                                        break;
                                    }
                                }
                                if(existindex != -1)
                                {
                                    if(mbloading[existindex])
                                    {
                                        batcher.beginBatch(tr_pic[existindex]);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+84, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, picframe);
                                        batcher.endBatch();
                                    }
                                    else
                                    {
                                        batcher.beginBatch(tr_buycoin);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+84, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                        batcher.endBatch();
                                    }
                                }
                            }
                            else
                            {
                                batcher.beginBatch(tr_lobbyui2);
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+84, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                batcher.endBatch();
                            }
                            batcher.beginBatch(Assets.tr_lobbyui);
                            // In the friend ranking the own row shows the block state, and the
                            // other rows show one of three gift button images by block flag and
                            // time since the last send.
                            if(ranktype == 0)
                            {
                                if(m.mbmyscore)
                                {
                                    if(m.mblockflag)
                                    {
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 40, 44, Assets.mystatebtn2);
                                    }
                                    else
                                    {
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 40, 44, Assets.mystatebtn1);
                                    }
                                }
                                else if(m.mblockflag)
                                {
                                    batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 50, 44, Assets.sendgiftbtn2);
                                }
                                else if(m.mlastsenttime < MonbusApp.TIMELIMIT)
                                {
                                    batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 50, 44, Assets.sendgiftbtn3);
                                }
                                else
                                {
                                    batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 50, 44, Assets.sendgiftbtn1);
                                }
                            }
                            drawnumber(movingframe1+scoreBounds[i].lowerLeft.x+26, scoreBounds[i].lowerLeft.y+firsty+30, m.mRank, 1, true);
                            drawnumber(movingframe1+scoreBounds[i].lowerLeft.x+138, scoreBounds[i].lowerLeft.y-16+firsty+30, m.mScore, 1, false);
                            batcher.endBatch();
                            // A name texture 64 tall (the larger font) is drawn lower than a short
                            // one.
                            if(Assets.glText[i+11].gettextsizey() == 64)
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+120, scoreBounds[i].lowerLeft.y-28+firsty+30);
                            }
                            else
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+120, scoreBounds[i].lowerLeft.y-12+firsty+30);
                            }
                        }
                    }
                }
                // Ranking header with the active tab and the countdown from the app.
                batcher.beginBatch(Assets.tr_lobbyui);
                batcher.drawSprite(movingframe1+46+183, 356, 366, 64, Assets.rankframe2);
                if(ranktype == 0)
                {
                    batcher.drawSprite(friendrankBounds.lowerLeft.x+friendrankBounds.width/2, friendrankBounds.lowerLeft.y+friendrankBounds.height/2, friendrankBounds.width, friendrankBounds.height, Assets.friendrankbtn);
                }
                else
                {
                    batcher.drawSprite(totalrankBounds.lowerLeft.x+totalrankBounds.width/2, totalrankBounds.lowerLeft.y+totalrankBounds.height/2, totalrankBounds.width, totalrankBounds.height, Assets.totalrankbtn);
                }
                drawtime2(movingframe1+280, 340, mYapp.getremainscoretime());
            }
            else if(friendtype == 1)
            {
                batcher.drawSprite(movingframe1+46+183, 186, 366, 276, Assets.rankframe1);
                for(int i=0;i<5;i++)
                {
                    batcher.drawSprite(movingframe1+46+183, scoreBounds[i].lowerLeft.y+firsty+30, 354, 60, Assets.friendlistpanel);
                }
                batcher.endBatch();
                if(curlistcnt > 0)
                {
                    for(int i=0;i<5;i++)
                    {
                        int index = i+firstindex;
                        if(index >= 0 && index <= curlistcnt-1)
                        {
                            ScoreInfo m = mYapp.noscorearItem.get(index);
                            if(m.mPicUrl.length() > 0)
                            {
                                int existindex = -1;
                                for(int j=0;j<5;j++)
                                {
                                    if(mstruserid[j].equals(m.mId))
                                    {
                                        existindex = j;
                                        break;
                                    }
                                }
                                if(existindex != -1)
                                {
                                    if(mbloading[existindex])
                                    {
                                        batcher.beginBatch(tr_pic[existindex]);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, picframe);
                                        batcher.endBatch();
                                    }
                                    else
                                    {
                                        batcher.beginBatch(tr_buycoin);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                        batcher.endBatch();
                                    }
                                }
                            }
                            else
                            {
                                batcher.beginBatch(tr_lobbyui2);
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                batcher.endBatch();
                            }
                            batcher.beginBatch(Assets.tr_lobbyui);
                            // The first invite button image is shown only for unblocked friends
                            // who have not been sent anything in INVITETIMELIMIT (31 days).
                            if(!m.mblockflag && m.mlastsenttime >= MonbusApp.INVITETIMELIMIT)
                            {
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+284, scoreBounds[i].lowerLeft.y+firsty+30, 94, 40, Assets.frinvitebtn1);
                            }
                            else
                            {
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+284, scoreBounds[i].lowerLeft.y+firsty+30, 94, 40, Assets.frinvitebtn2);
                            }
                            batcher.endBatch();
                            if(Assets.glText[i+11].gettextsizey() == 64)
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-28+firsty+30);
                            }
                            else
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-20+firsty+30);
                            }
                        }
                    }
                }
                batcher.beginBatch(Assets.tr_lobbyui);
                batcher.drawSprite(movingframe1+46+183, 356, 366, 64, Assets.friendtitle);
                batcher.drawSprite(movingframe1+490, 210, 164, 322, Assets.frinviteinfo);
                batcher.drawSprite(movingframe1+closefrlistBounds.lowerLeft.x+closefrlistBounds.width/2, closefrlistBounds.lowerLeft.y+closefrlistBounds.height/2, closefrlistBounds.width, closefrlistBounds.height, Assets.exbtn);
                drawnumber(movingframe1+524, 344, Settings.invitecnt, 0, false);
            }
            else
            {
                // The message list draws the nickname and the message text in two lines per row.
                batcher.drawSprite(movingframe1+46+183, 186, 366, 276, Assets.rankframe1);
                for(int i=0;i<5;i++)
                {
                    batcher.drawSprite(movingframe1+46+183, scoreBounds[i].lowerLeft.y+firsty+30, 354, 60, Assets.friendlistpanel);
                }
                batcher.endBatch();
                if(curmsglistcnt > 0)
                {
                    for(int i=0;i<5;i++)
                    {
                        int index = i+firstindex;
                        if(index >= 0 && index <= curmsglistcnt-1)
                        {
                            MsgInfo m = msgItem.get(index);
                            if(m.mPicUrl.length() > 0)
                            {
                                int existindex = -1;
                                for(int j=0;j<5;j++)
                                {
                                    if(mstruserid[j].equals(m.mmsgid))
                                    {
                                        existindex = j;
                                        break;
                                    }
                                }
                                if(existindex != -1)
                                {
                                    if(mbloading[existindex])
                                    {
                                        batcher.beginBatch(tr_pic[existindex]);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, picframe);
                                        batcher.endBatch();
                                    }
                                    else
                                    {
                                        batcher.beginBatch(tr_buycoin);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                        batcher.endBatch();
                                    }
                                }
                            }
                            else
                            {
                                batcher.beginBatch(tr_lobbyui2);
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                batcher.endBatch();
                            }
                            batcher.beginBatch(Assets.tr_lobbyui);
                            batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+294, scoreBounds[i].lowerLeft.y+firsty+30, 46, 28, Assets.recvmsgbtn);
                            batcher.endBatch();
                            if(Assets.glText[i+11].gettextsizey() == 64)
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-28+firsty+30);
                            }
                            else
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-20+firsty+30);
                            }
                            if(Assets.glmsgcontent[i].gettextsizey() == 64)
                            {
                                Assets.glmsgcontent[i].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-28+firsty+6);
                            }
                            else
                            {
                                Assets.glmsgcontent[i].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-20+firsty+6);
                            }
                        }
                    }
                }
                batcher.beginBatch(Assets.tr_lobbyui);
                batcher.drawSprite(movingframe1+46+183, 356, 366, 64, Assets.msgtitle);
                if(pushrecvallbtn == 1)
                {
                    batcher.drawSprite(movingframe1+recvallmsgBounds.lowerLeft.x+recvallmsgBounds.width/2, recvallmsgBounds.lowerLeft.y+recvallmsgBounds.height/2, recvallmsgBounds.width*magnifactor, recvallmsgBounds.height*magnifactor, Assets.recvallmsgbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+recvallmsgBounds.lowerLeft.x+recvallmsgBounds.width/2, recvallmsgBounds.lowerLeft.y+recvallmsgBounds.height/2, recvallmsgBounds.width, recvallmsgBounds.height, Assets.recvallmsgbtn);
                }
                if(pushclosefrlistbtn == 1)
                {
                    batcher.drawSprite(movingframe1+closefrlistBounds.lowerLeft.x+closefrlistBounds.width/2, closefrlistBounds.lowerLeft.y+closefrlistBounds.height/2, closefrlistBounds.width*magnifactor, closefrlistBounds.height*magnifactor, Assets.exbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+closefrlistBounds.lowerLeft.x+closefrlistBounds.width/2, closefrlistBounds.lowerLeft.y+closefrlistBounds.height/2, closefrlistBounds.width, closefrlistBounds.height, Assets.exbtn);
                }
            }
            // The buddy gauge is points*220/100 wide; for example, 45 points give 99 px.
            batcher.drawSprite(movingframe1+46+58+120, 28, 240, 28, Assets.buddygauge2);
            expwidth = Settings.buddyremainpoint*220/100;
            Assets.buddygauge1.ChangeRegion(0, 350, expwidth, 28);
            batcher.drawSprite(movingframe1+46+58+expwidth/2, 28, expwidth, 28, Assets.buddygauge1);
            batcher.drawSprite(movingframe1+46+183, 24, 366, 46, Assets.rankframe3);
            if(pushgiftbtn == 1)
            {
                batcher.drawSprite(giftbtnBounds.lowerLeft.x+giftbtnBounds.width/2, giftbtnBounds.lowerLeft.y+giftbtnBounds.height/2, giftbtnBounds.width*magnifactor, giftbtnBounds.height*magnifactor, Assets.giftptbtn);
            }
            else
            {
                batcher.drawSprite(giftbtnBounds.lowerLeft.x+giftbtnBounds.width/2, giftbtnBounds.lowerLeft.y+giftbtnBounds.height/2, giftbtnBounds.width, giftbtnBounds.height, Assets.giftptbtn);
            }
            drawnumber(370, 30, Settings.buddypoint, 0, false);
            drawnumber(460, 20, Settings.cubepoint, 0, false);
            batcher.endBatch();
        }
        else if(framestate == 1)
        {
            // Stat prices ride along with the panel slide.
            for(int i=0;i<5;i++)
            {
                Assets.glText[i+1].drawTexture2(movingframe1+upstatBounds[i].lowerLeft.x-14, upstatBounds[i].lowerLeft.y-30);
            }
            for(int i=0;i<2;i++)
            {
                Assets.glText[i+6].drawTexture2(movingframe1+charstatBounds[i].lowerLeft.x-12, charstatBounds[i].lowerLeft.y-30);
            }
        }
        else if(framestate == 3)
        {
            batcher.beginBatch(Assets.tr_lobbyui);
            // The unarm button appears only on the arm and pet tabs, matching the release handler
            // that ignores it on the character tab.
            if(mcurselectstate == 1 || mcurselectstate == 2)
            {
                if(pushunarmbtn == 1)
                {
                    batcher.drawSprite(movingframe1+unarmBounds.lowerLeft.x+unarmBounds.width/2, unarmBounds.lowerLeft.y+unarmBounds.height/2, unarmBounds.width*magnifactor, unarmBounds.height*magnifactor, Assets.unarmbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+unarmBounds.lowerLeft.x+unarmBounds.width/2, unarmBounds.lowerLeft.y+unarmBounds.height/2, unarmBounds.width, unarmBounds.height, Assets.unarmbtn);
                }
            }        	

            if(pushapplybtn == 1)
            {
                batcher.drawSprite(movingframe1+selbtnBounds.lowerLeft.x+selbtnBounds.width/2, selbtnBounds.lowerLeft.y+selbtnBounds.height/2, selbtnBounds.width*magnifactor, selbtnBounds.height*magnifactor, Assets.applybtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+selbtnBounds.lowerLeft.x+selbtnBounds.width/2, selbtnBounds.lowerLeft.y+selbtnBounds.height/2, selbtnBounds.width, selbtnBounds.height, Assets.applybtn);
            }

            if(pushleftselectbtn == 1)
            {
                batcher.drawSprite(movingframe1+selectleftBounds.lowerLeft.x+selectleftBounds.width/2, selectleftBounds.lowerLeft.y+selectleftBounds.height/2, 
                    selectleftBounds.width*magnifactor, selectleftBounds.height*magnifactor, Assets.leftarrowbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+selectleftBounds.lowerLeft.x+selectleftBounds.width/2, selectleftBounds.lowerLeft.y+selectleftBounds.height/2, 
                    selectleftBounds.width, selectleftBounds.height, Assets.leftarrowbtn);
            }
            if(pushrightselectbtn == 1)
            {
                batcher.drawSprite(movingframe1+selectrightBounds.lowerLeft.x+selectrightBounds.width/2, selectrightBounds.lowerLeft.y+selectrightBounds.height/2, 
                    selectrightBounds.width*magnifactor, selectrightBounds.height*magnifactor, Assets.rightarrowbtn);
            }
            else
            {				
                batcher.drawSprite(movingframe1+selectrightBounds.lowerLeft.x+selectrightBounds.width/2, selectrightBounds.lowerLeft.y+selectrightBounds.height/2, 
                    selectrightBounds.width, selectrightBounds.height, Assets.rightarrowbtn);
            }

            batcher.endBatch();

            // Icons for the current page come from the item id minus 1. The highlighted slot gets
            // the selection frame on top.
            if(mcurselectstate == 0)
            {
                for(int i=0;i<3;i++)
                {
                    int curindex = 3*mcurselectpage+i;
                    int itemid = Settings.mycharinven[curindex];
                    if(itemid > 0)
                    {
                        batcher.beginBatch(tr_lobbyui2);
                        batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 84, 120, item1icon[itemid-1]);
                        if(curindex == mcurselectindex)
                        {
                            keyFrame = itemframe.getKeyFrame2(0);
                            batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 96, 132, keyFrame);
                        }
                        batcher.endBatch();
                    }
                }
            }
            else if(mcurselectstate == 1)
            {
                for(int i=0;i<3;i++)
                {
                    int curindex = 3*mcurselectpage+i;
                    int itemid = Settings.myiteminven[curindex];
                    if(itemid > 0)
                    {
                        batcher.beginBatch(tr_lobbyui2);
                        batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 84, 120, item2icon[itemid-1]);
                        if(curindex == mcurselectindex)
                        {
                            keyFrame = itemframe.getKeyFrame2(0);
                            batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 96, 132, keyFrame);
                        }
                        batcher.endBatch();
                        
                        Assets.glitemcntText[i].drawTexture2(movingframe1+selectitemBounds[i].lowerLeft.x+10, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height-30);
                    }
                }
            }
            else if(mcurselectstate == 2)
            {
                for(int i=0;i<3;i++)
                {
                    int curindex = 3*mcurselectpage+i;
                    int itemid = Settings.mypetinven[curindex];
                    if(itemid > 0)
                    {
                        batcher.beginBatch(tr_lobbyui2);
                        batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 84, 120, item3icon[itemid-1]);
                        if(curindex == mcurselectindex)
                        {
                            keyFrame = itemframe.getKeyFrame2(0);
                            batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 96, 132, keyFrame);
                        }
                        batcher.endBatch();
                    }
                }
            }
        }

        // The stage map keeps full color unless an alert is on top.
        if(curstate == 1)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 726, 416, Assets.modeframe);
            if(pushptbtn[0] == 1)
            {
                batcher.drawSprite(ptBounds[0].lowerLeft.x+mapbtnwidth[0]/2, ptBounds[0].lowerLeft.y+mapbtnheight[0]/2, mapbtnwidth[0], mapbtnheight[0], Assets.mapbtn[0]);        	
            }
            // A locked map shows its lock mark. An unlocked map shows its pressed image only while
            // pressed, using the same level check as startloading.
            for(int i=0;i<7;i++)
            {
                if(Settings.gamelevel >= Settings.mstagemaplevel[i])
                {
                    if(pushptbtn[i+1] == 1)
                    {
                        batcher.drawSprite(ptBounds[i+1].lowerLeft.x+mapbtnwidth[i+1]/2, ptBounds[i+1].lowerLeft.y+mapbtnheight[i+1]/2, mapbtnwidth[i+1], mapbtnheight[i+1], Assets.mapbtn[i+1]);        	
                    }
                }
                else
                {
                    batcher.drawSprite(ptBounds[i+1].lowerLeft.x+mapbtnwidth[i+1]/2, ptBounds[i+1].lowerLeft.y+mapbtnheight[i+1]/2+20, 50, 90, Assets.noentermark[i]);
                }
            }
            if(pushclosebtn == 1)
            {
                batcher.drawSprite(closeBounds.lowerLeft.x+26, closeBounds.lowerLeft.y+24, 50*magnifactor, 50*magnifactor, Assets.buyclosebtn);        		
            }
            else
            {
                batcher.drawSprite(closeBounds.lowerLeft.x+26, closeBounds.lowerLeft.y+24, 50, 50, Assets.buyclosebtn);        		
            }
            // The stage select button is drawn only in test mode.
            if(Settings.bgametest)
            {
                batcher.drawSprite(stageselectBounds.lowerLeft.x+26, stageselectBounds.lowerLeft.y+24, 50, 50, Assets.buyclosebtn);        		        		
            }
            batcher.endBatch();

            // The stage picker draws eight number buttons and the chosen stage number.
            if(bselectstage == true)
            {
                batcher.beginBatch(tr_lobbyui2);
                batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 320, 270, stageframe);
                for(int i=0;i<8;i++)
                {
                    keyFrame = stagebtn.getKeyFrame2(0);
                    batcher.drawSprite(stageBounds[i].lowerLeft.x+stageBounds[i].width/2, stageBounds[i].lowerLeft.y+stageBounds[i].height/2, stageBounds[i].width, stageBounds[i].height, keyFrame);
                }
                batcher.endBatch();
                
                batcher.beginBatch(Assets.tr_modebg);
                batcher.drawSprite(stagecloseBounds.lowerLeft.x+stagecloseBounds.width/2, stagecloseBounds.lowerLeft.y+stagecloseBounds.height/2, stagecloseBounds.width, stagecloseBounds.height, Assets.buyclosebtn);
                batcher.endBatch();
                
                batcher.beginBatch(Assets.tr_lobbyui);
                drawnumber(glGame.screenx/2+100, glGame.screeny/2+80, Settings.mcurstage, 0, false);
                batcher.endBatch();
            }
        }
        else if(curstate == 2)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2-30, 664, 348, Assets.buycoinframe);
            if(pushbuyclosebtn == 1)
            {
                batcher.drawSprite(closebuyBounds.lowerLeft.x+closebuyBounds.width/2, closebuyBounds.lowerLeft.y+closebuyBounds.height/2, closebuyBounds.width*magnifactor, closebuyBounds.height*magnifactor, Assets.buyclosebtn);
            }
            else
            {
                batcher.drawSprite(closebuyBounds.lowerLeft.x+closebuyBounds.width/2, closebuyBounds.lowerLeft.y+closebuyBounds.height/2, closebuyBounds.width, closebuyBounds.height, Assets.buyclosebtn);
            }
            // The active tab is drawn highlighted over the frame.
            batcher.drawSprite(tabBounds[mcurstorestate].lowerLeft.x+tabBounds[mcurstorestate].width/2, tabBounds[mcurstorestate].lowerLeft.y+tabBounds[mcurstorestate].height/2, 
                    tabBounds[mcurstorestate].width, tabBounds[mcurstorestate].height, Assets.buytabbtn[mcurstorestate]);   		
            batcher.endBatch();
            
            // Store items are clipped at the panel edges while the list scrolls
            boolean bnomore = false;
            // Up to six items from mfirstitemindex are drawn, cropped at the panel edges. With a
            // negative offset the first item loses its left part; for example, -40 leaves 68 px
            // and moves the source corner 40 px right. An item reaching past the panel's right
            // edge (x 700) is cropped there and ends the loop.
            int curi = 0;
            for(int i=mfirstitemindex;i<mfirstitemindex+6;i++)
            {
                if(i>mcuritemcnt[mcurstorestate]-1)
                {
                    break;
                }
                TextureRegion curiconregion;
                if(mcurstorestate==0)
                {
                    int price = Settings.coinprice[i];
                    curiconregion = coinbtn[i];
                }
                else if(mcurstorestate==1)
                {
                    curiconregion = helliodbtn[i];
                    int price = Settings.hellprice[i];
                }
                else if(mcurstorestate==2)
                {
                    curiconregion = shoesbtn[i];
                    int price = Settings.shoeprice[i];
                }
                else if(mcurstorestate==3)
                {
                    curiconregion = shopitem1icon[i];
                    int price = Settings.shoeprice[i];
                    if(bownitem[i])
                    {
                        // Owned characters and pets are drawn at 0.3 gray. The color is reset
                        // after each item.
                        gl.glColor4f(0.3f, 0.3f, 0.3f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);    					
                    }
                    else
                    {
                        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
                    }
                }
                else if(mcurstorestate==4)
                {
                    curiconregion = shopitem2icon[i];
                }
                else
                {
                    if(bownitem[i])
                    {
                        gl.glColor4f(0.3f, 0.3f, 0.3f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);    					
                    }
                    else
                    {
                        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
                    }
                    curiconregion = shopitem3icon[i];
                    int price = Settings.shoeprice[i];
                }

                batcher.beginBatch(tr_buycoin);
                
                if(curi == 0)
                {
                    if(mstorefirstx < 0)
                    {
                        float expwidth1 = 108+mstorefirstx;
                        
                        if(expwidth1 < 0)
                        {
                            expwidth1 = 0;
                        }
                        curiconregion.ChangeRegion(mshoesbtnx[i] - mstorefirstx, mshoesbtny[i], expwidth1, 166);
                        float width2 = storeitemBounds[curi].width*(expwidth1)/108;
                        batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+width2/2, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, width2, storeitemBounds[curi].height, curiconregion);
                    }
                    else
                    {
                        float currightx = storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width+mstorefirstx;
                        float remainx = storepanelBounds.lowerLeft.x+storepanelBounds.width-currightx;
                        if(remainx <= 0)
                        {
                            float expwidth1 = 108+remainx;
                            
                            if(expwidth1 < 0)
                            {
                                expwidth1 = 0;
                            }
                            curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], expwidth1, 166);
                            float width2 = storeitemBounds[curi].width*(expwidth1)/108;
                            batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+width2/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, width2, storeitemBounds[curi].height, curiconregion);
                            
                            bnomore = true;
                        }
                        else
                        {
                            curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], 108, 166);
                            batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, storeitemBounds[curi].width, storeitemBounds[curi].height, curiconregion);
                        }
                    }
                }
                else
                {
                    float currightx = storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width+mstorefirstx;
                    float remainx = storepanelBounds.lowerLeft.x+storepanelBounds.width-currightx;
                    if(remainx <= 0)
                    {
                        float expwidth1 = 108+remainx;
                        
                        if(expwidth1 < 0)
                        {
                            expwidth1 = 0;
                        }
                        curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], expwidth1, 166);
                        float width2 = storeitemBounds[curi].width*(expwidth1)/108;
                        batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+width2/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, width2, storeitemBounds[curi].height, curiconregion);

                        bnomore = true;
                    }
                    else
                    {
                        curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], 108, 166);
                        batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, storeitemBounds[curi].width, storeitemBounds[curi].height, curiconregion);
                    }
                }

                batcher.endBatch();
                
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
                curi++;
                if(bnomore)
                {
                    break;
                }
            }
        }
        else if(curstate == 3)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(tr_lobbyui2);
            // The buddy popup shows the enabled button only when buddy points remain, and a closed
            // or animating box.
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 556, 324, buddyframe);
            if(Settings.buddypoint > 0)
            {
                if(pushbuddybtn == 1)
                {
                    batcher.drawSprite(buddybtnBounds.lowerLeft.x+buddybtnBounds.width/2, buddybtnBounds.lowerLeft.y+buddybtnBounds.height/2, buddybtnBounds.width*magnifactor, buddybtnBounds.height*magnifactor, buddybtn1);	
                }
                else
                {
                    batcher.drawSprite(buddybtnBounds.lowerLeft.x+buddybtnBounds.width/2, buddybtnBounds.lowerLeft.y+buddybtnBounds.height/2, buddybtnBounds.width, buddybtnBounds.height, buddybtn1);
                }
            }
            else
            {
                batcher.drawSprite(buddybtnBounds.lowerLeft.x+buddybtnBounds.width/2, buddybtnBounds.lowerLeft.y+buddybtnBounds.height/2, buddybtnBounds.width, buddybtnBounds.height, buddybtn2);
            }
            
            if(giftopenstate == 0)
            {
                batcher.drawSprite(glGame.screenx/2-104, glGame.screeny/2-20, 78, 74, nogiftbox);
            }
            else if(giftopenstate == 1)
            {
                keyFrame = giftbox.getKeyFrame2(curgiftframe);
                batcher.drawSprite(glGame.screenx/2-104, glGame.screeny/2-20, 78, 74, keyFrame);
            }
            else
            {
                keyFrame = giftbox.getKeyFrame2(curgiftframe);
                batcher.drawSprite(glGame.screenx/2-104, glGame.screeny/2-20, 78, 74, keyFrame);
            }
            
            batcher.endBatch();
            
            batcher.beginBatch(Assets.tr_modebg);
            
            if(pushbuddyclosebtn == 1)
            {            	
                batcher.drawSprite(closebuddyBounds.lowerLeft.x+closebuddyBounds.width/2, closebuddyBounds.lowerLeft.y+closebuddyBounds.height/2, closebuddyBounds.width*magnifactor, closebuddyBounds.height*magnifactor, Assets.buyclosebtn);
            }
            else
            {		
                batcher.drawSprite(closebuddyBounds.lowerLeft.x+closebuddyBounds.width/2, closebuddyBounds.lowerLeft.y+closebuddyBounds.height/2, closebuddyBounds.width, closebuddyBounds.height, Assets.buyclosebtn);
            }
            batcher.endBatch();
        }
        else if(curstate == 4)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(tr_lobbyui2);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 416, 298, cubeboxframe);
            batcher.endBatch();
            if(giftopenstate == 1)
            {
                // Additive blending for the glow while the box opens
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                // While the cube opens, its glow uses additive blending; normal blending is
                // restored right after.
                batcher.beginBatch(tr_lobbyeffect);
                keyFrame = twinkleeffect.getKeyFrame2(curgiftframe);
                batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 200, 200, keyFrame);
                batcher.endBatch();
            }
            gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            batcher.beginBatch(tr_lobbyeffect);

            // The result button is pressable only while the box is closed; fireworks play during
            // the opening.
            if(giftopenstate == 0)
            {
                if(pushcuberesultbtn == 1)
                {
                    batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width*magnifactor, cuberesultBounds.height*magnifactor, cuberesultbtn);
                }
                else
                {		
                    batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width, cuberesultBounds.height, cuberesultbtn);
                }
            }
            else if(giftopenstate == 1)
            {
                batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width, cuberesultBounds.height, cuberesultbtn);

                keyFrame = firework1.getKeyFrame2(effect1frame);
                batcher.drawSprite(glGame.screenx/2-20, glGame.screeny/2+20, 140, 112, keyFrame);

                keyFrame = firework2.getKeyFrame2(effect2frame);
                batcher.drawSprite(glGame.screenx/2+10, glGame.screeny/2-20, 228, 242, keyFrame);
            }
            else
            {
                batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width, cuberesultBounds.height, cuberesultbtn);
            }
            batcher.endBatch();
            
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            
            batcher.beginBatch(Assets.tr_lobbyui);
            if(pushcubeboxclosebtn == 1)
            {            	
                batcher.drawSprite(closecubeboxBounds.lowerLeft.x+closecubeboxBounds.width/2, closecubeboxBounds.lowerLeft.y+closecubeboxBounds.height/2, closecubeboxBounds.width*magnifactor, closecubeboxBounds.height*magnifactor, Assets.exbtn);
            }
            else
            {		
                batcher.drawSprite(closecubeboxBounds.lowerLeft.x+closecubeboxBounds.width/2, closecubeboxBounds.lowerLeft.y+closecubeboxBounds.height/2, closecubeboxBounds.width, closecubeboxBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
        }
        else if(curstate == 5)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(tr_event);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 410, 410, eventframe);
            
            batcher.endBatch();
            batcher.beginBatch(Assets.tr_lobbyui);

            if(pusheventclosebtn == 1)
            {
                batcher.drawSprite(eventcloseBounds.lowerLeft.x+eventcloseBounds.width/2, eventcloseBounds.lowerLeft.y+eventcloseBounds.height/2, eventcloseBounds.width*magnifactor, eventcloseBounds.height*magnifactor, Assets.exbtn);
            }
            else
            {		
                batcher.drawSprite(eventcloseBounds.lowerLeft.x+eventcloseBounds.width/2, eventcloseBounds.lowerLeft.y+eventcloseBounds.height/2, eventcloseBounds.width, eventcloseBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
        }
        // The alert is drawn last over everything. Single-button alerts show only the close
        // button, the same list update tests.
        if(mYapp.getalertstate() > 0)
        {
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 326, 230, Assets.alertframe);

            // These alerts only have a single confirm button
            if(mYapp.getalertstate() == 5 || mYapp.getalertstate() == 8 || mYapp.getalertstate() == 21  || mYapp.getalertstate() == 22 || mYapp.getalertstate() == 30 || mYapp.getalertstate() == 35 || mYapp.getalertstate() == 31 || mYapp.getalertstate() == 32 || mYapp.getalertstate() == 33 || mYapp.getalertstate() == 34 || mYapp.getalertstate() == 41) 
            {
                if(pushpopupclosebtn == 1)
                {
                    batcher.drawSprite(popupcloseBounds.lowerLeft.x+popupcloseBounds.width/2, popupcloseBounds.lowerLeft.y+popupcloseBounds.height/2, popupcloseBounds.width*magnifactor, popupcloseBounds.height*magnifactor, Assets.confirmbtn);
                }
                else
                {
                    batcher.drawSprite(popupcloseBounds.lowerLeft.x+popupcloseBounds.width/2, popupcloseBounds.lowerLeft.y+popupcloseBounds.height/2, popupcloseBounds.width, popupcloseBounds.height, Assets.confirmbtn);
                }
            }
            else
            {
                if(pushpopupcancelbtn == 1)
                {
                    batcher.drawSprite(popupcancelBounds.lowerLeft.x+popupcancelBounds.width/2, popupcancelBounds.lowerLeft.y+popupcancelBounds.height/2, popupcancelBounds.width*magnifactor, popupcancelBounds.height*magnifactor, Assets.cancelbtn);
                }
                else
                {
                    batcher.drawSprite(popupcancelBounds.lowerLeft.x+popupcancelBounds.width/2, popupcancelBounds.lowerLeft.y+popupcancelBounds.height/2, popupcancelBounds.width, popupcancelBounds.height, Assets.cancelbtn);
                }
                if(pushpopupconfirmbtn == 1)
                {
                    batcher.drawSprite(popupconfirmBounds.lowerLeft.x+popupconfirmBounds.width/2, popupconfirmBounds.lowerLeft.y+popupconfirmBounds.height/2, popupconfirmBounds.width*magnifactor, popupconfirmBounds.height*magnifactor, Assets.confirmbtn);
                }
                else
                {
                    batcher.drawSprite(popupconfirmBounds.lowerLeft.x+popupconfirmBounds.width/2, popupconfirmBounds.lowerLeft.y+popupconfirmBounds.height/2, popupconfirmBounds.width, popupconfirmBounds.height, Assets.confirmbtn);
                }
            }
            batcher.endBatch();

            // The three text lines written by MakeAlertText.
            Assets.glText[8].drawTexture2(glGame.screenx/2-128, glGame.screeny/2+20);
            Assets.glText[9].drawTexture2(glGame.screenx/2-128, glGame.screeny/2-10);
            Assets.glText[10].drawTexture2(glGame.screenx/2-128, glGame.screeny/2-40);
        }
        // The purchase result toast shows until the app's timer runs out, with this frame counting
        // it down.
        if(mYapp.mbuyresulttime > 0)
        {
            mYapp.mbuyresulttime-=deltaTime;

            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[3]);
            batcher.endBatch();
        }
        // The buddy point toast hides itself once its timer goes negative.
        if(mYapp.getbuddypointflag())
        {
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[4]);
            batcher.endBatch();
            mYapp.mbuddyshowtime-=deltaTime;
            if(mYapp.mbuddyshowtime < 0)
            {
                mYapp.setbuddypointflag(false);
            }
        }
        
        // The loading bar fills over 30 steps; for example, step 15 gives 178 px, capped at 356.
        if(mYapp.getloading())
        {
            batcher.beginBatch(tr_loading);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, loadingbackgroundRegion);
            batcher.drawSprite(glGame.screenx/2+100, 100, 450, 60, loadingtip);
            batcher.drawSprite(glGame.screenx/2, 400, 356, 26, loadingbar1);

            expwidth = curloadingnum*356/30.0f;
            if(expwidth > 356)
            {
                expwidth = 356;
            }
            loadingbar2.ChangeRegion(0, 710, expwidth, 26);
            batcher.drawSprite(glGame.screenx/2-178+expwidth/2, 400, expwidth, 26, loadingbar2);
            batcher.endBatch();
            // The game screen is built one step per frame while the bar fills
            if(mYapp.getstartloading() == false)
            {
                // One build step per frame spreads the work: step 1 creates the GameScreen, steps
                // 6, 12, 18 and 24 load its parts, and step 32 switches screens and ends loading.
                curloadingnum++;
                if(curloadingnum == 1)
                {
                    int mapoffset = curselectms*16+1;
                    Assets.SetMapPos(curselectms+1);
                    mgamescreen = new GameScreen(game, mmHandler, 1, curselectms+1); 	    			
                }
                else if(curloadingnum == 6)
                {
                    ((GameScreen) mgamescreen).loadcharacter();
                }
                else if(curloadingnum == 12)
                {
                    ((GameScreen) mgamescreen).loadnpc();
                }
                else if(curloadingnum == 18)
                {
                    ((GameScreen) mgamescreen).loadmonster();
                }
                else if(curloadingnum == 24)
                {
                    ((GameScreen) mgamescreen).loadui();
                }
                else if(curloadingnum > 31)
                {
                    // After the switch, the app's flags stop this sequence from running again.
                    game.setScreen(mgamescreen);
                    mYapp.setstartloading(true);
                    mYapp.setloading(false);
                }
            }
        }
        
        // Blending is turned off at the end so it does not leak into other rendering.
        gl.glDisable(GL10.GL_BLEND);
    }

	/**
	 * Loads or refreshes the picture for one user slot; any exception is logged and swallowed,
	 * leaving the slot unmarked.
	 */
	public void createUserPic(int userpos, String imgname){
		// breload tells whether a texture already exists for this slot.
		boolean breload=false;
		
		// Cleared before the try and set only after a successful load, so a failed load leaves
		// the slot unmarked.
		mbloading[userpos]=false;
		// The old bitmap is released before the new one is loaded.
		try{
			if(tr_pic[userpos]!=null){
				breload=true;
				tr_pic[userpos].dispose();
			}
			// tr_picflag records whether an image name was given.
			if(imgname.length()==0){
				tr_picflag[userpos]=false;
			}else{
				tr_picflag[userpos]=true;
			}
			// an existing texture is refilled in place instead of being recreated
			if(breload){
				tr_pic[userpos].loadbitmap(imgname);
			}else{
				tr_pic[userpos]= new Texture(glGame,imgname,true);
			}
			// The shared picture region is created once, from the first slot that loads.
			if(picframe==null){
				picframe=new TextureRegion(tr_pic[userpos], 0,0, 64,64);
			}
			// Only a successful load marks the slot, so present draws the placeholder until then.
			mbloading[userpos]=true;

						
		} catch (Exception e) {
			Log.v("MainMenu", "error message" + e.getMessage());
		}
	}
	
	/**
	 * Releases the GL textures of the lobby and of every loaded picture, and records which picture
	 * slots had one. resume reloads the same texture objects, so the regions built on them stay
	 * valid.
	 */
	public void pause() {
		bafterpause=true;
		
		background.dispose();
		tr_buycoin.dispose();
		tr_loading.dispose();
		tr_lobbyui2.dispose();
		for(int i=0;i<5;++i){
			tr_charlobbywait[i].dispose();
		}
		tr_pet.dispose();
		
		// Picture slots are disposed here and marked so their state is known after the pause.
		for(int i=0;i<5;++i){
			mbreload[i]=false;
			if(tr_pic[i]!=null){
				tr_pic[i].dispose();
				mbreload[i]=true;
			}
		}
    }

	
	 /**
	  * The first call creates every lobby texture, region and animation. Later calls after a pause
	  * only reload the existing textures. Both paths then check the current selection and send the
	  * pending record and push token requests.
	  */
	 public void resume() {
	     
		// after a pause the existing textures are only reloaded
		if(bafterpause){
			// The reload keeps every region valid. Picture slots are rebuilt by updateRank, which
			// the raised rank flag triggers on the next present.
			background.reload();
			tr_buycoin.reload();
			tr_lobbyui2.reload();
			tr_loading.reload();
			for(int i=0;i<5;++i){
				tr_charlobbywait[i].reload();
			}
			tr_pet.reload();
			tr_event.reload();
			tr_lobbyeffect.reload();

			mYapp.setupdaterankflag(1);
			Message retmsg = new Message();			
			retmsg.what=108;
			mmHandler.sendMessage(retmsg);
			
			
		}else{
			// The first entry builds everything the drawing uses. Nothing here may run twice,
			// since that would replace the texture objects the regions point to.
			this.background = new Texture(glGame, "lobbybg.png");
			this.backgroundRegion1 =new TextureRegion(background, 0, 0, 800, 480);
			tr_loading = new Texture(glGame,"loadingbg.png");
			loadingbackgroundRegion =new TextureRegion(tr_loading, 0, 0, 800, 480);
			loadingtip =new TextureRegion(tr_loading, 0, 0, 450, 60);
			loadingbar1 =new TextureRegion(tr_loading, 0, 680, 356,26);
			loadingbar2 =new TextureRegion(tr_loading, 0, 710, 356,26);			
			
			// The array index is the character id minus 1, the same index present uses to bind the
			// character's texture.
			tr_charlobbywait[0] = new Texture(glGame,"char5_lobby.png");
			tr_charlobbywait[1] = new Texture(glGame,"char1_lobby.png");
			tr_charlobbywait[2] = new Texture(glGame,"char2_lobby.png");
			tr_charlobbywait[3] = new Texture(glGame,"char3_lobby.png");
			tr_charlobbywait[4] = new Texture(glGame,"char4_lobby.png");
			
			// Five arm animations, one per 200 px row, each with five 170x200 frames taken 0.3 s
			// apart.
			int dx=170;
			int dy=200;
			int sx=0;
			int sy=0;
			hunterlobbywait[0] = new Animation(0.3f, 
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[1] = new Animation(0.3f,
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[2] = new Animation(0.3f, 
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[3] = new Animation(0.3f,
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[4] = new Animation(0.3f,
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));

			
			// Pet 1 has ten frames from y 800. Pet 2 has nineteen frames from y 320, across two
			// rows of 160 px.
			tr_pet = new Texture(glGame,"pet.png");
			sy=800;
			dx=102;
			dy=160;
			
			aniwaitpet[0] = new Animation(0.2f, 
					new TextureRegion(tr_pet,0,sy, dx,dy),
					new TextureRegion(tr_pet,dx,sy, dx,dy),
					new TextureRegion(tr_pet,dx*2,sy, dx,dy),
					new TextureRegion(tr_pet,dx*3,sy, dx,dy),					
					new TextureRegion(tr_pet,dx*4,sy, dx,dy),
					new TextureRegion(tr_pet,dx*5,sy, dx,dy),
					new TextureRegion(tr_pet,dx*6,sy, dx,dy),
					new TextureRegion(tr_pet,dx*7,sy, dx,dy),
					new TextureRegion(tr_pet,dx*8,sy, dx,dy),
					new TextureRegion(tr_pet,dx*9,sy, dx,dy));
			sy-=160*3;
			aniwaitpet[1] = new Animation(0.2f, 
					new TextureRegion(tr_pet,0,sy, dx,dy),
					new TextureRegion(tr_pet,dx,sy, dx,dy),					
					new TextureRegion(tr_pet,dx*2,sy, dx,dy),
					new TextureRegion(tr_pet,dx*3,sy, dx,dy),
					new TextureRegion(tr_pet,dx*4,sy, dx,dy),
					new TextureRegion(tr_pet,dx*5,sy, dx,dy),
					new TextureRegion(tr_pet,dx*6,sy, dx,dy),
					new TextureRegion(tr_pet,dx*7,sy, dx,dy),
					new TextureRegion(tr_pet,dx*8,sy, dx,dy),
					new TextureRegion(tr_pet,dx*9,sy, dx,dy),
					new TextureRegion(tr_pet,0,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*2,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*3,sy+160, dx,dy),					
					new TextureRegion(tr_pet,dx*4,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*5,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*6,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*7,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*8,sy+160, dx,dy));
			
			
			// Store icon sheet: coin, helliod and shoe icons on rows at y 0, 170 and 340, 112 px
			// apart. present recuts these regions from mshoesbtnx and mshoesbtny while clipping.
			tr_buycoin = new Texture(glGame,"ui3.png");
			helliodicon=new TextureRegion(tr_buycoin, 900,0, 30,30);
			coinicon=new TextureRegion(tr_buycoin, 930,0, 30,30);
			
			dx=108;
			dy=166;
			sx=0;
			sy=340;			
			shoesbtn[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shoesbtn[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			shoesbtn[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			shoesbtn[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			shoesbtn[4]= new TextureRegion(tr_buycoin, sx+449,sy, dx,dy);
			
			sx=0;
			sy=0;
			coinbtn[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			coinbtn[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			coinbtn[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			coinbtn[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			coinbtn[4]= new TextureRegion(tr_buycoin, sx+448,sy, dx,dy);

			
			sx=0;
			sy=170;
			helliodbtn[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			helliodbtn[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			helliodbtn[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			helliodbtn[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			helliodbtn[4]= new TextureRegion(tr_buycoin, sx+448,sy, dx,dy);

			
			sx=560;	
			sy=0;
			dx=108;
			dy=166;
			shopitem1icon[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shopitem1icon[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			shopitem1icon[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			shopitem1icon[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			
			sx=0;
			sy=640;
			dx=108;
			dy=166;		
			shopitem2icon[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shopitem2icon[1]= new TextureRegion(tr_buycoin, sx+110,sy, dx,dy);
			shopitem2icon[2]= new TextureRegion(tr_buycoin, sx+220,sy, dx,dy);
			shopitem2icon[3]= new TextureRegion(tr_buycoin, sx+330,sy, dx,dy);
			shopitem2icon[4]= new TextureRegion(tr_buycoin, sx+440,sy, dx,dy);
			shopitem2icon[5]= new TextureRegion(tr_buycoin, sx+550,sy, dx,dy);
			shopitem2icon[6]= new TextureRegion(tr_buycoin, sx+660,sy, dx,dy);
			shopitem2icon[7]= new TextureRegion(tr_buycoin, sx+770,sy, dx,dy);
			shopitem2icon[8]= new TextureRegion(tr_buycoin, sx+880,sy, dx,dy);
			sy=170;
			shopitem2icon[9]= new TextureRegion(tr_buycoin, sx+560,sy, dx,dy);
			shopitem2icon[10]= new TextureRegion(tr_buycoin, sx+670,sy, dx,dy);
			shopitem2icon[11]= new TextureRegion(tr_buycoin, sx+780,sy, dx,dy);
			

			sx=560;
			sy=340;
			dx=108;
			dy=166;
			shopitem3icon[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shopitem3icon[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			
			
			// Second lobby sheet. Inventory icons are 88 px apart on the row at y 760, in three
			// groups for characters, arms and pets.
			tr_lobbyui2 = new Texture(glGame,"lobbyui2.png");
			dx=84;
			dy=120;
			sx=0;
			sy=760;
			item1icon=new TextureRegion[5];
			item1icon[0]= new TextureRegion(tr_lobbyui2, sx,sy, dx,dy);
			item1icon[1]= new TextureRegion(tr_lobbyui2, sx+88,sy, dx,dy);
			item1icon[2]= new TextureRegion(tr_lobbyui2, sx+176,sy, dx,dy);
			item1icon[3]= new TextureRegion(tr_lobbyui2, sx+264,sy, dx,dy);
			item1icon[4]= new TextureRegion(tr_lobbyui2, sx+352,sy, dx,dy);
			
			
			sx=440;
			sy=760;
			item2icon=new TextureRegion[5];
			item2icon[0]= new TextureRegion(tr_lobbyui2, sx,sy, dx,dy);
			item2icon[1]= new TextureRegion(tr_lobbyui2, sx+88,sy, dx,dy);
			item2icon[2]= new TextureRegion(tr_lobbyui2, sx+176,sy, dx,dy);
			item2icon[3]= new TextureRegion(tr_lobbyui2, sx+264,sy, dx,dy);
			
			
			sx=792;
			sy=760;
			item3icon=new TextureRegion[5];
			item3icon[0]= new TextureRegion(tr_lobbyui2, sx,sy, dx,dy);
			item3icon[1]= new TextureRegion(tr_lobbyui2, sx+88,sy, dx,dy);
			
			// Selection frame over the highlighted inventory slot; only frame 0 is drawn.
			itemframe = new Animation(0.2f, 
					new TextureRegion(tr_lobbyui2, 0,890, 96,132),
					new TextureRegion(tr_lobbyui2, 96,890, 96,132));
						
			this.chardescpanel = new TextureRegion(tr_lobbyui2, 330,550, 168,84);		
			
			this.nopicframe = new TextureRegion(tr_lobbyui2, 200,890, 100,100);
			this.buddyframe = new TextureRegion(tr_lobbyui2, 0,0, 556,324);
			this.buddybtn1 = new TextureRegion(tr_lobbyui2, 560,80, 154,72);
			this.buddybtn2 = new TextureRegion(tr_lobbyui2, 714,80, 154,72);
			this.nogiftbox = new TextureRegion(tr_lobbyui2, 880,0, 78,74);			
			this.giftresultbox = new TextureRegion(tr_lobbyui2, 330,420, 210,120);			

			optionframe = new TextureRegion(tr_lobbyui2, 560,160, 370,390);
			optionright = new TextureRegion(tr_lobbyui2, 880,80, 66,24);
			optionleft = new TextureRegion(tr_lobbyui2, 946,80, 66,24);			
			optionbtn1 = new TextureRegion(tr_lobbyui2, 880,104, 66,24);
			optionbtn2 = new TextureRegion(tr_lobbyui2, 946,104, 66,24);
			
			optionagreebtn1 = new TextureRegion(tr_lobbyui2, 440,340, 64,26);
			optionagreebtn2 = new TextureRegion(tr_lobbyui2, 440,366, 64,26);
			
			this.logoutbtn = new TextureRegion(tr_lobbyui2, 100,640, 220,38);
			
			this.cubeboxbtn = new TextureRegion(tr_lobbyui2, 0,640, 84,98);					
			this.cubeboxframe = new TextureRegion(tr_lobbyui2, 0,340, 416,298);


			
			// Gift box opening frames, 0.1 s each, picked by the countdown in present.
			sx=560;
			sy=0;
			dx=78;
			dy=74;
			giftbox = new Animation(0.1f, 
							new TextureRegion(tr_lobbyui2, sx,sy, dx,dy),
							new TextureRegion(tr_lobbyui2, sx+80,sy, dx,dy),
							new TextureRegion(tr_lobbyui2, sx+160,sy, dx,dy),
							new TextureRegion(tr_lobbyui2, sx+240,sy, dx,dy));

			stageframe = new TextureRegion(tr_lobbyui2, 0,340, 320,270);
			stagebtn = new Animation(0.2f, 
							new TextureRegion(tr_lobbyui2, 330,340, 44,40),
							new TextureRegion(tr_lobbyui2, 330,380, 44,40));
			
			// Event popup sheet. present moves eventframe to the art of the event flag.
			tr_event = new Texture(glGame,"eventui.png");
			eventframe= new TextureRegion(tr_event, 0,0, 410,410);
			
			
			// Cube box effects: two firework animations and the glow, driven by effecttime and
			// getgifttime.
			tr_lobbyeffect = new Texture(glGame,"lobbyeffect.png");
			sx=0;
			sy=0;
			dx=140;
			dy=112;
			firework1 = new Animation(0.15f, 
						new TextureRegion(tr_lobbyeffect,sx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*2,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*3,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*4,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*5,sy,dx,dy));
			sx=0;
			sy=340;
			dx=228;
			dy=242;
			firework2 = new Animation(0.1f, 
						new TextureRegion(tr_lobbyeffect,sx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*2,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*3,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx,sy+dy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx,sy+dy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*2,sy+dy,dx,dy));

			sx=0;
			sy=120;
			dx=200;
			dy=200;			
			twinkleeffect = new Animation(0.15f, 
					new TextureRegion(tr_lobbyeffect,sx,sy,dx,dy),
					new TextureRegion(tr_lobbyeffect,sx+dx,sy,dx,dy),
					new TextureRegion(tr_lobbyeffect,sx+dx*2,sy,dx,dy),
					new TextureRegion(tr_lobbyeffect,sx+dx*3,sy,dx,dy));

			cuberesultbtn = new TextureRegion(tr_lobbyui2, 0,850, 140,148);
			
			
		}
		
		
		// On the first entry of the app session the shared assets are loaded. A current character,
		// arm or pet not in the inventory is then reset to 1, 0 or 0.
		if(!game.getMainApp().GetLoadGame()){
			Assets.load2(glGame,game.getMainApp().mcurlang);
			game.getMainApp().SetLoadGame(true);	
			
			boolean bexist=false;
			for(int i=0;i<10;++i){
				if(Settings.mycharinven[i]==Settings.mcurchar){
					bexist=true;
					break;
				}
			}
			if(!bexist) Settings.mcurchar=1;
			
			bexist=false;
			if(Settings.mcurarm>0){
				for(int i=0;i<10;++i){
					if(Settings.myiteminven[i]==Settings.mcurarm){
						bexist=true;
						break;
					}
				}
				if(!bexist) Settings.mcurarm=0;
			}
			bexist=false;
			if(Settings.mcurpet>0){
				for(int i=0;i<5;++i){
					if(Settings.mypetinven[i]==Settings.mcurpet){
						bexist=true;
						break;
					}
				}
				if(!bexist) Settings.mcurpet=0;
			}

		}	
		// The character's inventory index is recomputed on every resume, falling back to 0; the
		// stat code indexes by it.
		Settings.mcurcharindex=0;
		for(int i=0;i<10;++i){
			if(Settings.mycharinven[i]==Settings.mcurchar){ 
				Settings.mcurcharindex=i;
				break;
			}
		}	
		
		
		// A pending record flag becomes a request to the handler on every resume.
		if(Settings.recordflag==1){
			Message retmsg = new Message();			
			retmsg.what=91;
			mmHandler.sendMessage(retmsg);
			
		}else if(Settings.recordflag==2){
			Message retmsg = new Message();			
			retmsg.what=92;
			mmHandler.sendMessage(retmsg);	
		}
	
		

		// Push registration: while not yet registered and a token is present, the socket is
		// started and the id and token are sent if StartSocket returns a positive value.
		if(!mYapp.GetTokenflag()){
			if(mYapp.getGcmtoken().length()>0){
				int ret=mYapp.StartSocket();				


				if(ret>0){	
					mmThread = mYapp.getNetThread();
					mmThread.SendC2DMData(mYapp.getMyId(),mYapp.getGcmtoken());			
				}//ret
			}//gcmtoken.length
		

		}//tokenflag
				
   }

	@Override
	public void dispose() {
	}

	/**
	 * Draws a time in seconds as m:ss or mm:ss. For example, 754 gives 12:34 and 65 gives 1:05.
	 */
	public void drawtime(float x, float y, int number) { // 게임 모드, 방 상태의 남은 시간을 적어줌
		int min = (int) number / 60;
		int second = number % 60;

		int dx = 12;
		int dy = 16;

		int ddx = 0;

		int n10;
		int n1;

		if (min > 9) { // 분이 두 자리 수 일 때
			n10 = min / 10; // 10의 자리는 10의 제곱 단위와 1의 제곱 단위를 분리한다.
			n1 = min % 10; // 만약 30 분 이라면 10의 제곱 단위는 3이며, 1의 제곱 단위는 0이다.

			batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber2[n10]); // 해당하는 시간을
																		// 그려준다.
			ddx += dx;// dx는 숫자 한 칸의 폭이다. x축 방향으로 이동할때는 다음 폭만큼 전진한다.
			// ddx는 이동된 x축의 값의 변화를 누적으로 더해주는 값이다.
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
		} else {
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[min]); // 분이
																				// 한
																				// 자리
																				// 일
																				// 때
		}
		// The colon is 10 px wide and sits right after the minute digits, so a one-digit minute
		// moves the seconds left.
		ddx += 10;
		batcher.drawSprite(ddx + x, y, 10, dy, Assets.lobbynumber2[12]); // 컬론(:)값
		ddx += dx;
		if (second > 9) { // 초의 자릿수 정리는 분과 동일함
			n10 = second / 10;
			n1 = second % 10;

			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
			ddx += dx;
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
		} else { // 한 자리 초는 앞에 0을 붙여 그린다
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[0]);
			ddx += dx;
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[second]);
		}
	}

	/**
	 * Draws a time in seconds as one day digit, a separator, then hh:mm:ss at fixed offsets (hours
	 * at 36, minutes at 70, seconds at 104). For example, 90061 gives day 1 and 01:01:01.
	 */
	public void drawtime2(float x, float y, long number) { //설정값 및 남은 시간을 적어줌
		int day = 0;
		int hour = 0;
		int min = 0;
		int second = 0;

		int dx = 12;
		int dy = 16;

		int ddx = 0;

		int n10;
		int n1;

		if (number >= 86400) { // 일
			day = (int) (number / 86400);
			hour = (int) ((number % 86400) / 3600);
			min = (int) ((number % 86400) % 3600) / 60;
			second = (int) ((number % 86400) % 3600) % 60;
		} else if (number >= 3600) { // 시 분
			hour = (int) (number / 3600);
			min = (int) (number % 3600) / 60;
			second = (int) (number % 3600) % 60;
		} else if (number >= 60) { // 분 초
			min = (int) (number / 60);
			second = (int) (number % 60);
		} else { // 초
			second = (int) number;
		}

		ddx = 0;
		
		batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber2[day]); //n일
		ddx += dx;
		batcher.drawSprite(ddx + x, y, 14, dy, Assets.lobbynumber2[13]);
		ddx = dx + 24;
		n10 = hour / 10; // 시를 10의 자리와 1의 자리로 나눈다
		n1 = hour % 10;

		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
		ddx = dx + 36;
		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
		ddx = dx + 48;

		batcher.drawSprite(ddx + x, y, 10, dy, Assets.lobbynumber2[12]); // 셋째(분)
																			// 넷째(초)
																			// 등에
																			// 들어가는
																			// 컬론(:)값
		ddx += 10;

		n10 = min / 10;
		n1 = min % 10;

		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
		ddx = dx + 70;
		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);

		ddx = dx + 82;

		batcher.drawSprite(ddx + x, y, 10, dy, Assets.lobbynumber2[12]); // 셋째,
																			// 넷째
																			// 등에
																			// 들어가는
																			// 컬론(:)값

		// second
		ddx += 10;

		n10 = second / 10;
		n1 = second % 10;

		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
		ddx = dx + 104;
		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
	}

    // Draws a number with digit separators; type selects the sprite set and size.
    public void drawnumber(float x,float y,int number,int type,boolean bigsmall){
        // Splits the number into up to eight digits; 100,000,000 or more is drawn as all nines.
        // Drawing starts at the highest non-zero place, with separator sprite 10 before the
        // thousands and millions groups.
        int n10000000,n1000000,n100000,n10000,n1000,n100,n10,n1;
        n10000000=n1000000=n100000=n10000=n1000=n100=n10=n1=0;
        if (number < 10) {
            n1 = number;
        }
        else if(number<100){
            n10=number/10;
            n1=number%10;
        }
        else if(number<1000){
            n100=number/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<10000){
            n1000= number/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<100000){
            n10000=number/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<1000000){
            n100000=number/100000;
            n10000=number%100000/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<10000000){
            n1000000=number/1000000;
            n100000=number%1000000/100000;
            n10000=number%100000/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<100000000){
            n10000000=number/10000000;
            n1000000=number%10000000/1000000;
            n100000=number%1000000/100000;
            n10000=number%100000/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }else{
            n10000000 =n1000000=n100000=n10000=n1000=n100=n10=n1=9;
        }

        int dx = 16, dy = 24; //size
        int diffx = 112 / 8;
        int ddx = 0;

        // Type 1 uses 16x24 digits 14 px apart. bigsmall shifts the start left by the digit count;
        // for example, 1234 starts 21 px left of x and draws 1 , 2 3 4.
        if (type == 1) {
            if (n10000000 != 0) {
                if (bigsmall){
                    ddx = -diffx * 5+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
            }else if (n1000000 != 0) {
                if (bigsmall){
                    ddx = -diffx * 4;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
            }else if (n100000 != 0) {
                if (bigsmall){
                    ddx = -diffx * 3+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
            } else if (n10000 != 0) {
                if (bigsmall){
                    ddx = -diffx * 2;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else if (n1000 != 0) {
                if (bigsmall){
                    ddx = -diffx * 2+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else if (n100 != 0) {
                if (bigsmall){
                    ddx = -diffx;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else if (n10 != 0) {
                if (bigsmall){
                    ddx = -diffx+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else{
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber1[n1]);
            }
        }
        else if (type == 0) {
            dx = 12;  dy = 16;
            diffx = 36/4;

            if (n1000000 != 0) {
                ddx=-diffx*4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
            }else if (n100000 != 0) {
                ddx=-diffx*3+4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
            } else if (n10000 != 0) {
                ddx=-diffx*2;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else if (n1000 != 0) {
                ddx=-diffx*2+4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else if (n100 != 0) {
                ddx=-diffx;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else if (n10 != 0) {
                ddx=-diffx+4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else{
                if (bigsmall) batcher.drawSprite(x - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber2[n1]);
            }
        }
        else if (type == 3) {
            dx = 8;  dy = 12;
            diffx = 24/4;

            if (n1000000 != 0) {
                ddx=-diffx*4;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
            }else if (n100000 != 0) {
                ddx=-diffx*3+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
            } else if (n10000 != 0) {
                ddx=-diffx*2;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else if (n1000 != 0) {
                ddx=-diffx*2+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else if (n100 != 0) {
                ddx=-diffx;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else if (n10 != 0) {
                ddx=-diffx+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else{
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber3[n1]);
            }
        }
        else {
            dx = 8;  dy = 12;
            diffx = 24/4;

            if (n10000000 != 0) {
                ddx=-diffx*5+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100000]);
                ddx+=6;
                batcher.drawSprite( ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
            }else if (n1000000 != 0) {
                ddx=-diffx*4;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
            }else if (n100000 != 0) {
                ddx=-diffx*3+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
            } else if (n10000 != 0) {
                ddx=-diffx*2;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else if (n1000 != 0) {
                ddx=-diffx*2+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else if (n100 != 0) {
                ddx=-diffx;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else if (n10 != 0) {
                ddx=-diffx+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else{
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber4[n1]);
            }
        }
    }

	// Draws the price with one digit sprite per place, without leading zeros; values of a million or more show as 999999.
	public void drawprice(float posx, float posy, int price, int flag){
		// Splits the price into six places. The flag argument is not read.
		int dig100000 = 0;
		int dig10000 = 0;
		int dig1000 = 0;
		int dig100 = 0;
		int dig10 = 0;
		int dig1 = 0;
		if (price < 10) {
			dig1 = price;
		} else if (price < 100) {
			dig10 = price / 10;
			dig1 = price % 10;
		} else if (price < 1000) {
			dig100 = price / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else if (price < 10000) {
			dig1000 = price / 1000;
			dig100 = (price % 1000) / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else if (price < 100000) {
			dig10000 = price / 10000;
			dig1000 = (price % 10000) / 1000;
			dig100 = (price % 1000) / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else if (price < 1000000) {
			dig100000 = price / 100000;
			dig10000 = (price % 100000) / 10000;
			dig1000 = (price % 10000) / 1000;
			dig100 = (price % 1000) / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else {
			dig100000 = 9;
			dig10000 = 9;
			dig1000 = 9;
			dig100 = 9;
			dig10 = 9;
			dig1 = 9;
		}
		// Digits are 11 px apart and left-aligned at posx; for example, 2500 draws 2, 5, 0 and 0
		// at posx up to posx + 33.
		int w =11;
		int h =20;
		if(dig100000!=0){
			batcher.drawSprite(posx, posy, w, h, buytxt[dig100000]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig10000]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig1000]);
			batcher.drawSprite(posx + 33, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 44, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 55, posy, w, h,buytxt[dig1]);
		}else if(dig10000!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig10000]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig1000]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 33, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 44, posy, w, h,buytxt[dig1]);
		}else if(dig1000!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig1000]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 33, posy, w, h,buytxt[dig1]);
		}else if(dig100!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig1]);
		}else if(dig10!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig1]);
		}else{
			batcher.drawSprite(posx, posy, w, h,buytxt[dig1]);
		}
	}
}
