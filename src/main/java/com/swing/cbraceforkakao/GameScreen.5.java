package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import java.util.ArrayList;

public class GameScreen extends GLScreen {
	World world;
	int state=0;
	public Animation hunterrun;
	public Animation hunterjump;
	public Animation[] hunterattack;
	public Animation hunterdash;
	public Animation hunterwait;
	public Animation hunterbuster;
	public Animation hunterfall;
	public Animation hunterdown1;
	public Animation hunterdown2;
	public Animation hunterdown3;
	
	public Animation aniwaitpet;
	public Animation anirunpet;
	public Animation anihealpet;
	
	Texture tr_pet;
	Texture tr_charrunjump;
	Texture tr_chardownwhirl;
	Texture tr_charattack;
	Texture tr_charetc;
	int curoffset=0;
	int curfilesize=0;
	String mcurselfriendid;
	
	MonbusApp mYapp;
	
	Handler mmHandler;
	
	boolean bone=false;
	int curlistcnt=0;
	int firstindex=0;
	boolean bshowsendpopup=false;
		
	/**
	 * This holds one list entry: display name, level, last sent time, user id and picture url.
	 * queueflag is stored as mblockflag.
	 */
	class SendUserInfo
	{
		String mName; 
		int mLevel; 
		boolean mblockflag=false;
		String mPicUrl; 
		long mlastsenttime; 
		String mId; 
		boolean mbloading =false;
		
		SendUserInfo(String name, int level, boolean queueflag, long senttime, String userid, String strurl)
		{
			mName=name;
			mPicUrl=strurl;
			mId=userid;
			mLevel=level;
			mblockflag=queueflag;
			mlastsenttime=senttime;
		}
	}
	
	ArrayList<SendUserInfo> arItem;
	String mstruserid[]=new String[5];
	int museridindex[]=new int[5];
	int mcreatindex[]=new int[5];
	boolean mbloading[]=new boolean[5];
	
