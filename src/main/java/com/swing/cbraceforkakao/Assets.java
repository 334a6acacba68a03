/*
 * Loads the game's shared resources into static fields and turns map data files into terrain,
 * spring, monster and flag tables. load1 creates the lobby and mode-select textures and regions,
 * the text renderers, music and sounds, reads the packed-file index and fills fixed lookup tables;
 * load2 creates the combat textures and cuts effect animations and item icons from them. reload
 * re-uploads those textures and remakes the text textures. loadfirstinfo or loadfirsttutinfo seed
 * the height window, and each later loadheight or loadtutheight call shifts it one piece forward.
 * makeheightfile and makeonefile produce a map text file and a packed image file with a name/size
 * index.
 */
package com.swing.cbraceforkakao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.swing.game.framework.Music;
import com.swing.game.framework.Sound;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.GLText;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLGame;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Assets {

    /**
     * Log tag shared by every Log.v call in this class.
     */
    private static final String TAG = "Asset";

    /**
     * tr_lobbyui is created in load1; tr_weapon and tr_storm are created in load2, and reload
     * re-uploads those two only when reloadweapon is true.
     */
    public static Texture tr_lobbyui, tr_weapon, tr_storm;

    public static Texture tr_modebg;

    /**
     * All five are created in load2 and sliced there into animations and regions; reload
     * re-uploads them only when its reloadweapon flag is true.
     */
    public static Texture tr_effect, tr_effect2, tr_light, tr_effect4, tr_neweffect2;

    /**
     * Language string from the most recent load1 or load2 call; each of them overwrites it.
     */
    public static String curlang;

    /**
     * Written only by SetMapPos: m_mapid1 and m_mapid3 take the stage id, m_mapid2 and m_mapid4
     * become 1, and m_bottomid becomes (stage - 1) * 16.
     */
    public static int m_mapid1, m_mapid2, m_mapid3, m_mapid4, m_bottomid;

    /**
     * Array sizes are fixed where they are allocated: mapbtn 8, noentermark 7, buytabbtn 6,
     * toastframe 5, material 5, lobbynumber2 14 and the other lobbynumber arrays 11. Callers must
     * index within those sizes.
     */
    public static TextureRegion[] mapbtn, buytabbtn, noentermark, toastframe, material, lobbynumber1, lobbynumber2, lobbynumber3, lobbynumber4;

    public static TextureRegion mystatebtn1, mystatebtn2, recvmsgbtn, recvallmsgbtn, lobbyframe1, lobbyframe2, cancelbtn, confirmbtn, buycoinframe, buyclosebtn, alertframe;

    public static TextureRegion shopbtn, startgamebtn, btnshadow, exbtn, plusbtn, statbtn, settingbtn, applybtn, changeitembtn, unarmbtn;

    public static TextureRegion selcharbtn, selarmbtn, selpetbtn;

    public static TextureRegion leftarrowbtn, rightarrowbtn;

    /**
     * Two-frame animations cut from tr_lobbyui in load1.
     */
    public static Animation shoprightbtn, shopleftbtn;

    public static TextureRegion rankframe1, rankframe2, rankframe3, rankpanel, buddygauge1, buddygauge2, sendgiftbtn1, sendgiftbtn2, sendgiftbtn3;

    public static TextureRegion friendlistpanel, frinvitebtn1, frinvitebtn2, frinviteinfo;

    public static TextureRegion friendtitle, msgtitle, newmsgmark;

    public static TextureRegion invitebtn, messagebtn, giftptbtn, friendrankbtn, totalrankbtn, modeframe;

    public static TextureRegion statframe, descframe, selectframe, stattitle, changeitemtitle, expgauge, itemgauge, shoesgauge, char1gauge, char2gauge;

    public static TextureRegion turbofoot, busterenergy, autobomb, bombitem, dashenergy, healbottle, magnetic, transdevice, firehydro, iceball, missile, car1, combatairplane, airplane;

    public static TextureRegion circlewave, resstone1, resstone2, deadtree1, deadtree2, deadtree3, bone1, bone2, white, gunbullet;

    public static TextureRegion monevcar, shoesremaintxt, baricade, wastebatery, wastebox;
    public static TextureRegion itemframe, loginbtn, scrollbtn;

    public static Animation jumpwhirlexp, dustexp2, itemgetexp, madbombexp;

    public static Animation turncock, ufobeam;

    /**
     * Effect animations built in load2 from the storm, effect, light, effect4, neweffect2 and
     * weapon textures. Each frame region refers to its source texture, so they draw correctly only
     * after that texture has been loaded or reloaded.
     */
    public static Animation jumpeffect, lightning, bobhitexp, transeffect, windeffect, busterexp, scattereffect, iceexplosion, caneattack, axattack, dasheffect, dasheffect2, airbomb, uforesulteffect, ufobombexp;
    public static Animation lightning2, gunexp, cannonshot, cannonbullet, cannonexplosion2, cannonexplosion;

    public static Animation expfire, birdexp, stormeffect, crasheffect, poisonexp, healexp, hitexplosion, trajecteffect, magneticeffect;
    public static Animation hammerexplosion, passeffect;
    public static Animation dustexp, dropexplosion;

    public static Animation npc1, npc2, verwindeffect, drumcan;
    public static Animation aniwaitmon, anidiemon, aniattackmon;

    public static Animation bigstarexplosion;

    public static Animation aniwaitufo, spring, evcareffect;

    public static Animation airplaneeffect, chargebtn, levelup;

    public static Animation aniwaitmonkt1, anidiemonkt1, aniattackmonkt1, anirunmonkt1, aniwaitmonsdrill, anidiemonsdrill;
    public static Animation aniattackmonsdrill, aniattackmonworm, aniwaitmonworm, anidiemonworm, aniwaitmonlcrude, aniattackmonlcrude, anidiemonlcrude;
    public static Animation aniwaitmonnerburi, aniattackmonnerburi, anidiemonnerburi, aniwaitmonbugi, aniattackmonbugi, anidiemonbugi;
    public static Animation aniwaitmonkobt, aniwaitmonkt3, aniattackmonkt3, anidiemonkt3, aniwaitmonbee, aniattackmonbee, aniwaitmonbird, aniattackmonbird;

    public static Texture tr_mon, tr_building, tr_building2, tr_lcrude, tr_worm, tr_nerburi, tr_kobt;

    /**
     * Both tracks are created in load1 and set to loop. reload starts gamemusic when the state is
     * 4 and music for any other state.
     */
    public static Music gamemusic, music;

    /**
     * Sound effects created in load1 from mp3 assets. Playing them through playSound respects the
     * sound-effect setting.
     */
    public static Sound getflagSound, hammerSound, waterfallSound, mc01dieSound, mc02dieSound, mc03dieSound, mcdamageSound, fastrunSound;
    public static Sound wavebombSound, springSound, dashSound, invisibleSound, mondie1Sound, mondie3Sound, mondie5Sound, mondie6Sound;
    public static Sound buildingdieSound, healingSound, gamebeginSound, gameloseSound, gamewinSound;
    public static Sound jump2Sound, itemgetSound, bombSound, bomb2Sound, levelupsound;
    public static Sound mechdieSound, jumpSound;
    public static Sound surpassSound, landingSound, landing2Sound, hitattackSound, muttackSound, busterSound, busterfailSound, shotSound, gunshotSound, cannonshotSound, fastrundamageSound, coinSound, clickSound;

    /**
     * Eight-entry tables filled in load1. mbackcnt holds 2 at every index. mbottomcnt is assigned
     * at indices 0 to 5, and indices 6 and 7 keep the array default 0.
     */
    static int[] mbottomcnt = new int[8];
    static int[] mbackcnt = new int[8];

    /**
     * Terrain heights, one per 8-pixel column sampled at the column centre (x = 4, 12, 20, ...).
     * mheight1 holds the current piece, mheight2 the next piece and mprevheight the piece before.
     * Normal maps fill the first 128 entries (1024 pixels); tutorial maps fill all 256 (2048
     * pixels).
     */
    static int[] mprevheight = new int[256];
    static int[] mheight1 = new int[256];
    static int[] mheight2 = new int[256];

    /**
     * Building x positions, filled only by the tutorial loaders. mbldnum counts the valid entries.
     */
    static int[] mbldx = new int[10];

    /**
     * Monster x positions, capacity 20, with mmonnum valid entries. The loaders set the count
     * together with the array, so entries past mmonnum may hold values from an earlier piece.
     */
    static int[] mmonx = new int[20];
    static int mbldnum = 0;
    static int mmonnum = 0;

    /**
     * Normal maps fill mflagx and mflagy, with y read from the file. Tutorial maps fill only
     * mflagx, plus mmiddleflagx and mhighflagx. mspringx has 16 slots and mdangerx 2. Each array
     * is paired with one of the count fields below.
     */
    static int[] mflagx = new int[20];
    static int[] mflagy = new int[20];
    static int[] mmiddleflagx = new int[20];
    static int[] mhighflagx = new int[20];
    static int[] mspringx = new int[16];
    static int[] mdangerx = new int[2];
    static int mflagnum = 0;
    static int mmiddleflagnum = 0;
    static int mhighflagnum = 0;
    static int mspringnum = 0;
    static int mdangernum = 0;
    static int mhighnextflagx;

    /**
     * All GLText objects in these arrays use the same font and size. reload loops over exactly 17,
     * 3 and 5 entries, so resizing any array in load1 needs the matching change there.
     */
    public static GLText[] glText, glitemcntText, glmsgcontent;

    /**
     * Width and height of each map button region, indexed like mapbtn. load1 fills them before it
     * cuts the regions.
     */
    static float[] mapbtnwidth = new float[8];
    static float[] mapbtnheight = new float[8];

    /**
     * Set to true when loadheight or loadtutheight receives map id 124, the id both loaders treat
     * as the end of the piece chain.
     */
    static boolean mblastheight = false;
    /**
     * Both flags are reset to false by SetMapPos.
     */
    public static boolean mblastmap, mblastbottommap;

    /**
     * Index of the packed file, filled by readgrpinfo: a name and a byte size per entry, 120
     * slots, with mgrpfilecnt valid entries.
     */
    static int[] mfilesize = new int[120];
    static String[] mfilename = new String[120];

    /**
     * Tallest height divided by 10. loadfirstinfo takes the maximum over the first two pieces;
     * loadheight takes it over the current piece only. For example, a maximum of 437 gives 43.7.
     */
    static float mcurmaxheight;
    static int mgrpfilecnt = 0;

    /**
     * Per-index bottom map tables filled by load1. Each start in mfirstbottommapid equals the
     * previous start plus the previous count in mbottommaprandomcnt minus one.
     */
    static int[] mbottommaprandomcnt = new int[8];
    static int[] mfirstbottommapid = new int[8];
    /**
     * 257 entries, indices 0 to 256, each assigned explicitly in load1.
     */
    static int[] mbottomrandnameid = new int[257];
    static int[] mtutbottomnameid = new int[20];
    static int[] mtutbottomnameid2 = new int[8];

    public static int loadback = 0;
    public static int loadback2 = 0;

    /**
     * Must run before reload, before any playSound call with these sounds and before any drawing
     * with these regions, because it creates every object they touch. It also reads grpinfo.dat
     * through readgrpinfo. A failure there is only logged, and loading continues with the tables
     * below.
     */
    public static void load1(GLGame glgame, String curlang2) {
        int i;

        curlang = curlang2;

        // Both textures are created before any region is cut, because every TextureRegion below
        // refers to one of them.
        tr_lobbyui = new Texture(glgame, "lobbyui.png");
        tr_modebg = new Texture(glgame, "minimapui.png");

        // Sizes are kept in arrays and read back when mapbtn is cut further down, so the stored
        // sizes and the region sizes stay equal.
        mapbtnwidth[0] = 148;
        mapbtnheight[0] = 150;

        mapbtnwidth[1] = 124;
        mapbtnheight[1] = 150;

        mapbtnwidth[2] = 158;
        mapbtnheight[2] = 136;

        mapbtnwidth[3] = 166;
        mapbtnheight[3] = 148;

        mapbtnwidth[4] = 162;
        mapbtnheight[4] = 132;

        mapbtnwidth[5] = 132;
        mapbtnheight[5] = 148;

        mapbtnwidth[6] = 124;
        mapbtnheight[6] = 150;

        mapbtnwidth[7] = 144;
        mapbtnheight[7] = 150;

        // Each region is an (x, y, width, height) rectangle in tr_lobbyui's pixels. Moving art in
        // the image needs the same change here.
        shoesremaintxt = new TextureRegion(tr_lobbyui, 374, 270, 106, 18);

        stattitle = new TextureRegion(tr_lobbyui, 412, 630, 204, 40);

        changeitemtitle = new TextureRegion(tr_lobbyui, 412, 672, 170, 40);

        expgauge = new TextureRegion(tr_lobbyui, 764, 732, 90, 12);

        itemgauge = new TextureRegion(tr_lobbyui, 374, 254, 114, 16);

        shoesgauge = new TextureRegion(tr_lobbyui, 550, 880, 174, 34);

        char1gauge = new TextureRegion(tr_lobbyui, 750, 0, 30, 212);

        char2gauge = new TextureRegion(tr_lobbyui, 786, 0, 30, 212);

        invitebtn = new TextureRegion(tr_lobbyui, 986, 734, 38, 146);

        messagebtn = new TextureRegion(tr_lobbyui, 940, 760, 36, 120);

        giftptbtn = new TextureRegion(tr_lobbyui, 302, 972, 42, 52);

        newmsgmark = new TextureRegion(tr_lobbyui, 940, 880, 36, 26);

        friendrankbtn = new TextureRegion(tr_lobbyui, 750, 980, 106, 30);
        totalrankbtn = new TextureRegion(tr_lobbyui, 860, 980, 106, 30);

        startgamebtn = new TextureRegion(tr_lobbyui, 358, 770, 220, 80);

        lobbyframe1 = new TextureRegion(tr_lobbyui, 412, 504, 172, 126);
        lobbyframe2 = new TextureRegion(tr_lobbyui, 0, 832, 204, 152);

        statframe = new TextureRegion(tr_lobbyui, 0, 384, 408, 382);

        descframe = new TextureRegion(tr_lobbyui, 412, 384, 208, 120);

        selectframe = new TextureRegion(tr_lobbyui, 624, 384, 368, 292);

        shopbtn = new TextureRegion(tr_lobbyui, 358, 854, 160, 90);

        exbtn = new TextureRegion(tr_lobbyui, 532, 290, 94, 92);

        statbtn = new TextureRegion(tr_lobbyui, 666, 830, 80, 44);

        changeitembtn = new TextureRegion(tr_lobbyui, 582, 830, 80, 44);

        selcharbtn = new TextureRegion(tr_lobbyui, 581, 768, 94, 62);

        selarmbtn = new TextureRegion(tr_lobbyui, 676, 768, 94, 62);

        selpetbtn = new TextureRegion(tr_lobbyui, 770, 768, 94, 62);

        plusbtn = new TextureRegion(tr_lobbyui, 502, 332, 24, 24);

        btnshadow = new TextureRegion(tr_lobbyui, 864, 332, 94, 24);

        settingbtn = new TextureRegion(tr_lobbyui, 358, 946, 124, 74);

        applybtn = new TextureRegion(tr_lobbyui, 412, 718, 118, 54);
        unarmbtn = new TextureRegion(tr_lobbyui, 632, 676, 118, 54);

        // Each animation alternates between two 50 by 36 frames side by side, at rows 370 and 410.
        shoprightbtn = new Animation(0.2f, new TextureRegion(tr_lobbyui, 560, 370, 50, 36),
                new TextureRegion(tr_lobbyui, 610, 370, 50, 36));
        shopleftbtn = new Animation(0.2f, new TextureRegion(tr_lobbyui, 560, 410, 50, 36),
                new TextureRegion(tr_lobbyui, 610, 410, 50, 36));

        leftarrowbtn = new TextureRegion(tr_lobbyui, 208, 832, 68, 136);
        rightarrowbtn = new TextureRegion(tr_lobbyui, 282, 832, 68, 136);

        friendlistpanel = new TextureRegion(tr_lobbyui, 380, 70, 350, 56);

        friendtitle = new TextureRegion(tr_lobbyui, 380, 0, 364, 64);

        frinvitebtn1 = new TextureRegion(tr_lobbyui, 380, 130, 94, 38);
        frinvitebtn2 = new TextureRegion(tr_lobbyui, 640, 290, 94, 38);
        frinviteinfo = new TextureRegion(tr_lobbyui, 830, 0, 164, 322);

        msgtitle = new TextureRegion(tr_lobbyui, 380, 170, 364, 64);

        recvmsgbtn = new TextureRegion(tr_lobbyui, 480, 130, 46, 28);
        recvallmsgbtn = new TextureRegion(tr_lobbyui, 540, 130, 76, 28);

        // Glyph strip: entry i sits at x = 540 + 16 * i, so entry 10 starts at 700 and the strip
        // ends at 716 on row 928.
        lobbynumber1 = new TextureRegion[11];

        for (i = 0; i < 11; i++) {
            lobbynumber1[i] = new TextureRegion(tr_lobbyui, 540 + i * 16, 928, 16, 24);
        }

        // Holds 14 entries. The loop fills 0 to 10 at 12-pixel steps, the last at x = 660. Entries
        // 11 to 13 are placed by hand at x = 674, 690 and 704, with widths 12, 10 and 14.
        lobbynumber2 = new TextureRegion[14];

        for (i = 0; i < 11; i++) {
            lobbynumber2[i] = new TextureRegion(tr_lobbyui, 540 + i * 12, 960, 12, 16);
        }
        lobbynumber2[11] = new TextureRegion(tr_lobbyui, 674, 960, 12, 16);
        lobbynumber2[12] = new TextureRegion(tr_lobbyui, 690, 960, 10, 16);
        lobbynumber2[13] = new TextureRegion(tr_lobbyui, 704, 960, 14, 16);

        // Same layout at 8-pixel steps: lobbynumber3 on row 980 and lobbynumber4 on row 1000,
        // entry 10 at x = 620.
        lobbynumber3 = new TextureRegion[11];

        for (i = 0; i < 11; i++) {
            lobbynumber3[i] = new TextureRegion(tr_lobbyui, 540 + i * 8, 980, 8, 12);
        }

        lobbynumber4 = new TextureRegion[11];

        for (i = 0; i < 11; i++) {
            lobbynumber4[i] = new TextureRegion(tr_lobbyui, 540 + i * 8, 1000, 8, 12);
        }

        rankframe1 = new TextureRegion(tr_lobbyui, 0, 69, 366, 276);
        rankframe2 = new TextureRegion(tr_lobbyui, 0, 1, 366, 64);
        rankframe3 = new TextureRegion(tr_lobbyui, 650, 330, 366, 46);
        rankpanel = new TextureRegion(tr_lobbyui, 0, 770, 354, 60);

        buddygauge1 = new TextureRegion(tr_lobbyui, 0, 350, 220, 28);

        buddygauge2 = new TextureRegion(tr_lobbyui, 240, 350, 240, 28);

        sendgiftbtn1 = new TextureRegion(tr_lobbyui, 600, 240, 50, 44);

        sendgiftbtn2 = new TextureRegion(tr_lobbyui, 650, 240, 50, 44);

        sendgiftbtn3 = new TextureRegion(tr_lobbyui, 550, 240, 50, 44);

        mystatebtn1 = new TextureRegion(tr_lobbyui, 700, 240, 40, 42);

        mystatebtn2 = new TextureRegion(tr_lobbyui, 740, 240, 40, 42);

        // From here the regions come from tr_modebg instead of tr_lobbyui.
        modeframe = new TextureRegion(tr_modebg, 0, 0, 726, 416);

        alertframe = new TextureRegion(tr_modebg, 668, 600, 326, 224);

        // Entries 0, 2 and 7 sit in the column at x = 730 and entries 1, 5 and 6 in the column at
        // x = 890, at y = 0, 150 and 300. Entries 3 and 4 sit lower, at y = 450. Array order does
        // not follow screen order.
        mapbtn = new TextureRegion[8];

        mapbtn[0] = new TextureRegion(tr_modebg, 730, 0, mapbtnwidth[0], mapbtnheight[0]);

        mapbtn[1] = new TextureRegion(tr_modebg, 890, 0, mapbtnwidth[1], mapbtnheight[1]);

        mapbtn[2] = new TextureRegion(tr_modebg, 730, 150, mapbtnwidth[2], mapbtnheight[2]);

        mapbtn[3] = new TextureRegion(tr_modebg, 670, 450, mapbtnwidth[3], mapbtnheight[3]);

        mapbtn[4] = new TextureRegion(tr_modebg, 840, 450, mapbtnwidth[4], mapbtnheight[4]);

        mapbtn[5] = new TextureRegion(tr_modebg, 890, 150, mapbtnwidth[5], mapbtnheight[5]);

        mapbtn[6] = new TextureRegion(tr_modebg, 890, 300, mapbtnwidth[6], mapbtnheight[6]);

        mapbtn[7] = new TextureRegion(tr_modebg, 730, 300, mapbtnwidth[7], mapbtnheight[7]);

        // Seven 50 by 90 regions: three across at y = 420, three at y = 510, and entry 3 alone at
        // (450, 480).
        noentermark = new TextureRegion[7];
        noentermark[0] = new TextureRegion(tr_modebg, 0, 420, 50, 90);
        noentermark[1] = new TextureRegion(tr_modebg, 50, 420, 50, 90);
        noentermark[2] = new TextureRegion(tr_modebg, 100, 420, 50, 90);
        noentermark[3] = new TextureRegion(tr_modebg, 450, 480, 50, 90);
        noentermark[4] = new TextureRegion(tr_modebg, 0, 510, 50, 90);
        noentermark[5] = new TextureRegion(tr_modebg, 50, 510, 50, 90);
        noentermark[6] = new TextureRegion(tr_modebg, 100, 510, 50, 90);

        cancelbtn = new TextureRegion(tr_modebg, 884, 910, 114, 54);

        confirmbtn = new TextureRegion(tr_modebg, 754, 910, 114, 54);

        buycoinframe = new TextureRegion(tr_modebg, 0, 600, 664, 348);

        // Six tab regions with widths of 68, 100 or 84 pixels on rows 824 and 862. Array order
        // does not follow their position in the image.
        buytabbtn = new TextureRegion[6];

        buytabbtn[0] = new TextureRegion(tr_modebg, 668, 824, 68, 36);
        buytabbtn[1] = new TextureRegion(tr_modebg, 756, 862, 100, 36);
        buytabbtn[2] = new TextureRegion(tr_modebg, 884, 824, 68, 36);
        buytabbtn[3] = new TextureRegion(tr_modebg, 668, 862, 84, 36);
        buytabbtn[4] = new TextureRegion(tr_modebg, 740, 824, 68, 36);
        buytabbtn[5] = new TextureRegion(tr_modebg, 812, 824, 68, 36);

        buyclosebtn = new TextureRegion(tr_modebg, 670, 910, 80, 80);

        // Five 236 by 44 frames. Entries 0 to 3 stack at 44-pixel steps from y = 420; entry 4 sits
        // beside entry 0 at x = 430.
        toastframe = new TextureRegion[5];
        toastframe[0] = new TextureRegion(tr_modebg, 190, 420, 236, 44);
        toastframe[1] = new TextureRegion(tr_modebg, 190, 464, 236, 44);
        toastframe[2] = new TextureRegion(tr_modebg, 190, 508, 236, 44);
        toastframe[3] = new TextureRegion(tr_modebg, 190, 552, 236, 44);
        toastframe[4] = new TextureRegion(tr_modebg, 430, 420, 236, 44);

        // All 25 text renderers load the same asset font at size 24. The counts 17, 3 and 5 must
        // match the loops in reload.
        glText = new GLText[17];

        for (i = 0; i < 17; i++) {
            glText[i] = new GLText(glgame.getGLGraphics(), glgame.getAssets(), "HANYGO240.ttf", 24, 2, 2);
        }
        glitemcntText = new GLText[3];

        for (i = 0; i < 3; i++) {
            glitemcntText[i] = new GLText(glgame.getGLGraphics(), glgame.getAssets(), "HANYGO240.ttf", 24, 2, 2);
        }

        glmsgcontent = new GLText[5];

        for (i = 0; i < 5; i++) {
            glmsgcontent[i] = new GLText(glgame.getGLGraphics(), glgame.getAssets(), "HANYGO240.ttf", 24, 2, 2);
        }

        // Game music plays at volume 0.8 and lobby music at 0.7. Both loop until stopped, and
        // reload starts one of them depending on the state.
        gamemusic = glgame.getAudio().newMusic("gamebg.mp3");
        gamemusic.setLooping(true);
        gamemusic.setVolume(0.8f);

        music = glgame.getAudio().newMusic("lobby2.mp3");
        music.setLooping(true);
        music.setVolume(0.7f);

        // Asset names do not always follow field names: mondie1Sound loads mon2damage.mp3 and
        // mondie5Sound loads bugidie.mp3. Check this list when replacing a sound.
        getflagSound = glgame.getAudio().newSound("getitem.mp3");

        hammerSound = glgame.getAudio().newSound("hammer1.mp3");

        waterfallSound = glgame.getAudio().newSound("waterfall.mp3");

        mc01dieSound = glgame.getAudio().newSound("mc01die.mp3");
        mc02dieSound = glgame.getAudio().newSound("mc02die.mp3");
        mc03dieSound = glgame.getAudio().newSound("mc03die.mp3");
        mcdamageSound = glgame.getAudio().newSound("mcdamage.mp3");

        fastrunSound = glgame.getAudio().newSound("fastrun.mp3");

        wavebombSound = glgame.getAudio().newSound("wavebomb.mp3");

        springSound = glgame.getAudio().newSound("spring.mp3");

        dashSound = glgame.getAudio().newSound("dash.mp3");
        invisibleSound = glgame.getAudio().newSound("invisible.mp3");

        mondie1Sound = glgame.getAudio().newSound("mon2damage.mp3");
        mechdieSound = glgame.getAudio().newSound("mechdie.mp3");
        mondie3Sound = glgame.getAudio().newSound("mondie3.mp3");

        mondie5Sound = glgame.getAudio().newSound("bugidie.mp3");
        mondie6Sound = glgame.getAudio().newSound("mondie6.mp3");

        healingSound = glgame.getAudio().newSound("healing.mp3");

        buildingdieSound = glgame.getAudio().newSound("buildingdie.mp3");

        gamebeginSound = glgame.getAudio().newSound("count.mp3");
        gameloseSound = glgame.getAudio().newSound("diceresult.mp3");
        gamewinSound = glgame.getAudio().newSound("victory.mp3");

        itemgetSound = glgame.getAudio().newSound("getitem2.mp3");

        bombSound = glgame.getAudio().newSound("hstorm1.mp3");
        bomb2Sound = glgame.getAudio().newSound("hstorm2.mp3");

        levelupsound = glgame.getAudio().newSound("levelup.mp3");

        jumpSound = glgame.getAudio().newSound("jump4.mp3");
        jump2Sound = glgame.getAudio().newSound("jump5.mp3");
        surpassSound = glgame.getAudio().newSound("Flagcapture.mp3");
        landingSound = glgame.getAudio().newSound("unitland2.mp3");
        landing2Sound = glgame.getAudio().newSound("lofdie.mp3");
        hitattackSound = glgame.getAudio().newSound("hitted.mp3");
        muttackSound = glgame.getAudio().newSound("muattack.mp3");
        busterSound = glgame.getAudio().newSound("buster3.mp3");
        busterfailSound = glgame.getAudio().newSound("tut1.mp3");
        shotSound = glgame.getAudio().newSound("throw.mp3");
        gunshotSound = glgame.getAudio().newSound("gun.mp3");
        cannonshotSound = glgame.getAudio().newSound("cannon.mp3");

        fastrundamageSound = glgame.getAudio().newSound("fastrundamage.mp3");
        coinSound = glgame.getAudio().newSound("acquire.mp3");
        clickSound = glgame.getAudio().newSound("btn5.mp3");

        // Fills mfilename, mfilesize and mgrpfilecnt from grpinfo.dat. The tables set below do not
        // depend on it.
        readgrpinfo(glgame);

        // Twenty entries, all 0 except indices 5 and 7, which are 1.
        mtutbottomnameid[0] = 0;
        mtutbottomnameid[1] = 0;
        mtutbottomnameid[2] = 0;
        mtutbottomnameid[3] = 0;
        mtutbottomnameid[4] = 0;
        mtutbottomnameid[5] = 1;
        mtutbottomnameid[6] = 0;
        mtutbottomnameid[7] = 1;
        mtutbottomnameid[8] = 0;
        mtutbottomnameid[9] = 0;
        mtutbottomnameid[10] = 0;
        mtutbottomnameid[11] = 0;
        mtutbottomnameid[12] = 0;
        mtutbottomnameid[13] = 0;
        mtutbottomnameid[14] = 0;
        mtutbottomnameid[15] = 0;
        mtutbottomnameid[16] = 0;
        mtutbottomnameid[17] = 0;
        mtutbottomnameid[18] = 0;
        mtutbottomnameid[19] = 0;

        // Indices 0 to 2 hold 1 and indices 3 to 7 hold 2.
        mtutbottomnameid2[0] = 1;
        mtutbottomnameid2[1] = 1;
        mtutbottomnameid2[2] = 1;
        mtutbottomnameid2[3] = 2;
        mtutbottomnameid2[4] = 2;
        mtutbottomnameid2[5] = 2;
        mtutbottomnameid2[6] = 2;
        mtutbottomnameid2[7] = 2;

        // One count for each of the eight indices, paired with the start values in
        // mfirstbottommapid below.
        mbottommaprandomcnt[0] = 2;
        mbottommaprandomcnt[1] = 4;
        mbottommaprandomcnt[2] = 3;
        mbottommaprandomcnt[3] = 3;
        mbottommaprandomcnt[4] = 3;
        mbottommaprandomcnt[5] = 2;
        mbottommaprandomcnt[6] = 2;
        mbottommaprandomcnt[7] = 2;

        // Each start equals start[k-1] + count[k-1] - 1, with counts from mbottommaprandomcnt: 0 +
        // 2 - 1 = 1, 1 + 4 - 1 = 4, 4 + 3 - 1 = 6, and so on up to 11 + 2 - 1 = 12.
        mfirstbottommapid[0] = 0;
        mfirstbottommapid[1] = 1;
        mfirstbottommapid[2] = 4;
        mfirstbottommapid[3] = 6;
        mfirstbottommapid[4] = 8;
        mfirstbottommapid[5] = 10;
        mfirstbottommapid[6] = 11;
        mfirstbottommapid[7] = 12;

        // Every index from 0 to 256 is set, most to -1. Non-negative values sit at 0 to 3, 31 to
        // 64, 79, 95, 96, 112, 126 to 128, 159 to 162, 191 to 193, 222 to 224, 236, 255 and 256.
        // Because the array is read by index, shifting any line changes which id a position
        // yields.
        mbottomrandnameid[0] = 0;
        mbottomrandnameid[1] = 0;
        mbottomrandnameid[2] = 0;
        mbottomrandnameid[3] = 0;
        mbottomrandnameid[4] = -1;
        mbottomrandnameid[5] = -1;
        mbottomrandnameid[6] = -1;
        mbottomrandnameid[7] = -1;
        mbottomrandnameid[8] = -1;
        mbottomrandnameid[9] = -1;
        mbottomrandnameid[10] = -1;
        mbottomrandnameid[11] = -1;
        mbottomrandnameid[12] = -1;
        mbottomrandnameid[13] = -1;
        mbottomrandnameid[14] = -1;
        mbottomrandnameid[15] = -1;
        mbottomrandnameid[16] = -1;
        mbottomrandnameid[17] = -1;
        mbottomrandnameid[18] = -1;
        mbottomrandnameid[19] = -1;
        mbottomrandnameid[20] = -1;
        mbottomrandnameid[21] = -1;
        mbottomrandnameid[22] = -1;
        mbottomrandnameid[23] = -1;
        mbottomrandnameid[24] = -1;
        mbottomrandnameid[25] = -1;
        mbottomrandnameid[26] = -1;
        mbottomrandnameid[27] = -1;
        mbottomrandnameid[28] = -1;
        mbottomrandnameid[29] = -1;
        mbottomrandnameid[30] = -1;

        // Indices 32 to 64 run 6, 7, then 8 and 9 alternating through 43, then 10 and 11, then 12
        // and 13 alternating through 61, and finally 14, 15 and 16.
        mbottomrandnameid[31] = 0;
        mbottomrandnameid[32] = 6;
        mbottomrandnameid[33] = 7;
        mbottomrandnameid[34] = 8;
        mbottomrandnameid[35] = 9;
        mbottomrandnameid[36] = 8;
        mbottomrandnameid[37] = 9;
        mbottomrandnameid[38] = 8;
        mbottomrandnameid[39] = 9;
        mbottomrandnameid[40] = 8;
        mbottomrandnameid[41] = 9;
        mbottomrandnameid[42] = 8;
        mbottomrandnameid[43] = 9;
        mbottomrandnameid[44] = 10;
        mbottomrandnameid[45] = 11;
        mbottomrandnameid[46] = 12;
        mbottomrandnameid[47] = 13;
        mbottomrandnameid[48] = 12;
        mbottomrandnameid[49] = 13;
        mbottomrandnameid[50] = 12;
        mbottomrandnameid[51] = 13;
        mbottomrandnameid[52] = 12;
        mbottomrandnameid[53] = 13;
        mbottomrandnameid[54] = 12;
        mbottomrandnameid[55] = 13;
        mbottomrandnameid[56] = 12;
        mbottomrandnameid[57] = 13;
        mbottomrandnameid[58] = 12;
        mbottomrandnameid[59] = 13;
        mbottomrandnameid[60] = 12;
        mbottomrandnameid[61] = 13;
        mbottomrandnameid[62] = 14;
        mbottomrandnameid[63] = 15;
        mbottomrandnameid[64] = 16;

        mbottomrandnameid[65] = -1;
        mbottomrandnameid[66] = -1;
        mbottomrandnameid[67] = -1;
        mbottomrandnameid[68] = -1;
        mbottomrandnameid[69] = -1;
        mbottomrandnameid[70] = -1;
        mbottomrandnameid[71] = -1;
        mbottomrandnameid[72] = -1;
        mbottomrandnameid[73] = -1;
        mbottomrandnameid[74] = -1;
        mbottomrandnameid[75] = -1;
        mbottomrandnameid[76] = -1;
        mbottomrandnameid[77] = -1;
        mbottomrandnameid[78] = -1;
        mbottomrandnameid[79] = 21;
        mbottomrandnameid[80] = -1;
        mbottomrandnameid[81] = -1;
        mbottomrandnameid[82] = -1;
        mbottomrandnameid[83] = -1;
        mbottomrandnameid[84] = -1;
        mbottomrandnameid[85] = -1;
        mbottomrandnameid[86] = -1;
        mbottomrandnameid[87] = -1;
        mbottomrandnameid[88] = -1;
        mbottomrandnameid[89] = -1;
        mbottomrandnameid[90] = -1;
        mbottomrandnameid[91] = -1;
        mbottomrandnameid[92] = -1;
        mbottomrandnameid[93] = -1;
        mbottomrandnameid[94] = -1;
        mbottomrandnameid[95] = 25;
        mbottomrandnameid[96] = 26;
        mbottomrandnameid[97] = -1;
        mbottomrandnameid[98] = -1;
        mbottomrandnameid[99] = -1;
        mbottomrandnameid[100] = -1;
        mbottomrandnameid[101] = -1;
        mbottomrandnameid[102] = -1;
        mbottomrandnameid[103] = -1;
        mbottomrandnameid[104] = -1;
        mbottomrandnameid[105] = -1;
        mbottomrandnameid[106] = -1;
        mbottomrandnameid[107] = -1;
        mbottomrandnameid[108] = -1;
        mbottomrandnameid[109] = -1;
        mbottomrandnameid[110] = -1;
        mbottomrandnameid[111] = -1;
        mbottomrandnameid[112] = 29;
        mbottomrandnameid[113] = -1;
        mbottomrandnameid[114] = -1;
        mbottomrandnameid[115] = -1;
        mbottomrandnameid[116] = -1;
        mbottomrandnameid[117] = -1;
        mbottomrandnameid[118] = -1;
        mbottomrandnameid[119] = -1;
        mbottomrandnameid[120] = -1;
        mbottomrandnameid[121] = -1;
        mbottomrandnameid[122] = -1;
        mbottomrandnameid[123] = -1;
        mbottomrandnameid[124] = -1;
        mbottomrandnameid[125] = -1;
        mbottomrandnameid[126] = 33;
        mbottomrandnameid[127] = 34;
        mbottomrandnameid[128] = 34;
        mbottomrandnameid[129] = -1;
        mbottomrandnameid[130] = -1;
        mbottomrandnameid[131] = -1;
        mbottomrandnameid[132] = -1;
        mbottomrandnameid[133] = -1;
        mbottomrandnameid[134] = -1;
        mbottomrandnameid[135] = -1;
        mbottomrandnameid[136] = -1;
        mbottomrandnameid[137] = -1;
        mbottomrandnameid[138] = -1;
        mbottomrandnameid[139] = -1;
        mbottomrandnameid[140] = -1;
        mbottomrandnameid[141] = -1;
        mbottomrandnameid[142] = -1;
        mbottomrandnameid[143] = -1;
        mbottomrandnameid[144] = -1;
        mbottomrandnameid[145] = -1;
        mbottomrandnameid[146] = -1;
        mbottomrandnameid[147] = -1;
        mbottomrandnameid[148] = -1;
        mbottomrandnameid[149] = -1;
        mbottomrandnameid[150] = -1;
        mbottomrandnameid[151] = -1;
        mbottomrandnameid[152] = -1;
        mbottomrandnameid[153] = -1;
        mbottomrandnameid[154] = -1;
        mbottomrandnameid[155] = -1;
        mbottomrandnameid[156] = -1;
        mbottomrandnameid[157] = -1;
        mbottomrandnameid[158] = -1;
        mbottomrandnameid[159] = 39;

        mbottomrandnameid[160] = 40;
        mbottomrandnameid[161] = 40;
        mbottomrandnameid[162] = 40;
        mbottomrandnameid[163] = -1;
        mbottomrandnameid[164] = -1;
        mbottomrandnameid[165] = -1;
        mbottomrandnameid[166] = -1;
        mbottomrandnameid[167] = -1;
        mbottomrandnameid[168] = -1;
        mbottomrandnameid[169] = -1;
        mbottomrandnameid[170] = -1;
        mbottomrandnameid[171] = -1;
        mbottomrandnameid[172] = -1;
        mbottomrandnameid[173] = -1;
        mbottomrandnameid[174] = -1;
        mbottomrandnameid[175] = -1;
        mbottomrandnameid[176] = -1;
        mbottomrandnameid[177] = -1;
        mbottomrandnameid[178] = -1;
        mbottomrandnameid[179] = -1;
        mbottomrandnameid[180] = -1;
        mbottomrandnameid[181] = -1;
        mbottomrandnameid[182] = -1;
        mbottomrandnameid[183] = -1;
        mbottomrandnameid[184] = -1;
        mbottomrandnameid[185] = -1;
        mbottomrandnameid[186] = -1;
        mbottomrandnameid[187] = -1;
        mbottomrandnameid[188] = -1;
        mbottomrandnameid[189] = -1;
        mbottomrandnameid[190] = -1;

        mbottomrandnameid[191] = 40;

        mbottomrandnameid[192] = 45;
        mbottomrandnameid[193] = 45;

        mbottomrandnameid[194] = -1;
        mbottomrandnameid[195] = -1;
        mbottomrandnameid[196] = -1;
        mbottomrandnameid[197] = -1;
        mbottomrandnameid[198] = -1;
        mbottomrandnameid[199] = -1;
        mbottomrandnameid[200] = -1;
        mbottomrandnameid[201] = -1;
        mbottomrandnameid[202] = -1;
        mbottomrandnameid[203] = -1;
        mbottomrandnameid[204] = -1;
        mbottomrandnameid[205] = -1;
        mbottomrandnameid[206] = -1;
        mbottomrandnameid[207] = -1;
        mbottomrandnameid[208] = -1;
        mbottomrandnameid[209] = -1;
        mbottomrandnameid[210] = -1;
        mbottomrandnameid[211] = -1;
        mbottomrandnameid[212] = -1;
        mbottomrandnameid[213] = -1;
        mbottomrandnameid[214] = -1;
        mbottomrandnameid[215] = -1;
        mbottomrandnameid[216] = -1;
        mbottomrandnameid[217] = -1;
        mbottomrandnameid[218] = -1;
        mbottomrandnameid[219] = -1;
        mbottomrandnameid[220] = -1;
        mbottomrandnameid[221] = -1;
        mbottomrandnameid[222] = 45;

        mbottomrandnameid[223] = 50;
        mbottomrandnameid[224] = 50;

        mbottomrandnameid[225] = -1;
        mbottomrandnameid[226] = -1;
        mbottomrandnameid[227] = -1;
        mbottomrandnameid[228] = -1;
        mbottomrandnameid[229] = -1;
        mbottomrandnameid[230] = -1;
        mbottomrandnameid[231] = -1;
        mbottomrandnameid[232] = -1;
        mbottomrandnameid[233] = -1;
        mbottomrandnameid[234] = -1;
        mbottomrandnameid[235] = -1;

        mbottomrandnameid[236] = 53;

        mbottomrandnameid[237] = -1;
        mbottomrandnameid[238] = -1;
        mbottomrandnameid[239] = -1;
        mbottomrandnameid[240] = -1;
        mbottomrandnameid[241] = -1;
        mbottomrandnameid[242] = -1;
        mbottomrandnameid[243] = -1;
        mbottomrandnameid[244] = -1;
        mbottomrandnameid[245] = -1;
        mbottomrandnameid[246] = -1;
        mbottomrandnameid[247] = -1;
        mbottomrandnameid[248] = -1;
        mbottomrandnameid[249] = -1;
        mbottomrandnameid[250] = -1;
        mbottomrandnameid[251] = -1;
        mbottomrandnameid[252] = -1;
        mbottomrandnameid[253] = -1;
        mbottomrandnameid[254] = -1;

        mbottomrandnameid[255] = 50;
        mbottomrandnameid[256] = 50;

        // mbackcnt holds 2 at all eight indices.
        mbackcnt[0] = 2;
        mbackcnt[1] = 2;
        mbackcnt[2] = 2;
        mbackcnt[3] = 2;
        mbackcnt[4] = 2;
        mbackcnt[5] = 2;
        mbackcnt[6] = 2;
        mbackcnt[7] = 2;

        // Only indices 0 to 5 are assigned here; 6 and 7 keep the array default 0.
        mbottomcnt[0] = 11;
        mbottomcnt[1] = 12;
        mbottomcnt[2] = 16;
        mbottomcnt[3] = 12;
        mbottomcnt[4] = 16;
        mbottomcnt[5] = 11;

    }

    /**
     * Creates the seven combat textures and slices them into animations and item regions. reload
     * re-uploads these textures only when called with reloadweapon true. Must run before any code
     * draws the regions and animations assigned here.
     */
    public static void load2(GLGame glgame, String curlang2) {

        // sx, sy, dx and dy are reused by every block below. Each block sets the values it reads;
        // a block that leaves one unset inherits the previous block's value, so reordering or
        // inserting blocks can change frame rectangles.
        int sx, sy, dx, dy;

        curlang = curlang2;

        tr_weapon = new Texture(glgame, "weapon.png");
        tr_storm = new Texture(glgame, "heroeffect.png");
        tr_effect = new Texture(glgame, "effect1.png");
        tr_effect2 = new Texture(glgame, "effect2.png");
        tr_light = new Texture(glgame, "effect3.png");
        tr_effect4 = new Texture(glgame, "effect4.png");
        tr_neweffect2 = new Texture(glgame, "neweffect2.png");

        // Six 272 by 130 frames in a 3 by 2 grid: x = 0, 272 and 544 on rows y = 0 and 130.
        sx = 0;
        sy = 0;
        dx = 272;
        dy = 130;

        stormeffect = new Animation(0.1f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_storm, sx, sy + dy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy + dy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy + dy, dx, dy));

        // Three 224 by 204 frames across row y = 260, at x = 0, 224 and 448.
        sx = 0;
        sy = 260;
        dx = 224;
        dy = 204;

        dasheffect = new Animation(0.05f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy));

        // Cut from tr_light, not tr_storm. The +100 steps equal dx, giving frames at x = 230, 330,
        // 430 and 530.
        sx = 230;
        sy = 280;
        dx = 100;
        dy = 26;

        dasheffect2 = new Animation(0.05f, new TextureRegion(tr_light, sx, sy, dx, dy),
                new TextureRegion(tr_light, sx + 100, sy, dx, dy),
                new TextureRegion(tr_light, sx + 200, sy, dx, dy),
                new TextureRegion(tr_light, sx + 300, sy, dx, dy));

        // Three 140-pixel square frames on row y = 480, at x = 0, 140 and 280.
        sx = 0;
        sy = 480;
        dx = 140;
        dy = 140;

        lightning2 = new Animation(0.05f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy));
        // Five 168 by 94 frames in one row at y = 620. The last starts at x = 672 and ends at 840.
        sx = 0;
        sy = 620;
        dx = 168;
        dy = 94;

        bobhitexp = new Animation(0.1f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 4, sy, dx, dy));

        // Five 184-pixel square frames at y = 740. The last spans x = 736 to 920.
        sx = 0;
        sy = 740;
        dx = 184;
        dy = 184;

        transeffect = new Animation(0.1f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 4, sy, dx, dy));

        // A 2 by 2 grid anchored at (750, 260): x is 750 or 876, and y is 260 or 386.
        sx = 750;
        sy = 260;
        dx = 126;
        dy = 126;

        magneticeffect = new Animation(0.1f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx, sy + dy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy + dy, dx, dy));

        // Three 54 by 24 frames at x = 440, 494 and 548 on row 480.
        sx = 440;
        sy = 480;
        dx = 54;
        dy = 24;

        windeffect = new Animation(0.1f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy));

        // Four 100-pixel frames on row 520, x = 440 to 740.
        sx = 440;
        sy = 520;
        dx = 100;
        dy = 100;

        busterexp = new Animation(0.1f, new TextureRegion(tr_storm, sx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_storm, sx + dx * 3, sy, dx, dy));

        // Eight 72-pixel frames from tr_neweffect2 at y = 940, the last at x = 504.
        sx = 0;
        sy = 940;
        dx = 72;
        dy = 72;

        passeffect = new Animation(0.2f, new TextureRegion(tr_neweffect2, sx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 4, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 5, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 6, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 7, sy, dx, dy));

        // First tr_effect slices: five 180 by 200 frames on the top row, x up to 720.
        sx = 0;
        sy = 0;
        dx = 180;
        dy = 200;

        hitexplosion = new Animation(0.1f, new TextureRegion(tr_effect, sx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 4, sy, dx, dy));

        sx = 0;
        sy = 200;
        dx = 250;
        dy = 200;

        hammerexplosion = new Animation(0.1f, new TextureRegion(tr_effect, sx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 3, sy, dx, dy));

        // Six 142-pixel square frames at y = 500, the last at x = 710.
        sx = 0;
        sy = 500;
        dy = 142;
        dx = 142;

        dustexp = new Animation(0.15f, new TextureRegion(tr_effect, sx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 4, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 5, sy, dx, dy));

        sx = 0;
        sy = 642;
        dx = 160;
        dy = 160;

        dropexplosion = new Animation(0.1f, new TextureRegion(tr_effect, sx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 4, sy, dx, dy));

        // Frames 1 to 4 sit on row y = 850 at x = 0, 150, 300 and 450. Frames 5 and 6 sit one row
        // lower, at y = 962, with x = 600 and 750.
        sx = 0;
        sy = 850;
        dx = 150;
        dy = 112;

        expfire = new Animation(0.1f, new TextureRegion(tr_effect, sx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 4, sy + dy, dx, dy),
                new TextureRegion(tr_effect, sx + dx * 5, sy + dy, dx, dy));

        // Nine 202 by 136 frames: five on the top row, then four on the next row starting again at
        // x = 0.
        sx = 0;
        sy = 0;
        dx = 202;
        dy = 136;

        lightning = new Animation(0.02f, new TextureRegion(tr_light, sx, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 4, sy, dx, dy),
                new TextureRegion(tr_light, sx, sy + dy, dx, dy),
                new TextureRegion(tr_light, sx + dx, sy + dy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 2, sy + dy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 3, sy + dy, dx, dy));

        // Vertical strip of six frames at x = 0 with y = 280, 400, ..., 880. The +120 steps equal
        // dy.
        sx = 0;
        sy = 280;
        dx = 80;
        dy = 120;

        jumpeffect = new Animation(0.05f, new TextureRegion(tr_light, sx, sy, dx, dy),
                new TextureRegion(tr_light, sx, sy + 120, dx, dy),
                new TextureRegion(tr_light, sx, sy + 240, dx, dy),
                new TextureRegion(tr_light, sx, sy + 360, dx, dy),
                new TextureRegion(tr_light, sx, sy + 480, dx, dy),
                new TextureRegion(tr_light, sx, sy + 600, dx, dy));

        // sy is not read here; y is written literally. Frames are 130 high with a 30-pixel gap, so
        // they start at y = 450, 610, 770 and 930.
        sx = 230;
        dx = 160;
        dy = 130;

        birdexp = new Animation(0.1f, new TextureRegion(tr_light, sx, 450, dx, dy),
                new TextureRegion(tr_light, sx, 450 + dy + 30, dx, dy),
                new TextureRegion(tr_light, sx, 450 + (dy + 30) * 2, dx, dy),
                new TextureRegion(tr_light, sx, 450 + (dy + 30) * 3, dx, dy));

        // Three 80 by 98 frames at y = 450, 549 and 648, one pixel apart. dy is not read.
        sx = 500;
        dx = 80;

        healexp = new Animation(0.1f, new TextureRegion(tr_light, sx, 450, dx, 98),
                new TextureRegion(tr_light, sx, 549, dx, 98),
                new TextureRegion(tr_light, sx, 648, dx, 98));

        // Five touching 92 by 94 frames running down from y = 450 at x = 390.
        sx = 390;
        dx = 92;
        dy = 94;

        poisonexp = new Animation(0.1f, new TextureRegion(tr_light, sx, 450, dx, dy),
                new TextureRegion(tr_light, sx, 450 + dy, dx, dy),
                new TextureRegion(tr_light, sx, 450 + dy * 2, dx, dy),
                new TextureRegion(tr_light, sx, 450 + dy * 3, dx, dy),
                new TextureRegion(tr_light, sx, 450 + dy * 4, dx, dy));

        // Five 80-pixel square frames at x = 150, from y = 450 to 770.
        sx = 150;
        dx = 80;
        dy = 80;

        jumpwhirlexp = new Animation(0.1f, new TextureRegion(tr_light, sx, 450, dx, dy),
                new TextureRegion(tr_light, sx, 530, dx, dy),
                new TextureRegion(tr_light, sx, 610, dx, dy),
                new TextureRegion(tr_light, sx, 690, dx, dy),
                new TextureRegion(tr_light, sx, 770, dx, dy));

        dx = 200;
        dy = 200;

        // A single 200 by 200 region at (400, 750), using the dx and dy set just above.
        circlewave = new TextureRegion(tr_light, 0 + 400, 0 + 750, dx, dy);

        sx = 840;
        dx = 92;

        // Eight frames 86 high on an 87-pixel pitch from y = 320, the last at y = 929.
        dustexp2 = new Animation(0.05f, new TextureRegion(tr_light, sx, 320, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87 * 2, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87 * 3, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87 * 4, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87 * 5, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87 * 6, dx, 86),
                new TextureRegion(tr_light, sx, 320 + 87 * 7, dx, 86));

        // Five 92 by 56 frames across row y = 340, starting at x = 100.
        sx = 100;
        sy = 340;
        dx = 92;
        dy = 56;

        itemgetexp = new Animation(0.05f, new TextureRegion(tr_light, sx, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_light, sx + dx * 4, sy, dx, dy));

        sx = 720;
        dx = 100;

        // Six 100 by 108 frames on a 109-pixel pitch from y = 340, the last at y = 885.
        madbombexp = new Animation(0.1f, new TextureRegion(tr_light, sx, 340, dx, 108),
                new TextureRegion(tr_light, sx, 340 + 109, dx, 108),
                new TextureRegion(tr_light, sx, 340 + 109 * 2, dx, 108),
                new TextureRegion(tr_light, sx, 340 + 109 * 3, dx, 108),
                new TextureRegion(tr_light, sx, 340 + 109 * 4, dx, 108),
                new TextureRegion(tr_light, sx, 340 + 109 * 5, dx, 108));


        // tr_effect4 slices: four 252 by 218 frames on the top row and three on the row below.
        sx = 0;
        sy = 0;
        dx = 252;
        dy = 218;

        trajecteffect = new Animation(0.1f, new TextureRegion(tr_effect4, sx, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect4, sx, sy + dy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx, sy + dy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 2, sy + dy, dx, dy));

        // Six 170 by 180 frames at y = 450, the last starting at x = 850.
        sx = 0;
        sy = 450;
        dx = 170;
        dy = 180;

        cannonexplosion = new Animation(0.2f, new TextureRegion(tr_effect4, sx, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 4, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 5, sy, dx, dy));

        // Seven 248 by 180 frames: four on row y = 640 and three on row y = 820.
        sx = 0;
        sy = 640;
        dx = 248;
        dy = 180;

        gunexp = new Animation(0.15f, new TextureRegion(tr_effect4, sx, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect4, sx, sy + dy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx, sy + dy, dx, dy),
                new TextureRegion(tr_effect4, sx + dx * 2, sy + dy, dx, dy));

        // tr_effect2 slices start here, each block in its own horizontal band.
        sx = 0;
        sy = 0;
        dx = 146;
        dy = 84;

        crasheffect = new Animation(0.05f, new TextureRegion(tr_effect2, sx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 3, sy, dx, dy));

        sx = 0;
        sy = 200;
        dx = 160;
        dy = 160;

        cannonshot = new Animation(0.1f, new TextureRegion(tr_effect2, sx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 3, sy, dx, dy));


        sx = 0;
        sy = 360;
        dx = 254;
        dy = 90;

        iceexplosion = new Animation(0.2f, new TextureRegion(tr_effect2, sx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 3, sy, dx, dy));

        // Frames 1 to 4 sit on row 500. Frame 5 sits at x = 704, one row lower at y = 692.
        sx = 0;
        sy = 500;
        dx = 176;
        dy = 192;

        scattereffect = new Animation(0.15f, new TextureRegion(tr_effect2, sx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_effect2, sx + dx * 4, sy + dy, dx, dy));

        // Six 84 by 92 frames along the top of tr_neweffect2.
        sx = 0;
        sy = 0;
        dx = 84;
        dy = 92;

        uforesulteffect = new Animation(0.1f, new TextureRegion(tr_neweffect2, sx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 4, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 5, sy, dx, dy));

        // Eight 248 by 170 frames in two rows of four, at y = 100 and y = 270.
        sx = 0;
        sy = 100;
        dx = 248;
        dy = 170;

        ufobombexp = new Animation(0.1f, new TextureRegion(tr_neweffect2, sx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx, sy + dy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx, sy + dy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 2, sy + dy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 3, sy + dy, dx, dy));

        // Seven 250-pixel square frames: four at y = 500 and three at y = 750.
        sx = 0;
        sy = 500;
        dx = 250;
        dy = 250;

        cannonexplosion2 = new Animation(0.1f, new TextureRegion(tr_neweffect2, sx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_neweffect2, sx, sy + dy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx, sy + dy, dx, dy),
                new TextureRegion(tr_neweffect2, sx + dx * 2, sy + dy, dx, dy));


        // Item icons from tr_weapon. The 60-pixel icons sit on row 0 at x = 600 to 840; the
        // 70-pixel ones are at x = 140, 210 and 490.
        busterenergy = new TextureRegion(tr_weapon, 600, 0, 60, 60);

        magnetic = new TextureRegion(tr_weapon, 780, 0, 60, 60);

        dashenergy = new TextureRegion(tr_weapon, 140, 0, 70, 70);
        autobomb = new TextureRegion(tr_weapon, 210, 0, 70, 70);

        turbofoot = new TextureRegion(tr_weapon, 720, 0, 60, 60);

        transdevice = new TextureRegion(tr_weapon, 660, 0, 60, 60);

        healbottle = new TextureRegion(tr_weapon, 840, 0, 60, 60);

        // Five 60-pixel regions on row 160, at x = 700, 760, 820, 880 and 940.
        material = new TextureRegion[5];

        for (int i = 0; i < 5; i++) {
            material[i] = new TextureRegion(tr_weapon, 700 + i * 60, 160, 60, 60);
        }
        // bombitem reads dx = 70 and dy = 70 from these assignments.
        dx = 70;
        dy = 70;

        bombitem = new TextureRegion(tr_weapon, 490, 0, dx, dy);

        iceball = new TextureRegion(tr_weapon, 140, 70, 40, 40);
        missile = new TextureRegion(tr_weapon, 180, 70, 100, 40);

        dx = 30;
        dy = 30;

        // Four 30-pixel frames on row 70, x = 0 to 90.
        turncock = new Animation(0.2f, new TextureRegion(tr_weapon, 0, 70, dx, dy),
                new TextureRegion(tr_weapon, 0 + 30, 70, dx, dy),
                new TextureRegion(tr_weapon, 0 + 30 * 2, 70, dx, dy),
                new TextureRegion(tr_weapon, 0 + 30 * 3, 70, dx, dy));

        dx = 86;
        dy = 86;

        caneattack = new Animation(0.2f, new TextureRegion(tr_weapon, 350, 160, dx, dy),
                new TextureRegion(tr_weapon, 350 + dx, 160, dx, dy),
                new TextureRegion(tr_weapon, 350 + dx * 2, 160, dx, dy),
                new TextureRegion(tr_weapon, 350 + dx * 3, 160, dx, dy));

        dx = 84;
        dy = 80;

        axattack = new Animation(0.1f, new TextureRegion(tr_weapon, 0, 160, dx, dy),
                new TextureRegion(tr_weapon, dx, 160, dx, dy),
                new TextureRegion(tr_weapon, dx * 2, 160, dx, dy),
                new TextureRegion(tr_weapon, dx * 3, 160, dx, dy));

        dx = 80;
        dy = 70;

        // Five 80 by 70 frames from x = 280 on row 70. cannonbullet below also reads this dx = 80
        // and dy = 70, so any new assignment between the two blocks would resize its frames.
        airbomb = new Animation(0.2f, new TextureRegion(tr_weapon, 280, 70, dx, dy),
                new TextureRegion(tr_weapon, 280 + dx, 70, dx, dy),
                new TextureRegion(tr_weapon, 280 + dx * 2, 70, dx, dy),
                new TextureRegion(tr_weapon, 280 + dx * 3, 70, dx, dy),
                new TextureRegion(tr_weapon, 280 + dx * 4, 70, dx, dy));

        // Four frames at x = 490, 570, 650 and 730 on row 70.
        cannonbullet = new Animation(0.1f, new TextureRegion(tr_weapon, 490, 70, dx, dy),
                new TextureRegion(tr_weapon, 490 + dx, 70, dx, dy),
                new TextureRegion(tr_weapon, 490 + dx * 2, 70, dx, dy),
                new TextureRegion(tr_weapon, 490 + dx * 3, 70, dx, dy));

        gunbullet = new TextureRegion(tr_weapon, 0, 110, 90, 40);

        // Five tall 188 by 460 frames at y = 300, the last at x = 752.
        sx = 0;
        sy = 300;
        dx = 188;
        dy = 460;

        ufobeam = new Animation(0.1f, new TextureRegion(tr_weapon, sx, sy, dx, dy),
                new TextureRegion(tr_weapon, sx + dx, sy, dx, dy),
                new TextureRegion(tr_weapon, sx + dx * 2, sy, dx, dy),
                new TextureRegion(tr_weapon, sx + dx * 3, sy, dx, dy),
                new TextureRegion(tr_weapon, sx + dx * 4, sy, dx, dy));


    }

    /**
     * Calls reload on each Texture and RemakeTexture on each GLText. load1 must have run first,
     * and load2 too when reloadweapon is true; otherwise the first call on a still-null field
     * throws NullPointerException. Music starts only when Settings.bgmusic is true.
     */
    public static void reload(int curstate, boolean reloadweapon) {

        if (Settings.bgmusic == true) {
            if (curstate == 4) {
                gamemusic.play();
            } else {
                music.play();
            }
        }

        // The lobby and mode textures are reloaded on every call; the seven combat textures only
        // when reloadweapon is true.
        tr_lobbyui.reload();
        tr_modebg.reload();

        if (reloadweapon == true) {
            tr_weapon.reload();
            tr_storm.reload();
            tr_effect2.reload();
            tr_effect.reload();
            tr_effect4.reload();
            tr_light.reload();
            tr_neweffect2.reload();
        }

        // The loop bounds 17, 3 and 5 repeat the array sizes chosen in load1.
        for (int i = 0; i < 17; i++) {
            glText[i].RemakeTexture();

        }
        for (int i = 0; i < 3; i++) {
            glitemcntText[i].RemakeTexture();

        }

        for (int i = 0; i < 5; i++) {
            glmsgcontent[i].RemakeTexture();
        }

    }

    /**
     * Loads the first two pieces of a run. Room code 0 reads tutmapN.dat and any other code reads
     * mapN.dat. The current piece fills mspringx, mmonx, mflagx, mflagy and mheight1. The next
     * piece is appended with x shifted by 1024, and its heights go to mheight2 so that loadheight
     * can later shift them into mheight1. For example, a spring at x = 200 in the next piece is
     * stored as 1224.
     */
    public static void loadfirstinfo(GLGame glgame, int m_roomcode, int curmapid, int nextmapid) {
        int j, maxheight;
        BufferedReader in = null, in2 = null;
        String mapname, mapname2;

        if (m_roomcode == 0) {
            mapname = String.format("tutmap%d.dat", curmapid);
            mapname2 = String.format("tutmap%d.dat", nextmapid);
        } else {
            mapname = String.format("map%d.dat", curmapid);
            mapname2 = String.format("map%d.dat", nextmapid);
        }

        // Starting below zero lets the first parsed height, even 0, replace it.
        maxheight = -99;

        try {
            in = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname)));

            // File layout: a count line, then that many x lines, for springs and then monsters;
            // then a count followed by x and y line pairs for flags; then one height per line. A
            // missing line makes readLine return null, and parseInt then throws
            // NumberFormatException, which the IOException handler does not catch.
            mspringnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mspringnum; i++) {
                mspringx[i] = Integer.parseInt(in.readLine());
            }

            mmonnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mmonnum; i++) {
                mmonx[i] = Integer.parseInt(in.readLine());
            }

            mflagnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mflagnum; i++) {
                mflagx[i] = Integer.parseInt(in.readLine());
                mflagy[i] = Integer.parseInt(in.readLine());
            }

            // i walks 4, 12, ..., 1020, so 128 heights are read, one per 8-pixel column of a
            // 1024-pixel piece, into mheight1[0..127]. Only j indexes the array.
            j = 0;
            for (int i = 4; i < 1024; i += 8) {
                String str = in.readLine();
                mheight1[j] = Integer.parseInt(str);

                if (mheight1[j] > maxheight) {
                    maxheight = mheight1[j];
                }
                j++;
            }

            in.close();
            in = null;

            in2 = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname2)));

            String str = in2.readLine();
            int springcnt = Integer.parseInt(str);

            // the second map piece is placed 1024 pixels to the right
            for (int i = 0; i < springcnt; i++) {
                String strbuf = in2.readLine();
                mspringx[mspringnum + i] = Integer.parseInt(strbuf) + 1024;
            }
            // Counts grow by the next piece's entries, so both pieces share one list. The totals
            // must fit mspringx (16), mmonx (20) and mflagx (20).
            mspringnum += springcnt;

            str = in2.readLine();
            int moncnt = Integer.parseInt(str);

            for (int i = 0; i < moncnt; i++) {
                String strbuf = in2.readLine();
                mmonx[mmonnum + i] = Integer.parseInt(strbuf) + 1024;
            }
            mmonnum += moncnt;

            str = in2.readLine();
            int flagcnt = Integer.parseInt(str);

            for (int i = 0; i < flagcnt; i++) {
                String strbuf = in2.readLine();
                mflagx[mflagnum + i] = Integer.parseInt(strbuf) + 1024;
                strbuf = in2.readLine();
                // Flag y is copied without an offset; only x moves between pieces.
                mflagy[mflagnum + i] = Integer.parseInt(strbuf);
            }
            mflagnum += flagcnt;

            j = 0;
            for (int i = 4; i < 1024; i += 8) {
                String strbuf = in2.readLine();
                mheight2[j] = Integer.parseInt(strbuf);

                if (mheight2[j] > maxheight) {
                    maxheight = mheight2[j];
                }
                j++;
            }
            // The maximum over both pieces is scaled down by 10, so 437 becomes 43.7.
            mcurmaxheight = ((float) maxheight) / 10;

            in2.close();
            in2 = null;
        } catch (IOException e) {
            // An I/O error is only logged. Counts and arrays keep whatever was parsed before the
            // failure, and the finally block closes any reader still open.
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (in2 != null) {
                    in2.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Tutorial counterpart of loadfirstinfo for tutmapN.dat. This layout lists buildings,
     * monsters, flag x, middle flag x, then high flags and springs, then 256 heights for a
     * 2048-pixel piece. Only the current piece is read, and its heights go to both mheight1 and
     * mheight2, so the first loadtutheight call shifts these same heights into mheight1 again.
     */
    public static void loadfirsttutinfo(GLGame glgame, int curmapid, int nextmapid) {
        int j;
        BufferedReader in = null;
        String mapname, mapname2;

        mapname = String.format("tutmap%d.dat", curmapid);
        mapname2 = String.format("tutmap%d.dat", nextmapid);


        try {
            in = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname)));

            mbldnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mbldnum; i++) {
                mbldx[i] = Integer.parseInt(in.readLine());
            }

            mmonnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mmonnum; i++) {
                mmonx[i] = Integer.parseInt(in.readLine());
            }

            mflagnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mflagnum; i++) {
                mflagx[i] = Integer.parseInt(in.readLine());
            }

            // Flags in this layout carry only x; mflagy is left untouched.
            mmiddleflagnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < mmiddleflagnum; i++) {
                mmiddleflagx[i] = Integer.parseInt(in.readLine());
            }

            // Each of the two following counts is parsed only when readLine did not return null.
            String strspring = in.readLine();
            if (strspring != null) {
                mhighflagnum = Integer.parseInt(strspring);
                for (int i = 0; i < mhighflagnum; i++) {
                    mhighflagx[i] = Integer.parseInt(in.readLine());
                }

                strspring = in.readLine();
                if (strspring != null) {
                    mspringnum = Integer.parseInt(strspring);

                    for (int i = 0; i < mspringnum; i++) {
                        mspringx[i] = Integer.parseInt(in.readLine());
                    }
                }
            }
            j = 0;
            // i runs 4, 12, ..., 2044, giving 256 samples, twice the 128 of a normal map.
            for (int i = 4; i < 2048; i += 8) {
                String str = in.readLine();
                mheight1[j] = Integer.parseInt(str);
                mheight2[j] = mheight1[j];
                j++;
            }

            in.close();

            in = null;


        } catch (IOException e) {
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

            } catch (IOException e) {
            }
        }
    }

    /**
     * Advances the tutorial window by one piece: mapid is the current piece, and mapid + 1 and
     * mapid + 2 follow it. mprevheight and mheight1 shift from mheight1 and mheight2, and the next
     * piece's heights refill mheight2. The next piece's buildings, monsters and flags replace the
     * lists. Springs collect from all three pieces at +0, +2048 and +4096. Buildings and monsters
     * from the third piece join at +2048, so those lists measure x from the next piece's start.
     */
    public static void loadtutheight(GLGame glgame, int mapid) {
        String mapname, mapname2, mapname3;
        BufferedReader in, in2, in3;
        int j;
        int bldnum = 0, monnum = 0, flagnum, middleflagnum, highflagnum, springnum = 0;

        in = null;
        in2 = null;
        in3 = null;

        mapname = String.format("tutmap%d.dat", mapid);
        mapname2 = String.format("tutmap%d.dat", mapid + 1);
        mapname3 = String.format("tutmap%d.dat", mapid + 2);

        // Map id 124 clears the building, monster and flag counts and sets mblastheight. Heights
        // and springs are left as they were.
        if (mapid == 124) {
            mbldnum = 0;
            mmonnum = 0;
            mflagnum = 0;
            mmiddleflagnum = 0;
            mhighflagnum = 0;
            mblastheight = true;
            return;
        }

        Log.v(TAG, "mapname1=" + mapname + "mapname2=" + mapname2);

        try {
            in = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname)));

            // only the spring positions of the current piece are kept
            bldnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < bldnum; i++) {
                in.readLine();
            }

            monnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < monnum; i++) {
                in.readLine();
            }

            flagnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < flagnum; i++) {
                in.readLine();
            }

            middleflagnum = Integer.parseInt(in.readLine());
            for (int i = 0; i < middleflagnum; i++) {
                in.readLine();
            }

            String strspring = in.readLine();
            // The spring count is cleared first, so a piece whose file has no spring list
            // contributes none.
            mspringnum = 0;

            if (strspring != null) {
                highflagnum = Integer.parseInt(strspring);
                for (int i = 0; i < highflagnum; i++) {
                    in.readLine();
                }

                strspring = in.readLine();
                if (strspring != null) {
                    springnum = Integer.parseInt(strspring);

                    for (int i = 0; i < springnum; i++) {
                        mspringx[i] = Integer.parseInt(in.readLine());
                        Log.v(TAG, "i=" + i + "springx = " + mspringx[i]);
                    }
                } else {
                    Log.v(TAG, "stext2 == null");
                }
            } else {
                Log.v(TAG, "stext1 == null");
            }
            mspringnum = springnum;

            j = 0;
            // Shifts the window over all 256 entries before any new heights are read; mheight2 is
            // refilled from the next piece below.
            for (int i = 4; i < 2048; i += 8) {
                mprevheight[j] = mheight1[j];
                mheight1[j] = mheight2[j];

                j++;
            }

            // When the next piece is id 124, nothing more is read. The building and monster counts
            // take the values from the current piece's header, and the flag counts drop to 0.
            if ((mapid + 1) == 124) {
                mbldnum = bldnum;
                mmonnum = monnum;
                mflagnum = 0;
                mmiddleflagnum = 0;
                mhighflagnum = 0;
                in.close();
                in = null;
                return;
            }

            in2 = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname2)));

            j = 0;

            // The next piece's buildings, monsters, flags and middle flags overwrite their lists
            // from index 0 at their file x values, with no offset.
            bldnum = Integer.parseInt(in2.readLine());
            for (int i = 0; i < bldnum; i++) {
                String strbuf = in2.readLine();
                mbldx[i] = Integer.parseInt(strbuf);
            }
            mbldnum = bldnum;

            monnum = Integer.parseInt(in2.readLine());
            for (int i = 0; i < monnum; i++) {
                String strbuf = in2.readLine();
                mmonx[i] = Integer.parseInt(strbuf);
            }
            mmonnum = monnum;

            flagnum = Integer.parseInt(in2.readLine());
            for (int i = 0; i < flagnum; i++) {
                String strbuf = in2.readLine();
                mflagx[i] = Integer.parseInt(strbuf);
            }
            mflagnum = flagnum;

            middleflagnum = Integer.parseInt(in2.readLine());
            for (int i = 0; i < middleflagnum; i++) {
                String strbuf = in2.readLine();
                mmiddleflagx[i] = Integer.parseInt(strbuf);
            }
            mmiddleflagnum = middleflagnum;

            String str1 = in2.readLine();
            springnum = 0;
            mhighflagnum = 0;

            if (str1 != null) {
                highflagnum = Integer.parseInt(str1);

                for (int i = 0; i < highflagnum; i++) {
                    String str2 = in2.readLine();
                    mhighflagx[i] = Integer.parseInt(str2);
                }
                mhighflagnum = highflagnum;

                str1 = in2.readLine();
                if (str1 != null) {
                    springnum = Integer.parseInt(str1);

                    for (int i = 0; i < springnum; i++) {
                        String str2 = in2.readLine();
                        // Springs are appended after the current piece's ones, shifted by 2048,
                        // the width of one tutorial piece; x = 100 becomes 2148.
                        mspringx[mspringnum + i] = Integer.parseInt(str2) + 2048;
                    }
                } else {
                    Log.v(TAG, "stext2 == null");
                }
            } else {
                Log.v(TAG, "stext1 == null");
            }
            mspringnum += springnum;

            j = 0;
            // The next piece's 256 heights become mheight2, ready for the shift on the following
            // call.
            for (int i = 4; i < 2048; i += 8) {
                String str = in2.readLine();
                mheight2[j] = Integer.parseInt(str);

                j++;
            }

            // When the piece after next is id 124, the third file is not opened and both open
            // readers are closed before returning.
            if ((mapid + 2) == 124) {
                in.close();
                in = null;

                in2.close();
                in2 = null;
                return;
            }

            in3 = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname3)));

            bldnum = Integer.parseInt(in3.readLine());
            for (int i = 0; i < bldnum; i++) {
                String strbuf = in3.readLine();
                // The third piece's buildings and monsters are appended at +2048, one piece beyond
                // the next piece, whose x values were stored unshifted.
                mbldx[mbldnum + i] = Integer.parseInt(strbuf) + 2048;
            }
            mbldnum += bldnum;

            monnum = Integer.parseInt(in3.readLine());
            for (int i = 0; i < monnum; i++) {
                String strbuf = in3.readLine();
                mmonx[mmonnum + i] = Integer.parseInt(strbuf) + 2048;
            }
            mmonnum += monnum;

            // Flags, middle flags and high flags of the third piece are parsed to skip their
            // lines; only its springs are kept.
            flagnum = Integer.parseInt(in3.readLine());
            for (int i = 0; i < flagnum; i++) {
                Integer.parseInt(in3.readLine());
            }

            middleflagnum = Integer.parseInt(in3.readLine());
            for (int i = 0; i < middleflagnum; i++) {
                Integer.parseInt(in3.readLine());
            }

            str1 = in3.readLine();
            springnum = 0;
            if (str1 != null) {
                highflagnum = Integer.parseInt(str1);

                for (int i = 0; i < highflagnum; i++) {
                    Integer.parseInt(in3.readLine());
                }

                str1 = in3.readLine();
                if (str1 != null) {
                    springnum = Integer.parseInt(str1);

                    for (int i = 0; i < springnum; i++) {
                        String str2 = in3.readLine();
                        // Third-piece springs land two pieces ahead at +4096, so x = 100 becomes
                        // 4196. The total over all three pieces must fit the 16 slots of mspringx.
                        mspringx[mspringnum + i] = Integer.parseInt(str2) + 4096;
                    }
                } else {
                    Log.v(TAG, "stext2 == null");
                }
            } else {
                Log.v(TAG, "stext3 == null");
            }

            mspringnum += springnum;

            in3.close();
            in3 = null;

        } catch (IOException e) {
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (in2 != null) {
                    in2.close();
                }
                if (in3 != null) {
                    in3.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Normal-map counterpart of loadtutheight for 1024-pixel pieces. It relies on mheight2 already
     * holding the current piece's heights, written by loadfirstinfo or by the previous call, so
     * calls must follow piece order. From the current file it reads only the spring list. The next
     * piece supplies monsters, flags and the new mheight2. Springs from the next two pieces are
     * appended at +1024 and +2048.
     */
    public static void loadheight(GLGame glgame, int m_roomcode, int mapid, int nextmapid, int secondnextmapid) {
        String mapname, mapname2, mapname3;
        BufferedReader in, in2, in3;

        int j, maxheight = -99;

        in = null;
        in2 = null;
        in3 = null;

        if (m_roomcode == 0) {
            mapname = String.format("tutmap%d.dat", mapid);
            mapname2 = String.format("tutmap%d.dat", nextmapid);
            mapname3 = String.format("tutmap%d.dat", secondnextmapid);
        } else {
            mapname = String.format("map%d.dat", mapid);
            mapname2 = String.format("map%d.dat", nextmapid);
            mapname3 = String.format("map%d.dat", secondnextmapid);
        }

        // The danger count resets on every call. The pit scan below sets it to 1 when the current
        // piece has any column below height 1.
        mdangernum = 0;

        // Id 124 clears the counts and sets mblastheight without touching heights or springs,
        // matching loadtutheight.
        if (mapid == 124) {
            mbldnum = 0;
            mmonnum = 0;
            mflagnum = 0;
            mmiddleflagnum = 0;
            mhighflagnum = 0;
            mblastheight = true;
            return;
        }

        try {

            in = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname)));

            j = 0;

            mspringnum = Integer.parseInt(in.readLine());

            for (int i = 0; i < mspringnum; i++) {
                String strbuf = in.readLine();
                mspringx[i] = Integer.parseInt(strbuf);
            }

            // dangerstart and dangerend hold pixel x values (i), not indices into the height
            // arrays.
            int dangerstart = 0;
            int dangerend = 0;
            boolean bdanger = false;

            // a stretch of zero height is a pit; its middle is stored as the danger position
            for (int i = 4; i < 1024; i += 8) {
                mprevheight[j] = mheight1[j];
                mheight1[j] = mheight2[j];

                if (mheight1[j] > maxheight) {
                    maxheight = mheight1[j];
                }

                // A height below 1 starts or continues a pit, and the first ground column after it
                // records dangerend. For example, zeros at x = 300 to 340 with ground at 348 give
                // mdangerx[0] = (300 + 348) / 2 = 324. A later pit overwrites dangerstart and then
                // dangerend, so one position is kept.
                if (mheight1[j] < 1) {
                    if (bdanger == false) {
                        dangerstart = i;
                        mdangernum = 1;
                    }
                    bdanger = true;
                } else {
                    if (bdanger == true) {
                        dangerend = i;
                    }
                    bdanger = false;
                }
                j++;
            }

            if (mdangernum == 1) {
                mdangerx[0] = (dangerstart + dangerend) / 2;
            }

            // Unlike loadfirstinfo, this maximum covers only the current piece's shifted heights.
            mcurmaxheight = ((float) maxheight) / 10;

            in.close();
            in = null;

            // When the next piece is id 124, the monster and flag lists empty and mspringx keeps
            // only the current piece's springs.
            if ((mapid + 1) == 124) {
                mbldnum = 0;
                mmonnum = 0;
                mflagnum = 0;
                mmiddleflagnum = 0;
                mhighflagnum = 0;
                return;
            }

            in2 = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname2)));

            String str = in2.readLine();
            int springcnt = Integer.parseInt(str);

            for (int i = 0; i < springcnt; i++) {
                String strbuf = in2.readLine();
                // The next piece's springs follow the current ones at +1024, so 40 becomes 1064.
                mspringx[mspringnum + i] = Integer.parseInt(strbuf) + 1024;
            }
            mspringnum += springcnt;

            str = in2.readLine();
            int moncnt = Integer.parseInt(str);

            for (int i = 0; i < moncnt; i++) {
                String strbuf = in2.readLine();
                // Monsters and flags are replaced, not appended, and keep the next piece's own x
                // values.
                mmonx[i] = Integer.parseInt(strbuf);
            }
            mmonnum = moncnt;

            str = in2.readLine();
            int flagcnt = Integer.parseInt(str);

            Log.v(TAG, "monnum =" + mmonnum);

            for (int i = 0; i < flagcnt; i++) {
                String strbuf = in2.readLine();
                mflagx[i] = Integer.parseInt(strbuf);
                mflagy[i] = Integer.parseInt(in2.readLine());
            }

            mflagnum = flagcnt;

            j = 0;

            // These are the next piece's 128 heights; the following call moves them into mheight1.
            for (int i = 4; i < 1024; i += 8) {
                String strbuf = in2.readLine();
                mheight2[j] = Integer.parseInt(strbuf);

                j++;
            }

            in2.close();
            in2 = null;

            // When the piece after next is id 124, no third file is read.
            if ((mapid + 2) == 124) {
                return;
            }

            in3 = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset(mapname3)));

            str = in3.readLine();
            springcnt = Integer.parseInt(str);

            for (int i = 0; i < springcnt; i++) {
                String strbuf = in3.readLine();
                // The third piece adds only springs, at +2048, two pieces ahead; its other data is
                // not read.
                mspringx[mspringnum + i] = Integer.parseInt(strbuf) + 2048;
            }
            mspringnum += springcnt;

            in3.close();
            in3 = null;
        } catch (IOException e) {
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (in2 != null) {
                    in2.close();
                }
                if (in3 != null) {
                    in3.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Derives map ids for a stage. For stageid 3, m_mapid = 33 and m_bottomid = 32; the loop
     * reduces 33 to 17 to 1 and breaks at i = 2, so m_mapid1 = 3. For stageid 1 to 8 the loop
     * gives back stageid. Above 8 it runs out, and m_mapid1 keeps the stageid assigned before it.
     * mblastmap and mblastbottommap are cleared.
     */
    public static void SetMapPos(int stageid) {
        int reststage = 0;

        int m_mapid = (stageid - 1) * 16 + 1;

        m_mapid1 = stageid;
        m_mapid2 = 1;
        m_mapid3 = stageid;
        m_mapid4 = 1;

        m_bottomid = (stageid - 1) * 16;

        reststage = m_mapid;
        m_bottomid = m_mapid - 1;
        for (int i = 0; i < 8; i++) {
            if (reststage <= 16) {
                m_mapid1 = i + 1;
                break;
            } else {
                reststage -= 16;
            }
        }

        mblastmap = false;
        mblastbottommap = false;
    }

    /**
     * Fills mfilename and mfilesize and stops at the first missing name line. mgrpfilecnt is
     * written only when the loop ends normally, so an I/O error keeps the old count. A name with
     * no size line passes null to parseInt, which throws NumberFormatException, and more than 120
     * entries overrun the arrays.
     */
    public static void readgrpinfo(GLGame glgame) {
        String str;
        BufferedReader in = null;
        int idx = 0;

        try {
            in = new BufferedReader(new InputStreamReader(glgame.getFileIO().readAsset("grpinfo.dat")));

            // entries are pairs of lines: file name, then file size
            while (true) {
                str = in.readLine();
                if (str == null) {
                    break;
                }
                mfilename[idx] = str;

                str = in.readLine();
                mfilesize[idx] = Integer.parseInt(str);
                idx++;
            }
            mgrpfilecnt = idx;
        } catch (IOException e) {
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }

    }

    /**
     * Packs the per-character images into one file under external storage and writes an index
     * through the framework's writeFile under name. The packed file starts with the 3-byte version
     * text "001" for ver 1, followed by raw PNG bytes back to back. The index lists each image
     * name and size in the same order, as the name/size line pairs that readgrpinfo parses. An
     * entry's offset is 3 plus the sizes of all earlier entries.
     */
    public static void makeonefile(GLGame glgame, String name, String outfilename) {

        InputStream in = null;
        BufferedWriter out = null;
        String texname, str;

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/com.swing");

            FileOutputStream fos = null;
            File ofile = null;
            int ver = 1;

            // Creates the directory tree before the output file is opened inside it.
            dir.mkdirs();

            ofile = new File(dir, outfilename);

            fos = new FileOutputStream(ofile.toString());

            out = new BufferedWriter(new OutputStreamWriter(glgame.getFileIO().writeFile(name)));

            fos.write(String.format("%03d", ver).getBytes(), 0, 3);

            // For each of 5 characters: runjump and etc images interleaved for frames 1 to 5, then
            // 5 downwhirl images, then one attack image, giving 16 entries per character and 80 in
            // all. The packed writes and the index writes must stay in the same order, since the
            // index carries sizes but no offsets.
            for (int i = 0; i < 5; i++) {

                for (int j = 0; j < 5; j++) {
                    texname = String.format("char%d_runjump_%d.png", i + 1, j + 1);
                    in = glgame.getFileIO().readAsset(texname);
                    // The size comes from available(), one read of that many bytes fills the
                    // buffer, and the same number goes into both the packed file and the index.
                    int size = in.available();

                    byte[] buffer = new byte[size];
                    in.read(buffer, 0, size);
                    fos.write(buffer, 0, size);

                    out.write(texname);
                    out.write("\n");

                    str = Integer.toString(size);
                    out.write(str);
                    out.write("\n");

                    in.close();

                    texname = String.format("char%d_etc_%d.png", i + 1, j + 1);
                    in = glgame.getFileIO().readAsset(texname);
                    size = in.available();

                    byte[] buffer2 = new byte[size];
                    in.read(buffer2, 0, size);
                    fos.write(buffer2, 0, size);

                    out.write(texname);
                    out.write("\n");

                    str = Integer.toString(size);
                    out.write(str);
                    out.write("\n");

                    in.close();
                }

                for (int j = 0; j < 5; j++) {
                    texname = String.format("char%d_downwhirl_%d.png", i + 1, j + 1);
                    in = glgame.getFileIO().readAsset(texname);
                    int size = in.available();

                    byte[] buffer = new byte[size];
                    in.read(buffer, 0, size);
                    fos.write(buffer, 0, size);

                    out.write(texname);
                    out.write("\n");

                    str = Integer.toString(size);
                    out.write(str);
                    out.write("\n");

                    in.close();
                }

                texname = String.format("char%d_attack.png", i + 1);
                in = glgame.getFileIO().readAsset(texname);
                int size = in.available();

                byte[] buffer = new byte[size];
                in.read(buffer, 0, size);
                fos.write(buffer, 0, size);

                out.write(texname);
                out.write("\n");

                str = Integer.toString(size);
                out.write(str);
                out.write("\n");

                in.close();
            }

            // Closing out flushes the buffered index text.
            fos.close();
            out.close();
            Log.v(TAG, "after out3");

        } catch (IOException e) {
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }

    }

    /**
     * Converts a map image into the text layout that loadfirstinfo and loadheight read: springs,
     * monsters, flags as x and y pairs, then one height per 8-pixel column. Pixels are ARGB ints
     * compared exactly. Array sizes cap the content at 10 springs, 10 monsters, 20 flags and 128
     * columns, so the image may be at most 1024 pixels wide. If decoding returns null, the output
     * file is created but left empty.
     */
    public static void makeheightfile(GLGame glgame, String name, String outfilename) {
        InputStream in = null;
        BufferedWriter out = null;

        int[] monx = new int[10];
        int[] flagx = new int[20];
        int[] flagy = new int[20];
        int[] springx = new int[10];
        int[] height = new int[128];

        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Android/data/com.swing");

        FileOutputStream fos = null;
        File ofile = null;
        try {
            Log.v(TAG, "make1");
            String str;
            in = glgame.getFileIO().readAsset(name);

            ofile = new File(dir, outfilename);

            fos = new FileOutputStream(ofile.toString());

            out = new BufferedWriter(new OutputStreamWriter(fos));

            Bitmap curback = BitmapFactory.decodeStream(in);
            int i, j, px;
            int monnum = 0, springnum = 0, flagnum = 0;
            boolean bblank = false;

            if (curback != null) {
                // Row 14 holds the markers. bblank counts a run of marker pixels once, at its
                // first pixel: monster pixels at x = 50 to 60 record a single monster at 50. A run
                // that changes straight from one marker colour to the other is recorded once,
                // under the first colour.
                j = 14;

                // marker row: red pixels mark monsters, yellow pixels mark springs
                for (i = 0; i < curback.getWidth(); i++) {
                    px = curback.getPixel(i, j);
                    if (px == 0xFFFF0000 || px == 0xFFFFFF00) {

                        if (bblank == false) {
                            if (px == 0xFFFF0000) {
                                monx[monnum] = i;
                                monnum++;
                            } else if (px == 0xFFFFFF00) {
                                springx[springnum] = i;
                                springnum++;
                            }
                        }
                        bblank = true;
                    } else {
                        bblank = false;
                    }
                }

                // Springs are written before monsters, matching the order in which the loaders
                // read them.
                str = Integer.toString(springnum);
                out.write(str);
                out.write("\n");

                for (i = 0; i < springnum; i++) {
                    str = Integer.toString(springx[i]);
                    out.write(str);
                    out.write("\n");
                }

                str = Integer.toString(monnum);
                out.write(str);
                out.write("\n");

                for (i = 0; i < monnum; i++) {
                    str = Integer.toString(monx[i]);
                    out.write(str);
                    out.write("\n");
                }

                int k = 0;
                bblank = false;
                // every 8 pixels: black is empty, magenta marks a flag, anything else is ground
                for (i = 4; i < curback.getWidth(); i += 8) {
                    boolean bexist = false;

                    for (j = 100; j < curback.getHeight(); j++) {
                        px = curback.getPixel(i, j);
                        if (px == 0xFF000000) {
                            bblank = false;
                            continue;
                        } else if (px == 0xFFFF00FF) {
                            if (bblank == false) {
                                flagx[flagnum] = i;
                                flagy[flagnum] = curback.getHeight() - j;
                                flagnum++;
                            }
                            bblank = true;
                        } else {
                            height[k] = curback.getHeight() - j;
                            bexist = true;
                            break;
                        }
                    }

                    if (bexist == false) {
                        height[k] = 0;
                    }
                    k++;
                }

                // Flags follow the marker lists and precede the heights, written as an x line then
                // a y line.
                str = Integer.toString(flagnum);
                out.write(str);
                out.write("\n");

                for (i = 0; i < flagnum; i++) {
                    str = Integer.toString(flagx[i]);
                    out.write(str);
                    out.write("\n");
                    str = Integer.toString(flagy[i]);
                    out.write(str);
                    out.write("\n");
                }

                // k equals the number of sampled columns, ceil((width - 4) / 8); a 1024-pixel
                // image gives 128, the count the loaders read.
                for (i = 0; i < k; i++) {
                    str = Integer.toString(height[i]);
                    out.write(str);
                    out.write("\n");
                }
            }
        } catch (IOException e) {
            Log.v(TAG, "error message 1" + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                // Closing out flushes the text and also closes fos beneath it.
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Plays the sound with argument 1 when Settings.soundeffect is true, and does nothing
     * otherwise.
     */
    public static void playSound(Sound setSound) {
        if (Settings.soundeffect) {
            setSound.play(1);
        }
    }
}
