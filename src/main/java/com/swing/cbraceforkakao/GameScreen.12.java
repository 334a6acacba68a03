package com.swing.cbraceforkakao;

import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.Rectangle;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {

	float msgalpha = 0.0f;
	float mmsgtime = 0.0f;
	int mmsgnum = 0;

	int firstflag = 0;
	int resumebtnstate = 0;
	int tolobbybtnstate = 0;

	float magnifactor = 1.1f;

	float movingframe1 = 600.0f;

	MonbusApp mYapp;
	
	// 0: 게임이 진행중일때, 2: 게임 일시정지, 3: 결과 표시, 4: 게임 오버
	int state = 0;

	SpriteBatcher batcher;

	TextureRegion extex;
	TextureRegion threetxt;
	TextureRegion twotxt;
	TextureRegion onetxt;
	TextureRegion starttxt;
	TextureRegion criticaltxt;
	TextureRegion combotxt;
	TextureRegion leveluptxt;

	TextureRegion charicon1;
	TextureRegion charicon2;

	TextureRegion gamemsginfo;
	TextureRegion pathgauge1;
	TextureRegion scoreicon;
	TextureRegion hpicon;
	TextureRegion bustericon;
	TextureRegion hpgauge;
	TextureRegion hpgauge2;
	TextureRegion hpgauge3;
	TextureRegion bustergauge;

	TextureRegion gameOver;
	TextureRegion bestscoretxt;
	TextureRegion blocktxt;

	TextureRegion raceresultframe;
	TextureRegion pauseframe;

	TextureRegion resumebtn;
	TextureRegion tolobbybtn;
	TextureRegion pause;

	TextureRegion emergencetop;
	TextureRegion emergencebottom;
	TextureRegion emergenceleft;
	TextureRegion emergenceright;
	
	TextureRegion stagetxt;
	TextureRegion surpasstxt;

	Texture gameui;
	Texture tr_result;

	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle tolobbyBounds;

	TextureRegion[] numbertex1;
	TextureRegion[] numbertex2;


	
	

	public void renderNumbers(GL10 gl) {

		int len = World.numbers.size();
		float dx = 2.0f;
		float dy = 2.8f;
		float diffx = dx;
		Number num;
		for (int i = 0; i < len; i++) {
			num = World.numbers.get(i);

			// Every popup number is drawn at half alpha with the modulate mode; the color is
			// restored to opaque at the end of each pass so later sprites are not faded.
			gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			// Type 1 uses numbertex1 digits and type 2 the numbertex2 digits plus a combo label;
			// types 3 to 5 draw a single text sprite. Any other type draws nothing but still gets
			// the color reset below.
			if (num.type == 1) {
				if (num.n1000 != 0) {
					// With four digits the start offset is -2*2 + 1 = -3, so the digits sit at
					// x-3, x-1, x+1 and x+3, centred on position.x.
					float ddx = -diffx * 2 + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1000]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1]);
					// The multiplier glyph starts at +7.5, just past the rightmost four-digit
					// glyph, and its one or two digits follow in steps of 2.5, the multiplier
					// glyph width.
					if(num.bfactor){

						batcher.drawSprite(num.position.x + 7.5f,
								num.position.y, 2.5f, 2.5f, extex);
					
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 12.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				} else if (num.n100 != 0) {
					// Three digits start at -2, so they land at x-2, x and x+2, centred on
					// position.x.
					float ddx = -diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 6.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 11f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				} else if (num.n10 != 0) {
					// Two digits start at -2 + 1 = -1, giving x-1 and x+1.
					float ddx = -diffx + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex1[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 4.5f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 9.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				} else {
					// A single digit is drawn at position.x itself; leading zeros are never shown
					// because each branch is picked by the highest nonzero place.
					batcher.drawSprite(num.position.x, num.position.y, dx, dy,
							numbertex1[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 3.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f10]);
							batcher.drawSprite(num.position.x + 8.0f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex1[num.f1]);
						}
					}
				}
			} else if (num.type == 2) // combo
			{

				// The combo label sits one digit height (2.8) above the digits.
				batcher.drawSprite(num.position.x, num.position.y + 2.8f, 9f,
						2.8f, combotxt);

				if (num.n1000 != 0) {
					float ddx = -diffx * 2 + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1000]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 7.5f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 12.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 10f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				} else if (num.n100 != 0) {
					float ddx = -diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n100]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 6.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 11f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 8.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				} else if (num.n10 != 0) {
					float ddx = -diffx + diffx / 2;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n10]);
					ddx += diffx;
					batcher.drawSprite(num.position.x + ddx, num.position.y,
							dx, dy, numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 4.5f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 9.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 7.0f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				} else {
					batcher.drawSprite(num.position.x, num.position.y, dx, dy,
							numbertex2[num.n1]);
					if(num.bfactor){
						batcher.drawSprite(num.position.x + 3.0f,
								num.position.y, 2.5f, 2.5f, extex);
						if(num.f10 != 0){
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f10]);
							batcher.drawSprite(num.position.x + 8.0f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
						else
						{
							batcher.drawSprite(num.position.x + 5.5f,
									num.position.y, 2.5f, 2.5f, numbertex2[num.f1]);
						}
					}
				}

			} else if (num.type == 3) // block
			{

				batcher.drawSprite(num.position.x, num.position.y, 1.5f, 0.7f,
						blocktxt);
			} else if (num.type == 4) {

				batcher.drawSprite(num.position.x, num.position.y, 1.7f, 0.7f,
						leveluptxt);
			} else if (num.type == 5) {
				batcher.drawSprite(num.position.x, num.position.y, 2.0f, 0.9f,
						criticaltxt);
			}

			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
		}
	}

	/**
	 * Draws the in-race HUD for every state; the pause panel (state 2) and the sliding result
	 * panel (state 3) are layered on top afterwards, so they must stay after the HUD batch ends.
	 */
	private void presentRunning(GL10 gl, float deltaTime) {

		batcher.beginBatch(gameui);

		batcher.drawSprite(pauseBounds.lowerLeft.x + 20f,
				pauseBounds.lowerLeft.y + 25f, 40f, 50f, pause);
		batcher.drawSprite(30f, glGame.screeny - 70, 36f, 36f, scoreicon);
		drawnumber(80f, glGame.screeny - 70, (int)World.mcurmoney,
				1, 0);
		
	
		batcher.drawSprite(154f, 454f, 220f, 20f, hpgauge);
		// Maps the current hp onto the 216-unit inner width of the 220-unit frame, for example 50
		// of 100 hp gives 108. A totalhp of zero makes this division produce a non-finite width.
		float curwidth = (float) (World.bob.curhp * 216) / World.bob.totalhp;
		
		// The region width follows the gauge width, so the fill is cropped rather than stretched.
		hpgauge2.ChangeRegion(360f, 70f, curwidth, 16f);

		// Sprites are placed by their centre, so adding half the width keeps the left edge fixed
		// at 46 while the bar grows to the right.
		batcher.drawSprite(46f + curwidth / 2.0f, 454f, curwidth,
				16f, hpgauge2);
		// The end cap follows the right edge of the hp fill.
		batcher.drawSprite(46f + curwidth,
				454f, 14f, 30f, hpgauge3);
		
		// Booster fill is 220 units at full power, for example half power gives 110 units, drawn
		// from a left edge at 570.
		float bewidth = 220f * World.bob.busterpower
				/ World.bustertotalpower;

		bustergauge.ChangeRegion(360f, 120f, bewidth, 24f);
		batcher.drawSprite(570f + bewidth / 2.0f, 454f, bewidth,
				24f, bustergauge);
		
		
		batcher.drawSprite(40f, 454f, 60f, 44f,
				hpicon);
		batcher.drawSprite(560f, 454, 60f, 44f,
				bustericon);



		batcher.drawSprite(400f, 30f, 276f, 20f,
				pathgauge1);
		
		int dist = (int) (World.mtotaldist);
		drawnumber(570f, 30f,dist, 1, 1);
		
		float pathdiff = (World.bob.position.x - World.mfirstx);
		// The path bar is 276 units wide for 3277 units of travel, so 1638.5 units of progress
		// puts the marker 138 units from its start at 262. Unlike the rival markers, this value is
		// not clamped at 3277.
		bewidth = 276f * pathdiff / 3277.f;
		
		
		int len = World.runbots.size();
		RunBot monster;
		for (int i=0;i<len;i++) {
			monster = World.runbots.get(i);
			pathdiff = (monster.position.x - World.mfirstx);
			// Rival markers are clamped so a bot past the end stays on the bar.
			if (pathdiff > 3277.f)
				pathdiff = 3277.f;
			float curposx = 276f * pathdiff / 3277.0f;
			batcher.drawSprite(262f + curposx, 30f, 12f, 20f, charicon2);
		}
		batcher.drawSprite(262f + bewidth, 30f, 12f, 20f, charicon1);

		if(mYapp.bgametest){
			batcher.drawSprite(54, glGame.screeny - 146f,100f, 30f, surpasstxt);
			batcher.drawSprite(54, glGame.screeny - 186f,100f, 30f, stagetxt);
		}
		if (state == 4) { // 게임 오버
			
			if (World.mshowresult == 0) {
				
				if(World.mbhighscore ==1)
				{
					batcher.drawSprite(glGame.screenx/2, glGame.screeny/2 - 50, 250, 50,
							bestscoretxt);
				
				}
				
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 246, 36,
						gameOver);
				
			}
			
		} 
		else if(state == 0){ // 게임이 진행중일때
			
			// 시작 카운트다운 3, 2, 1, 시작
			if (World.m_UpdateOverTime < 0.8f) {
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2-20, 100, 100, threetxt);
			}
			 else if (World.m_UpdateOverTime < 1.6f) {
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 100, 100, twotxt);
			} 
			else if (World.m_UpdateOverTime < 2.4f) {
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2+20, 100, 100, onetxt);
			}
			
			else
			{
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 256, 78, starttxt);
			}
			
		} else {

			// The game music starts once, on the first frame in a state other than 0 or 4;
			// firstflag keeps it from restarting every frame.
			if (firstflag == 0) {
				if(Settings.bgmusic)
					Assets.gamemusic.play();
				firstflag = 1;

			}

		
		}
		
		if(mYapp.bgametest)
		{
			drawnumber(120f, glGame.screeny - 148f,World.mcurrank, 1, 0);
			drawnumber(120f, glGame.screeny - 188f,World.mcurstagecntindex + 1, 1, 0);
			
			for(int i=0;i<4;i++)
			{
				// Only the first ability with time left is shown, with its tick count turned into
				// whole seconds at 30 ticks per second, for example 95 ticks shows 3.
				if(World.bob.abilitytick[i]>0)
				{
					float remainsecond = World.bob.abilitytick[i]/30.0f;
					int remIntsecond = (int)remainsecond;
					
					
					drawnumber(80f, glGame.screeny - 206f,remIntsecond, 1, 0);
					break;
				}
			}
		}
		

		int runningTime = (int) (World.m_RunningTime);
		drawnumber(glGame.screenx/2, glGame.screeny-20, World.score, 3, 0);
	
		if (World.petscore > 0) {
			drawnumber(glGame.screenx/2-30, glGame.screeny-54, World.petscore, 2, 1);
		}

		
		int hudTopY = glGame.screeny - 104;
		
		if(World.bob.bemergenceshow)
		{
			batcher.drawSprite(12f, glGame.screeny/2, 24.0f, 480.0f, emergenceleft);
			batcher.drawSprite(glGame.screenx - 12.0f, glGame.screeny/2, 24.0f, 480.0f, emergenceright);
			batcher.drawSprite(glGame.screenx/2, glGame.screeny - 14.0f, 800.0f, 28.0f, emergencetop);
			batcher.drawSprite(glGame.screenx/2, 14, 800.0f, 28.0f, emergencebottom);
		}

		
		// The HUD batch must end before the message color is set, because the alpha set by
		// glColor4f applies to what the next batch draws.
		batcher.endBatch();

		// The message fades as msgalpha drops by the frame time and is hidden once more than one
		// second has passed. msgalpha and mmsgtime are only lowered and raised here, never reset.
		if (mmsgnum > 0) {
			gl.glColor4f(1.0f, 1.0f, 1.0f, msgalpha);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			batcher.beginBatch(gameui);

			batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 160f, 30f,
					gamemsginfo);
			batcher.endBatch();

			msgalpha -= deltaTime;

			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			mmsgtime += deltaTime;

			if (mmsgtime > 1.0f)
				mmsgnum = 0;
		}

		if (state == 2) { // 게임 일시정지
			batcher.beginBatch(tr_result);

			batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 326f, 224f,
					pauseframe);

			
			// A pressed button is drawn scaled by magnifactor around the same centre, so it grows
			// in place.
			if(resumebtnstate == 1)
			{
				batcher.drawSprite(resumeBounds.lowerLeft.x + resumeBounds.width /2.0f, resumeBounds.lowerLeft.y + resumeBounds.height/2.0f, 
						resumeBounds.width* magnifactor, resumeBounds.height*magnifactor, resumebtn);
			}
			else
			{
			batcher.drawSprite(resumeBounds.lowerLeft.x + resumeBounds.width /2.0f, resumeBounds.lowerLeft.y + resumeBounds.height/2.0f, 
					resumeBounds.width, resumeBounds.height, resumebtn);
			}
			
			if(tolobbybtnstate == 1)
			{
				batcher.drawSprite(tolobbyBounds.lowerLeft.x + tolobbyBounds.width /2.0f, tolobbyBounds.lowerLeft.y + tolobbyBounds.height/2.0f, 
						tolobbyBounds.width* magnifactor, tolobbyBounds.height*magnifactor, tolobbybtn);
			}
			else
			{
			batcher.drawSprite(tolobbyBounds.lowerLeft.x + tolobbyBounds.width /2.0f, tolobbyBounds.lowerLeft.y + tolobbyBounds.height/2.0f, 
					tolobbyBounds.width, tolobbyBounds.height, tolobbybtn);
			}
			
			
			
			batcher.endBatch();
		} else if (state == 3) { // 결과 표시
		
			batcher.beginBatch(tr_result);

			// movingframe1 shifts the whole result panel and its contents sideways by the same
			// amount, so they slide together. Its starting value of 600 places them to the right
			// of the centre.
			batcher.drawSprite(glGame.screenx/2 + movingframe1, glGame.screeny/2, 460f, 162f,
					raceresultframe);

			batcher.endBatch();


			batcher.beginBatch(gameui);

			drawnumber(glGame.screenx/2 + 70 + movingframe1, glGame.screeny/2 - 24, World.mracescore, 2, 0);
			drawnumber(glGame.screenx/2 + 110 + movingframe1, glGame.screeny/2 - 56, World.mracegold, 2, 0);

			
			batcher.endBatch();
			
			
			batcher.beginBatch(Assets.tr_storm);
			// The rank picks a key frame index counting from zero, so mcurrank must be at least 1.
			TextureRegion keyFrame = Assets.passeffect.getKeyFrame2(World.mcurrank-1);
			batcher.drawSprite(glGame.screenx/2 -90+ movingframe1, glGame.screeny/2 - 40, 62f, 62f, keyFrame);
			batcher.endBatch();
			
			// The glyph text is drawn outside any batch, after the storm batch ends.
			Assets.glText[0].drawTexture2(glGame.screenx/2 + 10 + movingframe1, glGame.screeny/2 -34);
			
	

		}

	}


}
