/*
 * Holds process-wide game state in the Android Application object: the player's record, friend,
 * score and message lists, many UI and event flags, the network thread and the save-file names.
 * The player record (MYDTINFO) is written as a fixed-width, zero-padded digit string into the
 * static buffer bytemyinfo by convertfromMyinfo or convertfromImsiinfo. converttoMyInfo parses
 * that string back by the same character offsets, so the format strings and the parse offsets must
 * change together. setFriendList and setMessageList rebuild their lists from JSON arrays, and
 * StartSocket or StartFileDownSocket put a started NetThread in the single mThread field. Most
 * other members are plain getters and setters over private fields.
 */
package com.swing.cbraceforkakao;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.kakao.example.android.common.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonbusApp extends Application {
    public static final int AS_FIRSTVIEW = 1;
    public static final int AS_REGISTER1 = 2;
    public static final int AS_REGISTER2 = 3;
    public static final int AS_MENU = 4;

    @SuppressWarnings("unused")
    private static final String TAG = "monbusapp";
    /**
     * Set in the constructor rather than in onCreate, so getContext can return it as soon as the
     * object exists.
     */
    private static MonbusApp instance;
    /**
     * StartSocket connects on this port; StartFileDownSocket uses DOWNSERVERPORT. Both store their
     * thread in the same mThread field.
     */
    public static final int SERVERPORT = 49999;
    public static final int DOWNSERVERPORT = 48999;
    /**
     * Evaluates to 10800; INVITETIMELIMIT evaluates to 3600*24*31 = 2678400.
     */
    public static final int TIMELIMIT = 3600*3;
    public static final int INVITETIMELIMIT = 3600*24*31;
    /**
     * Upper bound applied by addbuddypoint. Buddy points added past it are dropped, not carried
     * over.
     */
    public static final int MAXBUDDY = 1570;
    /**
     * Static, so one loader is shared by every user of the class; it is assigned only through
     * setimageloader.
     */
    public static ImageLoader mimageloader;

    /**
     * Only one network thread is tracked at a time; each Start call replaces this reference and
     * stopThread closes and clears it.
     */
    private NetThread mThread = null;
    /**
     * char fields used as small numeric flags; they start at 1, 1 and 0 and are read and written
     * only through their accessors.
     */
    private char mUnit = 1;
    private char mSoundFlag = 1;
    private char mCallActivity = 0;
    private int mRunState = 0;
    private boolean mbTokenflag = true;
    private boolean mbLoadGame = false;
    public String strtest=" ";


    private int mevent1flag=0;
    private int mevent2flag=0;
    private int mevent3flag=0;
    private boolean mbevent1show = false;
    private boolean mbevent2show = false;
    private boolean mbevent3show = false;
    private boolean mbreview = false;
    private int meventresultid=0;
    private int mcursendeventid=0;
    private int alertstate = 0;
    private boolean bstartloading = false;
    private boolean bloading = false;
    private boolean bdrawloading = false;
    private boolean bupdatemsg=false;
    private boolean bshowpolicy = false;
    private boolean brestartgame=false;
    private boolean bsenduseheart=false;
    private boolean updatebuddyresult=false;
    private boolean bcheckmsgcnt=false;
    private int updaterankflag=0;
    private String mgcmtoken="";
    private int mregret=0;
    private int mRcvType = 0;
    private long mMyUid = 0;
    private long menterbackgroundtime=0;
    private String mMyCrcode = "";
    private String mMyid = "";
    private String mMypass = "";
    private String mGrpfile = "";
    private String mPackname = "";
    private String mstrerror1=" ";
    private String mstrerror2=" ";
    private boolean mbloginbtnshow=false;
    private boolean mbloadend=false;
    private boolean mbdisconnect=false;
    private boolean mbquit=false;
    private boolean mbfirst=false;
    private boolean mbshowloginpoint = false;
    private int tutbegin = 0;
    private int msendmsgflag=0;
    private int mblockflag=0;
    private String msentuserid="";
    private int mimsibuddypoint=0;
    private boolean mupdatebuddypoint=false;
    private boolean mbuddypointflag=false;
    public boolean bgametest=false;
    private boolean mbReceiveAllScore=false;
    private int changepriceindex=0;
    private int mLoginflag = 0;
    private int minvitereward=0;
    public final static String mbuyfile = ".tongbuy";
    public final static String moptfile = ".tongopt";
    public final static String mselfile = ".tongsel";
    public static String msavedir= "";
    private int msystemmsgid=0;
    private boolean mbregisterflag = false;
    private int mbacceptid=0;
    private int macceptmsg=0;
    private int mupwardrank=0;
    private int mlevelup=0;
    private Bitmap bmpic1;
    private Bitmap bmpic2;
    private Bitmap bmpic3;
    private Bitmap bmpic4;
    private Bitmap bmpic5;
    /**
     * Two separate MYDTINFO objects at first. addhelliodpoint and addbuddypoint point mmyimsiinfo
     * at mmyinfo, and from then on both fields name one object.
     */
    MYDTINFO mmyinfo = new MYDTINFO();
    MYDTINFO mmyimsiinfo = new MYDTINFO();
    private boolean bsendupdate=false;
    private int mcurupdate=0;
    private int mcurupdatesub=0;
    private long mremainscoretime = 0;
    public float mbuddyshowtime=0;
    public float mbuyresulttime=0;
    /**
     * 51 entries. Index 0 is 0 and each later entry is the running total filled in by the
     * constructor.
     */
    public int g_ReqExpPoint[] = new int[50 + 1];
    public int buybtnindex;
    public String mcurlang;
    /**
     * Static buffers shared by all code in the process; the convertfrom methods zero-fill and
     * overwrite them on every call.
     */
    public static byte bytemypublicinfo[] = new byte [100];
    /**
     * 1004 bytes. The convertfrom methods zero-fill the first 1000 and write the 218-character
     * record over the start.
     */
    public static byte bytemyinfo[] = new byte [1004];
    /**
     * Starts at 60000 and grows only through AddDelay, or is replaced by SetCurDelay.
     */
    private long mcurdelay=60000;
    /**
     * Two entries, filled from string resources by inititemdesc; they stay null until it runs.
     */
    public String infomsg[] = new String[2];
    /**
     * Whole hours and leftover minutes of the default time zone's raw offset, worked out once in
     * the constructor.
     */
    private int moffsetHrs;
    private int moffsetMins;
    /**
     * Assigned in onCreate, but getContext returns the instance field, not this one.
     */
    private static Context context;
    /**
     * arItem holds friends who have the app, noscorearItem holds the other friends, and
     * totalarItem holds the totals from addTotalScoreList. All are created in the constructor, so
     * they are never null.
     */
    ArrayList<ScoreInfo> arItem;
    ArrayList<ScoreInfo> noscorearItem;
    ArrayList<MsgInfo> msgItem;
    ArrayList<ScoreInfo> totalarItem;


    public MonbusApp() {
        super();
        instance = this;
        Calendar c = Calendar.getInstance();
        TimeZone z = c.getTimeZone();
        // getRawOffset leaves out daylight saving, so the stored hours and minutes do not move in
        // summer time.
        int offset = z.getRawOffset();

        // Integer division keeps the sign on both parts: +5:30 (19800000 ms) gives 5 and 30, and
        // -3:30 gives -3 and -30.
        moffsetHrs = offset / 1000 / 60 / 60;
        moffsetMins = offset / 1000 / 60 % 60;

        changepriceindex =0;
        g_ReqExpPoint[0] = 0;
        int i;
        for(i=0; i<50; i++)
        {
            // Cumulative table: step i adds 500 plus (i+1) cubed. Entry 1 is 0+500+1 = 501, entry
            // 2 is 501+500+8 = 1009, and entry 3 is 1009+500+27 = 1536.
            g_ReqExpPoint[i+1] = g_ReqExpPoint[i] + 500 + (i+1)*(i+1)*(i+1);
        }
        arItem = new ArrayList<ScoreInfo>();
        noscorearItem = new ArrayList<ScoreInfo>();
        msgItem = new ArrayList<MsgInfo>();
        totalarItem = new ArrayList<ScoreInfo>();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before setsavedir so that anything using the static context after onCreate finds
        // it set.
        MonbusApp.context = getApplicationContext();
        // The save files live in the app's storage; LoginActivity, or MonBuster for a returning player,
        // writes them before the game reads them.
        setsavedir(getFilesDir().getAbsolutePath() + "/");
    }
    /**
     * Returns the instance set in the constructor, which is itself a Context, so it works even
     * before onCreate has stored the static field.
     */
    public static Context getContext() {
        return MonbusApp.instance;
    }

    /**
     * Copies the uid field into the record without touching any other value; SetMyUid already
     * keeps the two in step.
     */
    public void setmyuid()
    {
        mmyinfo.uid = mMyUid;
    }

    /**
     * Resets mmyinfo to a new player's defaults but keeps uid from mMyUid. name and userid are
     * left as they are, so setMyId and setMyNickname values survive.
     */
    public void initMyinfo()
    {

        mmyinfo.tutflag = 0;
        mmyinfo.uid = mMyUid;
        mmyinfo.level = 1;
        mmyinfo.highdist = 0;
        mmyinfo.coin = 0;
        mmyinfo.exppoint = 0;
        mmyinfo.helliod = 0;
        mmyinfo.pushflag = 1;
        mmyinfo.buddypoint = 0;
        mmyinfo.invitecnt = 0;
        mmyinfo.weekhighdist = 0;
        mmyinfo.cubepoint = 0;
        // logindate is in milliseconds, about 13 digits, which fits the 14-character slot the
        // convertfrom methods write for it.
        mmyinfo.logindate = System.currentTimeMillis();

        int i;

        for(i=0; i<6; i++)
            mmyinfo.basicstat[i] = 0;
        // Slot 0 always holds a character id of 1. converttoMyInfo also turns a parsed 0 in slot 0
        // into 1.
        mmyinfo.charid[0] = 1;
        for(i=1; i<10; i++)
            mmyinfo.charid[i] = 0;
        for(i=0; i<10; i++)
            mmyinfo.charstat1[i] = 0;
        for(i=0; i<10; i++)
            mmyinfo.charstat2[i] = 0;
        for(i=0; i<10; i++)
        {
            mmyinfo.itemid[i] = 0;
            mmyinfo.itemcnt[i] = 0;
        }
        for(i=0; i<5; i++)
            mmyinfo.petid[i] = 0;

    }
    /**
     * Serialises mmyimsiinfo into bytemyinfo as a 218-character digit string, in the same layout
     * as convertfromMyinfo. Scalar fields are clamped first so each one fits its fixed width. The
     * fields are then formatted into nine segments and copied end to end from offset 0.
     */
    public void convertfromImsiinfo()
    {
        int head=1;

        int curpos=0;
        String strgeneral,strevent,strbasicstat,strcharid,strcharstat1;
        String strcharstat2,stritemid,stritemcnt,strpetid;


        // Pads 0 to a width of 1000, giving 1000 '0' characters. Bytes after the new record
        // therefore read as zeros, not as leftovers from a longer earlier write.
        String strzero = String.format("%01000d",0);

        System.arraycopy(strzero.getBytes(), 0, bytemyinfo, 0, strzero.length());

        // Pads to 84 '0' characters for bytemypublicinfo. This method only zero-fills that buffer
        // and writes nothing else into it.
        strzero = String.format("%084d",0);

        System.arraycopy(strzero.getBytes(), 0, bytemypublicinfo, 0, strzero.length());

        // Clamping keeps each value within its format width. An out-of-range value is set back to
        // 0 (level goes back to 1) rather than capped, so 100000000 coins become 0.
        if(mmyimsiinfo.tutflag > 9 || mmyimsiinfo.tutflag < 0)
            mmyimsiinfo.tutflag = 0;
        if(mmyimsiinfo.pushflag > 9 || mmyimsiinfo.pushflag < 0)
            mmyimsiinfo.pushflag = 0;
        if(mmyimsiinfo.buddypoint > 99999999 || mmyimsiinfo.buddypoint < 0)
            mmyimsiinfo.buddypoint = 0;
        if(mmyimsiinfo.coin > 99999999 || mmyimsiinfo.coin < 0)
            mmyimsiinfo.coin = 0;
        if(mmyimsiinfo.buddypoint > 99999999 || mmyimsiinfo.buddypoint < 0)
            mmyimsiinfo.buddypoint = 0;
        if(mmyimsiinfo.helliod > 99999999 || mmyimsiinfo.helliod < 0)
            mmyimsiinfo.helliod = 0;
        if(mmyimsiinfo.invitecnt > 99999999 || mmyimsiinfo.invitecnt < 0)
            mmyimsiinfo.invitecnt = 0;
        if(mmyimsiinfo.weekhighdist > 9999999 || mmyimsiinfo.weekhighdist < 0)
            mmyimsiinfo.weekhighdist = 0;
        if(mmyimsiinfo.cubepoint > 9999999 || mmyimsiinfo.cubepoint < 0)
            mmyimsiinfo.cubepoint = 0;
        // level resets to 1, not 0, matching the default set by initMyinfo.
        if(mmyimsiinfo.level > 99 || mmyimsiinfo.level < 0)
            mmyimsiinfo.level = 1;
        if(mmyimsiinfo.exppoint > 999999999 || mmyimsiinfo.exppoint < 0)
            mmyimsiinfo.exppoint = 0;
        if(mmyimsiinfo.highdist > 999999999 || mmyimsiinfo.highdist < 0)
            mmyimsiinfo.highdist = 0;


        // Segment widths 1+1+10+2+10+10+8+8 give 50 characters. The leading head digit at offset 0
        // is always 1, and converttoMyInfo skips it.
        strgeneral = String.format("%1d%1d%010d%02d%010d%010d%08d%08d",head,mmyimsiinfo.tutflag,mmyimsiinfo.uid,mmyimsiinfo.level,mmyimsiinfo.exppoint,
                mmyimsiinfo.highdist, mmyimsiinfo.coin,mmyimsiinfo.helliod);

        // 8+8+1+7+8+14 gives 46 characters, so this segment fills offsets 50 to 95 and the stat
        // arrays start at 96.
        strevent = String.format("%08d%08d%1d%07d%08d%014d",mmyimsiinfo.buddypoint, mmyimsiinfo.invitecnt,
                mmyimsiinfo.pushflag, mmyimsiinfo.weekhighdist,
                mmyimsiinfo.cubepoint, mmyimsiinfo.logindate);

        // Every array value takes two digits. The code clamps only the scalar fields, so array
        // values must stay within 0 to 99 to keep every later offset in place.
        strbasicstat = String.format("%02d%02d%02d%02d%02d%02d",
                mmyimsiinfo.basicstat[0],mmyimsiinfo.basicstat[1], mmyimsiinfo.basicstat[2], mmyimsiinfo.basicstat[3], mmyimsiinfo.basicstat[4], mmyimsiinfo.basicstat[5]);

        strcharid = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyimsiinfo.charid[0],mmyimsiinfo.charid[1],mmyimsiinfo.charid[2],mmyimsiinfo.charid[3],mmyimsiinfo.charid[4],
                mmyimsiinfo.charid[5],mmyimsiinfo.charid[6],mmyimsiinfo.charid[7],mmyimsiinfo.charid[8],mmyimsiinfo.charid[9]);

        strcharstat1 = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyimsiinfo.charstat1[0],mmyimsiinfo.charstat1[1],mmyimsiinfo.charstat1[2],mmyimsiinfo.charstat1[3],mmyimsiinfo.charstat1[4],
                mmyimsiinfo.charstat1[5],mmyimsiinfo.charstat1[6],mmyimsiinfo.charstat1[7],mmyimsiinfo.charstat1[8],mmyimsiinfo.charstat1[9]);

        strcharstat2 = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyimsiinfo.charstat2[0],mmyimsiinfo.charstat2[1],mmyimsiinfo.charstat2[2],mmyimsiinfo.charstat2[3],mmyimsiinfo.charstat2[4],
                mmyimsiinfo.charstat2[5],mmyimsiinfo.charstat2[6],mmyimsiinfo.charstat2[7],mmyimsiinfo.charstat2[8],mmyimsiinfo.charstat2[9]);

        stritemid = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyimsiinfo.itemid[0],mmyimsiinfo.itemid[1],mmyimsiinfo.itemid[2],mmyimsiinfo.itemid[3],mmyimsiinfo.itemid[4],
                mmyimsiinfo.itemid[5],mmyimsiinfo.itemid[6],mmyimsiinfo.itemid[7],mmyimsiinfo.itemid[8],mmyimsiinfo.itemid[9]);

        stritemcnt = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyimsiinfo.itemcnt[0],mmyimsiinfo.itemcnt[1],mmyimsiinfo.itemcnt[2],mmyimsiinfo.itemcnt[3],mmyimsiinfo.itemcnt[4],
                mmyimsiinfo.itemcnt[5],mmyimsiinfo.itemcnt[6],mmyimsiinfo.itemcnt[7],mmyimsiinfo.itemcnt[8],mmyimsiinfo.itemcnt[9]);

        // Five pet ids take 10 characters and end the record at offset 218. The segments before it
        // are 50, 46, 12 and five blocks of 20.
        strpetid = String.format("%02d%02d%02d%02d%02d",
                mmyimsiinfo.petid[0],mmyimsiinfo.petid[1],mmyimsiinfo.petid[2],mmyimsiinfo.petid[3],mmyimsiinfo.petid[4]);

        // getBytes uses the default charset, but every character here is an ASCII digit, so the
        // byte count equals the length used as the copy size.
        System.arraycopy(strgeneral.getBytes(), 0, bytemyinfo, curpos, strgeneral.length());
        curpos+=strgeneral.length();
        System.arraycopy(strevent.getBytes(), 0, bytemyinfo, curpos, strevent.length());
        curpos+=strevent.length();
        System.arraycopy(strbasicstat.getBytes(), 0, bytemyinfo, curpos, strbasicstat.length());
        curpos+=strbasicstat.length();
        System.arraycopy(strcharid.getBytes(), 0, bytemyinfo, curpos, strcharid.length());
        curpos+=strcharid.length();
        System.arraycopy(strcharstat1.getBytes(), 0, bytemyinfo, curpos, strcharstat1.length());
        curpos+=strcharstat1.length();
        System.arraycopy(strcharstat2.getBytes(), 0, bytemyinfo, curpos, strcharstat2.length());
        curpos+=strcharstat2.length();
        System.arraycopy(stritemid.getBytes(), 0, bytemyinfo, curpos, stritemid.length());
        curpos+=stritemid.length();
        System.arraycopy(stritemcnt.getBytes(), 0, bytemyinfo, curpos, stritemcnt.length());
        curpos+=stritemcnt.length();
        // curpos is not advanced after the last segment, because nothing more is written.
        System.arraycopy(strpetid.getBytes(), 0, bytemyinfo, curpos, strpetid.length());

    }
    /**
     * Same 218-character layout and clamping as convertfromImsiinfo, but reads and clamps mmyinfo.
     * The two outputs can differ only while mmyimsiinfo is still a separate object.
     */
    public void convertfromMyinfo()
    {
        int head=1;

        int curpos=0;
        String strgeneral,strevent,strbasicstat,strcharid,strcharstat1;
        String strcharstat2,stritemid,stritemcnt,strpetid;


        String strzero = String.format("%01000d",0);

        System.arraycopy(strzero.getBytes(), 0, bytemyinfo, 0, strzero.length());

        strzero = String.format("%084d",0);

        System.arraycopy(strzero.getBytes(), 0, bytemypublicinfo, 0, strzero.length());

        if(mmyinfo.tutflag > 9 || mmyinfo.tutflag < 0)
            mmyinfo.tutflag = 0;
        if(mmyinfo.pushflag > 9 || mmyinfo.pushflag < 0)
            mmyinfo.pushflag = 0;
        if(mmyinfo.buddypoint > 99999999 || mmyinfo.buddypoint < 0)
            mmyinfo.buddypoint = 0;
        if(mmyinfo.coin > 99999999 || mmyinfo.coin < 0)
            mmyinfo.coin = 0;
        if(mmyinfo.buddypoint > 99999999 || mmyinfo.buddypoint < 0)
            mmyinfo.buddypoint = 0;
        if(mmyinfo.helliod > 99999999 || mmyinfo.helliod < 0)
            mmyinfo.helliod = 0;
        if(mmyinfo.invitecnt > 99999999 || mmyinfo.invitecnt < 0)
            mmyinfo.invitecnt = 0;
        if(mmyinfo.weekhighdist > 9999999 || mmyinfo.weekhighdist < 0)
            mmyinfo.weekhighdist = 0;
        if(mmyinfo.cubepoint > 9999999 || mmyinfo.cubepoint < 0)
            mmyinfo.cubepoint = 0;
        if(mmyinfo.level > 99 || mmyinfo.level < 0)
            mmyinfo.level = 1;
        if(mmyinfo.exppoint > 999999999 || mmyinfo.exppoint < 0)
            mmyinfo.exppoint = 0;
        if(mmyinfo.highdist > 999999999 || mmyinfo.highdist < 0)
            mmyinfo.highdist = 0;


        strgeneral = String.format("%1d%1d%010d%02d%010d%010d%08d%08d",head,mmyinfo.tutflag,mmyinfo.uid,mmyinfo.level,mmyinfo.exppoint,
                mmyinfo.highdist, mmyinfo.coin,mmyinfo.helliod);

        strevent = String.format("%08d%08d%1d%07d%08d%014d",mmyinfo.buddypoint, mmyinfo.invitecnt,
                mmyinfo.pushflag, mmyinfo.weekhighdist,
                mmyinfo.cubepoint, mmyinfo.logindate);

        strbasicstat = String.format("%02d%02d%02d%02d%02d%02d",
                mmyinfo.basicstat[0],mmyinfo.basicstat[1], mmyinfo.basicstat[2], mmyinfo.basicstat[3], mmyinfo.basicstat[4], mmyinfo.basicstat[5]);

        strcharid = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyinfo.charid[0],mmyinfo.charid[1],mmyinfo.charid[2],mmyinfo.charid[3],mmyinfo.charid[4],
                mmyinfo.charid[5],mmyinfo.charid[6],mmyinfo.charid[7],mmyinfo.charid[8],mmyinfo.charid[9]);

        strcharstat1 = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyinfo.charstat1[0],mmyinfo.charstat1[1],mmyinfo.charstat1[2],mmyinfo.charstat1[3],mmyinfo.charstat1[4],
                mmyinfo.charstat1[5],mmyinfo.charstat1[6],mmyinfo.charstat1[7],mmyinfo.charstat1[8],mmyinfo.charstat1[9]);

        strcharstat2 = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyinfo.charstat2[0],mmyinfo.charstat2[1],mmyinfo.charstat2[2],mmyinfo.charstat2[3],mmyinfo.charstat2[4],
                mmyinfo.charstat2[5],mmyinfo.charstat2[6],mmyinfo.charstat2[7],mmyinfo.charstat2[8],mmyinfo.charstat2[9]);

        stritemid = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyinfo.itemid[0],mmyinfo.itemid[1],mmyinfo.itemid[2],mmyinfo.itemid[3],mmyinfo.itemid[4],
                mmyinfo.itemid[5],mmyinfo.itemid[6],mmyinfo.itemid[7],mmyinfo.itemid[8],mmyinfo.itemid[9]);

        stritemcnt = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d",
                mmyinfo.itemcnt[0],mmyinfo.itemcnt[1],mmyinfo.itemcnt[2],mmyinfo.itemcnt[3],mmyinfo.itemcnt[4],
                mmyinfo.itemcnt[5],mmyinfo.itemcnt[6],mmyinfo.itemcnt[7],mmyinfo.itemcnt[8],mmyinfo.itemcnt[9]);

        strpetid = String.format("%02d%02d%02d%02d%02d",
                mmyinfo.petid[0],mmyinfo.petid[1],mmyinfo.petid[2],mmyinfo.petid[3],mmyinfo.petid[4]);

        System.arraycopy(strgeneral.getBytes(), 0, bytemyinfo, curpos, strgeneral.length());
        curpos+=strgeneral.length();
        System.arraycopy(strevent.getBytes(), 0, bytemyinfo, curpos, strevent.length());
        curpos+=strevent.length();
        System.arraycopy(strbasicstat.getBytes(), 0, bytemyinfo, curpos, strbasicstat.length());
        curpos+=strbasicstat.length();
        System.arraycopy(strcharid.getBytes(), 0, bytemyinfo, curpos, strcharid.length());
        curpos+=strcharid.length();
        System.arraycopy(strcharstat1.getBytes(), 0, bytemyinfo, curpos, strcharstat1.length());
        curpos+=strcharstat1.length();
        System.arraycopy(strcharstat2.getBytes(), 0, bytemyinfo, curpos, strcharstat2.length());
        curpos+=strcharstat2.length();
        System.arraycopy(stritemid.getBytes(), 0, bytemyinfo, curpos, stritemid.length());
        curpos+=stritemid.length();
        System.arraycopy(stritemcnt.getBytes(), 0, bytemyinfo, curpos, stritemcnt.length());
        curpos+=stritemcnt.length();
        System.arraycopy(strpetid.getBytes(), 0, bytemyinfo, curpos, strpetid.length());

    }

    /**
     * Parses a string in the layout written by the convertfrom methods back into mmyinfo. It reads
     * fixed offsets from 1 to 218, so the input needs at least 218 characters. A short string
     * makes copyValueOf throw, and a non-digit makes parseInt throw; neither is caught here.
     */
    public void converttoMyInfo(String strinfodata)
    {
        int curpos=0;

        String imsistr="";

        // Offset 0 holds the head digit, which is never read back.
        curpos=1;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 1);
        mmyinfo.tutflag = Integer.parseInt(imsistr);

        curpos = 2;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 10);
        // uid takes 10 digits and is parsed as a long. An int would overflow for values of
        // 2147483648 and above.
        mmyinfo.uid = Long.parseLong(imsistr);

        curpos = 12;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
        mmyinfo.level = Integer.parseInt(imsistr);

        curpos = 14;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 10);
        // exppoint and highdist take 10 characters each but are parsed as int. The writer clamps
        // them to nine digits, so a leading zero always keeps them in range.
        mmyinfo.exppoint = Integer.parseInt(imsistr);

        curpos = 24;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 10);
        mmyinfo.highdist = Integer.parseInt(imsistr);

        curpos = 34;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 8);
        mmyinfo.coin = Integer.parseInt(imsistr);

        curpos = 42;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 8);
        mmyinfo.helliod = Integer.parseInt(imsistr);

        curpos = 50;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 8);
        mmyinfo.buddypoint = Integer.parseInt(imsistr);

        curpos = 58;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 8);
        mmyinfo.invitecnt = Integer.parseInt(imsistr);

        curpos = 66;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 1);
        mmyinfo.pushflag = Integer.parseInt(imsistr);

        curpos = 67;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 7);
        mmyinfo.weekhighdist = Integer.parseInt(imsistr);

        curpos = 74;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 8);
        mmyinfo.cubepoint = Integer.parseInt(imsistr);

        curpos = 82;

        imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 14);
        // The 14-digit timestamp is parsed as a long, for the same reason as uid.
        mmyinfo.logindate = Long.parseLong(imsistr);

        curpos = 96;

        int i;

        for(i=0; i<6; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            mmyinfo.basicstat[i] = Integer.parseInt(imsistr);
            curpos+=2;
        }

        // Resets to the fixed start of the next block. The loop above already ends at 96+6*2 =
        // 108, so the two agree.
        curpos = 108;

        for(i=0; i<10; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            curpos+=2;
            mmyinfo.charid[i] = Integer.parseInt(imsistr);
            // A stored first character id of 0 is read as 1, matching the initMyinfo default, so
            // slot 0 never holds 0 after parsing.
            if(i==0 && mmyinfo.charid[i]==0)
                mmyinfo.charid[i] = 1;
        }
        curpos = 128;
        for(i=0; i<10; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            mmyinfo.charstat1[i] = Integer.parseInt(imsistr);
            curpos+=2;
        }

        curpos = 148;
        for(i=0; i<10; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            mmyinfo.charstat2[i] = Integer.parseInt(imsistr);
            curpos+=2;
        }
        curpos = 168;
        for(i=0; i<10; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            mmyinfo.itemid[i] = Integer.parseInt(imsistr);
            curpos+=2;
        }
        curpos = 188;
        for(i=0; i<10; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            mmyinfo.itemcnt[i] = Integer.parseInt(imsistr);
            curpos+=2;
        }
        curpos = 208;
        // The last block covers offsets 208 to 217, which is why the input must be 218 characters
        // long.
        for(i=0; i<5; i++)
        {
            imsistr = String.copyValueOf(strinfodata.toCharArray(), curpos, 2);
            mmyinfo.petid[i] = Integer.parseInt(imsistr);
            curpos+=2;
        }

    }
    public void setimageloader(ImageLoader im)
    {
        mimageloader = im;
    }
    /**
     * Indexes 0 to 3 pick their own field; any other value, negative or above 4, goes to the fifth
     * slot.
     */
    public void Setbitmap(int index, Bitmap bm)
    {
        if(index == 0)
            bmpic1 = bm;
        else if(index == 1)
            bmpic2 = bm;
        else if(index == 2)
            bmpic3 = bm;
        else if(index == 3)
            bmpic4 = bm;
        else
            bmpic5 = bm;
    }
    /**
     * Uses the same mapping as Setbitmap, so an index outside 0 to 3 reads the fifth bitmap.
     */
    public Bitmap Getbitmap(int index)
    {
        return index==0?bmpic1:index==1?bmpic2:index==2?bmpic3:index==3?bmpic4:bmpic5;
    }
    /**
     * Clears only totalarItem. arItem, noscorearItem and msgItem are cleared by their own setters.
     */
    public void cleartScoreList()
    {
        totalarItem.clear();
    }
    /**
     * Entries are appended in call order, with no empty message or image fields, no block flag and
     * never marked as the player's own.
     */
    public void addTotalScoreList(int rank,int score, int dist,String name)
    {
        ScoreInfo mi = new ScoreInfo(name,rank,dist,score,false, 0,"","",false);
        totalarItem.add(mi);

    }
    /**
     * Rebuilds arItem from friends who have the app and noscorearItem from the rest. It also
     * updates the player's weekly score and rank when the player's own user_id shows up. optString
     * returns an empty string for a missing key, so every app friend needs numeric rank and
     * last_message_sent_at values or parsing throws out of the method.
     */
    public void setFriendList(JSONArray appFriendArray, JSONArray friendArray)
    {
        int appfriendcnt=0,friendcnt=0;
        int rank;
        long lasttime;
        boolean blockflag=false;
        boolean suporteddevice;
        String newstring;
        arItem.clear();
        int i,n;
        long difft,tslong;
        boolean bmyscore=false;

        // Seconds since the epoch, so difft below is the number of seconds since the friend's last
        // message, taken as a seconds timestamp.
        tslong = System.currentTimeMillis()/1000;

        for (i=0, n = appFriendArray.length(); i<n; i++)
        {
            JSONObject friend = appFriendArray.optJSONObject(i);
            if(friend != null)
            {
                int curscore;
                rank = Integer.parseInt(friend.optString("rank"));
                // parseBoolean is true only for the text "true" in any case. A missing field
                // therefore counts as not blocked.
                blockflag = Boolean.parseBoolean(friend.optString("message_blocked"));
                lasttime = Long.parseLong(friend.optString("last_message_sent_at"));
                difft = tslong - lasttime;
                // Strips characters that CheckStringOmit2 drops, such as symbols at or above code
                // 100 that are not letters or digits, before the name is stored.
                newstring = CheckStringOmit2(friend.optString("nickname"));

                // An empty season_score means no score this season. The friend is still listed,
                // with score 0.
                if(friend.optString("season_score").equals(""))
                {
                    // On the player's own row with no score, the weekly rank, score and distance
                    // are zeroed both in Settings and in mmyinfo. mmyinfo.userid must already be
                    // set through setMyId for this match.
                    if(mmyinfo.userid.equals(friend.optString("user_id")) )
                    {
                        Settings.scorerank=0;
                        Settings.weekhighscores=0;
                        Settings.weekhighdist=0;
                        mmyinfo.weekhighscore=0;
                        mmyinfo.weekhighdist=0;
                        bmyscore=true;
                    }
                    else
                    {
                        bmyscore=false;
                    }
                    // The friend's rank comes straight from the JSON, and the fixed 11 fills the
                    // third constructor argument for every friend.
                    ScoreInfo mi = new ScoreInfo(newstring,rank,11,0,blockflag, difft,friend.optString("user_id"),friend.optString("profile_image_url"),bmyscore);
                    arItem.add(mi);
                }
                else
                {
                    curscore = Integer.parseInt(friend.optString("season_score"));
                    if(mmyinfo.userid.equals(friend.optString("user_id")) )
                    {
                        // The rank is saved before it is overwritten, so any rise can be measured.
                        int prevrank = Settings.scorerank;

                        Settings.scorerank = rank;
                        bmyscore=true;
                        Settings.weekhighscores = curscore;
                        mmyinfo.weekhighscore = curscore;
                        // The rise is recorded only when there was an earlier rank and it got
                        // better. From rank 7 to rank 3, mupwardrank becomes 4. A first rank or a
                        // drop leaves the old value.
                        if(prevrank!=0 && prevrank > Settings.scorerank)
                        {
                            mupwardrank = prevrank - Settings.scorerank;
                        }
                    }
                    else
                    {
                        bmyscore=false;
                    }
                    ScoreInfo mi = new ScoreInfo(newstring,rank,11,curscore,blockflag, difft, friend.optString("user_id"),friend.optString("profile_image_url"),bmyscore);
                    arItem.add(mi);
                }

                // Counts only entries actually added, so the loop stops after 301 friends. Null
                // array slots are skipped and not counted.
                if(++appfriendcnt > 300)
                    break;
            }
        }

        // Cleared only after the first loop finishes, so an exception there leaves the old list
        // for friends without the app in place.
        noscorearItem.clear();

        // These friends get no score. Their rank is their array position plus one, which counts
        // any skipped null slots.
        for (i=0, n = friendArray.length(); i<n; i++)
        {
            JSONObject friend = friendArray.optJSONObject(i);
            if(friend != null)
            {
                lasttime = Long.parseLong(friend.optString("last_message_sent_at"));
                suporteddevice = Boolean.parseBoolean(friend.optString("supported_device"));
                blockflag = Boolean.parseBoolean(friend.optString("message_blocked"));
                difft = tslong - lasttime;
                // A friend on an unsupported device is always treated as blocked, whatever
                // message_blocked says.
                if(!suporteddevice)
                    blockflag=true;
                newstring = CheckStringOmit2(friend.optString("nickname"));
                ScoreInfo mi = new ScoreInfo(newstring,i+1,11,0,blockflag, difft, friend.optString("user_id"),friend.optString("profile_image_url"),false);
                noscorearItem.add(mi);
                // The same 301-entry limit as for friends with the app.
                if(++friendcnt > 300)
                    break;
            }
        }
    }

    /**
     * Replaces msgItem with up to 100 messages from the array. Each message needs a numeric heart
     * field, or parseInt throws and the rest are not added.
     */
    public void setMessageList(JSONArray messageArray)
    {
        int msgcnt=0;
        msgItem.clear();
        for (int i=0, n = messageArray.length(); i<n; i++)
        {
            JSONObject msgs = messageArray.optJSONObject(i);
            if(msgs != null)
            {
                int type=0;
                int heart;

                // optString gives an empty string, not null, for a missing key, so the branch
                // below runs for every message.
                String data = msgs.optString("data");
                if(data!=null)
                {
                    // The data field is Base64 text. An empty or missing field decodes to no bytes
                    // and gives type 2.
                    byte[] decoded =  Base64.decode(data, Base64.DEFAULT);

                    String txt = new String(decoded);

                    // Only decoded text exactly equal to "normal" gives type 1; anything else,
                    // including an empty payload, gives type 2.
                    if(txt.equals("normal"))
                        type=1;
                    else
                        type=2;
                }
                heart = Integer.parseInt(msgs.optString("heart"));

                MsgInfo mi = new MsgInfo(msgs.optString("message_id"),msgs.optString("message"),type,heart,
                        msgs.optString("sender_id"),msgs.optString("sender_nickname"),
                        msgs.optString("sender_profile_image_url"));
                msgItem.add(mi);
                // Stops after the hundredth added message; null slots are not counted.
                if(++msgcnt>99)
                    break;
            }

        }
        // Only sets the flag. An empty array leaves any earlier true value as it was.
        if(msgcnt>0)
            setcheckmsgcnt(true);
    }
    public void setbreview(boolean flag)
    {
        mbreview=flag;
    }
    public boolean getbreview()
    {
        return  mbreview;
    }
    public void setbReceiveAllScore(boolean flag)
    {
        mbReceiveAllScore=flag;
    }
    public boolean getbReceiveAllScore()
    {
        return mbReceiveAllScore;
    }
    public void setcheckmsgcnt(boolean flag)
    {
        bcheckmsgcnt=flag;
    }
    public boolean getcheckmsgcnt()
    {
        return bcheckmsgcnt;
    }
    public void setshowloginpoint(boolean flag)
    {
        mbshowloginpoint = flag;
    }
    public boolean getshowloginpoint()
    {
        return mbshowloginpoint;
    }
    public String getbuyfile()
    {
        return mbuyfile;
    }
    public String getoptfile()
    {
        return moptfile;
    }

    public String getselfile()
    {
        return mselfile;
    }

    /**
     * msavedir is static, so its value is shared across the process. onCreate sets it to the files
     * directory with a trailing slash.
     */
    public String getsavedir()
    {
        return msavedir;
    }
    public void setsavedir(String dir)
    {
        msavedir = dir;
    }
    /**
     * Must run before anything reads infomsg, whose entries stay null until then. It also records
     * the default locale's language code in mcurlang.
     */
    public void inititemdesc()
    {
        infomsg[0] = getResources().getString(R.string.shopmsg1);
        infomsg[1] = getResources().getString(R.string.shopmsg2);
        mcurlang = Locale.getDefault().getLanguage();
    }
    /**
     * Replaces mThread with a new NetThread every time and connects it on SERVERPORT. Returns 1
     * when the new thread's socket is already connected, or when the connect succeeds and the
     * thread starts. Returns 0 otherwise. The old thread object is only dereferenced here;
     * stopThread is what closes its socket.
     */
    public int StartSocket()
    {

        int conret=0;

        if (mThread == null)
        {
            mThread = new NetThread(1);
        }
        else
        {
            mThread = null;
            mThread = new NetThread(1);
        }

        if (mThread != null)
        {
            // Checked on the new thread, so this is true only if the NetThread constructor itself
            // connected the socket.
            if(mThread.s != null && mThread.s.isConnected())
            {
                conret=1;
            }
            else
            {
                // The thread is started only when ConnectServer reports 1 and a socket exists. A
                // failed connect leaves an unstarted thread in mThread.
                if(mThread.ConnectServer(SERVERPORT) == 1)
                {
                    if (mThread.s != null)
                    {
                        // Set before start so the thread's first read sees packet type 0.
                        mThread.mCurPackType=0;
                        // setDaemon must be called before start, or it throws. As a daemon, the
                        // thread does not keep the JVM from exiting.
                        mThread.setDaemon(true);
                        mThread.start();
                        conret=1;
                    }
                }
                else
                {
                    Log.v(TAG,"fail connect server");
                }
            }
        }
        // Callers get 0 for a failed connect and also when a connect reported success but left no
        // socket.
        return conret;
    }
    /**
     * Same steps as StartSocket but on DOWNSERVERPORT. It uses the same mThread field, so starting
     * one replaces the reference to the other.
     */
    public int StartFileDownSocket()
    {
        int conret=0;

        if (mThread == null)
        {
            mThread = new NetThread(1);
        }
        else
        {
            mThread = null;
            mThread = new NetThread(1);
        }

        if (mThread != null)
        {
            if(mThread.s != null && mThread.s.isConnected())
            {
                conret=1;
            }
            else
            {
                if(mThread.ConnectServer(DOWNSERVERPORT) == 1)
                {
                    if (mThread.s != null)
                    {
                        mThread.mCurPackType=0;
                        mThread.setDaemon(true);
                        mThread.start();
                        conret=1;
                    }
                }
                else
                {
                    Log.v(TAG,"fail connect server");
                }
            }
        }

        return conret;
    }
    /**
     * Closes the socket and drops the reference. A second call does nothing because the field is
     * then null.
     */
    public void stopThread()
    {
        if(mThread != null)
        {
            mThread.CloseSocket();
            mThread=null;
        }
    }

    /**
     * false when no thread is held. Otherwise it reports the socket's isConnected, which in
     * java.net stays true once a connect has succeeded, even after the socket is closed.
     */
    boolean IsConnected()
    {
        return mThread==null?false:mThread.s.isConnected();
    }

    /**
     * Ignores both arguments and always returns the same fixed greeting.
     */
    String GetNotiMsg(int msgtype,String name)
    {
        String rtstr= String.format("안녕 ");
        return rtstr;
    }

    /**
     * Keeps only characters that are letters or digits in any script, or whose code is below 100,
     * and drops the rest. "a|b~c" becomes "abc", since '|' is 124 and '~' is 126, while "a b"
     * keeps its space. On an exception, such as null text, it returns the input unchanged.
     */
    String CheckStringOmit2(String text)
    {
        String rtstr;

        try{
            rtstr="";
            int normalcnt=0;
            for(int i=0; i<text.length(); i++)
            {

                char c = text.charAt(i);
                String d = String.copyValueOf(text.toCharArray(), i, 1);
                int cint = (int)c;
                // Character.isLetterOrDigit covers letters of every script. Non-letter symbols are
                // kept only when their code is under 100.
                if(Character.isLetterOrDigit(c))
                {
                    // normalcnt starts at 0 and is incremented before the test, so every kept
                    // character is appended to rtstr.
                    if(++normalcnt == 0)
                        rtstr=d;
                    else
                        rtstr=rtstr.concat(d);
                }
                else if(cint <100)
                {
                    if(++normalcnt == 0)
                        rtstr=d;
                    else
                        rtstr=rtstr.concat(d);
                }
            }
            return rtstr;
        }
        catch (Exception e)
        {
            Log.v(TAG, "error message"+e.getMessage());
        }

        return text;
    }
    /**
     * Returns 1 if the text contains an apostrophe and 0 if not. A null text throws inside the try
     * and also gives 0.
     */
    int CheckString(String text)
    {
        try{
            for(int i=0; i<text.length(); i++)
            {
                String d = String.copyValueOf(text.toCharArray(), i, 1);
                if(d.contains("'"))
                {
                    return 1;
                }
            }
            return 0;
        }
        catch (Exception e)
        {
            Log.v(TAG, "error message"+e.getMessage());
        }

        return 0;
    }
    /**
     * Keeps ASCII letters, digits and spaces. Other characters alternate: the first becomes an
     * apostrophe, the next is dropped, then the pattern repeats. The counter is not reset by the
     * allowed characters in between, so "a!b?c" becomes "a'bc". Returns null on an exception, such
     * as null text.
     */
    String CheckStringOmit(String text)
    {
        String rtstr,rtnew;

        try{
            rtstr="";
            rtnew="";
            int normalcnt=0;
            for(int i=0; i<text.length(); i++)
            {
                String d = String.copyValueOf(text.toCharArray(), i, 1);
                // Writes one verbose log line per character of the input.
                Log.v(TAG, "contain "+d);

                // The class matches any single character outside A-Z, a-z, 0-9 and space.
                if(d.matches("[^A-Za-z0-9 ]"))
                {
                    if(++normalcnt == 1)
                        rtnew="'";
                    else
                    {
                        // A second disallowed character emits nothing and resets the count, so the
                        // third disallowed one emits an apostrophe again.
                        rtnew="";
                        normalcnt=0;
                    }
                }
                else
                {
                    rtnew= d;
                }

                // At index 0 the result starts from rtnew; later characters are appended, which
                // gives the same text as appending to "".
                if(i==0)
                    rtstr=rtnew;
                else
                    rtstr=rtstr.concat(rtnew);
            }
            return rtstr;
        }
        catch (Exception e)
        {
            Log.v(TAG, "error message"+e.getMessage());
        }

        return null;
    }

    /**
     * Decodes image bytes scaled down by a power of two, so that one side ends up under 140 pixels
     * while neither side drops below 70. Returns null if decoding fails or data is null.
     */
    public Bitmap decodeByte(byte[] data){
        Bitmap bitmap = null;
        try{

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the width and height, without allocating pixels. If the
            // bounds can't be read, the size check below breaks at once with scale 1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int scale = 1;
            // Doubles scale while both sides halved again would still be at least 70. For 600x400:
            // scale 2 gives 150 and 100, scale 4 gives 75 and 50, and 50 < 70 stops it. The image
            // is decoded at 150x100.
            while (true) {
                if (options.outWidth / scale / 2 < 70
                        || options.outHeight / scale / 2 < 70)
                    break;
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize 4 keeps one pixel in four along each side.
            o2.inSampleSize = scale;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, o2);
        }
        catch(Exception e){

        }
        return bitmap;
    }
    /**
     * Writes "1|uid|" to iaccount.dat in the app's files directory, replacing any earlier content;
     * uid 12345 is written as "1|12345|". Failures are only logged.
     */
    public void WriteUidFile()
    {
        try
        {
            byte bytemes[];
            // mkdirs on a directory that already exists just returns false, so the call is
            // harmless when the files directory is there.
            String path = getApplicationContext().getFilesDir() + "/";
            String strfilename = path+"iaccount.dat";
            File f = new File(path);
            f.mkdirs();
            // The uid comes from GetMyUid, so SetMyUid must run first or the file holds 0.
            String strtext = String.format("1|%d|",GetMyUid());
            File dest = new File(strfilename);
            // 출력 스트림을 생성한다.
            FileOutputStream fos = new FileOutputStream(dest);
            bytemes = strtext.getBytes();
            fos.write(bytemes);
            fos.close();
        }
        catch (Exception e) {
            Log.v(TAG, "error message " +e.getMessage());
        }

    }
    /**
     * Only ever set to 0, by InitNewCnt, and read through GetRunningNewCnt.
     */
    private int mrunningnewcnt;
    public void InitNewCnt()
    {
        mrunningnewcnt=0;
    }
    public int GetRunningNewCnt()
    {
        return mrunningnewcnt;
    }
    public void SetLoadGame(boolean flag)
    {
        mbLoadGame=flag;
    }
    public boolean GetLoadGame()
    {
        return mbLoadGame;
    }
    public long GetCurDelay()
    {
        return mcurdelay;
    }
    /**
     * Adds only while the delay is below 43,200,000. The last add can overshoot: from 43,000,000,
     * adding 600,000 gives 43,600,000, and growth then stops.
     */
    public void AddDelay(long addvalue)
    {
        if(mcurdelay < 1000*60*60*12)
            mcurdelay+=addvalue;
    }
    public void SetCurDelay(long delay)
    {
        mcurdelay=delay;
    }
    public long GetMyUid()
    {
        return mMyUid;
    }
    /**
     * Keeps the plain uid field and mmyinfo.uid in step, so the record and WriteUidFile both see
     * the new value.
     */
    public void SetMyUid(long uid)
    {
        mMyUid = uid;
        mmyinfo.uid = uid;
    }
    public void SetLoadendFlag(boolean flag)
    {
        mbloadend = flag;
    }
    public void setstartloading(boolean flag)
    {
        bstartloading = flag;
    }
    public boolean getstartloading()
    {
        return bstartloading;
    }
    public void setloading(boolean flag)
    {
        bloading = flag;
    }
    public boolean getloading()
    {
        return bloading;
    }
    public void setcursendeventid(int flag)
    {
        mcursendeventid = flag;
    }
    public int getcursendeventid()
    {
        return mcursendeventid;
    }
    /**
     * Turns a server error code into two display lines, read back through geterrormsg1 and
     * geterrormsg2. -1000 and -400 share one pair, as do -17, -16 and -14. Any code not listed,
     * including 0 and positive codes, gets the general request-error pair.
     */
    public void seterrorcode(int flag)
    {
        if(flag==-9798)
        {
            mstrerror1="  서버점검중입니다.";
            mstrerror2=" ";
        }
        else if(flag==-1000 || flag==-400)
        {
            mstrerror1="  접근권한이";
            mstrerror2="유효하지 않습니다.";
        }
        else if(flag==-32)
        {
            mstrerror1=" 1일 초대메세지";
            mstrerror2=" 제한이 있습니다.";
        }
        else if(flag==-31)
        {
            mstrerror1="  이미 메시지를";
            mstrerror2=" 보낸 사용자입니다.";
        }
        else if(flag==-17 || flag==-16 || flag==-14)
        {
            mstrerror1="   메시지수신을";
            mstrerror2=" 차단한 사용자입니다.";
        }
        else if(flag==-13)
        {
            mstrerror1="  등록되지 않은";
            mstrerror2="  사용자입니다.";
        }
        else if(flag==-11)
        {
            mstrerror1=" 탈퇴한 사용자입니다.";
            mstrerror2=" ";
        }
        else if(flag==-10)
        {
            mstrerror1="사용자의 계정정보를";
            mstrerror2=" 찾을수 없습니다.";
        }
        else
        {
            mstrerror1="  데이터요청시";
            mstrerror2="오류가 발생했습니다.";
        }
    }
    public String geterrormsg1()
    {
        return mstrerror1;
    }
    public String geterrormsg2()
    {
        return mstrerror2;
    }
    /**
     * Index 1 and 2 select those events; every other index, including 0, updates event 3. The show
     * flag follows the value: true for a positive flag, false for zero or negative.
     */
    public void seteventflag(int index,int flag)
    {
        if(index==1)
        {
            mevent1flag = flag;
            if(flag>0)
                mbevent1show=true;
            else
                mbevent1show=false;
        }
        else if(index==2)
        {
            mevent2flag = flag;
            if(flag>0)
                mbevent2show=true;
            else
                mbevent2show=false;
        }
        else
        {
            mevent3flag = flag;
            if(flag>0)
                mbevent3show=true;
            else
                mbevent3show=false;
        }
    }
    /**
     * Uses the same index mapping as seteventflag, so an unknown index reads event 3.
     */
    public int geteventflag(int index)
    {
        return index==1?mevent1flag:index==2?mevent2flag:mevent3flag;
    }

    /**
     * Sets only the show flag, leaving the stored event value unchanged; the index mapping is the
     * same.
     */
    public void seteventshow(int index, boolean flag)
    {
        if(index==1)
            mbevent1show = flag;
        else if(index==2)
            mbevent2show = flag;
        else
            mbevent3show = flag;
    }
    public boolean geteventshow(int index)
    {
        return index==1?mbevent1show:index==2?mbevent2show:mbevent3show;
    }
    public void seteventresultid(int flag)
    {
        meventresultid = flag;
    }
    public int geteventresultid()
    {
        return meventresultid;
    }
    public void setloginbtnshow(boolean flag)
    {
        mbloginbtnshow = flag;
    }
    public boolean getloginbtnshow()
    {
        return mbloginbtnshow;
    }
    public void setdrawloading(boolean flag)
    {
        bdrawloading=flag;
    }
    public boolean getdrawloading()
    {
        return bdrawloading;
    }
    public void setalertstate(int flag)
    {
        alertstate=flag;
    }
    public int getalertstate()
    {
        return alertstate;
    }
    public void SetTokenflag(boolean flag)
    {
        mbTokenflag = flag;
    }
    public boolean GetTokenflag()
    {
        return mbTokenflag;
    }

    /**
     * Reads mbloadend, the field set by SetLoadendFlag.
     */
    public boolean GetLoadingFlag()
    {
        return mbloadend;
    }
    public void setrestartgame(boolean flag)
    {
        brestartgame=flag;
    }
    public boolean getrestartgame()
    {
        return brestartgame;
    }
    public void setbackgroundtime(long curtime)
    {
        menterbackgroundtime = curtime;
    }
    public long getbackgroundtime()
    {
        return menterbackgroundtime;
    }
    public void setlevelup(int flag)
    {
        mlevelup=flag;
    }
    public int getlevelup()
    {
        return mlevelup;
    }
    public void setshowpolicy(boolean flag)
    {
        bshowpolicy=flag;
    }
    public boolean getshowpolicy()
    {
        return bshowpolicy;
    }
    public void SetRegisterflag(boolean flag)
    {
        mbregisterflag = flag;
    }
    public boolean GetRegisterflag()
    {
        return mbregisterflag;
    }
    public void SetLoginflag(int flag)
    {
        mLoginflag = flag;
    }
    public int  GetLoginflag()
    {
        return mLoginflag;
    }
    public void setupdatemsgflag(boolean flag)
    {
        bupdatemsg=flag;
    }
    public boolean getupdatemsgflag()
    {
        return bupdatemsg;
    }
    public void setupwardrank(int flag)
    {
        mupwardrank = flag;
    }
    public int getupwardrank()
    {
        return mupwardrank;
    }
    public void setacceptflag(int flag)
    {
        macceptmsg=flag;
    }
    public int getacceptflag()
    {
        return macceptmsg;
    }
    public void setbsenduseheart(boolean flag)
    {
        bsenduseheart=flag;
    }
    public boolean getbsenduseheart()
    {
        return bsenduseheart;
    }
    public void setinvitereward(int flag)
    {
        minvitereward=flag;
    }
    public int getinvitereward()
    {
        return minvitereward;
    }
    /**
     * Setting true also sets mbuddyshowtime to 3. Setting false leaves mbuddyshowtime as it was.
     */
    public void setbuddypointflag(boolean value)
    {
        mbuddypointflag = value;
        if(mbuddypointflag)
            mbuddyshowtime=3;
    }
    public boolean getbuddypointflag()
    {
        return mbuddypointflag;
    }
    public void setupdatebuddyresult(boolean value)
    {
        updatebuddyresult = value;
    }
    public boolean getupdatebuddyresult()
    {
        return updatebuddyresult;
    }
    public boolean getupdatebuddypoint()
    {
        return mupdatebuddypoint;
    }
    /**
     * Setting true also clears minvitereward to 0. addbuddypoint calls this with true.
     */
    public void setupdatebuddypoint(boolean flag)
    {
        mupdatebuddypoint=flag;
        if(flag)
            minvitereward = 0;
    }
    /**
     * Changes mmyimsiinfo, not mmyinfo, unless the two were already joined by addhelliodpoint or
     * addbuddypoint. The count is capped at 99 but not floored, so a negative value can take it
     * below 0.
     */
    public void addinvitecnt(int value)
    {
        mmyimsiinfo.invitecnt+=value;
        if(mmyimsiinfo.invitecnt>99)
            mmyimsiinfo.invitecnt=99;
    }
    public void setimsibuddypoint(int value)
    {
        mimsibuddypoint=value;
    }
    public int  getimsibuddypoint()
    {
        return mimsibuddypoint;
    }
    public void setsystemmsgid(int value)
    {
        msystemmsgid = value;
    }
    public int getsystemmsgid()
    {
        return msystemmsgid;
    }

    /**
     * After the assignment both record fields name the same object, so the helliod increase also
     * shows in mmyinfo, and later convertfromImsiinfo calls write mmyinfo's data.
     */
    public void addhelliodpoint(int value)
    {
        mmyimsiinfo = mmyinfo;
        mmyimsiinfo.helliod+=value;
    }
    /**
     * Adds buddy points capped at MAXBUDDY and adds helliod with no cap. Both changes go to the
     * shared record, since mmyimsiinfo is set to mmyinfo first.
     */
    public void addbuddypoint(int value, int helliod)
    {
        mmyimsiinfo = mmyinfo;

        mmyimsiinfo.buddypoint+=value;
        // From 1500, adding 100 gives 1600, which is cut back to 1570.
        if(mmyimsiinfo.buddypoint>MAXBUDDY)
            mmyimsiinfo.buddypoint=MAXBUDDY;
        mmyimsiinfo.helliod+=helliod;
        // Marks the buddy points as changed and, through setupdatebuddypoint, clears the pending
        // invite reward.
        setupdatebuddypoint(true);
    }
    public void sendmessage()
    {
    }
    public void setremainscoretime(long remaintime)
    {
        mremainscoretime=remaintime;
    }
    public long getremainscoretime()
    {
        return mremainscoretime;
    }
    public void SetTutFlag(int flag)
    {
        tutbegin = flag;
    }
    int GetTutFlag()
    {
        return tutbegin;
    }
    public void SetRcvType( int type)
    {
        mRcvType = type;
    }
    public int GetRcvType()
    {
        return mRcvType;
    }
    /**
     * Also sets mmyinfo.userid, which setFriendList compares against each friend's user_id to find
     * the player's own row.
     */
    public void setMyId(String myid)
    {
        mMyid = myid;
        mmyinfo.userid=myid;
    }
    public String getMyId()
    {
        return mMyid;
    }
    /**
     * The nickname is kept only in the record, so initMyinfo leaves it as it is.
     */
    public void setMyNickname(String nickname)
    {
        mmyinfo.name = nickname;
    }
    public String getMyNickname()
    {
        return mmyinfo.name;
    }
    public void setMyPass(String mypass)
    {
        mMypass = mypass;
    }
    public String getMyPass()
    {
        return mMypass;
    }
    public void setmbfirst(boolean flag)
    {
        mbfirst = flag;
    }
    public boolean getmbfirst()
    {
        return mbfirst;
    }
    public void setGrpfile(String filename)
    {
        mGrpfile = filename;
    }
    public String getGrpfile()
    {
        return mGrpfile;
    }
    public void setdisconnect(boolean flag)
    {
        mbdisconnect = flag;
    }
    public boolean isdisconnect()
    {
        return mbdisconnect;
    }
    public void setchangepriceindex(int value)
    {
        changepriceindex = value;
    }
    public int  getchangepriceindex()
    {
        return changepriceindex;
    }
    public void setCallActivity( char type)
    {
        mCallActivity = type;
    }
    public char getCallActivity()
    {
        return mCallActivity;
    }
    public void setMyCrcode(String code)
    {
        mMyCrcode = code;
    }
    public String getMyCrcode()
    {
        return mMyCrcode;
    }
    /**
     * May return null before a Start call, or after stopThread or SetNetThreadNull.
     */
    public NetThread getNetThread()
    {
        return mThread;
    }
    /**
     * Drops the reference without closing the socket, unlike stopThread.
     */
    public void SetNetThreadNull()
    {
        mThread=null;
    }
    public void SetUnitflag(char flag)
    {
        mUnit = flag;
    }
    public char getUnitflag()
    {
        return mUnit;
    }

    /**
     * Hours of the raw offset, negative west of UTC. getOffsetMins carries the same sign.
     */
    public int getOffsetHrs(){
        return moffsetHrs;
    }

    public int getOffsetMins(){
        return moffsetMins;
    }
    public void SetSoundflag(char flag)
    {
        mSoundFlag =flag;
    }
    public char getSoundflag()
    {
        return mSoundFlag;
    }
    public void setupdaterankflag(int flag)
    {
        updaterankflag = flag;
    }
    public int getupdaterankflag()
    {
        return updaterankflag;
    }
    public void setGcmtoken(String token)
    {
        mgcmtoken = token;
    }
    public String getGcmtoken()
    {
        return mgcmtoken;
    }
    public void setPackname(String curname)
    {
        mPackname=curname;
    }
    public String getPackname()
    {
        return mPackname;
    }
    public void SetRegret(int ret)
    {
        mregret=ret;
    }
    public int GetRegret()
    {
        return mregret;
    }
    public void SetRunState( int state)
    {
        mRunState = state;
    }
    public int GetRunState()
    {
        return mRunState;
    }
    public void SetQuitflag(boolean flag)
    {
        mbquit=flag;
    }
    public boolean GetQuitflag()
    {
        return mbquit;
    }
    public void setblockflag(int flag)
    {
        mblockflag=flag;
    }
    public int getblockflag()
    {
        return mblockflag;
    }
    public void setsendmsgflag(int flag)
    {
        msendmsgflag=flag;
    }
    public int getsendmsgflag()
    {
        return msendmsgflag;
    }
    public void setsentuserid(String userid)
    {
        msentuserid = userid;
    }
    public String getsentuserid()
    {
        return  msentuserid;
    }
    public void SetSendupdateflag(boolean flag)
    {
        bsendupdate = flag;
    }
    public boolean GetSendupdateflag()
    {
        return bsendupdate;
    }
    public void SetCurupdate(int flag)
    {
        mcurupdate=flag;
    }
    public int GetCurupdate()
    {
        return mcurupdate;
    }
    public void SetCurupdatesub(int flag)
    {
        mcurupdatesub = flag;
    }
    public int GetCurupdatesub()
    {
        return mcurupdatesub;
    }
}
