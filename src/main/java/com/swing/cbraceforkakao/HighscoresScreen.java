/*
 * Shows a scrollable high-score list fetched by the app's network thread, along with the player's
 * own entry. The constructor clears the thread's receive flags. Each update then polls those
 * flags, copies any data that has arrived into ScoreInfo rows, and rebuilds text textures through
 * MakeNameText for present to draw. Touch input drives three states: the back button, which closes
 * the socket and returns to the main menu on release; the scroll thumb, whose height picks the
 * first visible row; and a drag on the score panel, which feeds a momentum counter that steps the
 * list one row per frame. resume loads the textures present needs, and pause frees them.
 */
package com.swing.cbraceforkakao;

import android.os.Handler;

import com.swing.game.framework.Game;
import com.swing.game.framework.Input;
import com.swing.game.framework.gl.Camera2D;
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

public class HighscoresScreen extends GLScreen {
	private static final String TAG = "hiscoreMenu";
    Camera2D guiCam;	
    Rectangle backBounds;
    Rectangle scrollBounds;
    Rectangle[] scoreBounds;
    Rectangle scorepanelBounds;
    Vector2 touchPoint;
    SpriteBatcher batcher;
    Texture background;
    TextureRegion backgroundRegion1;
    String highScores[] = new String[5];
    float xOffset = 0;
	/**
	 * Index into arItem of the top visible row; prefirstindex holds the index the row textures
	 * were last built for, so MakeNameText reruns only when the two differ.
	 */
	int firstindex=0;
	int prefirstindex=0;
	int alertframetick=0;
	/**
	 * Armed on TOUCH_DOWN over the back button (pushbtn1) or scroll thumb (pushbtn2) and all
	 * cleared together on TOUCH_UP.
	 */
	int pushbtn1=0, pushbtn2=0, pushbtn3=0;
	int curlistcnt=0;
	/**
	 * World-space y range of the thumb's lower edge: 536 is the top of the list and 176 the
	 * bottom, a travel of 360.
	 */
	int scrollhigh=536;
	int scrolllow=176;
	int scrolllength;
	int scrollspeedy=0;
	/**
	 * Momentum counter in drag units; each 10 accumulated moves the list one row.
	 */
	int accspeedy=0;
	/**
	 * Raw y of the previous panel drag event, or -1 when no drag is in progress.
	 */
	int lastpointy=-1;
	int scoredrag=0;
	/**
	 * Set to 1 once the player's own entry or the full list has arrived; present draws each part
	 * only after its flag is set.
	 */
	int receivemyscore=0;
	int receiveallscore=0;
	
	Handler mmHandler;
	MonbusApp mYapp;
	NetThread mmThread;	
	ArrayList<ScoreInfo> arItem;	
	ScoreInfo myscoreinfo;
	Texture tr_msg;
	TextureRegion[] alertframe;	
	
    public HighscoresScreen(Game game, Handler rxHandler) {
        super(game);
        guiCam = new Camera2D(glGraphics, glGame.screenx, glGame.screeny);
        backBounds = new Rectangle(glGame.screenx/2-100, 40,200, 50);
        // The thumb starts at the top of its track, matching firstindex 0.
        scrollBounds = new Rectangle(glGame.screenx/2+180,scrollhigh,34,34);
        scrolllength = scrollhigh-scrolllow;
        arItem = new ArrayList<ScoreInfo>();
        scoreBounds = new Rectangle[6];
        game.getMainApp().SetRunState(2);
        
        int xx=98;
        int yy=514;
        // Six rows 62 units tall, stacked downward with lower edges at y 514, 452, 390, 328, 266
        // and 204.
        for(int ii=0; ii<6; ii++) {
        	scoreBounds[ii] = new Rectangle(xx, yy-62*ii, 254, 62);
        }        
        // The drag area spans y 210 to 582, covering the row area.
        scorepanelBounds = new Rectangle(xx, 210, 254, 372);
        touchPoint = new Vector2();
        batcher = new SpriteBatcher(glGraphics, 200);

        mmHandler 	= rxHandler;
        mmThread	= game.getMainApp().getNetThread();
// always reset mmThread flag        
        mmThread.mbReceiveMyScore = 0;
        mmThread.mbReceiveAllScore 	= 0;

        game.getMainApp().GetMyUid();
        
		// Drops touches queued before this screen was built, so earlier taps are not handled here.
		game.getInput().getTouchEvents().clear();				
    }
    public void clickbuttonsound() {
		if (Settings.soundeffect)
			Assets.playSound(Assets.clickSound);
    }
    
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        Input.TouchEvent		touchevent;

