package com.swing.cbraceforkakao;

import android.os.Handler;

import com.swing.game.framework.Game;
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

public class MainMenuScreen extends GLScreen {

	NetThread mmThread = null;
	MonbusApp	mYapp;
	
	float	mshoesbtnx[] = new float[15];
	float	mshoesbtny[] = new float[15];
	
	float	mapbtnwidth[] = new float[8];
	float	mapbtnheight[] = new float[8];
	
	int		disablecolor = 0;
	
	int		curmsglistcnt = 0;

	String mstruserid[] = new String[5];

	SpriteBatcher batcher;

	
	Vector2 	touchPoint;
	FPSCounter fpsCounter;
	
	Handler mmHandler;

	
	public MainMenuScreen(Game game,Handler mainHandler) {
		super(game);
		
		mYapp = game.getMainApp();

		
		mmHandler = mainHandler;

		
		tr_picflag = new boolean[5];
		tr_pic = new Texture[5];
		mbreload = new boolean[5];
		// The user ids start as empty strings rather than null, and no texture is loaded yet for
		// any of the five slots.
		for( int i = 0; i < 5; i++ )
		{
			tr_pic[i] = null;
			tr_picflag[i] = false;
			mstruserid[i] = "";
		}
		
		// These starting positions are overwritten by Settexturexy once a store state is set.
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
				

		tr_charlobbywait = new Texture[5];
		hunterlobbywait = new Animation [5];
		aniwaitpet = new Animation [2];

		shoesbtn = new TextureRegion[5];
		
		coinbtn = new TextureRegion[5];
		
		shopitem1icon = new TextureRegion[6];
		shopitem2icon = new TextureRegion[12];
		shopitem3icon = new TextureRegion[6];
		
		helliodbtn = new TextureRegion[5];
		
		buytxt = new TextureRegion[12];
		
		bownitem = new boolean[10];
		for( int i = 0; i < 10; i++ )
		{
			bownitem[i] = false;
		}

		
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

		// This relies on scrollhigh and scrolllow being set by their field initializers before the
		// constructor body runs. With screeny 480 the length is 216 - (-8) = 224.
		scrolllength = scrollhigh - scrolllow;
		
		msgItem =  new ArrayList<MsgInfo>();
		
		
		// The camera height adds camfactory to screeny, so the GUI coordinate space can be taller
		// than the screen height.
		guiCam = new Camera2D(glGraphics, glGame.screenx, glGame.screeny+glGame.camfactory);
		// The batcher is built with a capacity of 1000.
		batcher = new SpriteBatcher(glGraphics, 1000);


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

		pluscoinBounds = new Rectangle[3];
		pluscoinBounds[0] = new Rectangle(168,  444, 24, 24);
		pluscoinBounds[1] = new Rectangle(370,  444, 24, 24);
		pluscoinBounds[2] = new Rectangle(506,  444, 24, 24);
		
		charstatBounds = new Rectangle[2];
		charstatBounds[0] = new Rectangle(303,  44, 24, 24);
		charstatBounds[1] = new Rectangle(360,  44, 24, 24);

		friendrankBounds = new Rectangle(49,  353, 106, 30);
		totalrankBounds = new Rectangle(159,  353, 106, 30);
		
		upstatBounds = new Rectangle[5];
		upstatBounds[0] = new Rectangle(226,  280, 24, 24);
		upstatBounds[1] = new Rectangle(226,  228, 24, 24);
		upstatBounds[2] = new Rectangle(226,  176, 24, 24);
		upstatBounds[3] = new Rectangle(226,  124, 24, 24);
		upstatBounds[4] = new Rectangle(226,  72, 24, 24);
		
		tabBounds = new Rectangle[6];
		tabBounds[0] = new Rectangle(144,  275, 68, 36);
		tabBounds[1] = new Rectangle(234,  275, 100, 36);
		tabBounds[2] = new Rectangle(344,  275, 68, 36);
		tabBounds[3] = new Rectangle(428,  275, 84, 36);
		tabBounds[4] = new Rectangle(522,  275, 68, 36);
		tabBounds[5] = new Rectangle(594,  275, 68, 36);
		
		rankpanelBounds = new Rectangle(50,  50, 354, 300);

		// Entry 4 holds 12, which matches the twelve entries of shopitem2icon and buytxt. The rest
		// hold 5 or fewer.
		mcuritemcnt = new int[6];
		mcuritemcnt[0] = 5;
		mcuritemcnt[1] = 5;
		mcuritemcnt[2] = 5;
		mcuritemcnt[3] = 4;
		mcuritemcnt[4] = 12;
		mcuritemcnt[5] = 2;
		// x is reused below for the score rows and the store slots, so each later block sets it
		// again first.
		int x = 280;
		stageBounds = new Rectangle[8];
		// This builds the top row of four at x 280, 350, 420 and 490, y 220. The loop below
		// repeats the same x values at y 150 for indices 4 to 7.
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
		scoreBounds = new Rectangle[5];
		
		x = 50;
		int y = 260;
		// The rows step down by 62 while each row is 60 high, leaving a 2-unit gap. The y values
		// run 260, 198, 136, 74, 12.
		for( int i = 0; i < 5; i++ )
		{
			scoreBounds[i] = new Rectangle( x, y - i * 62, 354, 60 );
		}

		// x and y still hold 50 and 260 here, so this matches scoreBounds[0].
		imsibounds = new Rectangle(x,y,354,60);

		soundBounds = new Rectangle(0,  400, 124, 74);
		buyBounds = new Rectangle(706,  140, 76, 76);
		invitefrBounds = new Rectangle(14,  200, 38, 146);
		msgbtnBounds = new Rectangle(14,  60, 36, 120);
		
		giftbtnBounds = new Rectangle(310,  14, 42, 52);
		// These bounds depend on glGame screen size, so they follow the device resolution while
		// most others are fixed.
		helpBounds = new Rectangle(glGame.screenx-70,  42, 64, 60);
		runbtnBounds = new Rectangle(glGame.screenx-180,  glGame.screeny / 2 - 178, 128, 106);
		
		coinBounds = new Rectangle[5];
		// All five coin buttons share one row, 124 high, and step 110 apart at x 135 to 575.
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
		closeBounds = new Rectangle(glGame.screenx-88,  glGame.screeny-80, 52, 48); 
				
		
		stageselectBounds = new Rectangle(glGame.screenx-114,  94, 52, 48); 
		stagecloseBounds = new Rectangle(glGame.screenx-264,  glGame.screeny / 2 + 94, 52, 48); 
		
		ptBounds = new Rectangle[8];
		// The first argument to each of these is the button's top edge, and subtracting the height
		// gives the lower-left y the Rectangle takes. For entry 0 that is 191 - 150 = 41, so the
		// box spans 41 to 191.
		ptBounds[0] = new Rectangle(464, 191 - mapbtnheight[0], mapbtnwidth[0], mapbtnheight[0]);
		ptBounds[1] = new Rectangle(597, 315 - mapbtnheight[1], mapbtnwidth[1], mapbtnheight[1]);
		ptBounds[2] = new Rectangle(581, 440 - mapbtnheight[2], mapbtnwidth[2], mapbtnheight[2]);
		ptBounds[3] = new Rectangle(313, 432 - mapbtnheight[3], mapbtnwidth[3], mapbtnheight[3]);
		ptBounds[4] = new Rectangle(52, 434 - mapbtnheight[4], mapbtnwidth[4], mapbtnheight[4]);
		ptBounds[5] = new Rectangle(181, 346 - mapbtnheight[5], mapbtnwidth[5], mapbtnheight[5]);
		ptBounds[6] = new Rectangle(64, 212 - mapbtnheight[6], mapbtnwidth[6], mapbtnheight[6]);
		ptBounds[7] = new Rectangle(279, 192 - mapbtnheight[7], mapbtnwidth[7], mapbtnheight[7]);

		firstflag = 0;
		
		// selecty is computed here but not read again in this constructor.
		int selecty = glGame.screeny/2 - 40;
		y = 114;
		selectitemBounds = new Rectangle[3];
		selectitemBounds[0] = new Rectangle(72,  y, 84, 120); 
		selectitemBounds[1] = new Rectangle(170,  y, 84, 120); 
		selectitemBounds[2] = new Rectangle(268,  y, 84, 120); 

		selectleftBounds = new Rectangle(36,  124, 32, 58); 
		selectrightBounds = new Rectangle(356,  124, 32, 58); 
		
		
		storepanelBounds = new Rectangle(110,  80, 590, 180); 
		
		storeitemBounds = new Rectangle[6];
		x = 106;
		y = 80;
		int xi = 0;
		// The slots are 108 wide, and the step of 120 leaves a 12-unit gap. The x values run 106,
		// 226, 346, 466, 586, 706.
		for( int i = 0; i < 6; i++ )
		{
			storeitemBounds[i] = new Rectangle(x + xi * (108 + 12),  y, 108, 166); 
			xi++;
		}
		
		// x and y are 106 and 80 here, so this matches storeitemBounds[0].
		imsistoreitembounds = new Rectangle(x,  y, 108, 166); 
		
		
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
		cuberesultBounds = new Rectangle(glGame.screenx / 2 - 70,  glGame.screeny / 2 - 90, 140, 148); 

		popupcloseBounds = new Rectangle(glGame.screenx / 2 - 70,  glGame.screeny / 2 - 84, 114, 54); 
		// Cancel and confirm are both 114 wide, at centre -132 and centre +6, which leaves an
		// 18-unit gap between them around the centre. The close button sits alone over the same
		// row.
		popupcancelBounds = new Rectangle(glGame.screenx / 2 - 132,  glGame.screeny / 2 - 84, 114, 54); 
		popupconfirmBounds = new Rectangle(glGame.screenx / 2 + 6,  glGame.screeny / 2 - 84, 114, 54); 
		

		touchPoint = new Vector2();
		
		mYapp.setloading(false);
		
		mmThread = game.getMainApp().getNetThread();
		
		game.getMainApp().SetRunState(1);
		
		disablecolor = game.getMainApp().getResources().getColor(R.color.grey);
		
		// This clears touches queued before this screen existed, so they are not handled as taps
		// on the menu.
		game.getInput().getTouchEvents().clear();
		
		// A tutorial alert of type 5 is queued only while the tutorial flag is false.
		if( Settings.mtutflag == false )
			this.MakeAlertText(5, 0, 0,"");
		
		fpsCounter = new FPSCounter();
		
	}
	
