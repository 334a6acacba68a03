/*
 * Holds the game's settings, player state and balance tables as static fields shared by the whole
 * app. The static block sizes most arrays, and loadgamedata() fills them with built-in numbers and
 * appends built-in rows to the stage monster list. loadinfo() copies the player record from the
 * app object into these fields, then reads three AES-encrypted, '|'-separated files for options,
 * selection and purchase state; saveoptions, saveselect and savebuyitem write the same three
 * formats. Each load*data method parses a "key = value," text table from the package's external
 * data folder into the same arrays. It then echoes the results as assignment lines into
 * gamedata.txt through writedatafile or overwritedatafile.
 */
package com.swing.cbraceforkakao;
import android.os.Environment;
import android.util.Log;
import com.swing.game.framework.FileIO;
import com.swing.game.framework.Game;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * Static game-balance tables and the stage monster list; loadgamedata() fills
 * them with their default values.
 */
/**
 * Balance tables are parsed from text files under the app's external data directory into static
 * arrays. The arrays must be allocated by the caller before any loader runs: at least 3 slots for
 * the item tables and 8 for the stage and map-difficulty tables. Each loader reads only lines
 * after a line containing "zn_table.data". Each value is taken from the part between the first '='
 * and the next ','.
 */
// Reads the stage, NPC and monster data tables from text files on external storage
// and writes generated source lines for them back out.
public class Settings {
    
    private static final String TAG = "Seetting";
    
    /**
     * Dot-prefixed file names. savestageclear passes the same text as file4 literally to
     * FileIO.writeFile, so renaming one without the other makes the two diverge.
     */
    public static final String file2 = ".tongselect";
    /**
     * Both concatenations have only constant operands, so they are compile-time constants equal to
     * ".tongopt" and ".tongstage".
     */
    public static final String file3 = "" + "." + "tongopt";
    public static final String file4 = "" + "." + "tongstage";
    
    /**
     * soundeffect, bgmusic, leftbuster and thirduseroption are tokens 0 to 3 of the encrypted
     * options file, in that order, both when loadinfo reads it and when saveoptions writes it.
     * Reordering them in one place but not the other swaps the settings on the next load.
     */
    public static boolean soundeffect = true; // 효과음
    public static boolean bgmusic = true; // 배경음
    public static boolean bgametest = false;
    public static boolean leftbuster = true;
    /**
     * Set by loadinfo from the player record: a pushflag of exactly 1 gives true, and any other
     * value gives false.
     */
    public static boolean pushoption = true; // 푸시옵션
    public static boolean thirduseroption = true; // 3자푸시옵션
    /**
     * Set by loadinfo: true only when the record's tutflag equals 1.
     */
    public static boolean mtutflag = false;
    
    /**
     * loadinfo overwrites these from curapp.mmyinfo. SetHighScore and SetHighDistance replace them
     * directly, without comparing against the old value.
     */
    public static int highscores = 0; // 최고점수
    public static int weekhighscores = 0;
    public static int highdistance = 0; // 거리 최고점수
    public static int weekhighdist = 0;
    /**
     * Copied from the record's coin field in loadinfo. AddGameMoney adds to it, and a negative
     * argument lowers it.
     */
    public static int gamemoney = 0; // 쥬얼(금액)
    public static int exppoint = 0; // 경험치
    /**
     * Starts at 1. AddExppoint raises it one step per requirement met and stops at 51, one past
     * the last index of sReqExpPoint.
     */
    public static int gamelevel = 1;
    
    /**
     * loadinfo splits the record's buddypoint: buddypoint gets the quotient by 100 and
     * buddyremainpoint the remainder, so 1234 gives 12 and 34.
     */
    public static int buddyremainpoint = 0;
    public static int buddypoint = 0;
    public static int cubepoint = 0;
    public static int mcurcharindex = 0;
    /**
     * mcurchar, mcurarm, mcurpet and mcurmaxstage are tokens 0 to 3 of the encrypted selection
     * file, written by saveselect and read by loadinfo in that order. clearbasic resets them to 1,
     * 0, 0 and 0.
     */
    public static int mcurchar = 1; // 아이템, 캐릭터 정보
    public static int mcurarm = 0;
    public static int mcurpet = 0;
    public static int mcurmaxstage = 0; // 최대 진행 스테이지 번호
    public static int scorerank = 0; // 스코어순위
    public static int distrank = 0; // 거리순위
    public static int mcurstage = 1;
    
    // 서버 연동 정보
    public static int recordflag = 0; // 랭킹등록 완료 플래그 0: 아직 안함, 1: 이미 완료 함
    /**
     * Token 1 of the purchase file, which loadinfo reads back through Integer.parseInt.
     * savebuyitem's parameter of the same name shadows this field, so saving a purchase does not
     * change it.
     */
    public static long buyuid = 0; // 주문 고유키(구매시 입력)
    /**
     * Token 2 of the purchase file. After reading, loadinfo forces recordflag to 0 when this value
     * is below 0 or above 4.
     */
    public static int buyitemtype = 0;
    // 구매 요청 상품 타입: 1:헬로이드, 2:신발, 3:코인
    
    public static String ordertime = "";
    public static long hearttime = 0;
    
    /**
     * Five names, the last an empty string. The id and price arrays set in the static block below
     * have seven slots each.
     */
    public static String[] item1name = { "\ud29c\ucf00", "\ub808\uc774\uc544", "S-WING2", "S-WING3", "" };
    public static int[] item1id; // 아이템id
    /**
     * The sitem1 arrays are written for slots 0 to 4 by loadgamedata and by loadcharacterdata,
     * which maps ids 110001 to 110005 onto those slots. Slots 5 and 6 keep their static-block
     * values.
     */
    public static int[] sitem1ptype; // 구매방법(1:헬로이드, 2:쥬얼) // 재화 타입
    public static int[] sitem1price; // 구매가격 // 재화 갯수
    /**
     * loadcharacterdata fills effect 1 from the first Ability_Value line after a Char_No line and
     * effect 2 from the second.
     */
    public static int[] sitem1effecttype1; // 능력 1 타입
    public static int[] sitem1effectvalue1; // 능력 1 값
    public static int[] sitem1effecttype2; // 능력 2 타입
    public static int[] sitem1effectvalue2; // 능력 2 값
    
    // 일회용(충전용)
    public static String[] item2name;
    /**
     * item2name, item2id and item2cnt run in parallel: twelve entries plus an empty or 0
     * terminator. Each id from 1 to 4 appears three times, with counts 1, 5 and 10.
     */
    public static int[] item2id; // 아이템id(1:뽕망치, 2:수류탄, 3:머신건, 4샷캔)
    public static int[] item2cnt; // 아이템별 구매 갯수
    /**
     * Slots 0 to 3 are set by loadgamedata and by loadweapondata, which maps weapon ids 120001 to
     * 120004 onto them.
     */
    public static int[] sitem2ptype; // 구매방법(1:헬로이드, 2:쥬얼) - all 1 강제 설정
    public static int[] sitem2price; // 구매가격
    /**
     * Six slots are sized in the static block, but only slots 0 to 3 receive values from
     * loadgamedata or loadweapondata. loadweapondata prints them with the %7.2ff format.
     */
    public static float[] sweaponcooltime; // 무기별 시간
    
    // 장착용 아이템
    public static String[] item3name;
    public static int[] item3id; // 아이템id
    /**
     * loadpetdata maps ids 130001 and 130002 onto slots 0 and 1 of these arrays and of the two
     * ability arrays below, and prints only those two slots.
     */
    public static int[] sitem3ptype; // 구매방법(1:헬로이드, 2:쥬얼)
    public static int[] sitem3price; // 구매가격
    public static int[] sitem3abilitytype;
    public static int[] sitem3abilityvalue;
    /**
     * loadinfo copies five stat levels into statlevel and derives statprice from them: basic price
     * + level × step price below the level cap, and 0 at or above it. With the built-in table,
     * stat 0 at level 4 costs 5000 + 4 × 5000 = 25000.
     */
    public static int[] statlevel;
    public static int[] statprice;
    
    // 버디
    public static int[] sbuddytype; // 재화 종류
    public static int[] sbuddyprice; // 재화 갯수
    /**
     * These are relative weights, not fractions of 100. sbuddytotalpercent holds their sum over
     * the first sbuddycnt rows, which is 27875 for the built-in table.
     */
    public static int[] sbuddypercent; // 등장 확률
    /**
     * Rows in use out of the 20 allocated. loadbuddydata sets it to the number of Buddy_No lines
     * read, and its output loop stops there.
     */
    public static int sbuddycnt = 0;
    public static int sbuddytotalpercent = 0;
    
    // 큐브
    public static int[] scubetype;
    public static int[] scubeprice;
    /**
     * Weights for the twelve built-in cube rows; scubetotalpercent holds their sum, 25250. No
     * loader in this class reads a cube table, so only loadgamedata changes these.
     */
    public static int[] scubepercent;
    public static int scubecnt = 0;
    public static int scubetotalpercent = 0;
    
    /**
     * Copied from the record's helliod field in loadinfo.
     */
    public static int helliodcount = 0;
    
    public static int shoescount = 0;
    
    /**
     * Set only through SetMypicUrl.
     */
    public static String mmypicurl;
    
    public static int invitecnt = 0;
    
    public static long buyhelliodcnt = 0; // 헬로이드 구매량
    public static int SHOEMAX = 250;
    /**
     * Six entries each, ending in 0. The price arrays below have five entries, so index 5 exists
     * only in these.
     */
    public static int[] shoeamount = { 5, 11, 24, 52, 150, 0 };
    public static int[] coinamount = { 5000, 27500, 60000, 130000, 280000, 0 };
    public static int[] hellamount = { 10, 55, 120, 390, 700, 0 };
    
    /**
     * Five entries each, one fewer than the amount arrays above.
     */
    public static int[] shoeprice = { 5, 10, 20, 40, 100 };
    public static int[] coinprice = { 10, 50, 100, 200, 400 };
    public static int[] hellprice = { 1100, 5500, 11000, 29700, 49500 };
    
    /**
     * Ten slots each, filled by loadinfo from the itemid and itemcnt fields of the player record.
     * myiteminvencnt[i] is the count for the id in myiteminven[i].
     */
    public static int[] myiteminven; // 아이템 인벤
    public static int[] myiteminvencnt; // 위 각각의 아이템조합 갯수
    /**
     * Character id per inventory slot. loadinfo treats ids 1 to 5 as valid and uses id − 1 as the
     * row into the scharstat tables.
     */
    public static int[] mycharinven;
    public static int[] mycharstat1;
    /**
     * Price of the next upgrade for the slot's character. It is 0 when the level has reached that
     * character's max level, or when the slot holds no id in 1..5.
     */
    public static int[] mycharstat1price;
    public static int[] mycharstat2;
    public static int[] mycharstat2price;
    /**
     * Ten slots are allocated, but loadinfo copies only the first five pet ids; the other five
     * keep their earlier values.
     */
    public static int[] mypetinven;
    
    /**
     * Nine flags. savestageclear writes them '|'-joined to a file the caller names, and one per
     * line to .tongstage.
     */
    public static int[] mystageclear = { 1, 0, 0, 0, 0, 0, 0, 0, 0 }; // 0:클리어 안함(클리어 못함), 1:클리어
    public static int[] mstagemaplevel = { 3, 5, 8, 12, 16, 20, 25 };
    /**
     * Filled by loadgamedata with built-in rows and by loadstagemondata with parsed rows. Neither
     * clears the list, so running both leaves both sets in it, and loadstagemondata prints all of
     * them.
     */
    public static ArrayList<StageMonInfo> arStageMonInfo = new ArrayList<StageMonInfo>();
    
    /**
     * One stage monster row: map number, monster id and stage level. Every row created in this
     * class uses level 1.
     */
    static class StageMonInfo {
        int mmapid;
        int mmonid;
        int mstagelevel;
        
        StageMonInfo(int mapid, int monid, int stagelevel){
            mmapid = mapid;
            mmonid = monid;
            mstagelevel = stagelevel;
        }
    }
    
    /**
     * 인게임 설정 정보 선언부.
     */
    public static int sbombdamage = 0;
    /**
     * loadbalancedata assigns the bomb damage above and these fields by table id: 1 bomb, 2
     * direct, 3 and 4 the indirect minimum and maximum, 5 to 7 the hp fields, and 101 to 103 the
     * far, near and item-period values.
     */
    public static int sdirectdamage = 0;
    public static int sminindirectdamage = 0;
    public static int smaxindirectdamage = 0;
    /**
     * The map damage range has no table id in loadbalancedata, so only loadgamedata sets it, to 60
     * and 70.
     */
    public static int sminmapdamage = 0;
    public static int smaxmapdamage = 0;
    public static int sfarrand = 0;
    public static int snearrand = 0;
    public static int sitemperiodrand = 0;
    public static int shpdecrease = 0;
    public static int shpincrease = 0;
    public static int shpincreaseratio = 0;
    