        if(mmThread!=null) {
        	// The else-if chain consumes at most one arrived result per frame, in this order; any
        	// other result waits for a later update.
        	if(mmThread.mbReceiveRegister==1) {
        		game.getMainApp().SetMyUid(mmThread.mMyUid);
       			game.getMainApp().WriteUidFile();     
                game.getMainApp().GetMyUid();
    			mmThread.mbReceiveRegister=0;        		
        	}
        	else if(mmThread.mbReceiveMyScore == 1) {
        		myscoreinfo = new ScoreInfo(mmThread.mMyName, mmThread.mMyRank, mmThread.mMyLevel, mmThread.mMyScore, 
            	  		 mmThread.mMyCrcode, mmThread.mMyScoreDate);
        		// Each flag is cleared once consumed, so the same data is not copied again next
        		// frame.
        		mmThread.mbReceiveMyScore = 0;
        		MakeNameText(1);
        		receivemyscore = 1;
        	}
        	else if(mmThread.mbReceiveAllScore == 1) {
        		// Rows are appended to arItem, and curlistcnt is taken from the thread's count.
        		curlistcnt =  mmThread.mBbsCnt;
        		for(int i=0; i< mmThread.mBbsCnt; i++) {
        			ScoreInfo mi = new ScoreInfo(mmThread.mRecvName[i], mmThread.mrank[i], mmThread.mlevel[i], mmThread.mscore[i],
        					mmThread.mcrcode[i], mmThread.mScoreDate[i]);
        			arItem.add(mi);        			
        		}
        		MakeNameText(0);
        		receiveallscore = 1;
        		mmThread.mbReceiveAllScore = 0;
        	}        	        	
       	
        }        
       		
    	int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
        	touchevent = touchEvents.get(i);
            touchPoint.set(touchevent.x, touchevent.y);
            guiCam.touchToWorld(touchPoint);

