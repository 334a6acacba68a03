package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

// Texture and region fields of the game screen, with the loaders that build the
// running-character animations and the user interface texture regions.
public class GameScreen extends GLScreen
{
	Texture gameui;
	TextureRegion pause, gamemsginfo;
	TextureRegion sendscoreframe1, sendscoreframe2, sendscorepanel, closesendbtn, nopicframe, sendcacelbtn,
			sendconfirmbtn;
	TextureRegion loadingbackgroundRegion, loadingtip, loadingbar1, loadingbar2;
	TextureRegion raceresultframe, pauseframe, resultconfirmbtn, resultshowbtn1, resultshowbtn2, tolobbybtn, resumebtn;
	TextureRegion starttxt, onetxt, twotxt, threetxt;
	TextureRegion extxt;
	TextureRegion stageclear, gameOver, extex;
	TextureRegion emergenceleft, emergenceright, emergencebottom, emergencetop;
	TextureRegion hpgauge, hpicon, hpgauge2, hpgauge3, bustergauge, bustericon, cooltimebar;
	TextureRegion resultframe;
	TextureRegion plustxt, combotxt, leveluptxt, surpasstxt, stagetxt, bonustxt, hpplustxt;
	TextureRegion blocktxt, criticaltxt, dangertxt, bestscoretxt;
	TextureRegion scoreicon;
	TextureRegion pathgauge1, charicon1, charicon2;
	Texture tr_result, tr_loading;
	TextureRegion[] middlenumbertex, largenumbertex;
	TextureRegion[] numbertex1, numbertex2;
	/*------------------run NPC animation set-------------------*/
	Texture[] runnpctex;
	public Animation[] runnpcwait;
	public Animation[] runnpcrun, runnpcjump, runnpcbuster, runnpcfall, runnpcdown;

