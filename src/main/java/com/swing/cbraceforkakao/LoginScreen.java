/*
 * Runs a login screen over a lobby background. While Settings.bshowpolicy is set, it shows two
 * scrollable policy text panels, each with a check box, and ticking both clears that flag so the
 * login button becomes tappable. update records presses on touch down and acts on touch up:
 * releasing after pressing the login button sends message 100 to the handler passed to the
 * constructor. Vertical drags over a panel feed a scroll accumulator, which update drains into
 * that panel's offset, and present uses the offset to choose texture regions. resume loads the
 * textures that pause disposes, so resume must run before present.
 */
package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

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

public class LoginScreen extends GLScreen {
	public GLGame glgame;
	Camera2D guiCam;
	Vector2 touchPoint;
	SpriteBatcher batcher;
	MonbusApp mYapp;
	private static final String TAG = "first";
	/**
	 * pushloginbtn is 1 from a touch down inside loginbtnBounds until the next touch up.
	 */
	int pushpopupclosebtn = 0, pushloginbtn = 0;

	/**
	 * Tick state of the two check boxes; each tap on a box flips its value.
	 */
	boolean bcheck1 = false, bcheck2 = false;
	Texture tr_front = null, tr_modebg;
	TextureRegion frontRegion;
	TextureRegion policyframe1, policyframe2;
	TextureRegion policyRegion1, policyRegion2, loginbtn, checkbtn;
	TextureRegion protectpolicyRegion;
	Texture tr_policy, tr_policytext1, tr_policytext2, tr_protectpolicytext;
	Handler mmHandler;
	
	Rectangle popupcloseBounds, showpanelBounds1, showpanelBounds2, loginbtnBounds, checkrect1, checkrect2;

	int pushbtn1 = 0, pushbtn2 = 0, curnum = 0;
	boolean bmaketext = false;
	float m_UpdateOverTime = 0;
	boolean scoredrag = false, scorerealdrag = false;
	/**
	 * lastpointy is the previous raw touch y of a drag, or -1 when there is none. scrollspeedy
	 * holds the latest negated drag delta, and accspeedy holds scroll still waiting to be applied.
	 */
	int lastpointy = -1, scrollspeedy = 0, accspeedy = 0;
	/**
	 * firsty1 (0..5520) and firsty2 (0..800) are the scroll offsets of the left and right panels,
	 * and regionstate picks the panel that scrolling moves.
	 */
	int firsty1 = 0, firsty2 = 0, regionstate = 0;

	public LoginScreen(Game game, Handler handler) {
		super(game);
		glgame = (GLGame) game;
		mYapp = game.getMainApp();
		guiCam = new Camera2D(glGraphics, glgame.screenx, glgame.screeny + glgame.camfactory);
		
		// Rectangles take lower-left x and y, then width and height, measured from the screen
		// centre.
		popupcloseBounds = new Rectangle(glgame.screenx/2-70, glgame.screeny/2-104, 140f, 60f);
		touchPoint = new Vector2();
		batcher = new SpriteBatcher(glGraphics, 100);

		mmHandler = handler;
		// Each panel hit area is 290 by 260, with a 10-unit gap at the centre; with screenx 800,
		// the left one spans x 105..395 and the right one 405..695.
		showpanelBounds1 = new Rectangle(glgame.screenx/2-295, glgame.screeny/2-130, 290f, 260f);
		showpanelBounds2 = new Rectangle(glgame.screenx/2+5, glgame.screeny/2-130, 290f, 260f);
		// Each check box overlaps the bottom edge of its panel; the else-if order in update gives
		// the box priority in the overlap.
		checkrect1 = new Rectangle(glgame.screenx/2-94, glgame.screeny/2-150, 40f, 40f);
		checkrect2 = new Rectangle(glgame.screenx/2+222, glgame.screeny/2-150, 40f, 40f);
		// The login button has a fixed bottom at y 100 and is centred horizontally.
		loginbtnBounds = new Rectangle(glgame.screenx/2-225, 100f, 450f, 72f);
	}

	@Override
	public void resume() {
		tr_front = new Texture(glgame, "lobbybg.png");
		frontRegion = new TextureRegion(tr_front, 0.0f, 480, 800f, 480f);

		tr_policy = new Texture(glgame, "policy.png");
		policyframe1 = new TextureRegion(tr_policy, 0.0f, 0.0f, 640f, 400f);
		policyframe2 = new TextureRegion(tr_policy, 650.0f, 0.0f, 304f, 256f);
		checkbtn = new TextureRegion(tr_policy, 650.0f, 260.0f, 40f, 40f);
		
		tr_policytext1 = new Texture(glgame, "policytext1.png");
		tr_policytext2 = new Texture(glgame, "policytext2.png");
		tr_protectpolicytext = new Texture(glgame, "protectpolicy.png");
		
		// These starting regions are replaced every frame by ChangeRegion calls in present.
		policyRegion1 = new TextureRegion(tr_policytext1, 0.0f, 0.0f, 290f, 260f);
		policyRegion2 = new TextureRegion(tr_policytext2, 0.0f, 0.0f, 290f, 260f);
		protectpolicyRegion = new TextureRegion(tr_protectpolicytext, 0.0f, 0.0f, 290f, 260f);
	
		tr_modebg = new Texture(glgame, "minimapui.png");
		loginbtn = new TextureRegion(tr_modebg, 0.0f, 950f, 450f, 72f);
	}

