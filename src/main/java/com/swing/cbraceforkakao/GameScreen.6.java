package com.swing.cbraceforkakao;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.swing.game.framework.Input;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Game screen driven by a small state machine: state selects which update method handles input,
 * and layerstate picks between the result panel (0) and the scrollable rank list (any other value)
 * once the race is over.
 */
public class GameScreen extends GLScreen {
    // 0 ready, 1 running, 2 paused, 3 level end, 4 rank
    int state = 0;
    int layerstate = 0;
    Vector2 touchPoint;
    World world;

    TextureRegion loadingtip;

    Camera2D guiCam;

    float msgalpha=0.0f, mmsgtime = 0.0f;
    int mmsgnum=0;

    float missionmsgalpha=0.0f, mmissionmsgtime = 0.0f;
    int mmissionmsgnum=0;

    Rectangle rankpanelBounds;

    MonbusApp mYapp;
    Handler mmHandler;

    /**
     * One row of the rank list, built in updateRank from a ScoreInfo entry; mblockflag set means
     * tapping the row opens no send alert.
     */
    class SendUserInfo
    {
        String mName;
        int mLevel;
        boolean mblockflag = false;
        boolean mbloading = false;
        long mlastsenttime;
        String mId;
        String mPicUrl;

        SendUserInfo(String name, int level, boolean blockflag, long lastsenttime, String userId, String strurl)
        {
            mName=name;
            mPicUrl = strurl;
            mId = userId;
            mLevel=level;
            mblockflag = blockflag;

            mlastsenttime=lastsenttime;
        }
    }

    /**
     * Loads the picture at strurl into slot index. An existing texture in the slot is disposed and
     * then reloaded in place, so the slot object is reused rather than replaced. An empty url
     * still loads but clears tr_picflag for the slot. Any exception is only logged, which leaves
     * the slot as far as it got.
     */
    public void createUserPic(int index, String strurl)
	{
    	// Marks the slot busy so the scroll path in updateGameOver skips it until updateRank
    	// clears the flags again.
    	mbloading[index] = true;

		try
		{
			boolean breload = false;
			if(tr_pic[index] != null)
			{
				tr_pic[index].dispose();
				breload = true;
			}

			if(strurl.length() == 0)
			{
				tr_picflag[index] = false;
			}
			else
			{
				tr_picflag[index] = true;
			}

			Log.v("GameScreen", "imageurl =" + strurl);

			if(breload)
			{
				tr_pic[index].loadbitmap(strurl);
			}
			else
			{
				tr_pic[index] = new Texture(glGame, strurl, true);
			}

			// picframe is built once, from whichever slot loads first, at a fixed 64 by 64 region.
			if(picframe == null)
				picframe = new TextureRegion(tr_pic[index], 0, 0, 64, 64);
		}
		catch(Exception e1)
		{
			Log.v("GameScreen", "error message" + e1.getMessage());
		}
	}

    int curlistcnt = 0;
    Texture[] tr_pic;
    boolean[] tr_picflag;
    TextureRegion picframe = null;
    String[] mstruserid = new String[5];
    boolean[] mbloading = new boolean[5];

