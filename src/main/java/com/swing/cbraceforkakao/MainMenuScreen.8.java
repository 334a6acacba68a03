package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.Rectangle;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen extends GLScreen 
{    
    static int curselectms = 0;

    Camera2D guiCam;
    SpriteBatcher batcher;
    
    Rectangle playBounds;
    Rectangle statBounds;
    Rectangle changeBounds;
    Rectangle shopBounds;
    Rectangle exbtnBounds;
    Rectangle selcharBounds;
    Rectangle selarmBounds;
    Rectangle selpetBounds;
    Rectangle selbtnBounds;
    
    int pushplusbtn[];
    int pushcharstatplusbtn[];
    int pushpluscoinbtn[];
    int pushptbtn[];
    int pushchangebtn;
    
    ArrayList<MsgInfo> msgItem;
    int curmsglistcnt = 0;
    int curlistcnt = 0;
    int firstindex = 0;
    float firsty = 0.0f;
    float magnifactor = 1.1f;
    boolean bselectstage = false;
    String mstruserid[] = new String[5]; 
    boolean mbloading[] = new boolean[5]; 
    Texture tr_pic[];
    TextureRegion picframe = null;
    GLScreen mgamescreen = null; 
    float mshoesbtnx[] = new float[15];
    float mshoesbtny[] = new float[15];
    float mapbtnwidth[] = new float[8];
    float mapbtnheight[] = new float[8];

    Texture tr_charlobbywait[];
    Animation hunterlobbywait[];
    Animation aniwaitpet[];
    TextureRegion shoesbtn[];
    TextureRegion coinbtn[];
    TextureRegion shopitem1icon[];
    TextureRegion shopitem2icon[];
    TextureRegion shopitem3icon[];
    TextureRegion helliodbtn[];
    boolean bownitem[];
    TextureRegion nogiftbox;
    TextureRegion eventframe;

    Animation giftbox;
    Animation twinkleeffect;
    Animation firework1;
    Animation firework2;
 
    float getgifttime = 0.0f;
    int giftopenstate = 0;
    float effecttime = 0.0f;
    int givegifttype = 0;
    int curgiftframe = 0;
    int effect1frame = 0;
    int effect2frame = 0;
    int pushbuddybtn= 0;
    int pushleftselectbtn = 0;
    int pushrightselectbtn = 0;
    int pushpopupclosebtn = 0;
    int pushpopupcancelbtn = 0;
    int pushpopupconfirmbtn = 0;
    int pushclosefrlistbtn = 0;
    int pushrecvallbtn = 0;
    int pushunarmbtn = 0;
    int pushapplybtn = 0;
    int pushoptionclosebtn = 0;
    int pushexbtn = 0;
    int pushlogoutbtn = 0;
    int pushcubeboxbtn = 0;
    int pushcuberesultbtn = 0;
    
    int mcurselectpage = 0;
    int mcurselectstate = 0;
    int mcurselectindex = 0;
    int mcurstorestate = 0;
    int mcuraniframe= 0;
    float mstateTime = 0f;
    int pushbtn1 = 0;
    int pushbtn2 = 0;
    int pushbtn3= 0;
    int pushbtn7= 0;
    int pushbtn8= 0;
    int pushmsgbtn = 0;
    int pushgiftbtn = 0;
    int friendtype = 0;
    int ranktype = 0;
    
    int framestate = 0;
    
    Texture tr_loading;
    TextureRegion loadingbackgroundRegion;
    TextureRegion loadingtip;
    TextureRegion loadingbar1;
    TextureRegion loadingbar2;
    int curloadingnum = 0;
    int curstate = 0;
    int movingstate = 0;
    int pushclosebtn = 0;
    int pushbuyclosebtn = 0;
    int pushbuddyclosebtn = 0;
    int pushcubeboxclosebtn = 0;
    int pusheventclosebtn = 0;
    TextureRegion cubeboxframe;
    TextureRegion buddyframe;
    
    Texture tr_buycoin;
    Texture tr_lobbyui2;
    Texture tr_event;
    Texture tr_lobbyeffect;
    
    TextureRegion stageframe;
    TextureRegion chardescpanel;

    TextureRegion backgroundRegion1;
    Texture background;
    
    int firstflag = 0;
    float movingframe1 = 0.0f;
    float movingframe2 = 0.0f;
    
    TextureRegion nopicframe;
    TextureRegion logoutbtn;
    
    TextureRegion optionframe;
    TextureRegion optionbtn1;
    TextureRegion optionbtn2;
    TextureRegion optionagreebtn1;
    TextureRegion optionagreebtn2;
    TextureRegion optionleft;
    TextureRegion optionright;
    
    int mfirstitemindex = 0;
    float mstorefirstx = 0.0f;
    float m_UpdateUnitTime = 0.0f;

    Animation itemframe;
    TextureRegion item1icon[];
    TextureRegion item2icon[];
    TextureRegion item3icon[];
    
    MonbusApp mYapp;
    
    Handler mmHandler;

    Texture tr_pet;
    
    TextureRegion cuberesultbtn;
    TextureRegion cubeboxbtn;
    
    TextureRegion buddybtn1;
    TextureRegion buddybtn2;
    
    Animation stagebtn;
    
    public void DrawMyStat()
    {
        float expwidth = 90;

        // The level check also stops sReqExpPoint from being read past level 50.
        if(Settings.gamelevel < 51)
        {
            // The experience bar is 90 pixels wide at full, scaled by the points earned against
            // the points needed for the current level; at level 51 and above it stays full. With
            // 30 of 120 points the bar is 22.5 pixels.
            expwidth = (float)(Settings.exppoint)*90/Settings.sReqExpPoint[Settings.gamelevel];
        }
        Assets.expgauge.ChangeRegion(764, 732, expwidth, 12);
        batcher.drawSprite(694 + expwidth/2, 342, expwidth, 12, Assets.expgauge);

        drawnumber(672, 344, Settings.gamelevel, 3, false);
        drawnumber(692, 300, Settings.highscores, 4, false);
        drawnumber(688, 264, Settings.highdistance, 4, false);
        // A negative rank means there is no rank yet, so no number is drawn.
        if(Settings.scorerank >=0)
        {
            drawnumber(762, 320, Settings.scorerank, 4, false);
        }
    }

    @Override
    public void present(float deltaTime) 
    {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        guiCam.position.x = glGame.screenx/2;
        guiCam.position.y = glGame.screeny/2;
        guiCam.setViewportAndMatrices();
        
        // The first frame starts music, builds the lobby text and price text, and may grant the
        // login bonus; every later frame goes through the pending-event checks below instead.
        if(firstflag == 0)
        {
            if(Settings.bgmusic)
            {
                Assets.music.play();
            }
            MakeLobbyText();
            MakePriceText(0);
            firstflag = 1;
            
            // The login bonus is given only when no alert is showing, because the reward is
            // announced with its own alert.
            if(mYapp.getshowloginpoint() && mYapp.getalertstate() == 0)
            {
                mYapp.addbuddypoint(20, 1);
                MakeAlertText(31, 0, 0, "");
                mYapp.setshowloginpoint(false);
            }
        }
        else if(mYapp.getrestartgame())
        {
            Message retmsg = new Message(); 
            retmsg.what = 130; 
            retmsg.arg1 = 1;
            mmHandler.sendMessage(retmsg); 
            
            mYapp.setmbfirst(true);
            mYapp.SetLoginflag(0);
            
            mYapp.setrestartgame(false);
        }
        else
        {
            // These pending events are an else-if chain, so at most one is handled per frame, in
            // this order of priority. Each one waits until no alert is open and then clears its
            // flag so it is not handled twice.
            if(mYapp.geteventresultid() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    giveeventresult();
                    
                    MakeAlertText(35, 0, 0, "");
                    mYapp.seteventresultid(0);
                }
            }
            else if(mYapp.getlevelup() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    mYapp.addhelliodpoint(1);
                    MakeAlertText(30, 0, 0, "");
                    
                    Message retmsg = new Message(); 
                    retmsg.what = 114; 
                    retmsg.arg1 = 2;
                    mmHandler.sendMessage(retmsg); 
                    
                    mYapp.setlevelup(0);
                }
            }
            else if(mYapp.getupwardrank() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    // Each place gained in the ranking is worth two buddy points, and that same
                    // number is shown in the alert text.
                    mYapp.addbuddypoint(mYapp.getupwardrank()*2, 0);
                    String curtext = String.format("%d", mYapp.getupwardrank()*2);
                    MakeAlertText(32, 0, 0, curtext);
                    mYapp.setupwardrank(0);
                }
            }
            else if(mYapp.getsystemmsgid() > 0)
            {
                if(mYapp.getalertstate() == 0)
                {
                    MakeAlertText(34, 0, 0, "");
                    mYapp.setsystemmsgid(0);
                }
            }
            else if(mYapp.getupdatebuddypoint())
            {
                if(mYapp.getalertstate() == 0)
                {
                    if(mYapp.getinvitereward() > 0)
                    {
                        MakeAlertText(33, 0, 0, "");
                        // Invite reward types 1 and 3 add coins and types 2 and 4 add helliod; any
                        // other value only shows the alert before being cleared.
                        if(mYapp.getinvitereward() == 1)
                        {
                            mYapp.mmyimsiinfo.coin += 5000;
                        }
                        else if(mYapp.getinvitereward() == 2)
                        {
                            mYapp.mmyimsiinfo.helliod+= 10;
                        }
                        else if(mYapp.getinvitereward() == 3)
                        {
                            mYapp.mmyimsiinfo.coin += 10000;
                        }
                        else if(mYapp.getinvitereward() == 4)
                        {
                            mYapp.mmyimsiinfo.helliod+= 25;
                        }
                        mYapp.setinvitereward(0);
                    }
                    
                    Message retmsg = new Message(); 
                    retmsg.what = 114; 
                    retmsg.arg1 = 1;
                    mmHandler.sendMessage(retmsg); 
                    
                    mYapp.setupdatebuddypoint(false);
                }
            }
            else if(mYapp.getbreview())
            {
                if(mYapp.getalertstate() == 0)
                {
                    MakeAlertText(36, 0, 0, "");
                    mYapp.setbreview(false);
                }
            }
            if(mYapp.getcheckmsgcnt())
            {
                checkmsgcnt();
                mYapp.setcheckmsgcnt(false);
            }
            // The gift countdown runs only while the box is opening (state 1). When it drops below
            // zero the state moves to 2 and the reward is given once, since the state is no longer
            // 1.
            if(getgifttime > 0.0f && giftopenstate == 1)
            {
                getgifttime-=deltaTime;
                effecttime+=deltaTime;
                // Gift type 0 plays the buddy gift box animation; any other type plays the cube
                // effect with two fireworks, driven by the time since opening.
                if(givegifttype == 0)
                {
                    curgiftframe = giftbox.getCurAniFrame(getgifttime, 0);
                    if(getgifttime < 0.0f)
                    {
                        giftopenstate = 2;
                        giverandombuddygift();
                    }
                }
                else
                {
                    curgiftframe = twinkleeffect.getCurAniFrame(getgifttime, 0);
                    effect1frame = firework1.getCurAniFrame(effecttime, 0);
                    effect2frame = firework2.getCurAniFrame(effecttime, 0);        		
                    if(getgifttime < 0.0f)
                    {
                        giftopenstate = 2;
                        giverandomcubegift();
                    }
                }
            }
            
            // An event popup opens only when no alert or other popup is showing. Only the first of
            // events 1 to 3 that is both flagged and still unseen is shown, and it is marked as
            // seen so it appears once.
            if(mYapp.getalertstate() == 0 && curstate == 0)
            {
                for(int i = 0;i < 3;i++)
                {
                    if(mYapp.geteventflag(i+1) > 0 && mYapp.geteventshow(i+1) == true)
                    {
                        curstate = 5;
                        // Event flag 1 and flag 2 use two different 410-pixel areas of the event
                        // texture.
                        if(mYapp.geteventflag(i+1) == 1)
                        {
                            eventframe.ChangeRegion(0, 0, 410, 410);
                        }
                        else if(mYapp.geteventflag(i+1) == 2)
                        {
                            eventframe.ChangeRegion(500, 0, 410, 410);
                        }
                        mYapp.seteventshow(i+1, false);
                        break;
                    }
                }
            }
            // On a rank update, friend tabs 0 and 1 reload lists 1 and 2, while the message tab
            // only refreshes its count.
            if(mYapp.getupdaterankflag() == 1)
            {
                if(friendtype == 0 || friendtype == 1)
                {
                    updateRank(friendtype+1);
                }
                else
                {
                    curmsglistcnt = msgItem.size();
                }
                mYapp.setupdaterankflag(0);
            }
            if(mYapp.getupdatemsgflag())
            {
                updateMessage(1);
                mYapp.setupdatemsgflag(false);
            }
            
            if(mYapp.getsendmsgflag() > 0)
            {
                ChangeUserflag(mYapp.getsendmsgflag());
                mYapp.setsendmsgflag(0);	
            }
            if(mYapp.getblockflag() > 0)
            {
                ChangeBlockflag(mYapp.getblockflag());
                mYapp.setblockflag(0);
            }
            if(mYapp.getacceptflag() > 0)
            {
                ChangeMsgState();
                mYapp.setacceptflag(0);
            }
            if(mYapp.getupdatebuddyresult())
            {
                giftopenstate=0;
                mYapp.setupdatebuddyresult(false);
            }
        }
        
        // A quit request shows the quit alert unless another alert is already up; either way the
        // request is cleared, so quitting during an alert is dropped rather than delayed.
        if(mYapp.GetQuitflag())
        {
            if(mYapp.getalertstate() > 0)
            {
                mYapp.SetQuitflag(false);
            }
            else
            {
                MakeAlertText(100, 0, 0, "");
                mYapp.SetQuitflag(false);
            }
        }
        
        if(mYapp.getchangepriceindex() > 0)
        {
            MakePriceText(mYapp.getchangepriceindex());
            mYapp.setchangepriceindex(0);
        }
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable (GL10.GL_BLEND);	          
        // Standard alpha blending; the cube box glow below switches it to additive and then
        // restores this.
        gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	  
        gl.glEnable(GL10.GL_LINE_SMOOTH);	         
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        
        // Dim the lobby while a popup is open
        if(curstate != 0)
        {
            // With GL_MODULATE each texel is multiplied by this colour, so the lobby drawn under
            // an open popup is darkened to 70%.
            gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        }
        batcher.beginBatch(background);
        batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, backgroundRegion1);
        batcher.endBatch();
        batcher.beginBatch(Assets.tr_lobbyui);
        // A pressed button is drawn 10% larger around the same centre, using magnifactor.
        if(pushbtn1 == 1)
        {
            batcher.drawSprite(playBounds.lowerLeft.x+playBounds.width/2, playBounds.lowerLeft.y+playBounds.height/2, playBounds.width*magnifactor, playBounds.height*magnifactor, Assets.startgamebtn);        	
        } 
        else
        {	
            batcher.drawSprite(playBounds.lowerLeft.x+playBounds.width/2, playBounds.lowerLeft.y+playBounds.height/2, playBounds.width, playBounds.height, Assets.startgamebtn);        	
        }
        for(int i=0;i<3;i++)
        {
            if(pushpluscoinbtn[i] == 1)
            {
                batcher.drawSprite(pluscoinBounds[i].lowerLeft.x+pluscoinBounds[i].width/2, pluscoinBounds[i].lowerLeft.y+pluscoinBounds[i].height/2, pluscoinBounds[i].width*magnifactor, pluscoinBounds[i].height*magnifactor, Assets.plusbtn);         	
            }
            else
            {            	
                batcher.drawSprite(pluscoinBounds[i].lowerLeft.x+pluscoinBounds[i].width/2, pluscoinBounds[i].lowerLeft.y+pluscoinBounds[i].height/2, pluscoinBounds[i].width, pluscoinBounds[i].height, Assets.plusbtn); 
            }
        }
        if(pushbtn7 == 1)
        {
            batcher.drawSprite(soundBounds.lowerLeft.x+soundBounds.width/2, soundBounds.lowerLeft.y+soundBounds.height/2, soundBounds.width*magnifactor, soundBounds.height*magnifactor, Assets.settingbtn); 
        }
        else
        {
            batcher.drawSprite(soundBounds.lowerLeft.x+soundBounds.width/2, soundBounds.lowerLeft.y+soundBounds.height/2, soundBounds.width, soundBounds.height, Assets.settingbtn); 
        }
        drawnumber(214, glGame.screeny-60, Settings.gamemoney, 0, false);
        drawnumber(390, glGame.screeny-60, Settings.helliodcount, 0, false);
        int shoescnt = Settings.shoescount;
        int exshoescnt = 0;
        
        // The gauge shows at most five shoes; any more are shown as a separate number next to it.
        if(Settings.shoescount > 5)
        {
            shoescnt = 5;        	
            exshoescnt = Settings.shoescount - 5;
        }
        // Each shoe fills a fifth of the 174-pixel gauge; 3 shoes make it 104.4 pixels.
        float expwidth = shoescnt*174.0f/5;
        Assets.shoesgauge.ChangeRegion(550, 880, expwidth, 34);
        batcher.drawSprite(540 + expwidth/2, 424, expwidth, 34, Assets.shoesgauge);
        
        // The recharge timer is shown only while a refill is counting down.
        if(Settings.hearttime > 0)
        {
            batcher.drawSprite(glGame.screenx-68, glGame.screeny-26, 106, 18, Assets.shoesremaintxt);
            drawtime(740, 426, (int)Settings.hearttime);
        }
        if(exshoescnt > 0)
        {
            drawnumber(620, glGame.screeny-24, exshoescnt, 0, true);
        }
        batcher.drawSprite(706, 316, 172, 126, Assets.lobbyframe1);
        batcher.drawSprite(514, glGame.screeny/2-100, 204, 152, Assets.lobbyframe2);
        if(pushbtn2 == 1)
        {
            batcher.drawSprite(statBounds.lowerLeft.x+statBounds.width/2, statBounds.lowerLeft.y+statBounds.height/2, statBounds.width*magnifactor, statBounds.height*magnifactor, Assets.statbtn);	
        }
        else
        {
            batcher.drawSprite(statBounds.lowerLeft.x+statBounds.width/2, statBounds.lowerLeft.y+statBounds.height/2, statBounds.width, statBounds.height, Assets.statbtn);	
        }
        if(pushchangebtn == 1)
        {
            batcher.drawSprite(changeBounds.lowerLeft.x+changeBounds.width/2, changeBounds.lowerLeft.y+changeBounds.height/2, changeBounds.width*magnifactor, changeBounds.height*magnifactor, Assets.changeitembtn);        	
        }
        else
        {
            batcher.drawSprite(changeBounds.lowerLeft.x+changeBounds.width/2, changeBounds.lowerLeft.y+changeBounds.height/2, changeBounds.width, changeBounds.height, Assets.changeitembtn);        	
        }
        if(pushbtn3 == 1)
        {
            batcher.drawSprite(shopBounds.lowerLeft.x+shopBounds.width/2, shopBounds.lowerLeft.y+shopBounds.height/2, shopBounds.width*magnifactor, shopBounds.height*magnifactor, Assets.shopbtn);
        }
        else
        {
            batcher.drawSprite(shopBounds.lowerLeft.x+shopBounds.width/2, shopBounds.lowerLeft.y+shopBounds.height/2, shopBounds.width, shopBounds.height, Assets.shopbtn);
        }
        DrawMyStat();
        
        // Slide the side panel in from the left
        if(movingstate == 1)
        {
            // The panel moves 800 pixels per second and stops at x = 0. m_UpdateUnitTime goes up
            // by the frame time and then down by 0.033, so it ends up lower after each frame.
            m_UpdateUnitTime+=deltaTime;
            movingframe1+=800*deltaTime;
            if(movingframe1 > 0)
            {
                movingframe1 = 0;
                movingframe2 = 0;
                movingstate = 0;
            }
            m_UpdateUnitTime-=0.033f;
        }
        
        // framestate picks the left-side panel: 0 is the ranking, friends and messages view, 1 is
        // stats, 3 is item selection, and 4 is options. The Assets.tr_lobbyui batch begun above is
        // ended inside each branch.
        if(framestate==0)
        {
            if(friendtype == 0)
            {
                if(pushbtn8 == 1)
                {
                    batcher.drawSprite(invitefrBounds.lowerLeft.x + invitefrBounds.width/2, invitefrBounds.lowerLeft.y + invitefrBounds.height/2, invitefrBounds.width*magnifactor, invitefrBounds.height*magnifactor, Assets.invitebtn);
                }
                else
                {
                    batcher.drawSprite(invitefrBounds.lowerLeft.x + invitefrBounds.width/2, invitefrBounds.lowerLeft.y + invitefrBounds.height/2, invitefrBounds.width, invitefrBounds.height, Assets.invitebtn);
                }
                if(pushmsgbtn == 1)
                {
                    batcher.drawSprite(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2, msgbtnBounds.width*magnifactor, msgbtnBounds.height*magnifactor, Assets.messagebtn);
                }
                else
                {
                    batcher.drawSprite(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2, msgbtnBounds.width, msgbtnBounds.height, Assets.messagebtn);
                }
                
                if(curmsglistcnt > 0)
                {
                    batcher.drawSprite(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2+50, 36, 26, Assets.newmsgmark);
                    drawnumber(msgbtnBounds.lowerLeft.x + msgbtnBounds.width/2, msgbtnBounds.lowerLeft.y + msgbtnBounds.height/2+50, curmsglistcnt, 0, false);
                }
            }
            batcher.endBatch();
        }
        else if(framestate == 1)
        {
            batcher.drawSprite(movingframe1+6+204, 197, 408, 382, Assets.statframe);
            batcher.drawSprite(movingframe1+408+104, 70, 208, 120, Assets.descframe);
            batcher.drawSprite(movingframe1+200, 360, 204, 40, Assets.stattitle);
            for(int i=0;i<5;i++)
            {
                // Each stat bar is 114 pixels wide at the highest level of that stat.
                float expwidth1 = (float)(Settings.statlevel[i])*114/Settings.sitemstatmaxlevel[i];
                Assets.itemgauge.ChangeRegion(374, 254, expwidth1, 16);
                batcher.drawSprite(movingframe1+84+expwidth1/2, upstatBounds[i].lowerLeft.y-18+upstatBounds[i].height/2, expwidth1, 16, Assets.itemgauge);
                
                if(pushplusbtn[i] == 1)
                {
                    batcher.drawSprite(movingframe1+upstatBounds[i].lowerLeft.x+upstatBounds[i].width/2, upstatBounds[i].lowerLeft.y+upstatBounds[i].height/2, upstatBounds[i].width*magnifactor, upstatBounds[i].height*magnifactor, Assets.plusbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+upstatBounds[i].lowerLeft.x+upstatBounds[i].width/2, upstatBounds[i].lowerLeft.y+upstatBounds[i].height/2,upstatBounds[i].width, upstatBounds[i].height, Assets.plusbtn);
                }
            }
            
            int curcharindex = Settings.mcurcharindex;
            for(int i=0;i<2;i++)
            {
                if(i == 0)
                {
                    // Character stat bars grow upward from y = 68 up to 212 pixels. The region is
                    // taken from the bottom of the strip, so the visible part always ends at the
                    // strip's base.
                    float expwidth1 = (float)(Settings.mycharstat1[curcharindex])*212/Settings.scharstat1maxlevel[Settings.mcurchar-1];
                    Assets.char1gauge.ChangeRegion(750, 212-expwidth1, 30, expwidth1);
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+10, 68+expwidth1/2, 30, expwidth1, Assets.char1gauge);
                }
                else
                {
                    float expwidth1 = (float)(Settings.mycharstat2[curcharindex])*212/Settings.scharstat2maxlevel[Settings.mcurchar-1];
                    Assets.char2gauge.ChangeRegion(786, 212-expwidth1, 30, expwidth1);
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+10, 68+expwidth1/2, 30, expwidth1, Assets.char2gauge);
                }
                if(pushcharstatplusbtn[i] == 1)
                {
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+charstatBounds[i].width/2, charstatBounds[i].lowerLeft.y+charstatBounds[i].height/2+5, charstatBounds[i].width*magnifactor, charstatBounds[i].height*magnifactor, Assets.plusbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+charstatBounds[i].lowerLeft.x+charstatBounds[i].width/2, charstatBounds[i].lowerLeft.y+charstatBounds[i].height/2+5, charstatBounds[i].width, charstatBounds[i].height, Assets.plusbtn);
                }
            }
            if(pushexbtn == 1)
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width*magnifactor, exbtnBounds.height*magnifactor, Assets.exbtn);	
            }
            else
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width, exbtnBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
            batcher.beginBatch(tr_lobbyui2);
            ChangeCharDesc();
            batcher.drawSprite(movingframe1+408+78, 78, 168, 84, chardescpanel);
            batcher.endBatch();
        }
        else if(framestate == 2)
        {
            batcher.endBatch();
        }
        else if(framestate == 3)
        {
            batcher.drawSprite(movingframe1+6+204, 197, 408, 382, Assets.statframe);
            batcher.drawSprite(movingframe1+408+104, 70, 208, 120, Assets.descframe);
            
            batcher.drawSprite(movingframe1+26+184, 176, 368, 292, Assets.selectframe);
            batcher.drawSprite(movingframe1+160, 360, 170, 40, Assets.changeitemtitle);
            
            if(pushexbtn == 1)
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width*magnifactor, exbtnBounds.height*magnifactor, Assets.exbtn);	
            }
            else
            {
                batcher.drawSprite(movingframe1+exbtnBounds.lowerLeft.x+exbtnBounds.width/2, exbtnBounds.lowerLeft.y+exbtnBounds.height/2, exbtnBounds.width, exbtnBounds.height, Assets.exbtn);
            }
            
            if(mcurselectstate == 0)
            {
                batcher.drawSprite(movingframe1+selcharBounds.lowerLeft.x+selcharBounds.width/2, selcharBounds.lowerLeft.y+selcharBounds.height/2, selcharBounds.width, selcharBounds.height, Assets.selcharbtn);
            }
            else if(mcurselectstate == 1)
            {
                batcher.drawSprite(movingframe1+selarmBounds.lowerLeft.x+selarmBounds.width/2, selarmBounds.lowerLeft.y+selarmBounds.height/2, selarmBounds.width, selarmBounds.height, Assets.selarmbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+selpetBounds.lowerLeft.x+selpetBounds.width/2, selpetBounds.lowerLeft.y+selpetBounds.height/2, selpetBounds.width, selpetBounds.height, Assets.selpetbtn);
            }
            batcher.endBatch();
            
            batcher.beginBatch(tr_lobbyui2);
            ChangeCharDesc();
            batcher.drawSprite(movingframe1+408+78, 78, 168, 84, chardescpanel);
            batcher.endBatch();
        }
        else if(framestate == 4)
        {
            batcher.endBatch();
            batcher.beginBatch(tr_lobbyui2);
            batcher.drawSprite(movingframe1+10+204, 188, 370, 390, optionframe);
            if(Settings.bgmusic)
            {
                batcher.drawSprite(movingframe1+bgoptionBounds.lowerLeft.x+bgoptionBounds.width/2, bgoptionBounds.lowerLeft.y+bgoptionBounds.height/2, bgoptionBounds.width, bgoptionBounds.height, optionbtn1);
            }
            else
            {
                batcher.drawSprite(movingframe1+bgoptionBounds.lowerLeft.x+bgoptionBounds.width/2, bgoptionBounds.lowerLeft.y+bgoptionBounds.height/2, bgoptionBounds.width, bgoptionBounds.height, optionbtn2);
            }
            if(Settings.soundeffect)
            {
                batcher.drawSprite(movingframe1+effectoptionBounds.lowerLeft.x+effectoptionBounds.width/2, effectoptionBounds.lowerLeft.y+effectoptionBounds.height/2, effectoptionBounds.width, effectoptionBounds.height, optionbtn1);
            }
            else
            {
                batcher.drawSprite(movingframe1+effectoptionBounds.lowerLeft.x+effectoptionBounds.width/2, effectoptionBounds.lowerLeft.y+effectoptionBounds.height/2, effectoptionBounds.width, effectoptionBounds.height, optionbtn2);
            }
            if(Settings.leftbuster)
            {
                batcher.drawSprite(movingframe1+autooptionBounds.lowerLeft.x+autooptionBounds.width/2, autooptionBounds.lowerLeft.y+autooptionBounds.height/2, autooptionBounds.width, autooptionBounds.height, optionleft);
            }
            else
            {
                batcher.drawSprite(movingframe1+autooptionBounds.lowerLeft.x+autooptionBounds.width/2, autooptionBounds.lowerLeft.y+autooptionBounds.height/2, autooptionBounds.width, autooptionBounds.height, optionright);
            }
            if(Settings.thirduseroption)
            {
                batcher.drawSprite(movingframe1+agreeoptionBounds.lowerLeft.x+agreeoptionBounds.width/2, agreeoptionBounds.lowerLeft.y+agreeoptionBounds.height/2, agreeoptionBounds.width, agreeoptionBounds.height, optionagreebtn2);
            }
            else
            {
                batcher.drawSprite(movingframe1+agreeoptionBounds.lowerLeft.x+agreeoptionBounds.width/2, agreeoptionBounds.lowerLeft.y+agreeoptionBounds.height/2, agreeoptionBounds.width, agreeoptionBounds.height, optionagreebtn1);
            }
            if(Settings.pushoption)
            {
                batcher.drawSprite(movingframe1+pushoptionBounds.lowerLeft.x+pushoptionBounds.width/2, pushoptionBounds.lowerLeft.y+pushoptionBounds.height/2, pushoptionBounds.width, pushoptionBounds.height, optionbtn1);
            }
            else
            {
                batcher.drawSprite(movingframe1+pushoptionBounds.lowerLeft.x+pushoptionBounds.width/2, pushoptionBounds.lowerLeft.y+pushoptionBounds.height/2, pushoptionBounds.width, pushoptionBounds.height, optionbtn2);
            }
            if(pushlogoutbtn == 1)
            {
                batcher.drawSprite(movingframe1+logoutBounds.lowerLeft.x+logoutBounds.width/2, logoutBounds.lowerLeft.y+logoutBounds.height/2, logoutBounds.width*magnifactor, logoutBounds.height*magnifactor, logoutbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+logoutBounds.lowerLeft.x+logoutBounds.width/2, logoutBounds.lowerLeft.y+logoutBounds.height/2, logoutBounds.width, logoutBounds.height, logoutbtn);
            }
            batcher.endBatch();
            batcher.beginBatch(Assets.tr_lobbyui);
            if(pushoptionclosebtn == 1)
            {
                batcher.drawSprite(movingframe1+optioncloseBounds.lowerLeft.x+optioncloseBounds.width/2, optioncloseBounds.lowerLeft.y+optioncloseBounds.height/2, optioncloseBounds.width*magnifactor, optioncloseBounds.height*magnifactor, Assets.exbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+optioncloseBounds.lowerLeft.x+optioncloseBounds.width/2, optioncloseBounds.lowerLeft.y+optioncloseBounds.height/2, optioncloseBounds.width, optioncloseBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
            // The text is drawn after the batch is ended, because it does its own drawing outside
            // the sprite batch.
            Assets.glText[16].drawtext(movingframe1+180, 54);
        }
        
        if(Settings.mcurpet > 0)
        {
            // Pet numbers are 1-based; 0 means no pet is equipped, so nothing is drawn.
            int petframe = aniwaitpet[Settings.mcurpet-1].getCurAniFrame(mstateTime, 0);
            batcher.beginBatch(tr_pet);
            TextureRegion keyFrame = aniwaitpet[Settings.mcurpet-1].getKeyFrame2(petframe);
            batcher.drawSprite(480, 324, 76, 120, keyFrame);
            batcher.endBatch();
        }
        // The frame number comes from animation 0 and is used for the equipped weapon's animation,
        // so every weapon set is assumed to have the same frame timing.
        mcuraniframe = hunterlobbywait[0].getCurAniFrame(mstateTime, 0);
        batcher.beginBatch(tr_charlobbywait[Settings.mcurchar-1]);
        TextureRegion keyFrame = hunterlobbywait[Settings.mcurarm].getKeyFrame2(mcuraniframe);
        // Characters 1, 4 and 5 share one offset; 2 and the rest each have their own, to line up
        // sprites of different sizes on the same spot.
        if(Settings.mcurchar != 1 && Settings.mcurchar != 4 && Settings.mcurchar != 5)
        {
            if(Settings.mcurchar == 2)
            {
                batcher.drawSprite(508, 270, 170, 200, keyFrame);
            }
            else
            {
                batcher.drawSprite(496, 268, 170, 200, keyFrame);
            }
        }
        else
        {
            batcher.drawSprite(514, 258, 170, 200, keyFrame);
        }
        batcher.endBatch();
        mstateTime += deltaTime;
        Assets.glText[0].drawtext(656, 346);
        
        if(framestate == 0)
        {
            batcher.beginBatch(tr_lobbyui2);
            if(pushcubeboxbtn == 1)
            {
                batcher.drawSprite(cubeboxbtnBounds.lowerLeft.x+cubeboxbtnBounds.width/2, cubeboxbtnBounds.lowerLeft.y+cubeboxbtnBounds.height/2, cubeboxbtnBounds.width*magnifactor, cubeboxbtnBounds.height*magnifactor, cubeboxbtn);
            }
            else
            {
                batcher.drawSprite(cubeboxbtnBounds.lowerLeft.x+cubeboxbtnBounds.width/2, cubeboxbtnBounds.lowerLeft.y+cubeboxbtnBounds.height/2, cubeboxbtnBounds.width, cubeboxbtnBounds.height, cubeboxbtn);
            }
            batcher.endBatch();
            batcher.beginBatch(Assets.tr_lobbyui);
            if(friendtype == 0)
            {
                batcher.drawSprite(movingframe1+46+183, 186, 366, 276, Assets.rankframe1);
                for(int i=0;i<5;i++)
                {
                    batcher.drawSprite(movingframe1+46+183, scoreBounds[i].lowerLeft.y+firsty+30, 354, 60, Assets.rankpanel);
                }
                batcher.endBatch();
                if(curlistcnt > 0)
                {
                    for(int i=0;i<5;i++)
                    {
                        int index = i+firstindex;
                        // Rows whose list index is outside 0 to count-1 are left empty, so a list
                        // shorter than five rows, or one scrolled past its end, draws only panel
                        // backgrounds.
                        if(index >= 0 && index <= curlistcnt-1)
                        {
                            ScoreInfo m;
                            if(ranktype == 0)
                            {
                                m = mYapp.arItem.get(index);
                            }
                            else
                            {
                                m = mYapp.totalarItem.get(index);
                            }
                            if(m.mPicUrl.length() > 0)
                            {
                                int existindex = -1;
                                // A photo is drawn only when this user id is found among the five
                                // cached picture slots and its texture has finished loading;
                                // before that a placeholder frame is shown.
                                for(int j=0;j<5;j++)
                                {
                                    if(mstruserid[j].equals(m.mId))
                                    {
                                        existindex = j;
                                        break;
                                    }
                                }
                                // When the id is not in any slot, nothing is drawn for the photo.
                                if(existindex != -1)
                                {
                                    if(mbloading[existindex])
                                    {
                                        batcher.beginBatch(tr_pic[existindex]);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+84, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, picframe);
                                        batcher.endBatch();
                                    }
                                    else
                                    {
                                        batcher.beginBatch(tr_buycoin);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+84, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                        batcher.endBatch();
                                    }
                                }
                            }
                            else
                            {
                                batcher.beginBatch(tr_lobbyui2);
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+84, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                batcher.endBatch();
                            }
                            batcher.beginBatch(Assets.tr_lobbyui);
                            if(ranktype == 0)
                            {
                                if(m.mbmyscore)
                                {
                                    if(m.mblockflag)
                                    {
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 40, 44, Assets.mystatebtn2);
                                    }
                                    else
                                    {
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 40, 44, Assets.mystatebtn1);
                                    }
                                }
                                else if(m.mblockflag)
                                {
                                    batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 50, 44, Assets.sendgiftbtn2);
                                }
                                else if(m.mlastsenttime < 10800L)
                                {
                                    batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 50, 44, Assets.sendgiftbtn3);
                                }
                                else
                                {
                                    batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+304, scoreBounds[i].lowerLeft.y+firsty+30, 50, 44, Assets.sendgiftbtn1);
                                }
                            }
                            drawnumber(movingframe1+scoreBounds[i].lowerLeft.x+26, scoreBounds[i].lowerLeft.y+firsty+30, m.mRank, 1, true);
                            drawnumber(movingframe1+scoreBounds[i].lowerLeft.x+138, scoreBounds[i].lowerLeft.y-16+firsty+30, m.mScore, 1, false);
                            batcher.endBatch();
                            // A 64-pixel-high name texture is placed 16 pixels lower than a
                            // shorter one so both sit in the row in the same way.
                            if(Assets.glText[i+11].gettextsizey() == 64)
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+120, scoreBounds[i].lowerLeft.y-28+firsty+30);
                            }
                            else
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+120, scoreBounds[i].lowerLeft.y-12+firsty+30);
                            }
                        }
                    }
                }
                batcher.beginBatch(Assets.tr_lobbyui);
                batcher.drawSprite(movingframe1+46+183, 356, 366, 64, Assets.rankframe2);
                if(ranktype == 0)
                {
                    batcher.drawSprite(friendrankBounds.lowerLeft.x+friendrankBounds.width/2, friendrankBounds.lowerLeft.y+friendrankBounds.height/2, friendrankBounds.width, friendrankBounds.height, Assets.friendrankbtn);
                }
                else
                {
                    batcher.drawSprite(totalrankBounds.lowerLeft.x+totalrankBounds.width/2, totalrankBounds.lowerLeft.y+totalrankBounds.height/2, totalrankBounds.width, totalrankBounds.height, Assets.totalrankbtn);
                }
                drawtime2(movingframe1+280, 340, mYapp.getremainscoretime());
            }
            else if(friendtype == 1)
            {
                batcher.drawSprite(movingframe1+46+183, 186, 366, 276, Assets.rankframe1);
                for(int i=0;i<5;i++)
                {
                    batcher.drawSprite(movingframe1+46+183, scoreBounds[i].lowerLeft.y+firsty+30, 354, 60, Assets.friendlistpanel);
                }
                batcher.endBatch();
                if(curlistcnt > 0)
                {
                    for(int i=0;i<5;i++)
                    {
                        int index = i+firstindex;
                        if(index >= 0 && index <= curlistcnt-1)
                        {
                            ScoreInfo m = mYapp.noscorearItem.get(index);
                            if(m.mPicUrl.length() > 0)
                            {
                                int existindex = -1;
                                for(int j=0;j<5;j++)
                                {
                                    if(mstruserid[j].equals(m.mId))
                                    {
                                        existindex = j;
                                        break;
                                    }
                                }
                                if(existindex != -1)
                                {
                                    if(mbloading[existindex])
                                    {
                                        batcher.beginBatch(tr_pic[existindex]);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, picframe);
                                        batcher.endBatch();
                                    }
                                    else
                                    {
                                        batcher.beginBatch(tr_buycoin);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                        batcher.endBatch();
                                    }
                                }
                            }
                            else
                            {
                                batcher.beginBatch(tr_lobbyui2);
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                batcher.endBatch();
                            }
                            batcher.beginBatch(Assets.tr_lobbyui);
                            // 2678400 seconds is 31 days; the first invite button image is shown
                            // only for unblocked friends who have not been sent anything in that
                            // time.
                            if(!m.mblockflag && m.mlastsenttime >= 2678400L)
                            {
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+284, scoreBounds[i].lowerLeft.y+firsty+30, 94, 40, Assets.frinvitebtn1);
                            }
                            else
                            {
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+284, scoreBounds[i].lowerLeft.y+firsty+30, 94, 40, Assets.frinvitebtn2);
                            }
                            batcher.endBatch();
                            if(Assets.glText[i+11].gettextsizey() == 64)
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-28+firsty+30);
                            }
                            else
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-20+firsty+30);
                            }
                        }
                    }
                }
                batcher.beginBatch(Assets.tr_lobbyui);
                batcher.drawSprite(movingframe1+46+183, 356, 366, 64, Assets.friendtitle);
                batcher.drawSprite(movingframe1+490, 210, 164, 322, Assets.frinviteinfo);
                batcher.drawSprite(movingframe1+closefrlistBounds.lowerLeft.x+closefrlistBounds.width/2, closefrlistBounds.lowerLeft.y+closefrlistBounds.height/2, closefrlistBounds.width, closefrlistBounds.height, Assets.exbtn);
                drawnumber(movingframe1+524, 344, Settings.invitecnt, 0, false);
            }
            else
            {
                batcher.drawSprite(movingframe1+46+183, 186, 366, 276, Assets.rankframe1);
                for(int i=0;i<5;i++)
                {
                    batcher.drawSprite(movingframe1+46+183, scoreBounds[i].lowerLeft.y+firsty+30, 354, 60, Assets.friendlistpanel);
                }
                batcher.endBatch();
                if(curmsglistcnt > 0)
                {
                    for(int i=0;i<5;i++)
                    {
                        int index = i+firstindex;
                        if(index >= 0 && index <= curmsglistcnt-1)
                        {
                            MsgInfo m = msgItem.get(index);
                            if(m.mPicUrl.length() > 0)
                            {
                                int existindex = -1;
                                for(int j=0;j<5;j++)
                                {
                                    // Message rows are matched to picture slots by message id, not
                                    // by user id.
                                    if(mstruserid[j].equals(m.mmsgid))
                                    {
                                        existindex = j;
                                        break;
                                    }
                                }
                                if(existindex != -1)
                                {
                                    if(mbloading[existindex])
                                    {
                                        batcher.beginBatch(tr_pic[existindex]);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, picframe);
                                        batcher.endBatch();
                                    }
                                    else
                                    {
                                        batcher.beginBatch(tr_buycoin);
                                        batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                        batcher.endBatch();
                                    }
                                }
                            }
                            else
                            {
                                batcher.beginBatch(tr_lobbyui2);
                                batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+50, scoreBounds[i].lowerLeft.y+firsty+30, 54, 54, nopicframe);
                                batcher.endBatch();
                            }
                            batcher.beginBatch(Assets.tr_lobbyui);
                            batcher.drawSprite(movingframe1+scoreBounds[i].lowerLeft.x+294, scoreBounds[i].lowerLeft.y+firsty+30, 46, 28, Assets.recvmsgbtn);
                            batcher.endBatch();
                            if(Assets.glText[i+11].gettextsizey() == 64)
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-28+firsty+30);
                            }
                            else
                            {
                                Assets.glText[i+11].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-20+firsty+30);
                            }
                            if(Assets.glmsgcontent[i].gettextsizey() == 64)
                            {
                                Assets.glmsgcontent[i].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-28+firsty+6);
                            }
                            else
                            {
                                Assets.glmsgcontent[i].drawTexture2(movingframe1+scoreBounds[i].lowerLeft.x+80, scoreBounds[i].lowerLeft.y-20+firsty+6);
                            }
                        }
                    }
                }
                batcher.beginBatch(Assets.tr_lobbyui);
                batcher.drawSprite(movingframe1+46+183, 356, 366, 64, Assets.msgtitle);
                if(pushrecvallbtn == 1)
                {
                    batcher.drawSprite(movingframe1+recvallmsgBounds.lowerLeft.x+recvallmsgBounds.width/2, recvallmsgBounds.lowerLeft.y+recvallmsgBounds.height/2, recvallmsgBounds.width*magnifactor, recvallmsgBounds.height*magnifactor, Assets.recvallmsgbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+recvallmsgBounds.lowerLeft.x+recvallmsgBounds.width/2, recvallmsgBounds.lowerLeft.y+recvallmsgBounds.height/2, recvallmsgBounds.width, recvallmsgBounds.height, Assets.recvallmsgbtn);
                }
                if(pushclosefrlistbtn == 1)
                {
                    batcher.drawSprite(movingframe1+closefrlistBounds.lowerLeft.x+closefrlistBounds.width/2, closefrlistBounds.lowerLeft.y+closefrlistBounds.height/2, closefrlistBounds.width*magnifactor, closefrlistBounds.height*magnifactor, Assets.exbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+closefrlistBounds.lowerLeft.x+closefrlistBounds.width/2, closefrlistBounds.lowerLeft.y+closefrlistBounds.height/2, closefrlistBounds.width, closefrlistBounds.height, Assets.exbtn);
                }
            }
            batcher.drawSprite(movingframe1+46+58+120, 28, 240, 28, Assets.buddygauge2);
            // The buddy gauge is 220 pixels at 100 points. The product is worked out before the
            // division so 50 points gives 110. The result is stored in the float expwidth, reused
            // from above.
            expwidth = Settings.buddyremainpoint*220/100;
            Assets.buddygauge1.ChangeRegion(0, 350, expwidth, 28);
            batcher.drawSprite(movingframe1+46+58+expwidth/2, 28, expwidth, 28, Assets.buddygauge1);
            batcher.drawSprite(movingframe1+46+183, 24, 366, 46, Assets.rankframe3);
            if(pushgiftbtn == 1)
            {
                batcher.drawSprite(giftbtnBounds.lowerLeft.x+giftbtnBounds.width/2, giftbtnBounds.lowerLeft.y+giftbtnBounds.height/2, giftbtnBounds.width*magnifactor, giftbtnBounds.height*magnifactor, Assets.giftptbtn);
            }
            else
            {
                batcher.drawSprite(giftbtnBounds.lowerLeft.x+giftbtnBounds.width/2, giftbtnBounds.lowerLeft.y+giftbtnBounds.height/2, giftbtnBounds.width, giftbtnBounds.height, Assets.giftptbtn);
            }
            drawnumber(370, 30, Settings.buddypoint, 0, false);
            drawnumber(460, 20, Settings.cubepoint, 0, false);
            batcher.endBatch();
        }
        else if(framestate == 1)
        {
            for(int i=0;i<5;i++)
            {
                Assets.glText[i+1].drawTexture2(movingframe1+upstatBounds[i].lowerLeft.x-14, upstatBounds[i].lowerLeft.y-30);
            }
            for(int i=0;i<2;i++)
            {
                Assets.glText[i+6].drawTexture2(movingframe1+charstatBounds[i].lowerLeft.x-12, charstatBounds[i].lowerLeft.y-30);
            }
        }
        else if(framestate == 3)
        {
            batcher.beginBatch(Assets.tr_lobbyui);
            if(mcurselectstate == 1 || mcurselectstate == 2)
            {
                if(pushunarmbtn == 1)
                {
                    batcher.drawSprite(movingframe1+unarmBounds.lowerLeft.x+unarmBounds.width/2, unarmBounds.lowerLeft.y+unarmBounds.height/2, unarmBounds.width*magnifactor, unarmBounds.height*magnifactor, Assets.unarmbtn);
                }
                else
                {
                    batcher.drawSprite(movingframe1+unarmBounds.lowerLeft.x+unarmBounds.width/2, unarmBounds.lowerLeft.y+unarmBounds.height/2, unarmBounds.width, unarmBounds.height, Assets.unarmbtn);
                }
            }        	

            if(pushapplybtn == 1)
            {
                batcher.drawSprite(movingframe1+selbtnBounds.lowerLeft.x+selbtnBounds.width/2, selbtnBounds.lowerLeft.y+selbtnBounds.height/2, selbtnBounds.width*magnifactor, selbtnBounds.height*magnifactor, Assets.applybtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+selbtnBounds.lowerLeft.x+selbtnBounds.width/2, selbtnBounds.lowerLeft.y+selbtnBounds.height/2, selbtnBounds.width, selbtnBounds.height, Assets.applybtn);
            }

            if(pushleftselectbtn == 1)
            {
                batcher.drawSprite(movingframe1+selectleftBounds.lowerLeft.x+selectleftBounds.width/2, selectleftBounds.lowerLeft.y+selectleftBounds.height/2, 
                    selectleftBounds.width*magnifactor, selectleftBounds.height*magnifactor, Assets.leftarrowbtn);
            }
            else
            {
                batcher.drawSprite(movingframe1+selectleftBounds.lowerLeft.x+selectleftBounds.width/2, selectleftBounds.lowerLeft.y+selectleftBounds.height/2, 
                    selectleftBounds.width, selectleftBounds.height, Assets.leftarrowbtn);
            }
            if(pushrightselectbtn == 1)
            {
                batcher.drawSprite(movingframe1+selectrightBounds.lowerLeft.x+selectrightBounds.width/2, selectrightBounds.lowerLeft.y+selectrightBounds.height/2, 
                    selectrightBounds.width*magnifactor, selectrightBounds.height*magnifactor, Assets.rightarrowbtn);
            }
            else
            {				
                batcher.drawSprite(movingframe1+selectrightBounds.lowerLeft.x+selectrightBounds.width/2, selectrightBounds.lowerLeft.y+selectrightBounds.height/2, 
                    selectrightBounds.width, selectrightBounds.height, Assets.rightarrowbtn);
            }

            batcher.endBatch();

            if(mcurselectstate == 0)
            {
                for(int i=0;i<3;i++)
                {
                    // Each page shows three inventory slots, so page p covers slots 3p to 3p+2; an
                    // item id of 0 means an empty slot, and ids are 1-based indexes into the icon
                    // arrays.
                    int curindex = 3*mcurselectpage+i;
                    int itemid = Settings.mycharinven[curindex];
                    if(itemid > 0)
                    {
                        batcher.beginBatch(tr_lobbyui2);
                        batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 84, 120, item1icon[itemid-1]);
                        if(curindex == mcurselectindex)
                        {
                            keyFrame = itemframe.getKeyFrame2(0);
                            batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 96, 132, keyFrame);
                        }
                        batcher.endBatch();
                    }
                }
            }
            else if(mcurselectstate == 1)
            {
                for(int i=0;i<3;i++)
                {
                    int curindex = 3*mcurselectpage+i;
                    int itemid = Settings.myiteminven[curindex];
                    if(itemid > 0)
                    {
                        batcher.beginBatch(tr_lobbyui2);
                        batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 84, 120, item2icon[itemid-1]);
                        if(curindex == mcurselectindex)
                        {
                            keyFrame = itemframe.getKeyFrame2(0);
                            batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 96, 132, keyFrame);
                        }
                        batcher.endBatch();
                        
                        Assets.glitemcntText[i].drawTexture2(movingframe1+selectitemBounds[i].lowerLeft.x+10, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height-30);
                    }
                }
            }
            else if(mcurselectstate == 2)
            {
                for(int i=0;i<3;i++)
                {
                    int curindex = 3*mcurselectpage+i;
                    int itemid = Settings.mypetinven[curindex];
                    if(itemid > 0)
                    {
                        batcher.beginBatch(tr_lobbyui2);
                        batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 84, 120, item3icon[itemid-1]);
                        if(curindex == mcurselectindex)
                        {
                            keyFrame = itemframe.getKeyFrame2(0);
                            batcher.drawSprite(movingframe1+selectitemBounds[i].lowerLeft.x+selectitemBounds[i].width/2, selectitemBounds[i].lowerLeft.y+selectitemBounds[i].height/2, 96, 132, keyFrame);
                        }
                        batcher.endBatch();
                    }
                }
            }
        }

        if(curstate == 1)
        {
            if(mYapp.getalertstate() > 0)
            {
                // The popup is darkened as well when an alert is open on top of it, and drawn at
                // full brightness otherwise.
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 726, 416, Assets.modeframe);
            // Map 0 has no level lock. Maps 1 to 7 open when the player's level reaches their
            // mstagemaplevel and show a lock mark until then. The maps themselves are drawn only
            // while pressed.
            if(pushptbtn[0] == 1)
            {
                batcher.drawSprite(ptBounds[0].lowerLeft.x+mapbtnwidth[0]/2, ptBounds[0].lowerLeft.y+mapbtnheight[0]/2, mapbtnwidth[0], mapbtnheight[0], Assets.mapbtn[0]);        	
            }
            for(int i=0;i<7;i++)
            {
                if(Settings.gamelevel >= Settings.mstagemaplevel[i])
                {
                    if(pushptbtn[i+1] == 1)
                    {
                        batcher.drawSprite(ptBounds[i+1].lowerLeft.x+mapbtnwidth[i+1]/2, ptBounds[i+1].lowerLeft.y+mapbtnheight[i+1]/2, mapbtnwidth[i+1], mapbtnheight[i+1], Assets.mapbtn[i+1]);        	
                    }
                }
                else
                {
                    batcher.drawSprite(ptBounds[i+1].lowerLeft.x+mapbtnwidth[i+1]/2, ptBounds[i+1].lowerLeft.y+mapbtnheight[i+1]/2+20, 50, 90, Assets.noentermark[i]);
                }
            }
            if(pushclosebtn == 1)
            {
                batcher.drawSprite(closeBounds.lowerLeft.x+26, closeBounds.lowerLeft.y+24, 50*magnifactor, 50*magnifactor, Assets.buyclosebtn);        		
            }
            else
            {
                batcher.drawSprite(closeBounds.lowerLeft.x+26, closeBounds.lowerLeft.y+24, 50, 50, Assets.buyclosebtn);        		
            }
            if(Settings.bgametest)
            {
                batcher.drawSprite(stageselectBounds.lowerLeft.x+26, stageselectBounds.lowerLeft.y+24, 50, 50, Assets.buyclosebtn);        		        		
            }
            batcher.endBatch();

            if(bselectstage == true)
            {
                batcher.beginBatch(tr_lobbyui2);
                batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 320, 270, stageframe);
                for(int i=0;i<8;i++)
                {
                    keyFrame = stagebtn.getKeyFrame2(0);
                    batcher.drawSprite(stageBounds[i].lowerLeft.x+stageBounds[i].width/2, stageBounds[i].lowerLeft.y+stageBounds[i].height/2, stageBounds[i].width, stageBounds[i].height, keyFrame);
                }
                batcher.endBatch();
                
                batcher.beginBatch(Assets.tr_modebg);
                batcher.drawSprite(stagecloseBounds.lowerLeft.x+stagecloseBounds.width/2, stagecloseBounds.lowerLeft.y+stagecloseBounds.height/2, stagecloseBounds.width, stagecloseBounds.height, Assets.buyclosebtn);
                batcher.endBatch();
                
                batcher.beginBatch(Assets.tr_lobbyui);
                drawnumber(glGame.screenx/2+100, glGame.screeny/2+80, Settings.mcurstage, 0, false);
                batcher.endBatch();
            }
        }
        else if(curstate == 2)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2-30, 664, 348, Assets.buycoinframe);
            if(pushbuyclosebtn == 1)
            {
                batcher.drawSprite(closebuyBounds.lowerLeft.x+closebuyBounds.width/2, closebuyBounds.lowerLeft.y+closebuyBounds.height/2, closebuyBounds.width*magnifactor, closebuyBounds.height*magnifactor, Assets.buyclosebtn);
            }
            else
            {
                batcher.drawSprite(closebuyBounds.lowerLeft.x+closebuyBounds.width/2, closebuyBounds.lowerLeft.y+closebuyBounds.height/2, closebuyBounds.width, closebuyBounds.height, Assets.buyclosebtn);
            }
            batcher.drawSprite(tabBounds[mcurstorestate].lowerLeft.x+tabBounds[mcurstorestate].width/2, tabBounds[mcurstorestate].lowerLeft.y+tabBounds[mcurstorestate].height/2, 
                    tabBounds[mcurstorestate].width, tabBounds[mcurstorestate].height, Assets.buytabbtn[mcurstorestate]);   		
            batcher.endBatch();
            
            // Store items are clipped at the panel edges while the list scrolls
            boolean bnomore = false;
            int curi = 0;
            // At most six items starting at mfirstitemindex are looked at; the loop also stops at
            // the end of the current tab's item list.
            for(int i=mfirstitemindex;i<mfirstitemindex+6;i++)
            {
                if(i>mcuritemcnt[mcurstorestate]-1)
                {
                    break;
                }
                TextureRegion curiconregion;
                if(mcurstorestate==0)
                {
                    // The price values are read here but not used in the drawing.
                    int price = Settings.coinprice[i];
                    curiconregion = coinbtn[i];
                }
                else if(mcurstorestate==1)
                {
                    curiconregion = helliodbtn[i];
                    int price = Settings.hellprice[i];
                }
                else if(mcurstorestate==2)
                {
                    curiconregion = shoesbtn[i];
                    int price = Settings.shoeprice[i];
                }
                else if(mcurstorestate==3)
                {
                    curiconregion = shopitem1icon[i];
                    int price = Settings.shoeprice[i];
                    // Owned items are drawn at 30% brightness through GL_MODULATE, which
                    // multiplies the texture by the current colour.
                    if(bownitem[i])
                    {
                        gl.glColor4f(0.3f, 0.3f, 0.3f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);    					
                    }
                    else
                    {
                        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
                    }
                }
                else if(mcurstorestate==4)
                {
                    curiconregion = shopitem2icon[i];
                }
                else
                {
                    if(bownitem[i])
                    {
                        gl.glColor4f(0.3f, 0.3f, 0.3f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);    					
                    }
                    else
                    {
                        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
                    }
                    curiconregion = shopitem3icon[i];
                    int price = Settings.shoeprice[i];
                }

                batcher.beginBatch(tr_buycoin);
                
                if(curi == 0)
                {
                    if(mstorefirstx < 0)
                    {
                        // A scroll of more than 108 to the left leaves nothing of the first item
                        // to show, so the width is floored at zero rather than going negative.
                        float expwidth1 = 108+mstorefirstx;
                        
                        if(expwidth1 < 0)
                        {
                            expwidth1 = 0;
                        }
                        // The first visible item is cut on its left side as the list scrolls left:
                        // the source region moves right by the scrolled amount and narrows to
                        // match. For example, with mstorefirstx at -40 the region starts 40 texels
                        // in and is 68 wide.
                        curiconregion.ChangeRegion(mshoesbtnx[i] - mstorefirstx, mshoesbtny[i], expwidth1, 166);
                        // The drawn width keeps the same proportion of the on-screen slot as the
                        // source width has of the full 108-texel icon, so the icon is not
                        // stretched.
                        float width2 = storeitemBounds[curi].width*(expwidth1)/108;
                        batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+width2/2, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, width2, storeitemBounds[curi].height, curiconregion);
                    }
                    else
                    {
                        float currightx = storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width+mstorefirstx;
                        // A zero or negative remainder means the item's right edge is at or past
                        // the panel's right edge, so it is cut on the right and becomes the last
                        // item drawn.
                        float remainx = storepanelBounds.lowerLeft.x+storepanelBounds.width-currightx;
                        if(remainx <= 0)
                        {
                            float expwidth1 = 108+remainx;
                            
                            if(expwidth1 < 0)
                            {
                                expwidth1 = 0;
                            }
                            curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], expwidth1, 166);
                            float width2 = storeitemBounds[curi].width*(expwidth1)/108;
                            batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+width2/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, width2, storeitemBounds[curi].height, curiconregion);
                            
                            // Once an item reaches the panel edge, no later item can be inside the
                            // panel, so the loop stops after this one.
                            bnomore = true;
                        }
                        else
                        {
                            curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], 108, 166);
                            batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, storeitemBounds[curi].width, storeitemBounds[curi].height, curiconregion);
                        }
                    }
                }
                else
                {
                    float currightx = storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width+mstorefirstx;
                    float remainx = storepanelBounds.lowerLeft.x+storepanelBounds.width-currightx;
                    if(remainx <= 0)
                    {
                        float expwidth1 = 108+remainx;
                        
                        if(expwidth1 < 0)
                        {
                            expwidth1 = 0;
                        }
                        curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], expwidth1, 166);
                        float width2 = storeitemBounds[curi].width*(expwidth1)/108;
                        batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+width2/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, width2, storeitemBounds[curi].height, curiconregion);

                        bnomore = true;
                    }
                    else
                    {
                        curiconregion.ChangeRegion(mshoesbtnx[i], mshoesbtny[i], 108, 166);
                        batcher.drawSprite(storeitemBounds[curi].lowerLeft.x+storeitemBounds[curi].width/2+mstorefirstx, storeitemBounds[curi].lowerLeft.y+storeitemBounds[curi].height/2, storeitemBounds[curi].width, storeitemBounds[curi].height, curiconregion);
                    }
                }

                batcher.endBatch();
                
                // The colour is reset after each item because tabs 3 and 5 darken items already
                // owned, and that tint would otherwise carry over to the next icon and later
                // batches.
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
                curi++;
                if(bnomore)
                {
                    break;
                }
            }
        }
        else if(curstate == 3)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(tr_lobbyui2);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 556, 324, buddyframe);
            if(Settings.buddypoint > 0)
            {
                if(pushbuddybtn == 1)
                {
                    batcher.drawSprite(buddybtnBounds.lowerLeft.x+buddybtnBounds.width/2, buddybtnBounds.lowerLeft.y+buddybtnBounds.height/2, buddybtnBounds.width*magnifactor, buddybtnBounds.height*magnifactor, buddybtn1);	
                }
                else
                {
                    batcher.drawSprite(buddybtnBounds.lowerLeft.x+buddybtnBounds.width/2, buddybtnBounds.lowerLeft.y+buddybtnBounds.height/2, buddybtnBounds.width, buddybtnBounds.height, buddybtn1);
                }
            }
            else
            {
                batcher.drawSprite(buddybtnBounds.lowerLeft.x+buddybtnBounds.width/2, buddybtnBounds.lowerLeft.y+buddybtnBounds.height/2, buddybtnBounds.width, buddybtnBounds.height, buddybtn2);
            }
            
            if(giftopenstate == 0)
            {
                batcher.drawSprite(glGame.screenx/2-104, glGame.screeny/2-20, 78, 74, nogiftbox);
            }
            else if(giftopenstate == 1)
            {
                keyFrame = giftbox.getKeyFrame2(curgiftframe);
                batcher.drawSprite(glGame.screenx/2-104, glGame.screeny/2-20, 78, 74, keyFrame);
            }
            else
            {
                keyFrame = giftbox.getKeyFrame2(curgiftframe);
                batcher.drawSprite(glGame.screenx/2-104, glGame.screeny/2-20, 78, 74, keyFrame);
            }
            
            batcher.endBatch();
            
            batcher.beginBatch(Assets.tr_modebg);
            
            if(pushbuddyclosebtn == 1)
            {            	
                batcher.drawSprite(closebuddyBounds.lowerLeft.x+closebuddyBounds.width/2, closebuddyBounds.lowerLeft.y+closebuddyBounds.height/2, closebuddyBounds.width*magnifactor, closebuddyBounds.height*magnifactor, Assets.buyclosebtn);
            }
            else
            {		
                batcher.drawSprite(closebuddyBounds.lowerLeft.x+closebuddyBounds.width/2, closebuddyBounds.lowerLeft.y+closebuddyBounds.height/2, closebuddyBounds.width, closebuddyBounds.height, Assets.buyclosebtn);
            }
            batcher.endBatch();
        }
        else if(curstate == 4)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(tr_lobbyui2);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 416, 298, cubeboxframe);
            batcher.endBatch();
            if(giftopenstate == 1)
            {
                // Additive blending for the glow while the box opens
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                batcher.beginBatch(tr_lobbyeffect);
                keyFrame = twinkleeffect.getKeyFrame2(curgiftframe);
                batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 200, 200, keyFrame);
                batcher.endBatch();
            }
            gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            batcher.beginBatch(tr_lobbyeffect);

            if(giftopenstate == 0)
            {
                if(pushcuberesultbtn == 1)
                {
                    batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width*magnifactor, cuberesultBounds.height*magnifactor, cuberesultbtn);
                }
                else
                {		
                    batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width, cuberesultBounds.height, cuberesultbtn);
                }
            }
            else if(giftopenstate == 1)
            {
                batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width, cuberesultBounds.height, cuberesultbtn);

                keyFrame = firework1.getKeyFrame2(effect1frame);
                batcher.drawSprite(glGame.screenx/2-20, glGame.screeny/2+20, 140, 112, keyFrame);

                keyFrame = firework2.getKeyFrame2(effect2frame);
                batcher.drawSprite(glGame.screenx/2+10, glGame.screeny/2-20, 228, 242, keyFrame);
            }
            else
            {
                batcher.drawSprite(cuberesultBounds.lowerLeft.x+cuberesultBounds.width/2, cuberesultBounds.lowerLeft.y+cuberesultBounds.height/2, cuberesultBounds.width, cuberesultBounds.height, cuberesultbtn);
            }
            batcher.endBatch();
            
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            
            batcher.beginBatch(Assets.tr_lobbyui);
            if(pushcubeboxclosebtn == 1)
            {            	
                batcher.drawSprite(closecubeboxBounds.lowerLeft.x+closecubeboxBounds.width/2, closecubeboxBounds.lowerLeft.y+closecubeboxBounds.height/2, closecubeboxBounds.width*magnifactor, closecubeboxBounds.height*magnifactor, Assets.exbtn);
            }
            else
            {		
                batcher.drawSprite(closecubeboxBounds.lowerLeft.x+closecubeboxBounds.width/2, closecubeboxBounds.lowerLeft.y+closecubeboxBounds.height/2, closecubeboxBounds.width, closecubeboxBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
        }
        else if(curstate == 5)
        {
            if(mYapp.getalertstate() > 0)
            {
                gl.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            else
            {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            }
            batcher.beginBatch(tr_event);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 410, 410, eventframe);
            
            batcher.endBatch();
            batcher.beginBatch(Assets.tr_lobbyui);

            if(pusheventclosebtn == 1)
            {
                batcher.drawSprite(eventcloseBounds.lowerLeft.x+eventcloseBounds.width/2, eventcloseBounds.lowerLeft.y+eventcloseBounds.height/2, eventcloseBounds.width*magnifactor, eventcloseBounds.height*magnifactor, Assets.exbtn);
            }
            else
            {		
                batcher.drawSprite(eventcloseBounds.lowerLeft.x+eventcloseBounds.width/2, eventcloseBounds.lowerLeft.y+eventcloseBounds.height/2, eventcloseBounds.width, eventcloseBounds.height, Assets.exbtn);
            }
            batcher.endBatch();
        }
        // The alert is drawn last at full brightness so it sits on top of everything, dimmed
        // popups included.
        if(mYapp.getalertstate() > 0)
        {
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, 326, 230, Assets.alertframe);

            // These alerts only have a single confirm button
            if(mYapp.getalertstate() == 5 || mYapp.getalertstate() == 8 || mYapp.getalertstate() == 21  || mYapp.getalertstate() == 22 || mYapp.getalertstate() == 30 || mYapp.getalertstate() == 35 || mYapp.getalertstate() == 31 || mYapp.getalertstate() == 32 || mYapp.getalertstate() == 33 || mYapp.getalertstate() == 34 || mYapp.getalertstate() == 41) 
            {
                if(pushpopupclosebtn == 1)
                {
                    batcher.drawSprite(popupcloseBounds.lowerLeft.x+popupcloseBounds.width/2, popupcloseBounds.lowerLeft.y+popupcloseBounds.height/2, popupcloseBounds.width*magnifactor, popupcloseBounds.height*magnifactor, Assets.confirmbtn);
                }
                else
                {
                    batcher.drawSprite(popupcloseBounds.lowerLeft.x+popupcloseBounds.width/2, popupcloseBounds.lowerLeft.y+popupcloseBounds.height/2, popupcloseBounds.width, popupcloseBounds.height, Assets.confirmbtn);
                }
            }
            else
            {
                if(pushpopupcancelbtn == 1)
                {
                    batcher.drawSprite(popupcancelBounds.lowerLeft.x+popupcancelBounds.width/2, popupcancelBounds.lowerLeft.y+popupcancelBounds.height/2, popupcancelBounds.width*magnifactor, popupcancelBounds.height*magnifactor, Assets.cancelbtn);
                }
                else
                {
                    batcher.drawSprite(popupcancelBounds.lowerLeft.x+popupcancelBounds.width/2, popupcancelBounds.lowerLeft.y+popupcancelBounds.height/2, popupcancelBounds.width, popupcancelBounds.height, Assets.cancelbtn);
                }
                if(pushpopupconfirmbtn == 1)
                {
                    batcher.drawSprite(popupconfirmBounds.lowerLeft.x+popupconfirmBounds.width/2, popupconfirmBounds.lowerLeft.y+popupconfirmBounds.height/2, popupconfirmBounds.width*magnifactor, popupconfirmBounds.height*magnifactor, Assets.confirmbtn);
                }
                else
                {
                    batcher.drawSprite(popupconfirmBounds.lowerLeft.x+popupconfirmBounds.width/2, popupconfirmBounds.lowerLeft.y+popupconfirmBounds.height/2, popupconfirmBounds.width, popupconfirmBounds.height, Assets.confirmbtn);
                }
            }
            batcher.endBatch();

            Assets.glText[8].drawTexture2(glGame.screenx/2-128, glGame.screeny/2+20);
            Assets.glText[9].drawTexture2(glGame.screenx/2-128, glGame.screeny/2-10);
            Assets.glText[10].drawTexture2(glGame.screenx/2-128, glGame.screeny/2-40);
        }
        if(mYapp.mbuyresulttime > 0)
        {
            // The purchase toast shows while its timer is positive and counts down here each
            // frame.
            mYapp.mbuyresulttime-=deltaTime;

            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[3]);
            batcher.endBatch();
        }
        if(mYapp.getbuddypointflag())
        {
            batcher.beginBatch(Assets.tr_modebg);
            batcher.drawSprite(glGame.screenx/2, 50, 236, 44, Assets.toastframe[4]);
            batcher.endBatch();
            // The buddy toast stays up until its remaining time drops below zero, counting down by
            // the frame time.
            mYapp.mbuddyshowtime-=deltaTime;
            if(mYapp.mbuddyshowtime < 0)
            {
                mYapp.setbuddypointflag(false);
            }
        }
        
        if(mYapp.getloading())
        {
            batcher.beginBatch(tr_loading);
            batcher.drawSprite(glGame.screenx/2, glGame.screeny/2, glGame.screenx, glGame.screeny, loadingbackgroundRegion);
            batcher.drawSprite(glGame.screenx/2+100, 100, 450, 60, loadingtip);
            batcher.drawSprite(glGame.screenx/2, 400, 356, 26, loadingbar1);

            // The bar fills over 30 steps of 356 pixels each and is clamped because the counter
            // runs past 30 before the switch; at step 15 the width is 15*356/30 = 178, half the
            // bar.
            expwidth = curloadingnum*356/30.0f;
            if(expwidth > 356)
            {
                expwidth = 356;
            }
            loadingbar2.ChangeRegion(0, 710, expwidth, 26);
            batcher.drawSprite(glGame.screenx/2-178+expwidth/2, 400, expwidth, 26, loadingbar2);
            batcher.endBatch();
            // The game screen is built one step per frame while the bar fills
            if(mYapp.getstartloading() == false)
            {
                curloadingnum++;
                // Step 1 must create the game screen before steps 6, 12, 18 and 24 cast it and
                // call into it; reordering these would dereference a null or wrong screen.
                if(curloadingnum == 1)
                {
                    // The map number passed on is one based, while curselectms is zero based.
                    int mapoffset = curselectms*16+1;
                    Assets.SetMapPos(curselectms+1);
                    mgamescreen = new GameScreen(game, mmHandler, 1, curselectms+1); 	    			
                }
                else if(curloadingnum == 6)
                {
                    ((GameScreen) mgamescreen).loadcharacter();
                }
                else if(curloadingnum == 12)
                {
                    ((GameScreen) mgamescreen).loadnpc();
                }
                else if(curloadingnum == 18)
                {
                    ((GameScreen) mgamescreen).loadmonster();
                }
                else if(curloadingnum == 24)
                {
                    ((GameScreen) mgamescreen).loadui();
                }
                else if(curloadingnum > 31)
                {
                    // The switch happens only once the counter passes 31, so the full bar is on
                    // screen for a frame or two before the game starts; setting startloading stops
                    // any further steps from running.
                    game.setScreen(mgamescreen);
                    mYapp.setstartloading(true);
                    mYapp.setloading(false);
                }
            }
        }
        
        // Blending is switched back off at the end of the frame; it is enabled again at the start
        // of the next one.
        gl.glDisable(GL10.GL_BLEND);
    }
   
}
