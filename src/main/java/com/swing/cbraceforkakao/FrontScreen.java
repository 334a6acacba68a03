/*
 * Shows an 800x480 front image, which changes to a second image from the same texture once the
 * summed frame time passes 2. Touch handling tracks presses on a close-button area and, while
 * scoredrag is set, measures the vertical drag between consecutive events. Several layout
 * rectangles are built in the constructor. The texture is loaded in resume and freed in pause, so
 * present depends on resume having run first.
 */
package com.swing.cbraceforkakao;

import android.os.Handler;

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

public class FrontScreen extends GLScreen {
	
	private static final String TAG = "first";
	public GLGame glgame;
	Camera2D guiCam;
	TextureRegion frontRegion;
	TextureRegion frontRegion2;
	Vector2 touchPoint;
	SpriteBatcher batcher;
	int pushpopupclosebtn = 0;
	
	Rectangle popupcloseBounds;
	
	MonbusApp mYapp;
	Handler mmHandler;
	
	Texture tr_front = null;
	
	
	int pushbtn1 = 0;
	int pushbtn2 = 0;
	int curnum =0;
	boolean bcheck1 = false;
	boolean bcheck2 = false;
	
	boolean bmaketext =false;
	
	
	float m_UpdateOverTime = 0;
	 
	// 스크롤 변수
	boolean scoredrag = false;
	/**
	 * Becomes true once any single drag step moves more than 4 pixels, which tells a real drag
	 * apart from jitter.
	 */
	boolean scorerealdrag = false;
	
	/**
	 * -1 means there is no previous drag sample yet, so the first type-2 event only records its y.
	 */
	int lastpointy =-1;
	int scrollspeedy=0;
	int accspeedy=0;
	
	int firsty1=0;
	int firsty2=0;
	
	// 이미지 랜더링 영역
	int regionstate=0;
	
	/**
	 * Two 290x300 panels with a 10-unit gap: the left one spans center-295 to center-5, the right
	 * one center+5 to center+295.
	 */
	Rectangle showpanelBounds1;
	Rectangle showpanelBounds2;
	
	/**
	 * 40x40 squares on the bottom edge of the panels, at center-80 and center+206.
	 */
	Rectangle checkrect1;
	Rectangle checkrect2;
	
	public FrontScreen(Game game, Handler handler) {
		super(game);
		glgame = (GLGame)game;
		mYapp =(MonbusApp)game.getMainApp();
		
		guiCam = new Camera2D(glGraphics,
				glGame.screenx, glGame.screeny+glGame.camfactory);
		
		
		
		// 팝업 클로즈
		popupcloseBounds = new Rectangle(glGame.screenx/2-70, glGame.screeny/2-104, 140, 60);
		
		touchPoint = new Vector2();
		batcher = new SpriteBatcher(glGraphics, 100);
		
		mmHandler = handler;
		
		showpanelBounds1 = new Rectangle(glGame.screenx/2-295, glGame.screeny/2-150, 290, 300);
		showpanelBounds2 = new Rectangle(glGame.screenx/2+5, glGame.screeny/2-150, 290, 300);
		
		checkrect1 = new Rectangle(glGame.screenx/2-80, glGame.screeny/2-150, 40, 40);
		checkrect2 = new Rectangle(glGame.screenx/2+206, glGame.screeny/2-150, 40, 40);
		
	}

	@Override
	public void resume() {
		tr_front = new Texture(glGame, "frontui.png");
		frontRegion = new TextureRegion(tr_front, 0, 0, 800, 480);
		// The second image sits below the first in the same texture, starting at y 500.
		frontRegion2 = new TextureRegion(tr_front, 0, 500, 800, 480);
		
	}

	@Override
	public void pause() {
		tr_front.dispose();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		game.getInput().getKeyEvents();
		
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
			
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
					
				pushpopupclosebtn = 0;
			
				
				
			} 
			else if (event.type == 2) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if( scoredrag == true ){
				
					// With lastpointy 100 and event.y 107, dmy is 7, so scrollspeedy becomes -7
					// and scorerealdrag turns true.
					if (lastpointy != -1) {
						int dmy = event.y - lastpointy;
						scrollspeedy = -dmy;
						if( dmy > 4 || dmy < -4 ){
							scorerealdrag = true;
						}
					}
					lastpointy = event.y;
				}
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
		
		// The time adds up across frames and is never reset, so once it passes 2 the second image
		// stays for the life of this screen.
		m_UpdateOverTime += deltaTime;
		
		batcher.beginBatch(tr_front);
		
			if( m_UpdateOverTime > 2 )
			{
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, frontRegion2);
			}
			else
			{
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, frontRegion);
			}
		batcher.endBatch();
	
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void dispose() {

	}
	

}