    /**
     * Indexed by level: AddExppoint reads sReqExpPoint[gamelevel] as the experience spent to pass
     * that level, so index 0 is not consulted while gamelevel starts at 1. loadleveldata fills the
     * table from index 1.
     */
    public static int[] sReqExpPoint = new int[51];
    /**
     * Parallel to sReqExpPoint. loadleveldata stores each record's Bonus_Score at the same index
     * as that record's Exp.
     */
    public static int[] sgetscoreExpPoint = new int[51];
    /**
     * Per-character upgrade tables with seven slots each. loadgamedata and loadabilitydata fill
     * slots 0 to 4, and loadinfo reads row id − 1 for character ids 1 to 5.
     */
    public static int[] scharstat1basicprice = new int[7];
    public static int[] scharstat1diffprice = new int[7];
    public static int[] scharstat2basicprice = new int[7];
    public static int[] scharstat2diffprice = new int[7];
    public static int[] scharstat1basic = new int[7];
    /**
     * Float increments per level. loadabilitydata stores Rising_Abil_Vaule here unchanged, while
     * the base value is truncated to int.
     */
    public static float[] scharstat1diff = new float[] { 0, 0, 0, 0, 0, 0, 0 };
    public static int[] scharstat2basic = new int[7];
    public static float[] scharstat2diff = new float[] { 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Upgrade cap per character: loadinfo gives price 0 once the stored level is at or above this
     * value.
     */
    public static int[] scharstat1maxlevel = new int[7];
    public static int[] scharstat2maxlevel = new int[7];
    /**
     * loadabilitydata stores Min_Abil_Value here when a record's Ability_Type is neither 1 nor 2.
     */
    public static float[] scharspeed = new float[] { 0, 0, 0, 0, 0, 0, 0 };
    
    /**
     * Number of smon rows in use. loadgamedata sets it to 24. loadmonsterdata resets it to 0 and
     * adds one per Get_Score line, so it always matches the rows that method filled.
     */
    public static int stotalmoncnt = 0;
    /**
     * Thirty slots, so a monster table can carry at most 30 records before the store in
     * loadmonsterdata runs past the end.
     */
    public static int[] smonid = new int[30];
    public static int[] smonattack = new int[30];
    public static int[] smontype = new int[30];
    public static int[] smongetscore = new int[30];
    
    /**
     * Basic stat upgrade tables. loaditemdata maps ids 200001 to 200006 onto slots 0 to 5 but
     * prints only slots 0 to 4, and loadinfo reads slots 0 to 4.
     */
    public static int[] sitemstatbasicprice = new int[7];
    public static int[] sitemstatdiffprice = new int[7];
    public static int[] sitemstatpricetype = new int[7];
    /**
     * A stored stat level at or above this value gets price 0 in loadinfo.
     */
    public static int[] sitemstatmaxlevel = new int[7];
    public static int[] sitemstatbasiceffect = new int[7];
    public static int[] sitemstatdiffeffect = new int[7];
    
    /**
     * Three pickup rows, which loadgetitemscoredata fills for ids 400001 to 400003.
     */
    public static int[] sgetitemscore = new int[3];
    public static float[] sgetitemgold = new float[] { 0, 0, 0 };
    
    /**
     * Rows 0 to 7 of these map-difficulty arrays correspond to ids 501001 to 501008 in
     * loadmapdifficultdata. The stage arrays below correspond to ids 500001 to 500008 in
     * loadstagedata.
     */
    public static float smapdiffmontype1cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float smapdiffmontype2cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float smapdiffmontype3cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float smapdiffmontype4cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Stage amounts are floats read with Float.parseFloat and printed by loadstagedata with two
     * decimals and a trailing 'f'.
     */
    public static float sstagemontype1cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype2cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype3cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype4cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    
    /**
     * Per-stage multipliers. The built-in attack ratio climbs from 1.0 to 2.0 over the eight
     * stages, while attack speed stays at 1.0.
     */
    public static float[] sstageattackratio = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float[] sstageattackspeedratio = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    
    /**
     * sstageitemperiod comes from the Get_Item line, which also closes each record in
     * loadstagedata.
     */
    public static int[] sstageobjcnt = new int[8];
    public static int[] sstageitemperiod = new int[8];
    
    /**
     * NPC rows 0 to 7 correspond to ids 600001 to 600008 in loadnpcdata, where each record closes
     * on its Start_Boost line.
     */
    public static float[] sstagenpcminspeed = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float[] sstagenpcmaxspeed = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static int[] sstagenpcfastspeedperiod = new int[8];
    public static int[] sstagenpcfastspeedtick = new int[8];
    public static int[] sstagenpcstartspeedtick = new int[8];
    /**
     * Rank rows 0 to 7 correspond to ids 102001 to 102008 in loadrankingdata. A row's gold and
     * score are stored together when the Bonus_Score line is read.
     */
    public static int[] srankbonusgold = new int[8]; // 랭킹보상
    public static int[] srankbonusscore = new int[8]; // 랭킹보상
    
    public static boolean mbloginbtnshow = false;
    public static boolean bshowpolicy = false;
    
    static {
        
        // Runs once when the class is loaded, before any static method, so every array that
        // loadgamedata and the loaders index is allocated by the time they run. The lengths chosen
        // here are the hard limits on how much each loader can fill.
        item1id = new int[] { 2, 3, 4, 5, 0, 0, 0 };
        sitem1ptype = new int[] { 2, 1, 2, 1, 0, 0, 0 };
        sitem1price = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        // Seeded with the same numbers as sitem1price. loadgamedata overwrites slots 0 to 4 of all
        // four effect arrays.
        sitem1effecttype1 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effectvalue1 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effecttype2 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effectvalue2 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        
        // Twelve names followed by an empty string, in the same order as item2id and item2cnt.
        item2name = new String[] { "\ubf55\ub9dd\uce58 1\ud68c", "\ubf55\ub9dd\uce58 5\ud68c",
                "\ubf55\ub9dd\uce58 10\ud68c", "\uc218\ub958\ud0c4 1\ud68c", "\uc218\ub958\ud0c4 5\ud68c",
                "\uc218\ub958\ud0c4 10\ud68c", "\uba38\uc2e0\uac74 1\ud68c", "\uba38\uc2e0\uac74 5\ud68c",
                "\uba38\uc2e0\uac74 10\ud68c", "\uc0f7\uce90\ub10c 1\ud68c", "\uc0f7\uce90\ub10c 5\ud68c",
                "\uc0f7\uce90\ub10c 10\ud68c", "" };
        item2id = new int[] { 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 0 };
        item2cnt = new int[] { 1, 5, 10, 1, 5, 10, 1, 5, 10, 1, 5, 10, 0 };
        // Fourteen slots, one more than the name, id and count arrays.
        sitem2ptype = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        sitem2price = new int[] { 300, 430, 500, 310, 450, 600, 320, 470, 610, 340, 490, 620, 0, 0 };
        
        // Six cool time slots. The loaders and loadgamedata set only slots 0 to 3.
        sweaponcooltime = new float[] { 0, 0, 0, 0, 0, 0 };
        
        item3name = new String[] { "\ubabd\ud0a4", "\ub4dc\ub77c\uace4\ubc84\ub4dc", "\uba38\uc2e0\uac74",
                "\uc0f7\uce90\ub10c", "" };
        // Two real ids followed by zeros. The pet loader fills only slots 0 and 1 of the sitem3
        // arrays.
        item3id = new int[] { 1, 2, 0, 0, 0, 0, 0 };
        sitem3ptype = new int[] { 2, 2, 0, 0, 0, 0, 0 };
        sitem3price = new int[] { 100, 110, 0, 0, 0, 0, 0 };
        
        // Six slots here, against seven for the id, type and price arrays above. statlevel and
        // statprice need at least five, because loadinfo fills five.
        sitem3abilitytype = new int[] { 0, 0, 0, 0, 0, 0 };
        sitem3abilityvalue = new int[] { 0, 0, 0, 0, 0, 0 };
        statlevel = new int[] { 0, 0, 0, 0, 0, 0 };
        statprice = new int[] { 0, 0, 0, 0, 0, 0 };
        
        // Twenty rows per table. loadbuddydata writes to row index − 1, so a table may carry at
        // most 20 Buddy_No records.
        sbuddytype = new int[20];
        sbuddyprice = new int[20];
        sbuddypercent = new int[20];
        
        scubetype = new int[20];
        scubeprice = new int[20];
        scubepercent = new int[20];
        
        // Ten slots each, matching loadinfo's loop bound of ten.
        myiteminven = new int[10];
        myiteminvencnt = new int[10];
        mycharinven = new int[10];
        mycharstat1 = new int[10];
        mycharstat1price = new int[10];
        mycharstat2 = new int[10];
        mycharstat2price = new int[10];
        mypetinven = new int[10];
    }

    /**
     * Fills the balance tables with built-in numbers: five characters, eight map and stage rows,
     * damage and hp values, item, rank, stat-upgrade, buddy and cube rows, 51 level rows and 24
     * monster rows. It also appends 46 stage monster rows to arStageMonInfo. It assigns only fixed
     * indices, so values loaded earlier are replaced at those indices, and a second call appends
     * the stage monster rows again.
     */
    public static void loadgamedata() {
        // 캐릭터 스탯
        scharstat1basic[0] = 200; 
        // Row 0 is character id 1 in loadinfo and id 110001 in loadabilitydata. With these
        // numbers, stat 1 at level 2 costs 5000 + 2 × 5000 = 15000, and it stops costing anything
        // at level 9.
        scharstat1diffprice[0] = 5000;
        scharstat1basicprice[0] = 5000;
        scharstat1diff[0] = 11.11f;
        scharstat1maxlevel[0] = 9;
        scharstat2basic[0] = 100;
        scharstat2diffprice[0] = 5000;
        scharstat2basicprice[0] = 5000;
        scharstat2diff[0] = 5.56f;
        scharstat2maxlevel[0] = 9;
        scharspeed[0] = 1.1f;


        // Rows 1 and 2 carry the same values. Slots 5 and 6 of these seven-slot tables are never
        // set here.
        scharstat1basic[1] = 235; 
        scharstat1diffprice[1] = 5000;
        scharstat1basicprice[1] = 5000;
        scharstat1diff[1] = 17.49f;
        scharstat1maxlevel[1] = 9;
        scharstat2basic[1] = 110;
        scharstat2diffprice[1] = 5000;
        scharstat2basicprice[1] = 5000;
        scharstat2diff[1] = 8.19f;
        scharstat2maxlevel[1] = 9;
        scharspeed[1] = 1.18f;


        scharstat1basic[2] = 235; 
        scharstat1diffprice[2] = 5000;
        scharstat1basicprice[2] = 5000;
        scharstat1diff[2] = 17.49f;
        scharstat1maxlevel[2] = 9;
        scharstat2basic[2] = 110;
        scharstat2diffprice[2] = 5000;
        scharstat2basicprice[2] = 5000;
        scharstat2diff[2] = 8.19f;
        scharstat2maxlevel[2] = 9;
        scharspeed[2] = 1.18f;


        scharstat1basic[3] = 270; 
        scharstat1diffprice[3] = 5000;
        scharstat1basicprice[3] = 5000;
        scharstat1diff[3] = 25.20f;
        scharstat1maxlevel[3] = 9;
        scharstat2basic[3] = 120;
        scharstat2diffprice[3] = 5000;
        scharstat2basicprice[3] = 5000;
        scharstat2diff[3] = 11.20f;
        scharstat2maxlevel[3] = 9;
        scharspeed[3] = 1.26f;


        scharstat1basic[4] = 300; 
        scharstat1diffprice[4] = 5000;
        scharstat1basicprice[4] = 5000;
        scharstat1diff[4] = 33.33f;
        scharstat1maxlevel[4] = 9;
        scharstat2basic[4] = 130;
        scharstat2diffprice[4] = 5000;
        scharstat2basicprice[4] = 5000;
        scharstat2diff[4] = 14.44f;
        scharstat2maxlevel[4] = 9;
        scharspeed[4] = 1.33f;


        // Only rows 1 and 3 hold non-zero amounts, and row 1's type-4 amount is negative. The
        // loader accepts signed values too, because Float.parseFloat reads the sign.
        smapdiffmontype1cnt[0] = 0.0f;
        smapdiffmontype2cnt[0] = 0.0f;
        smapdiffmontype3cnt[0] = 0.0f;
        smapdiffmontype4cnt[0] = 0.0f;  

        smapdiffmontype1cnt[1] = 0.3f;
        smapdiffmontype2cnt[1] = 0.25f;
        smapdiffmontype3cnt[1] = 0.2f;
        smapdiffmontype4cnt[1] = -5f;

        smapdiffmontype1cnt[2] = 0.f;
        smapdiffmontype2cnt[2] = 0.f;
        smapdiffmontype3cnt[2] = 0.f;
        smapdiffmontype4cnt[2] = 0.f;

        smapdiffmontype1cnt[3] = 0.5f;
        smapdiffmontype2cnt[3] = 0.3f;
        smapdiffmontype3cnt[3] = 0.25f;
        smapdiffmontype4cnt[3] = 0.f;

        smapdiffmontype1cnt[4] = 0.f;
        smapdiffmontype2cnt[4] = 0f;
        smapdiffmontype3cnt[4] = 0f;
        smapdiffmontype4cnt[4] = 0f;

        smapdiffmontype1cnt[5] = 0f;
        smapdiffmontype2cnt[5] = 0f;
        smapdiffmontype3cnt[5] = 0f;
        smapdiffmontype4cnt[5] = 0f;

        smapdiffmontype1cnt[6] = 0f;
        smapdiffmontype2cnt[6] = 0f;
        smapdiffmontype3cnt[6] = 0f;
        smapdiffmontype4cnt[6] = 0f;         

        smapdiffmontype1cnt[7] = 0f;
        smapdiffmontype2cnt[7] = 0f;
        smapdiffmontype3cnt[7] = 0f;
        smapdiffmontype4cnt[7] = 0f;    

        // 폭탄 데미지
        sbombdamage = 15;
        //직접공격 데미지
        sdirectdamage = 25;
        // 간접공격시 기본 데미지 범위
        sminindirectdamage = 30;
        // The indirect damage range here is 30 to 35. loadbalancedata ids 3 and 4 replace these
        // two bounds.
        smaxindirectdamage = 35;

        // 맵 전체 공격시 기본 데미지 범위
        sminmapdamage = 60;
        smaxmapdamage = 70;

        // The hp decrease, increase and ratio are table ids 5, 6 and 7 in loadbalancedata.
        shpdecrease = 2;
        shpincrease = 5;
        shpincreaseratio = 25;

        // These are table ids 101 to 103 in loadbalancedata.
        sfarrand = 2;
        snearrand = 3;
        sitemperiodrand = 1;

        //////////////////////////////////
        // 아이템 1번 설정 

        sitem1ptype[0] = 0;
        // Slot 0 is all zero, so character row 0 has no price or effect unless loadcharacterdata
        // supplies one.
        sitem1price[0] = 0;
        sitem1effecttype1[0] = 0;
        sitem1effectvalue1[0] = 0;
        sitem1effecttype2[0] = 0;
        sitem1effectvalue2[0] = 0;

        // Slots 1 and 2 differ only in the second effect type. Slots 3 and 4 switch to price type
        // 2, with prices of 100 and 150.
        sitem1ptype[1] = 1;
        sitem1price[1] = 50000;
        sitem1effecttype1[1] = 3;
        sitem1effectvalue1[1] = 5;
        sitem1effecttype2[1] = 1;
        sitem1effectvalue2[1] = 20;

        sitem1ptype[2] = 1;
        sitem1price[2] = 50000;
        sitem1effecttype1[2] = 3;
        sitem1effectvalue1[2] = 5;
        sitem1effecttype2[2] = 2;
        sitem1effectvalue2[2] = 20;

        sitem1ptype[3] = 2;
        sitem1price[3] = 100;
        sitem1effecttype1[3] = 3;
        sitem1effectvalue1[3] = 10;
        sitem1effecttype2[3] = 5;
        sitem1effectvalue2[3] = 25;

        sitem1ptype[4] = 2;
        sitem1price[4] = 150;
        sitem1effecttype1[4] = 3;
        sitem1effectvalue1[4] = 15;
        sitem1effecttype2[4] = 6;
        sitem1effectvalue2[4] = 2;

        // 랭크별 보너스 골드와 기준 점수
        srankbonusgold[0] = 100;
        // Eight rank rows. As the row index rises, score falls from 20000 to 2000 and gold falls
        // from 100 to 0.
        srankbonusscore[0] = 20000;

        srankbonusgold[1] = 70;
        srankbonusscore[1] = 15000;

        srankbonusgold[2] = 50;
        srankbonusscore[2] = 12000;

        srankbonusgold[3] = 40;
        srankbonusscore[3] = 10000;

        srankbonusgold[4] = 30;
        srankbonusscore[4] = 8000;

        srankbonusgold[5] = 20;
        srankbonusscore[5] = 6000;

        srankbonusgold[6] = 10;
        srankbonusscore[6] = 4000;

        srankbonusgold[7] = 0;
        srankbonusscore[7] = 2000;

        // 아이템 획득시 점수, 금화비율 설정(0.25 = 25% 를 뜻함)
        sgetitemscore[0] = 10;
        // All three pickup rows give 10 points and a gold ratio of 0.25.
        sgetitemgold[0] = 0.25f;

        sgetitemscore[1] = 10;
        sgetitemgold[1] = 0.25f;

        sgetitemscore[2] = 10;
        sgetitemgold[2] = 0.25f;

        // 능력치 업그레이드 관련 초기값
        sitemstatbasicprice[0] = 5000;
        // All five upgradeable stats cost 5000 + level × 5000 in loadinfo and cap at level 9, so
        // level 4 costs 25000 and level 9 costs 0. Only the effect start and step differ between
        // the stats.
        sitemstatdiffprice[0] = 5000;
        sitemstatpricetype[0] = 1;
        sitemstatmaxlevel[0] = 9;
        sitemstatbasiceffect[0] = 100;
        sitemstatdiffeffect[0] = 10;

        sitemstatbasicprice[1] = 5000;
        sitemstatdiffprice[1] = 5000;
        sitemstatpricetype[1] = 1;
        sitemstatmaxlevel[1] = 9;
        sitemstatbasiceffect[1] = 110;
        sitemstatdiffeffect[1] = 10;

        sitemstatbasicprice[2] = 5000;
        sitemstatdiffprice[2] = 5000;
        sitemstatpricetype[2] = 1;
        sitemstatmaxlevel[2] = 9;
        sitemstatbasiceffect[2] = 110;
        sitemstatdiffeffect[2] = 10;

        sitemstatbasicprice[3] = 5000;
        sitemstatdiffprice[3] = 5000;
        sitemstatpricetype[3] = 1;
        sitemstatmaxlevel[3] = 9;
        sitemstatbasiceffect[3] = 100;
        sitemstatdiffeffect[3] = 10;

        sitemstatbasicprice[4] = 5000;
        sitemstatdiffprice[4] = 5000;
        sitemstatpricetype[4] = 1;
        sitemstatmaxlevel[4] = 9;
        sitemstatbasiceffect[4] = 20;
        sitemstatdiffeffect[4] = 3;

        // 서포터즈 결과 아이템 list값
        sbuddytype[0] = 1;
        // Each row is a currency type, an amount and a weight. The first eight rows share type 1,
        // with amounts rising as weights fall, from amount 100 at weight 10000 to amount 10000 at
        // weight 125.
        sbuddyprice[0] = 100;
        sbuddypercent[0] = 10000;

        sbuddytype[1] = 1;
        sbuddyprice[1] = 250;
        sbuddypercent[1] = 7500;

        sbuddytype[2] = 1;
        sbuddyprice[2] = 500;
        sbuddypercent[2] = 5000;

        sbuddytype[3] = 1;
        sbuddyprice[3] = 1000;
        sbuddypercent[3] = 2500;

        sbuddytype[4] = 1;
        sbuddyprice[4] = 2500;
        sbuddypercent[4] = 1000;

        sbuddytype[5] = 1;
        sbuddyprice[5] = 5000;
        sbuddypercent[5] = 500;

        sbuddytype[6] = 1;
        sbuddyprice[6] = 7500;
        sbuddypercent[6] = 250;

        sbuddytype[7] = 1;
        sbuddyprice[7] = 10000;
        sbuddypercent[7] = 125;

        // Rows 8 and 9 use 120001 and 120002 as their type, the same numbers that loadweapondata
        // treats as weapon ids. Each has amount 1.
        sbuddytype[8] = 120001;
        sbuddyprice[8] = 1;
        sbuddypercent[8] = 500;

        sbuddytype[9] = 120002;
        sbuddyprice[9] = 1;
        sbuddypercent[9] = 500;

        // Must match the number of rows filled above. The ten weights add up to the 27875 stored
        // next.
        sbuddycnt = 10;
        // 각 항목 sbuddypercent의 합
        sbuddytotalpercent = 27875;

        // Three types with four rows each. Type 1 amounts double from 200 to 1600 and types 2 and
        // 3 double from 1 to 8, while the weights fall.
        scubetype[0] = 1;
        scubeprice[0] = 200;
        scubepercent[0] = 10000;

        scubetype[1] = 1;
        scubeprice[1] = 400;
        scubepercent[1] = 5000;

        scubetype[2] = 1;
        scubeprice[2] = 800;
        scubepercent[2] = 2500;

        scubetype[3] = 1;
        scubeprice[3] = 1600;
        scubepercent[3] = 1000;

        scubetype[4] = 2;
        scubeprice[4] = 1;
        scubepercent[4] = 2000;

        scubetype[5] = 2;
        scubeprice[5] = 2;
        scubepercent[5] = 1000;

        scubetype[6] = 2;
        scubeprice[6] = 4;
        scubepercent[6] = 500;

        scubetype[7] = 2;
        scubeprice[7] = 8;
        scubepercent[7] = 250;

        scubetype[8] = 3;
        scubeprice[8] = 1;
        scubepercent[8] = 1600;

        scubetype[9] = 3;
        scubeprice[9] = 2;
        scubepercent[9] = 800;

        scubetype[10] = 3;
        scubeprice[10] = 4;
        scubepercent[10] = 400;

        scubetype[11] = 3;
        scubeprice[11] = 8;
        scubepercent[11] = 200;

        // Twelve rows; the total below is the plain sum of their weights.
        scubecnt = 12;
        // 10000 + 5000 + 2500 + 1000 + 2000 + 1000 + 500 + 250 + 1600 + 800 + 400 + 200
        scubetotalpercent = 25250;

        /////////////////////////////////////////////////////////////////////
        // 경험치 관련
        sReqExpPoint[0] = 0;
        // Every requirement for level n ≥ 1 equals 500 + 10 × n × (n + 1): level 1 needs 520,
        // level 10 needs 1600 and level 50 needs 26000. sgetscoreExpPoint[n] equals n from level 2
        // on, and is 0 for levels 0 and 1.
        sgetscoreExpPoint[0] = 0;

        sReqExpPoint[1] = 520;
        sgetscoreExpPoint[1] = 0;

        sReqExpPoint[2] = 560;
        sgetscoreExpPoint[2] = 2;

        sReqExpPoint[3] = 620;
        sgetscoreExpPoint[3] = 3;

        sReqExpPoint[4] = 700;
        sgetscoreExpPoint[4] = 4;

        sReqExpPoint[5] = 800;
        sgetscoreExpPoint[5] = 5;

        sReqExpPoint[6] = 920;
        sgetscoreExpPoint[6] = 6;

        sReqExpPoint[7] = 1060;
        sgetscoreExpPoint[7] = 7;

        sReqExpPoint[8] = 1220;
        sgetscoreExpPoint[8] = 8;

        sReqExpPoint[9] = 1400;
        sgetscoreExpPoint[9] = 9;

        sReqExpPoint[10] = 1600;
        sgetscoreExpPoint[10] = 10;

        sReqExpPoint[11] = 1820;
        sgetscoreExpPoint[11] = 11;

        sReqExpPoint[12] = 2060;
        sgetscoreExpPoint[12] = 12;

        sReqExpPoint[13] = 2320;
        sgetscoreExpPoint[13] = 13;

        sReqExpPoint[14] = 2600;
        sgetscoreExpPoint[14] = 14;

        sReqExpPoint[15] = 2900;
        sgetscoreExpPoint[15] = 15;

        sReqExpPoint[16] = 3220;
        sgetscoreExpPoint[16] = 16;

        sReqExpPoint[17] = 3560;
        sgetscoreExpPoint[17] = 17;

        sReqExpPoint[18] = 3920;
        sgetscoreExpPoint[18] = 18;

        sReqExpPoint[19] = 4300;
        sgetscoreExpPoint[19] = 19;

        sReqExpPoint[20] = 4700;
        sgetscoreExpPoint[20] = 20;

        sReqExpPoint[21] = 5120;
        sgetscoreExpPoint[21] = 21;

        sReqExpPoint[22] = 5560;
        sgetscoreExpPoint[22] = 22;

        sReqExpPoint[23] = 6020;
        sgetscoreExpPoint[23] = 23;

        sReqExpPoint[24] = 6500;
        sgetscoreExpPoint[24] = 24;

        sReqExpPoint[25] = 7000;
        sgetscoreExpPoint[25] = 25;

        sReqExpPoint[26] = 7520;
        sgetscoreExpPoint[26] = 26;

        sReqExpPoint[27] = 8060;
        sgetscoreExpPoint[27] = 27;

        sReqExpPoint[28] = 8620;
        sgetscoreExpPoint[28] = 28;

        sReqExpPoint[29] = 9200;
        sgetscoreExpPoint[29] = 29;

        sReqExpPoint[30] = 9800;
        sgetscoreExpPoint[30] = 30;

        sReqExpPoint[31] = 10420;
        sgetscoreExpPoint[31] = 31;

        sReqExpPoint[32] = 11060;
        sgetscoreExpPoint[32] = 32;

        sReqExpPoint[33] = 11720;
        sgetscoreExpPoint[33] = 33;

        sReqExpPoint[34] = 12400;
        sgetscoreExpPoint[34] = 34;

        sReqExpPoint[35] = 13100;
        sgetscoreExpPoint[35] = 35;

        sReqExpPoint[36] = 13820;
        sgetscoreExpPoint[36] = 36;

        sReqExpPoint[37] = 14560;
        sgetscoreExpPoint[37] = 37;

        sReqExpPoint[38] = 15320;
        sgetscoreExpPoint[38] = 38;

        sReqExpPoint[39] = 16100;
        sgetscoreExpPoint[39] = 39;

        sReqExpPoint[40] = 16900;
        sgetscoreExpPoint[40] = 40;

        sReqExpPoint[41] = 17720;
        sgetscoreExpPoint[41] = 41;

        sReqExpPoint[42] = 18560;
        sgetscoreExpPoint[42] = 42;

        sReqExpPoint[43] = 19420;
        sgetscoreExpPoint[43] = 43;

        sReqExpPoint[44] = 20300;
        sgetscoreExpPoint[44] = 44;

        sReqExpPoint[45] = 21200;
        sgetscoreExpPoint[45] = 45;

        sReqExpPoint[46] = 22120;
        sgetscoreExpPoint[46] = 46;

        sReqExpPoint[47] = 23060;
        sgetscoreExpPoint[47] = 47;

        sReqExpPoint[48] = 24020;
        sgetscoreExpPoint[48] = 48;

        sReqExpPoint[49] = 25000;
        sgetscoreExpPoint[49] = 49;

        sReqExpPoint[50] = 26000;
        sgetscoreExpPoint[50] = 50;


        /////////////////////////////////////////////////////////////////////
        // NPC 관련
        smonid[0] = 300001;
        // Twenty-four monsters with ids 300001 to 300024, in row order. Their types range from 1
        // to 4, and their attack is 0, 15 or 25.
        smonattack[0] = 0;
        smontype[0] = 1;
        smongetscore[0] = 300;

        smonid[1] = 300002; 
        smonattack[1] = 0;
        smontype[1] = 3;
        smongetscore[1] = 0;

        smonid[2] = 300003; 
        smonattack[2] = 0;
        smontype[2] = 1;
        smongetscore[2] = 360;

        smonid[3] = 300004; 
        smonattack[3] = 15;
        smontype[3] = 3;
        smongetscore[3] = 380;

        smonid[4] = 300005; 
        smonattack[4] = 15;
        smontype[4] = 3;
        smongetscore[4] = 410;

        smonid[5] = 300006; 
        smonattack[5] = 0;
        smontype[5] = 1;
        smongetscore[5] = 300;

        smonid[6] = 300007; 
        smonattack[6] = 0;
        smontype[6] = 1;
        smongetscore[6] = 400;

        smonid[7] = 300008; 
        smonattack[7] = 25;
        smontype[7] = 4;
        smongetscore[7] = 370;

        smonid[8] = 300009; 
        smonattack[8] = 0;
        smontype[8] = 1;
        smongetscore[8] = 400;

        smonid[9] = 300010; 
        smonattack[9] = 25;
        smontype[9] = 1;
        smongetscore[9] = 330;

        smonid[10] = 300011; 
        smonattack[10] = 0;
        smontype[10] = 1;
        smongetscore[10] = 350;

        smonid[11] = 300012; 
        smonattack[11] = 25;
        smontype[11] = 4;
        smongetscore[11] = 300;

        smonid[12] = 300013; 
        smonattack[12] = 25;
        smontype[12] = 2;
        smongetscore[12] = 380;

        smonid[13] = 300014; 
        smonattack[13] = 0;
        smontype[13] = 1;
        smongetscore[13] = 340;

        smonid[14] = 300015; 
        smonattack[14] = 0;
        smontype[14] = 3;
        smongetscore[14] = 400;

        smonid[15] = 300016; 
        smonattack[15] = 25;
        smontype[15] = 2;
        smongetscore[15] = 400;

        smonid[16] = 300017; 
        smonattack[16] = 0;
        smontype[16] = 1;
        smongetscore[16] = 420;

        smonid[17] = 300018; 
        smonattack[17] = 15;
        smontype[17] = 3;
        smongetscore[17] = 520;

        smonid[18] = 300019; 
        smonattack[18] = 0;
        smontype[18] = 1;
        smongetscore[18] = 350;

        smonid[19] = 300020; 
        smonattack[19] = 25;
        smontype[19] = 2;
        smongetscore[19] = 380;

        smonid[20] = 300021; 
        smonattack[20] = 15;
        smontype[20] = 3;
        smongetscore[20] = 320;

        smonid[21] = 300022; 
        smonattack[21] = 0;
        smontype[21] = 1;
        smongetscore[21] = 480;

        smonid[22] = 300023; 
        smonattack[22] = 0;
        smontype[22] = 3;
        smongetscore[22] = 0;

        smonid[23] = 300024; 
        smonattack[23] = 15;
        smontype[23] = 2;
        smongetscore[23] = 400;

        // Must equal the number of rows set above, because loadmonsterdata prints rows 0 to
        // stotalmoncnt − 1.
        stotalmoncnt = 24;


        ////////////////////////////////////NPC 진행속도////////////////////////////////////
        sstagenpcminspeed[0] = 0.9f;
        // Tick counts are written as n × 2 or n × 2 + 1; for example, row 1's period is 67 × 2 + 1
        // = 135, while rows 6 and 7 give 105 and 115 directly. Maximum speed rises by 0.04 per
        // row, from 1.12 to 1.4.
        sstagenpcmaxspeed[0] = 1.12f;
        sstagenpcfastspeedperiod[0] = 70 * 2;
        sstagenpcfastspeedtick[0] = 45 * 2;
        sstagenpcstartspeedtick[0] = 45 * 2;

        sstagenpcminspeed[1] = 1.0f;
        sstagenpcmaxspeed[1] = 1.16f;
        sstagenpcfastspeedperiod[1] = 67 * 2 + 1;
        sstagenpcfastspeedtick[1] = 46 * 2 + 1;
        sstagenpcstartspeedtick[1] = 45 * 2;

        sstagenpcminspeed[2] = 1.1f;
        sstagenpcmaxspeed[2] = 1.20f;
        sstagenpcfastspeedperiod[2] = 65 * 2;
        sstagenpcfastspeedtick[2] = 48 * 2;
        sstagenpcstartspeedtick[2] = 45 * 2;

        sstagenpcminspeed[3] = 1.14f;
        sstagenpcmaxspeed[3] = 1.24f;
        sstagenpcfastspeedperiod[3] = 62 * 2 + 1;
        sstagenpcfastspeedtick[3] = 49 * 2 + 1;
        sstagenpcstartspeedtick[3] = 45 * 2;

        sstagenpcminspeed[4] = 1.18f;
        sstagenpcmaxspeed[4] = 1.28f;
        sstagenpcfastspeedperiod[4] = 60 * 2;
        sstagenpcfastspeedtick[4] = 51 * 2;
        sstagenpcstartspeedtick[4] = 45 * 2;

        sstagenpcminspeed[5] = 1.22f;
        sstagenpcmaxspeed[5] = 1.32f;
        sstagenpcfastspeedperiod[5] = 55 * 2;
        sstagenpcfastspeedtick[5] = 52 * 2 + 1;
        sstagenpcstartspeedtick[5] = 45 * 2;

        sstagenpcminspeed[6] = 1.26f;
        sstagenpcmaxspeed[6] = 1.36f;
        sstagenpcfastspeedperiod[6] = 105;
        sstagenpcfastspeedtick[6] = 54 * 2;
        sstagenpcstartspeedtick[6] = 45 * 2;

        sstagenpcminspeed[7] = 1.3f;
        sstagenpcmaxspeed[7] = 1.4f;
        sstagenpcfastspeedperiod[7] = 50 * 2;
        sstagenpcfastspeedtick[7] = 115;
        sstagenpcstartspeedtick[7] = 45 * 2;


        //아이템 고정값 설정
        sitem3ptype[0] = 2;
        // Pet slots 0 and 1, which loadpetdata fills from ids 130001 and 130002.
        sitem3price[0] = 100;
        sitem3abilitytype[0] = 3;
        sitem3abilityvalue[0] = 15;

        sitem3ptype[1] = 2;
        sitem3price[1] = 150;
        sitem3abilitytype[1] = 4;
        sitem3abilityvalue[1] = 1;  


        ///////////////////////////////////////스테이지별 설정/////////////////////////////////////
        sstagemontype1cnt[0] = 1.2f;
        // Stage rows 0 to 7. Object count stays at 2 on every row, and the item period steps from
        // 10 to 12 to 14 as the stages rise.
        sstagemontype2cnt[0] = 0.5f;
        sstagemontype3cnt[0] = 0.3f;
        sstagemontype4cnt[0] = 0.0f;
        sstageattackratio[0] = 1.0f;
        sstageattackspeedratio[0] = 1.0f;
        sstageobjcnt[0] = 2;
        sstageitemperiod[0] = 10;

        sstagemontype1cnt[1] = 1.25f;
        sstagemontype2cnt[1] = 0.75f;
        sstagemontype3cnt[1] = 0.5f;
        sstagemontype4cnt[1] = 0.1f;
        sstageattackratio[1] = 1.1f;
        sstageattackspeedratio[1] = 1.0f;
        sstageobjcnt[1] = 2;
        sstageitemperiod[1] = 10;

        sstagemontype1cnt[2] = 1.3f;
        sstagemontype2cnt[2] = 1.0f;
        sstagemontype3cnt[2] = 0.75f;
        sstagemontype4cnt[2] = 0.1f;
        sstageattackratio[2] = 1.2f;
        sstageattackspeedratio[2] = 1.0f;
        sstageobjcnt[2] = 2;
        sstageitemperiod[2] = 10;

        sstagemontype1cnt[3] = 1.5f;
        sstagemontype2cnt[3] = 1.1f;
        sstagemontype3cnt[3] = 1.0f;
        sstagemontype4cnt[3] = 0.2f;
        sstageattackratio[3] = 1.25f;
        sstageattackspeedratio[3] = 1.0f;
        sstageobjcnt[3] = 2;
        sstageitemperiod[3] = 12;

        sstagemontype1cnt[4] = 1.75f;
        sstagemontype2cnt[4] = 1.2f;
        sstagemontype3cnt[4] = 1.1f;
        sstagemontype4cnt[4] = 0.2f;
        sstageattackratio[4] = 1.33f;
        sstageattackspeedratio[4] = 1.0f;
        sstageobjcnt[4] = 2;
        sstageitemperiod[4] = 12;

        sstagemontype1cnt[5] = 2.0f;
        sstagemontype2cnt[5] = 1.25f;
        sstagemontype3cnt[5] = 1.2f;
        sstagemontype4cnt[5] = 0.25f;
        sstageattackratio[5] = 1.5f;
        sstageattackspeedratio[5] = 1.0f;
        sstageobjcnt[5] = 2;
        sstageitemperiod[5] = 12;

        sstagemontype1cnt[6] = 2.1f;
        sstagemontype2cnt[6] = 1.3f;
        sstagemontype3cnt[6] = 1.25f;
        sstagemontype4cnt[6] = 0.25f;
        sstageattackratio[6] = 1.75f;
        sstageattackspeedratio[6] = 1.0f;
        sstageobjcnt[6] = 2;
        sstageitemperiod[6] = 14;

        sstagemontype1cnt[7] = 2.2f;
        sstagemontype2cnt[7] = 1.5f;
        sstagemontype3cnt[7] = 1.3f;
        sstagemontype4cnt[7] = 0.5f;
        sstageattackratio[7] = 2.0f;
        sstageattackspeedratio[7] = 1.0f;
        sstageobjcnt[7] = 2;
        sstageitemperiod[7] = 14;


        // 맵별 등장 몬스터 (mapid, monid, stagelevel)
        arStageMonInfo.add(new StageMonInfo(1,300002,1));
        arStageMonInfo.add(new StageMonInfo(1,300001,1));
        arStageMonInfo.add(new StageMonInfo(1,300007,1));

        arStageMonInfo.add(new StageMonInfo(1,300019,1));
        arStageMonInfo.add(new StageMonInfo(1,300012,1));
        arStageMonInfo.add(new StageMonInfo(1,300020,1));

        arStageMonInfo.add(new StageMonInfo(2,300004,1));
        arStageMonInfo.add(new StageMonInfo(2,300003,1));
        arStageMonInfo.add(new StageMonInfo(2,300006,1));

        arStageMonInfo.add(new StageMonInfo(2,300013,1));
        arStageMonInfo.add(new StageMonInfo(2,300020,1));


        arStageMonInfo.add(new StageMonInfo(3,300005,1));
        arStageMonInfo.add(new StageMonInfo(3,300009,1));
        arStageMonInfo.add(new StageMonInfo(3,300011,1));

        arStageMonInfo.add(new StageMonInfo(3,300014,1));        
        arStageMonInfo.add(new StageMonInfo(3,300012,1));
        arStageMonInfo.add(new StageMonInfo(3,300024,1));


        arStageMonInfo.add(new StageMonInfo(4,300015,1));
        arStageMonInfo.add(new StageMonInfo(4,300010,1));
        arStageMonInfo.add(new StageMonInfo(4,300011,1));

        arStageMonInfo.add(new StageMonInfo(4,300014,1));
        arStageMonInfo.add(new StageMonInfo(4,300013,1));
        arStageMonInfo.add(new StageMonInfo(4,300024,1));


        arStageMonInfo.add(new StageMonInfo(5,300015,1));
        arStageMonInfo.add(new StageMonInfo(5,300003,1));
        arStageMonInfo.add(new StageMonInfo(5,300009,1));

        arStageMonInfo.add(new StageMonInfo(5,300010,1));
        arStageMonInfo.add(new StageMonInfo(5,300013,1));
        arStageMonInfo.add(new StageMonInfo(5,300008,1));


        arStageMonInfo.add(new StageMonInfo(6,300018,1));
        arStageMonInfo.add(new StageMonInfo(6,300001,1));
        arStageMonInfo.add(new StageMonInfo(6,300007,1));

        arStageMonInfo.add(new StageMonInfo(6,300017,1));
        arStageMonInfo.add(new StageMonInfo(6,300012,1));
        arStageMonInfo.add(new StageMonInfo(6,300016,1));


        arStageMonInfo.add(new StageMonInfo(7,300021,1));
        arStageMonInfo.add(new StageMonInfo(7,300006,1));
        arStageMonInfo.add(new StageMonInfo(7,300017,1));

        arStageMonInfo.add(new StageMonInfo(7,300019,1));
        arStageMonInfo.add(new StageMonInfo(7,300008,1));
        arStageMonInfo.add(new StageMonInfo(7,300020,1));


        arStageMonInfo.add(new StageMonInfo(8,300023,1));
        arStageMonInfo.add(new StageMonInfo(8,300007,1));
        arStageMonInfo.add(new StageMonInfo(8,300022,1));

        arStageMonInfo.add(new StageMonInfo(8,300008,1));
        arStageMonInfo.add(new StageMonInfo(8,300016,1));


        // Weapon slots 0 to 3 get a new price and cool time. sitem2price slots 4 to 13 keep the
        // numbers from the static block.
        sitem2ptype[0] = 1;
        sitem2price[0] = 200;
        sweaponcooltime[0] = 0.1f;

        sitem2ptype[1] = 1;
        sitem2price[1] = 500;
        sweaponcooltime[1] = 2f;

        sitem2ptype[2] = 1;
        sitem2price[2] = 1000;
        sweaponcooltime[2] = 1.5f;

        sitem2ptype[3] = 1;
        sitem2price[3] = 1500;
        sweaponcooltime[3] = 1f;
    }

    /**
     * Stores the URL as given; no other method here changes mmypicurl.
     */
    public static void SetMypicUrl(String strurl){
    	mmypicurl = strurl;
    }
    
	/**
	 * Copies the player record in curapp.mmyinfo into the static fields and derives upgrade prices
	 * from it. It then reads three files in order: options from filename1, selection from
	 * filename2 and purchase state from buyfilename. Each file is read whole, AES-decrypted with
	 * the shared key and split on '|'. A missing purchase file is created with default values
	 * through savebuyitem. The first failure of any kind ends the method, leaving later fields at
	 * their previous values. The catch blocks only log or do nothing, so the method still returns
	 * 1.
	 */
	public static int loadinfo(String filename1,String filename2,String buyfilename, MonbusApp curapp){
		
		BufferedReader in = null;
		try {
			 if(curapp.mmyinfo.tutflag == 1) {
				 mtutflag = true;
			 }
			 else {
				 mtutflag = false;
			 }
			 
			 // Plain copies from the record; no range check is applied to any of them here.
			 highscores = curapp.mmyinfo.highscore;
			 highdistance = curapp.mmyinfo.highdist;
			 gamemoney = curapp.mmyinfo.coin;
			 helliodcount = curapp.mmyinfo.helliod;
			 exppoint = curapp.mmyinfo.exppoint;
			 gamelevel = curapp.mmyinfo.level;
			 shoescount = curapp.mmyinfo.shoes;
			 cubepoint = curapp.mmyinfo.cubepoint;
			 weekhighdist = curapp.mmyinfo.weekhighdist;
			 scorerank = curapp.mmyinfo.scorerank;
			 distrank = curapp.mmyinfo.distrank;
			 // Integer division and remainder by 100 split one stored number into two fields; a
			 // negative stored value gives a negative remainder.
			 buddypoint = curapp.mmyinfo.buddypoint/100;
			 buddyremainpoint =  (curapp.mmyinfo.buddypoint) % 100;
			 
			 if(curapp.mmyinfo.pushflag == 1) {
				 pushoption = true;
			 }
			 else {
				 pushoption = false;
			 }
			 
			 invitecnt = curapp.mmyinfo.invitecnt;
			 
			 
			 // Five stats. At or above sitemstatmaxlevel the price is 0; below it the price is
			 // basic + level × step. With the built-in table, level 2 costs 5000 + 2 × 5000 =
			 // 15000.
			 for(int i=0;i < 5;i++){
				 statlevel[i] = curapp.mmyinfo.basicstat[i];
				 
				 // The test uses the stat's own cap, so raising a cap in the item table makes
				 // stats already at the old cap priced again.
				 if(statlevel[i] < sitemstatmaxlevel[i]){
					 statprice[i] = sitemstatbasicprice[i] + statlevel[i] * sitemstatdiffprice[i]; 	 
				 }
				 else
					 statprice[i] = 0; 
				 
			 }
			 
			 // Ten inventory slots are read in one pass, so the item, count and character arrays
			 // stay aligned by index.
			 for(int i=0;i < 10;i++){
				 
				 myiteminven[i] = curapp.mmyinfo.itemid[i];
				 myiteminvencnt[i] = curapp.mmyinfo.itemcnt[i];
				 
				 mycharinven[i] = curapp.mmyinfo.charid[i];
				 
				 // Ids 1 to 5 select stat row id − 1. An id of 0 (an empty slot) or any other id
				 // zeroes both levels and both prices, so any level stored for that slot is
				 // discarded.
				 if(mycharinven[i] > 0 && mycharinven[i] < 6 ){
					 mycharstat1[i] = curapp.mmyinfo.charstat1[i];
					 // For character id 2 with stat 1 at level 3, the built-in row 1 gives 5000 +
					 // 3 × 5000 = 20000. At level 9 the price becomes 0.
					 if(mycharstat1[i] < scharstat1maxlevel[mycharinven[i] - 1]){
						 mycharstat1price[i] = scharstat1basicprice[mycharinven[i] - 1] + mycharstat1[i]*(scharstat1diffprice[mycharinven[i] - 1]);
					 }
					 else
						 mycharstat1price[i] = 0;
					 
					 mycharstat2[i] = curapp.mmyinfo.charstat2[i];
					 if(mycharstat2[i] < scharstat2maxlevel[mycharinven[i] - 1]){
						 mycharstat2price[i] = scharstat2basicprice[mycharinven[i] - 1] + mycharstat2[i]*(scharstat2diffprice[mycharinven[i] - 1]);
					 }
					 else
						 mycharstat2price[i] = 0;
				 }
				 else{
					 mycharstat1[i] = 0;
					 mycharstat2[i] = 0;
					 mycharstat1price[i] = 0;
				     mycharstat2price[i] = 0;
				 }
			 }
			 
			 // Only the first five of the ten pet slots are copied.
			 for(int i=0;i < 5;i++){
				 mypetinven[i] = curapp.mmyinfo.petid[i];
			 }
			 
			int count = 0;
			
			/*read option settings*/
			File ifile = new File(filename1);
			
	        // fis.available() is taken as the file length for the buffer. An empty file skips the
	        // read loop and hands a zero-length array to decrypt.
	        FileInputStream fis = new FileInputStream(ifile.toString());
	        byte[] clear = new byte[fis.available()];
	        while (clear.length > 0 && fis.read(clear) != -1);
	        fis.close();
	        
	    	// One literal key serves all three encrypted files and must match the key used by
	    	// saveoptions, saveselect and savebuyitem. Otherwise decryption fails and the
	    	// Throwable handler ends loading.
	    	String key = "dddddddddddddddd";
	    	byte[] dk = key.getBytes();
	    	
	    	// A decryption failure, such as a file written with another key, is a
	    	// GeneralSecurityException rather than an IOException. It falls to the Throwable
	    	// handler, which ends loadinfo silently with the options unchanged.
	    	byte[] decrypdata = decrypt(dk, clear);
	    	String strdecrypdata = new String(decrypdata, "UTF-8");
			
			count = 0;
			// StringTokenizer drops empty tokens, so the saved form 'true|false|true|true|' yields
			// exactly four tokens; the trailing '|' adds none and any extra tokens are counted but
			// ignored. Boolean.parseBoolean treats any text other than 'true', in any case, as
			// false.
			StringTokenizer stringtokenizer	= new StringTokenizer(strdecrypdata, "|");
			while (stringtokenizer.hasMoreElements()) {
				String imsistr = stringtokenizer.nextToken();
				if (count == 0) {
					soundeffect = Boolean.parseBoolean(imsistr);
				} 
				else if (count == 1) {
					bgmusic = Boolean.parseBoolean(imsistr);
				}
				else if (count == 2) {
					leftbuster = Boolean.parseBoolean(imsistr);
				}
				else if (count == 3) {
					thirduseroption = Boolean.parseBoolean(imsistr);
				}
				
				count++;
			}
			/*read option settings*/
			
			/*read current select character*/
			File fileselect = new File(filename2);
			
			FileInputStream fis2 = new FileInputStream(fileselect);
	        byte[] clear2 = new byte[fis2.available()];
	        while (clear2.length > 0 && fis2.read(clear2) != -1);
	        fis2.close();
	        
	    	byte[] dk2 = key.getBytes();
	    	
	    	byte[] decrypdata2 = decrypt(dk2, clear2);
	    	String strdecrypdata2 = new String(decrypdata2, "UTF-8");
			
	        // A token that is not an integer throws NumberFormatException, which skips the rest of
	        // loadinfo, including the purchase file.
	        StringTokenizer stringtokenizer2 = new StringTokenizer(strdecrypdata2,"|");
			
			count = 0;
			while (stringtokenizer2.hasMoreElements()) {
				String imsistr = stringtokenizer2.nextToken();
				if (count == 0) {
					mcurchar = Integer.parseInt(imsistr);
				}
				else if (count == 1) {
					mcurarm = Integer.parseInt(imsistr);
				}
				else if (count == 2) {
					mcurpet = Integer.parseInt(imsistr);
				}
				else if (count == 3) {
					mcurmaxstage = Integer.parseInt(imsistr);
				}

				count++;
			}
    		/*read current select character*/
			
			recordflag = 0;
			
			
			// recordflag was cleared just above, so a missing file or a file without tokens leaves
			// it at 0.
			File bfile = new File(buyfilename);
			
			if (!bfile.exists()) {
    			// Creates the file with flag 0, uid 0, type 0 and a single space as the time, so
    			// the next loadinfo finds a readable file.
    			savebuyitem(buyfilename,0,0,0," ");
    		}
    		else{
    			
    			FileInputStream fis3 = new FileInputStream(bfile);
    	        byte[] clear3 = new byte[fis3.available()];
    	        while (clear3.length > 0 && fis3.read(clear3) != -1);
    	        fis3.close();
    	        
    	    	byte[] dk3 = key.getBytes();
    	    	
    	    	byte[] decrypdata3 = decrypt(dk3, clear3);
    	    	String strdecrypdata3 = new String(decrypdata3, "UTF-8");
    			
    	        StringTokenizer stringtokenizer3 = new StringTokenizer(strdecrypdata3,"|");
    	        
    	        count = 0; 
    			while (stringtokenizer3.hasMoreElements()) {
    				String imsistr = stringtokenizer3.nextToken();
    				
    				// Token 0 goes to recordflag, and tokens 1 to 3 go to buyuid, buyitemtype and
    				// ordertime. The default time ' ' survives as a one-space token, because only
    				// '|' is a delimiter.
    				if(count == 0)
    					recordflag = Integer.parseInt(imsistr);
    					
    				if (count == 1) {
    					buyuid = Integer.parseInt(imsistr);
    				} 
    				else if (count == 2) {
    					buyitemtype  = Integer.parseInt(imsistr);
    				}
    				else if (count == 3) {
    					ordertime = imsistr;
    				}
    				
    				count++;
    			}
    			
    			// A type below 0 or above 4 clears recordflag even when the file recorded 1.
    			if(buyitemtype < 0 || buyitemtype > 4) 
    				recordflag = 0;
    		}
						
		} catch (IOException e) {
			Log.v("Seetting","e="+e.getMessage());
		} catch (NumberFormatException e) {
			Log.v("Seetting","e="+e.getMessage());
		} catch (Throwable e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				Log.v("Seetting","e="+e.getMessage());
				return 0;
			}
		}
		// The catch blocks above only log or do nothing, so failed loads also reach this return
		// value of 1.
		return 1;
	}
	
