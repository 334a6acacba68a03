package com.swing.cbraceforkakao;
import android.os.Handler;
import android.os.Message;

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

import javax.microedition.khronos.opengles.GL10;

/**
 * Play screen for a run: it builds the World, answers its sound, animation and draw callbacks, and
 * holds the on-screen button areas and item slots.
 */
public class GameScreen extends GLScreen {
    public Animation aniwaitpet,anirunpet,anihealpet;
    public Animation aniwaitufo;
    public Animation aniwaitmonlcrude;
    public Animation aniwaitmonkt1;
    public Animation aniwaitmonkt3;
    public Animation aniwaitmon;
    public Animation aniwaitmonnerburi;
    public Animation aniwaitmonworm;
    public Animation aniwaitmonkobt;
    
    public Animation aniattackmonlcrude;
    public Animation aniattackmonkt1;
    public Animation aniattackmonkt3;
    public Animation aniattackmon;
    public Animation aniattackmonnerburi;
    public Animation aniattackmonworm;
    
    public Animation anidiemonlcrude;
    public Animation anidiemonkt1;
    public Animation anidiemonkt3;
    public Animation anidiemon;
    public Animation anidiemonnerburi;
    public Animation anidiemonworm;
    
    public Animation aniwaitmonbugi;
    public Animation aniattackmonbugi;
    public Animation anidiemonbugi;
    
    public Animation aniwaitmonsdrill;
    public Animation aniattackmonsdrill;
    public Animation anidiemonsdrill;
    
    public Animation aniwaitmonbird;
    public Animation aniattackmonbird;
    
    public Animation aniwaitmonbee;
    public Animation aniattackmonbee;
    
    public Animation evcareffect;
    public Animation airplaneeffect;
    public Animation hunterwait;
    public Animation hunterdown1;
    public Animation hunterdown2;
    public Animation hunterdown3;
    public Animation hunterrun;
    public Animation hunterdash;
    public Animation hunterjump;
    public Animation hunterbuster;
    public Animation hunterfall;
    
    public Animation spring;
    public Animation npc1;
    public Animation npc2;
    public Animation drumcan;

    int firstflag = 0;
    int mfirstmapindex = 0;
    int mprevmapindex = 0;
    float mbackcolorfactor = 0;
    int curselect=0;
    String[] mstruserid = new String[5];
    NetThread mmThread= null;
    public int gameinven[] = new int[3];
    public int gameinvencnt[] = new int[3];
    MonbusApp mYapp;
	Handler mmHandler;

    Camera2D guiCam;
    Vector2 touchPoint;
    SpriteBatcher batcher;
    World.WorldListener worldListener;
    World world;
    ArrayList<SendUserInfo> arItem;
    Rectangle rankpanelBounds,sendconfirmbtnBounds,sendcancelbtnBounds;
    Rectangle scoreBounds[];
    Rectangle sendbtnBounds[];
    boolean tr_picflag[];
    Texture tr_pic[];
    Rectangle imsibounds;
    Texture backmap[];
    Texture bottommap1[];
    Texture runnpctex[];
    public Animation runnpcwait[];
    public Animation runnpcrun[];
    public Animation runnpcjump[];
    public Animation runnpcbuster[];
    public Animation runnpcfall[];
    public Animation runnpcdown[];
    public Animation hunterattack[];
    TextureRegion middlenumbertex[];
    TextureRegion largenumbertex[];
    TextureRegion numbertex1[];
    TextureRegion numbertex2[];
    TextureRegion missionmsg[];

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
    
    boolean mbloadmap1;
    boolean mbloadmap2;
    boolean mbloadmap3;
    boolean mbloadmap4 = false;