	public void loadcharacter()
	{
		Log.v("GameScreen","loadcharacter");
		int charid=1;
		int armid=1;
		
		// Map the selected character and weapon to the ids used in the packed texture names
		if(Settings.mcurchar==1) charid=5;
		else if(Settings.mcurchar==2) charid=1;
		else if(Settings.mcurchar==3) charid=2;
		else if(Settings.mcurchar==4) charid=3;
		else if(Settings.mcurchar==5) charid=4;
		
		if(Settings.mcurarm==1) armid=3;
		else if(Settings.mcurarm==2) armid=2;
		else if(Settings.mcurarm==3) armid=4;
		else if(Settings.mcurarm==4) armid=5;
		
		String texname1=String.format("char%d_runjump_%d.png",charid,armid);
		String texname2=String.format("char%d_downwhirl_%d.png",charid,armid);
		String texname3=String.format("char%d_etc_%d.png",charid,armid);
		String texname4=String.format("char%d_attack.png",charid);
		
		searchgrpdata(texname1);
		// All four character sheets come from the same pack file. Only the offset and size found
		// by the last search tell them apart.
		tr_charrunjump=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		searchgrpdata(texname3);
		tr_charetc=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		// Each searchgrpdata call sets curoffset and curfilesize, which the next Texture
		// constructor reads. Every search must come right before its own Texture, or the texture
		// loads another entry's bytes.
		searchgrpdata(texname2);
		tr_chardownwhirl=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		searchgrpdata(texname4);
		tr_charattack=new Texture(glGame,mYapp.getPackname(),mYapp.getGrpfile(),curoffset,curfilesize);
		
		String texname1_2=String.format("char%d_runjump_0.png",charid);
		String texname2_2=String.format("char%d_downwhirl_0.png",charid);
		String texname3_2=String.format("char%d_etc_0.png",charid);
		String texname4_2=String.format("char%d_attack_0.png",charid);
		
		// These two searches only overwrite curoffset and curfilesize. No texture is built from
		// them here.
		searchgrpdata(texname1_2);
		searchgrpdata(texname3_2);
		
		int sx,sy;
		int dx=250;
		int dy=250;
		
		sx=0;sy=0;
		// Frames are 250x250 cells read left to right, then down a row. This one takes four cells
		// from y=0 and three from y=250, for seven frames in total.
		hunterrun=new Animation(0.08f,
				new TextureRegion(tr_charrunjump,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_charrunjump,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy+dy,dx,dy)
				);
		sx=0;sy=500;
		// The jump rows start below the two run rows, at y=500 and y=750.
		hunterjump=new Animation(0.12f,
				new TextureRegion(tr_charrunjump,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charrunjump,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_charrunjump,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+2*dx,sy+dy,dx,dy),new TextureRegion(tr_charrunjump,sx+3*dx,sy+dy,dx,dy)
				);
				
		dx=250;
		dy=250;
		sx=0;sy=0;
		// hunterattack must already hold at least four slots before this method runs. Rows sit 250
		// apart, so row 3 starts at y=750.
		hunterattack[0]=new Animation(0.08f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+3*dx,sy,dx,dy));
		sx=0;sy=250;
		hunterattack[1]=new Animation(0.08f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+3*dx,sy,dx,dy));

		sx=0;sy=500;
		// This is the only attack with three frames, shown 0.2s each, so it lasts 0.6s against
		// 0.32s for the others.
		hunterattack[2]=new Animation(0.2f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy));

		sx=0;sy=750;
		hunterattack[3]=new Animation(0.08f,
				new TextureRegion(tr_charattack,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charattack,sx+3*dx,sy,dx,dy));

		sx=0;sy=250;
		hunterdash=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		dx=250;
		dy=250;
		sx=0;sy=750;
		hunterwait=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		
		sx=0;sy=0;
		hunterbuster=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		sx=0;sy=500;
		hunterfall=new Animation(0.1f,
				new TextureRegion(tr_charetc,sx+0*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+1*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+2*dx,sy,dx,dy),new TextureRegion(tr_charetc,sx+3*dx,sy,dx,dy));
		dx=250;
		dy=250;
		sx=0;sy=0;
		hunterdown1=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy+dy,dx,dy)
				);
		sx=0;sy=500;
		hunterdown2=new Animation(0.05f,
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy,dx,dy),
				new TextureRegion(tr_chardownwhirl,sx+0*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+1*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+dy,dx,dy)
				);
		// The down frames sit at different places on each character's sheet
		sx=0;sy=0;
		// Character 2 (charid 1) and character 3 (charid 2) take their down frames from their own
		// cells. Every other character uses the default cells.
		if(Settings.mcurchar==2) hunterdown3=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy+dy,dx,dy)
				);
		else if(Settings.mcurchar==3) hunterdown3=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+dx,sy,dx,dy),new TextureRegion(tr_chardownwhirl,sx,sy+2*dy,dx,dy)
				);
		else hunterdown3=new Animation(0.1f,
				new TextureRegion(tr_chardownwhirl,sx+2*dx,sy+2*dy,dx,dy),new TextureRegion(tr_chardownwhirl,sx+3*dx,sy+dy,dx,dy)
				);
		// Only pets 1 and 2 get animations. For any other value, tr_pet and the pet animations
		// keep whatever they held before.
		if(Settings.mcurpet==1) 
			{
			tr_pet=new Texture(glGame,"pet.png");
								
			dx=102;
			dy=160;
			sx=0;sy=800;
			// The wait row has ten cells 102 wide starting at y=800. The run row below uses wider
			// 128-wide cells at y=640.
			aniwaitpet=new Animation(0.2f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy)
					);
			
			dx=128;
			dy=160;
			sx=0;sy=640;
			
			anirunpet=new Animation(0.05f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy)
					);
			
			}
		else if(Settings.mcurpet==2) {
			tr_pet=new Texture(glGame,"pet.png");
			dx=102;
			dy=160;
			sx=0;sy=320;
			// Pet 2 spreads its wait animation over two rows, 10 + 9 = 19 frames, with the second
			// row 160 lower.
			aniwaitpet=new Animation(0.2f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy),
					
					new TextureRegion(tr_pet,sx+0*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy+160,dx,dy)
					);
			
			dx=102;
			dy=160;
			sx=0;sy=0;
			
			anirunpet=new Animation(0.05f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy),
					
					new TextureRegion(tr_pet,sx+0*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy+160,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy+160,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy+160,dx,dy)
					);
			
			dx=102;
			dy=160;
			sx=0;sy=960;
			
			// Only pet 2 sets anihealpet.
			anihealpet=new Animation(0.05f,
					new TextureRegion(tr_pet,sx+0*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+1*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+2*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+3*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+4*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+5*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+6*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+7*dx,sy,dx,dy),
					new TextureRegion(tr_pet,sx+8*dx,sy,dx,dy),new TextureRegion(tr_pet,sx+9*dx,sy,dx,dy)
					);
					
		}
			
	}
	
	public void clickbuttonsound()
	{
		Assets.playSound(Assets.clickSound);
	}
	
	@Override
	public void update(float deltaTime) {
		// Long frames are capped at 0.1s. After a stall, the world then advances by at most one
		// tenth of a second instead of jumping.
		if(deltaTime > 0.1f) 
			deltaTime=0.1f;
		// The player's name texture is built on the first update only. bone keeps it from being
		// rebuilt every frame.
		if(bone==false)
		{
			Assets.glText[0].MakeTexture(mYapp.mmyinfo.name,22,0xff000000);
			bone=true;
		}
		// state is 0 ready, 1 running, 2 paused, 3 level end, 4 game over. Other values do
		// nothing.
		switch(state) {
		case 0:
			updateReady(deltaTime);
			break;
		case 1:
			updateRunning(deltaTime);
			break;
		case 2:
			updatePaused();
			break;
			
		case 3:
			updateLevelEnd(deltaTime);
			break;
			
		case 4:
			updateGameOver(deltaTime);
			break;
			
		}
	}
	
	private void updateReady(float deltaTime) {
		
		world.update(deltaTime, game.getInput().getAccelX(),game.getInput().getAccelY(),0,0,0);
		if(World.mgamestate==1) 
		{
			// Touches made during the ready phase are dropped so they do not act on the first
			// running frame.
			game.getInput().getTouchEvents().clear();
			state = 1;
		}
	}
	