	/**
	 * Replaces gamedata.txt in filedir with strtowrite and a newline. Write and close errors are
	 * swallowed, so the caller cannot tell whether the line was written.
	 */
	public static void overwritedatafile(File filedir, String strtowrite) {

		BufferedWriter out = null;
		
		try {
			String FILENAME = "gamedata.txt";
			File gpxfile = new File(filedir, FILENAME);

			// FileWriter without the append flag truncates any existing gamedata.txt before the
			// write.
			out = new BufferedWriter(new FileWriter(gpxfile));
			out.write(strtowrite);
			out.write("\n");

		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Appends strtowrite and a newline to gamedata.txt in filedir, creating the file if needed;
	 * errors are swallowed. Every loader sends its echo lines here.
	 */
	public static void writedatafile(File filedir, String strtowrite) {

		BufferedWriter out = null;
		
		try {
			String FILENAME = "gamedata.txt";
			File gpxfile = new File(filedir, FILENAME);

			// The append flag keeps earlier lines. The file is opened and closed once for every
			// line written.
			out = new BufferedWriter(new FileWriter(gpxfile, true));
			out.write(strtowrite);
			out.write("\n");

		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
    /**
     * Encrypts clear with raw as an AES key. The transformation names only the algorithm, so mode
     * and padding are the provider's defaults, and decrypt uses the same string so the two stay
     * compatible. A key length other than 16, 24 or 32 bytes makes init throw.
     */
    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
    	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);        
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    /**
     * Inverse of encrypt, using the same key and transformation. Data written with another key, or
     * cut short, makes doFinal throw.
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        
    	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");        
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        
        return decrypted;
    }
	
	/**
	 * Writes soundeffect, bgmusic, leftbuster and thirduseroption as '|'-joined plaintext
	 * encrypted with the shared key, replacing the file. Every exception is swallowed, so a failed
	 * save leaves no trace. loadinfo reads the four tokens back in this order.
	 */
	public static void saveoptions(String filename) {

		BufferedWriter out = null;
		try {
			// With every flag at its default the plaintext is 'true|true|true|true|'. The trailing
			// '|' produces no extra token on reading.
			String strtowrite = String.format("%s|%s|%s|%s|",
					Boolean.toString(soundeffect),
					Boolean.toString(bgmusic),
					Boolean.toString(leftbuster),
					Boolean.toString(thirduseroption)
					);
			
			// The file is replaced on each save. Because the stream is opened before encryption
			// runs, an encryption failure leaves it created but unwritten.
			FileOutputStream fos = new FileOutputStream(new File(filename));
			byte[] b = strtowrite.getBytes();

			String strkey = "dddddddddddddddd";
			byte[] dk = strkey.getBytes();
			
			byte[] encryptedData = encrypt(dk, b);
			
			fos.write(encryptedData);
			fos.close();

		} catch (Exception e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Writes mcurchar, mcurarm, mcurpet and mcurmaxstage, for example '1|0|0|0|' for the defaults,
	 * encrypted with the shared key. loadinfo parses them back with Integer.parseInt in the same
	 * order. Exceptions are swallowed.
	 */
	public static void saveselect(String filename) {

		BufferedWriter out = null;
		try {
			 // Each value is already a string, so %s inserts the decimal digits with no padding.
			 String strtowrite = String.format("%s|%s|%s|%s|",  
					 Integer.toString(mcurchar),
					 Integer.toString(mcurarm),
					 Integer.toString(mcurpet),
					 Integer.toString(mcurmaxstage)
					);
			
			FileOutputStream fos = new FileOutputStream(new File(filename));
			byte[] b = strtowrite.getBytes();

			String strkey = "dddddddddddddddd";
			byte[] dk = strkey.getBytes();
			
			byte[] encryptedData = encrypt(dk, b);
			
			String enstr = new String(encryptedData,"UTF-8");
			
			fos.write(encryptedData);
			fos.close();

		} catch (Exception e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Writes flag, uid, item type and time as '%d|%d|%d|%s|', encrypted with the shared key.
	 * loadinfo reads them as recordflag, buyuid, buyitemtype and ordertime. The buyuid parameter
	 * shadows the static field, so this method changes no field. Exceptions are swallowed.
	 */
	public static void savebuyitem(String filename,int flag, long buyuid,int itemtype,String time) {
		try {
			 // For example, flag 1, uid 42, type 2 and time "t" give '1|42|2|t|'. A time
			 // containing '|' would split into extra tokens on reading, pushing later values out
			 // of their positions.
			 String strtowrite = String.format("%d|%d|%d|%s|",
					 flag, buyuid, itemtype, time);
			
			FileOutputStream fos = new FileOutputStream(new File(filename));
			byte[] b = strtowrite.getBytes();

			String strkey = "dddddddddddddddd";
			byte[] dk = strkey.getBytes();
			
			byte[] encryptedData = encrypt(dk, b);
			fos.write(encryptedData);
			fos.close();
			
		} catch (Exception e) {
		}
	}
	
	public static void saveitem(FileIO files) {
		
	}
	
	/**
	 * Saves the nine mystageclear flags twice, unencrypted: '|'-joined to filename, and one per
	 * line to .tongstage through files.
	 */
	public static void savestageclear(String filename, FileIO files) {
		
		BufferedWriter out = null;
		try {
			
			String rtstr = "";
			
			// Builds, for the defaults, '1|0|0|0|0|0|0|0|0', with no trailing '|', unlike the
			// encrypted files.
			for (int i=0;i<9;i++){
			   if(i == 0)
				  rtstr = Integer.toString(mystageclear[i]);
			   else {
				  rtstr = rtstr.concat("|");
				  rtstr = rtstr.concat(Integer.toString(mystageclear[i]));
			   }
			}
			
			// Written as plain bytes. An IOException here skips the second copy below.
			FileOutputStream fos = new FileOutputStream(new File(filename));
			fos.write(rtstr.getBytes());
			fos.close();
			
			
			
			 // Second copy, one flag per line, written through the framework's FileIO to the same
			 // name as file4.
			 out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".tongstage")));
			 for (int i=0;i<9;i++){
				 out.write(Integer.toString(mystageclear[i]));
				 out.write("\n");
			 }
		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Resets sound, music and leftbuster to true, and the selection fields to character 1 with
	 * nothing else chosen. thirduseroption, pushoption, mtutflag, the scores and the stage flags
	 * are left unchanged.
	 */
	public static void clearbasic(){
		
		soundeffect = true;
		bgmusic = true;
		leftbuster = true;

		mcurcharindex = 0;
		mcurchar = 1;
		mcurarm = 0;
		mcurpet = 0;
		mcurmaxstage = 0;
	}
	
	public static void SetHighScore(int score){
		highscores = score;
	}
	
	public static void SetHighDistance(int dist){
		highdistance = dist;
	}
	
	public static void SetShoecnt(int count){
		shoescount  = count;
	}
	
	public static void AddGameMoney(int money){
		gamemoney = gamemoney + money;
	}
	
	public static void addScore(int score) {
	}
	
	/**
	 * Adds nAdd to exppoint and spends it level by level against sReqExpPoint[gamelevel],
	 * returning how many levels were gained. Example at level 1 with 0 experience and nAdd 1100:
	 * 1100 ≥ 520 leaves 580 at level 2, then 580 ≥ 560 leaves 20 at level 3, and 20 < 620 stops.
	 * exppoint becomes 20 and the result is 2.
	 */
	public static int AddExppoint(Game game, int nAdd) {

		int nsubpoint = 0;
		// Works on a local copy; exppoint is written once, after the loop.
		int nexppoint = exppoint;
		int nPreviousLevel;
		nexppoint = nexppoint + nAdd;
		
		// consume experience level by level until the cap or the next requirement isn't met
		while (true) {
			// 51 is the cap. Stopping here keeps the lookup below inside the 51-entry table.
			if (gamelevel >= 51)
				break;

			// The requirement for the current level, not a running total: each level costs its own
			// amount.
			nPreviousLevel = sReqExpPoint[gamelevel];
			if (nexppoint >= nPreviousLevel) {
				// The remainder carries over, so one call can cross several levels.
				nexppoint = nexppoint - nPreviousLevel;
				gamelevel++;
				nsubpoint++;
			} else
				break;
		}

		// Whatever remains after the last level reached is kept. At the cap, all further
		// experience accumulates here.
		exppoint = nexppoint;
		

		// Returns the number of levels gained, which is 0 when the gain was too small for the next
		// level.
		return nsubpoint;
	}

	// Reads BalanceDataTable.txt from the package's external data folder into the balance
	// fields, then appends the resulting values to the data file.
	public static void loadbalancedata(String packName)
	{
		String strdata;

		int nid = 0;
		int value = 0;
		boolean bstart=false;

		String fileName = "BalanceDataTable.txt";
		
		Log.v("Seetting","load balancedata");
		try 
		{
			// Every table loader builds its folder as the external storage root plus
			// /Android/data/<packName> and opens its table file there. gamedata.txt is written
			// into the same folder.
			File sdCard = Environment.getExternalStorageDirectory ();
			File dir = new File (sdCard.getAbsolutePath () + "/Android/data/"+packName);
			String impacktxtPath = fileName;
			String imsistr,imsistr2;
			File file = new File(dir,impacktxtPath);
			// A missing file throws FileNotFoundException, which the catch at the end turns into a
			// RuntimeException.
			FileInputStream fin = new FileInputStream(file.toString());
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line = null;
		    
			while((line=reader.readLine()) != null) {
				
				// Lines up to and including the first one containing 'zn_table.data' are skipped.
				// Any later marker line is skipped as well.
				if (line.contains("zn_table.data")){
					bstart=true;
				}
				else if(bstart)
				{
					// An ID line sets nid, which selects the field for the Value lines that follow
					// it. A Value line seen before any ID line uses nid 0, which matches no field.
					if (line.contains("ID"))
					{
			            int count=0;
		            	// Parsing pattern shared by every loader: split on '=', take the second
		            	// token, cut it at the first ',', drop that piece's first character and
		            	// parse the rest. For 'ID = 101,' this gives ' 101', then '101', then 101.
		            	// A value with two leading spaces fails to parse.
		            	StringTokenizer st = new StringTokenizer(line, "=");	            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();

		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 // A NumberFormatException here is not caught by this method
		    	    	        	 // and propagates to the caller.
		    	    	        	 nid=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	// Only the first comma-separated piece is used.
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Value"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 value=Integer.parseInt(imsistr2.substring(1));
		    	    	        
		    	    	        	 // Ids 1 to 7 and 101 to 103 have fields. Any other id still
		    	    	        	 // parses its value, then discards it.
		    	    	        	 if (nid==1)
		    	    	        	 {
		    	    	        		 sbombdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==2)
		    	    	        	 {
		    	    	        		 sdirectdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==3)
		    	    	        	 {
		    	    	        		 sminindirectdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==4)
		    	    	        	 {
		    	    	        		 smaxindirectdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==5)
		    	    	        	 {
		    	    	        		 shpdecrease=value;
		    	    	        	 }
		    	    	        	 else if (nid==6)
		    	    	        	 {
		    	    	        		 shpincrease=value;
		    	    	        	 }
		    	    	        	 else if (nid==7)
		    	    	        	 {
		    	    	        		 shpincreaseratio=value;
		    	    	        	 }	 
		    	    	        	 else if (nid==101)
		    	    	        	 {
		    	    	        		 sfarrand=value;
		    	    	        	 }	
		    	    	        	 else if (nid==102)
		    	    	        	 {
		    	    	        		 snearrand=value;
		    	    	        	 }
		    	    	        	 else if (nid==103)
		    	    	        	 {
		    	    	        		 sitemperiodrand=value;
		    	    	        	 }		    	    	        	 
		    	    	        	 
		    	    	        	 
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}					
				}			
		    }
			
			// Each field is echoed as an assignment line appended to gamedata.txt, such as
			// 'sbombdamage =15;'. Spacing before '=' differs between fields exactly as the format
			// strings show.
			strdata=String.format("sbombdamage =%d;", sbombdamage);
			writedatafile(dir,strdata);
			strdata=String.format("sdirectdamage=%d;", sdirectdamage);
			writedatafile(dir,strdata);
			strdata=String.format("sminindirectdamage =%d;", sminindirectdamage);
			writedatafile(dir,strdata);
			strdata=String.format("smaxindirectdamage =%d;", smaxindirectdamage);
			writedatafile(dir,strdata);
			strdata=String.format("shpdecrease =%d;", shpdecrease);
			writedatafile(dir,strdata);
			strdata=String.format("shpincrease =%d;", shpincrease);
			writedatafile(dir,strdata);
			strdata=String.format("shpincreaseratio =%d;", shpincreaseratio);
			writedatafile(dir,strdata);

			strdata=String.format("sfarrand=%d;", sfarrand);
			writedatafile(dir,strdata);
			strdata=String.format("snearrand=%d;", snearrand);
			writedatafile(dir,strdata);
			strdata=String.format("sitemperiodrand=%d;", sitemperiodrand);
			writedatafile(dir,strdata);
		}
		catch (IOException e) {
	        // Any IOException, including a missing table file, becomes an unchecked
	        // RuntimeException and ends the loader before the echo lines are written.
	        throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
	    }

	}
	
	// Reads AbilityDataTable.txt into the per-character stat tables; the first value written
	// out overwrites the data file, the rest are appended.
	public static void loadabilitydata(String packName)
	{
		String strdata;

		int nid = 0;
		int index=0;
		int itype = 0;
		int maxlevel=0;
		float diffvalue=0.0f;
		int diffprice=0;
		float minvalue=0.0f;
		int minprice=0;

		boolean bstart=false;

		String fileName = "AbilityDataTable.txt";
		
		try 
		{
			File sdCard = Environment.getExternalStorageDirectory ();
			File dir = new File (sdCard.getAbsolutePath () + "/Android/data/"+packName);
			String impacktxtPath = fileName;
			String imsistr,imsistr2;
			File file = new File(dir,impacktxtPath);
			FileInputStream fin = new FileInputStream(file.toString());
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line = null;
		    
			// Fields accumulate in locals across lines and are stored only when a Rising_Price
			// line arrives, so each record must list Rising_Price last. A field missing from a
			// record keeps the previous record's value.
			while((line=reader.readLine()) != null) {
				
				if (line.contains("zn_table.data")){
					bstart=true;
					Log.v("Seetting","AbilityDataTable.txt = ");
				}
				else if(bstart)
				{
					// This test is not part of the else-if chain below, so the same line is also
					// checked against Ability_Type and the keys after it.
					if (line.contains("Char_No"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 nid=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}

					
					if (line.contains("Ability_Type"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 itype=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Min_Abil_Value"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 minvalue=Float.parseFloat(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}					
					else if(line.contains("Rising_Abil_Vaule"))
					{
			            // The key is matched with exactly the spelling 'Rising_Abil_Vaule'; a
			            // table line spelled any other way is skipped.
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 diffvalue=Float.parseFloat(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Max_Level"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 maxlevel=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}	
					else if(line.contains("Min_Price"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 minprice=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}	
					else if(line.contains("Rising_Price"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 diffprice=Integer.parseInt(imsistr2.substring(1));
		    	    	        	 
		    	    	        	 // The rising price closes a record: store it under the character's slot
		    	    	        	 if (nid==110001)
		    	    	        	 {
		    	    	        		 // Ids 110001 to 110005 map to rows 0 to 4. Any other id
		    	    	        		 // leaves index at the previous record's row, which then
		    	    	        		 // gets overwritten.
		    	    	        		 index=0;
		    	    	        	 }
		    	    	        	 else if (nid==110002)
		    	    	        	 {
		    	    	        		 index=1;
		    	    	        	 }
		    	    	        	 else if (nid==110003)
		    	    	        	 {
		    	    	        		 index=2;
		    	    	        	 }
		    	    	        	 else if (nid==110004)
		    	    	        	 {
		    	    	        		 index=3;
		    	    	        	 }
		    	    	        	 else if (nid==110005)
		    	    	        	 {
		    	    	        		 index=4;
		    	    	        	 }
		    	    	        	 // Type 1 fills the stat-1 row and type 2 the stat-2 row. Any
		    	    	        	 // other type stores only the minimum value, as the row's
		    	    	        	 // speed, and ignores the price and level fields.
		    	    	        	 if (itype==1)
		    	    	        	 {
		    	    	        		 scharstat1basicprice[index]=minprice;
		    	    	        		 scharstat1diffprice[index]=diffprice;
		    	    	        		 
		    	    	        		 // The base value is truncated toward zero, so 200.9
		    	    	        		 // becomes 200, while the step keeps its fraction.
		    	    	        		 scharstat1basic[index]=(int)minvalue;
		    	    	        		 scharstat1diff[index]=diffvalue;		                
		    	    	        		 scharstat1maxlevel[index]=maxlevel;
		    	    	        		 
		    	    	        	 }
		    	    	        	 else if (itype==2)
		    	    	        	 {
		    	    	        		 scharstat2basicprice[index]=minprice;
		    	    	        		 scharstat2diffprice[index]=diffprice;
		    	    	        		 
		    	    	        		 scharstat2basic[index]=(int)minvalue;
		    	    	        		 scharstat2diff[index]=diffvalue;
		    	    	        		 scharstat2maxlevel[index]=maxlevel;
		    	    	        	 }
		    	    	        	 else
		    	    	        	 {
		    	    	        		 scharspeed[index]=minvalue;
		    	    	        		 
		    	    	        		 Log.v("Seetting","speed = "+scharspeed[index]);
		    	    	        	 }
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
					}	
				}			
		    }
			
			// Prints rows 0 to 4. The very first line goes through overwritedatafile, which
			// truncates gamedata.txt, so lines appended by loaders that ran earlier are lost;
			// loaders that run after this one append below.
			for (int i=0;i<5;i++)
			{
				strdata=String.format("scharstat1basic[%d]=%d;", i,scharstat1basic[i]);
				if (i==0)
				{
					overwritedatafile(dir,strdata);
				}
				else
				{
					writedatafile(dir,strdata);
				}
				strdata=String.format("scharstat1diffprice[%d]=%d;", i,scharstat1diffprice[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat1basicprice[%d]=%d;", i,scharstat1basicprice[i]);
				writedatafile(dir,strdata);
				// %7.2ff prints a number seven characters wide with two decimals, followed by a
				// literal 'f', so 17.49 becomes '  17.49f'. String.format uses the default locale,
				// which may print a comma as the decimal separator.
				strdata=String.format("scharstat1diff[%d]=%7.2ff;", i,scharstat1diff[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat1maxlevel[%d]=%d;", i,scharstat1maxlevel[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2basic[%d]=%d;", i,scharstat2basic[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2diffprice[%d]=%d;", i,scharstat2diffprice[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2basicprice[%d]=%d;", i,scharstat2basicprice[i]);
				writedatafile(dir,strdata);				
				strdata=String.format("scharstat2diff[%d]=%7.2ff;", i,scharstat2diff[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2maxlevel[%d]=%d;", i,scharstat2maxlevel[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharspeed[%d]=%7.2ff;", i,scharspeed[i]);
				writedatafile(dir,strdata);
			}
		}
		catch (IOException e) {
	        throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
	    }
		
	}
	
	// Reads WeaponDataTable.txt into the weapon price and cool time tables, then appends them
	// to the data file.
	public static void loadweapondata(String packName)
	{
		String strdata;

		int nid = 0;
		int index=0;
		int pricetype=0;
		float cooltime=0.0f;
		int price=0;
		boolean bstart=false;

		String fileName = "WeaponDataTable.txt";
		
		try 
		{
			File sdCard = Environment.getExternalStorageDirectory ();
			File dir = new File (sdCard.getAbsolutePath () + "/Android/data/"+packName);
			String impacktxtPath = fileName;
			String imsistr,imsistr2;
			File file = new File(dir,impacktxtPath);
			FileInputStream fin = new FileInputStream(file.toString());
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line = null;
		    
			while((line=reader.readLine()) != null) {
				
				if (line.contains("zn_table.data")){
					bstart=true;
				}
				else if(bstart)
				{
					// Weapon_No sets nid. Price_Type, Price and Weapon_Time accumulate, and
					// Weapon_Time closes the record.
					if (line.contains("Weapon_No"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 nid=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Price_Type"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 pricetype=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					
					else if(line.contains("Price"))
					{
			            // Price_Type is tested before this broader 'Price' test. In the reverse
			            // order, a Price_Type line would set the price.
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 price=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Weapon_Time"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");
		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 // Parsed as a float, so a cool time such as 1.5 keeps its
		    	    	        	 // fraction.
		    	    	        	 cooltime=Float.parseFloat(imsistr2.substring(1));
		    	    	        	 
		    	    	        	 // The cool time closes a record: store it under the weapon's slot
		    	    	        	 if (nid==120001)
		    	    	        	 {
		    	    	        		 index=0;
		    	    	        		 
		    	    	        	 }
		    	    	        	 else if(nid==120002)
		    	    	        	 {
		    	    	        		 index=1;
		    	    	        	 }
		    	    	        	 else if(nid==120003)
		    	    	        	 {
		    	    	        		 index=2;
		    	    	        	 }
		    	    	        	 else if(nid==120004)
		    	    	        	 {
		    	    	        		 index=3;
		    	    	        	 }
		    	    	        	 
		    	    	        	 // An id outside 120001..120004 keeps the previous record's
		    	    	        	 // slot, starting from 0.
		    	    	        	 sitem2ptype[index]=pricetype;
		    	    	        	 sitem2price[index]=price;
		    	    	        	 sweaponcooltime[index]=cooltime;
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
					}
				}			
		    }
			
			
			// Prints slots 0 to 3 as assignment lines appended after any earlier loader output.
			for (int i=0;i<4;i++)//현재 아이템은4개 추가 
			{
				strdata=String.format("sitem2ptype[%d]=%d;", i,sitem2ptype[i]);
				writedatafile(dir,strdata);
				strdata=String.format("sitem2price[%d]=%d;", i,sitem2price[i]);
				writedatafile(dir,strdata);
				strdata=String.format("sweaponcooltime[%d]=%7.2ff;", i,sweaponcooltime[i]);
				writedatafile(dir,strdata);

			}
		}
		catch (IOException e) {
	        throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
	    }	
	}

	/**
	 * Parses PetDataTable.txt after the marker line. Pet_No sets the id; Price_Type, Price and
	 * Ability_Type accumulate; and each Ability_Value line stores one record into slot 0 or 1 of
	 * the sitem3 arrays. It then appends slots 0 and 1 as assignment lines to gamedata.txt. IO
	 * failures become a RuntimeException.
	 */
	public static void loadpetdata(String packName) {
		final String fileName = "PetDataTable.txt";
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"
					+ packName);
			File ifile = new File(dir, fileName);
			FileInputStream fin;
			BufferedReader reader;
			fin = new FileInputStream(ifile.toString());
			reader = new BufferedReader(new InputStreamReader(fin));

			String line;
			String imsistring2;
			String imsistring3;
			int count;
			int nid = 0;
			int ntype = 0;
			int nvalue = 0;
			int nabilitytype = 0;
			int nindex = 0;
			boolean bstart = false;

			while ((line = reader.readLine()) != null) {
				if (line.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart) {
					if (line.contains("Pet_No")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								// An if rather than a loop, since only the first comma-separated
								// piece is needed.
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Price_Type")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ntype = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Price")) {
						// Reached only for lines that contain 'Price' but not 'Price_Type', which
						// is tested first.
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nvalue = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Ability_Type")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nabilitytype = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Ability_Value")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									int abilityvalue = Integer
											.parseInt(imsistring3
													.substring(1));
									// Only ids 130001 and 130002 pick a slot. Any other id reuses
									// the previous slot, starting at 0.
									if (nid == 130001) {
										nindex = 0;
									} else if (nid == 130002) {
										nindex = 1;
									}
									sitem3ptype[nindex] = ntype;
									sitem3price[nindex] = nvalue;
									sitem3abilitytype[nindex] = nabilitytype;
									sitem3abilityvalue[nindex] = abilityvalue;
								}
							}
							count++;
						}
					}
				}
			}

			// Prints slots 0 and 1 only.
			for (int i = 0; i < 2; i++) {
				String strdata = String.format("sitem3ptype[%d]=%d;", i,
						sitem3ptype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitem3price[%d]=%d;", i,
						sitem3price[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitem3abilitytype[%d]=%d;", i,
						sitem3abilitytype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitem3abilityvalue[%d]=%d;", i,
						sitem3abilityvalue[i]);
				writedatafile(dir, strdata);
			}

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName
					+ "'", e);
		}

	}

	/**
	 * Parses ItemDataTable.txt into the sitemstat upgrade tables. Item_No sets the id; Max_Level,
	 * Price_Type, Min_Price, Rising_Price and Min_Effect accumulate; and Rising_Effect stores the
	 * record. It then appends rows 0 to 4 to gamedata.txt.
	 */
	public static void loaditemdata(String packName) {
		final String fileName = "ItemDataTable.txt";
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"
					+ packName);
			File ifile = new File(dir, fileName);
			FileInputStream fin;
			BufferedReader reader;
			fin = new FileInputStream(ifile.toString());
			reader = new BufferedReader(new InputStreamReader(fin));

			String line;
			String imsistring2;
			String imsistring3;
			int count;
			int nid = 0;
			int nindex = 0;
			int ntype = 0;
			int nmaxlevel = 0;
			int nbasicprice = 0;
			int ndiffprice = 0;
			int nbasiceffect = 0;
			int ndiffeffect = 0;
			boolean bstart = false;

			while ((line = reader.readLine()) != null) {
				if (line.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart) {
					if (line.contains("Item_No")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}

					} else if (line.contains("Max_Level")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nmaxlevel = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Price_Type")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ntype = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Min_Price")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nbasicprice = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}

					} else if (line.contains("Rising_Price")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ndiffprice = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Min_Effect")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nbasiceffect = Integer
											.parseInt(imsistring3.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Rising_Effect")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ndiffeffect = Integer.parseInt(imsistring3
											.substring(1));

									// Ids 200001 to 200006 map to slots 0 to 5. Any other id
									// reuses the previous slot, starting at 0.
									if (nid == 200001) {
										nindex = 0;
									} else if (nid == 200002) {
										nindex = 1;
									} else if (nid == 200003) {
										nindex = 2;
									} else if (nid == 200004) {
										nindex = 3;
									} else if (nid == 200005) {
										nindex = 4;
									} else if (nid == 200006) {
										nindex = 5;
									}
									// The record is stored only here, so Rising_Effect must come
									// last in each record. Missing fields carry over the previous
									// record's values.
									sitemstatbasicprice[nindex] = nbasicprice;
									sitemstatdiffprice[nindex] = ndiffprice;
									sitemstatpricetype[nindex] = ntype;
									sitemstatmaxlevel[nindex] = nmaxlevel;
									sitemstatbasiceffect[nindex] = nbasiceffect;
									sitemstatdiffeffect[nindex] = ndiffeffect;
								}
							}
							count++;
						}
					}
				}
			}

			// Prints slots 0 to 4. A value stored in slot 5 is kept in memory but not printed.
			for (int i = 0; i < 5; i++) {
				String strdata = String.format("sitemstatbasicprice[%d]=%d;", i,
						sitemstatbasicprice[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatdiffprice[%d]=%d;", i,
						sitemstatdiffprice[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatpricetype[%d]=%d;", i,
						sitemstatpricetype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatmaxlevel[%d]=%d;", i,
						sitemstatmaxlevel[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatbasiceffect[%d]=%d;", i,
						sitemstatbasiceffect[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatdiffeffect[%d]=%d;", i,
						sitemstatdiffeffect[i]);
				writedatafile(dir, strdata);
			}

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName
					+ "'", e);
		}

	}

	/**
	 * Parses RankingDataTable.txt. An ID line sets the id, Bonus_Gold accumulates, and Bonus_Score
	 * stores gold and score into one of the eight rank rows. The rows are then appended to
	 * gamedata.txt.
	 */
	public static void loadrankingdata(String packName) {
		final String fileName = "RankingDataTable.txt";
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"
					+ packName);
			File ifile = new File(dir, fileName);
			FileInputStream fin;
			BufferedReader reader;
			fin = new FileInputStream(ifile.toString());
			reader = new BufferedReader(new InputStreamReader(fin));

			String line;
			String imsistring2;
			String imsistring3;
			int count;
			int nid = 0;
			int ngold = 0;
			int nscore = 0;
			int nindex = 0;
			boolean bstart = false;

			while ((line = reader.readLine()) != null) {
				if (line.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart) {
					// Any line containing 'ID' counts as an id line, because this test comes
					// first.
					if (line.contains("ID")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Bonus_Gold")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ngold = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Bonus_Score")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nscore = Integer.parseInt(imsistring3
											.substring(1));

									// Ids 102001 to 102008 map to rows 0 to 7. The gold from the
									// preceding Bonus_Gold line is stored together with this
									// score.
									if (nid == 102001) {
										nindex = 0;
									} else if (nid == 102002) {
										nindex = 1;
									} else if (nid == 102003) {
										nindex = 2;
									} else if (nid == 102004) {
										nindex = 3;
									} else if (nid == 102005) {
										nindex = 4;
									} else if (nid == 102006) {
										nindex = 5;
									} else if (nid == 102007) {
										nindex = 6;
									} else if (nid == 102008) {
										nindex = 7;
									}
									srankbonusgold[nindex] = ngold;
									srankbonusscore[nindex] = nscore;
								}
							}
							count++;
						}
					}
				}
			}

			// Prints all eight rank rows.
			for (int i = 0; i < 8; i++) {
				String strdata = String.format("srankbonusgold[%d]=%d;", i,
						srankbonusgold[i]);
				writedatafile(dir, strdata);

				strdata = String.format("srankbonusscore[%d]=%d;", i,
						srankbonusscore[i]);
				writedatafile(dir, strdata);
			}

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName
					+ "'", e);
		}

	}