    /**
     * Rebuilds arItem from the app's score list, then loads pictures for the up to four rows
     * visible from firstindex. curlistcnt is increased by the count added here, not set, so
     * calling this more than once makes it run ahead of arItem's size.
     */
    public void updateRank()
    {
        int i,j;
        arItem.clear();

        int listcnt = 0;
        int index;
        long nowtime = System.currentTimeMillis()/1000L;

        for (i = 0; i<mYapp.arItem.size() ; i++)
        {
            ScoreInfo si = mYapp.arItem.get(i);

            String mid = si.mId;
            long difft = si.mlastsenttime;

            boolean blockflag = si.mblockflag;

            // the player's own entry is not listed
            if(mYapp.mmyinfo.userid.equals(mid))
                continue;

            if(blockflag)
            	Log.v("GameScreen", "blockflag 1 difft="+difft+"name="+si.mName);
            else
            	Log.v("GameScreen", "blockflag 0 difft="+difft+"name="+si.mName);

            SendUserInfo mi = new SendUserInfo(si.mName, 11, blockflag, difft, si.mId, si.mPicUrl);

            arItem.add(mi);
            listcnt++;
        }

        curlistcnt += listcnt;

        // Clears all five busy flags before the loads below set them again for the slots they
        // touch.
        for (j = 0; j < 5; j++)
        {
        	mbloading[j] = false;
        }
        MakeNameText(0);

        int imgindex =-1;
        SendUserInfo m;
        // Only rows whose user id already sits in mstruserid[0..3] get a picture; a row with no
        // matching slot, or an empty url, is skipped. A null slot entry would throw on equals.
        for(i = 0; i < 4; i++)
        {
            index= i + firstindex;
            // index must lie in 0..curlistcnt-1; with an empty list no row qualifies.
            if(index >= 0 && index <= curlistcnt-1)
            {
                m=arItem.get(index);

                if(m.mPicUrl.length() > 0)
                {
                	imgindex = -1;
                	for (j = 0; j < 4; j++)
            	    {
                		if(mstruserid[j].equals(m.mId))
                		{
                			imgindex = j;
                			break;
                		}
            	    }

                	if(imgindex != -1)
                		createUserPic(imgindex, m.mPicUrl);
                }
            }
        }
    }

    int lastpointx = -1, lastpointy = -1;
    float movingframe1 = 600;

    boolean bmovingframe = false;

    float firsty = 0;

    int firstindex=0;
    int scrollspeedy=0;
    int accspeedy = 0;

    boolean bshowsendpopup = false;

    Rectangle sendconfirmbtnBounds;
    int pushsendconfirmbtn=0;
    Rectangle sendcancelbtnBounds;
    int pushsendcancelbtn=0;

    ArrayList<SendUserInfo> arItem;

    /**
     * Jump is ignored while the world is stopped or the goal is reached. From states 0, 1 and 8 it
     * starts a jump; from 14 a second jump is allowed only while roundcount is 0, and from 15 only
     * once real falling has begun and roundcount is not 1.
     */
    public void jumpfunction()
    {
        if(World.mbtempstop == false && World.mbreach == false) {
            if (World.bob.state == 1 || World.bob.state == 8 || World.bob.state == 0) {
                World.bob.jump(1);
            } else if (World.bob.state == 14) {
                if(World.bob.roundcount == 0)
                    World.bob.jumpmore();
            } else if (World.bob.state == 15) {
                if(World.bob.brealfalling && World.bob.roundcount != 1)
                {
                    World.bob.jumpmore();
                }
            }
        }
    }

    int resumebtnstate = 0;
    Rectangle resumeBounds;
    int tolobbybtnstate = 0;
    Rectangle tolobbyBounds;

    Rectangle pauseBounds;
    int jumpbtnstate = 0;
    Rectangle jumpBounds;
    int busterbtnstate = 0;
    Rectangle busterBounds;

    float mtouchtime = 0.0f;

