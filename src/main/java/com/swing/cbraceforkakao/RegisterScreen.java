/*
 * Draws one login button sprite centred on the screen and, on the first update, posts message 600
 * to the Handler passed in by the caller. The texture is loaded in resume and disposed in pause,
 * so the regions are rebuilt from a new texture on every resume.
 */
package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;

import com.swing.game.framework.Game;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class RegisterScreen extends GLScreen 
{
	public RegisterScreen(Game game,Handler handler) {
		super(game);
		mmHandler=handler;
	}
	private static final String TAG="first";
	Handler mmHandler;	
	Texture tr_ui=null;
	TextureRegion frontRegion;
	public Animation chargebtn;
	public TextureRegion loginbtn;
	int pushbtn1=0,pushbtn2=0;
	int curnum=0;
	float m_UpdateOverTime=0.0f;
	
	Camera2D guiCam = new Camera2D(glGraphics, glGame.screenx,glGame.screeny);	
	Rectangle nextBounds=new Rectangle(glGame.screenx-64,glGame.screeny-40,40,30);
	/**
	 * A 200x80 box centred on the screen; on an 800x480 screen its lower-left corner is (300,200).
	 */
	Rectangle loginBounds=new Rectangle(glGame.screenx/2-100,glGame.screeny/2-40,200,80);	
	Vector2 touchPoint = new Vector2();

	/**
	 * Sized for 5 sprites per batch, while present draws only one.
	 */
	SpriteBatcher batcher = new SpriteBatcher(glGraphics, 5);

	public void resume() 
	{		
		tr_ui=new Texture(glGame, "rankui.png");
		frontRegion=new TextureRegion(tr_ui,0,0,  800,480);
		loginbtn=new TextureRegion(tr_ui, 620, 330, 200, 80);	
	}

	public void pause() 
	{		
		tr_ui.dispose();	 
	}

	public void update(float deltaTime) 
	{	
		curnum++;
		// curnum is never reset, so message 600 is sent only on the first frame after
		// construction.
		if(curnum==1)
		{
			Message retmsg=new Message();
			retmsg.what=600;
			mmHandler.sendMessage(retmsg);		
		}
	}

	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		batcher.beginBatch(tr_ui); 
		// drawSprite takes a centre point, so half the width and height are added to the
		// lower-left corner, giving (400,240) on 800x480.
		batcher.drawSprite(loginBounds.lowerLeft.x+loginBounds.width/2,loginBounds.lowerLeft.y+loginBounds.height/2,  loginBounds.width,  loginBounds.height,loginbtn);
						
		batcher.endBatch();
		
		gl.glDisable(GL10.GL_BLEND);		
	}
	
	public void dispose() {
		
	}
}