	int[]	mcuritemcnt;
	
	int firstflag = 0;
	
	int mcurstorestate = 0;
	
	/**
	 * These initializers run before the constructor body, so line 151 sees both values. They run
	 * after super(game) returns, so glGame is already set. For example, with screeny 480,
	 * scrollhigh is 216 and scrolllow is -8.
	 */
	int scrollhigh = glGame.screeny / 2 - 24;
	int scrolllow = glGame.screeny / 2 - 248;
	float scrolllength = 0;

	boolean[] tr_picflag;
	Texture[] tr_pic;
	boolean[] mbreload;

	Texture[] tr_charlobbywait;
	Animation[]		hunterlobbywait;
	Animation[]		aniwaitpet;
	

	TextureRegion[]		shoesbtn;
	TextureRegion[]		coinbtn;

	TextureRegion[]		shopitem1icon;
	TextureRegion[]		shopitem2icon;
	TextureRegion[]		shopitem3icon;
	
	TextureRegion[]		helliodbtn;

	TextureRegion[]		buytxt;

	
	Camera2D guiCam;

	Rectangle	playBounds;
	
	Rectangle	statBounds;
	Rectangle	changeBounds;
	Rectangle	shopBounds;
	Rectangle	exbtnBounds;
	Rectangle	selcharBounds;		//커스터마이징 패널에서 캐릭터 선택 버튼
	Rectangle	selarmBounds;			//커스터마이징 패널에서 장비 선택 버튼
	Rectangle	selpetBounds;			//커스터마이징 패널에서 펫 선택 버튼
	Rectangle	selbtnBounds;
	Rectangle	unarmBounds;		//커스터마이징 패널에서 장비 벗기 버튼
	Rectangle[]	pluscoinBounds;
	Rectangle[]	charstatBounds;
	Rectangle	friendrankBounds;		//친구랭크
	Rectangle	totalrankBounds;		//전체랭크