	@Override
	public void pause() {
		// Every texture loaded in resume is disposed here, but the fields keep their references,
		// so present must not draw again until resume reloads them.
		tr_front.dispose();
		tr_policy.dispose();
		tr_policytext1.dispose();
		tr_policytext2.dispose();
		tr_protectpolicytext.dispose();
		tr_modebg.dispose();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				// Hit tests use camera world coordinates, but drag tracking below keeps using the
				// raw event.y.
				guiCam.touchToWorld(touchPoint);

				if(OverlapTester.pointInRectangle(popupcloseBounds, touchPoint)) {
					pushpopupclosebtn = 1;
				}
				
				// While the policy is shown, only the check boxes and panels respond, and the
				// login button is ignored.
				if(Settings.bshowpolicy) {
					if(OverlapTester.pointInRectangle(checkrect1, touchPoint)) {
						bcheck1 = !bcheck1;
						// Once both boxes are ticked the policy UI is gone on the next frame, and
						// taps start testing the login button.
						if(bcheck1 && bcheck2) {
							Settings.bshowpolicy = false;
						}
					}
					else if(OverlapTester.pointInRectangle(checkrect2, touchPoint)) {
						bcheck2 = !bcheck2;
						if(bcheck1 && bcheck2) {
							Settings.bshowpolicy = false;
						}
					}
					else if(OverlapTester.pointInRectangle(showpanelBounds1, touchPoint)) {
						regionstate = 0;	//first	
						scoredrag = true;
						scorerealdrag = false;
						lastpointy = event.y;
					}
					else if(OverlapTester.pointInRectangle(showpanelBounds2, touchPoint)) {
						regionstate = 1;	//second
						scoredrag = true;
						scorerealdrag = false;
						lastpointy = event.y;
					}
				}
				else {
					if(OverlapTester.pointInRectangle(loginbtnBounds, touchPoint)) {
						pushloginbtn = 1;
					}
				}
			}
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if(Settings.bshowpolicy) {
					// Lifting the finger drops any delta not yet added to accspeedy, but scroll
					// already accumulated keeps running in later frames.
					scrollspeedy = 0;
					if(scoredrag) {
						scoredrag = false;
						lastpointy = -1;
						
						if (scorerealdrag == true) {	// 드래깅으로 판단되면 여기서 끝냄
							Log.v("first", "scoreraldrag return");
							scorerealdrag = false;
							// Returning here ends update for this frame, so later events in the
							// batch and the scroll step below are skipped until the next call.
							return;
						}
					}
				}
				else {
					// The message goes out wherever the finger lifts, provided the press started
					// on the button.
					if(pushloginbtn == 1) {
						Message retmsg = new Message();
						retmsg.what = 100;
						mmHandler.sendMessage(retmsg);
					}
					
					pushloginbtn = 0;
				}
				