    /**
     * gamemode and curstage are passed straight to World; curstage also picks the first map index.
     * The handler receives the end-of-run result message.
     */
    public GameScreen(Game game, Handler handler, int gamemode, int curstage) {
        super(game);
        firstflag = 0;
	    mYapp  = game.getMainApp();
	    mmHandler = handler;
	    // The app is put in run state 4 before anything else is built, so other code can see that
	    // a game is in progress while this screen sets up.
	    game.getMainApp().SetRunState(4);
	    mmThread = game.getMainApp().getNetThread();
        // The GUI camera height adds camfactory to the screen height. The renderer gets the same
        // factor, so both views line up.
        guiCam = new Camera2D(glGraphics, glGame.screenx, glGame.screeny + glGame.camfactory);
        touchPoint = new Vector2();
        // The batcher holds up to 1000 sprites in one batch.
        batcher = new SpriteBatcher(glGraphics, 1000);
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
					// This runs only on the first clear of a stage, so replaying an older stage
					// never lowers mcurmaxstage and never writes the save file again. The stagenum
					// <= 8 check above keeps the index inside the range the code accepts.
					if(Settings.mystageclear[stagenum] == 0 )
					{
						Settings.mcurmaxstage = stagenum +1 ;
						Settings.mystageclear[stagenum] = 1;
						// The save happens right away, so the clear survives even if the run ends
						// before any other save.
						Settings.saveselect(glGame.getMainApp().getsavedir() + glGame.getMainApp().getselfile());
					}
				}
			}
			// Runs once at the end of a run. It adds the earned coins, uses up one equipped item,
			// copies level and exp from Settings, raises the best records and then reports to the
			// handler.
			@Override
			public void SendRecord(int score, int dist,int exppoint,int gamemoney,int uplevel) {
			
				mYapp.mmyinfo.coin+=gamemoney;
				  
				// An mcurarm of 0 means nothing is equipped, so no item is used up.
				if(Settings.mcurarm> 0)
                { 
				    // Only the first of the 10 slots that holds the equipped id and still has
				    // stock is charged, because of the break below. A slot with that id but a
				    // count of 0 is skipped.
				    for(int i = 0 ;i< 10 ;i++)
				    {
				    	if(mYapp.mmyinfo.itemid[i] == Settings.mcurarm)
				    	{
				    		if(mYapp.mmyinfo.itemcnt[i] > 0)
				    		{
				    	    	mYapp.mmyinfo.itemcnt[i]--;
			    	    		Settings.myiteminvencnt[i]=mYapp.mmyinfo.itemcnt[i];
								// A slot that reaches 0 is emptied in both the profile and
								// Settings, and the item is unequipped so the next run starts
								// without it.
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
				 // Settings is the source here; the profile only copies level and exp, so both
				 // must be brought up to date before this call.
				 mYapp.mmyinfo.exppoint = Settings.exppoint ;
				 mYapp.mmyinfo.level = Settings.gamelevel;

				// The all-time and weekly bests for score and distance only ever rise; a lower
				// result leaves them as they are.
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

                // This is called even when uplevel is 0, so the app always gets the latest
                // level-up count for this run.
                mYapp.setlevelup(uplevel);
                if( uplevel > 0 )
                {
                	// The review flag is set only when a level-up lands exactly on level 4.
                	if( Settings.gamelevel == 4 )
                	{
                		mYapp.setbreview(true);
                	}
                 }

	 		    Message retmsg = new Message();
			    // The handler tells this result apart by what == 112, with arg1 holding the score
			    // and arg2 holding the exp gained; both sides must use the same code.
			    retmsg.what = 112;
			    retmsg.arg1 = score;
			    retmsg.arg2 = exppoint;
			    mmHandler.sendMessage(retmsg);
				
			}
            public int AddExp(int point)
            {
            	int returnval = Settings.AddExppoint(glGame,point);
            	
            	return returnval;
            }
            public Animation getrunnpcrun(int type)
            {
        		// runnpc arrays have 3 entries, so type must be 0 to 2.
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
				// hunterattack is 1-based here: with 4 entries, type must be 1 to 4, and type 0
				// would index -1.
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
                renderBuildings(g,1);
			}
			@Override
			public void drawMonBugis(GL10 g) {
                renderMonBugis(g);
			}

			@Override
			public void drawbackground() {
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
		        Assets.loadfirstinfo(glGame,curstagenum,curtimeac,curtimeevc);
	
			}

			@Override
			public void loadheight(int curstagenum,int level1,int level2,int level3) {
		        Assets.loadheight(glGame,curstagenum,level1,level2,level3);
			}
		
			@Override
			public int GetScreenx() {
				return glGame.screenx;
			}
		
			@Override
			public int GetScreeny() {
				return glGame.screeny;
			}
			// Tutorial hooks are fixed for normal play: no finger hint, no touch prompt, tutorial
			// stage 1, and advancing does nothing.
			@Override
			public int getshowfingerflag() 
			{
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
				// curselect goes back to 0, which clears any selection.
				curselect = 0;
				
			}
			
            @Override
			public void showmissionmsg(int missionnum) {
				// Message kind 2 is used for mission messages; missionmsg has 8 regions, so
				// missionnum must index inside that.
				showmsg(2,missionnum);
				
			}
            
		};

		// Each stage owns a block of 32 map indices starting at 1, so stage 1 starts at map 1 and
		// stage 3 at map 65. Changing the block size shifts every stage's maps.
		mfirstmapindex = ((curstage - 1)*32)+1 ;
		// -1 marks that no map has been shown yet, so the first real index always differs from it.
		mprevmapindex = -1;
	    world = new World(worldListener, glGame.screenx, glGame.screeny, gamemode,curstage,mfirstmapindex);
        
        arItem = new ArrayList<SendUserInfo>();
        // The rank panel is 10 rows of 19 units high, so 190 in all.
        rankpanelBounds = new Rectangle(172, 110, 400, 10*19);
        sendconfirmbtnBounds = new Rectangle(glGame.screenx/2+10, glGame.screeny/2 - 90, 110, 46);
        sendcancelbtnBounds = new Rectangle(glGame.screenx/2-120, glGame.screeny/2 - 90, 110, 46);
        scoreBounds = new Rectangle[4];
        sendbtnBounds = new Rectangle[4];
        tr_picflag = new boolean[4];
        tr_pic = new Texture[4];
        int mainx = 172;
        int startoffset = 284; 
        // This area uses the same left and bottom offsets as the send cancel button but is 354
        // wide.
        imsibounds = new Rectangle(glGame.screenx / 2 - 120, glGame.screeny / 2 - 90, 354, 60);
        for(int i = 0 ; i<4 ;i++){
            // The four score rows step down by 62 from y 284, so they sit at 284, 222, 160 and 98;
            // each row is 60 high, which leaves a 2-unit gap between rows.
            scoreBounds[i] = new Rectangle(mainx, startoffset - i* 62, 354, 60);
            sendbtnBounds[i] = new Rectangle(482, startoffset - i* 62, 112, 36);
            tr_pic[i] = null;
            tr_picflag[i] = false;
            // Only the first four of the five user id slots get an empty string here.
            mstruserid[i] = "";
        }

        for(int i = 0 ; i<3 ;i++){
        	gameinven[i] = Settings.myiteminven[i];
            // Item ids above 10 stack: their count is taken from Settings but capped at 10, so 15
            // becomes 10. Every other id, including an empty slot, gets a count of 1.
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
        backmap = new Texture[3];
        bottommap1 = new Texture[4];
        runnpctex = new Texture[3];
        runnpcwait = new Animation[3];
        runnpcrun = new Animation[3];
        runnpcjump = new Animation[3];
        runnpcbuster = new Animation[3];
        runnpcfall = new Animation[3];
        runnpcdown = new Animation[3];
        // hunterattack has 4 entries to match the 1-based type used in gethunterattack.
        hunterattack = new Animation[4];
        // middlenumbertex holds 12 regions and largenumbertex 11, more than the ten digits, while
        // numbertex1 and numbertex2 hold exactly 10.
        middlenumbertex = new TextureRegion[12];
        largenumbertex = new TextureRegion[11];
        numbertex1 = new TextureRegion[10];
        numbertex2 = new TextureRegion[10];
        missionmsg = new TextureRegion[8];
  
        renderer = new WorldRenderer(glGraphics, batcher, world, glGame.camfactory);
        pauseBounds = new Rectangle(glGame.screenx - 50, glGame.screeny - 100, 40, 50);
        resumeBounds = new Rectangle(glGame.screenx / 2 - 72, glGame.screeny / 2 + 15, 144, 56);
        tolobbyBounds = new Rectangle(glGame.screenx / 2 - 72, glGame.screeny / 2 - 75, 144, 56);
        // Jump sits in the bottom-right corner and buster in the bottom-left corner; both are 130
        // units square, 10 units from the edges.
        jumpBounds = new Rectangle(glGame.screenx-140, 10, 130, 130);
        busterBounds = new Rectangle(10, 10, 130, 130);
        nextstageBounds = new Rectangle(glGame.screenx / 2 -70, glGame.screeny/2-150, 140, 60);
        confirmBounds = new Rectangle(glGame.screenx / 2 +30, glGame.screeny / 2- 140, 112, 36);
        showotherBounds = new Rectangle(glGame.screenx / 2 -142, glGame.screeny / 2 - 140, 112, 36);
        showothercloseBounds = new Rectangle(glGame.screenx / 2 +222, glGame.screeny / 2 + 90, 50, 50);
        scoreString = "score: 0";
        fpsCounter = new FPSCounter();

       // Maps 2 and 4 start flagged true and maps 1 and 3 start false.
       mbloadmap1 = false;
       mbloadmap2 = true;
       mbloadmap3 = false;
       mbloadmap4 = true;

       // Touches left over from the previous screen are dropped, so a tap made before this screen
       // opened cannot press jump, buster or pause.
       game.getInput().getTouchEvents().clear();
    }


}