            if (touchevent.type == Input.TouchEvent.TOUCH_DOWN) {
            	// One target is taken per press, checked in this order; a press outside all three
            	// starts nothing.
            	if (OverlapTester.pointInRectangle(backBounds, touchPoint)) {     
            		clickbuttonsound();        		
            		pushbtn1 = 1;
            	}
            	else if (OverlapTester.pointInRectangle(scrollBounds, touchPoint)) {
            		clickbuttonsound();
            		pushbtn2 = 1;
            	}
            	else if (OverlapTester.pointInRectangle(scorepanelBounds, touchPoint)) {
            		scoredrag = 1;
            		// Keeps the raw event y rather than the converted touchPoint; drag deltas are
            		// measured in these same raw units.
            		lastpointy = touchevent.y;
            	}
            }
            else if (touchevent.type == Input.TouchEvent.TOUCH_UP) {
            	// Releasing leaves the screen only if the back button is still armed; dragging off
            	// the button disarms it first.
            	if(pushbtn1==1) {
            		// The socket is closed and the app's thread reference cleared before the menu
            		// screen takes over.
            		mmThread.CloseSocket();
                    game.getMainApp().SetNetThreadNull();                		

            		game.setScreen(new MainMenuScreen(game, mmHandler));            		
            	}
            	else if(pushbtn2==1) {
            	}
            	else if(pushbtn3==1) {
            	}
            	// accspeedy is not reset here, so momentum built up during a drag keeps stepping
            	// rows after release.
            	pushbtn1 = 0;
            	pushbtn2 = 0;
            	pushbtn3 = 0;
            	scoredrag = 0;
            	lastpointy = -1;
            	scrollspeedy = 0;
            }
            else if (touchevent.type == Input.TouchEvent.TOUCH_DRAGGED) {
            		scrollspeedy = 0;
            		
		            touchPoint.set(touchevent.x, touchevent.y);
		            guiCam.touchToWorld(touchPoint);            
            		// The button stays armed only while the finger remains over it.
            		if(pushbtn1 == 1) {
            			pushbtn1 = 0;
            			if (OverlapTester.pointInRectangle(backBounds, touchPoint)) {     
		            		pushbtn1 = 1;
		            	}
            		}
            		else if(pushbtn2 == 1) {
            			// The thumb follows only positions strictly inside the track, so it stays
            			// at its last inside position when the finger leaves.
            			if(touchPoint.y<scrollhigh && touchPoint.y>scrolllow)
            				scrollBounds.lowerLeft.y = touchPoint.y;
            			float curpos = scrollhigh-scrollBounds.lowerLeft.y;
            			// Example: with 20 entries and the thumb at y 356, curpos is 180 and
            			// firstindex is 20*180/360 = 10; results past the end are clamped to the
            			// last index.
            			firstindex = (int) (curlistcnt*curpos/(scrolllength));
            			if(firstindex<0) firstindex=0;
            			else if(firstindex>curlistcnt-1) firstindex = curlistcnt-1;
            			if(prefirstindex!=firstindex) {
            				MakeNameText(0);
            				prefirstindex = firstindex;
            			} 
            		}
            		else if (pushbtn3 == 1) {
            			pushbtn3 = 0;
            		}            		
            		else if (scoredrag == 1) {
            			
            			if(lastpointy!=-1) {
            				// Speed is the negated movement since the previous event; each drag
            				// event overwrites scrollspeedy, so only the last one in a frame
            				// counts.
            				int dy = touchevent.y-lastpointy;
            				scrollspeedy = -dy;
            			}
            			// renew position
            			lastpointy = touchevent.y;
            		}      
            			
            }//TOUCH_DRAGGED
        }
        
