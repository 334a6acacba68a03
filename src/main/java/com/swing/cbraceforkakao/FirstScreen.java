/*
 * Shows a full-screen background while a login exchange runs, and reacts to a login flag kept on
 * the shared MonbusApp object. Nothing is loaded on the first update. The second update loads the
 * assets for the current language and, if the flag is still 0, sets it to 1 and posts message 108
 * to the handler passed into the constructor. Later updates switch to MainMenuScreen once the flag
 * reads 3. Meanwhile present draws a toast for flags 1 and 2, or an alert for flags 7, 8, 9 and
 * 99; releasing that alert's confirm button posts 900, 901 or 902. The screen's texture exists
 * only between resume and pause.
 */
package com.swing.cbraceforkakao;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.swing.game.framework.Game;
import com.swing.game.framework.Input;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLGame;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class FirstScreen extends GLScreen {
	
	private static final String TAG = "first";
	public GLGame glgame;
	Camera2D guiCam;
	TextureRegion frontRegion;
	Vector2 touchPoint;
	SpriteBatcher batcher;
	/**
	 * Set to 1 when a type-0 touch lands inside popupcloseBounds and reset on every type-1 touch;
	 * present also reads it to draw the confirm button enlarged.
	 */
	int pushpopupclosebtn = 0;
	
	Rectangle popupcloseBounds;
	
	MonbusApp mYapp;
	Handler mmHandler;
	
	Texture tr_front = null;
	
	
	int pushbtn1 = 0;
	int pushbtn2 = 0;
	/**
	 * Counts update calls: the value 2 triggers the one-time asset load and login request, and
	 * present draws overlays only once it exceeds 1.
	 */
	int curnum =0;
	/**
	 * Scale for the pressed confirm button: 114x54 becomes about 125.4x59.4 around the same
	 * center.
	 */
	float magnifactor = 1.1f;
	
	/**
	 * Makes sure the two alert lines are rendered into glText[8] and glText[9] only on the first
	 * frame the alert shows, and then reused.
	 */
	boolean bmaketext =false;
	
	float m_UpdateOverTime = 0;
	
	public FirstScreen(Game game, Handler handler) {
		super(game);
		glgame = (GLGame)game;
		mYapp =(MonbusApp)game.getMainApp();
		
		// The view is screenx wide and screeny+camfactory tall; touch points are converted into
		// this space before any hit test.
		guiCam = new Camera2D(glGraphics,
				glGame.screenx, glGame.screeny+glGame.camfactory);

		// 팝업 클로즈
		popupcloseBounds = new Rectangle(glGame.screenx/2-57, glGame.screeny/2-74, 114, 54);
		
		touchPoint = new Vector2();
		batcher = new SpriteBatcher(glGraphics, 100);
		
		mmHandler = handler;
	}

	@Override
	public void resume() {
		// The texture is created here and freed in pause, so present needs resume to have run
		// first; its 800x480 region is stretched to the full screen when drawn.
		tr_front = new Texture(glGame, "frontbg.png");
		frontRegion = new TextureRegion(tr_front, 0, 0, 800, 480);
		
	}

	@Override
	public void pause() {
		tr_front.dispose();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		game.getInput().getKeyEvents();
		
		curnum++;
		
		if( curnum == 2 ){
			
			Assets.load1(glgame, mYapp.mcurlang);
			
			// Flag 0 means no request has been sent yet; raising it to 1 before posting 108 stops
			// a repeat send and makes present show toast frame 0.
			if( mYapp.GetLoginflag() == 0 ){
			
				mYapp.SetLoginflag(1);
				
				Message retmsg = new Message();
				retmsg.what = 108;
				mmHandler.sendMessage(retmsg);
			}
		
		}
		else if( curnum > 2 ){
		
			// For flag 2 the screen stays put and keeps showing toast frame 1; for flag 3 it is
			// replaced by MainMenuScreen, which receives the same handler.
			if( mYapp.GetLoginflag() == 2 ){
				// 처리실패 처리부분
				
			}
			else if( mYapp.GetLoginflag() == 3 )
			{
				game.setScreen(new MainMenuScreen(game, mmHandler));
			}	
			else{
				
			}
		}
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			
			Input.TouchEvent event = touchEvents.get(i);
			
			if (event.type == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if (OverlapTester.pointInRectangle(popupcloseBounds, touchPoint) ) {
					
					pushpopupclosebtn = 1;
				}
			} else if (event.type == 1) {
				
				// The release acts wherever it lands, as long as the press was inside the bounds;
				// flag 7 sends 900, flag 8 or 99 sends 901, flag 9 sends 902, and any other flag
				// sends nothing.
				if (pushpopupclosebtn == 1) {
						
					if( mYapp.GetLoginflag() == 7 ){

						Message retmsg = new Message();
						retmsg.what = 900;
						mmHandler.sendMessage(retmsg);

					}	
					else if( mYapp.GetLoginflag() == 8 ||  mYapp.GetLoginflag() == 99 ){ // 서버점검 or 서버연결실패

						Message retmsg = new Message();
						retmsg.what = 901;
						mmHandler.sendMessage(retmsg);

					}			
					else if( mYapp.GetLoginflag() == 9 ){ // 신버젼이 나옴

						Message retmsg = new Message();
						retmsg.what = 902;
						mmHandler.sendMessage(retmsg);

					}				
					
					
				}
					
				// Reset on every type-1 event, so one press produces at most one message.
				pushpopupclosebtn = 0;
			
				
				
			} 
			
		}
		
		
		
	}
	
	@Override
	public void present(float deltaTime) {
		
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.position.x=glGame.screenx/2;
		guiCam.position.y=glGame.screeny/2;
		guiCam.setViewportAndMatrices();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		batcher.beginBatch(tr_front);
		
		batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, frontRegion);
		
		batcher.endBatch();

		
		// Overlays wait until the second update has loaded Assets, which they draw from.
		if( curnum > 1 ){
			
			if( mYapp.GetLoginflag() == 1 ){ // toast msg
				
				batcher.beginBatch(Assets.tr_modebg);
			
				// Both toasts are 236x44 and centered 50 units above the bottom edge; frame 0 is
				// for flag 1 and frame 1 is for flag 2.
				batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[0]);
				batcher.endBatch();
			}
			else if( mYapp.GetLoginflag() == 2 ){ // toast msg

				batcher.beginBatch(Assets.tr_modebg);
			
				batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[1]);
				batcher.endBatch();
			}
			else if( mYapp.GetLoginflag() == 7 || mYapp.GetLoginflag() == 8 || mYapp.GetLoginflag() == 9 || mYapp.GetLoginflag() == 99 ){

				if( bmaketext ==false){
					
					String strtext1 ="";
					String strtext2 ="";

					// The alert text depends on the flag: 7 is a wrong ID or password, 8 a system
					// problem, 9 a new version to install, and 99 (the else branch) a failed
					// server connection.
					if( mYapp.GetLoginflag() == 7 ){
						
						strtext1 = "아이디나 비밀번호가 ";
						strtext2 = "맞지 않습니다.";
						
					}
					else if( mYapp.GetLoginflag() == 8 ){
						
						strtext1 = "시스템에 이상이 있습니다.";
						strtext2 = "잠시후에 실행해 보세요";
					}
					else if( mYapp.GetLoginflag() == 9 ){
						
						strtext1 = "새로운 버젼이 나왔습니다.";
						strtext2 = "업데이트 해주세요.";
					}
					else{
						strtext1 = "서버에 연결할수 없습니다.";
						strtext2 = "잠시후에 실행해 보세요";
					}
					

					
					Assets.glText[8].MakeTexture(strtext1, 24, Color.WHITE);
					Assets.glText[9].MakeTexture(strtext2, 24, Color.WHITE);
					
					bmaketext = true;
				}
				
					batcher.beginBatch(Assets.tr_modebg);
					
					
					
					batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 326, 224, Assets.alertframe);
	
					if( pushpopupclosebtn == 1 ){
						
						batcher.drawSprite(popupcloseBounds.lowerLeft.x+popupcloseBounds.width/2f,
										   popupcloseBounds.lowerLeft.y+popupcloseBounds.height/2f, 
										   popupcloseBounds.width*magnifactor, popupcloseBounds.height*magnifactor, 
										   Assets.confirmbtn);
							
					}		
					else{
						
						batcher.drawSprite(popupcloseBounds.lowerLeft.x+popupcloseBounds.width/2f, 
									   	   popupcloseBounds.lowerLeft.y+popupcloseBounds.height/2f, 
									   	   popupcloseBounds.width, popupcloseBounds.height, 
									   	   Assets.confirmbtn);
				
					}
						
					batcher.endBatch();

					// Both lines start 120 units left of center and sit 30 units apart, at +20 and
					// -10 from the vertical middle, and they are drawn after the batch has ended.
					Assets.glText[8].drawTexture2(glGame.screenx/2-120, glGame.screeny/2+20);
					Assets.glText[9].drawTexture2(glGame.screenx/2-120, glGame.screeny/2-10);
				
			}
			
		}
			
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_LINE_SMOOTH);
		
	}

	@Override
	public void dispose() {

	}
	

}