	Rectangle[]	upstatBounds;		//스테이터스 업버튼
	Rectangle[]	tabBounds;		//탭버튼
	Rectangle	rankpanelBounds;		//랭크패널
	Rectangle[]	stageBounds;		//스테이지 버튼 
	Rectangle	closefrlistBounds;
	Rectangle	recvallmsgBounds;		//일괄수령버튼
	Rectangle[]	scoreBounds;		//점수패널 
	Rectangle	imsibounds;
	Rectangle	soundBounds;		//사운드 버튼
	Rectangle	buyBounds;
	Rectangle	invitefrBounds;		//친구초대버튼
	Rectangle	msgbtnBounds;
	Rectangle	giftbtnBounds;		//선물버튼
	Rectangle	helpBounds;

	Rectangle	runbtnBounds;		//달리기버튼
	Rectangle[]	coinBounds;			//코인버튼
	Rectangle	closebuyBounds;
	Rectangle	closebuddyBounds;
	Rectangle	closecubeboxBounds;
	Rectangle	eventcloseBounds;
	Rectangle	buddybtnBounds;
	Rectangle	closeBounds;
	Rectangle	stageselectBounds;		//스테이지선택 버튼
	Rectangle	stagecloseBounds;		//스테이지선택 닫기 버튼 
	