	/*---------------------------------------------------------RUNNER NPC       ----------------------------------------------------------*/
	public void loadnpc()
	{
		// runnpctex and every runnpc animation array must already be allocated with at least three
		// slots before this runs, or the first store throws; index 0, 1 and 2 each pair one sheet
		// with one set of animations.
		runnpctex[0] = new Texture(glGame, "runnpc1.png");
		runnpctex[1] = new Texture(glGame, "runnpc2.png");
		runnpctex[2] = new Texture(glGame, "runnpc3.png");
		// Each frame is a 128-wide, 180-tall cell; a row's x steps by 128 and each action's row
		// starts at sy, which steps by 180. Example: the fall row starts at sy 540 = 3 * 180.
		int dx = 128, dy = 180, sy = 0;
		// At 0.08 s per frame, seven run frames make one cycle of 7 * 0.08 = 0.56 s; adding or
		// removing a frame changes the cycle length.
		runnpcrun[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy));
		sy = 180;
		// The jump row has eight frames, so its last cell ends at x 896 + 128 = 1024; each sheet
		// must be at least that wide.
		runnpcjump[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy),
				new TextureRegion(runnpctex[0], 896, sy, dx, dy));
		sy = 360;
		runnpcbuster[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy));
		sy = 540;
		runnpcfall[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy), new TextureRegion(runnpctex[0], 768, sy, dx, dy));
		sy = 720;
		// The first sheet's down row has six frames, while the second has eight and the third
		// seven, so the down cycle lasts 0.48 s, 0.64 s or 0.56 s depending on the sheet.
		runnpcdown[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, dy),
				new TextureRegion(runnpctex[0], 128, sy, dx, dy), new TextureRegion(runnpctex[0], 256, sy, dx, dy),
				new TextureRegion(runnpctex[0], 384, sy, dx, dy), new TextureRegion(runnpctex[0], 512, sy, dx, dy),
				new TextureRegion(runnpctex[0], 640, sy, dx, dy));
		sy = 900;
		// The wait row is only 124 tall, so from sy 900 it ends at y 1024; changing the height or
		// sy can run past that bottom edge.
		runnpcwait[0] = new Animation(0.08f, new TextureRegion(runnpctex[0], 0, sy, dx, 124),
				new TextureRegion(runnpctex[0], 128, sy, dx, 124), new TextureRegion(runnpctex[0], 256, sy, dx, 124),
				new TextureRegion(runnpctex[0], 384, sy, dx, 124));

		// sy is reset to 0 because the second sheet starts again at the top row with the same
		// layout.
		sy = 0;
		runnpcrun[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy));
		sy = 180;
		runnpcjump[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy),
				new TextureRegion(runnpctex[1], 896, sy, dx, dy));
		sy = 360;
		runnpcbuster[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy));
		sy = 540;
		runnpcfall[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy));
		sy = 720;
		runnpcdown[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, dy),
				new TextureRegion(runnpctex[1], 128, sy, dx, dy), new TextureRegion(runnpctex[1], 256, sy, dx, dy),
				new TextureRegion(runnpctex[1], 384, sy, dx, dy), new TextureRegion(runnpctex[1], 512, sy, dx, dy),
				new TextureRegion(runnpctex[1], 640, sy, dx, dy), new TextureRegion(runnpctex[1], 768, sy, dx, dy),
				new TextureRegion(runnpctex[1], 896, sy, dx, dy));
		sy = 900;
		runnpcwait[1] = new Animation(0.08f, new TextureRegion(runnpctex[1], 0, sy, dx, 124),
				new TextureRegion(runnpctex[1], 128, sy, dx, 124), new TextureRegion(runnpctex[1], 256, sy, dx, 124),
				new TextureRegion(runnpctex[1], 384, sy, dx, 124));

		// The third sheet repeats the same row layout, starting again from sy 0.
		sy = 0;
		runnpcrun[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 180;
		runnpcjump[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy),
				new TextureRegion(runnpctex[2], 896, sy, dx, dy));
		sy = 360;
		runnpcbuster[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 540;
		runnpcfall[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 720;
		runnpcdown[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, dy),
				new TextureRegion(runnpctex[2], 128, sy, dx, dy), new TextureRegion(runnpctex[2], 256, sy, dx, dy),
				new TextureRegion(runnpctex[2], 384, sy, dx, dy), new TextureRegion(runnpctex[2], 512, sy, dx, dy),
				new TextureRegion(runnpctex[2], 640, sy, dx, dy), new TextureRegion(runnpctex[2], 768, sy, dx, dy));
		sy = 900;
		runnpcwait[2] = new Animation(0.08f, new TextureRegion(runnpctex[2], 0, sy, dx, 124),
				new TextureRegion(runnpctex[2], 128, sy, dx, 124), new TextureRegion(runnpctex[2], 256, sy, dx, 124),
				new TextureRegion(runnpctex[2], 384, sy, dx, 124));

	}

	/*---------------------------------------------------------GAME UI     ASSET---------------------------------------------------------*/
	public void loadui()
	{
		// All regions below cut pixel rectangles (x, y, width, height) out of gameui.png, so each
		// rectangle must stay inside the image and match its art.
		gameui = new Texture(glGame, "gameui.png");
		pause = new TextureRegion(gameui, 0, 0, 40, 50);
		starttxt = new TextureRegion(gameui, 300, 520, 256, 78);
		onetxt = new TextureRegion(gameui, 0, 520, 100, 100);
		twotxt = new TextureRegion(gameui, 100, 520, 100, 100);
		threetxt = new TextureRegion(gameui, 200, 520, 100, 100);

		gameOver = new TextureRegion(gameui, 200, 0, 246, 36);

		stageclear = new TextureRegion(gameui, 200, 50, 152, 40);
		extex = new TextureRegion(gameui, 300, 150, 30, 30);
		// The left and right strips are 24 wide and 480 tall, and the top and bottom strips are
		// 800 wide, matching the full 800 by 480 size of the loading background below.
		emergenceleft = new TextureRegion(gameui, 920, 0, 24, 480);
		emergenceright = new TextureRegion(gameui, 944, 0, 24, 480);
		emergencetop = new TextureRegion(gameui, 0, 640, 800, 28);
		emergencebottom = new TextureRegion(gameui, 0, 670, 800, 28);
		hpgauge = new TextureRegion(gameui, 360, 50, 220, 20);
		hpgauge2 = new TextureRegion(gameui, 360, 70, 216, 16);
		hpgauge3 = new TextureRegion(gameui, 650, 50, 14, 30);
		bustergauge = new TextureRegion(gameui, 360, 120, 220, 24);
		scoreicon = new TextureRegion(gameui, 500, 0, 36, 36);
		hpicon = new TextureRegion(gameui, 550, 0, 60, 44);
		bustericon = new TextureRegion(gameui, 610, 0, 60, 44);
		cooltimebar = new TextureRegion(gameui, 360, 100, 84, 12);
		dangertxt = new TextureRegion(gameui, 210, 260, 80, 58);
		// middlenumbertex must hold at least 12 entries: slots 0 to 9 are digits, and slots 10 and
		// 11 are two extra 26-square glyphs.
		for (int i = 0; i < 10; i++)
		{
			// Digits are 16 wide in one row starting at x 600; digit 9 covers x 744 to 760.
			middlenumbertex[i] = new TextureRegion(gameui, i * 16 + 600, 150, 16, 24);
		}
		// Slots 10 and 11 sit next to each other at x 200 and 226, apart from the digit row, and
		// are larger than the digits.
		middlenumbertex[10] = new TextureRegion(gameui, 200, 100, 26, 26);
		middlenumbertex[11] = new TextureRegion(gameui, 226, 100, 26, 26);

		pathgauge1 = new TextureRegion(gameui, 50, 50, 276, 20);
		charicon1 = new TextureRegion(gameui, 330, 50, 12, 20);
		charicon2 = new TextureRegion(gameui, 342, 50, 12, 20);

		surpasstxt = new TextureRegion(gameui, 850, 520, 100, 30);
		stagetxt = new TextureRegion(gameui, 850, 560, 100, 30);
		bonustxt = new TextureRegion(gameui, 560, 190, 80, 26);
		combotxt = new TextureRegion(gameui, 560, 220, 90, 28);
		hpplustxt = new TextureRegion(gameui, 650, 190, 54, 32);
		plustxt = new TextureRegion(gameui, 710, 190, 16, 22);
		leveluptxt = new TextureRegion(gameui, 700, 220, 134, 40);
		blocktxt = new TextureRegion(gameui, 700, 260, 120, 60);
		criticaltxt = new TextureRegion(gameui, 850, 260, 130, 60);

		bestscoretxt = new TextureRegion(gameui, 700, 320, 250, 50);

		extxt = new TextureRegion(gameui, 700, 470, 40, 40);

		// largenumbertex must hold at least 11 entries; the digits are 22 wide from x 350, so
		// digit 9 ends at x 570.
		for (int i = 0; i < 10; i++)
		{
			largenumbertex[i] = new TextureRegion(gameui, i * 22 + 350, 150, 22, 34);
		}
		// Slot 10 starts at x 570, directly after digit 9, so it is the next cell of the same
		// strip.
		largenumbertex[10] = new TextureRegion(gameui, 570, 150, 22, 34);

		// numbertex1 and numbertex2 use the same 20 by 28 cells from x 350 to 550 and differ only
		// in row, y 190 against y 220.
		for (int i = 0; i < 10; i++)
		{
			// These digits end at x 550, just before bonustxt and combotxt start at x 560 on the
			// same rows.
			numbertex1[i] = new TextureRegion(gameui, i * 20 + 350, 190, 20, 28);
		}
		for (int i = 0; i < 10; i++)
		{
			numbertex2[i] = new TextureRegion(gameui, i * 20 + 350, 220, 20, 28);
		}

		gamemsginfo = new TextureRegion(gameui, 560, 490, 160, 30);

		// A second sheet holds the result, pause and score-sending frames; a region cut from this
		// texture must use coordinates from resultframe.png, not from gameui.png.
		tr_result = new Texture(glGame, "resultframe.png");
		resultframe = new TextureRegion(tr_result, 0, 0, 514, 292);
		pauseframe = new TextureRegion(tr_result, 550, 0, 326, 224);
		tolobbybtn = new TextureRegion(tr_result, 700, 240, 144, 56);
		resumebtn = new TextureRegion(tr_result, 550, 240, 144, 56);
		resultconfirmbtn = new TextureRegion(tr_result, 0, 300, 112, 36);
		// The two show-button regions share x 112 and differ by 40 in y, giving two matching 112
		// by 36 images one above the other.
		resultshowbtn1 = new TextureRegion(tr_result, 112, 300, 112, 36);
		resultshowbtn2 = new TextureRegion(tr_result, 112, 340, 112, 36);
		raceresultframe = new TextureRegion(tr_result, 240, 300, 460, 162);
		sendscoreframe1 = new TextureRegion(tr_result, 0, 804, 464, 220);
		sendscoreframe2 = new TextureRegion(tr_result, 0, 470, 594, 334);
		sendscorepanel = new TextureRegion(tr_result, 610, 470, 294, 56);
		closesendbtn = new TextureRegion(tr_result, 610, 530, 90, 90);
		nopicframe = new TextureRegion(tr_result, 0, 350, 100, 100);
		sendconfirmbtn = new TextureRegion(tr_result, 750, 300, 110, 46);
		sendcacelbtn = new TextureRegion(tr_result, 860, 300, 110, 46);

		// loadui creates three textures in total: gameui, tr_result and tr_loading.
		tr_loading = new Texture(glGame, "loadingbg.png");
		loadingbackgroundRegion = new TextureRegion(tr_loading, 0, 0, 800, 480);
		loadingtip = new TextureRegion(tr_loading, 0, 0, 450, 60);
		loadingbar1 = new TextureRegion(tr_loading, 0, 680, 356, 26);
		loadingbar2 = new TextureRegion(tr_loading, 0, 710, 356, 26);

	}

}