    /**
     * Running state: handles touches, then advances the world, then reacts to the world's game
     * state. A pause tap returns before world.update, so the world does not advance on that frame.
     */
    private  void updateRunning(float deltaTime)
    {
        int len, i;
        List<Input.TouchEvent> touchEvents;
        Input.TouchEvent event;
        int speedx = 0, speedy = 0, speedz = 0;

        touchEvents = game.getInput().getTouchEvents();
        len = touchEvents.size();

        // Counts down the 0.3 second window set on each touch down.
        if(mtouchtime > 0)
            mtouchtime = mtouchtime - deltaTime;

        for(i =0; i < len; i++)
        {
            event = touchEvents.get(i);

            // Touch up clears the drag origin so the next drag does not take a delta from a stale
            // point.
            if(event.type == 1) // touch up
            {
                lastpointx = -1;
                lastpointy = -1;
                speedx = 0;
                speedy = 0;
                World.marrowdrag = 0;

                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint))
                {
                    if(Settings.bgmusic == true)
                        Assets.gamemusic.pause();

                    state = 2;

                    return;
                }

                if(jumpbtnstate == 1)
                {
                    if (OverlapTester.pointInRectangle(jumpBounds, touchPoint))
                    {
                        jumpbtnstate = 0;
                    }
                }
                else if(busterbtnstate == 1)
                {
                    if (OverlapTester.pointInRectangle(busterBounds, touchPoint))
                    {
                        busterbtnstate = 0;
                        int mybobstate = World.bob.state;
                    }
                }
            }
            else if(event.type == 0) // touch down
            {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                // Touch down on pause only plays the click; the pause itself happens on touch up.
                if (OverlapTester.pointInRectangle(pauseBounds, touchPoint))
                {
                    clickbuttonsound();
                    return;
                }

                // left half and right half of the screen trigger jump and buster
                if (touchPoint.x < 400) {
                    if(Settings.leftbuster)
                        busterfunction();
                    else
                        jumpfunction();
                }
                else {
                    if(Settings.leftbuster)
                        jumpfunction();
                    else
                        busterfunction();
                }
                mtouchtime = 0.3f;
            }
            else if(event.type == 2) // touch dragged
            {
                // A drag delta needs a previous point, so the first drag event after a touch up
                // gives speed 0. The sign is flipped, so dragging right gives a negative speedx.
                if(lastpointx != -1)
                speedx = -(event.x - lastpointx);

                if(lastpointy != -1)
                speedy = -(event.y - lastpointy);

                lastpointx = event.x;
                lastpointy = event.y;
            }
        }

        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().getAccelY(), speedx, speedy, speedz);

        // World game state 2 starts the level end panel: the frame slides in from 600, the gold
        // and score textures are rebuilt, and event 1 is reported once through message 93 before
        // its flag is cleared.
        if(World.mgamestate == 2)
        {
        	movingframe1 = 600;
        	bmovingframe = true;

        	String strtext1=String.format("%d", World.mracegold);
            Assets.glText[8].MakeTexture(strtext1, 24, Color.BLACK);

            String strtext2=String.format("%d", World.mracescore);
            Assets.glText[9].MakeTexture(strtext2,24, Color.BLACK);

            state = 3;

            if(mYapp.geteventflag(1) == 1)
            {
                mYapp.setcursendeventid(1);
                Message retmsg = new Message();
                retmsg.what = 93;
                mmHandler.sendMessage(retmsg);

                mYapp.seteventflag(1, 0);
            }
        }
        else if(World.mgamestate == 3)
        {
            updateRank();
            state = 4;

            if(Settings.bgmusic == true)
            Assets.gamemusic.stop();

            Settings.saveselect(glGame.getMainApp().getsavedir() + glGame.getMainApp().getselfile());
        }
    }

    String mcurselfriendid;

    /**
     * Level end state: touches are read and dropped so they do not pile up. The frame slides at
     * 1600 units a second, so from 600 it reaches 0 in 0.375 s, where it is clamped.
     */
    private void updateLevelEnd(float deltaTime)
    {
        int len, i;
        List<Input.TouchEvent> touchEvents;
        Input.TouchEvent event;

        touchEvents = game.getInput().getTouchEvents();
        len = touchEvents.size();
        for (i = 0; i < len; i++)
        {
            event = touchEvents.get(i);
        }

        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().getAccelY(), 0, 0, 0);

        if(bmovingframe)
        {
            movingframe1 = movingframe1 -1600f*deltaTime;
            if(movingframe1 < 0)
            {
                movingframe1 = 0;
                bmovingframe = false;
            }
        }

        // When the world returns to state 0 the map is reset and the screen goes back to ready.
        if (World.mgamestate == 0)
        {
            resetmap();
            state = 0;
        }
    }

    /**
     * Pause menu: a button is armed on touch down, kept only while a drag stays inside it, and
     * acted on at touch up. Both flags are cleared after every touch up.
     */
    private void updatePaused() {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 0) {

                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if (OverlapTester.pointInRectangle(resumeBounds, touchPoint))
                {
                    clickbuttonsound();
                    resumebtnstate = 1;
                    tolobbybtnstate = 0;
                }
                else if (OverlapTester.pointInRectangle(tolobbyBounds, touchPoint))
                {
                    clickbuttonsound();
                    resumebtnstate = 0;
                    tolobbybtnstate = 1;
                }
            }
            else if(event.type == 1)
            {
                if(resumebtnstate == 1)
                {
                    state = 1;

                    if(Settings.bgmusic == true)
                    Assets.gamemusic.play();
                }
                else if(tolobbybtnstate == 1)
                {
                    // Going to the lobby first sets running so that the game over set by the world
                    // is picked up by the running update.
                    state = 1;

                    World.setGameOver();
                }

                tolobbybtnstate = resumebtnstate = 0;
            }
            else if(event.type == 2)
            {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if(resumebtnstate == 1)
                {
                    resumebtnstate = 0;
                    if (OverlapTester.pointInRectangle(resumeBounds, touchPoint))
                    {
                        resumebtnstate = 1;
                    }
                }
                else if(tolobbybtnstate == 1)
                {
                    tolobbybtnstate = 0;
                    if (OverlapTester.pointInRectangle(tolobbyBounds, touchPoint))
                    {
                        tolobbybtnstate = 1;
                    }
                }
            }
        }
    }

    int confirmbtnstate = 0, showotherbtnstate = 0, showotherclosebtnstate=0;
    Rectangle confirmBounds;
    Rectangle showotherBounds;
    Rectangle showothercloseBounds;

    boolean scoredrag = false, scorerealdrag = false;
    boolean mbchangeindex = false, bcreatepic=false;
    float mcreatetime = 0;

    Rectangle imsibounds;
    Rectangle[] scoreBounds;

    /**
     * bscoremsg 1 restarts the score message; any other value restarts the mission message. Both
     * reset their timer and show at full alpha.
     */
    public void showmsg(int bscoremsg, int imsgnum)
    {
        if(bscoremsg == 1)
        {
            mmsgnum = imsgnum;
            mmsgtime = 0;
            msgalpha = 1f;
        }
        else
        {
            mmissionmsgnum = imsgnum;
            mmissionmsgtime = 0;

            missionmsgalpha = 1f;
        }

    }

    /**
     * Rank state input. With layerstate 0 only the confirm and show-others buttons react.
     * Otherwise the send popup, when shown, takes all touches; without it, touches drag the list,
     * close it, or select a row.
     */
    private void updateGameOver(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++)
        {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 0)
            {

                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if(layerstate == 0)
                {
                    if (OverlapTester.pointInRectangle(confirmBounds, touchPoint))
                    {
                        clickbuttonsound();
                        confirmbtnstate = 1;
                    }
                    else if (OverlapTester.pointInRectangle(showotherBounds, touchPoint))
                    {
                        clickbuttonsound();
                        showotherbtnstate = 1;
                    }
                }
                else
                {
                    if(bshowsendpopup)
                    {
                        if (OverlapTester.pointInRectangle(sendconfirmbtnBounds, touchPoint))
                        {
                            pushsendconfirmbtn = 1;
                        }
                        else if (OverlapTester.pointInRectangle(sendcancelbtnBounds, touchPoint))
                        {
                            pushsendcancelbtn = 1;
                        }
                    }
                    else {
                        // A touch down on the panel begins a possible drag; it counts as a real
                        // drag only once a step of more than 4 units is seen.
                        if (OverlapTester.pointInRectangle(rankpanelBounds, touchPoint)) {
                            scoredrag = true;
                            scorerealdrag = false;
                            lastpointy = event.y;
                        } else if (OverlapTester.pointInRectangle(showothercloseBounds, touchPoint)) {
                            clickbuttonsound();
                            showotherclosebtnstate = 1;
                        }
                    }
                }
            }
            else if(event.type == 1)
            {
                if(layerstate == 0)
                {
                    if(confirmbtnstate == 1)
                    {
                        World.gotoLobby();
                    }
                    else if(showotherbtnstate == 1)
                    {
                        layerstate = 1;
                    }
                    confirmbtnstate = 0;
                    showotherbtnstate = 0;
                }
                else {
                    if (bshowsendpopup) {
                        if (pushsendconfirmbtn == 1) {
                            PushAlertConfirm();
                        } else if (pushsendcancelbtn == 1) {
                            bshowsendpopup = false;
                        }
                        pushsendconfirmbtn = 0;
                        pushsendcancelbtn = 0;
                    } else {
                        scrollspeedy = 0;
                        if (scoredrag) {
                            scoredrag = false;
                            lastpointy = -1;
                            // a real drag ends the frame without selecting an entry
                            if (scorerealdrag == true) {
                                scorerealdrag = false;

                                return;
                            }
                        }
                        if (showotherclosebtnstate == 1) {
                            layerstate = 0;
                            showotherclosebtnstate = 0;
                        }
                        else
                        {
                            int index = 0;

                            // Hit rectangles for the four visible rows follow the scroll offset
                            // firsty and are moved 40 units right of scoreBounds. Rows past the
                            // list end are skipped, so an empty list selects nothing.
                            for(int j = 0; j < 4; j++)
                            {
                                imsibounds.lowerLeft.x = scoreBounds[j].lowerLeft.x + 40f;
                                imsibounds.lowerLeft.y = scoreBounds[j].lowerLeft.y + (float)firsty;

                                index = j + firstindex;
                                if(index < 0 || index > curlistcnt-1)
                                    continue;

                                if (OverlapTester.pointInRectangle(imsibounds, touchPoint))
                                {
                                    clickbuttonsound();
                                    SendUserInfo m = arItem.get(firstindex +j);
                                    if(m.mblockflag == false)
                                    {
                                        mcurselfriendid = m.mId;
                                        MakeAlertText(1, m.mName);
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }
            }
            else if(event.type == 2)
            {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);

                if(layerstate == 0)
                {
                    if(confirmbtnstate == 1)
                    {
                        confirmbtnstate = 0;
                        if (OverlapTester.pointInRectangle(confirmBounds, touchPoint))
                        {
                            confirmbtnstate = 1;
                        }
                    }
                    else if(showotherbtnstate == 1)
                    {
                        showotherbtnstate = 0;
                        if (OverlapTester.pointInRectangle(showotherBounds, touchPoint))
                        {
                            showotherbtnstate = 1;
                        }
                    }
                }
                else
                {
                    if (bshowsendpopup)
                    {
                        pushsendconfirmbtn = 0;
                        pushsendcancelbtn = 0;
                        if (OverlapTester.pointInRectangle(sendconfirmbtnBounds, touchPoint))
                        {
                            pushsendconfirmbtn = 1;
                        }
                        else if (OverlapTester.pointInRectangle(sendcancelbtnBounds, touchPoint))
                        {
                            pushsendcancelbtn = 1;
                        }
                    }
                    else {
                        if (scoredrag)
                        {
                            if (lastpointy != -1)
                            {
                                scrollspeedy = -(event.y - lastpointy);

                                if(scrollspeedy > 4 || scrollspeedy < -4)
                                    scorerealdrag = true;
                            }

                            lastpointy = event.y;
                        }

                        if(showotherclosebtnstate == 1)
                        {
                            showotherclosebtnstate = 0;
                            if (OverlapTester.pointInRectangle(showothercloseBounds, touchPoint))
                            {
                                showotherclosebtnstate = 1;
                            }
                        }
                    }
                }
            }
        }

        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().getAccelY(), 0, 0, 0);

        // Once the world reaches state 4 and no loading is running, music stops, pending touches
        // are dropped and app loading begins. The loading flag keeps this from running twice.
        if (mYapp.getloading() == false && World.mgamestate == 4) {

            if(Settings.bgmusic == true)
            Assets.gamemusic.stop();

            touchEvents = game.getInput().getTouchEvents();
            touchEvents.clear();

            // pick one of six loading tips laid out in two columns
            int curtip = Math.abs(World.rand.nextInt() % 6);

            int remain = curtip / 2;
            if (curtip % 2 == 0)
                loadingtip.ChangeRegion(0, 500 + remain * 60, 450, 60);
            else
                loadingtip.ChangeRegion(450, 500 + remain * 60, 450, 60);

            mYapp.setloading(true);
            mYapp.setstartloading(false);
        }

        if(layerstate != 0)
        {
            int downdelta;
            // Scroll speed builds up in accspeedy and is spent at no more than 16 units a frame;
            // an amount within plus or minus 2 is dropped.
            accspeedy = accspeedy + scrollspeedy;
            if(accspeedy > 2)
            {
                if(accspeedy > 16)
                    downdelta = 16;
                else
                    downdelta = accspeedy;

                accspeedy = accspeedy - downdelta;

                firsty += (float)downdelta;

                // Each 64 units of offset moves the list by one row; at either end firsty is
                // clamped to 0 or 64 instead.
                if (firsty > 64.0f)
                {

                    if (firstindex < curlistcnt-1)
                    {
                        mbchangeindex = true;
                        firstindex++;
                        firsty -= 64.0f;

                        MakeNameText(0);

                        bcreatepic = true;
                    }
                    else
                    {
                        firsty = 64.0f;
                    }
                }
            }
            else if(accspeedy < -2)
            {
                if(accspeedy < -16)
                    downdelta = 16;
                else
                    downdelta = -accspeedy;

                accspeedy = accspeedy + downdelta;

                firsty -= (float)downdelta;

                if (firsty < 0)
                {

                    if (firstindex > 0)
                    {
                        mbchangeindex = true;
                        firstindex--;
                        firsty += 64.0f;

                        MakeNameText(0);

                        bcreatepic = true;
                    }
                    else
                    {
                        firsty = 0;
                    }
                }
            }
            else
                accspeedy = 0;

            // Pictures reload only after the list has rested 0.3 s past an index change, and slots
            // still busy are skipped. The timer and flag are reset only when at least one visible
            // row exists.
            if(mbchangeindex == true)
        	{
        		mcreatetime += deltaTime;
        		if(mcreatetime > 0.3f)
        		{
        			int imgindex =-1;
        	        SendUserInfo m;
        	        int j, index;
        	        for(int i = 0; i < 4; i++)
        	        {
        	            index= i + firstindex;
        	            if(index >= 0 && index <= curlistcnt-1)
        	            {
        	                m=arItem.get(index);

        	                if(m.mPicUrl.length() > 0)
        	                {
        	                	imgindex = -1;
        	                	for (j = 0; j < 4; j++)
        	            	    {
        	                		if(mstruserid[j].equals(m.mId))
        	                		{
        	                			if(!mbloading[j])
        	                				imgindex = j;
        	                			break;
        	                		}
        	            	    }

        	                	if(imgindex != -1)
        	                	{
    	                			Log.v("GameScreen", "createeuserpic");
        	                		createUserPic(imgindex, m.mPicUrl);
        	                	}
        	                }

        	                mcreatetime = 0;
        	                mbchangeindex = false;
        	            }
        	        }
        		}
        	}
        }
    }
}
