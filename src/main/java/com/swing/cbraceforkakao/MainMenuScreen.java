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
import java.util.Random;

// Main menu screen: textures, texture regions, animations, touch bounds, button press
// counters and scroll state of the lobby.
public class MainMenuScreen extends GLScreen {
	Texture background;
	TextureRegion backgroundRegion1,
			loadingbackgroundRegion, loadingbar1, loadingbar2, loadingtip, stageframe, optionframe, optionleft, optionright, eventframe, chardescpanel, nopicframe, giftresultbox, cubeboxframe, nogiftbox, buddyframe, cubeboxbtn, cuberesultbtn,
			coinicon, helliodicon, buddybtn1, buddybtn2, optionbtn1, optionbtn2, optionagreebtn1, optionagreebtn2, logoutbtn;
	/**
	 * picframe starts as null and is not assigned in the field declarations.
	 */
	TextureRegion picframe = null;

	TextureRegion[] item1icon, item2icon, item3icon, shopitem1icon, shopitem2icon, shopitem3icon, shoesbtn, coinbtn, helliodbtn,
			buytxt;
	String mcurselfriendid;
	Animation stagebtn, giftbox, firework1, firework2, itemframe;
	Animation[] hunterlobbywait;
	Animation twinkleeffect;
	Animation[] aniwaitpet;

	boolean prevthirduseroption;

	int pushbuybtn, pushchangebtn, pushhelpbtn;

	int curmsglistcnt = 0;
	int curlistcnt = 0;
	int firstindex = 0;
	float firsty = 0;
	/**
	 * This is static, so the value is shared by every instance and survives when a new
	 * MainMenuScreen is created.
	 */
	static int curselectms = 0;
	/**
	 * Scale factor of 1.1, a 10% enlargement.
	 */
	float magnifactor = 1.1f;
	/**
	 * This is static like curselectms, so it also carries over to later instances of this screen.
	 */
	static int firstms = 0;

	int[] pushplusbtn, pushshopitembtn, pushcharstatplusbtn, pushpluscoinbtn, pushcoinbtn, mcuritemcnt, pushptbtn;

	boolean mbReceiveScore = false;

	Texture[] tr_pic;
	boolean[] tr_picflag;
	boolean[] mbreload;
	Texture tr_event, tr_buycoin, tr_loading, tr_lobbyui2, tr_lobbyeffect;
	Texture[] tr_charlobbywait;
	Texture tr_pet;

	boolean bcreatepic = false;
	int pushselectstage = 0, pushbuddybtn, pushleftselectbtn, pushrightselectbtn, pushleftstorebtn, pushrightstorebtn,
			pushclosefrlistbtn, pushrecvallbtn, pushunarmbtn, pushapplybtn, pushpopupcancelbtn, pushpopupclosebtn;
	int pushoptionclosebtn, pushexbtn, pushrmaccountbtn, pushlogoutbtn;
	int pushcubeboxbtn, pushcuberesultbtn, pushpopupconfirmbtn;
	int pushbtn1 = 0, pushbtn2 = 0, pushbtn3 = 0, pushbtn4 = 0, pushbtn5 = 0, pushbtn6 = 0, pushbtn7 = 0, pushbtn8 = 0;
	/**
	 * This has the same value as the length of the mstruserid, museridindex, mcreatindex and
	 * mbloading arrays.
	 */
	public static final int RANKSHOWCNT = 5;
	/**
	 * A single static generator shared by all instances and any other class that uses it.
	 */
	public static final Random rand = new Random();
	boolean bselectstage = false, bupwardrank = false;

	int mcurselectpage = 0, mcurselectstate = 0, mcurselectindex = 0;
	int mcurstorepage = 0, mcurstorestate = 0, mcurstoreselindex = 0;
	int mcuraniframe = 0;
	float mstateTime = 0.0f;

	ArrayList<MsgInfo> msgItem;
	boolean[] bownitem;

	int pushclosestage = 0;
	int pushmsgbtn = 0, pushgiftbtn = 0;
	int mcurtip = 0;
	int curdeleteid = 0;
	int pttouchx = 0, pttouchy = 0;
	int friendtype = 0, ranktype = 0;

	/**
	 * These five parallel arrays are indexed together. Their size of 5 matches RANKSHOWCNT, so if
	 * one changes, the others must change with it.
	 */
	String[] mstruserid = new String[5];
	int[] museridindex = new int[5];
	int[] mcreatindex = new int[5];
	boolean[] mbloading = new boolean[5];
	boolean mbchangeindex = false;
	float mcreatetime = 0;
	GLScreen mgamescreen = null;
	boolean bafterpause = false;

