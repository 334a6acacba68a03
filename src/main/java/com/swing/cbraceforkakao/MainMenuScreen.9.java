package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

/**
 * Lobby screen holding every lobby texture and region; resume() builds them all on first entry and
 * only reloads them after a pause, so region fields must be created once against the texture
 * objects that pause() and resume() keep alive.
 */
public class MainMenuScreen extends GLScreen {
	Texture background;
	TextureRegion backgroundRegion1;
	/**
	 * Five slots, one per user picture position; createUserPic indexes this with userpos, so
	 * userpos must stay in 0..4.
	 */
	boolean[] mbloading=new boolean[5]; 
	
	Texture tr_loading;
	TextureRegion loadingbackgroundRegion;
	TextureRegion loadingbar1;
	TextureRegion loadingbar2;
	TextureRegion loadingtip;
	TextureRegion picframe=null;
	
	boolean bafterpause=false;
	NetThread mmThread=null;
	MonbusApp mYapp;
	Handler mmHandler;

	
	Texture[] tr_charlobbywait;
	Animation[] hunterlobbywait;
	
	Texture tr_pet;
	Animation[] aniwaitpet;
	
	
	Texture tr_buycoin;
	TextureRegion helliodicon;
	TextureRegion coinicon;
	TextureRegion[] shoesbtn;
	TextureRegion[] coinbtn;
	TextureRegion[] shopitem1icon;
	TextureRegion[] shopitem2icon;
	TextureRegion[] shopitem3icon;
	TextureRegion[] helliodbtn;
	
	
	
	Texture tr_lobbyui2;
	TextureRegion[] item1icon;
	TextureRegion[] item2icon;
	TextureRegion[] item3icon;
	Animation itemframe;
	TextureRegion chardescpanel;
	TextureRegion nopicframe;
	TextureRegion buddyframe;
	TextureRegion buddybtn1;
	TextureRegion buddybtn2;
	TextureRegion nogiftbox;
	TextureRegion giftresultbox;
    TextureRegion optionframe;
	TextureRegion optionright;
	TextureRegion optionleft;
	TextureRegion optionbtn1;
	TextureRegion optionbtn2;
	TextureRegion optionagreebtn1;
	TextureRegion optionagreebtn2;
	TextureRegion logoutbtn;

	TextureRegion cubeboxbtn;
	TextureRegion cubeboxframe;
	Animation giftbox;
	TextureRegion stageframe;
	Animation stagebtn;
	
    Texture tr_event;
	TextureRegion eventframe;
	
	Texture tr_lobbyeffect;
	Animation firework1;
	Animation firework2;
	Animation twinkleeffect;

	TextureRegion cuberesultbtn;
	
	
	boolean[] tr_picflag;
	Texture[] tr_pic;
	boolean[] mbreload;
	

	
	/**
	 * Loads or refreshes the picture for one user slot; any exception is logged and swallowed,
	 * leaving the slot as far as it got.
	 */
	public void createUserPic(int userpos, String imgname){
		boolean breload=false;
		
		// Set before the try, so the slot is marked as loading even if the load below throws.
		mbloading[userpos]=true;
		try{
			if(tr_pic[userpos]!=null){
				breload=true;
				tr_pic[userpos].dispose();
			}
			// An empty name clears the flag but the texture is still loaded below with that empty
			// name.
			if(imgname.length()==0){
				tr_picflag[userpos]=false;
			}else{
				tr_picflag[userpos]=true;
			}
			// an existing texture is refilled in place instead of being recreated
			if(breload){
				tr_pic[userpos].loadbitmap(imgname);
			}else{
				tr_pic[userpos]= new Texture(glGame,imgname,true);
			}
			// picframe is built only once, against whichever slot's texture is loaded first; later
			// slots never replace it.
			if(picframe==null){
				picframe=new TextureRegion(tr_pic[userpos], 0,0, 64,64);
			}

						
		} catch (Exception e) {
			// Failures here never reach the caller; the only trace is this verbose log line.
			Log.v("MainMenu", "error message" + e.getMessage());
		}
	}
	