// auto scroll
        accspeedy += scrollspeedy;
        scrollspeedy = 0;
        // Example: a 25-unit drag gives 25, then 15 after one row and 5 after a second; 5 falls
        // inside ±10 and is zeroed, so two rows move. One row at most moves per frame.
        if(accspeedy>10) {
        	accspeedy -= 10;
			float curpos;
        	// Requiring firstindex below curlistcnt-1 also rules out curlistcnt 1, so the division
        	// below never divides by zero.
        	if(curlistcnt>0 && firstindex<curlistcnt-1) {
	        	firstindex+=1;	
				if(prefirstindex!=firstindex) {
					// The thumb is moved to match the new row. Example: 21 entries and firstindex
					// 10 give 10*360/20 = 180, so the thumb sits at y 356.
					curpos = (int)(firstindex*(scrolllength)/(curlistcnt-1));
					scrollBounds.lowerLeft.y = scrollhigh-curpos;	        	
					MakeNameText(0);    
	            	prefirstindex = firstindex;
				}
        	}
        }
        else if(accspeedy<-10) {
        	accspeedy += 10;
        	// The firstindex>0 guard likewise keeps curlistcnt-1 nonzero in the division below.
        	if(curlistcnt>0 && firstindex>0) {
				float curpos;
	        	firstindex-=1;
	        	if(prefirstindex!=firstindex) {
	    			curpos = (int)(firstindex*(scrolllength)/(curlistcnt-1));
	    			scrollBounds.lowerLeft.y = scrollhigh-curpos;	        	
	        		MakeNameText(0);   
	            	prefirstindex = firstindex;
	        	}
        	}        	
        }
        else accspeedy = 0;
    }

    /**
     * Renders row text into Assets.glText slots. Mode 0 fills slots 0-5 with name lines and slots
     * 6-11 with the code field for the six rows starting at firstindex. Any other mode fills slots
     * 12 and 13 from myscoreinfo, which update sets before calling.
     */
    public void MakeNameText(int mode) {
    	ScoreInfo m;
    	String curtext;
    	if(mode == 0) {//not my rank
		    for(int ii=0; ii<6; ii++) {
		    	int index = ii + firstindex;
		    	// Row slots past the end of the list are skipped and keep whatever texture they
		    	// already held.
		    	if(index>=0&&index<=curlistcnt-1) {
			    	m = arItem.get(index);
			        // An empty code field gives the name alone, for example "Kim  "; otherwise the
			        // code is added in parentheses, as in "Kim  (AB)".
			        if(m.mCrcode.length()==0) curtext = String.format("%s  ", m.mName);
			    	else curtext = String.format("%s  (%s)", m.mName, m.mCrcode);	
			    	Assets.glText[ii].MakeTexture(curtext, 24, -1);
			    	Assets.glText[ii+6].MakeTexture(m.mCrcode, 24, -1);
		    	}
		    }
    	}
    	else {
    		if(myscoreinfo.mCrcode.length()==0) curtext = String.format("%s ", myscoreinfo.mName);
    		else curtext = String.format("%s   (%s)", myscoreinfo.mName, myscoreinfo.mCrcode);	
	    	Assets.glText[12].MakeTexture(curtext, 24, -1);
	    	Assets.glText[13].MakeTexture(myscoreinfo.mCrcode, 24, -1);
    	}
    }//MakeNameText

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);                  
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

        batcher.beginBatch(background);        
        // The background region is stretched to fill the screen, with its centre at the screen
        // centre.
        batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, backgroundRegion1);
        batcher.endBatch();  
               
        // Blending is enabled after the opaque background so the frames, thumb and text draw with
        // alpha.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
        batcher.beginBatch(Assets.tr_lobbyui);                                 
        batcher.drawSprite(glGame.screenx/2, 650, 160, 52, Assets.rankframe1);
        batcher.drawSprite(glGame.screenx/2, 360, 420, 500, Assets.rankframe2);
        // drawSprite places the sprite by its centre, so half of the 34-unit thumb is added to its
        // lower-left corner.
        batcher.drawSprite(scrollBounds.lowerLeft.x+17, scrollBounds.lowerLeft.y+17, 34,34, Assets.scrollbtn);
        
        batcher.endBatch();
        ScoreInfo info;
        if(receiveallscore==1) { 
            for(int ii=0; ii<6; ii++) {
            	int index = ii + firstindex;
            	if(index>=0&&index<=curlistcnt-1) {
            		info = arItem.get(index);
                	// Each name line is drawn 20 units below its row's lower edge.
                	Assets.glText[ii].drawtext(scoreBounds[ii].lowerLeft.x, scoreBounds[ii].lowerLeft.y-20);
            	} 
            }
        }     
    	if(receivemyscore==1) {
        	// The player's own entry sits at a fixed height, 286 units below the screen centre.
        	Assets.glText[12].drawtext(scoreBounds[0].lowerLeft.x, glGame.screeny/2-266-20);
    	} 

        // While the network thread has no socket, an alert frame is drawn over the centre of the
        // list.
        if(mmThread.s == null) {
// show no network alert        	        	
            batcher.beginBatch(tr_msg);                
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 256,128, alertframe[5]);  
            batcher.endBatch();            
        }
        gl.glDisable(GL10.GL_BLEND);
   }

    @Override
    public void resume() {
    	// Textures are created here rather than in the constructor and freed in pause, so each
    	// resume reloads them; present relies on resume having run first.
    	background = new Texture(glGame, "backgr2.png");
        backgroundRegion1 = new TextureRegion(background, 0,0,480,800);
        // A language code equal to "ko" picks the Korean message sheet; any other value picks
        // English.
        if (game.getMainApp().mcurlang.compareTo("ko") == 0)
        	tr_msg = new Texture(glGame, "infomsg_ko.png");        	
        else
        	tr_msg = new Texture(glGame, "infomsg_en.png");
        alertframe = new TextureRegion[7];
        // The message sheet is cut into 256x128 cells: four down the left column and three down
        // the right.
        alertframe[0] = new TextureRegion(tr_msg, 0,0,256,128);
		alertframe[1] = new TextureRegion(tr_msg, 0,128,256,128);
		alertframe[2] = new TextureRegion(tr_msg, 0,256,256,128);
		alertframe[3] = new TextureRegion(tr_msg, 0,384,256,128);
		alertframe[4] = new TextureRegion(tr_msg, 256,0,256,128);
		alertframe[5] = new TextureRegion(tr_msg, 256,128,256,128);
		alertframe[6] = new TextureRegion(tr_msg, 256,256,256,128);
    }
    
    @Override
    public void pause() {
    	// Frees the two textures created in resume; the shared Assets textures are left alone.
    	background.dispose();
        tr_msg.dispose();        
    }

    @Override
    public void dispose() {
    } 
 
    // splits the number into its digits; nothing is drawn
    public void drawnumber(float x, float y, int number, int flag, int plusflag) {
    // Digits fill a1 onward from the most significant, continuing into max and imax for six or
    // more digits. Example: 4321 gives a1=4, a2=3, a3=2, a4=1. Numbers below 10 skip every branch.
    int a1,a2,a3,a4,a5,max,imax;

    if(number>=10) {
    	if(number<100) {
    		a1 = (int)(number/10);	a2 = (int)(number%10);
    	}
    	else if(number<1000) { 
    		a1 = (int)(number/100);	a2 = (int)((number%100)/10); a3 = (int)(number%10);
    	}
    	else if(number<10000) { 
    		a1 = (int)(number/1000);	a2 = (int)((number%1000)/100); a3 = (int)((number%100)/10); 		
    		a4 = (int)(number%10);
    	}
    	else if(number<100000) { 
    		a1 = (int)(number/10000);	a2 = (int)((number%10000)/1000); a3 = (int)((number%1000)/100); 		
    		a4 = (int)((number%100)/10); a5 = (int)(number%10);
    	}
    	else if(number<1000000) { 
    		a1 = (int)(number/100000);	a2 = (int)((number%100000)/10000); a3 = (int)((number%10000)/1000); 		
    		a4 = (int)((number%1000)/100); a5 = (int)((number%100)/10); max = (int)(number%10);
    	}
    	else { 
    		a1 = (int)(number/1000000);	a2 = (int)((number%1000000)/100000); 
    		a3 = (int)((number%100000)/10000); a4 = (int)((number%10000)/1000); 
    		a5 = (int)((number%1000)/100); max = (int)((number%100)/10); imax = (int)(number%10);
    	}    	    	
    }          
   }   
    /**
     * One leaderboard entry, as filled from the network thread's arrays or its own-score fields.
     */
    class ScoreInfo {
        String mName;
        String	mScoreDate;
        String	mCrcode;
        int mRank;
        int mLevel;
        int mScore;
       
        /**
         * Arguments come in the order name, rank, level, score, code, date, which differs from the
         * field order above.
         */
        ScoreInfo(String name, int rank, int level, int score, String crcode, String scoredate) {
        	mName = name;
        	mScoreDate = scoredate;
        	mCrcode = crcode;
        	mRank = rank;
        	mLevel = level;        	
        	mScore = score;
        }
    }
}
