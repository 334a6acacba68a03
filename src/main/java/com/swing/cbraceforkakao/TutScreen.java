/*
 * Runs the tutorial level as a GLScreen: update() dispatches on state (ready, running, paused,
 * level end, game over), and present() draws the World through WorldRenderer before the HUD, the
 * dialog text and the tutorial prompts. A World.WorldListener built in the constructor gives the
 * World its sounds, its animations and the draw calls it makes back into this screen, and it also
 * advances the script. The script is the integer curtutstage, which timers, touches and bob's x
 * position move forward. Each step selects a dialog cell and may raise a touch prompt or a finger
 * hint that holds back world updates until answered. Every texture is created in the first
 * resume(), disposed in pause() and reloaded on a later resume().
 */
package com.swing.cbraceforkakao;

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

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Overrides update, present, pause, resume and dispose from GLScreen. The fields below hold both
 * the tutorial's script state and every texture, region and animation that resume() builds.
 */
public class TutScreen extends GLScreen {
	/**
	 * Log tag used only by resume() when it logs the selected character.
	 */
	private static final String TAG = "GameScreen";
	/**
	 * Values of state. READY lasts until World.mgamestate reaches 1. PAUSED comes from the pause
	 * button, pause() or the end of the script. LEVEL_END and OVER are set when World.mgamestate
	 * reaches 2 and 3.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;

	/**
	 * Outputs of searchgrpdata(): the byte size of the matching packed entry and its offset into
	 * the packed graphics file. The offset starts at 3 before any entry sizes are added to it.
	 */
	int	curfilesize = 0;
	int curoffset = 3;
	/**
	 * Blink timer for the touch-screen prompt. While bshowtouch is set, ticktockshow flips each
	 * time ticktocktime passes 0.3 s in the ready phase or 0.2 s in the running phase, and
	 * presentRunning draws the prompt only while ticktockshow is true.
	 */
	float	ticktocktime = 0;
	boolean	ticktockshow = false;
	/**
	 * Finger hint animation. fingertime accumulates while showfingerflag is non-zero, and
	 * fingerframe is the frame that fingertouch picks from it. The screen's ProcessNextTut sets
	 * fingertime back to 0, so each new hint starts again from its first frame.
	 */
	int		fingerframe = 0;
	float	fingertime = 0;
	
	/**
	 * Two message slots filled by showmsg(). Flag 1 fills the msg set and any other flag fills the
	 * mission set; each call restarts that slot's timer at 0 and its alpha at 1.
	 */
	float msgalpha = 0;
	float mmsgtime = 0;
	int mmsgnum = 0;
	float missionmsgalpha = 0;
	float mmissionmsgtime = 0;
	int mmissionmsgnum = 0;
	/**
	 * Number of bottommap1 textures actually created in resume(). pause() and the reload path loop
	 * over only this many of the four slots.
	 */
	int   mtotalbottomcnt = 0;
	
	/**
	 * Set by pause(). It tells resume() to reload the existing textures instead of creating
	 * everything again.
	 */
	boolean 	bafterpause = false;

	int 	mcurtexy = 0;
	
	/**
	 * Dialog button states, 0 or 1. A type 0 touch inside the bounds arms a button, a type 2 touch
	 * outside them disarms it, and a type 1 touch acts only on an armed button. The pause dialog
	 * draws an armed button scaled by magnifactor.
	 */
	int	resumebtnstate = 0;
	int 	tolobbybtnstate = 0;
	/**
	 * Set to 0.3 s after each touch that updateRunning acts on, and counted down there every frame
	 * while it is positive.
	 */
	float mtouchtime = 0;
	int	confirmbtnstate = 0;
	/**
	 * First map index of the stage, computed in the constructor as (curstage-1)*16+1: stage 1
	 * gives 1 and stage 2 gives 17. resume() derives the backmap file numbers from it.
	 */
	int		mfirstmapindex = 0;
	int 	mprevbottomid = 1;
	int 	mprevbottomid2 = 1;
	/**
	 * Bottom texture indices, both set to 0 in resume(). renderBackground3 uses mbtindex as the
	 * slot before the first 1024-pixel boundary, and renderRandomBackground subtracts
	 * mfirstbtindex from each map id to get a bottommap1 slot.
	 */
	int		mbtindex = 0;
	int		mfirstbtindex = 0;
	int		mcurloadcnt = 0;
	float   mtempstopframe = 0;
	boolean mbloadmap4 = false;
	
	float	talkreadtime = 0;
	/**
	 * Current step of the tutorial script. It also selects the dialog text: column curtutstage%3
	 * and row curtutstage/3 of the 336x100 cells in tuttalk1.
	 */
	int		curtutstage = 0;
	/**
	 * While true, a blinking touch-screen prompt is shown and the next touch only dismisses it or
	 * moves the script on. updateRunning does not advance the World in the meantime.
	 */
	boolean bshowtouch = false;
	/**
	 * Finger hint code. 0 means no hint, 1 draws the finger at the left (x 150), 2 at the right (x
	 * 650), and any other positive value at both places. While it is non-zero, updateRunning
	 * accepts only a touch on the matching half of the screen and does not advance the World.
	 */
	int		showfingerflag = 0;
	
	
	/**
	 * Set when the timeout at step 24 ends the script. The pause dialog then shows only the
	 * confirm button and the end text, and updatePaused handles only that button.
	 */
	boolean bendtut = false;
	/**
	 * Scale applied to a pressed dialog button: a 114x54 button grows to about 125x59.
	 */
	float	magnifactor = 1.1f;
	
    float	movingfx = 0.0f;
    /**
     * Reset to -1 by every type 1 touch in updateRunning.
     */
    int		lastpointx = -1;
    int		lastpointy = -1;


	/**
	 * Application object from the game. It supplies the pack and graphics file names for the
	 * packed textures, and it receives the coin and tutorial-flag updates when the player leaves.
	 */
	MonbusApp			mYapp;
	/**
	 * Handler passed in by the caller. It receives message 114 when the tutorial is left and is
	 * then handed on to MainMenuScreen.
	 */
	Handler				mmHandler;

	Texture[] 		backmap;  //long backmap
	Texture[] 		bottommap1;
	/**
	 * Every Texture field is created in resume(), released in pause() and reloaded in a later
	 * resume().
	 */
	Texture				gameui, tr_result;
	Texture				tr_building, tr_building2, tuttalk1;
	Texture		tr_charrunjump, tr_charetc, tr_chardownwhirl, tr_charattack, tr_lcrude;

	
	TextureRegion   resumebtn, tolobbybtn;
	Animation		resultconfirmbtn;
	
	TextureRegion   resultframe, pauseframe;
	
	/**
	 * Twelve glyphs from gameui: digits 0 to 9 at indices 0 to 9, plus two 26x26 glyphs at 10 and
	 * 11. drawnumber uses index 10 as a prefix for flag 2 and index 11 as a suffix for flag 1.
	 */
	TextureRegion[] middlenumbertex;
	
	/**
	 * map1/map2 regions are the upper (y 0) and lower (y 500) strips of backmap[0] and backmap[1].
	 * map3/map4 regions are the four 250-pixel rows of bottommap1[0]. The background renderers
	 * move these regions with ChangeRegion every frame.
	 */
	TextureRegion  map1Region, map1Region2, map2Region1, map2Region2;
	TextureRegion  map3Region1, map3Region2, map4Region1, map4Region2;

	TextureRegion  pause, start, stage, gameOver, hpgauge, stageclear;
	TextureRegion  scoreicon, bustericon;
	TextureRegion	 bestscoretxt,bustergauge;
	TextureRegion	pathgauge1, pathgauge2, charicon1, charicon2, hpgauge2, hpgaugeframe2, hpgauge3;
	TextureRegion	hpicon;
	TextureRegion	 bonustxt, combotxt, hpplustxt, plustxt, leveluptxt, talkregion, blocktxt, criticaltxt;
	TextureRegion	extxt;
    /**
     * Tutorial overlays: left and right hand panels and a divider shown during step 1, and the two
     * 290x100 texts shown in the pause dialog.
     */
    TextureRegion	tutleftregion, tutrightregion, tutmiddleregion, exittuttalk, endtuttalk;
	Animation doctorspeak, fingertouch;
    TextureRegion	dialog, touchscreen;
	
	/**
	 * largenumbertex holds digits 0 to 9 plus a group separator at index 10, used by drawnumber
	 * for flag 3 and above. numbertex1 and numbertex2 are two 20x28 digit sets that renderNumbers
	 * uses for number types 1 and 2.
	 */
	TextureRegion[]	largenumbertex, numbertex1, numbertex2;

	
	/**
	 * Public animation and region fields are handed to the World through the listener's getters.
	 * resume() loads only the building, npc, spring, airplane and lcrude ones that this screen's
	 * renderers draw.
	 */
	public Animation  drumcan, evcareffect;
	public TextureRegion car1, bone1, bone2, baricade, firehydro, resstone1, resstone2, wastebatery;
	public TextureRegion deadtree1, deadtree2, deadtree3;	
	public TextureRegion	wastebox, white;
	public TextureRegion combatairplane;
	public Animation 	spring, aniwaitufo;
	public TextureRegion monevcar;
	public TextureRegion airplane;
	public Animation	airplaneeffect;
	public Animation	npc1, npc2;

	public Animation	hunterfall, hunterdash;
	public Animation	aniwaitmonkobt, aniwaitmonbee,aniwaitmonkt1,aniwaitmonkt3;
	public  Animation  aniattackmon, aniwaitmon;
	public  Animation  aniattackmonbee, aniwaitmonnerburi;
	public  Animation aniattackmonkt1;
	public  Animation  aniattackmonkt3, anidiemon, anidiemonkt1, anidiemonkt3;
	public  Animation  aniattackmonnerburi,anidiemonnerburi;
	public  Animation	aniwaitmonbird, aniattackmonbird,aniwaitmonbugi,aniattackmonbugi,anidiemonbugi;
	public  Animation	aniwaitmonsdrill, anidiemonsdrill,aniattackmonsdrill;
	public  Animation	aniwaitmonworm, aniattackmonworm,anidiemonworm;
	public	Animation	hunterjump, hunterbuster;
	public	Animation	hunterdown1, hunterdown2;
	public	Animation	hunterrun;
	public Animation hunterwait;
	/**
	 * Four attack animations, one per row of the attack sheet. They are indexed by an arm state
	 * minus 1, so the valid arm states are 1 to 4.
	 */
	public Animation[]	hunterattack;
	
	public  Animation aniattackmonlcrude, aniwaitmonlcrude;
	public	Animation  anidiemonlcrude;

	/**
	 * Written by the background renderers with the bottom id and the left and right texture slots
	 * they picked for the current frame.
	 */
	int conttouchx, conttouchy;
	int mcurbottomid, mcurleftid, mcurrightid; 
	
    /**
     * Width of one dialog cell in tuttalk1 and of the drawn dialog. A cell's x offset is
     * (step%3)*336, so column 2 starts at x 672.
     */
    float talkwidth = 336;

	/**
	 * renderer draws the World under the HUD. guiCam maps touches and HUD drawing to screen
	 * pixels. batcher is shared by every draw call in this screen.
	 */
	WorldRenderer renderer;
	World world;
	World.WorldListener worldListener;
	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;
	/**
	 * Touch areas in guiCam pixels, built in the constructor from the screen size.
	 */
	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle tolobbyBounds;
	Rectangle confirmBounds;
	Rectangle jumpBounds;
	Rectangle busterBounds;
	Rectangle[] invenBounds;
	String scoreString;

	FPSCounter fpsCounter;
	boolean	mbloadmap1, mbloadmap2, mbloadmap3;
	/**
	 * Set back to 0 by the listener's RecoverSelect.
	 */
	int 	curselect=0;
	
	int	loadtick = 0;
	/**
	 * Network thread taken from the application in the constructor.
	 */
	NetThread	mmThread = null;	
	/**
	 * Click sound played for every button press handled in this screen.
	 */
	public void clickbuttonsound(){
		Assets.playSound(Assets.clickSound);
	}