	/**
	 * Releases GL textures when the screen pauses; bafterpause makes the next resume() reload
	 * these same objects rather than rebuild them and their regions.
	 */
	public void pause() {
		bafterpause=true;
		
		background.dispose();
		tr_buycoin.dispose();
		tr_loading.dispose();
		tr_lobbyui2.dispose();
		// Assumes resume() has already filled all five lobby character textures.
		for(int i=0;i<5;++i){
			tr_charlobbywait[i].dispose();
		}
		tr_pet.dispose();
		
		// mbreload records which user pictures existed at pause time, true only for slots that had
		// a texture to dispose.
		for(int i=0;i<5;++i){
			mbreload[i]=false;
			if(tr_pic[i]!=null){
				tr_pic[i].dispose();
				mbreload[i]=true;
			}
		}
    }

	
	 /**
	  * Builds or restores all lobby textures, then validates the saved selections and sends
	  * startup messages.
	  */
	 public void resume() {
	     
		// after a pause the existing textures are only reloaded
		if(bafterpause){
			// reload() keeps the same Texture objects, so every TextureRegion and Animation built
			// earlier stays valid.
			background.reload();
			tr_buycoin.reload();
			tr_lobbyui2.reload();
			tr_loading.reload();
			for(int i=0;i<5;++i){
				tr_charlobbywait[i].reload();
			}
			tr_pet.reload();
			// tr_event and tr_lobbyeffect are reloaded here though pause() does not dispose them.
			tr_event.reload();
			tr_lobbyeffect.reload();

			// Every return from a pause asks for a rank refresh and posts message 108.
			mYapp.setupdaterankflag(1);
			Message retmsg = new Message();			
			retmsg.what=108;
			mmHandler.sendMessage(retmsg);
			
			
		}else{
			this.background = new Texture(glGame, "lobbybg.png");
			this.backgroundRegion1 =new TextureRegion(background, 0, 0, 800, 480);
			tr_loading = new Texture(glGame,"loadingbg.png");
			loadingbackgroundRegion =new TextureRegion(tr_loading, 0, 0, 800, 480);
			loadingtip =new TextureRegion(tr_loading, 0, 0, 450, 60);
			loadingbar1 =new TextureRegion(tr_loading, 0, 680, 356,26);
			loadingbar2 =new TextureRegion(tr_loading, 0, 710, 356,26);			
			
			// Slot 0 holds char5 and slots 1 to 4 hold char1 to char4, so the array index does not
			// match the file number.
			tr_charlobbywait[0] = new Texture(glGame,"char5_lobby.png");
			tr_charlobbywait[1] = new Texture(glGame,"char1_lobby.png");
			tr_charlobbywait[2] = new Texture(glGame,"char2_lobby.png");
			tr_charlobbywait[3] = new Texture(glGame,"char3_lobby.png");
			tr_charlobbywait[4] = new Texture(glGame,"char4_lobby.png");
			
			// Character frames are 170x200 cells, five per row; each row is one animation, e.g.
			// row 2 starts at y=400 with frames at x=0,170,340,510,680.
			int dx=170;
			int dy=200;
			int sx=0;
			int sy=0;
			// All five character animations cut frames from tr_charlobbywait[0]; the other four
			// textures are loaded but no region here uses them.
			hunterlobbywait[0] = new Animation(0.3f, 
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[1] = new Animation(0.3f,
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[2] = new Animation(0.3f, 
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[3] = new Animation(0.3f,
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));
			sy+=200;
			hunterlobbywait[4] = new Animation(0.3f,
					new TextureRegion(tr_charlobbywait[0],sx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*2,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*3,sy, dx,dy),
					new TextureRegion(tr_charlobbywait[0],sx+dx*4,sy, dx,dy));

			
			tr_pet = new Texture(glGame,"pet.png");
			// Pet cells are 102x160; the first animation is ten frames on the row at y=800.
			sy=800;
			dx=102;
			dy=160;
			
			aniwaitpet[0] = new Animation(0.2f, 
					new TextureRegion(tr_pet,0,sy, dx,dy),
					new TextureRegion(tr_pet,dx,sy, dx,dy),
					new TextureRegion(tr_pet,dx*2,sy, dx,dy),
					new TextureRegion(tr_pet,dx*3,sy, dx,dy),					
					new TextureRegion(tr_pet,dx*4,sy, dx,dy),
					new TextureRegion(tr_pet,dx*5,sy, dx,dy),
					new TextureRegion(tr_pet,dx*6,sy, dx,dy),
					new TextureRegion(tr_pet,dx*7,sy, dx,dy),
					new TextureRegion(tr_pet,dx*8,sy, dx,dy),
					new TextureRegion(tr_pet,dx*9,sy, dx,dy));
			// 800-480 moves to y=320; the second animation spans that row plus nine frames of the
			// row at y=480, 19 frames in all.
			sy-=160*3;
			aniwaitpet[1] = new Animation(0.2f, 
					new TextureRegion(tr_pet,0,sy, dx,dy),
					new TextureRegion(tr_pet,dx,sy, dx,dy),					
					new TextureRegion(tr_pet,dx*2,sy, dx,dy),
					new TextureRegion(tr_pet,dx*3,sy, dx,dy),
					new TextureRegion(tr_pet,dx*4,sy, dx,dy),
					new TextureRegion(tr_pet,dx*5,sy, dx,dy),
					new TextureRegion(tr_pet,dx*6,sy, dx,dy),
					new TextureRegion(tr_pet,dx*7,sy, dx,dy),
					new TextureRegion(tr_pet,dx*8,sy, dx,dy),
					new TextureRegion(tr_pet,dx*9,sy, dx,dy),
					new TextureRegion(tr_pet,0,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*2,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*3,sy+160, dx,dy),					
					new TextureRegion(tr_pet,dx*4,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*5,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*6,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*7,sy+160, dx,dy),
					new TextureRegion(tr_pet,dx*8,sy+160, dx,dy));
			
			
			tr_buycoin = new Texture(glGame,"ui3.png");
			helliodicon=new TextureRegion(tr_buycoin, 900,0, 30,30);
			coinicon=new TextureRegion(tr_buycoin, 930,0, 30,30);
			
			// Shop cells are 108x166 on a 112 pixel pitch, so each button leaves a 4 pixel gap to
			// the next.
			dx=108;
			dy=166;
			sx=0;
			sy=340;			
			shoesbtn[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shoesbtn[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			shoesbtn[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			shoesbtn[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			// This offset is 449 while the matching coin and hellio rows use 448.
			shoesbtn[4]= new TextureRegion(tr_buycoin, sx+449,sy, dx,dy);
			
			sx=0;
			sy=0;
			coinbtn[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			coinbtn[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			coinbtn[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			coinbtn[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			coinbtn[4]= new TextureRegion(tr_buycoin, sx+448,sy, dx,dy);

			
			sx=0;
			sy=170;
			helliodbtn[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			helliodbtn[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			helliodbtn[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			helliodbtn[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			helliodbtn[4]= new TextureRegion(tr_buycoin, sx+448,sy, dx,dy);

			
			sx=560;	
			sy=0;
			dx=108;
			dy=166;
			shopitem1icon[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shopitem1icon[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			shopitem1icon[2]= new TextureRegion(tr_buycoin, sx+224,sy, dx,dy);
			shopitem1icon[3]= new TextureRegion(tr_buycoin, sx+336,sy, dx,dy);
			
			sx=0;
			sy=640;
			dx=108;
			dy=166;		
			// This row uses a 110 pixel pitch, nine cells from x=0 to x=880 at y=640.
			shopitem2icon[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shopitem2icon[1]= new TextureRegion(tr_buycoin, sx+110,sy, dx,dy);
			shopitem2icon[2]= new TextureRegion(tr_buycoin, sx+220,sy, dx,dy);
			shopitem2icon[3]= new TextureRegion(tr_buycoin, sx+330,sy, dx,dy);
			shopitem2icon[4]= new TextureRegion(tr_buycoin, sx+440,sy, dx,dy);
			shopitem2icon[5]= new TextureRegion(tr_buycoin, sx+550,sy, dx,dy);
			shopitem2icon[6]= new TextureRegion(tr_buycoin, sx+660,sy, dx,dy);
			shopitem2icon[7]= new TextureRegion(tr_buycoin, sx+770,sy, dx,dy);
			shopitem2icon[8]= new TextureRegion(tr_buycoin, sx+880,sy, dx,dy);
			// Items 9 to 11 continue on the y=170 row starting at x=560, to the right of the five
			// hellio buttons.
			sy=170;
			shopitem2icon[9]= new TextureRegion(tr_buycoin, sx+560,sy, dx,dy);
			shopitem2icon[10]= new TextureRegion(tr_buycoin, sx+670,sy, dx,dy);
			shopitem2icon[11]= new TextureRegion(tr_buycoin, sx+780,sy, dx,dy);
			

			sx=560;
			sy=340;
			dx=108;
			dy=166;
			shopitem3icon[0]= new TextureRegion(tr_buycoin, sx,sy, dx,dy);
			shopitem3icon[1]= new TextureRegion(tr_buycoin, sx+112,sy, dx,dy);
			
			
			tr_lobbyui2 = new Texture(glGame,"lobbyui2.png");
			// Lobby item icons are 84x120 cells on an 88 pixel pitch; each array is sized 5 though
			// fewer slots may be filled, leaving the rest null.
			dx=84;
			dy=120;
			sx=0;
			sy=760;
			item1icon=new TextureRegion[5];
			item1icon[0]= new TextureRegion(tr_lobbyui2, sx,sy, dx,dy);
			item1icon[1]= new TextureRegion(tr_lobbyui2, sx+88,sy, dx,dy);
			item1icon[2]= new TextureRegion(tr_lobbyui2, sx+176,sy, dx,dy);
			item1icon[3]= new TextureRegion(tr_lobbyui2, sx+264,sy, dx,dy);
			item1icon[4]= new TextureRegion(tr_lobbyui2, sx+352,sy, dx,dy);
			
			
			sx=440;
			sy=760;
			item2icon=new TextureRegion[5];
			item2icon[0]= new TextureRegion(tr_lobbyui2, sx,sy, dx,dy);
			item2icon[1]= new TextureRegion(tr_lobbyui2, sx+88,sy, dx,dy);
			item2icon[2]= new TextureRegion(tr_lobbyui2, sx+176,sy, dx,dy);
			item2icon[3]= new TextureRegion(tr_lobbyui2, sx+264,sy, dx,dy);
			
			
			sx=792;
			sy=760;
			item3icon=new TextureRegion[5];
			item3icon[0]= new TextureRegion(tr_lobbyui2, sx,sy, dx,dy);
			item3icon[1]= new TextureRegion(tr_lobbyui2, sx+88,sy, dx,dy);
			
			itemframe = new Animation(0.2f, 
					new TextureRegion(tr_lobbyui2, 0,890, 96,132),
					new TextureRegion(tr_lobbyui2, 96,890, 96,132));
						
			this.chardescpanel = new TextureRegion(tr_lobbyui2, 330,550, 168,84);		
			
			this.nopicframe = new TextureRegion(tr_lobbyui2, 200,890, 100,100);
			this.buddyframe = new TextureRegion(tr_lobbyui2, 0,0, 556,324);
			this.buddybtn1 = new TextureRegion(tr_lobbyui2, 560,80, 154,72);
			this.buddybtn2 = new TextureRegion(tr_lobbyui2, 714,80, 154,72);
			this.nogiftbox = new TextureRegion(tr_lobbyui2, 880,0, 78,74);			
			this.giftresultbox = new TextureRegion(tr_lobbyui2, 330,420, 210,120);			

			optionframe = new TextureRegion(tr_lobbyui2, 560,160, 370,390);
			optionright = new TextureRegion(tr_lobbyui2, 880,80, 66,24);
			optionleft = new TextureRegion(tr_lobbyui2, 946,80, 66,24);			
			optionbtn1 = new TextureRegion(tr_lobbyui2, 880,104, 66,24);
			optionbtn2 = new TextureRegion(tr_lobbyui2, 946,104, 66,24);
			
			optionagreebtn1 = new TextureRegion(tr_lobbyui2, 440,340, 64,26);
			optionagreebtn2 = new TextureRegion(tr_lobbyui2, 440,366, 64,26);
			
			this.logoutbtn = new TextureRegion(tr_lobbyui2, 100,640, 220,38);
			
			this.cubeboxbtn = new TextureRegion(tr_lobbyui2, 0,640, 84,98);					
			this.cubeboxframe = new TextureRegion(tr_lobbyui2, 0,340, 416,298);


			
			sx=560;
			sy=0;
			dx=78;
			dy=74;
			giftbox = new Animation(0.1f, 
							new TextureRegion(tr_lobbyui2, sx,sy, dx,dy),
							new TextureRegion(tr_lobbyui2, sx+80,sy, dx,dy),
							new TextureRegion(tr_lobbyui2, sx+160,sy, dx,dy),
							new TextureRegion(tr_lobbyui2, sx+240,sy, dx,dy));

			// stageframe and cubeboxframe both start at (0,340) in lobbyui2 and overlap.
			stageframe = new TextureRegion(tr_lobbyui2, 0,340, 320,270);
			stagebtn = new Animation(0.2f, 
							new TextureRegion(tr_lobbyui2, 330,340, 44,40),
							new TextureRegion(tr_lobbyui2, 330,380, 44,40));
			
			tr_event = new Texture(glGame,"eventui.png");
			eventframe= new TextureRegion(tr_event, 0,0, 410,410);
			
			
			tr_lobbyeffect = new Texture(glGame,"lobbyeffect.png");
			sx=0;
			sy=0;
			dx=140;
			dy=112;
			firework1 = new Animation(0.15f, 
						new TextureRegion(tr_lobbyeffect,sx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*2,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*3,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*4,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*5,sy,dx,dy));
			sx=0;
			sy=340;
			dx=228;
			dy=242;
			// firework2 runs over two rows of 228x242 cells: four frames, then three from y=582.
			firework2 = new Animation(0.1f, 
						new TextureRegion(tr_lobbyeffect,sx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*2,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*3,sy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx,sy+dy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx,sy+dy,dx,dy),
						new TextureRegion(tr_lobbyeffect,sx+dx*2,sy+dy,dx,dy));

			sx=0;
			sy=120;
			dx=200;
			dy=200;			
			twinkleeffect = new Animation(0.15f, 
					new TextureRegion(tr_lobbyeffect,sx,sy,dx,dy),
					new TextureRegion(tr_lobbyeffect,sx+dx,sy,dx,dy),
					new TextureRegion(tr_lobbyeffect,sx+dx*2,sy,dx,dy),
					new TextureRegion(tr_lobbyeffect,sx+dx*3,sy,dx,dy));

			cuberesultbtn = new TextureRegion(tr_lobbyui2, 0,850, 140,148);
			
			
		}
		
		
		// Runs once per app session: loads shared assets, then corrects saved selections that are
		// no longer owned.
		if(!game.getMainApp().GetLoadGame()){
			Assets.load2(glGame,game.getMainApp().mcurlang);
			game.getMainApp().SetLoadGame(true);	
			
			boolean bexist=false;
			for(int i=0;i<10;++i){
				if(Settings.mycharinven[i]==Settings.mcurchar){
					bexist=true;
					break;
				}
			}
			// A current character missing from the ten inventory slots falls back to character 1.
			if(!bexist) Settings.mcurchar=1;
			
			bexist=false;
			// Zero means nothing equipped, so only positive ids are checked and an unowned one is
			// reset to 0.
			if(Settings.mcurarm>0){
				for(int i=0;i<10;++i){
					if(Settings.myiteminven[i]==Settings.mcurarm){
						bexist=true;
						break;
					}
				}
				if(!bexist) Settings.mcurarm=0;
			}
			bexist=false;
			if(Settings.mcurpet>0){
				for(int i=0;i<5;++i){
					if(Settings.mypetinven[i]==Settings.mcurpet){
						bexist=true;
						break;
					}
				}
				if(!bexist) Settings.mcurpet=0;
			}

		}	
		// Index of the current character in the inventory; stays 0 if it is not found.
		Settings.mcurcharindex=0;
		for(int i=0;i<10;++i){
			if(Settings.mycharinven[i]==Settings.mcurchar){ 
				Settings.mcurcharindex=i;
				break;
			}
		}	
		
		
		// recordflag 1 posts message 91 and 2 posts 92; any other value posts nothing.
		if(Settings.recordflag==1){
			Message retmsg = new Message();			
			retmsg.what=91;
			mmHandler.sendMessage(retmsg);
			
		}else if(Settings.recordflag==2){
			Message retmsg = new Message();			
			retmsg.what=92;
			mmHandler.sendMessage(retmsg);	
		}
	
		

		// The push token is sent only when it is not yet flagged and is non-empty, and only if
		// StartSocket returns a positive value.
		if(!mYapp.GetTokenflag()){
			if(mYapp.getGcmtoken().length()>0){
				int ret=mYapp.StartSocket();				


				if(ret>0){	
					mmThread = mYapp.getNetThread();
					mmThread.SendC2DMData(mYapp.getMyId(),mYapp.getGcmtoken());			
				}//ret
			}//gcmtoken.length
		

		}//tokenflag
				
   }

}