	int framestate = 0;
	int curloadingnum = 0;

	int curstate = 0, movingstate = 0;

	int pushrunbtn = 0, pushclosebtn = 0, pushbuyclosebtn = 0, pushbuddyclosebtn = 0, pushcubeboxclosebtn = 0,
			pusheventclosebtn = 0;
	int buybtnindex = 0, charupbtnindex = 0, basicupstatindex = 0;

	int firstflag = 0;
	/**
	 * Both limits are computed once, when the screen is constructed, from glGame.screeny, so that
	 * value must already be set by then. For screeny = 800, scrollhigh is 376 and scrolllow is
	 * 152, a span of 224 that stays the same on any screen height.
	 */
	int scrollhigh = glGame.screeny / 2 - 24, scrolllow = glGame.screeny / 2 - 248;
	float movingframe1 = 0, movingframe2 = 0, scrolllength = 0;
	boolean bloadtotalscore = false;

	// vertical drag state of the score list
	int scrollspeedy = 0, accspeedy = 0, lastpointy = -1;
	boolean scoredrag = false, scorerealdrag = false;

	// horizontal drag state of the store list
	int accspeedx = 0, scrollspeedx = 0, laststorex = -1;
	boolean storedrag = false, storerealdrag = false;
	int mfirstitemindex = 0;
	float mstorefirstx = 0;

	int curtestflag = 0;
	boolean btouchscreen = false, bmorepage = false, bsendrequst = false;
	int disablecolor = 0;

	Camera2D guiCam;
	SpriteBatcher batcher;

	Rectangle playBounds, statBounds, changeBounds, shopBounds, exbtnBounds;
	Rectangle selcharBounds, selarmBounds, selpetBounds, selbtnBounds, unarmBounds;
	Rectangle[] pluscoinBounds, charstatBounds, upstatBounds, tabBounds, coinBounds, storeitemBounds, selectitemBounds;
	Rectangle friendrankBounds, totalrankBounds, rankpanelBounds;
	Rectangle[] stageBounds, scoreBounds;
	Rectangle closefrlistBounds, recvallmsgBounds;
	Rectangle imsibounds, soundBounds, buyBounds, invitefrBounds, msgbtnBounds, giftbtnBounds, helpBounds, runbtnBounds,
			closebuyBounds, closebuddyBounds, closecubeboxBounds, eventcloseBounds;
	Rectangle buddybtnBounds, closeBounds, stageselectBounds, stagecloseBounds, selectleftBounds, selectrightBounds,
			storeleftBounds;
	Rectangle storepanelBounds, storerightBounds, imsistoreitembounds;
	Rectangle[] ptBounds;
	Rectangle optioncloseBounds, effectoptionBounds, bgoptionBounds, autooptionBounds, agreeoptionBounds, pushoptionBounds,
			rmaccountBounds, logoutBounds, cubeboxbtnBounds, cuberesultBounds, popupcloseBounds, popupcancelBounds,
			popupconfirmBounds;

	float getgifttime = 0;
	int giftopenstate = 0;
	float effecttime = 0;
	int givegifttype = 0;
	int curgiftframe = 0;
	int effect1frame = 0;
	int effect2frame = 0;
	Vector2 touchPoint;
	int cointabstate = 0;
	FPSCounter fpsCounter;

	/**
	 * There are 15 slots for x and 15 for y, so any index used with these arrays must be below 15.
	 */
	float[] mshoesbtnx = new float[15];
	float[] mshoesbtny = new float[15];
	/**
	 * There are 8 slots each for width and height, so any index used with these arrays must be
	 * below 8.
	 */
	float[] mapbtnwidth = new float[8], mapbtnheight = new float[8];

	/**
	 * The store list is laid out with this width per item, in the same units as the touch bounds.
	 */
	public static final float ONEITEMWIDTH = 120;
	/**
	 * At 0.033 seconds per frame this is about 30 frames per second, since 1 / 0.033 is about
	 * 30.3.
	 */
	public static final float ONEFRAMETIME = 0.033f;
	private static final String TAG = "MainMenu";
	NetThread mmThread = null;
	float m_UpdateUnitTime = 0;

	MonbusApp mYapp;
	Handler mmHandler;
}