				pushpopupclosebtn = 0;
			}
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				if (scoredrag == true) {
					if(lastpointy != -1) {
						// Negating makes an upward finger move scroll forward: lastpointy 300 and
						// event.y 290 give 10, which is over 4 and so counts as a real drag. Each
						// dragged event overwrites the value, so only the batch's last delta is
						// accumulated.
						scrollspeedy = event.y - lastpointy;
						scrollspeedy = -scrollspeedy;
						if(scrollspeedy > 4 || scrollspeedy < -4)
							scorerealdrag = true;
					}
					lastpointy = event.y;
				}
			}
		}

		if(Settings.bshowpolicy) {
			// The scroll goes to the panel last pressed, at most 16 per frame. For example,
			// accspeedy 40 moves 16, 16, then 8, then stops. Anything between -2 and 2 is
			// discarded.
			accspeedy += scrollspeedy;
			scrollspeedy = 0;
			
			if (accspeedy > 2) {
				int tmpspeed;
				if (accspeedy > 16) tmpspeed = 16;
				else tmpspeed = accspeedy;
				accspeedy -= tmpspeed;
				if(regionstate == 0) {
					firsty1 += tmpspeed;
					
					// Offsets are clamped to the panel's text length.
					if (firsty1 > 5520)
						firsty1 = 5520;
				}
				else {
					firsty2 += tmpspeed;
					if(firsty2 > 800) firsty2 = 800;
				}
			}
			else if (accspeedy < -2) {
				int tmpspeed;
				if (accspeedy < -16) tmpspeed = 16;
				else tmpspeed = -accspeedy;
				accspeedy += tmpspeed;
				if(regionstate == 0) {
					firsty1 -= tmpspeed;
					if (firsty1 < 0) 
						firsty1 = 0;
				}
				else {
					firsty2 -= tmpspeed;
					if (firsty2 < 0) firsty2 = 0;
				}
			} 
			else {
				accspeedy = 0;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The camera is re-centred on the screen every frame before the matrices are set.
		guiCam.position.x = glgame.screenx / 2;
		guiCam.position.y = glgame.screeny / 2;
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Each batch is bound to a single texture, so draws from different textures need their own
		// begin/end pair; the draw order sets the layering.
		batcher.beginBatch(tr_front);
		batcher.drawSprite(glgame.screenx / 2, glgame.screeny / 2, glgame.screenx, glgame.screeny, frontRegion);
		batcher.endBatch();
		
		if(Settings.mbloginbtnshow) {
			batcher.beginBatch(tr_modebg);
			batcher.drawSprite(loginbtnBounds.lowerLeft.x+loginbtnBounds.width/2.0f, loginbtnBounds.lowerLeft.y+loginbtnBounds.height/2.0f,
					loginbtnBounds.width, loginbtnBounds.height, loginbtn);
			batcher.endBatch();
		}

		if(Settings.bshowpolicy) {
			batcher.beginBatch(tr_policy);
			// policyframe2 is the backing for both panels, one each side of centre.
			batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2, 304, 256, policyframe2);
			batcher.drawSprite(glgame.screenx / 2 + 150, glgame.screeny / 2, 304, 256, policyframe2);
			batcher.endBatch();
		
			// The left panel's text is stored as columns 1024 tall and 350 apart, with three
			// columns in policytext1 and the rest in policytext2. factor selects the column and
			// remain is the offset inside it. A 260-tall window passes the column bottom when
			// remain > 764, so it is split in two. For example, firsty1 1900 gives factor 1 and
			// remain 876, so 148 comes from column x 350 at y 876 and 112 from column x 700 at y
			// 0.
			int remain = firsty1 % 1024;
			int factor = firsty1 / 1024;
			if (remain > 764) {
				int part1height = 1024 - remain;
				int part2height = remain - 764;
				if(factor < 2) {
					batcher.beginBatch(tr_policytext1);
					policyRegion1.ChangeRegion(factor * 350, remain, 290, part1height);
					// The top part's centre sits half its height below the panel top (+130), and
					// the bottom part rises from the panel bottom (-130), so together they fill
					// 260.
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2 + 130 - part1height/2, 290, part1height, policyRegion1);
			
					policyRegion2.ChangeRegion((factor + 1) * 350, 0, 290, part2height);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2 - 130 + part2height/2, 290, part2height, policyRegion2);
					batcher.endBatch();
				}
				else if(factor == 2) {
					batcher.beginBatch(tr_policytext1);
					policyRegion1.ChangeRegion(700.0f, remain, 290, part1height);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2 + 130 - part1height/2, 290, part1height, policyRegion1);
					batcher.endBatch();
					
					batcher.beginBatch(tr_policytext2);
					policyRegion2.ChangeRegion(0, 0, 290, part2height);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2 - 130 + part2height/2, 290, part2height, policyRegion2);
					batcher.endBatch();					
				}
				else {
					batcher.beginBatch(tr_policytext2);
					policyRegion1.ChangeRegion((factor-3) * 350, remain, 290, part1height);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2 + 130 - part1height/2, 290, part1height, policyRegion1);
			
					policyRegion2.ChangeRegion((factor-3+1) * 350, 0, 290, part2height);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2 - 130 + part2height/2, 290, part2height, policyRegion2);
					batcher.endBatch();				
				}
		
			}
			else {
				// The whole 260-tall window fits inside one column.
				if(factor < 3) {
					batcher.beginBatch(tr_policytext1);
					policyRegion1.ChangeRegion(factor * 350, remain, 290, 260);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2, 290, 260, policyRegion1);
					batcher.endBatch();
				}
				else {
					batcher.beginBatch(tr_policytext2);
					policyRegion2.ChangeRegion((factor-3) * 350, remain, 290, 260);
					batcher.drawSprite(glgame.screenx / 2 - 150, glgame.screeny / 2, 290, 260, policyRegion2);
					batcher.endBatch();
				}
			}
		
			batcher.beginBatch(tr_protectpolicytext);
			// The right panel is a single strip scrolled straight by firsty2.
			protectpolicyRegion.ChangeRegion(0, firsty2, 290, 260);
			batcher.drawSprite(glgame.screenx / 2 + 150, glgame.screeny / 2, 290, 260, protectpolicyRegion);
			batcher.endBatch();
		
			batcher.beginBatch(tr_policy);
			// The frame is drawn over the text to cover the panel edges, and the tick marks go on
			// top of the frame.
			batcher.drawSprite(glgame.screenx / 2, glgame.screeny / 2, 640, 400, policyframe1);
			if(bcheck1) {
				batcher.drawSprite(checkrect1.lowerLeft.x+checkrect1.width/2.0f,
						checkrect1.lowerLeft.y+checkrect1.height/2.0f,
						checkrect1.width, checkrect1.height, checkbtn);
			}
			if(bcheck2) {
				batcher.drawSprite(checkrect2.lowerLeft.x+checkrect2.width/2.0f,
						checkrect2.lowerLeft.y+checkrect2.height/2.0f,
						checkrect2.width, checkrect2.height, checkbtn);
			}
			batcher.endBatch();
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void dispose() {

	}
}