    /*
     * Character Data
     */


    public static void loadcharacterdata(String packname) {
        // Parses CharacterDataTable.txt into the sitem1 price and effect tables for character ids
        // 110001 to 110005. Char_No starts a record; Price_Type, Price and Ability_Type lines
        // update locals; and each Ability_Value line stores into the record's row. Rows 0 to 4 are
        // then appended to gamedata.txt.
        int nid = 0;
        int price = 0;
        int pricetype = 0;
        int index = 0;
        int value1 = 0;
        int valuetype1 = 0;
        int valuetype2 = 0;
        int value2 = 0;
        boolean bstart = false;
        int valueindex = 0;
        String fileName = "CharacterDataTable.txt";

        // 1.open, read text file

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/" + packname);

            Log.v("Seetting", "characterdatatable");

            File ifile = new File(dir, fileName);
            FileInputStream fin = new FileInputStream(ifile.toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    fin));
            String strdata;

            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;

                int count;
                // The continue skips the marker line itself, so parsing starts on the next line.
                if (line.contains("zn_table.data")) {
                    bstart = true;
                    continue;
                }
                if (bstart) {
                    if (line.contains("Char_No")) {
                        count = 0;

                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    nid = Integer.parseInt(imsistr2.substring(1));
                                    // Each Char_No line resets the Ability_Value counter, so the
                                    // next value is counted as the record's first.
                                    valueindex = 0;
                                }
                            }
                            Log.v("Seetting", "char_no =" + imsistr);
                            count++;
                        }
                    }

                    // This is a separate if, so a Char_No line is also checked against the tests
                    // below.
                    if (line.contains("Price_Type")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    pricetype = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    }
                    else if (line.contains("Price")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {

                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    price = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    } else if (line.contains("Ability_Type")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    valuetype1 = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            Log.v("Seetting", "abilitytype =" + imsistr);
                            count++;
                        }
                    } else if (line.contains("Ability_Value")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    value1 = Integer.parseInt(imsistr2.substring(1));
                                    // Counts Ability_Value lines since the last Char_No. The first
                                    // stores price and effect 1, the second effect 2, and any
                                    // later one only updates value1.
                                    valueindex++;
                                    if (nid == 110001)
                                        index = 0;
                                    else if (nid == 110002)
                                        index = 1;
                                    else if (nid == 110003)
                                        index = 2;
                                    else if (nid == 110004)
                                        index = 3;
                                    else if (nid == 110005)
                                        index = 4;

                                    // first value of a character fills ability 1, second fills ability 2
                                    if (valueindex == 1) {
                                        // Price type, price and the latest Ability_Type are taken
                                        // from whatever lines came before this value.
                                        sitem1ptype[index] = pricetype;
                                        sitem1price[index] = price;
                                        sitem1effecttype1[index] = valuetype1;
                                        sitem1effectvalue1[index] = value1;
                                    } else if (valueindex == 2) {
                                        sitem1effecttype2[index] = valuetype1;
                                        sitem1effectvalue2[index] = value1;
                                    }
                                }
                            }
                            Log.v("Seetting", "ability value1 =" + imsistr);
                            count++;
                        }
                    } else if (line.contains("Ability_Type2")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    valuetype2 = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            Log.v("Seetting", "abilitytype2 =" + imsistr);
                            count++;
                        }
                    } else if (line.contains("Ability_Value2")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();

                                    value2 = Integer.parseInt(imsistr2.substring(1));
                                    if (nid == 110001)
                                        index = 0;
                                    else if (nid == 110002)
                                        index = 1;
                                    else if (nid == 110003)
                                        index = 2;
                                    else if (nid == 110004)
                                        index = 3;
                                    else if (nid == 110005)
                                        index = 4;
                                    Log.v("Seetting", "index = " + index + "valuetyp1=" + valuetype1
                                            + "value1=" + value1 + "valuetyp2=" + valuetype2 + "value2=" + value2);

                                    sitem1ptype[index] = pricetype;
                                    sitem1price[index] = price;
                                    sitem1effecttype1[index] = valuetype1;
                                    sitem1effectvalue1[index] = value1;
                                    sitem1effecttype2[index] = valuetype2;
                                    sitem1effectvalue2[index] = value2;
                                }
                            }
                            Log.v("Seetting", "ability value2 =" + imsistr);
                            count++;
                        }
                    }
                }
            }
            // Prints rows 0 to 4 through the same append path as the other loaders.
            for (int i = 0; i < 5; i++) {
                strdata = String.format("sitem1ptype[%d]=%d;", i, sitem1ptype[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1price[%d]=%d;", i, sitem1price[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effecttype1[%d]=%d;", i, sitem1effecttype1[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effectvalue1[%d]=%d;", i, sitem1effectvalue1[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effecttype2[%d]=%d;", i, sitem1effecttype2[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effectvalue2[%d]=%d;", i, sitem1effectvalue2[i]);
                Settings.writedatafile(dir, strdata);
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

    }

    /*
     * Buddy Data
     */

    public static void loadbuddydata(String packname) {
        // Parses BuddyDataTable.txt into the buddy tables in file order. Each Buddy_No starts a
        // new row, Price_Type and Price accumulate, and Percent stores the row and adds its weight
        // to the total. It then sets sbuddycnt and sbuddytotalpercent and appends every row plus
        // both totals to gamedata.txt.
        int price = 0;
        int pricetype = 0;
        int index = 0;
        int percent = 0;
        int totalpercent = 0;
        boolean bstart = false;
        String fileName = "BuddyDataTable.txt";

        try {

            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/" + packname);

            File ifile = new File(dir, fileName);

            FileInputStream fin = new FileInputStream(ifile.toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));

            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;

                int count;
                if (line.contains("zn_table.data")) {
                    bstart = true;
                    continue;
                }
                if (bstart) {
                    // Rows are numbered by how many Buddy_No lines have appeared, not by the id on
                    // the line.
                    if (line.contains("Buddy_No")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    // The id's value is not stored, but a non-numeric id still
                                    // throws NumberFormatException.
                                    Integer.parseInt(imsistr2.substring(1));
                                    index++;
                                }
                            }
                            count++;
                        }
                    }

                    if (line.contains("Price_Type")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    pricetype = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    }
                    else if (line.contains("Price")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {

                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    price = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    } else if (line.contains("Percent")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    percent = Integer.parseInt(imsistr2.substring(1));

                                    // Stores at the row of the latest Buddy_No line, so the
                                    // Percent line closes each record and must follow its price
                                    // lines.
                                    sbuddytype[index - 1] = pricetype;
                                    sbuddyprice[index - 1] = price;
                                    sbuddypercent[index - 1] = percent;
                                    // Adds every Percent line stored. The total equals the sum of
                                    // rows 0 to index − 1 only when each record has exactly one
                                    // Percent line.
                                    totalpercent += percent;
                                }
                            }
                            count++;
                        }
                    }
                }
            }
            // The row count is the number of Buddy_No lines read. A file with none gives 0, and
            // only the count and total lines are printed.
            sbuddycnt = index;// 읽은 buddy 수
            sbuddytotalpercent = totalpercent;
            String strdata;
            for (int i = 0; i < sbuddycnt; i++) {
                strdata = String.format("sbuddytype[%d]=%d;", i, sbuddytype[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sbuddyprice[%d]=%d;", i, sbuddyprice[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sbuddypercent[%d]=%d;", i, sbuddypercent[i]);
                Settings.writedatafile(dir, strdata);
            }

            strdata = String.format("sbuddycnt=%d;", sbuddycnt);
            Settings.writedatafile(dir, strdata);

            strdata = String.format("sbuddytotalpercent=%d;", sbuddytotalpercent);
            Settings.writedatafile(dir, strdata);

        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

    }

    /*
     * Level Data
     */

    public static void loadleveldata(String packname) {
        // Parses LevelDataTable.txt into sReqExpPoint and sgetscoreExpPoint, one row per
        // Bonus_Score line, then appends all 51 rows. The local exppoint shadows the static field
        // of the same name, so loading does not touch the player's experience.
        int index = 0;
        int exppoint = 0;
        int getscore = 0;
        boolean bstart = false;
        String fileName = "LevelDataTable.txt";

        // 1.open, read text file

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/" + packname);

            File ifile = new File(dir, fileName);

            FileInputStream fin = new FileInputStream(ifile.toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));

            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;

                int count;
                if (line.contains("zn_table.data")) {
                    bstart = true;
                    continue;
                }
                if (bstart) {
                    // Level_Index values are parsed and then discarded; rows are numbered by
                    // Bonus_Score lines instead.
                    if (line.contains("Level_Index")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    }

                    else if (line.contains("Exp")) {
                        // Matches any line containing 'Exp' that is not a Level_Index line.
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {

                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    exppoint = Integer.parseInt(imsistr2.substring(1));

                                }
                            }
                            count++;
                        }
                    } else if (line.contains("Bonus_Score")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                // index rises before the store, so the first record lands in row
                                // 1, the row AddExppoint reads for level 1. Row 50 is the last
                                // that fits.
                                index++;
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    getscore = Integer.parseInt(imsistr2.substring(1));

                                    sReqExpPoint[index] = exppoint;
                                    sgetscoreExpPoint[index] = getscore;

                                }
                            }
                            count++;
                        }
                    }
                }
            }

            String strdata;
            // Prints all 51 rows, including row 0, which the table never sets.
            for (int i = 0; i < 50 + 1; i++) {
                strdata = String.format("sReqExpPoint[%d]=%d;", i, sReqExpPoint[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sgetscoreExpPoint[%d]=%d;", i, sgetscoreExpPoint[i]);
                Settings.writedatafile(dir, strdata);
            }

        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

    }

	/**
	 * Parses ScoreDataTable.txt. Obj_No sets the id, Get_Score accumulates, and a 'Get_Gold ' line
	 * stores score and gold ratio into one of three rows. The rows are then appended to
	 * gamedata.txt.
	 */
	static public void loadgetitemscoredata(String spackname) {

		BufferedReader reader = null;
		boolean bstart = false;
        String linefiller = "zn_table.data";
        int nid = 0;
        int getscore = 0;
        int index = 0;
        float getgold=0;
       
        String fileName = "ScoreDataTable.txt";
      
        try {
        	   // get SDCard path
      	    File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"+ spackname);
            File ifile = new File (dir,fileName);

            String imsistr = null; 
            StringTokenizer stringtokenizer;
            FileInputStream fin = new FileInputStream(ifile.toString());
    	    reader = new BufferedReader(new InputStreamReader(fin));
      	  
            while (true) {
				
				String line = reader.readLine();
                
	            if ( line == null) break;
           		
	            if ( line.contains(linefiller))
				{
            		bstart = true;
            		continue;
				}
				
				if ( bstart )
				{
                  if ( line.contains("Obj_No") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		     nid = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
      
                	   // Each branch ends with continue, so a line is handled by at most one key
                	   // test.
                	   continue;
                  }
                  if ( line.contains("Get_Score") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  String imsistr2 = stringtokenizer2.nextToken();
             		    		  getscore = Integer.parseInt(imsistr2.substring(1));
          		    		     }
            				  }
            				  Log.v("Seetting", "ID =" + imsistr);
        				     count++;
        		       	  }
      
        				  continue;
                  }
                  
                  // the gold line closes an entry: store it under the slot of its object id
                  if ( line.contains("Get_Gold ") )
                  {
        				// The key includes a trailing space, so only 'Get_Gold' followed by a
        				// space matches.
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  getgold = Float.parseFloat(imsistr.substring(1));
                       
                                  // Ids 400001 to 400003 map to rows 0 to 2. Other ids reuse the
                                  // previous row, starting at 0.
                                  if ( nid == 400001 )
                        		  {
                        			  index = 0;
                        		  }
                        		  else if ( nid == 400002 )
                        		  {
                        			  index = 1;
                        		  }
                        		  else if ( nid == 400003 )
                        		  {
                        			  index = 2;
                        		  }
             		    		  
                          		  sgetitemscore[index]=getscore;
                          		  sgetitemgold[index]=getgold;
                           		      
          		    		     }
            				  }
        				     count++;
        		       	  }
        				  
        				  continue;
                   }
                   
				}
	            	
            }

   // Prints all three pickup rows.
   for ( int i=0;i<3;i++)
   {
  	    String strdata = String.format("sgetitemscore[%d]=%d;", i, sgetitemscore[i]);
  	   writedatafile(dir,strdata);
  	   strdata = String.format("sgetitemgold[%d]=%7.2ff;", i, sgetitemgold[i]);
  	   writedatafile(dir,strdata);
   }
            
            
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

   }

	/**
	 * Parses MapDataTable.txt into the eight stage rows. Map_No sets the id; the four monster
	 * amounts, the attack and attack-speed ratios and the object count accumulate; and Get_Item
	 * stores them all together with the item period. All eight rows are then appended.
	 */
	static public void loadstagedata(String spackname) {

		BufferedReader reader = null;
		boolean bstart = false;
        String linefiller = "zn_table.data";
        int nid = 0;
        float montype1amount = 0;
        float montype2amount = 0;
        float montype3amount = 0;
        float montype4amount = 0;
        float atkpercent = 0;
        float atkspeed = 0;
        int objcnt = 0;
        int index = 0;
        int itemcnt=0;
        
        String fileName = "MapDataTable.txt";
      
        try {
        	   // get SDCard path
      	    File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"+ spackname);
            File ifile = new File (dir,fileName);

            String imsistr = null; 
            StringTokenizer stringtokenizer;
            FileInputStream fin = new FileInputStream(ifile.toString());
    	    reader = new BufferedReader(new InputStreamReader(fin));
    
            while (true) {
				
				String line = reader.readLine();
                
	            if ( line == null) break;
         		
	            if ( line.contains(linefiller))
				{
            		bstart = true;
            		continue;
				}
				
				if ( bstart )
				{
                  if ( line.contains("Map_No") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		     nid = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
      
                	   continue;
                  }
                  if ( line.contains("MType1_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype1amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType2_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype2amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType3_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype3amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType4_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype4amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("ATK_Percent") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  atkpercent = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("ASpeed_Percent") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  atkspeed = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("Obj_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  objcnt = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  // Get_Item closes the record, so it must come after every other field of its
                  // stage.
                  if ( line.contains("Get_Item") )
                  {
        				int count=0;
        				int getitem = 0;
        				
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  getitem = Integer.parseInt(imsistr.substring(1));
             		    		  
                                  // Ids 500001 to 500008 map to rows 0 to 7. Any other id reuses
                                  // the previous row, starting at 0.
                                  if ( nid == 500001 )
                        		  {
                        			  index = 0;
                        		  }
                        		  else if ( nid == 500002 )
                        		  {
                        			  index = 1;
                        		  }
                        		  else if ( nid == 500003 )
                        		  {
                        			  index = 2;
                        		  }
                        		  else if ( nid == 500004 )
                        		  {
                        			  index = 3;
                        		  }
                        		  else if ( nid == 500005 )
                        		  {
                        			  index = 4;
                        		  }
                        		  else if ( nid == 500006 )
                        		  {
                        			  index = 5;
                        		  }
                        		  else if ( nid == 500007 )
                        		  {
                        			  index = 6;
                        		  }
                        		  else if ( nid == 500008 )
                        		  {
                        			  index = 7;
                        		  }
             		    		  
                          		    // All eight values are written at once from the locals, so a
                          		    // field missing from one record repeats the value of the
                          		    // record before it.
                          		    sstagemontype1cnt[index]=montype1amount;
                           		    sstagemontype2cnt[index]=montype2amount;
                           		    sstagemontype3cnt[index]=montype3amount;
                           		    sstagemontype4cnt[index]=montype4amount;
                           		    sstageattackratio[index]=atkpercent;
                          		    sstageattackspeedratio[index]=atkspeed;
                          		    sstageobjcnt[index]=objcnt;
                           		    sstageitemperiod[index]=getitem;     

                          		    itemcnt++;
                          		    
             		    		     
          		    		     }
            				  }

            				  count++;
        		       	  }
        				  continue;
                  }
				}
	            	
            }

   // Prints all eight stage rows, with floats in the %7.2ff form.
   for ( int i=0;i<8;i++)
   {
  	    String strdata = String.format("sstagemontype1cnt[%d]=%7.2ff;", i, sstagemontype1cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstagemontype2cnt[%d]=%7.2ff;", i, sstagemontype2cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstagemontype3cnt[%d]=%7.2ff;", i, sstagemontype3cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstagemontype4cnt[%d]=%7.2ff;", i, sstagemontype4cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageattackratio[%d]=%7.2ff;", i, sstageattackratio[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageattackspeedratio[%d]=%7.2ff;", i, sstageattackspeedratio[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageobjcnt[%d]=%d;", i, sstageobjcnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageitemperiod[%d]=%d;", i, sstageitemperiod[i]);
  	    writedatafile(dir,strdata);
   }
           
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

   }


	/**
	 * Parses MapBalanceTable.txt into the smapdiffmontype rows. Map_No sets the id, the type 1 to
	 * 3 amounts accumulate, and the type 4 line stores all four. All eight rows are then appended.
	 */
	static public void loadmapdifficultdata(String spackname) {

		BufferedReader reader = null;
		boolean bstart = false;
        String linefiller = "zn_table.data";
        int nid = 0;
        float montype1amount = 0;
        float montype2amount = 0;
        float montype3amount = 0;
        int index = 0;
       
        String fileName = "MapBalanceTable.txt";
      
        try {
        	   // get SDCard path
      	    File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"+ spackname);
            File ifile = new File (dir,fileName);

            String imsistr = null; 
            StringTokenizer stringtokenizer;
            FileInputStream fin = new FileInputStream(ifile.toString());
    	    reader = new BufferedReader(new InputStreamReader(fin));
    
            while (true) {
				
				String line = reader.readLine();
                
	            if ( line == null) break;
         		
	            if ( line.contains(linefiller))
				{
            		bstart = true;
            		continue;
				}
				
				if ( bstart )
				{
                  if ( line.contains("Map_No") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		     nid = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
      
                	   continue;
                  }
                  if ( line.contains("MType1_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype1amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
        				     count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType2_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype2amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType3_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype3amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType4_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  // The type-4 amount closes the record and is stored directly.
             		    		  // Ids 501001 to 501008 choose rows 0 to 7, and any other id
             		    		  // reuses the previous row.
             		    		  float montype4amount = Float.parseFloat(imsistr.substring(1));
             		    		  
                                  if ( nid == 501001 )
                        		  {
                        			  index = 0;
                        		  }
                        		  else if ( nid == 501002 )
                        		  {
                        			  index = 1;
                        		  }
                        		  else if ( nid == 501003 )
                        		  {
                        			  index = 2;
                        		  }
                        		  else if ( nid == 501004 )
                        		  {
                        			  index = 3;
                        		  }
                        		  else if ( nid == 501005 )
                        		  {
                        			  index = 4;
                        		  }
                        		  else if ( nid == 501006 )
                        		  {
                        			  index = 5;
                        		  }
                        		  else if ( nid == 501007 )
                        		  {
                        			  index = 6;
                        		  }
                        		  else if ( nid == 501008 )
                        		  {
                        			  index = 7;
                        		  }
             		    		  
                          		 // The other three amounts come from the preceding lines of the
                          		 // same record, or from the previous record if a line is missing.
                          		 smapdiffmontype1cnt[index]=montype1amount;
                          		 smapdiffmontype2cnt[index]=montype2amount;
                          		 smapdiffmontype3cnt[index]=montype3amount;
                          		 smapdiffmontype4cnt[index]=montype4amount;
                          		     
             		    		     
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  
                  }
                  
				}
	            	
            }

   // Prints all eight map-difficulty rows.
   for ( int i=0;i<8;i++)
   {
  	    String strdata = String.format("smapdiffmontype1cnt[%d]=%7.2ff;", i, smapdiffmontype1cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("smapdiffmontype2cnt[%d]=%7.2ff;", i, smapdiffmontype2cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("smapdiffmontype3cnt[%d]=%7.2ff;", i, smapdiffmontype3cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("smapdiffmontype4cnt[%d]=%7.2ff;", i, smapdiffmontype4cnt[i]);
  	    writedatafile(dir,strdata);
   }
           
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

   }

	/**
	 * Parses MPatternDataTable.txt into arStageMonInfo. An MPattern_No line picks the current map
	 * from its pattern id, and each following Mon_No line appends a row for that map at level 1.
	 * It then prints every row in the list, in two formats, to gamedata.txt.
	 */
	public static void loadstagemondata(String packname) {

		String fileName = "MPatternDataTable.txt";

		try {
			FileInputStream fin;
			BufferedReader myReader;
			String StrLine, imsistr;
			StringTokenizer stringtokenizer, stringtokenizer2;

			boolean bstart;
			int imsimun, mapid, monid;

			File sdcard = Environment.getExternalStorageDirectory();
			String destinationPATH = sdcard.getAbsolutePath() + "/Android/data/" + packname;
			File dir = new File(destinationPATH);
			File file = new File(dir, fileName);

			fin = new FileInputStream(file.toString());

			myReader = new BufferedReader(new InputStreamReader(fin));

			bstart = false;
			// mapid carries across lines, so every Mon_No line is attached to the most recent
			// MPattern_No. Rows read before any pattern get map 0.
			mapid = 0;

			while ((StrLine = myReader.readLine()) != null) {
				if (StrLine.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart == true) {
					// A pattern id outside 301001..301008 leaves mapid unchanged, so its monsters
					// join the previous map.
					if (StrLine.contains("MPattern_No")) {
						imsimun = 0;
						stringtokenizer = new StringTokenizer(StrLine, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistr = stringtokenizer.nextToken();
							if (imsimun == 1) {
								stringtokenizer2 = new StringTokenizer(imsistr, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistr = stringtokenizer2.nextToken();
									monid = Integer.parseInt(imsistr.substring(1));

									// pattern ids 301001..301008 map to maps 1..8
									if (monid == 301001)
										mapid = 1;
									else
										if (monid == 301002)
											mapid = 2;
										else
											if (monid == 301003)
												mapid = 3;
											else
												if (monid == 301004)
													mapid = 4;
												else
													if (monid == 301005)
														mapid = 5;
													else
														if (monid == 301006)
															mapid = 6;
														else
															if (monid == 301007)
																mapid = 7;
															else
																if (monid == 301008)
																	mapid = 8;
								}
							}
							imsimun = imsimun + 1;
						}
					} else {
						if (StrLine.contains("Mon_No")) {

							imsimun = 0;
							stringtokenizer = new StringTokenizer(StrLine, "=");
							while (stringtokenizer.hasMoreElements()) {
								imsistr = stringtokenizer.nextToken();
								if (imsimun == 1) {
									stringtokenizer2 = new StringTokenizer(imsistr, ",");
									if (stringtokenizer2.hasMoreElements()) {
										imsistr = stringtokenizer2.nextToken();
										monid = Integer.parseInt(imsistr.substring(1));
										// stage mon...
										StageMonInfo mi = new StageMonInfo( mapid, monid, 1 );
										// Appended after any rows already in the list, including
										// the built-in ones from loadgamedata.
										arStageMonInfo.add( mi );
									}
								}
								imsimun = imsimun + 1;
							} // while
						}
					}
				}

			}

			String strdata;
			int i;
			// The list is printed in full twice, once per line format, and each row produces a
			// declaration line and an add line.
			int len = arStageMonInfo.size();
			for (i=0; i < len; i++) {
				StageMonInfo sminfo = arStageMonInfo.get(i);
				strdata = String.format("StageMonInfo mi%d = new StageMonInfo(%d, %d, %d);",
						i, sminfo.mmapid, sminfo.mmonid, sminfo.mstagelevel);
				writedatafile(dir, strdata);

				strdata = String.format("arStageMonInfo.add(mi%d);", i);
				writedatafile(dir, strdata);
			}

			// The second format uses pointer declarations and addObject calls with '->', numbered
			// independently as sminfo0, sminfo1 and so on.
			for (i=0; i < len; i++) {
				StageMonInfo sminfo = arStageMonInfo.get(i);
				strdata = String.format("StageMonInfo *sminfo%d = new StageMonInfo(%d, %d, %d);",
						i, sminfo.mmapid, sminfo.mmonid, sminfo.mstagelevel);
				writedatafile(dir, strdata);

				strdata = String.format("arStageMonInfo->addObject(sminfo%d);", i);
				writedatafile(dir, strdata);
			}



		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '"+ fileName + "'", e);
		}

	}


	/**
	 * Parses NPCDataTable.txt into the eight NPC speed rows. Char_No sets the id; Min_Speed,
	 * Max_Speed, Boost_Period and Boost_time accumulate; and Start_Boost stores the record. All
	 * eight rows are then appended.
	 */
	public static void loadnpcdata(String packname) {

		String fileName = "NPCDataTable.txt";

		try {
			FileInputStream fin;
			BufferedReader myReader;
			String StrLine, imsistr;
			StringTokenizer stringtokenizer, stringtokenizer2;

			boolean bstart;
			int imsimun, startspeedtick, nid;
			float minspeed, maxspeed;

			int fastspeedtick, fastspeedperiod;
			int i, index;
			String strdata;

			// The accumulators start at 0, so a field missing from the first record stores 0, and
			// a field missing from a later record stores the previous record's value.
			minspeed = maxspeed = 0.0f;
			index = fastspeedtick = fastspeedperiod = nid = 0;

			File sdcard = Environment.getExternalStorageDirectory();
			String destinationPATH = sdcard.getAbsolutePath() + "/Android/data/" + packname;
			File dir = new File(destinationPATH);
			File file = new File(dir, fileName);

			fin = new FileInputStream(file.toString());

			myReader = new BufferedReader(new InputStreamReader(fin));

			bstart = false;

			while ((StrLine = myReader.readLine()) != null) {
				if (StrLine.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart == true) {
					// Tested before the speed keys, so a line containing 'Char_No' is never read
					// as a speed value.
					if (StrLine.contains("Char_No")) {

						imsimun = 0;
						stringtokenizer = new StringTokenizer(StrLine, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistr = stringtokenizer.nextToken();
							if (imsimun == 1) {
								stringtokenizer2 = new StringTokenizer(imsistr, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistr = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistr.substring(1));
								}
							}
							imsimun = imsimun + 1;
						}
					} else {
						if (StrLine.contains("Min_Speed")) {
							imsimun = 0;
							stringtokenizer = new StringTokenizer(StrLine, "=");
							while (stringtokenizer.hasMoreElements()) {
								imsistr = stringtokenizer.nextToken();
								if (imsimun == 1) {
									stringtokenizer2 = new StringTokenizer(imsistr, ",");
									if (stringtokenizer2.hasMoreElements()) {
										imsistr = stringtokenizer2.nextToken();
										minspeed = Float
												.parseFloat(imsistr.substring(1));
									}
								}
								imsimun = imsimun + 1;
							}
						} else {
							if (StrLine.contains("Max_Speed")) {
								imsimun = 0;
								stringtokenizer = new StringTokenizer(StrLine, "=");
								while (stringtokenizer.hasMoreElements()) {
									imsistr = stringtokenizer.nextToken();
									if (imsimun == 1) {
										stringtokenizer2 = new StringTokenizer(imsistr, ",");
										if (stringtokenizer2.hasMoreElements()) {
											imsistr = stringtokenizer2.nextToken();
											maxspeed = Float
													.parseFloat(imsistr.substring(1));
										}
									}
									imsimun = imsimun + 1;
								}
							} else {
								if (StrLine.contains("Boost_Period")) {
									imsimun = 0;
									stringtokenizer = new StringTokenizer(StrLine, "=");
									while (stringtokenizer.hasMoreElements()) {
										imsistr = stringtokenizer.nextToken();
										if (imsimun == 1) {
											stringtokenizer2 = new StringTokenizer(imsistr, ",");
											if (stringtokenizer2.hasMoreElements()) {
												imsistr = stringtokenizer2.nextToken();
												fastspeedperiod = Integer.parseInt(imsistr.substring(1));
											}
										}
										imsimun = imsimun + 1;
									}
								} else {
									// 'Boost_time' is matched case-sensitively, with a lowercase
									// t.
									if (StrLine.contains("Boost_time")) {
										imsimun = 0;
										stringtokenizer = new StringTokenizer(StrLine, "=");
										while (stringtokenizer.hasMoreElements()) {
											imsistr = stringtokenizer.nextToken();
											if (imsimun == 1) {
												stringtokenizer2 = new StringTokenizer(imsistr, ",");
												if (stringtokenizer2.hasMoreElements()) {
													imsistr = stringtokenizer2.nextToken();
													fastspeedtick = Integer.parseInt(imsistr.substring(1));
												}
											}
											imsimun = imsimun + 1;
										}
									} else {
										// Start_Boost closes the record and must come last in it.
										// Ids 600001 to 600008 choose rows 0 to 7, and other ids
										// reuse the previous row, starting at 0.
										if (StrLine.contains("Start_Boost")) {
											imsimun = 0;
											stringtokenizer = new StringTokenizer(StrLine, "=");
											while (stringtokenizer.hasMoreElements()) {
												imsistr = stringtokenizer.nextToken();
												if (imsimun == 1) {
													stringtokenizer2 = new StringTokenizer(imsistr, ",");
													if (stringtokenizer2.hasMoreElements()) {
														imsistr = stringtokenizer2.nextToken();
														startspeedtick = Integer.parseInt(imsistr.substring(1));
														// NPC ids 600001..600008 map to slots 0..7
														if (nid == 600001)
															index = 0;
														else
															if (nid == 600002)
																index = 1;
															else
																if (nid == 600003)
																	index = 2;
																else
																	if (nid == 600004)
																		index = 3;
																	else
																		if (nid == 600005)
																			index = 4;
																		else
																			if (nid == 600006)
																				index = 5;
																			else
																				if (nid == 600007)
																					index = 6;
																				else
																					if (nid == 600008)
																						index = 7;
														// All five values are stored together from the
														// locals built up over the record's lines.
														sstagenpcminspeed[index] = minspeed;
														sstagenpcmaxspeed[index] = maxspeed;
														sstagenpcfastspeedperiod[index] = fastspeedperiod;
														sstagenpcfastspeedtick[index] = fastspeedtick;
														sstagenpcstartspeedtick[index] = startspeedtick;
														Log.v("Seetting",
																" stageminspeed"
																		+ sstagenpcminspeed[index]
																		+ "maxspeed= "
																		+ sstagenpcmaxspeed[index]);
													}

												}
												imsimun = imsimun + 1;
											} // while
										}
									}
								}
							}
						}
					}
				}

			}

			// Prints all eight rows; the speeds use the %7.2ff form.
			for (i=0; i < 8; i++) {
				strdata = String.format("sstagenpcminspeed[%d]=%7.2ff;", i, sstagenpcminspeed[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcmaxspeed[%d]=%7.2ff;", i, sstagenpcmaxspeed[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcfastspeedperiod[%d]=%d;", i, sstagenpcfastspeedperiod[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcfastspeedtick[%d]=%d;", i, sstagenpcfastspeedtick[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcstartspeedtick[%d]=%d;", i, sstagenpcstartspeedtick[i]);
				writedatafile(dir, strdata);
			}


		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '"+ fileName + "'", e);
		}

	}


	/**
	 * Replaces the monster rows with the contents of MonsterDataTable.txt. Mon_No, Mon_Type and
	 * Mon_ATK accumulate, and each Get_Score line stores a row at the next free index. The rows
	 * and stotalmoncnt are then appended to gamedata.txt.
	 */
	public static void loadmonsterdata(String packname) {

		String fileName = "MonsterDataTable.txt";

		try {
			FileInputStream fin;
			BufferedReader myReader;
			String StrLine, imsistr;
			StringTokenizer stringtokenizer, stringtokenizer2;

			boolean bstart;
			int imsimun;
			int index, nid, monattack, montype, getscore;

			// Setting stotalmoncnt to 0 makes the file replace the rows from loadgamedata. Rows
			// past the new count keep their old values but fall outside the printed range.
			index = stotalmoncnt = 0;
			nid = monattack = montype = 0;
			int i;

			File sdcard = Environment.getExternalStorageDirectory();
			String destinationPATH = sdcard.getAbsolutePath() + "/Android/data/" + packname;
			File dir = new File(destinationPATH);
			File file = new File(dir, fileName);

			fin = new FileInputStream(file.toString());

			myReader = new BufferedReader(new InputStreamReader(fin));
			bstart = false;

			while ((StrLine = myReader.readLine()) != null) {
				if (StrLine.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart == true) {
					if (StrLine.contains("Mon_No")) {
						imsimun = 0;
						stringtokenizer = new StringTokenizer(StrLine, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistr = stringtokenizer.nextToken();
							if (imsimun == 1) {
								stringtokenizer2 = new StringTokenizer(imsistr, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistr = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistr.substring(1));
								}
							}
							imsimun = imsimun + 1;
						}
					} else {
						if (StrLine.contains("Mon_Type")) {
							imsimun = 0;
							stringtokenizer = new StringTokenizer(StrLine, "=");
							while (stringtokenizer.hasMoreElements()) {
								imsistr = stringtokenizer.nextToken();
								if (imsimun == 1) {
									stringtokenizer2 = new StringTokenizer(imsistr, ",");
									if (stringtokenizer2.hasMoreElements()) {
										imsistr = stringtokenizer2.nextToken();
										montype = Integer.parseInt(imsistr.substring(1));

									}
								}
								imsimun = imsimun + 1;
							}
						} else {
							if (StrLine.contains("Mon_ATK")) {
								imsimun = 0;
								stringtokenizer = new StringTokenizer(StrLine, "=");
								while (stringtokenizer.hasMoreElements()) {
									imsistr = stringtokenizer.nextToken();
									if (imsimun == 1) {
										stringtokenizer2 = new StringTokenizer(imsistr, ",");
										if (stringtokenizer2.hasMoreElements()) {
											imsistr = stringtokenizer2.nextToken();
											monattack = Integer.parseInt(imsistr.substring(1));
										}
									}
									imsimun = imsimun + 1;
								}
							} else {
								// Get_Score closes the record and stores it at the next free row,
								// so records fill rows in file order up to the 30-slot capacity.
								if (StrLine.contains("Get_Score")) {
									imsimun = 0;
									stringtokenizer = new StringTokenizer(StrLine, "=");
									while (stringtokenizer.hasMoreElements()) {
										imsistr = stringtokenizer.nextToken();
										if (imsimun == 1) {
											stringtokenizer2 = new StringTokenizer(imsistr,
													",");
											if (stringtokenizer2.hasMoreElements()) {
												imsistr = stringtokenizer2.nextToken();
												getscore = Integer.parseInt(imsistr.substring(1));
												// Type and attack come from the latest Mon_Type and
												// Mon_ATK lines, so a record that omits one repeats
												// the previous record's value.
												smonid[index] = nid;
												smonattack[index] = monattack;
												smontype[index] = montype;
												smongetscore[index] = getscore;
												index = index + 1;
												stotalmoncnt = stotalmoncnt + 1;
											}
										}
										imsimun = imsimun + 1;
									}
								} else {
									// Bonus_Score is parsed as a float and dropped, but a
									// malformed value still throws NumberFormatException.
									if (StrLine.contains("Bonus_Score")) {
										imsimun = 0;
										stringtokenizer = new StringTokenizer(StrLine, "=");
										while (stringtokenizer.hasMoreElements()) {
											imsistr = stringtokenizer.nextToken();
											if (imsimun == 1) {
												stringtokenizer2 = new StringTokenizer(imsistr,
														",");
												if (stringtokenizer2.hasMoreElements()) {
													imsistr = stringtokenizer2.nextToken();
													// parsed but not stored
													Float.parseFloat(imsistr.substring(1));
												}
											}
											imsimun = imsimun + 1;
										}
									}
								}
							}
						}
					}
				}
			}

			String strdata;
			// Prints rows 0 to stotalmoncnt − 1; the loop prints nothing when no Get_Score line
			// was read.
			for (i=0; i < stotalmoncnt; i++) {
				strdata = String.format("smonid[%d]=%d;", i, smonid[i]);
				writedatafile(dir, strdata);

				strdata = String.format("smonattack[%d]=%d;", i, smonattack[i]);
				writedatafile(dir, strdata);

				strdata = String.format("smontype[%d]=%d;", i, smontype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("smongetscore[%d]=%d;", i, smongetscore[i]);
				writedatafile(dir, strdata);
			}


			// The count is printed last, after all the rows.
			strdata = String.format("stotalmoncnt=%d;", stotalmoncnt);
			writedatafile(dir, strdata);

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '"+ fileName + "'", e);
		}

	}
}
