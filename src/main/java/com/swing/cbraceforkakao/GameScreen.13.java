package com.swing.cbraceforkakao;

import android.os.AsyncTask;
import android.util.Log;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.Rectangle;

import java.util.ArrayList;

public class GameScreen extends GLScreen {

	TextureRegion closesendbtn;
	Texture gameui;
	TextureRegion map1Region;
	TextureRegion map1Region2;
	TextureRegion map2Region1;
	TextureRegion map2Region2;
	TextureRegion map3Region1;
	TextureRegion map3Region2;
	TextureRegion map4Region1;
	TextureRegion map4Region2;
	TextureRegion nopicframe;
	TextureRegion pause;
	TextureRegion pauseframe;
	TextureRegion resultconfirmbtn;
	TextureRegion resultframe;
	TextureRegion resultshowbtn1;
	TextureRegion resultshowbtn2;
	TextureRegion sendcacelbtn;
	TextureRegion sendconfirmbtn;
	TextureRegion sendscoreframe1;
	TextureRegion sendscoreframe2;
	TextureRegion sendscorepanel;
	Texture tr_building;
	Texture tr_building2;
	Texture tr_charattack;
	Texture tr_chardownwhirl;
	Texture tr_charetc;
	Texture tr_charrunjump;
	Texture tr_kobt;
	Texture tr_lcrude;
	Texture tr_loading;
	Texture tr_mon;
	Texture tr_nerburi;
	Texture tr_pet;
	Texture tr_result;
	Texture tr_worm;

	int layerstate = 0;
	int curoffset = 0;
	int curfilesize = 0;

	int[] mrealbottomid = new int[32];
	int mtotalbottomcnt = 0;
	
	boolean bafterpause = false;	

	int confirmbtnstate = 0;
	int showotherbtnstate = 0;
	int showotherclosebtnstate = 0;
	int mfirstmapindex = 0;
	int mprevmapindex = 0;
	int mbtindex = 0;
	int mfirstbtindex = 0;
	float magnifactor = 1.1f;

	float mbackcolorfactor = 0.0f;
	int curlistcnt =0;
	int firstindex =0;
	boolean bshowsendpopup = false;

	TextureRegion picframe = null;
	int pushsendconfirmbtn = 0;
	int pushsendcancelbtn = 0;
	float firsty = 0.0f;
	int state = 0;
	MonbusApp mYapp;
	SpriteBatcher batcher;
	ArrayList<SendUserInfo> arItem;
	Rectangle sendconfirmbtnBounds;
	Rectangle sendcancelbtnBounds;
	Rectangle[] scoreBounds;
	Texture[] tr_pic;
	Texture[] backmap;
	Texture[] bottommap1;
	Texture[] runnpctex;
	Rectangle confirmBounds;
	Rectangle showotherBounds;
	Rectangle showothercloseBounds;
	
	class SendUserInfo {
		String mName;
		String mId;
		String mPicUrl;
		int  mLevel;
		boolean mblockflag = false;
		boolean mbloading = false;
		long mlastsenttime;

		SendUserInfo(String name, int level, boolean blockflag, long lastsenttime, String userId, String strurl) {
			mName = name;
			mPicUrl = strurl;
			mId=userId; 
			mLevel = level;
			mblockflag = blockflag;
			mlastsenttime = lastsenttime;
		}
	}

	/**
	 * Only flag value 1 has an effect. It marks the user whose id matches getsentuserid() as
	 * blocked in both the local list and the app's list.
	 */
	public void ChangeUserflag(int flag){
		if(flag == 1)
		{
			SendUserInfo m;
			for(int i=0;i<(int)arItem.size();i++){
				m = arItem.get(i);
				if(mYapp.getsentuserid().equals(m.mId)){
					m.mblockflag = true;
				}
			}
			ScoreInfo n;
			for(int i=0;i<(int)mYapp.arItem.size();i++){
				n = mYapp.arItem.get(i);
				if(mYapp.getsentuserid().equals(n.mId)){
					// one second short of the three-hour resend interval
					n.mlastsenttime = 10799;
				}
			}
		}
	}