	int state = GAME_READY;
	/**
	 * Builds the listener, the World and its renderer, and lays out the touch areas. Textures are
	 * not loaded here but in resume(), which runs later.
	 */
	public TutScreen(Game game, Handler _Handler, int gamemode, int curstage) {
		super(game);
		mYapp = game.getMainApp();
		mmHandler = _Handler;
		// Reports run state 5 to the application before anything else is set up.
		game.getMainApp().SetRunState(5);
		mmThread = game.getMainApp().getNetThread();
		
		// GUI camera covering screenx by screeny+camfactory pixels. present() re-centres it on the
		// screen every frame after the World is drawn.
		guiCam = new Camera2D(glGraphics, glGame.screenx, glGame.screeny+glGame.camfactory);
		touchPoint = new Vector2();
		// Sprite batcher sized for 1000 sprites. Each draw path below begins and ends its own
		// batch on it.
		batcher = new SpriteBatcher(glGraphics, 1000);

		// Callback object through which the World plays sounds, fetches animations, draws and
		// drives the tutorial. It reads and writes this screen's fields directly, so it works only
		// with this instance.
		worldListener = new World.WorldListener() {
            // Each sound callback plays exactly one Assets sound. Several names map to sounds
            // named differently, for example birddie plays mondie3Sound and cy1die plays
            // mc01dieSound.
            public void busterSound(){
                Assets.playSound(Assets.busterSound);
                        }
            public void busterfailSound(){
                Assets.playSound(Assets.busterfailSound);
            }
            
            public void surpassSound(){
                Assets.playSound(Assets.surpassSound);
            }
            
            public void flaggetSound(){
                Assets.playSound(Assets.getflagSound);
            }
            
            public void shotSound(){
                Assets.playSound(Assets.shotSound);
            }
    
            public void gunshotSound(){
                Assets.playSound(Assets.gunshotSound);
            }
    
            public void cannonshotSound(){
                Assets.playSound(Assets.cannonshotSound);
            }
    
            public void fastrundamageSound(){
                Assets.playSound(Assets.fastrundamageSound);
            }
    
            
            public void waterfall(){
                Assets.playSound(Assets.waterfallSound);
            }
            
            
            public void mondie1(){
                Assets.playSound(Assets.mondie1Sound);
            }
            
            public void mechdie(){
                Assets.playSound(Assets.mechdieSound);
            }
            public void birddie(){
                Assets.playSound(Assets.mondie3Sound);
            }
            public void cy1die(){
                Assets.playSound(Assets.mc01dieSound);
            }
    
            public void cy2die(){
                Assets.playSound(Assets.mc02dieSound);
            }
    
            public void cy3die(){
                Assets.playSound(Assets.mc03dieSound);
            }
    
            
            public void mondie5(){
                Assets.playSound(Assets.mondie5Sound);
            }
    
            public void mondie6(){
                Assets.playSound(Assets.mondie6Sound);
            }
    
            public void hammerSound(){
                Assets.playSound(Assets.hammerSound);
            }
    
            public void muattack(){
                Assets.playSound(Assets.muttackSound);
            }
    
            public void buildingdie(){
                Assets.playSound(Assets.buildingdieSound);
            }
    
    
            public void jumpSound(){
                Assets.playSound(Assets.jumpSound);
            }
            public void jump2Sound(){
                Assets.playSound(Assets.jump2Sound);
            }
    
            public void mcdamageSound(){
                Assets.playSound(Assets.mcdamageSound);
            }
    
            public void fastrunSound(){
                Assets.playSound(Assets.fastrunSound);
            }
    
            
            public void wavebombSound(){
                Assets.playSound(Assets.wavebombSound);
            }
    
            
            public void springSound(){
                Assets.playSound(Assets.springSound);
            }
    
            
            public void healingSound(){
                Assets.playSound(Assets.healingSound);
            }
    
            
            public void invisibleSound(){
                Assets.playSound(Assets.invisibleSound);
            }
    
            
            public void dashSound(){
                Assets.playSound(Assets.dashSound);
            }
    
            
            public void bombSound(){
                Assets.playSound(Assets.bombSound);
            }
    
            public void bomb2Sound(){
                Assets.playSound(Assets.bomb2Sound);
            }
    
            public void levelup(){
                Assets.playSound(Assets.levelupsound);
            }
    
            public void landingSound(){
                Assets.playSound(Assets.landingSound);
            }
            public void landing2Sound(){
                Assets.playSound(Assets.landing2Sound);
            }
            public void hitattackSound(){
                Assets.playSound(Assets.hitattackSound);
            }
    
            public void itemget() {
                Assets.playSound(Assets.itemgetSound);
            }
    
            public void coinSound(){
                Assets.playSound(Assets.coinSound);
            }
    
            public void gamebegin(){
                Assets.playSound(Assets.gamebeginSound);
            }
    
            public void gamewin(){
                Assets.playSound(Assets.gamewinSound);
            }
    
            public void gamelose(){
                Assets.playSound(Assets.gameloseSound);
            }
    
            // Records a stage clear the first time only. A stagenum above 8 is ignored. Otherwise,
            // if mystageclear[stagenum] is still 0, it is set to 1, mcurmaxstage becomes
            // stagenum+1 and the selection file under the app's save directory is written.
            // Clearing the same stage again saves nothing.
            public void checkstageclear(int stagenum) {
            	if(stagenum > 8)
            		return;
            	if(Settings.mystageclear[stagenum] == 0) {
            		Settings.mcurmaxstage = stagenum + 1;
            		Settings.mystageclear[stagenum] = 1;
            		Settings.saveselect(glGame.getMainApp().getsavedir()+glGame.getMainApp().getselfile());
            	}
            }
            
            // Read-only hooks that let the World see the finger hint, the touch prompt and the
            // current step.
            public int getshowfingerflag() {
            	return showfingerflag;
            }
            
            public boolean Isshowsceentouch() {
            	return bshowtouch;
            }
            
            public int Getcurtutstage() {
            	return curtutstage;
            }
            
            // Listener copy of the screen's step advance. It covers only steps 4 to 9 and does not
            // reset fingertime. updateRunning calls it for steps 4, 6, 7 and 8. Each branch moves
            // to the next step, points talkregion at that step's cell and raises a hint.
            public void ProcessNextTut() {
            	int ypos, remain;
            	
				   if(curtutstage == 4) {
					   curtutstage++;
					   // Dialog cell of the new step. For example, step 5 gives ypos 1 and remain
					   // 2, so the region starts at x 672, y 100.
					   ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
					   showfingerflag = 2;   	   
				   }
				   else if(curtutstage == 5) {
					   curtutstage++;
					   ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
					   showfingerflag = 2;
					   // Entering step 6 also asks the World for a tutorial item.
					   world.spawntutitem(1,0,0.0f);   	   					      	   
				   }
				   else if(curtutstage == 6) {
					   curtutstage++;
					   ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
					   showfingerflag = 1;
				   }
				   else if(curtutstage == 7) {
					   curtutstage++;
					    ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
					   bshowtouch = true;
				   }
				   else if(curtutstage == 8) {
					   curtutstage++;
					   ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
					   showfingerflag = 2;
					   // Entering step 9 also asks the World for a tutorial monster, passing 670.
					   world.spawntutmonster(1, 1, 670);		   
				   }
				   else if(curtutstage == 9) {
					   curtutstage++;
					   ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
					   bshowtouch = true;
				   }
            }
            
            
        	// Mission messages go to the second message slot of showmsg.
        	@Override
        	public void showmissionmsg(int msnum) {
            	showmsg(2, msnum);
        	}

            // Does nothing in this screen.
            public void SendRecord(int score, int dist, int exppoint, int gamemoney, int uplevel) {
            }
            
            // All six run-NPC getters return hunterrun, whatever the index.
            public Animation getrunnpcrun(int index) {
            	return hunterrun;
            }
            
            public Animation getrunnpcjump(int index) {
            	return hunterrun;
            }
            
            public Animation getrunnpcbuster(int index) {
            	return hunterrun;
            }
            
            public Animation getrunnpcfall(int index) {
            	return hunterrun;
            }
            
            public Animation getrunnpcdown(int index) {
            	return hunterrun;
            }
            
            public Animation getrunnpcwait(int index) {
            	return hunterrun;
            }
            
            // Also returns hunterrun.
            public Animation gethunterdown3(){
            	return  hunterrun;
            }
            
            public Animation gethunterwait(int index) {
                    return hunterwait;
            }
            
            // index must be 1 to 4; index 1 returns hunterattack[0].
            public Animation gethunterattack(int index) {
            	return hunterattack[index-1];
            }
            
            // These hunter getters ignore index and return the one animation set loaded for the
            // selected character.
            public Animation gethunterdown1(int index) {
                    return hunterdown1;
            }
    
            public Animation gethunterdown2(int index) {
                    return hunterdown2;
            }
    
            public Animation gethunterrun(int index) {
                    return hunterrun;
            }
    
            public Animation gethunterdash(int index) {
                    return hunterdash;
            }
    
            public Animation gethunterjump(int index) {
                    return hunterjump;
            }
    
    
            public Animation gethunterbuster(int index) {
                    return hunterbuster;
            }
    
            public Animation gethunterfall(int index) {
                    return hunterfall;
            }
    
            // All three pet getters return hunterfall.
            public Animation getpetwait() {
                    return hunterfall;
            }
    
            public Animation getpetrun() {
                    return hunterfall;
            }
    
            public Animation getpetheal() {
                    return hunterfall;
            }
    
            // The lcrude getters return the three animations that resume() builds from tr_lcrude.
            public Animation getlcrudewait() {
                    return aniwaitmonlcrude;
            }
    
            public Animation getlcrudeattack() {
                    return aniattackmonlcrude;
            }
    
            public Animation getlcrudedie() {
                    return anidiemonlcrude;
            }
    
            public Animation getkt1wait() {
                    return aniwaitmonkt1;
            }
    
            public Animation getkt1attack() {
                    return aniattackmonkt1;
            }
    
            public Animation getkt1die() {
                    return  anidiemonkt1;
            }
    
            public Animation getkt3wait() {
                    return aniwaitmonkt3;
            }
    
            public Animation getkt3attack() {
                    return  aniattackmonkt3;
            }
    
            public Animation getkt3die() {
                    return  anidiemonkt3;
            }
    
            public Animation gettenderwait() {
                    return  aniwaitmon;
            }
    
            public Animation gettenderattack() {
                    return  aniattackmon;
            }
    
            public Animation gettenderdie() {
                    return anidiemon;
            }
            
    
            public Animation getnerburiwait() {
                    return aniwaitmonnerburi;
            }
            
            public Animation getnerburiattack() {
                    return  aniattackmonnerburi;
            }
            
            public Animation getnerburidie() {
                    return anidiemonnerburi;
            }
            
            public Animation getwormwait() {
                    return aniwaitmonworm;
            }
            
            public Animation getwormattack() {
                    return  aniattackmonworm;
            }
    
            public Animation getwormdie() {
                    return anidiemonworm;
            }
    
            public Animation getkobtwait() {
                    return  aniwaitmonkobt;
            }
    
            public Animation getbeewait() {
                    return  aniwaitmonbee;
            }
    
            public Animation getbeeattack() {
                    return  aniattackmonbee;
            }
    
            public Animation getbirdwait() {
                    return  aniwaitmonbird;
            }
    
            public Animation getbirdattack() {
                    return  aniattackmonbird;
            }
    
            public Animation getsdrillwait() {
                    return  aniwaitmonsdrill;
            }
    
            public Animation getsdrillattack() {
                    return  aniattackmonsdrill;
            }
    
            public Animation getsdrilldie() {
                    return  anidiemonsdrill;
            }
    
            public Animation getbugiwait() {
                    return  aniwaitmonbugi;
            }
    
            public Animation getbugiattack() {
                    return aniattackmonbugi;
            }
    
            public Animation getbugidie() {
                    return  anidiemonbugi;
            }
    
            public Animation getufowait() {
                    return  aniwaitufo;
            }
    
            public Animation getevcareffect() {
                    return  evcareffect;
            }
            public Animation getairplaneeffect() {
                    return  airplaneeffect;
            }
            
            public Animation getspring() {
                    return spring;
            }
            
            public Animation getnpc1() {
                    return  npc1;
            }
            
            public Animation getnpc2() {
                    return npc2;
            }

            public Animation getdrumcan() {
                    return drumcan;
            }    
            
            // Only drawBob, drawMonLcrude, drawBuildings, drawbackground, drawfrontground and
            // drawEtc draw anything. The other draw callbacks have empty bodies, so this screen
            // draws nothing for those object kinds.
            public void drawBob(GL10 gl) {
            	renderBob(gl);
            }

            public void drawRunbot(GL10 gl) {
            }
            
            public void drawPet(GL10 gl) {
            }
            
            public void drawMonEvcar(GL10 gl) {
            }

            public void drawMonBee(GL10 gl) {
            }

            public void drawMonBird(GL10 gl) {
            }

            public void drawMonKobts(GL10 gl) {
            }

            public void drawMonKt1s(GL10 gl) {
            }

            public void drawMonKt3s(GL10 gl) {
            }

            public void drawMonLcrude(GL10 gl){
            	renderMonLcrude(gl);
            }

            public void drawMonNerburi(GL10 gl) {
            }
        
            public void drawMonSdrills(GL10 gl) {
            }

            public void drawMonTenders(GL10 gl) {
            }

            public void drawMonWorms(GL10 gl) {
            }

            // Flag 1 selects the full per-type drawing in renderBuildings.
            public void drawBuildings(GL10 gl) {
            	renderBuildings(gl, 1);
            }

            public void drawMonBugis(GL10 gl) {
            }


            // The far background comes from renderBackground2 and the near ground strip from
            // renderRandomBackground.
            public void drawbackground()       {
            	renderBackground2();
            }
            
            public void drawfrontground() {
            	renderRandomBackground();
            }
            
            public void drawEtc() {renderEtc();
            }
            public void drawDanger() {
            }
            
    		// The loading hooks pass straight through to Assets, adding the game object.
    		@Override
    		public void loadfirstinfo(int mode, int mgrpfilecnt, int totalfilesize) {
    			Assets.loadfirstinfo(glGame, mode, mgrpfilecnt, totalfilesize);
    		}
    		

            @Override
            public void loadheight(int mode, int mheightcnt, int mheightfilecnt, int heightsize) {
            	// Passes the height data counts and size to Assets unchanged.
            	Assets.loadheight(glGame, mode, mheightcnt, mheightfilecnt, heightsize);
            }
               	
 
            @Override    		
    		public int AddExp(int point) {
            	// Returns whatever Settings.AddExppoint returns for the added points.
            	return Settings.AddExppoint(glGame, point);
            }
    		
            @Override    		
    		public int GetScreenx() {
            	return glGame.screenx;
            }
            
            @Override    		
    		public int GetScreeny() {
            	return glGame.screeny;
            }
       

            @Override    		
    		public void RecoverSelect() {
            	curselect = 0;
            }
            
       	
    	};
    	
		// Example: curstage 3 gives (3-1)*16+1 = 33.
		mfirstmapindex = (curstage-1)*16+1;
  
		// The listener must exist before this line because the World receives it here along with
		// the screen size, mode, stage and first map index.
		world = new World(worldListener, glGame.screenx, glGame.screeny, gamemode, curstage, mfirstmapindex);
		// Fixed slot counts: three back maps, up to four bottom maps (resume fills one), four
		// attack animations and the digit tables.
		backmap = new Texture[3];
		bottommap1 = new Texture[4];

		hunterattack = new Animation[4];
	    middlenumbertex = new TextureRegion[12];
	    largenumbertex = new TextureRegion[11];
	    numbertex1 = new TextureRegion[10];
	    numbertex2 = new TextureRegion[10];
	    
		// The renderer shares the batcher with the HUD code and gets the camera offset camfactory.
		renderer = new WorldRenderer(glGraphics, batcher, world, glGame.camfactory);
		// Worked layout for an 800x480 screen: pause covers x 760 to 800 and y 396 to 446. Resume
		// covers x 280 to 394 and to-lobby covers x 412 to 526, both from y 176. Confirm is
		// centred at x 343 to 457.
		pauseBounds = new Rectangle(glGame.screenx-40, glGame.screeny-84, 40, 50);
		resumeBounds = new Rectangle(glGame.screenx/2-120, glGame.screeny/2-64, 114, 54);
		tolobbyBounds = new Rectangle(glGame.screenx/2+12, glGame.screeny/2-64, 114, 54);
		confirmBounds = new Rectangle(glGame.screenx/2-114/2, glGame.screeny/2-64, 114, 54);
		// Two 130-pixel squares in the lower corners, jump on the right and buster on the left.
		// updateRunning itself splits actions at x 400.
		jumpBounds = new Rectangle(glGame.screenx-140, 10, 130, 130);
		busterBounds = new Rectangle(10, 10, 130, 130);
	    invenBounds = new Rectangle[3];
	    // Three 60x60 areas along the bottom edge starting at x 256, 336 and 402.
	    invenBounds[0] = new Rectangle(256, 7, 60, 60);
	    invenBounds[1] = new Rectangle(336, 7, 60, 60);
	    invenBounds[2] = new Rectangle(402, 7, 60, 60);
	    
	    	// Read time for the opening line; updateReady raises the first prompt when it runs
	    	// out.
	    	talkreadtime = 3.0f;
	    
		scoreString = "score: " + 0;
		
		fpsCounter = new FPSCounter();
		// Initial values of the map-load flags; renderBackground2 and renderBackground3 clear
		// mbloadmap3 in some segments.
		mbloadmap1 = false;
		mbloadmap2 = true;
		mbloadmap3 = false;
		mbloadmap4 = true;
		
	    	
	    	// Drops touch events queued before this screen existed, so the first update does not
	    	// treat them as tutorial input.
	    	game.getInput().getTouchEvents().clear();
	}