	Rectangle[]	ptBounds;
	Rectangle[]	selectitemBounds;
	Rectangle	selectleftBounds;		//왼쪽버튼 
	Rectangle	selectrightBounds;		//오른쪽버튼 
	
	Rectangle	storepanelBounds; 
	Rectangle[]	storeitemBounds; 
	Rectangle	imsistoreitembounds; 
	Rectangle	storeleftBounds; 
	Rectangle	storerightBounds; 

	Rectangle	optioncloseBounds; 
	Rectangle	effectoptionBounds;
	Rectangle	bgoptionBounds; 
	Rectangle	autooptionBounds;   
	Rectangle	agreeoptionBounds; 
	Rectangle	pushoptionBounds;
	Rectangle	rmaccountBounds;
	Rectangle	logoutBounds;
	
	Rectangle	cubeboxbtnBounds; 
	Rectangle	cuberesultBounds;

	Rectangle	popupcloseBounds;
	Rectangle	popupcancelBounds;
	Rectangle	popupconfirmBounds;
	
	ArrayList<MsgInfo> msgItem;

	
	boolean[]		bownitem;
	
	int[]					pushplusbtn;
	int[]					pushshopitembtn;
	int[]					pushcharstatplusbtn;
	int[]					pushpluscoinbtn;
	int[]					pushcoinbtn;
	int[]					pushptbtn;
	
	/**
	 * The state is stored before the texture offsets are recomputed, so both always change
	 * together through this method.
	 */
	public void SetStorestate( int astate )
	{
		mcurstorestate = astate;
		Settexturexy(mcurstorestate);
	}
	
	/**
	 * Only state 4 writes indices 5 to 11. The other states rewrite indices 0 to 4 only, so after
	 * state 4, indices 5 to 11 keep their state-4 values. A value outside 0 to 5 leaves both
	 * arrays unchanged. The arrays hold 15 entries, so indices 12 to 14 are never written here.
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
	 * The click sound plays only when the sound-effect setting is on.
	 */
	public void clickbuttonsound()
	{
		if( Settings.soundeffect == true )
		{
			Assets.playSound(Assets.clickSound);
		}
	}
	
	/**
	 * This counts only messages whose mheart is nonzero, and it reads the app's list, not this
	 * screen's msgItem. An empty list leaves the count at 0. The count is reset first, so repeated
	 * calls do not accumulate.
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

}