	String [] mstruserid = new String[5];
	boolean [] mbloading = new boolean[5];
	private void presentResult( float deltaTime) {

		// The pending send result is consumed once per frame and then cleared, so ChangeUserflag
		// runs only once per reported send.
		if(mYapp.getsendmsgflag() > 0)
		{
			ChangeUserflag(mYapp.getsendmsgflag());
			mYapp.setsendmsgflag(0);
		}
		if(mYapp.getbuddypointflag()){
			batcher.beginBatch(Assets.tr_modebg);
			batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[4]);
			batcher.endBatch();
			mYapp.mbuddyshowtime -= deltaTime;
			if(mYapp.mbuddyshowtime < 0.0f)
				mYapp.setbuddypointflag(false);
		}

		if (World.mshowresult == 1) {
			if (layerstate == 0) {
				batcher.beginBatch(tr_result);
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2,
						514 ,292,
						resultframe);
				if (confirmbtnstate == 1)
					batcher.drawSprite(confirmBounds.lowerLeft.x + 70,
							confirmBounds.lowerLeft.y + 30, confirmBounds.width * magnifactor,
							confirmBounds.height * magnifactor, resultconfirmbtn);
				else
					batcher.drawSprite(confirmBounds.lowerLeft.x + 70,
							confirmBounds.lowerLeft.y + 30, confirmBounds.width,
							confirmBounds.height, resultconfirmbtn);

				if (showotherbtnstate == 1)
					batcher.drawSprite(showotherBounds.lowerLeft.x + 70,
							showotherBounds.lowerLeft.y + 30, showotherBounds.width * magnifactor,
							showotherBounds.height * magnifactor, resultshowbtn1);
				else
					batcher.drawSprite(showotherBounds.lowerLeft.x + 70,
							showotherBounds.lowerLeft.y + 30, showotherBounds.width,
							showotherBounds.height, resultshowbtn1);

				batcher.endBatch();
				if (Settings.bgametest)
					Assets.glText[4].drawtext(glGame.screenx / 2 - 160, 294);
				Assets.glText[0].drawtext(glGame.screenx / 2 - 100, 220);
				Assets.glText[1].drawtext(glGame.screenx / 2 + 110, 220);
				Assets.glText[2].drawtext(glGame.screenx / 2 - 100, 180);
				Assets.glText[3].drawtext(glGame.screenx / 2 - 100, 260);
				batcher.beginBatch(gameui);
				drawnumber(glGame.screenx / 2, 170, World.totalscore, 2,0);
				batcher.endBatch();
			} else {
				batcher.beginBatch(tr_result);
				batcher.drawSprite(glGame.screenx/2 - 10, glGame.screeny/2,
						464, 220,
						sendscoreframe1);
				// Four panels are drawn at all times, matching the four visible rows and the four
				// glText entries starting at index 11.
				for(int idx=0;idx<4;idx++){
					batcher.drawSprite(scoreBounds[idx].lowerLeft.x + 147, 
							scoreBounds[idx].lowerLeft.y + firsty + 30,
							294,
							60, sendscorepanel);
					
				}
				batcher.endBatch();

				int index;
				if(curlistcnt > 0){
					for(int i=0;i<4;i++)
					{
						index = i+firstindex;
						// Rows past the end of the list are skipped, so fewer than four entries
						// leave empty panels.
						if(index >=0 && index <= curlistcnt-1){
							SendUserInfo m = arItem.get(index);
							if(m.mPicUrl.length() > 0){
								// find the slot holding this user's profile picture
								int userindex = -1;
								for(int j=0;j<4;j++){
									if(mstruserid[j].equals(m.mId)){
										userindex = j;
										break;
									}
								}
								// A user with a picture URL but no matching slot in mstruserid
								// gets no picture and no placeholder drawn.
								if(userindex != -1){
									// The downloaded picture is drawn only once its slot has
									// finished loading. Until then the nopicframe placeholder is
									// drawn.
									if(mbloading[userindex]){
										batcher.beginBatch(tr_pic[userindex]);
										batcher.drawSprite(scoreBounds[i].lowerLeft.x + 50, 
												scoreBounds[i].lowerLeft.y + firsty + 30,
												54,
												54, picframe );
										
										batcher.endBatch();
									}
									else{
										batcher.beginBatch(tr_result);
										batcher.drawSprite(scoreBounds[i].lowerLeft.x + 50, 
												scoreBounds[i].lowerLeft.y + firsty + 30,
												54,
												54, nopicframe);
										
										batcher.endBatch();
									}
								}
								
							}else{
								batcher.beginBatch(tr_result);
								batcher.drawSprite(scoreBounds[i].lowerLeft.x + 50, 
										scoreBounds[i].lowerLeft.y + firsty + 30,
										54,
										54, nopicframe );
								
								batcher.endBatch();
							}
							
							batcher.beginBatch(tr_result);
							// 60*60*3 is 10800 seconds. The send button is shown active only for
							// users who are not blocked and were last sent to at least that long
							// ago.
							if(!m.mblockflag && m.mlastsenttime >= 60*60*3){
								batcher.drawSprite(scoreBounds[i].lowerLeft.x + 364, 
										scoreBounds[i].lowerLeft.y + firsty + 30,
										112,
										36, resultshowbtn1 );
							}
							else{
								batcher.drawSprite(scoreBounds[i].lowerLeft.x + 364, 
										scoreBounds[i].lowerLeft.y + firsty + 30,
										112,
										36, resultshowbtn2 );
							}
							batcher.endBatch();
							
							// Text textures that are 64 pixels tall are drawn 8 pixels lower than
							// the others so the names line up within the panel.
							if(Assets.glText[11+i].gettextsizey() == 64)
								Assets.glText[11+i].drawTexture2(scoreBounds[i].lowerLeft.x + 130, scoreBounds[i].lowerLeft.y - 28 + firsty + 30);
							else	
								Assets.glText[11+i].drawTexture2(scoreBounds[i].lowerLeft.x + 130, scoreBounds[i].lowerLeft.y - 20 + firsty + 30);
							
						}
					}
				}
				
				batcher.beginBatch(tr_result);
				batcher.drawSprite(glGame.screenx/2, glGame.screeny/2,
						594 ,334,
						sendscoreframe2);
				if(showotherclosebtnstate == 1 )
					batcher.drawSprite(showothercloseBounds.lowerLeft.x + 25,
							showothercloseBounds.lowerLeft.y + 25,
							showothercloseBounds.width * magnifactor,
							showothercloseBounds.height * magnifactor, closesendbtn);
				else
					batcher.drawSprite(showothercloseBounds.lowerLeft.x + 25,
							showothercloseBounds.lowerLeft.y + 25,
							showothercloseBounds.width,
							showothercloseBounds.height, closesendbtn);
				
				batcher.endBatch();
			
				if(bshowsendpopup){
					batcher.beginBatch(tr_result);
					batcher.drawSprite(glGame.screenx/2, glGame.screeny/2,
							326 ,224, pauseframe);
					if(pushsendconfirmbtn ==1)
						batcher.drawSprite(sendconfirmbtnBounds.lowerLeft.x + sendconfirmbtnBounds.width/2,
								sendconfirmbtnBounds.lowerLeft.y + sendconfirmbtnBounds.height/2,
								sendconfirmbtnBounds.width*magnifactor,
								sendconfirmbtnBounds.height*magnifactor, sendconfirmbtn);
					else	
						batcher.drawSprite(sendconfirmbtnBounds.lowerLeft.x + sendconfirmbtnBounds.width/2,
								sendconfirmbtnBounds.lowerLeft.y + sendconfirmbtnBounds.height/2,
								sendconfirmbtnBounds.width,
								sendconfirmbtnBounds.height, sendconfirmbtn);
	
					if(pushsendcancelbtn ==1)
						batcher.drawSprite(sendcancelbtnBounds.lowerLeft.x + sendcancelbtnBounds.width/2,
								sendcancelbtnBounds.lowerLeft.y + sendcancelbtnBounds.height/2,
								sendcancelbtnBounds.width*magnifactor,
								sendcancelbtnBounds.height*magnifactor, sendcacelbtn);
					else	
						batcher.drawSprite(sendcancelbtnBounds.lowerLeft.x + sendcancelbtnBounds.width/2,
								sendcancelbtnBounds.lowerLeft.y + sendcancelbtnBounds.height/2,
								sendcancelbtnBounds.width,
								sendcancelbtnBounds.height, sendcacelbtn);
	
					batcher.endBatch();
					
					Assets.glText[8].drawTexture2(glGame.screenx / 2 - 124, glGame.screeny/2+20);
					Assets.glText[9].drawTexture2(glGame.screenx / 2 - 124, glGame.screeny/2-10);
					Assets.glText[10].drawTexture2(glGame.screenx / 2 - 124, glGame.screeny/2-40);
				}
			}

		}
	}

	private void presentPaused() {
		batcher.drawSprite(160, 240, 192, 96, pauseframe);
	}

	@Override
	public void pause() {
		if (state == 1)
			state = 2;
		// The flag makes the next resume reload the existing textures instead of building the maps
		// from file names.
		bafterpause = true;
		tr_charrunjump.dispose();
		tr_charetc.dispose();
		tr_chardownwhirl.dispose();
		tr_charattack.dispose();
		// This disposes only when mcurpet is greater than 1, while resume reloads when it is
		// greater than 0, so the two conditions are not symmetric.
		if (Settings.mcurpet > 1)
			tr_pet.dispose();
		for (int i = 0; i < 3; i++)
			backmap[i].dispose();
		for (int i = 0; i < mtotalbottomcnt; i++)
			bottommap1[i].dispose();

		gameui.dispose();
		tr_result.dispose();
		for (int i = 0; i < 3; i++)
			runnpctex[i].dispose();
	}

	public void searchgrpdata(String curname) {
		curfilesize = 0;
		// The offset starts at 3, and each non-matching entry's size is added in turn. If curname
		// is absent, curfilesize stays 0 and curoffset ends past every listed entry.
		curoffset = 3;
		for (int i = 0; i < Assets.mgrpfilecnt; i++) {
			if (Assets.mfilename[i].equals(curname)) {
				curfilesize = Assets.mfilesize[i];
				break;
			} else
				curoffset += Assets.mfilesize[i];
		}
	}

	@Override
	public void resume() {
		// The first resume creates the map textures. Later resumes only reload the textures
		// released in pause.
		if (!bafterpause) {
			int mapid = 0;
			// Map ids run in blocks of 32 per stage. For stage 2, mfirstmapindex is 33, so mainid
			// is 33/32+1 = 2; the third texture wraps to the first sub-map of the next main map,
			// e.g. map3_1.png.
			int mainid = mfirstmapindex / 32 + 1;
			for (int j = 0; j < 3; j++) {
				int subid = j + 1;
				// The third slot always loads sub-map 1 of the following main map instead of
				// sub-map 3, so backmap holds two sub-maps of this map and the start of the next.
				if (j == 2) {
					subid = 1;
					mainid += 1;
				}
				String mapname1 = String.format("map%d_%d.png", mainid, subid);

				backmap[mapid] = new Texture(glGame, mapname1);
				mapid++;
			}

			map1Region = new TextureRegion(backmap[0], 0, 0, 800, 480);
			map1Region2 = new TextureRegion(backmap[0], 0, 500, 800, 480);
			map2Region1 = new TextureRegion(backmap[1], 0, 0, 800, 480);
			map2Region2 = new TextureRegion(backmap[1], 0, 500, 800, 480);

			int btindex = 0;
			mbtindex = 0;
			mainid = mfirstmapindex / 32 + 1;
			mfirstbtindex = Assets.mfirstbottommapid[mainid - 1];

			// One bottom texture is loaded per random bottom map of this main map, numbered from
			// mfirstbtindex + 1.
			for (int i = 0; i < Assets.mbottommaprandomcnt[mainid - 1]; i++) {
				String mapname2 = String.format("bottom%d.png",
						mfirstbtindex + 1 + i);
				bottommap1[i] = new Texture(glGame, mapname2);
				// mtotalbottomcnt is not reset on this path, so every texture it counts must still
				// be live when pause disposes the first mtotalbottomcnt entries.
				mtotalbottomcnt++;
				btindex++;
			}

			// All four bottom regions are quarter strips, each 250 pixels high, taken from the
			// first bottom texture only.
			map3Region1 = new TextureRegion(bottommap1[0], 0, 0, 800, 250);
			map3Region2 = new TextureRegion(bottommap1[0], 0, 250, 800, 250);
			map4Region1 = new TextureRegion(bottommap1[0], 0, 500, 800, 250);
			map4Region2 = new TextureRegion(bottommap1[0], 0, 750, 800, 250);

			return;
		} else {
			tr_charrunjump.reload();
			tr_charetc.reload();
			tr_chardownwhirl.reload();
			tr_charattack.reload();
			if (Settings.mcurpet > 0)
				tr_pet.reload();

			for (int i = 0; i < 3; i++)
				backmap[i].reload();
			for (int i = 0; i < mtotalbottomcnt; i++)
				bottommap1[i].reload();

			gameui.reload();
			tr_result.reload();
			tr_loading.reload();

			for (int i = 0; i < 3; i++)
				runnpctex[i].reload();

			tr_mon.reload();
			tr_lcrude.reload();

			tr_kobt.reload();
			tr_nerburi.reload();

			tr_worm.reload();
			tr_building.reload();
			tr_building2.reload();
		}
	}

	public void setmapid() {
		// Zero entries in Assets.mbottomrandnameid leave the previous mrealbottomid value in place
		// instead of overwriting it.
		for (int i = 0; i < 32; i++) {
			if (Assets.mbottomrandnameid[i] != 0)
				mrealbottomid[i] = Assets.mbottomrandnameid[i];
		}
	}

	public void resetmap() {
		Assets.SetMapPos(World.mcurstage);
		// The result is 1, 33, 65 and so on. The integer division below maps each back to main map
		// number equal to the stage.
		mfirstmapindex = (World.mcurstage - 1) * 32 + 1;
		mprevmapindex = -1;
		int mapid = 0;
		int mainid = mfirstmapindex / 32 + 1;

		for (int j = 0; j < 3; j++) {
			int subid = j + 1;
			if (j == 2) {
				subid = 1;
				mainid += 1;
			}
			String mapname1 = String.format("map%d_%d.png", mainid, subid);
			// Existing textures are disposed and reloaded under a new filename rather than
			// replaced, keeping the same Texture objects that the regions and batches already
			// reference.
			if (backmap[mapid] != null) {
				backmap[mapid].dispose();
				backmap[mapid].setfilename(mapname1);
				backmap[mapid].load(false);
			} else
				backmap[mapid] = new Texture(glGame, mapname1);
			mapid++;
		}

		int btindex = 0;
		mbtindex = 0;
		// The count is reset before reloading so pause and resume dispose and reload exactly the
		// bottom textures loaded for the current stage.
		mtotalbottomcnt = 0;
		mainid = mfirstmapindex / 32 + 1;
		mfirstbtindex = Assets.mfirstbottommapid[mainid - 1];

		for (int i = 0; i < Assets.mbottommaprandomcnt[mainid - 1]; i++) {
			String mapname2 = String.format("bottom%d.png",
					mfirstbtindex + 1 + i);
			if (bottommap1[btindex] == null)
				bottommap1[btindex] = new Texture(glGame, mapname2);
			else {
				bottommap1[btindex].dispose();
				bottommap1[btindex].setfilename(mapname2);
				bottommap1[btindex].load(false);
			}
			mtotalbottomcnt++;
			btindex++;
		}
		mbackcolorfactor = 0.0f;
	}

	@Override
	public void dispose() {

	}



	/**
	 * The task reloads the given texture on a background thread. The texture object is reused, not
	 * replaced.
	 */
	private class DoLoadBackground extends AsyncTask<Integer, Integer, Texture> {


		private Texture pmap;
		DoLoadBackground(Texture curmap)
		{
			pmap = curmap;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}
		@Override
		protected Texture doInBackground(Integer... strData) {
			int count = strData.length;



			pmap.dispose();
			pmap.setfilename("testmap3.png");
			pmap.load(false);
			Log.v("GameScreen","end load");
			return pmap;
		}
		@Override
		protected void onProgressUpdate(Integer... progress){

		}
		@Override
		protected void onPostExecute(Texture result){
		}
		@Override
		protected void onCancelled(){
			super.onCancelled();
		}


	}

}