	/**
	 * Caps the step at 0.1 s, so a 0.5 s stall advances the timers and the World by only 0.1 s. It
	 * then runs the handler for the current state; LEVEL_END does nothing.
	 */
	@Override
	public void update(float deltaTime) {
		if(deltaTime > 0.1f)
			deltaTime = 0.1f;

		switch (state) {
		case GAME_READY:
			updateReady(deltaTime);
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			break;
		case GAME_OVER:
			updateGameOver(deltaTime);
			break;
		}
	}
	/**
	 * Moves the script one step forward from steps 4 to 20 and does nothing at any other step.
	 * Each branch increments curtutstage, points talkregion at the new cell, and raises either a
	 * finger hint or the touch prompt. Some branches also spawn tutorial items or monsters in the
	 * World. fingertime is reset first so that a new hint starts from its first frame.
	 */
	public void ProcessNextTut() {
		fingertime = 0.0f;
		if(curtutstage == 4) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);
			   showfingerflag = 2;   	   
		   }
		   else if(curtutstage == 5) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);
			   showfingerflag = 2;
			   // Entering step 6 spawns the first tutorial item.
			   world.spawntutitem(1,0,0.0f);   	   					      	   
		   }
		   else if(curtutstage == 6) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   showfingerflag = 1;
		   }
		   else if(curtutstage == 7) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 8) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);
			   showfingerflag = 2;
			   // Entering step 9 spawns a tutorial monster, passing 670.
			   world.spawntutmonster(1, 1, 670);		   
		   }
		   else if(curtutstage == 9) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 10) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);
			   showfingerflag = 2;  
			   // Entering step 11 spawns a tutorial item with 734 as its last argument.
			   world.spawntutitem(2,3,734.0f);
		   }
		   else if(curtutstage == 11) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 12) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
			   showfingerflag = 2;  
			   // Entering step 13 spawns another item, with 790.
			   world.spawntutitem(2,2,790.0f);
		   }
		   else if(curtutstage == 13) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 14) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
			   showfingerflag = 2;  
			   // Entering step 15 spawns both an item (844) and a monster (910).
			   world.spawntutitem(2,5,844);				   
			   world.spawntutmonster(1, 2, 910);		   
		   }
		   else if(curtutstage == 15) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 16) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
			   showfingerflag = 2;  
			   // Entering step 17 spawns an item with 956.
			   world.spawntutitem(2,1,956.0f);
		   }
		   else if(curtutstage == 17) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 18) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	   
			   bshowtouch = true;
		   }
		   else if(curtutstage == 19) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	  
			   showfingerflag = 2;
		   }	   
		   else if(curtutstage == 20) {
			   curtutstage++;
			   int ypos = (int)(curtutstage/3);
			   int remain = curtutstage%3;
			   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	 
			   bshowtouch = true;
		   }	   
	}
	
	/**
	 * Runs the opening dialog before the run starts. A touch while the prompt is up moves to the
	 * next step, a timeout at step 0 or 1 raises the prompt, and reaching step 2 calls
	 * world.tutbegin(). The World keeps updating with zero input, and the screen switches to
	 * RUNNING once World.mgamestate becomes 1.
	 */
	private void updateReady(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		int ypos, remain;
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// Only type 0 events count here, and only while the prompt is up; every other touch is
			// ignored.
			if (event.type == 0) {
					if(bshowtouch == true) {			   
						curtutstage++;
					   ypos = (int)(curtutstage/3);
					   remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos, talkwidth, 100);  
					   bshowtouch = false;
					   // Each step gets a fresh 3 s read time before its prompt can appear.
					   talkreadtime = 3.0f;
					   // tutbegin is called once, when the ready-phase script reaches step 2.
					   if(curtutstage == 2) {
						   world.tutbegin();
					   }
					  
					}
			}
		}
		// The countdown stops once the timer goes below zero, so the prompt is raised once per
		// reset and only at steps 0 and 1.
		if(talkreadtime >= 0) {
			talkreadtime -= deltaTime;
			if(talkreadtime < 0) {
				if(curtutstage == 0) {
					bshowtouch = true;
				}
				else if(curtutstage == 1) {
					bshowtouch = true;
				}	   
			}
		}
		
		if(bshowtouch == true) {
			ticktocktime += deltaTime;
			if(ticktocktime > 0.3f) {
				ticktocktime = 0;
				ticktockshow = !ticktockshow;
			}
		}
		
		// The World updates in the ready phase with 0 for the three input arguments.
		world.update(deltaTime, game.getInput().getAccelX(),game.getInput().getAccelY(), 0, 0, 0);		
		if (World.mgamestate == 1) {
			state = GAME_RUNNING;
		}
	}
	/**
	 * Runs the tutorial itself. It handles touches (pause, dismissing the prompt, left-half buster
	 * and right-half jump), counts down the dialog timers and advances the script when bob passes
	 * set x positions or finishes a landing. It animates the hints and updates the World only
	 * while no prompt or hint is up. At the end it maps World.mgamestate 2 and 3 to LEVEL_END and
	 * GAME_OVER.
	 */
	private void updateRunning(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		int len = touchEvents.size();
		int touchdownlen = 0;
		int speedx =0 , speedy=0;
		
		
		// Counts mtouchtime down but does not clamp it at zero.
		if(mtouchtime > 0)
			mtouchtime = mtouchtime - deltaTime;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// A type 1 event ends any drag by resetting lastpoint and the World's arrow drag. It
			// is also the only event that opens the pause dialog. Returning skips the rest of the
			// frame, including the World update.
			if (event.type == 1) {
				lastpointx = -1;
				lastpointy = -1;
				
				speedx = 0;
				speedy = 0;
				world.marrowdrag = 0;
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(pauseBounds, touchPoint)) {
					clickbuttonsound();
					state = GAME_PAUSED;
					// Music is paused only when background music is enabled, matching the play
					// call on resume.
					if(Settings.bgmusic) {
						Assets.gamemusic.pause();
					}
					return;
				}

				continue;
			}

			// A type 0 event on the pause button only plays the click; the dialog opens on the
			// type 1 event that follows.
			if (event.type == 0) {	
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);
					if (OverlapTester.pointInRectangle(pauseBounds, touchPoint)) {
						clickbuttonsound();
						continue;
					}
				// While the prompt is up, a touch only dismisses it, and each step at which
				// ProcessNextTut raises bshowtouch has a branch here. Step 21 instead moves to
				// step 22 and starts a 2 s timer that drives the closing lines below.
				if(bshowtouch == true) {
					if(curtutstage == 8) { 	   
						bshowtouch = false;
						continue;
					}
					else if(curtutstage == 10) {
						bshowtouch = false;
						continue;
					}
					else if(curtutstage == 12) {
						bshowtouch = false;
						continue;
					}
					else if(curtutstage == 14) {
						bshowtouch = false;
						continue;
					}
					else if(curtutstage == 16) {
						bshowtouch = false;
						continue;
					}
					else if(curtutstage == 18) {
						bshowtouch = false;	   
						continue;
					}
					else if(curtutstage == 19) {
						bshowtouch = false;	   
						continue;
					}
					else if(curtutstage == 21) {
						curtutstage++;
						int ypos = (int)(curtutstage/3);
						int remain = curtutstage%3;
						talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   	 
						talkreadtime = 2.0f;
						bshowtouch = false;
						continue;
					}
				}
				else {
					// With a finger hint up, only a touch on the hinted half counts. Steps 4 and 7
					// want the left half (x < 400, hint 1), and the other listed steps want the
					// right half (hint 2). An accepted touch clears the hint and falls through to
					// the action. With no hint and no prompt, touches are ignored.
					if(showfingerflag > 0) {
						if(curtutstage == 4) {
							if(touchPoint.x < 400)
								showfingerflag = 0;
							else
							continue;
						}
						else if(curtutstage == 5 || curtutstage == 6) {
							if(touchPoint.x < 400)
								continue;
							else
								showfingerflag = 0;
						}
						else if(curtutstage == 7) {
							if(touchPoint.x < 400)
								showfingerflag = 0;
							else
							continue;
						}
						else if(curtutstage == 9) {
							if(touchPoint.x < 400)
								continue;
							else
							showfingerflag = 0;
						}
						else if(curtutstage == 11) {
							if(touchPoint.x < 400)
								continue;
							else
								showfingerflag = 0;
						}
						else if(curtutstage == 13) {
							if(touchPoint.x < 400)
								continue;
							else
								showfingerflag = 0;
						}
						else if(curtutstage == 15) {
							if(touchPoint.x < 400)
								continue;
							else
								showfingerflag = 0;
						}
						else if(curtutstage == 17) {
							if(touchPoint.x < 400)
								continue;
							else
								showfingerflag = 0;
						}
						else if(curtutstage == 20) {
							if(touchPoint.x < 400)
								continue;
							else
								showfingerflag = 0;
						}
					}
					else {
						continue;
					}
				}
				
				if(touchPoint.x < 400) {  //buster button pushed.
					// Left half: in state 16 bob is set falling. In states 15, 1, 8 or 14 the
					// buster fires only if busterpower is above 90% of bustertotalpower, for
					// example above 90 out of 100. Otherwise message 1 shows with the fail sound,
					// and bob still jumps if he is in state 1 or 8.
					if(world.bob.state == 16) {
						world.bob.setfalling(true, world.bob.mbaseheight, true);
					}
					else if(world.bob.state == 15 || 
							world.bob.state == 1 || 
							world.bob.state == 8 || 
							world.bob.state == 14) {
						if(world.bob.busterpower > world.bustertotalpower*0.9f) {
							world.bob.busteron();
						}
						else{
							showmsg(1, 1);
							world.listener.busterfailSound();
							if(world.bob.state == 1 || 
									world.bob.state == 8)
								world.bob.jump(1);
						}
					}
				}
				else {	//jumpbutton pushed.
					// Right half: states 1, 8 and 0 start a jump. State 14 allows one extra jump
					// only while roundcount is 0.
					if(world.bob.state == 1 || 
							world.bob.state == 8 || 
							world.bob.state == 0) {
						world.bob.jump(1);
					}
					else if(world.bob.state == 14) {
						if(world.bob.roundcount == 0) {
							world.bob.jumpmore();
						}
					}
				}
				// Every touch that reaches an action restarts this 0.3 s timer.
				mtouchtime = 0.3f;
				continue;
			}

			if (event.type == 2) {
				
				continue;
			}
		}
		// Timed steps: 2 and 3 advance after 2.5 s, and step 3 also raises the left finger hint.
		// Steps 22 and 23 advance after 1.6 s each. The timeout at step 24 ends the script by
		// setting bendtut and opening the pause dialog in its end form.
		if(talkreadtime >= 0) {
			talkreadtime -= deltaTime;
			if(talkreadtime < 0) {
				if(curtutstage == 2) {
					   curtutstage++;
					   int ypos = (int)(curtutstage/3);
					   int remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100); 
					   talkreadtime = 2.5f;
				}
				else if(curtutstage == 3) {
					   curtutstage++;
					   int ypos = (int)(curtutstage/3);
					   int remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);   
					   talkreadtime = 2.5f;
					   showfingerflag = 1; 
				}
				else if(curtutstage == 22) {
					   curtutstage++;
					   int ypos = (int)(curtutstage/3);
					   int remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100); 
					   talkreadtime = 1.6f;
				}
				else if(curtutstage ==23) {
					   curtutstage++;
					   int ypos = (int)(curtutstage/3);
					   int remain = curtutstage%3;
					   talkregion.ChangeRegion(remain*talkwidth, ypos*100, talkwidth, 100);				
					   talkreadtime = 1.6f;
				}
				else if(curtutstage ==24) {
					bendtut= true;
					state = GAME_PAUSED;	
					return;
				}
			}
		}
		
		// Position triggers: the script advances once bob's x passes the threshold for the current
		// step, for example 500 at step 7, 657 at step 10 and 947 at step 19. Steps 7 and 8 go
		// through the listener's copy of ProcessNextTut; the others use this screen's own.
		if(curtutstage == 7) {
			if(world.bob.position.x > 500) {
				world.listener.ProcessNextTut();				
			}
		}
		else if(curtutstage == 8) {
			if(world.bob.position.x > 530) {
				world.listener.ProcessNextTut();				
			}
		}
		else if(curtutstage == 10) {
			if(world.bob.position.x > 657) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 12) {
			if(world.bob.position.x > 725) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 13) {
			if(world.bob.position.x > 780) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 14) {
			if(world.bob.position.x > 787) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 15) {
			if(world.bob.position.x > 820) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 16) {
			if(world.bob.position.x > 837) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 18) {
			if(world.bob.position.x > 898) {
				ProcessNextTut();				
			}
		}
		else if(curtutstage == 19) {
			if(world.bob.position.x > 947) {
				ProcessNextTut();				
			}
		}
		// The finger frame advances only while a hint is up; presentRunning reads fingerframe.
		if(showfingerflag > 0) {
			fingertime+=deltaTime;
			fingerframe = fingertouch.getCurAniFrame(fingertime, 0);
		}
		if(bshowtouch == true) {
			ticktocktime += deltaTime;
			if(ticktocktime > 0.2f) {
				ticktocktime = 0;
				ticktockshow = !ticktockshow;
			}
		}
		// The World moves only when neither a hint nor the prompt is up. Otherwise only bob's
		// buster power is processed, so nothing else in the scene advances. The last three update
		// arguments stay 0 because no event changes them.
		if(showfingerflag == 0 && bshowtouch == false) {
			world.update(deltaTime, game.getInput().getAccelX(),game.getInput().getAccelY(), speedx, speedy, touchdownlen);
			// While bob is in state 1, the screen counts down his mtutlandtime. When it crosses
			// zero at step 4, 6, 9, 11, 17 or 20, the script advances, so those steps end a set
			// time after bob is back in state 1.
			if(world.bob.state == 1) {
				if(world.bob.mtutlandtime > 0) {
					world.bob.mtutlandtime -= deltaTime;
					if(world.bob.mtutlandtime < 0) {
						if(curtutstage == 4) {
							world.listener.ProcessNextTut();
						}
						else if(curtutstage == 6) {
							world.listener.ProcessNextTut();
						}
						else if(curtutstage == 9) {
							ProcessNextTut();
						}
						else if(curtutstage == 11) {
							ProcessNextTut();
						}
						else if(curtutstage == 17) {
							ProcessNextTut();
						}
						else if(curtutstage == 20) {
							ProcessNextTut();
						}					
					}
				}
			}
		}
		else {
			world.bob.CheckBusterpower(deltaTime);
		}
		// The World's game state decides when the tutorial leaves RUNNING for LEVEL_END or
		// GAME_OVER.
		if (World.mgamestate == 2) {
			state = GAME_LEVEL_END;
		}
		else if (World.mgamestate == 3) {
			state = GAME_OVER;
		}
	}




	/**
	 * Runs the pause dialog, which becomes the end-of-tutorial dialog when bendtut is set. Type 0
	 * arms the button under the touch, type 2 disarms it if the point has left its bounds, and
	 * type 1 acts on the armed button. Resume returns to RUNNING. To-lobby and confirm both credit
	 * the run's money, mark the tutorial done, notify the handler and switch to MainMenuScreen.
	 */
	private void updatePaused() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// At the end of the script, only the confirm button can be armed; the resume and
				// to-lobby buttons are not drawn.
				if(bendtut == true) {
					if (OverlapTester.pointInRectangle(confirmBounds, touchPoint)){
						clickbuttonsound();
						confirmbtnstate = 1;
					}
				}
				else {
					if (OverlapTester.pointInRectangle(resumeBounds, touchPoint)){
						clickbuttonsound();
						resumebtnstate = 1;
						tolobbybtnstate = 0;
					}              
					else if (OverlapTester.pointInRectangle(tolobbyBounds, touchPoint)){
						clickbuttonsound();
						resumebtnstate = 0;
						tolobbybtnstate = 1;
					}  
				}
			}
			else if (event.type == 1) {
				if(resumebtnstate ==1 ) {
					state = GAME_RUNNING;	
					if(Settings.bgmusic) {
						Assets.gamemusic.play();
					}
				}
				else if(tolobbybtnstate == 1) {
					// After this assignment both application fields refer to the same object, so
					// the coin and tutflag writes below reach both.
					mYapp.mmyimsiinfo = mYapp.mmyinfo;
					// The run's money is truncated to int before being added both to the app's
					// coin count and to Settings.gamemoney, so 12.7 adds 12.
					mYapp.mmyinfo.coin += (int)world.mcurmoney;
					Settings.gamemoney += (int)world.mcurmoney;
					mYapp.mmyimsiinfo.tutflag = 1;
					mYapp.mmyinfo.tutflag = 1;
					Settings.mtutflag = true;
					
					// Sends handler message 114 with both arguments 0 before leaving the screen.
					Message retmsg = new Message();
					retmsg.what = 114;
					retmsg.arg1 = 0;
					retmsg.arg2 = 0;
					mmHandler.sendMessage(retmsg);
					
					if(Settings.bgmusic) {
						Assets.gamemusic.stop();
					}					
					mYapp.setupdaterankflag(1);
					// The touch list is cleared before the screen switch, so the events already
					// handled here are not passed to the main menu.
					game.getInput().getTouchEvents().clear();
					game.setScreen(new MainMenuScreen(game, mmHandler));
				}
				else if(confirmbtnstate == 1) {
					mYapp.mmyimsiinfo = mYapp.mmyinfo;
					mYapp.mmyimsiinfo.tutflag = 1;
					mYapp.mmyinfo.tutflag = 1;
					mYapp.mmyinfo.coin += (int)world.mcurmoney;
					Settings.gamemoney += (int)world.mcurmoney;

					Settings.mtutflag = true;
					
					Message retmsg = new Message();
					retmsg.what = 114;
					retmsg.arg1 = 0;
					retmsg.arg2 = 0;
					mmHandler.sendMessage(retmsg);
					mYapp.mmyinfo.tutflag = 1;
					
					if(Settings.bgmusic) {
						Assets.gamemusic.stop();
					}					
					mYapp.setupdaterankflag(1);
					game.getInput().getTouchEvents().clear();
					game.setScreen(new MainMenuScreen(game, mmHandler));
				}
				// Any release disarms both dialog buttons; confirmbtnstate is left as it is.
				resumebtnstate = 0;
				tolobbybtnstate = 0;
			}
			else if (event.type == 2) {
				// A drag keeps a button armed only while the point stays inside its bounds, so
				// sliding off before release cancels the press.
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(bendtut == true) {
					if(confirmbtnstate == 1) {
						confirmbtnstate = 0;
						if(OverlapTester.pointInRectangle(confirmBounds, touchPoint))
							confirmbtnstate = 1;
					}
				}
				else {
					if(resumebtnstate == 1) {
						resumebtnstate = 0;
						if(OverlapTester.pointInRectangle(resumeBounds, touchPoint))
							resumebtnstate = 1;
					}
					else if(tolobbybtnstate == 1) {
						tolobbybtnstate = 0;
						if(OverlapTester.pointInRectangle(tolobbyBounds, touchPoint))
							tolobbybtnstate = 1;
					}
				}
			}
		}
	}

	/**
	 * After game over only the confirm button works, and a release over it calls
	 * World.gotoLobby(). The World keeps updating, and once mgamestate reaches 4 the music stops
	 * and MainMenuScreen takes over.
	 */
	private void updateGameOver(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			if (event.type == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(confirmBounds, touchPoint)){
					clickbuttonsound();
					confirmbtnstate = 1;
				}   
			}
			else if (event.type == 1) {
				if(confirmbtnstate ==1) {
					World.gotoLobby();
				}
				confirmbtnstate = 0;
			}
			else if (event.type == 2) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if(confirmbtnstate == 1) {
					confirmbtnstate = 0;
					if(OverlapTester.pointInRectangle(confirmBounds, touchPoint))
						confirmbtnstate = 1;
				}
			}
		}
		
		world.update(deltaTime, game.getInput().getAccelX(),game.getInput().getAccelY(), 0, 0, 0);
		if (World.mgamestate == 4) {
			if(Settings.bgmusic) {
			Assets.gamemusic.stop();
			}
			game.getInput().getTouchEvents().clear();
			game.setScreen(new MainMenuScreen(game, mmHandler));
		}
	}

	/**
	 * Flag 1 fills the short message slot; any other flag fills the mission slot. Both restart
	 * their timer and show at full alpha.
	 */
	public void showmsg(int flag, int number) {
		if(flag == 1) {
			mmsgnum = number;
			mmsgtime = 0.0f;
			msgalpha = 1.0f;
		}
		else{
			mmissionmsgnum = number;
			mmissionmsgtime = 0.0f;
			missionmsgalpha = 1.0f;
		}
	}

	
	/**
	 * Draws one frame: clear to black, the World through the renderer, then the HUD and dialogs in
	 * GUI pixels with alpha blending, and the result panel last so it sits on top.
	 */
	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		renderer.render(state);

		
		// The GUI camera is re-centred on the screen every frame because the renderer moves the
		// shared viewport for the World.
		guiCam.position.x = glGame.screenx/2;
		guiCam.position.y = glGame.screeny/2;
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		presentRunning(gl, deltaTime);

		presentResult();
		gl.glDisable(GL10.GL_BLEND);
	}
    
	/**
	 * Draws the far background as an 80-by-48 world-unit band from 20 units behind bob to 60
	 * ahead, at 10 source pixels per unit. The background is a row of 1024-pixel segments, two per
	 * backmap texture: segment n lies in backmap[n/2], in the upper half (y 0) when n is even and
	 * the lower half (y 500) when n is odd.
	 */
	public void renderBackground2() {
		TextureRegion	leftregion;
		TextureRegion 	rightregion;
		float	leftpix1;
		int 	rightpix;
		int 	curmapindex;
		int 	leftid, rightid;
		int 	curpospix, rightpospix, remain, factor;
			
		// Converts bob's background position to source pixels through World.mconvertx.
		curpospix = (int)((world.bob.backposition.x) * World.mconvertx);
        if(curpospix <= 200) {
            leftpix1 = 0;
        }
        else {
            leftpix1 = curpospix-200;
        }

        // The visible strip spans 800 source pixels, 200 behind bob and 600 ahead. Its right edge
        // picks the segment (factor) and the offset inside that segment (rightpix).
        rightpospix = curpospix+600;
	
        remain = rightpospix%1024;
        rightpix = remain;
       	factor = rightpospix/1024;
		// Every two segments move to the next backmap slot; for example, rightpospix 4200 gives
		// factor 4, curmapindex 2 and rightpix 104.
		curmapindex = rightpospix/2048;
		// factor%4 gives the segment pair: 1 pairs the upper and lower halves of one texture, 2
		// pairs the lower half of slot curmapindex-1 with the upper half of slot curmapindex, and
		// 3 and 0 repeat this for the map2 regions.
		if(factor != 0){
			remain = (factor%4);
			if(remain ==1) {
				leftregion = map1Region;
				rightregion = map1Region2;
				leftid = curmapindex;
				rightid = curmapindex;
			}
			else if(remain == 2) {
				leftregion = map1Region2;
				rightregion = map2Region1;
				leftid = curmapindex-1;
				rightid = curmapindex;
				mbloadmap3 = false;
			}
			else if(remain == 3) {
				leftregion = map2Region1;
				rightregion = map2Region2;
				leftid = curmapindex;
				rightid = curmapindex;
			}
			else{
				leftregion = map2Region2;
				rightregion = map1Region;
				leftid = curmapindex-1;
				rightid = curmapindex;
			}
		}
        else {
        	leftregion = map1Region;
        	rightregion = map1Region2;
        	leftid = curmapindex;
        	rightid = curmapindex;
        }
			
		// mcurbottomid gets remain, which is factor%4 past the first segment but still the pixel
		// offset rightpix inside the first segment.
		mcurbottomid = remain;
		mcurleftid = leftid;
		mcurrightid = rightid;
		float	centerx;
		
        float dy = 2.0f;
        
		// In the first segment the whole 800-pixel strip comes from one texture, drawn 80 units
		// wide and centred at bob.x+20.
		if(factor == 0) {
            leftregion.ChangeRegion(leftpix1, 0, 800, 480);
            batcher.beginBatch(backmap[leftid]);
            centerx = world.bob.position.x - 20.0f;
            centerx = centerx + 80.0f/2.0f;
            batcher.drawSprite(centerx, 48.0f/2.0f, 80.0f, 48.0f, leftregion);
			batcher.endBatch();
		}
		else{
            // The strip crosses a segment edge, so it is drawn in two pieces. Example: curpospix
            // 1000 gives rightpospix 1600, factor 1 and rightpix 576. The left piece is the last
            // 224 pixels (800 to 1024) drawn 22.4 units wide, spanning bob.x-20 to bob.x+2.4; the
            // right piece is 576 pixels, 57.6 units, ending at bob.x+60.
            if(rightpix < 800) {
                float dx1 = (800 - rightpix);
		        leftpix1 = 1024 - dx1;	                
                centerx = world.bob.position.x - 20.0f + dx1/20.0f;
                if(remain == 1) {
                    leftregion.ChangeRegion(leftpix1, 1.0f, dx1, 480-dy);
                    batcher.beginBatch(backmap[leftid]);
                }
                else if(remain == 2) {
                    leftregion.ChangeRegion(leftpix1, 501.0f, dx1, 480-dy);
                    batcher.beginBatch(backmap[leftid]);
                }
                else if(remain ==3) {
                    leftregion.ChangeRegion(leftpix1, 1.0f, dx1, 480-dy);
                    batcher.beginBatch(backmap[leftid]);
                }
                else {
                    leftregion.ChangeRegion(leftpix1, 501.0f, dx1, 480-dy);
                    batcher.beginBatch(backmap[leftid]);
                }
                batcher.drawSprite(centerx, 48.0f/2.0f, dx1/10.0f, 48.0f, leftregion);
                batcher.endBatch();

                //////////////// draw right part
                float dx2 = rightpix;
                centerx = centerx + dx1/20.0f + dx2/20.0f;
                if(remain == 1) {
                    rightregion.ChangeRegion(0, 501.0f, dx2, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                else if(remain == 2) {
                    rightregion.ChangeRegion(0, 1.0f, dx2, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                else if(remain ==3) {
                    rightregion.ChangeRegion(0, 501.0f, dx2, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                else {
                    rightregion.ChangeRegion(0, 1.0f, dx2, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                batcher.drawSprite(centerx, 48.0f/2.0f, dx2/10.0f, 48.0f, rightregion);
                batcher.endBatch();
            }
            else {
            	// When rightpix is at least 800, the whole strip fits in the right segment and
            	// starts rightpix-800 pixels into it.
            	leftpix1 = rightpix - 800;
                if(remain == 1) {
                    rightregion.ChangeRegion(leftpix1, 501.0f, 800, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                else if(remain == 2) {
                    rightregion.ChangeRegion(leftpix1, 1.0f, 800, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                else if(remain ==3) {
                    rightregion.ChangeRegion(leftpix1, 501.0f, 800, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                else {
                    rightregion.ChangeRegion(leftpix1, 1.0f, 800, 480-dy);
                    batcher.beginBatch(backmap[rightid]);
                }
                batcher.drawSprite(world.bob.position.x + 20.0f, 48.0f/2.0f, 80.0f, 48.0f, rightregion);
                batcher.endBatch();
			}
		}
	}
	/**
	 * Same strip geometry as renderBackground2, applied to the bottom textures at 25 units high.
	 * Assets.mtutbottomnameid2 minus 1 picks the texture slot for a pair of segments. The parity
	 * of Assets.mtutbottomnameid picks the row pair: rows 0 and 250 when the id is odd, 500 and
	 * 750 when even.
	 */
	public void renderBackground3() {
		float	leftpix1;
		int 	rightpix;
		float	centerx;
		TextureRegion	leftregion;
		TextureRegion 	rightregion;
		int 	leftid, rightid;
		int 	curpospix, rightpospix, remain, factor;
        float dy = 2.0f;
        
        int	lefttexy = 0, righttexy = 0;
        
		// Unlike renderBackground2, this uses bob's position rather than his background position.
		curpospix = (int)((world.bob.position.x) * World.mconvertx);
        if(curpospix <= 200) {
            leftpix1 = 0;
        }
        else {
            leftpix1 = curpospix-200;
        }

        rightpospix = curpospix+600;
	
        remain = rightpospix%1024;
        rightpix = remain;
       	factor = rightpospix/1024;
		if(factor != 0){
			remain = (factor%4);
			if(remain ==1) {
				// Segment pairs share one table entry, so bottomid1 is rightpospix/2048 for odd
				// factors and one less for even factors, where the left piece comes from the
				// previous pair.
				int bottomid1 = (int)(rightpospix/2048);
				int bottomid2 = bottomid1+1;
				
				leftregion = map3Region1;
				rightregion = map3Region2;
				
				leftid = Assets.mtutbottomnameid2[bottomid1]-1;
				rightid = Assets.mtutbottomnameid2[bottomid1]-1;
				
				mcurbottomid = bottomid1;
				mcurleftid = leftid;
				mcurrightid = rightid;
				
				if((Assets.mtutbottomnameid[bottomid1])%2 == 1) {
					lefttexy = 0;
					righttexy = 0;
				}
				else {
					lefttexy = 500;
					righttexy = 500;
				}
			}
			else if(remain == 2) {
				int bottomid1 = (int)(rightpospix/2048)-1;
				int bottomid2 = bottomid1+1;
                
				leftregion = map3Region2;
				rightregion = map4Region1;
				
				leftid = Assets.mtutbottomnameid2[bottomid1]-1;
				rightid = Assets.mtutbottomnameid2[bottomid2]-1;
				
				if((Assets.mtutbottomnameid[bottomid1])%2 == 1) {
					lefttexy = 0;
				}
				else {
					lefttexy = 500;
				}

				if((Assets.mtutbottomnameid[bottomid2])%2 == 1) {
					righttexy = 0;
				}
				else {
					righttexy = 500;
				}
				mcurbottomid = bottomid1;
				mcurleftid = leftid;
				mcurrightid = rightid;
				
				mbloadmap3 = false;
			}
			else if(remain == 3) {
				int bottomid1 = (int)(rightpospix/2048);
				int bottomid2 = bottomid1+1;
                
				leftregion = map4Region1;
				rightregion = map4Region2;
				
				leftid = Assets.mtutbottomnameid2[bottomid1]-1;
				rightid = Assets.mtutbottomnameid2[bottomid1]-1;
				
				if((Assets.mtutbottomnameid[bottomid1])%2 == 1) {
					lefttexy = 0;
					righttexy = 0;
				}
				else {
					lefttexy = 500;
					righttexy = 500;
				}
				
				mcurbottomid = bottomid1;
				mcurleftid = leftid;
				mcurrightid = rightid;
			}
			else{
				int bottomid1 = (int)(rightpospix/2048)-1;
				int bottomid2 = bottomid1+1;
                
				leftregion = map4Region2;
				rightregion = map3Region1;
				
				leftid = Assets.mtutbottomnameid2[bottomid1]-1;
				rightid = Assets.mtutbottomnameid2[bottomid2]-1;
				
				if((Assets.mtutbottomnameid[bottomid1])%2 == 1) {
					lefttexy = 0;
				}
				else {
					lefttexy = 500;
				}

				if((Assets.mtutbottomnameid[bottomid2])%2 == 1) {
					righttexy = 0;
				}
				else {
					righttexy = 500;
				}
				mcurbottomid = bottomid1;
				mcurleftid = leftid;
				mcurrightid = rightid;
			}
		}
        else {
        	leftregion = map3Region1;
        	rightregion = map3Region2;
        	leftid = mbtindex;
        	rightid = mbtindex;
        }
	
		// In the first segment the strip is placed from the pixel offset alone: centre
		// leftpix1/10+40, so leftpix1 300 centres it at 70.
		if(factor == 0) {
            leftregion.ChangeRegion(leftpix1, 0, 800, 250);
            batcher.beginBatch(bottommap1[leftid]);
            centerx = leftpix1;
            centerx = centerx/10.0f + 40.0f;
            batcher.drawSprite(centerx, 12.5f, 80.0f, 25.0f, leftregion);
			batcher.endBatch();
		}
		else{
            if(rightpix < 800) {
                float dx1 = (800 - rightpix);
		        leftpix1 = 1024 - dx1;	                
                centerx = world.bob.position.x - 20.0f + dx1/20.0f;
                if(remain == 1) {
                    leftregion.ChangeRegion(leftpix1, lefttexy+0, dx1, 250-dy);
                    batcher.beginBatch(bottommap1[leftid]);
                }
                else if(remain == 2) {
                    leftregion.ChangeRegion(leftpix1, lefttexy+250, dx1, 250-dy);
                    batcher.beginBatch(bottommap1[leftid]);
                }
                else if(remain ==3) {
                    leftregion.ChangeRegion(leftpix1, lefttexy+0, dx1, 250-dy);
                    batcher.beginBatch(bottommap1[leftid]);
                }
                else {
                    leftregion.ChangeRegion(leftpix1, lefttexy+250, dx1, 250-dy);
                    batcher.beginBatch(bottommap1[leftid]);
                }
                // Trimming dy (2 pixels) from the height is matched by a drawn height of 24.8
                // centred at 12.4, which keeps the bottom edge at 0.
                batcher.drawSprite(centerx, 12.5f-dy/20.0f, dx1/10.0f, 25.0f-dy/10.0f, leftregion);
                batcher.endBatch();

                //////////////// draw right part
                float dx2 = rightpix;
                centerx = centerx + dx1/20.0f + dx2/20.0f;
                if(remain == 1) {
                    rightregion.ChangeRegion(0, righttexy+250, dx2, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                else if(remain == 2) {
                    rightregion.ChangeRegion(0, righttexy+0, dx2, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                else if(remain ==3) {
                    rightregion.ChangeRegion(0, righttexy+250, dx2, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                else {
                    rightregion.ChangeRegion(0, righttexy+0, dx2, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                batcher.drawSprite(centerx, 12.5f-dy/20.0f, dx2/10.0f, 25.0f-dy/10.0f, rightregion);
                batcher.endBatch();
            }
            else {
            	leftpix1 = rightpix - 800;
                if(remain == 1) {
                    rightregion.ChangeRegion(leftpix1, righttexy+250, 800, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                else if(remain == 2) {
                    rightregion.ChangeRegion(leftpix1, righttexy+0, 800, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                else if(remain ==3) {
                    rightregion.ChangeRegion(leftpix1, righttexy+250, 800, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                else {
                    rightregion.ChangeRegion(leftpix1, righttexy+0, 800, 250-dy);
                    batcher.beginBatch(bottommap1[rightid]);
                }
                batcher.drawSprite(world.bob.position.x + 20.0f, 12.5f-dy/20.0f, 80.0f, 25.0f-dy/10.0f, rightregion);
                batcher.endBatch();
			}
		}
	}
	/**
	 * Draws the near ground strip from the World's map id list, so each 1024-pixel segment can
	 * show any stored ground piece. Each id encodes a bottommap1 slot (id/4, minus mfirstbtindex)
	 * and one of four 250-pixel rows (id%4 gives y 0, 250, 500 or 750). The strip spans 80 by 24.8
	 * world units, from 20 behind bob to 60 ahead.
	 */
	public void renderRandomBackground() {
		int 	leftpix1;
		int 	leftpix2, rightpix;
		int 	curmapindex;
		float	centerx;
		TextureRegion	leftregion;
		TextureRegion 	rightregion;
		int 	leftid, rightid;
		float	lefttexy, righttexy;
		int 	curpospix, rightpospix, remain, factor;
		float dy = 2.0f;
        
		curpospix = (int)((world.bob.position.x) * World.mconvertx);
        if(curpospix <= 200) {
            leftpix1 = 0;
        }
        else {
            leftpix1 = curpospix-200;
        }

        rightpospix = curpospix+600;
	
        remain = rightpospix%1024;
        rightpix = remain;
       	factor = rightpospix/1024;
       	
       	// Segments here are counted from the strip's left edge: leftpix2 is the offset inside the
       	// segment and curmapindex is the segment number.
       	leftpix2 = leftpix1%1024;
       	curmapindex = leftpix1/1024;

		remain = (factor%4);
		// The id list is indexed relative to World.curbacknum, so with curbacknum 1, segment 0
		// reads entry 0 and the next segment reads entry 1.
		int bottomid1 = curmapindex - (World.curbacknum-1);
		int bottomid2 = bottomid1+1;

		leftregion = map3Region1;
		rightregion = map3Region2;
		
		// Example: id 3 gives slot 0 minus mfirstbtindex and remainder 3, so the row at y 750.
		leftid = (int)(World.mcurmapidarray[bottomid1]/4);
		leftid -= mfirstbtindex;
		int texremain = (World.mcurmapidarray[bottomid1]%4);
		if(texremain == 0) {
			lefttexy = 0;
		}
		else if(texremain == 1) {
			lefttexy = 250;
		}
		else if(texremain == 2) {
			lefttexy = 500;
		}
		else {
			lefttexy = 750;
		}

		rightid = (int)(World.mcurmapidarray[bottomid2]/4);
		rightid -= mfirstbtindex;
		texremain = (World.mcurmapidarray[bottomid2]%4);
		if(texremain == 0) {
			righttexy = 0;
		}
		else if(texremain == 1) {
			righttexy = 250;
		}
		else if(texremain == 2) {
			righttexy = 500;
		}
		else {
			righttexy = 750;
		}
	
		// In the first segment the strip always comes from the top row of the left texture.
		if(factor == 0) {
            leftregion.ChangeRegion(leftpix1, 0, 800, 250);
            batcher.beginBatch(bottommap1[leftid]);
            centerx = leftpix1;
            centerx = centerx/10.0f + 40.0f;
            batcher.drawSprite(centerx, 12.5f, 80.0f, 25.0f, leftregion);
			batcher.endBatch();
		}
		else{
			// An offset of at most 224 leaves room for all 800 pixels before the 1024-pixel edge,
			// so one piece is enough.
			if(leftpix2 <= 224) {
	            leftregion.ChangeRegion(leftpix2, lefttexy, 800, 250-dy);
	            batcher.beginBatch(bottommap1[leftid]);
	            batcher.drawSprite(world.bob.position.x + 20.0f, 12.5f-dy/20.0f, 80.0f, 25.0f-dy/10.0f, leftregion);
	            batcher.endBatch();
			}
			else {
	            // Example: curpospix 1500 gives leftpix1 1300, leftpix2 276 and rightpix 52. The
	            // left piece is pixels 276 to 1024 (748 wide, 74.8 units); the right piece is the
	            // first 52 pixels of the next id, 5.2 units, together making 80.
	            float dx1 = (800 - rightpix);
		        leftpix1 = 1024 - (int)dx1;	                
	            centerx = world.bob.position.x - 20.0f + dx1/20.0f;
	            leftregion.ChangeRegion(leftpix1, lefttexy, dx1, 250-dy);
	            batcher.beginBatch(bottommap1[leftid]);
	            batcher.drawSprite(centerx, 12.5f-dy/20.0f, dx1/10.0f, 25.0f-dy/10.0f, leftregion);
	            batcher.endBatch();

	            //////////////// draw right part
	            float dx2 = rightpix;
	            centerx = centerx + dx1/20.0f + dx2/20.0f;
                rightregion.ChangeRegion(0, righttexy, dx2, 250-dy);
                batcher.beginBatch(bottommap1[rightid]);
	            
                batcher.drawSprite(centerx, 12.5f-dy/20.0f, dx2/10.0f, 25.0f-dy/10.0f, rightregion);
                batcher.endBatch();
			}
		}
	}

	/**
	 * Splits number into up to eight decimal digits and draws them with glyphs from the batch
	 * already open. Flag 1 is left-aligned, flag 2 has a prefix glyph or is centred, flag 3 is
	 * large and centred, and any other flag is the large style at 0.6 scale. plusflag adds a
	 * suffix glyph for flag 1 and chooses the prefixed layout for flag 2.
	 */
	public void drawnumber(float x, float y, int number, int flag, int plusflag) {
		int n1, n10, n100, n1000, n10000, n100000, n1000000, n10000000;
		
		n10000000 = 0;
		n1000000 = 0;
		n100000 = 0;
		n10000 = 0;
		n1000 = 0;
		n100 = 0;
		n10 = 0;
		// A negative number shows as six nines, with the two highest digits left at 0.
		if(number < 0) {
			n100000 = n10000 = n1000 = n100 = n10 = n1 = 9;
		}		
		else if(number < 10) {
			n1000000 = n100000 = n10000 = n1000 = n100 = n10 = 0;
			n1 = number;
		}
		else if(number < 100) {
			n1000000 = n100000 = n10000 = n1000 = n100 = 0;
			n10 = number/10;
			n1 = number%10;
		}
		else if(number < 1000) {
			n1000000 = n100000 = n10000 = n1000= 0;
			n100 = number/100;
			n10 = (number%100)/10;
			n1 = number%10;
		}
		else if(number < 10000) {
			n100000 =n1000000 = n10000 = 0;
			n1000 = number/1000;
			n100 = (number%1000)/100;
			n10 = (number%100)/10;
			n1 = number%10;
		}
		else if(number < 100000) {
			n1000000 = 0;
			n10000 = number/10000;
			n1000 = (number%10000)/1000;
			n100 = (number%1000)/100;
			n10 = (number%100)/10;
			n1 = number%10;
		}
		else if(number < 1000000) {
			n1000000 = 0;
			n100000 = number/100000;
			n10000 = (number%100000)/10000;
			n1000 = (number%10000)/1000;
			n100 = (number%1000)/100;
			n10 = (number%100)/10;
			n1 = number%10;
		}
		else if(number < 10000000) {
			n1000000 = number/1000000;
			n100000 = (number%1000000)/100000;
			n10000 = (number%100000)/10000;
			n1000 = (number%10000)/1000;
			n100 = (number%1000)/100;
			n10 = (number%100)/10;
			n1 = number%10;
		} 
		else if(number < 100000000) {
			n10000000 = number/10000000;
			n1000000 = (number%10000000)/1000000;
			n100000 = (number%1000000)/100000;
			n10000 = (number%100000)/10000;
			n1000 = (number%10000)/1000;
			n100 = (number%1000)/100;
			n10 = (number%100)/10;
			n1 = number%10;
		}
		else {
			// A number of 100000000 or more shows as seven nines.
			n10000000 = 0;
			n1000000 = n100000 = n10000 = n1000 = n100 = n10 = n1 = 9;
		}
		
		// Left-aligned at a 15-pixel pitch, at most six digits. Example: 345 draws 3, 4 and 5 at
		// x, x+15 and x+30, and with plusflag 1 the suffix glyph at x+50.
		if(flag == 1) {
			float dx = 16, dy = 24.0f;
			if(n100000 != 0) {
				batcher.drawSprite(x, y, dx, dy, middlenumbertex[n100000]);	
				batcher.drawSprite(x+15, y, dx, dy, middlenumbertex[n10000]);	
				batcher.drawSprite(x+30, y, dx, dy, middlenumbertex[n1000]);	
				batcher.drawSprite(x+45, y, dx, dy, middlenumbertex[n100]);	
				batcher.drawSprite(x+60, y, dx, dy, middlenumbertex[n10]);	
				batcher.drawSprite(x+75, y, dx, dy, middlenumbertex[n1]);
				if(plusflag == 1) {
					batcher.drawSprite(x+95, y, 24, 24, middlenumbertex[11]);
				}
			}
			else if(n10000 != 0) {
				batcher.drawSprite(x, y, dx, dy, middlenumbertex[n10000]);	
				batcher.drawSprite(x+15, y, dx, dy, middlenumbertex[n1000]);	
				batcher.drawSprite(x+30, y, dx, dy, middlenumbertex[n100]);	
				batcher.drawSprite(x+45, y, dx, dy, middlenumbertex[n10]);	
				batcher.drawSprite(x+60, y, dx, dy, middlenumbertex[n1]);
				if(plusflag == 1) {
					batcher.drawSprite(x+80, y, 24, 24, middlenumbertex[11]);
				}
			}
			else if(n1000 != 0) {
				batcher.drawSprite(x, y, dx, dy, middlenumbertex[n1000]);	
				batcher.drawSprite(x+15, y, dx, dy, middlenumbertex[n100]);	
				batcher.drawSprite(x+30, y, dx, dy, middlenumbertex[n10]);	
				batcher.drawSprite(x+45, y, dx, dy, middlenumbertex[n1]);
				if(plusflag == 1) {
					batcher.drawSprite(x+65, y, 24, 24, middlenumbertex[11]);
				}
			}
			else if(n100 != 0) {
				batcher.drawSprite(x, y, dx, dy, middlenumbertex[n100]);	
				batcher.drawSprite(x+15, y, dx, dy, middlenumbertex[n10]);	
				batcher.drawSprite(x+30, y, dx, dy, middlenumbertex[n1]);
				if(plusflag == 1) {
					batcher.drawSprite(x+50, y, 24, 24, middlenumbertex[11]);
				}
			}
			else if(n10 != 0) {
				batcher.drawSprite(x, y, dx, dy, middlenumbertex[n10]);	
				batcher.drawSprite(x+15, y, dx, dy, middlenumbertex[n1]);
				if(plusflag == 1) {
					batcher.drawSprite(x+35, y, 24, 24, middlenumbertex[11]);
				}
			}
			else {
				batcher.drawSprite(x, y, dx, dy, middlenumbertex[n1]);
				if(plusflag == 1) {
					batcher.drawSprite(x+20, y, 24, 24, middlenumbertex[11]);
				}
			}				
		}
		else if(flag == 2){
			// The prefix glyph (index 10, 28 pixels) sits at x, and the digits follow from x+28 at
			// a 20-pixel pitch; 57 draws 5 at x+28 and 7 at x+48.
			if(plusflag == 1) {
				float dx = 16, dy = 24.0f;
				if(n100000 != 0) {			
					batcher.drawSprite(x, y, 28, 28, middlenumbertex[10]);
					batcher.drawSprite(x+28, y, dx, dy, middlenumbertex[n100000]);	
					batcher.drawSprite(x+48, y, dx, dy, middlenumbertex[n10000]);	
					batcher.drawSprite(x+68, y, dx, dy, middlenumbertex[n1000]);	
					batcher.drawSprite(x+88, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+108, y, dx, dy, middlenumbertex[n10]);	
					batcher.drawSprite(x+128, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n10000 != 0) {			
					batcher.drawSprite(x, y, 28, 28, middlenumbertex[10]);
					batcher.drawSprite(x+28, y, dx, dy, middlenumbertex[n10000]);	
					batcher.drawSprite(x+48, y, dx, dy, middlenumbertex[n1000]);	
					batcher.drawSprite(x+68, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+88, y, dx, dy, middlenumbertex[n10]);	
					batcher.drawSprite(x+108, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n1000 != 0) {			
					batcher.drawSprite(x, y, 28, 28, middlenumbertex[10]);
					batcher.drawSprite(x+28, y, dx, dy, middlenumbertex[n1000]);	
					batcher.drawSprite(x+48, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+68, y, dx, dy, middlenumbertex[n10]);	
					batcher.drawSprite(x+88, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n100 != 0) {			
					batcher.drawSprite(x, y, 28, 28, middlenumbertex[10]);
					batcher.drawSprite(x+28, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+48, y, dx, dy, middlenumbertex[n10]);	
					batcher.drawSprite(x+68, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n10 != 0) {
					batcher.drawSprite(x, y, 28, 28, middlenumbertex[10]);
					batcher.drawSprite(x+28, y, dx, dy, middlenumbertex[n10]);	
					batcher.drawSprite(x+48, y, dx, dy, middlenumbertex[n1]);
				}
				else {
					batcher.drawSprite(x, y, 28, 28, middlenumbertex[10]);
					batcher.drawSprite(x+28, y, dx, dy, middlenumbertex[n1]);
				}
			}
			else {
				// Without the prefix, digits are spread around x at a 20-pixel pitch; 1234 draws
				// at x-20, x, x+20 and x+40.
				float dx = 16, dy = 24.0f;
				if(n1000000 != 0) {			
					batcher.drawSprite(x-60, y, dx, dy, middlenumbertex[n1000000]);	
					batcher.drawSprite(x-40, y, dx, dy, middlenumbertex[n100000]);	
					batcher.drawSprite(x-20, y, dx, dy, middlenumbertex[n10000]);	
					batcher.drawSprite(x, y, dx, dy, middlenumbertex[n1000]);
					batcher.drawSprite(x+20, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+40, y, dx, dy, middlenumbertex[n10]);
					batcher.drawSprite(x+60, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n100000 != 0) {			
					batcher.drawSprite(x-40, y, dx, dy, middlenumbertex[n100000]);	
					batcher.drawSprite(x-20, y, dx, dy, middlenumbertex[n10000]);	
					batcher.drawSprite(x, y, dx, dy, middlenumbertex[n1000]);
					batcher.drawSprite(x+20, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+40, y, dx, dy, middlenumbertex[n10]);
					batcher.drawSprite(x+60, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n10000 != 0) {			
					batcher.drawSprite(x-40, y, dx, dy, middlenumbertex[n10000]);	
					batcher.drawSprite(x-20, y, dx, dy, middlenumbertex[n1000]);
					batcher.drawSprite(x, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+20, y, dx, dy, middlenumbertex[n10]);
					batcher.drawSprite(x+40, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n1000 != 0) {			
					batcher.drawSprite(x-20, y, dx, dy, middlenumbertex[n1000]);
					batcher.drawSprite(x, y, dx, dy, middlenumbertex[n100]);	
					batcher.drawSprite(x+20, y, dx, dy, middlenumbertex[n10]);
					batcher.drawSprite(x+40, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n100 != 0) {			
					batcher.drawSprite(x-20, y, dx, dy, middlenumbertex[n100]);
					batcher.drawSprite(x, y, dx, dy, middlenumbertex[n10]);
					batcher.drawSprite(x+20, y, dx, dy, middlenumbertex[n1]);
				}
				else if(n10 != 0) {
					batcher.drawSprite(x-10, y, dx, dy, middlenumbertex[n10]);
					batcher.drawSprite(x+10, y, dx, dy, middlenumbertex[n1]);
				}
				else {
					batcher.drawSprite(x, y, dx, dy, middlenumbertex[n1]);
				}
			}
		}
		else {
			float dx, dy;
			
			// Flag 3 draws large digits at full 22x34 size; other flags use 0.6 of that size (13.2
			// by 20.4).
			if(flag == 3) {
				dx = 22*1.0f;
				dy = 34*1.0f;
			}
			else {
				dx = 22*0.6f;
				dy = 34*0.6f;
			}
			float ddx = 0;		
			float diffx = dx;
			// Large digits carry a separator glyph after the millions and the thousands, and the
			// digit after a separator is set half a width closer. Example, flag 3 and 12345: 1 at
			// -44, 2 at -22, separator at 0, then 3 at 11, 4 at 33 and 5 at 55.
			if(n10000000 != 0) {			
				ddx = -diffx*4+diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10000000]);	
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else if(n1000000 != 0) {			
				ddx = -diffx*3;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000000]);	
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else if(n100000 != 0) {			
				ddx = -diffx*3+diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100000]);	
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else if(n10000 != 0) {			
				ddx = -diffx*2;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10000]);	
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else if(n1000 != 0) {			
				ddx = -diffx*2+diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1000]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[10]);
				ddx += diffx/2.0f;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else if(n100 != 0) {			
				ddx = -diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n100]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else if(n10 != 0) {
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n10]);
				ddx += diffx;
				batcher.drawSprite(x+ddx, y, dx, dy, largenumbertex[n1]);
			}
			else {
				batcher.drawSprite(x, y, dx, dy, largenumbertex[n1]);
			}
		}
	}

	/**
	 * Draws the result panel while World.mshowresult is 1: the 600x360 frame, the confirm button
	 * (frame 1 while pressed), then five text lines from Assets.glText. Texts 0 to 2 sit at
	 * centre-110 with y 260, 215 and 170, text 3 at centre+130, y 260, and text 4 at centre-120, y
	 * 15.
	 */
	private void presentResult(){
		if(World.mshowresult == 1) {
			batcher.beginBatch(tr_result);
			batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 600, 360, resultframe);
			TextureRegion keyframe;
            if(confirmbtnstate == 1){
				keyframe = resultconfirmbtn.getKeyFrame2(1);
            }
            else
				keyframe = resultconfirmbtn.getKeyFrame2(0);
           batcher.drawSprite(confirmBounds.lowerLeft.x+47, confirmBounds.lowerLeft.y+24, 94, 48, keyframe);
           batcher.endBatch();
           int x, y;
           x = glGame.screenx/2-110;
           y = 260;
           Assets.glText[0].drawtext(x, y);
           y -= 45;
           x = glGame.screenx/2-110;
           Assets.glText[1].drawtext(x, y);

           x = glGame.screenx/2-110;
           y -= 45;
           Assets.glText[2].drawtext(x, y);

           x = glGame.screenx/2+130;
           y = 260;
           Assets.glText[3].drawtext(x, y);

           x = glGame.screenx/2-120;
           y -= 155;
           Assets.glText[4].drawtext(x, y);
		}
	}
	
	/**
	 * HUD pass called back by the World: gauges (empty here) and floating numbers in one gameui
	 * batch.
	 */
	public void renderEtc() {
		GL10 gl = glGraphics.getGL();
		batcher.beginBatch(gameui);
		
		renderGuages();
		renderNumbers(gl);
		batcher.endBatch();

	}

	/**
	 * Draws bob with the animation for his state and then the effect overlays. A transparency or
	 * red tint is applied through GL colour modulation first and restored after the effects.
	 */
	private void renderBob(GL10 gl) {
		TextureRegion keyFrame;
		TextureRegion keyFrame1;
		// Transparency takes priority over the red tint when both are set.
		if(world.bob.btrans == true) {
			float alpha = 0.5f;
			gl.glColor4f(1, 1, 1, alpha);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
		else if(world.bob.bredcolor == true) {
			gl.glColor4f(1, 0, 0, 0.9f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}			
		switch (world.bob.state) {
			case 1:  
				batcher.beginBatch(tr_charrunjump );
				keyFrame = hunterrun.getKeyFrame2(world.bob.curaniframe);
					// State 1 is drawn lower for some characters: 0.9 units for characters 1, 4
					// and 5, and 0.4 units for character 2.
					if(Settings.mcurchar == 1 || Settings.mcurchar == 4 || Settings.mcurchar==5) {
						batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty-0.9f, 17.0f, 17.0f, keyFrame);
					}
					else if(Settings.mcurchar ==2) {
						batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty-0.4f, 17.0f, 17.0f, keyFrame);
					}
					else {
						batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, keyFrame);
					}
				batcher.endBatch();
				break;					
			case 8:
				batcher.beginBatch(tr_charattack );
				// The attack frame comes from marmstate, which must be 1 to 4.
				keyFrame1 = hunterattack[world.bob.marmstate-1].getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, keyFrame1);
				batcher.endBatch();
				break;
				
			case 0:
				batcher.beginBatch(tr_charetc );
				keyFrame1 = hunterwait.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, keyFrame1);
				batcher.endBatch();
				break;
				
			case 9:
			case 14:
			if(world.bob.roundcount == 1 && world.bob.velocity.y > 0) {
				batcher.beginBatch(tr_charrunjump );
				keyFrame = hunterjump.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, world.bob.mbusterangle, keyFrame);
				batcher.endBatch();
			}
			else {
				batcher.beginBatch(tr_charrunjump );
				keyFrame = hunterjump.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, world.bob.mbusterangle, keyFrame);
				batcher.endBatch();
			}
				break;
				
			case 10:
			case 17:
				batcher.beginBatch(tr_chardownwhirl );
				keyFrame = hunterdown1.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, keyFrame);
				batcher.endBatch();
				break;

			case 15:
				batcher.beginBatch(tr_charetc );
				keyFrame = hunterfall.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, world.bob.mbusterangle, keyFrame);
				batcher.endBatch();
				break;
				
			case 16:
				batcher.beginBatch(tr_charetc );
				keyFrame = hunterbuster.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, world.bob.mbusterangle, keyFrame);
				batcher.endBatch();
				break;

			case 18:
				batcher.beginBatch(tr_charetc );
				keyFrame1 = hunterdash.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, keyFrame1);
				batcher.endBatch();
				break;
				
			case 20:
				batcher.beginBatch(tr_chardownwhirl);
				keyFrame1 = hunterdown1.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, world.bob.angle, keyFrame1);
				batcher.endBatch();
				break;
				
			default:
				batcher.beginBatch(tr_charetc);
				keyFrame = hunterwait.getKeyFrame2(world.bob.curaniframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+world.bob.correcty, 17.0f, 17.0f, keyFrame);
				batcher.endBatch();
				break;
		}
		
		// A positive abilitytick[1] adds the magnetic effect around bob.
		if(world.bob.abilitytick[1] > 0) {
			batcher.beginBatch(Assets.tr_storm);
			keyFrame = Assets.magneticeffect.getKeyFrame2(world.bob.magneticframe);
			batcher.drawSprite(world.bob.position.x, world.bob.position.y, 12.6f, 12.6f, keyFrame);			
			batcher.endBatch();
		}
		
		// Resets the colour to opaque white before the remaining effects. The transparency effect
		// is then drawn unless bob is in state 10.
		if(world.bob.bredcolor == true ||  world.bob.btrans == true) {
			gl.glColor4f(1, 1, 1, 1);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			if(world.bob.state == 10)	;
			else if(world.bob.btrans == true) {
				batcher.beginBatch(Assets.tr_storm);
				keyFrame = Assets.transeffect.getKeyFrame2(world.bob.transframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y, 18.4f, 18.4f, keyFrame);
				batcher.endBatch();
			}
		}
		
		// State 16 shows an explosion while busterframe is below 0.5 and wind after that.
		if(world.bob.state == 16) {
			batcher.beginBatch(Assets.tr_storm);
			if(world.bob.busterframe < 0.5f) {
				keyFrame = Assets.busterexp.getKeyFrame2(world.bob.dasheffectframe);
				batcher.drawSprite(world.bob.position.x-4.0f, world.bob.position.y-6.0f, 10.0f,  10.0f,  keyFrame);
			}
			else {
				keyFrame1 = Assets.windeffect.getKeyFrame2(world.bob.effectframe);
				batcher.drawSprite(world.bob.position.x-7.0f, world.bob.position.y, 8.2f,  4.0f,  keyFrame1);
			}
			batcher.endBatch();
		}
		else if(world.bob.state == 18) {
			batcher.beginBatch(Assets.tr_storm);
			keyFrame1 = Assets.windeffect.getKeyFrame2(world.bob.effectframe);
			batcher.drawSprite(world.bob.position.x-7.0f, world.bob.position.y+3.0f, 8.2f,  4.0f,  keyFrame1);
			batcher.endBatch();
			float alpha; 
			// The dash effect fades in its last 40 ticks: abilitytick[0] 20 gives alpha 0.5, and
			// anything above 40 is fully opaque.
			if(world.bob.abilitytick[0] > 40) {
				alpha = 1.0f;
			}
			else
				alpha = (float)world.bob.abilitytick[0]/40.0f;
			gl.glColor4f(1, 1, 1, alpha);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			
			batcher.beginBatch(Assets.tr_storm);
			keyFrame1 = Assets.dasheffect.getKeyFrame2(world.bob.dasheffectframe);
			batcher.drawSprite(world.bob.position.x, world.bob.position.y+3.0f, 20.4f, 18.4f, keyFrame1);
			batcher.endBatch();
			gl.glColor4f(1, 1, 1, 1);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
		else if(world.bob.state == 10 || world.bob.state == 17 ) {
			batcher.beginBatch(Assets.tr_storm);
			keyFrame1 = Assets.bobhitexp.getKeyFrame2(world.bob.effectframe);
			batcher.drawSprite(world.bob.position.x, world.bob.position.y+3.0f,  14.2f,  8.0f,  keyFrame1);
			batcher.endBatch();
		}
		else if(world.bob.state == 20) {
			if(world.bob.blandfall) {
				batcher.beginBatch(Assets.tr_storm);
				keyFrame1 = Assets.bobhitexp.getKeyFrame2(world.bob.effectframe);
				batcher.drawSprite(world.bob.position.x, world.bob.position.y+3.0f,  10.2f,  6.0f,  keyFrame1);
				batcher.endBatch();
			}
		}
		else {
			// The fast-run storm fades in over the first 24 ticks and out after 116 of 140. For
			// example, abilitytick[3] 12 and 128 both give alpha 0.5.
			if(world.bob.bfastrun == true) {
				float alpha = 1.0f;
				if(world.bob.abilitytick[3] < 24) {
					alpha = ((float)world.bob.abilitytick[3])/24.0f;
				}
				else if(world.bob.abilitytick[3] > 116) {
					alpha = (float)(140 - world.bob.abilitytick[3])/24.0f;
				}

				batcher.beginBatch(Assets.tr_storm);
				gl.glColor4f(1, 1, 1, alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				keyFrame1 = Assets.stormeffect.getKeyFrame2(world.bob.fasteffectframe);
				batcher.drawSprite(world.bob.position.x-14.0f, world.bob.position.y, 27.2f, 13.0f, keyFrame1);
				batcher.endBatch();
				gl.glColor4f(1, 1, 1, 1);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			}				
		}
	}

	/**
	 * Draws every World building. With flag 1 each building gets its own batch on tr_building or
	 * tr_building2 depending on its type. With any other flag, only broken type 3 and 4 buildings
	 * (state 10) show a small drumcan frame.
	 */
	private void renderBuildings(GL10 gl, int flag) {
		int len = world.buildings.size();

		if(flag == 1) {
			for (int i = 0; i < len; i++) {
				Building bd = world.buildings.get(i);
				
				if(bd.type == 1) {
					batcher.beginBatch(tr_building);
					TextureRegion keyFrame = drumcan.getKeyFrame2(bd.curaniframe);
					// Common rules per type: states 17 and 10 rotate the sprite by bd.angle, and
					// state 10 also fades it by bd.alpha. breact tips the sprite 90 degrees and
					// lowers it by 2 units; otherwise it is drawn upright.
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y+1.4f,  7.0f, 12.0f, bd.angle, keyFrame);
					}
					else if(bd.breact == true) {
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,  7.0f, 12.0f, 90,  keyFrame);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y+1.4f,  7.0f, 12.0f,  keyFrame);
					}
				}
				else if(bd.type == 2) {
					batcher.beginBatch(tr_building);	
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 7.0f, 10.0f, bd.angle, wastebox);
					}
					else if(bd.breact == true) {
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,  7.0f, 10.0f, 90, wastebox);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 7.0f, 10.0f, wastebox);
					}
				}
				else if(bd.type == 3) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 5.0f, 10.5f, bd.angle, bone1);
					}
					else if(bd.breact == true) {
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,  5.0f, 10.5f, 90, bone1);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 5.0f, 10.5f, bone1);
					}
				}
				else if(bd.type == 4) {
					batcher.beginBatch(tr_building);	
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10.0f, bd.angle, bone2);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,  8.1f, 10.0f, 90, bone2);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10.0f, bone2);
					}
				}
				else if(bd.type == 5) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 12.0f, 11.0f, bd.angle, car1);
					}
					else if(bd.breact == true) {						
						// The car reacts by halving its drawn height (11 to 5.5) instead of
						// tipping over.
						batcher.drawSprite(bd.position.x, bd.position.y, 12.0f,  5.5f, car1);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 12.0f,  11.0f, car1);
					}
				}
				else if(bd.type == 6) {
					batcher.beginBatch(tr_building);	
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, firehydro);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   6.0f, 9.0f, 90,  firehydro);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, firehydro);
					}
				}
				else if(bd.type == 7) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 8.0f, bd.angle, baricade);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   6.0f, 8.0f, 90, baricade);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 8.0f, baricade);
					}
				}
				else if(bd.type == 8) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, deadtree1);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   6.0f, 9.0f, 90, deadtree1);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, deadtree1);
					}
				}
				else if(bd.type == 9) {
					batcher.beginBatch(tr_building);	
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, deadtree2);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   6.0f, 9.0f, 90,  deadtree2);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, deadtree2);
					}
				}
				else if(bd.type == 10) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, deadtree3);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   6.0f, 9.0f, 90,  deadtree3);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, deadtree3);
					}
				}
				else if(bd.type == 11) {
					batcher.beginBatch(tr_building);
					TextureRegion keyFrame = spring.getKeyFrame2(bd.curaniframe);
					if(bd.state == 17 || bd.state ==  10) {
						batcher.drawSprite(bd.position.x, bd.position.y, 10.5f, 13.5f, bd.angle, keyFrame);
					}
					else {						
						// The spring is lifted by 2 units per animation frame, so frame 2 draws 4
						// units higher.
						batcher.drawSprite(bd.position.x, bd.position.y+bd.curaniframe*2,  10.5f, 13.5f,  keyFrame);
					}
				}
				else if(bd.type == 12) {
					batcher.beginBatch(tr_building);
					// The airplane is always drawn plain, whatever its state.
					batcher.drawSprite(bd.position.x, bd.position.y,  60.0f,15.0f,  airplane);
				}
				else if(bd.type == 13) {
					batcher.beginBatch(tr_building2);
					TextureRegion keyFrame = npc1.getKeyFrame2(bd.curaniframe);  //9x10.3
					if(bd.state == 17 || bd.state ==  10) {					
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 9.0f, 10.3f, bd.angle, keyFrame);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   9.0f, 10.3f, 90, keyFrame);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 9.0f, 10.3f, keyFrame);
					}
				}
				else if(bd.type == 14) {
					batcher.beginBatch(tr_building2);
					TextureRegion keyFrame = npc2.getKeyFrame2(bd.curaniframe);   //8x10
					if(bd.state == 17 || bd.state ==  10) {					
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 8.0f, 10.0f, bd.angle, keyFrame);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,  8.0f, 10.0f, 90,  keyFrame);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 8.0f, 10.0f, keyFrame);						
					}
				}
				else if(bd.type == 15) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {					
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10.0f,11.7f, bd.angle, resstone1);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   10.0f, 11.7f,90, resstone1);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, resstone1);						
					}
				}
				else if(bd.type == 16) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {					
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, bd.angle, resstone2);
					}
					else if(bd.breact == true) {						
						batcher.drawSprite(bd.position.x, bd.position.y-2.0f,   10.0f, 11.7f, 90, resstone2);
					}
					else{
						batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, resstone2);						
					}
				}
				else if(bd.type == 17) {
					batcher.beginBatch(tr_building);
					if(bd.state == 17 || bd.state ==  10) {					
						if(bd.state ==  10) {
							gl.glColor4f(1, 1, 1, bd.alpha);
							gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10.0f,14.6f, bd.angle, wastebatery);
					}
					else {						
						batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 14.6f, wastebatery);						
					}
				}

				// Each building closes its batch and restores opaque white, so a fade never
				// carries over to the next building.
				batcher.endBatch();
				gl.glColor4f(1, 1, 1, 1);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			}
		} 
		else {
			for (int i = 0; i < len; i++) {
				Building bd = world.buildings.get(i);
				
				if(bd.type == 3 || bd.type == 4 ) {
					if(bd.state == 10) {
						TextureRegion keyFrame = drumcan.getKeyFrame2(1);
						batcher.drawSprite(bd.position.x, bd.position.y,  3.0f, 2.0f, keyFrame);
					}
				}
			}
		}
	}



	/**
	 * Draws each lcrude monster in its own tr_lcrude batch. State 8 uses the attack animation,
	 * state 10 the die animation faded by alpha, state 17 the wait animation rotated by angle, and
	 * any other state the wait animation, tipped 90 degrees when breact is set.
	 */
	private void renderMonLcrude(GL10 gl) {
		MonLcrude monster;
		TextureRegion keyFrame;

		int len = world.monlcrudes.size();
		
		for (int i = 0; i < len; i++) {
			monster = world.monlcrudes.get(i);
		    batcher.beginBatch(tr_lcrude);
		    if(monster.state == 8) {
				keyFrame = aniattackmonlcrude.getKeyFrame2(monster.curaniframe);
                batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);							
		    }
			else if(monster.state == 10) {
				gl.glColor4f(1, 1, 1, monster.alpha);
              	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				keyFrame = anidiemonlcrude.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
				
			}
			else if(monster.state == 17) {
				keyFrame = aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y,  12.5f, 12.0f,   monster.angle, keyFrame);										
			}
			else {
                keyFrame = aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);
                if(monster.breact == true) {
                    batcher.drawSprite(monster.position.x, monster.position.y-2.0f, 12.2f, 12.2f, 90,  keyFrame);
                }
                else	                      		
                    batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
			}

		    batcher.endBatch();
            // Restores opaque white after every monster so that a dying monster's fade does not
            // spread.
            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}



	/**
	 * Empty; no gauges are drawn by this pass.
	 */
	public void renderGuages() {
	}

	
	/**
	 * Draws the World's floating numbers at half alpha. Types 1 and 2 are up to four digits from
	 * numbertex1 or numbertex2 at a 3-unit pitch centred on the position, and types 3 to 5 are
	 * fixed text labels. Example: 250 has n100 2, so it draws 2, 5 and 0 at x-3, x and x+3.
	 */
	public void renderNumbers(GL10 gl) {
		int len = world.numbers.size();

 		for (int i = 0; i < len; i++) {
			Number num = world.numbers.get(i);
			gl.glColor4f(1, 1, 1, 0.5f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			if(num.type == 1) {
				if(num.n1000 != 0) {
                    batcher.drawSprite(num.position.x - 4.5f, num.position.y, 3.0f,3.0f, numbertex1[num.n1000]);
                    batcher.drawSprite(num.position.x - 1.5f, num.position.y, 3.0f,3.0f, numbertex1[num.n100]);
                    batcher.drawSprite(num.position.x + 1.5f, num.position.y, 3.0f,3.0f, numbertex1[num.n10]);
                    batcher.drawSprite(num.position.x + 4.5f, num.position.y, 3.0f,3.0f, numbertex1[num.n1]);
				}
				else if(num.n100 != 0) {
                    batcher.drawSprite(num.position.x - 3.0f, num.position.y, 3.0f,3.0f, numbertex1[num.n100]);
                    batcher.drawSprite(num.position.x, num.position.y, 3.0f,3.0f, numbertex1[num.n10]);
                    batcher.drawSprite(num.position.x + 3.0f, num.position.y, 3.0f,3.0f, numbertex1[num.n1]);
				}
				else if(num.n10 != 0) {
                    batcher.drawSprite(num.position.x - 1.5f, num.position.y, 3.0f,3.0f, numbertex1[num.n10]);
                    batcher.drawSprite(num.position.x + 1.5f, num.position.y, 3.0f,3.0f, numbertex1[num.n1]);
				}
				else {
                    batcher.drawSprite(num.position.x, num.position.y, 3.0f,3.0f, numbertex1[num.n1]);
				}				
			}
			else if(num.type == 2) {
				if(num.n1000 != 0) {
                    batcher.drawSprite(num.position.x - 4.5f, num.position.y, 3.0f,3.0f, numbertex2[num.n1000]);
                    batcher.drawSprite(num.position.x - 1.5f, num.position.y, 3.0f,3.0f, numbertex2[num.n100]);
                    batcher.drawSprite(num.position.x + 1.5f, num.position.y, 3.0f,3.0f, numbertex2[num.n10]);
                    batcher.drawSprite(num.position.x + 4.5f, num.position.y, 3.0f,3.0f, numbertex2[num.n1]);
				}
				else if(num.n100 != 0) {
                    batcher.drawSprite(num.position.x - 3.0f, num.position.y, 3.0f,3.0f, numbertex2[num.n100]);
                    batcher.drawSprite(num.position.x, num.position.y, 3.0f,3.0f, numbertex2[num.n10]);
                    batcher.drawSprite(num.position.x + 3.0f, num.position.y, 3.0f,3.0f, numbertex2[num.n1]);
				}
				else if(num.n10 != 0) {
                    batcher.drawSprite(num.position.x - 1.5f, num.position.y, 3.0f,3.0f, numbertex2[num.n10]);
                    batcher.drawSprite(num.position.x + 1.5f, num.position.y, 3.0f,3.0f, numbertex2[num.n1]);
				}
				else {
                    batcher.drawSprite(num.position.x, num.position.y, 3.0f,3.0f, numbertex2[num.n1]);
				}				
			}
			else if(num.type == 3) {
                batcher.drawSprite(num.position.x, num.position.y,  1.5f, 0.7f,  blocktxt);
			}
			else if(num.type == 4) {
                batcher.drawSprite(num.position.x, num.position.y,  1.7f, 0.7f,  leveluptxt);
			}
			else if(num.type == 5) {
                batcher.drawSprite(num.position.x, num.position.y,  2.0f, 0.9f,  criticaltxt);
			}
			gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}

	
	/**
	 * Draws the HUD and tutorial overlays in GUI pixels: pause button, money, hp and buster
	 * gauges, path gauge with distance, the doctor with the dialog box and text, the prompt or
	 * finger hint, the pause or game-over dialog, and the score last.
	 */
	private void presentRunning(GL10 gl, float deltaTime) {
		batcher.beginBatch(gameui);
		batcher.drawSprite(pauseBounds.lowerLeft.x+20, pauseBounds.lowerLeft.y+25, 40.0f, 50.0f, pause);

		batcher.drawSprite(30, glGame.screeny-70, 36.0f, 36.0f, scoreicon);
		// Money is truncated to int and drawn left-aligned from x 80.
		drawnumber(80, glGame.screeny-70, (int)world.mcurmoney, 1, 0);
		
		
		float starty, curwidth, bewidth;
		starty = 454.0f;
		batcher.drawSprite(154, starty, 220.0f, 20.0f, hpgauge);
		// Hp bar width is curhp*216/totalhp, and the bar is centred on its own half-width from x
		// 46. For example, 50 of 100 gives 108 pixels centred at 100, with the end cap at 154.
		curwidth = (float)(world.bob.curhp*216)/world.bob.totalhp;
		hpgauge2.ChangeRegion(360, 70, curwidth, 16);
		batcher.drawSprite(46+curwidth/2, starty, curwidth, 16.0f, hpgauge2);
		batcher.drawSprite(46+curwidth, starty, 14.0f, 30.0f, hpgauge3);
		// Buster bar width scales 220 pixels by the power ratio, so a full bar spans 570 to 790.
		bewidth = (220*world.bob.busterpower)/world.bustertotalpower;
		bustergauge.ChangeRegion(360, 120, bewidth, 24);
		batcher.drawSprite(570+bewidth/2, starty, bewidth, 24.0f, bustergauge);
		batcher.drawSprite(40, starty, 60.0f, 44.0f, hpicon);
		batcher.drawSprite(560, starty, 60.0f, 44.0f, bustericon);
		batcher.drawSprite(400, 30.0f, 276.0f, 20.0f, pathgauge1);
		int dist = (int)world.mtotaldist;
		drawnumber(570, 30.0f, dist, 1, 1);
		float pathdiff = world.bob.position.x-world.mfirstx;
		// Path marker: distance from mfirstx scaled so 3277 units cover the 276-pixel gauge
		// starting at 262. For example, 1638.5 units put the marker at 400, the gauge centre.
		bewidth = (276*pathdiff)/3277.0f;
		batcher.drawSprite(262+bewidth, 30.0f, 12.0f, 20.0f, charicon1);



		// During step 1 the left and right panels alternate as the 3 s read time runs down: left
		// above 2.3 s, right above 1.6, left above 0.9, right above 0.2, and none after that.
		if(curtutstage == 1) {
			if(talkreadtime > 2.3f) {
				batcher.drawSprite(200, 240, 130, 130, tutleftregion);
			}
			else if(talkreadtime > 1.6f) {
				batcher.drawSprite(600, 240, 130, 130, tutrightregion);
			}
			else if(talkreadtime > 0.9f) {
				batcher.drawSprite(200, 240, 130, 130, tutleftregion);
			}
			else if(talkreadtime > 0.2f) {
				batcher.drawSprite(600, 240, 130, 130, tutrightregion);
			}
			batcher.drawSprite(400, 240, 8, 476, tutmiddleregion);
		}	
		// The doctor always uses frame 0, and the dialog box is drawn at (600, 360).
		TextureRegion keyFrame = doctorspeak.getKeyFrame2(0);
		batcher.drawSprite(700, 110, 196, 240, keyFrame);
		batcher.drawSprite(600, 360, 340,  100, dialog);
		// The prompt and the finger hint are never drawn together; the prompt blinks through
		// ticktockshow.
		if(bshowtouch == true) {
			if(ticktockshow == true)
				batcher.drawSprite(400, 240, 194,  120, touchscreen);
		}
		else {
			if(showfingerflag > 0) {
				keyFrame = fingertouch.getKeyFrame2(fingerframe);
				if(showfingerflag == 1) {
					batcher.drawSprite(150, 210, 100, 110, keyFrame);
				}
				else if(showfingerflag == 2) {
					batcher.drawSprite(650, 210, 100, 110, keyFrame);
				}
				else {
					batcher.drawSprite(150, 210, 100, 110, keyFrame);
					batcher.drawSprite(650, 210, 100, 110, keyFrame);
				}
			}
		}			
			

		batcher.endBatch();

		// Dialog text is drawn from tuttalk1 in its own batch, using the cell ProcessNextTut or
		// the timers last chose.
		batcher.beginBatch(tuttalk1);
		batcher.drawSprite(600, 360, talkwidth,  100, talkregion);
		batcher.endBatch();
		
		// Game over shows its text (with the best-score line when World.mbhighscore is 1) only
		// until the result panel takes over.
		if(state == GAME_OVER) {
			if(World.mshowresult == 0) {
			batcher.beginBatch(gameui);
				if(World.mbhighscore == 1)
					batcher.drawSprite(glGame.screenx/2, glGame.screeny/2 -50, 250, 50, bestscoretxt);

				batcher.drawSprite(glGame.screenx / 2, glGame.screeny / 2, 246, 36, gameOver);
			batcher.endBatch();
			}
		}
		else if(state == GAME_PAUSED) {
   		 	// The pause dialog frame is drawn from Assets, followed by the buttons. In its end
   		 	// form it shows only confirm; otherwise cancel stands for resume and confirm for going
   		 	// to the lobby.
   		 	batcher.beginBatch(Assets.tr_modebg);
			batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 326, 230, Assets.alertframe);
			if(bendtut==true) {
				if(confirmbtnstate ==1) 
			          	batcher.drawSprite(confirmBounds.lowerLeft.x+confirmBounds.width/2, confirmBounds.lowerLeft.y+confirmBounds.height/2, confirmBounds.width*magnifactor, confirmBounds.height*magnifactor, Assets.confirmbtn);
			     	else
			          	batcher.drawSprite(confirmBounds.lowerLeft.x+confirmBounds.width/2, confirmBounds.lowerLeft.y+confirmBounds.height/2, confirmBounds.width, confirmBounds.height, Assets.confirmbtn);
			}
			else {
				if(resumebtnstate ==1) 
			          	batcher.drawSprite(resumeBounds.lowerLeft.x+resumeBounds.width/2, resumeBounds.lowerLeft.y+resumeBounds.height/2, resumeBounds.width*magnifactor, resumeBounds.height*magnifactor, Assets.cancelbtn);
			     	else
				     batcher.drawSprite(resumeBounds.lowerLeft.x+resumeBounds.width/2, resumeBounds.lowerLeft.y+resumeBounds.height/2, resumeBounds.width, resumeBounds.height, Assets.cancelbtn);
				if(tolobbybtnstate ==1) 
			          	batcher.drawSprite(tolobbyBounds.lowerLeft.x+tolobbyBounds.width/2, tolobbyBounds.lowerLeft.y+tolobbyBounds.height/2, tolobbyBounds.width*magnifactor, tolobbyBounds.height*magnifactor, Assets.confirmbtn);
			     	else
				     batcher.drawSprite(tolobbyBounds.lowerLeft.x+tolobbyBounds.width/2, tolobbyBounds.lowerLeft.y+tolobbyBounds.height/2, tolobbyBounds.width, tolobbyBounds.height, Assets.confirmbtn);
			}

			batcher.endBatch();
			// Dialog text: endtuttalk after the script ends, exittuttalk for a normal pause.
			batcher.beginBatch(tuttalk1);
			if(bendtut==true) {
				batcher.drawSprite(glGame.screenx/2-4, glGame.screeny/2 + 50, 290, 100, endtuttalk);
			}
			else {
				batcher.drawSprite(glGame.screenx/2-4, glGame.screeny/2 + 50, 290, 100, exittuttalk);
			}
			batcher.endBatch();
		}
		batcher.beginBatch(gameui);
		// The score is drawn large and centred 20 pixels below the top, on every state.
		drawnumber(glGame.screenx / 2, glGame.screeny -20, world.score, 3, 0);
		batcher.endBatch();
	}
	
	/**
	 * Draws the pause frame at (160, 240). It opens no batch of its own, so a caller must have one
	 * open.
	 */
	private void presentPaused() {
		batcher.drawSprite(160, 240, 192, 96, pauseframe);
	}
	
	

	/**
	 * Moves a running game to PAUSED and releases every texture. bafterpause makes the next
	 * resume() reload them instead of building new ones.
	 */
	@Override
	public void pause() {
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;
		bafterpause = true;
		bafterpause = true;
		tr_charrunjump.dispose();
		tr_charetc.dispose();
		tr_chardownwhirl.dispose();
		tr_charattack.dispose();
		int i;
		for(i=0;i<3;i++)
			backmap[i].dispose();
		// Only the bottom textures resume() actually created are released.
		for(i=0;i<mtotalbottomcnt;i++)
			bottommap1[i].dispose();
		tuttalk1.dispose();
		gameui.dispose();
		tr_result.dispose();
		tr_lcrude.dispose();
		tr_building.dispose();
		tr_building2.dispose();

	}
	
	/**
	 * Finds curname in the packed file list and leaves its size in curfilesize and its offset in
	 * curoffset. The offset is 3 plus the sizes of all earlier entries: sizes 100, 200 and 50 with
	 * a match at index 2 give offset 303 and size 50. If there is no match, the size stays 0 and
	 * the offset covers every entry.
	 */
	public void searchgrpdata(String curname){
		int i=0;
		curfilesize = 0;
		curoffset = 3;
		int mgrpfilecnt = Assets.mgrpfilecnt;
		for(i=0;i<mgrpfilecnt;i++) {
			// The first entry with this name wins; later duplicates are never reached.
			if(Assets.mfilename[i].equals(curname)){
				curfilesize = Assets.mfilesize[i];
				break;
			}
			curoffset +=Assets.mfilesize[i];
		}
	}

	
	
	/**
	 * On the first call, loads the character sheets for the selected character from the packed
	 * file and builds all animations, the building and lcrude art, the maps, the HUD and the
	 * dialog art. After a pause() it only reloads the textures already created, keeping every
	 * region and animation.
	 */
	@Override
	public void resume() {
		int charid = 5;
		int armid = 1;
		
		
		
		Log.v(TAG, "tut mcurchar = "+Settings.mcurchar);
		
		// Maps the selected character to a sheet number: 1 to 5, 2 to 1, 3 to 2, 4 to 3 and 5 to
		// 4. Any other value keeps 5.
		if(Settings.mcurchar == 1) {
			charid = 5;
		}
		else if(Settings.mcurchar == 2) {
			charid = 1;
		}
		else if(Settings.mcurchar == 3) {
			charid = 2;
		}
		else if(Settings.mcurchar == 4) {
			charid = 3;
		}
		else if(Settings.mcurchar == 5) {
			charid = 4;
		}

		if(bafterpause == false) {
			int sx, sy, dx, dy;
			
			// With character 2 and arm 1, for example, the first name is char1_runjump_1.png.
			String texname1 = String.format("char%d_runjump_%d.png", charid, armid);
			String texname2 = String.format("char%d_downwhirl_%d.png",charid, armid);
			String texname3 = String.format("char%d_etc_%d.png", charid, armid);
			String texname4 = String.format("char%d_attack.png", charid);			
			
			
			// Each search overwrites curoffset and curfilesize, so each Texture must be built
			// right after its own search, as done here.
			searchgrpdata(texname1);
						
			tr_charrunjump = new Texture(glGame, mYapp.getPackname(), mYapp.getGrpfile(), curoffset,curfilesize);
			searchgrpdata(texname3);
			tr_charetc = new Texture(glGame, mYapp.getPackname(), mYapp.getGrpfile(), curoffset,curfilesize);
			searchgrpdata(texname2);
			tr_chardownwhirl = new Texture(glGame, mYapp.getPackname(), mYapp.getGrpfile(), curoffset,curfilesize);

			searchgrpdata(texname4);
			
			tr_charattack = new Texture(glGame, mYapp.getPackname(), mYapp.getGrpfile(), curoffset,curfilesize);

			dx = 250;
			dy = 250;
			sx = 0;
			sy = 0;
			// Sheets are grids of 250-pixel cells, four per row. The run uses seven cells: the
			// whole first row and the first three of the second.
			hunterrun = new Animation(0.08f, new TextureRegion(tr_charrunjump, sx, sy, dx, dy),			
				new TextureRegion(tr_charrunjump, sx+250, sy, dx, dy),
				new TextureRegion(tr_charrunjump, sx+500, sy, dx, dy),
				new TextureRegion(tr_charrunjump, sx+750, sy, dx, dy),				
			new TextureRegion(tr_charrunjump, sx, sy+250, dx, dy),
			new TextureRegion(tr_charrunjump, sx+250, sy+250, dx, dy),
			new TextureRegion(tr_charrunjump, sx+500, sy+250, dx, dy));
			
			sx = 0;
			sy = 500;
			// The jump uses eight cells from rows 2 and 3 of the same sheet.
			hunterjump = new Animation(0.12f, new TextureRegion(tr_charrunjump, sx, sy, dx, dy),
				new TextureRegion(tr_charrunjump, sx+250, sy, dx, dy),
				new TextureRegion(tr_charrunjump, sx+500, sy, dx, dy),			
				new TextureRegion(tr_charrunjump, sx+750, sy, dx, dy),
				new TextureRegion(tr_charrunjump, sx, sy+250, dx, dy),
				new TextureRegion(tr_charrunjump, sx+250, sy+250, dx, dy),
				new TextureRegion(tr_charrunjump, sx+500, sy+250, dx, dy),
				new TextureRegion(tr_charrunjump, sx+750, sy+250, dx, dy));
			
			dx = 250;
			dy = 250;
			sx = 0;
			sy = 0;	
			
			// Attack animation n is row n of the attack sheet; row 2 has three frames and the
			// others four.
			hunterattack[0] = new Animation(0.08f, new TextureRegion(tr_charattack, sx, sy, dx, dy),			
				new TextureRegion(tr_charattack, sx+250, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+500, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+750, sy, dx, dy));

			sy = 250;
			hunterattack[1] = new Animation(0.08f, new TextureRegion(tr_charattack, sx, sy, dx, dy),			
				new TextureRegion(tr_charattack, sx+250, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+500, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+750, sy, dx, dy));

			sy = 500;
			hunterattack[2] = new Animation(0.08f, new TextureRegion(tr_charattack, sx, sy, dx, dy),		
				new TextureRegion(tr_charattack, sx+250, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+500, sy, dx, dy));

			sy = 750;
			hunterattack[3] = new Animation(0.08f, new TextureRegion(tr_charattack, sx, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+250, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+500, sy, dx, dy),
				new TextureRegion(tr_charattack, sx+750, sy, dx, dy));

			sy = 0;
			// The etc sheet holds buster in row 0, dash in row 1, fall in row 2 and wait in row 3.
			hunterdash = new Animation(0.1f, new TextureRegion(tr_charetc, sx, sy+250, dx, dy),
				new TextureRegion(tr_charetc, sx+250, sy+250, dx, dy),
				new TextureRegion(tr_charetc, sx+500, sy+250, dx, dy),
				new TextureRegion(tr_charetc, sx+750, sy+250, dx, dy));

			dx = 250;
			dy = 250;
			sx = 0;
			sy = 0;
			hunterwait = new Animation(0.1f, new TextureRegion(tr_charetc, sx, sy+750, dx, dy),
				new TextureRegion(tr_charetc, sx+250, sy+750, dx, dy),
				new TextureRegion(tr_charetc, sx+500, sy+750, dx, dy),
				new TextureRegion(tr_charetc, sx+750, sy+750, dx, dy));
			
			hunterbuster = new Animation(0.1f, new TextureRegion(tr_charetc, sx, sy, dx, dy),
				new TextureRegion(tr_charetc, sx+250, sy, dx, dy),
				new TextureRegion(tr_charetc, sx+500, sy, dx, dy),
				new TextureRegion(tr_charetc, sx+750, sy, dx, dy));
			
			hunterfall = new Animation(0.1f, new TextureRegion(tr_charetc, sx, sy+500, dx, dy),
				new TextureRegion(tr_charetc, sx+250, sy+500, dx, dy),
				new TextureRegion(tr_charetc, sx+500, sy+500, dx, dy),
				new TextureRegion(tr_charetc, sx+750, sy+500, dx, dy));
			
			// Rows 0 and 1 of the downwhirl sheet form down1 with eight frames; rows 2 and 3 form
			// down2 with seven.
			hunterdown1 = new Animation(0.1f, new TextureRegion(tr_chardownwhirl, sx, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+250, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+500, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+750, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx, sy+250, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+250, sy+250, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+500, sy+250, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+750, sy+250, dx, dy));
	
			
			sx = 0;
			sy = 500;
			hunterdown2 = new Animation(0.05f, new TextureRegion(tr_chardownwhirl, sx, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+250, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+500, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+750, sy, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx, sy+250, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+250, sy+250, dx, dy),
				new TextureRegion(tr_chardownwhirl, sx+500, sy+250, dx, dy));
	

			// Building and monster art is loaded by file name rather than from the packed file.
			tr_lcrude = new Texture(glGame, "lcrudekt3sdrill.png");
			
			tr_building  = new Texture(glGame, "building1.png");
			tr_building2  = new Texture(glGame, "building2.png");

			// Static building regions are cut from tr_building with the sizes given;
			// renderBuildings draws them at roughly one tenth of that size in world units.
			dx = 150;
			dy = 150;
			sx = 430;
			sy = 110;
			baricade = new TextureRegion(tr_building, sx, sy, dx, dy);

			dx = 100;
			dy = 150;
			sx = 580;
			sy = 110;
			firehydro = new TextureRegion(tr_building, sx, sy, dx, dy);

			dx = 150;
			dy = 120;
			sx = 310;
			sy = 320;
			car1 = new TextureRegion(tr_building, sx, sy, dx, dy);
		
			dx = 130;
			dy = 220;
			sx = 0;
			sy = 320;
			bone1 = new TextureRegion(tr_building, sx, sy, dx, dy);

			dx = 180;
			dy = 220;
			sx = 130;
			sy = 320;
			bone2 = new TextureRegion(tr_building, sx, sy, dx, dy);  //180x220
			
			dx = 100;
			dy = 100;
			sx = 150;
			sy = 0;
			white = new TextureRegion(tr_building, sx, sy, dx, dy);
		
			// The drumcan uses four 96x190 frames side by side from y 110.
			drumcan = new Animation(0.2f, new TextureRegion(tr_building, 0, 110, 96, 190),
				new TextureRegion(tr_building, 96, 110, 96, 190),
				new TextureRegion(tr_building, 192, 110, 96, 190),
				new TextureRegion(tr_building, 288, 110, 96, 190));

			dx = 104;
			dy = 144;
			sx = 0;
			sy = 600;
			wastebox = new TextureRegion(tr_building, sx, sy, dx, dy);
		
			dx = 118;
			dy = 220;
			sx = 0;
			sy = 760;
			deadtree1 = new TextureRegion(tr_building, sx, sy, dx, dy);
			
			// The three dead trees sit side by side, each 118 pixels further along.
			sx += dx;
			deadtree2 = new TextureRegion(tr_building, sx, sy, dx, dy);
			
			sx += dx;
			deadtree3 = new TextureRegion(tr_building, sx, sy, dx, dy);
			
			dx = 210;
			dy = 270;
			sx = 360;
			sy = 750;
			spring = new Animation(0.07f, new TextureRegion(tr_building, sx, sy, dx, dy),
				new TextureRegion(tr_building, sx+210, sy, dx, dy),
					new TextureRegion(tr_building, sx+420, sy, dx, dy));
			

			dx = 594;
			dy = 150;
			sx = 430;
			sy = 540;
			airplane = new TextureRegion(tr_building, sx, sy, dx, dy);
			

			dx = 120;
			dy = 140;
			sx = 680;
			sy = 110;
			resstone1 = new TextureRegion(tr_building, sx, sy, dx, dy);
			
			dx = 120;
			dy = 140;
			sx = 800;
			sy = 110;
			resstone2 = new TextureRegion(tr_building, sx, sy, dx, dy);
			
			dx = 130;
			dy = 190;
			sx = 680;
			sy = 250;
			wastebatery = new TextureRegion(tr_building, sx, sy, dx, dy);
			
			dx = 140;
			dy = 160;
			sx = 0;
			sy = 0;
			// npc1 takes seven 140-pixel frames from the top row of tr_building2, and npc2 takes
			// eight 128-pixel frames from y 160.
			npc1 =   new Animation(0.2f, new TextureRegion(tr_building2, 0, 0, dx, dy),
				new TextureRegion(tr_building2, 140, 0, dx, dy),
				new TextureRegion(tr_building2, 140*2, 0, dx, dy),
				new TextureRegion(tr_building2, 140*3, 0, dx, dy),
				new TextureRegion(tr_building2, 140*4, 0, dx, dy),
				new TextureRegion(tr_building2, 140*5, 0, dx, dy),
				new TextureRegion(tr_building2, 140*6, 0, dx, dy));
				
			dx = 128;
			dy = 160;
			sx = 0;
			sy = 160;
			npc2 =   new Animation(0.2f, new TextureRegion(tr_building2, 0, sy, dx, dy),
				new TextureRegion(tr_building2, 128, 160, dx, dy),
				new TextureRegion(tr_building2, 128*2, 160, dx, dy),
				new TextureRegion(tr_building2, 128*3, 160, dx, dy),
				new TextureRegion(tr_building2, 128*4, 160, dx, dy),
				new TextureRegion(tr_building2, 128*5, 160, dx, dy),
				new TextureRegion(tr_building2, 128*6, 160, dx, dy),
				new TextureRegion(tr_building2, 128*7, 160, dx, dy));

			dx=144;
			dy=144;
                		
			// The lcrude sheet has five 144-pixel frames per row: wait, attack and die in rows 0,
			// 1 and 2.
			aniwaitmonlcrude = new Animation(0.2f, new TextureRegion(tr_lcrude, 0, 0, dx, dy),
				new TextureRegion(tr_lcrude, 144, 0, dx, dy),
				new TextureRegion(tr_lcrude, 144*2, 0, dx, dy),
				new TextureRegion(tr_lcrude, 144*3, 0, dx, dy),
				new TextureRegion(tr_lcrude, 144*4, 0, dx, dy));
		
			aniattackmonlcrude = new Animation(0.1f, new TextureRegion(tr_lcrude, 0, 144, dx, dy),
				new TextureRegion(tr_lcrude, 144, 144, dx, dy),
				new TextureRegion(tr_lcrude, 144*2, 144, dx, dy),
				new TextureRegion(tr_lcrude, 144*3, 144, dx, dy),
				new TextureRegion(tr_lcrude, 144*4, 144, dx, dy));
		
			anidiemonlcrude = new Animation(0.2f, new TextureRegion(tr_lcrude, 0, 288, dx, dy),
				new TextureRegion(tr_lcrude, 144, 288, dx, dy),
				new TextureRegion(tr_lcrude, 144*2, 288, dx, dy),
				new TextureRegion(tr_lcrude, 144*3, 288, dx, dy),
				new TextureRegion(tr_lcrude, 144*4, 288, dx, dy));


			int i;

			String mapname;
			int		mapid = 0;
			
			// Back map names come from the first map index: stage 1 gives 1, so map1_1, map1_2
			// and, after the bump on the third pass, map2_1. Stage 2 gives map2_1, map2_2 and
			// map3_1.
			int mainindex = mfirstmapindex/16+1;
			
			for(i=0;i<3;i++) {
				int	subid = i+1;
				if(i==2) {
					subid = 1;
					mainindex++;
				}
				mapname = String.format("map%d_%d.png", mainindex, subid);
				backmap[mapid] = new Texture(glGame, mapname);	
				mapid++;
			}

			// Each back map supplies two strips, at y 0 and y 500.
			map1Region = new TextureRegion(backmap[0], 0, 0, 800, 480);
			map1Region2 = new TextureRegion(backmap[0], 0, 500, 800, 480);
			map2Region1 = new TextureRegion(backmap[1], 0, 0, 800, 480);
			map2Region2 = new TextureRegion(backmap[1], 0, 500, 800, 480);

			mbtindex = 0;
            int	btindex = 0;
			

			mainindex = mfirstmapindex/32+1;
			mfirstbtindex = 0;
			// Only one bottom texture is created here, so mtotalbottomcnt ends at 1 and only slot
			// 0 of bottommap1 is filled.
			for(i=0;i<1;i++) {
				mapname = String.format("tutbottom%d.png", (mfirstbtindex + 1 + i));
				bottommap1[btindex] = new Texture(glGame, mapname);	
				mtotalbottomcnt++;
				btindex++;
			}

			// The four map3/map4 regions are the 250-pixel rows of that single texture.
			map3Region1 = new TextureRegion(bottommap1[0], 0, 0, 800, 250);
			map3Region2 = new TextureRegion(bottommap1[0], 0, 250, 800, 250);
			map4Region1 = new TextureRegion(bottommap1[0], 0, 500, 800, 250);
			map4Region2 = new TextureRegion(bottommap1[0], 0, 750, 800, 250);
			
			tuttalk1 = new Texture(glGame, "tuttalk1.png");
			// The dialog region starts at the cell for step 0, and the pause texts come from the
			// row at y 800.
			talkregion = new TextureRegion(tuttalk1, 0, 0, 336, 100);
			exittuttalk = new TextureRegion(tuttalk1, 680, 800, 290, 100);
			endtuttalk =  new TextureRegion(tuttalk1, 340, 800, 290, 100);

			// HUD atlas: the button, gauges, icons, text labels, digit sets and tutorial art below
			// are all cut from gameui.
			gameui = new Texture(glGame, "gameui.png");
			pause = new TextureRegion(gameui, 0, 0, 40, 50);
			start = new TextureRegion(gameui, 40, 0, 128, 40);
			stage = new TextureRegion(gameui, 40, 50, 120, 40);
			stageclear = new TextureRegion(gameui, 200, 50, 152, 40);
			
			gameOver = new TextureRegion(gameui, 200, 0, 246, 36);
			 
			hpgauge = new TextureRegion(gameui, 360, 50, 220, 20);
			hpgauge2 = new TextureRegion(gameui,360, 70, 216, 16);  //216
			hpgauge3 = new TextureRegion(gameui,650, 50, 14, 30);
			bustergauge = new TextureRegion(gameui, 360, 120, 220, 24);
			
			scoreicon = new TextureRegion(gameui, 500,0,  36,  36);
			
			hpicon = new TextureRegion(gameui,550, 0,  60, 44);
			bustericon = new TextureRegion(gameui,610, 0,  60, 44);

			// Digit glyph i is cut at x 600+16*i; digit 3, for example, starts at 648.
			for(i=0;i<10;i++) {
				middlenumbertex[i] = new TextureRegion(gameui, 600+16*i, 150, 16, 24);
			}
			
			middlenumbertex[10] = new TextureRegion(gameui, 200, 100, 26, 26);
			middlenumbertex[11] = new TextureRegion(gameui, 226, 100, 26, 26);

			pathgauge1 = new TextureRegion(gameui, 50,50,  276,  20);
			charicon1 = new TextureRegion(gameui, 330,50,  12,  20);
			charicon2 = new TextureRegion(gameui, 342,50,  12,  20);

   			bonustxt = new TextureRegion(gameui, 560,   190,    80, 26);
   			combotxt= new TextureRegion(gameui, 560,    220,    90, 28);
   			hpplustxt = new TextureRegion(gameui, 650,    190,    54, 32);
   			plustxt = new TextureRegion(gameui, 710,    190,    16, 22);
   			leveluptxt= new TextureRegion(gameui, 700,   220,    134, 40);
   			blocktxt= new TextureRegion(gameui, 700,   260,    120, 60);
   			criticaltxt= new TextureRegion(gameui, 850,   260,    130, 60);
   			bestscoretxt= new TextureRegion(gameui, 700,   320,    250, 50);
   			extxt = new TextureRegion(gameui, 700,   470,    40, 40);
   			
			// Large digit i sits at 350+22*i, and index 10 at 570 is the group separator used by
			// drawnumber.
			for(i=0;i<10;i++) {
				largenumbertex[i] = new TextureRegion(gameui, 350+22*i, 150, 22, 34);
			}
			largenumbertex[10] = new TextureRegion(gameui, 570, 150, 22, 34);
			
			// The two small digit sets lie in rows y 190 and y 220 at a 20-pixel pitch.
			for(i=0;i<10;i++) {
				numbertex1[i] = new TextureRegion(gameui, 350+20*i, 190, 20, 28);
			}

			for(i=0;i<10;i++) {
				numbertex2[i] = new TextureRegion(gameui, 350+20*i, 220, 20, 28);
			}
			
			dx = 130;
			dy = 130;
			sx = 760;
			sy = 180;
			tutleftregion = new TextureRegion(gameui, sx, sy, dx, dy);

			sx = 760;
			sy = 310;
			tutrightregion = new TextureRegion(gameui, sx, sy, dx, dy);

			dx = 8;
			dy = 476;
			sx = 980;
			sy = 0;
			tutmiddleregion = new TextureRegion(gameui, sx, sy, dx, dy);

			dx = 196;
			dy = 240;
			sx = 0;
			sy = 250;
			doctorspeak = new Animation(0.2f, new TextureRegion(gameui, sx, sy, dx, dy),
				new TextureRegion(gameui, sx+dx, sy, dx, dy));

			dx = 340;
			dy = 100;
			sx = 200;
			sy = 350;
			dialog = new TextureRegion(gameui, sx, sy, dx, dy);

			dx = 100;
			dy = 110;
			sx = 700;
			sy = 0;
			// Two finger frames with a one-pixel gap: the second starts at x 801.
			fingertouch = new Animation(0.4f, new TextureRegion(gameui, sx, sy, dx, dy),
				new TextureRegion(gameui, sx+dx+1, sy, dx, dy));

			dx = 194;
			dy = 120;
			sx = 560;
			sy = 350;
			touchscreen = new TextureRegion(gameui, sx, sy, dx, dy);			
			
			// The result atlas holds the result frame, the pause frame and button images.
			tr_result = new Texture(glGame, "resultframe.png");
			dx = 600;
			dy = 360;
			resultframe = new TextureRegion(tr_result, 0, 0, dx, dy);

			
			dx = 326;
			dy = 224;
			sx = 550;
			sy = 0;
			pauseframe = new TextureRegion(tr_result, sx, sy, dx, dy);

			dx = 144;
			dy = 56;
			sx = 700;
			sy = 240;
			tolobbybtn = new TextureRegion(tr_result, sx, sy, dx, dy);
			
			sx = 550;
			resumebtn = new TextureRegion(tr_result, sx, sy, dx, dy);
			
			dx = 94;
			dy = 48;
			sx = 0;
			sy = 380;
			// The confirm button's normal and pressed frames are stacked 48 pixels apart;
			// presentResult picks frame 1 while it is pressed.
			resultconfirmbtn = new Animation(0.2f, new TextureRegion(tr_result, sx, sy, dx, dy),
				new TextureRegion(tr_result, sx, sy+48, dx, dy));
			
		}
		else {
	        // Reload path: the same textures pause() released are reloaded in place, so all
	        // regions and animations built from them stay valid.
	        tr_charrunjump.reload();
	        tr_charetc.reload();
	        tr_chardownwhirl.reload();
	        tr_charattack.reload();
	            
	        tr_lcrude.reload();
	        tr_building.reload();
	        tr_building2.reload();
	            
			int i;
			for(i=0;i<3;i++)
				backmap[i].reload();
			// Reloads only the bottom textures counted in mtotalbottomcnt.
			for(i=0;i<mtotalbottomcnt;i++)
				bottommap1[i].reload();
			tuttalk1.reload();
			gameui.reload();
			tr_result.reload();
		}
	}

	

	/**
	 * Empty; textures are released in pause().
	 */
	@Override
	public void dispose() {
	}



	
	/**
	 * Background task built with a Texture. On the worker thread it disposes that texture, points
	 * it at the file testmap3.png, loads it again and returns the same object. The progress and
	 * completion hooks do nothing.
	 */
	private class DoLoadBackground extends AsyncTask<Integer, Integer, Texture>{
		
		private Texture pmap;
		
		DoLoadBackground(Texture curmap){
			pmap = curmap;
		}

		@Override
		protected void onPreExecute() {
		     super.onPreExecute();
		}

		protected Texture doInBackground(Integer... strData) {
			int length = strData.length;	
			// Dispose must come before the file name is changed and the texture is loaded again.
			pmap.dispose();
			pmap.setfilename("testmap3.png");
			pmap.load(false);
			return pmap;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(Texture result) {
		}
		
		@Override
		protected void onCancelled(){
			super.onCancelled();
		}
	}
}