public void busterfunction()
{
	// Buster input is ignored entirely while World.mbtempstop or World.mbreach is set.
	if(!World.mbtempstop&&!World.mbreach)
	{
		// In state 16 the same button sets the character falling from its base height instead.
		if(World.bob.state==16) 
			World.bob.setfalling(true,World.bob.mbaseheight,true);
		else if(World.bob.state==15||World.bob.state==1||World.bob.state==8||World.bob.state==14||World.bob.state==20)
		{
			// Buster needs more than 90% of the total power. With a total of 100, 90 fails and 91
			// succeeds.
			if(World.bob.busterpower>World.bustertotalpower*0.90f)
			{
				World.bob.busteron();
			}
			else 
			{
				showmsg(1,1);
				World.listener.busterfailSound();
				// When buster fails, the input still counts as a jump. It is a normal jump from
				// states 1 and 8, and an extra jump only while state 15 is truly falling.
				if(World.bob.state==1||World.bob.state==8)
				
					World.bob.jump(1);
				else if(World.bob.state==15&&World.bob.brealfalling)
				World.bob.jumpmore();
			}
		}
	}
}	
	/**
	 * This fills the up to four visible list rows starting at firstindex. Rows past curlistcnt are
	 * skipped.
	 */
	public void MakeNameText(int offset)
	{
		int icreatecnt=0;
		int index;
		// Slot marks are cleared first. Any slot whose id is not seen again below stays free for
		// reuse.
		for(int i=0;i<5;i++) {museridindex[i]=0;}
		for(int i=0;i<4;i++)
		{
			index=i+firstindex;
			
			if(index>=0&&index<=curlistcnt-1)
			{
				
				SendUserInfo data=(SendUserInfo)arItem.get(index);
				
				String curtext=String.format("%s  ",data.mName);
				// The length counts the two trailing spaces. A name of more than 10 characters
				// therefore gets the smaller 16 size.
				if(curtext.length()>12) Assets.glText[i+11].MakeTexture(curtext,16,0xff000000);
				else Assets.glText[i+11].MakeTexture(curtext,24,0xff000000);
				boolean bexist=false;
				for(int j=0;j<4;j++)
				{
					// mstruserid entries must be non-null before this runs, or equals throws. Only
					// the first four of the five slots are checked.
					if(mstruserid[j].equals(data.mId))
					{
						bexist=true;
						museridindex[j]=1;	
						break;
					}
				}
				Log.v("GameScreen","i = "+i+"makename 2 bexist "+bexist+"name="+data.mName);
				// Ids not already in a slot are queued and placed after the scan. Slots held by
				// still-visible ids are then never taken.
				if(bexist==false)
				{
					mcreatindex[icreatecnt]=index;
					icreatecnt++;
					
				}
			}
			
		}
		for(int i=0;i<icreatecnt;i++)
		{
			index=mcreatindex[i];
			SendUserInfo data=(SendUserInfo)arItem.get(index);
			// Each new id takes the first free slot, and mbloading is reset so its picture loads
			// again. At most four rows exist, so a free slot is always found.
			for(int j=0;j<4;j++)
			{
				
				if(museridindex[j]==0)
				{
				
					museridindex[j]=1;	
					
					mstruserid[j]=data.mId;
					mbloading[j]=false;
					break;
				}
				
			}
		}
	}
	
	public void PushAlertConfirm()
	{
		// This only acts after MakeAlertText has shown the popup. Clearing the flag afterwards
		// keeps a second confirm from sending twice.
		if(bshowsendpopup==true)
		{
			
			Message retmsg=new Message();
			// The handler gets message 101 with arg1 2, the total score in arg2 and the selected
			// friend's id in obj.
			retmsg.what=101;
			retmsg.arg1=2;
			retmsg.arg2=World.totalscore;
			retmsg.obj=mcurselfriendid;
			
			mYapp.setimsibuddypoint(3); 
			mmHandler.sendMessage(retmsg);
			mYapp.setalertstate(0);
			bshowsendpopup=false;
			
		}
	}
	public void MakeAlertText(int offset,String username)
	{
		// Only offset 1 builds the popup. It fills text slots 8 to 10 and arms PushAlertConfirm.
		if(offset==1)
		{
			String strtext1=String.format("   %s 님에게 ",username);
			Assets.glText[8].MakeTexture(strtext1,24,0xffffffff);
			String strtext2="경기 결과를 카카오톡으로";
			Assets.glText[9].MakeTexture(strtext2,24,0xffffffff);
			String strtext3="  보내시겠습니까?";
			Assets.glText[10].MakeTexture(strtext3,24,0xffffffff);
			bshowsendpopup=true;
		}
	}
	
}
