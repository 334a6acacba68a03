package com.swing.cbraceforkakao;
import java.util.ArrayList;

public class Settings {
    
    private static final String TAG = "Seetting";
    
    /**
     * These are file names for local storage. The leading dot keeps each name a hidden file.
     */
    public static final String file2 = ".tongselect";
    public static final String file3 = "" + "." + "tongopt";
    public static final String file4 = "" + "." + "tongstage";
    
    public static boolean soundeffect = true; // 효과음
    public static boolean bgmusic = true; // 배경음
    public static boolean bgametest = false;
    public static boolean leftbuster = true;
    public static boolean pushoption = true; // 푸시옵션
    public static boolean thirduseroption = true; // 3자푸시옵션
    public static boolean mtutflag = false;
    
    public static int highscores = 0; // 최고점수
    public static int weekhighscores = 0;
    public static int highdistance = 0; // 거리 최고점수
    public static int weekhighdist = 0;
    public static int gamemoney = 0; // 쥬얼(금액)
    public static int exppoint = 0; // 경험치
    public static int gamelevel = 1;
    
    public static int buddyremainpoint = 0;
    public static int buddypoint = 0;
    public static int cubepoint = 0;
    public static int mcurcharindex = 0;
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
     * Set when a purchase starts so that the server reply can be matched to the order.
     */
    public static long buyuid = 0; // 주문 고유키(구매시 입력)
    public static int buyitemtype = 0;
    // 구매 요청 상품 타입: 1:헬로이드, 2:신발, 3:코인
    
    public static String ordertime = "";
    /**
     * Stored as a long so it can hold millisecond timestamps without overflow.
     */
    public static long hearttime = 0;
    
    public static String[] item1name = { "\ud29c\ucf00", "\ub808\uc774\uc544", "S-WING2", "S-WING3", "" };
    public static int[] item1id; // 아이템id
    public static int[] sitem1ptype; // 구매방법(1:헬로이드, 2:쥬얼)
    public static int[] sitem1price; // 구매가격
    public static int[] sitem1effecttype1;
    public static int[] sitem1effectvalue1;
    public static int[] sitem1effecttype2;
    public static int[] sitem1effectvalue2;
    
    // 일회용(충전용)
    public static String[] item2name;
    public static int[] item2id; // 아이템id(1:뽕망치, 2:수류탄, 3:머신건, 4샷캔)
    public static int[] item2cnt; // 아이템별 구매 갯수
    public static int[] sitem2ptype; // 구매방법(1:헬로이드, 2:쥬얼) - all 1 강제 설정
    public static int[] sitem2price; // 구매가격
    public static float[] sweaponcooltime; // 무기별 시간
    
    // 장착용 아이템
    public static String[] item3name;
    public static int[] item3id; // 아이템id
    public static int[] sitem3ptype; // 구매방법(1:헬로이드, 2:쥬얼)
    public static int[] sitem3price; // 구매가격
    public static int[] sitem3abilitytype;
    public static int[] sitem3abilityvalue;
    public static int[] statlevel;
    public static int[] statprice;
    
    // 버디
    public static int[] sbuddytype;
    public static int[] sbuddyprice;
    public static int[] sbuddypercent;
    public static int sbuddycnt = 0;
    /**
     * This is the sum of sbuddypercent over the first sbuddycnt rows. It is used as the range for
     * a weighted pick, so it has to be recomputed whenever the rows change.
     */
    public static int sbuddytotalpercent = 0;
    
    // 큐브
    public static int[] scubetype;
    public static int[] scubeprice;
    public static int[] scubepercent;
    public static int scubecnt = 0;
    /**
     * This is the sum of scubepercent over the first scubecnt rows. It serves as the same kind of
     * weighted-pick range as sbuddytotalpercent.
     */
    public static int scubetotalpercent = 0;
    
    public static int helliodcount = 0;
    
    public static int shoescount = 0;
    
    public static String mmypicurl;
    
    public static int invitecnt = 0;
    
    public static long buyhelliodcnt = 0; // 헬로이드 구매량
    /**
     * This is the cap on shoescount. Purchases from shoeamount that would go past it need to be
     * limited.
     */
    public static int SHOEMAX = 250;
    /**
     * Entries pair by index with shoeprice: slot 2 gives 24 shoes for a price of 20. The extra
     * trailing 0 makes this array one entry longer than the price array, so a loop over amounts
     * must stop at the price array's length.
     */
    public static int[] shoeamount = { 5, 11, 24, 52, 150, 0 };
    /**
     * Paired by index with coinprice: slot 1 gives 27500 coins for 50. The trailing 0 ends the
     * list, as with shoeamount.
     */
    public static int[] coinamount = { 5000, 27500, 60000, 130000, 280000, 0 };
    /**
     * Paired by index with hellprice: slot 3 gives 390 for 29700. The trailing 0 ends the list.
     */
    public static int[] hellamount = { 10, 55, 120, 390, 700, 0 };
    
    public static int[] shoeprice = { 5, 10, 20, 40, 100 };
    public static int[] coinprice = { 10, 50, 100, 200, 400 };
    public static int[] hellprice = { 1100, 5500, 11000, 29700, 49500 };
    
    public static int[] myiteminven; // 아이템 인벤
    public static int[] myiteminvencnt; // 위 각각의 아이템조합 갯수
    public static int[] mycharinven;
    public static int[] mycharstat1;
    public static int[] mycharstat1price;
    public static int[] mycharstat2;
    public static int[] mycharstat2price;
    public static int[] mypetinven;
    
    /**
     * One flag per stage, where index 0 is the first stage. It starts at 1, so the first stage
     * counts as cleared from the start and the next can open.
     */
    public static int[] mystageclear = { 1, 0, 0, 0, 0, 0, 0, 0, 0 }; // 0:클리어 안함(클리어 못함), 1:클리어
    /**
     * Seven thresholds in rising order. A lookup must stay within these seven entries, even though
     * the per-stage tables below hold eight.
     */
    public static int[] mstagemaplevel = { 3, 5, 8, 12, 16, 20, 25 };
    public static ArrayList<StageMonInfo> arStageMonInfo = new ArrayList<StageMonInfo>();
    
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
    public static int sdirectdamage = 0;
    public static int sminindirectdamage = 0;
    public static int smaxindirectdamage = 0;
    public static int sminmapdamage = 0;
    public static int smaxmapdamage = 0;
    public static int sfarrand = 0;
    public static int snearrand = 0;
    public static int sitemperiodrand = 0;
    public static int shpdecrease = 0;
    public static int shpincrease = 0;
    public static int shpincreaseratio = 0;
    
    /**
     * Sized at 51, which allows levels to be used directly as an index up to 50. gamelevel starts
     * at 1, so index 0 is not reached through it.
     */
    public static int[] sReqExpPoint = new int[51];
    public static int[] sgetscoreExpPoint = new int[51];
    /**
     * Sized at 7, one slot per character. mcurcharindex must stay below 7 when it is used to index
     * these arrays.
     */
    public static int[] scharstat1basicprice = new int[7];
    public static int[] scharstat1diffprice = new int[7];
    public static int[] scharstat2basicprice = new int[7];
    public static int[] scharstat2diffprice = new int[7];
    public static int[] scharstat1basic = new int[7];
    public static float[] scharstat1diff = new float[] { 0, 0, 0, 0, 0, 0, 0 };
    public static int[] scharstat2basic = new int[7];
    public static float[] scharstat2diff = new float[] { 0, 0, 0, 0, 0, 0, 0 };
    public static int[] scharstat1maxlevel = new int[7];
    public static int[] scharstat2maxlevel = new int[7];
    public static float[] scharspeed = new float[] { 0, 0, 0, 0, 0, 0, 0 };
    
    public static int stotalmoncnt = 0;
    /**
     * Room for 30 monsters. stotalmoncnt holds how many slots are filled and must stay at or below
     * 30.
     */
    public static int[] smonid = new int[30];
    public static int[] smonattack = new int[30];
    public static int[] smontype = new int[30];
    public static int[] smongetscore = new int[30];
    
    public static int[] sitemstatbasicprice = new int[7];
    public static int[] sitemstatdiffprice = new int[7];
    public static int[] sitemstatpricetype = new int[7];
    public static int[] sitemstatmaxlevel = new int[7];
    public static int[] sitemstatbasiceffect = new int[7];
    public static int[] sitemstatdiffeffect = new int[7];
    
    public static int[] sgetitemscore = new int[3];
    public static float[] sgetitemgold = new float[] { 0, 0, 0 };
    
    public static float smapdiffmontype1cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float smapdiffmontype2cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float smapdiffmontype3cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float smapdiffmontype4cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype1cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype2cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype3cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float sstagemontype4cnt[] = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    
    public static float[] sstageattackratio = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float[] sstageattackspeedratio = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    
    /**
     * The per-stage tables hold 8 entries. mcurstage starts at 1, so any lookup needs to keep its
     * index within 0 to 7.
     */
    public static int[] sstageobjcnt = new int[8];
    public static int[] sstageitemperiod = new int[8];
    
    public static float[] sstagenpcminspeed = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static float[] sstagenpcmaxspeed = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    public static int[] sstagenpcfastspeedperiod = new int[8];
    public static int[] sstagenpcfastspeedtick = new int[8];
    public static int[] sstagenpcstartspeedtick = new int[8];
    public static int[] srankbonusgold = new int[8];
    public static int[] srankbonusscore = new int[8];
    
    public static boolean mbloginbtnshow = false;
    public static boolean bshowpolicy = false;
    
    static {
        
        // The unused slots are filled with 0, so these arrays are longer than item1name. Code that
        // walks them should treat id 0 as "no item."
        item1id = new int[] { 2, 3, 4, 5, 0, 0, 0 };
        sitem1ptype = new int[] { 2, 1, 2, 1, 0, 0, 0 };
        sitem1price = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effecttype1 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effectvalue1 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effecttype2 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        sitem1effectvalue2 = new int[] { 70, 60000, 110, 90000, 0, 0, 0 };
        
        item2name = new String[] { "\ubf55\ub9dd\uce58 1\ud68c", "\ubf55\ub9dd\uce58 5\ud68c",
                "\ubf55\ub9dd\uce58 10\ud68c", "\uc218\ub958\ud0c4 1\ud68c", "\uc218\ub958\ud0c4 5\ud68c",
                "\uc218\ub958\ud0c4 10\ud68c", "\uba38\uc2e0\uac74 1\ud68c", "\uba38\uc2e0\uac74 5\ud68c",
                "\uba38\uc2e0\uac74 10\ud68c", "\uc0f7\uce90\ub10c 1\ud68c", "\uc0f7\uce90\ub10c 5\ud68c",
                "\uc0f7\uce90\ub10c 10\ud68c", "" };
        // Entries line up by index with item2name, item2cnt and the price array. Each weapon id
        // takes three consecutive slots for 1, 5 and 10 uses, so slot 4 is weapon 2 bought 5
        // times. The trailing 0 pairs with the empty name as an end entry.
        item2id = new int[] { 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 0 };
        item2cnt = new int[] { 1, 5, 10, 1, 5, 10, 1, 5, 10, 1, 5, 10, 0 };
        sitem2ptype = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        sitem2price = new int[] { 300, 430, 500, 310, 450, 600, 320, 470, 610, 340, 490, 620, 0, 0 };
        
        sweaponcooltime = new float[] { 0, 0, 0, 0, 0, 0 };
        
        item3name = new String[] { "\ubabd\ud0a4", "\ub4dc\ub77c\uace4\ubc84\ub4dc", "\uba38\uc2e0\uac74",
                "\uc0f7\uce90\ub10c", "" };
        // Only the first two entries carry an id and a price. The rest are 0 placeholders, so
        // callers should check for id 0 before showing an entry.
        item3id = new int[] { 1, 2, 0, 0, 0, 0, 0 };
        sitem3ptype = new int[] { 2, 2, 0, 0, 0, 0, 0 };
        sitem3price = new int[] { 100, 110, 0, 0, 0, 0, 0 };
        
        sitem3abilitytype = new int[] { 0, 0, 0, 0, 0, 0 };
        sitem3abilityvalue = new int[] { 0, 0, 0, 0, 0, 0 };
        statlevel = new int[] { 0, 0, 0, 0, 0, 0 };
        statprice = new int[] { 0, 0, 0, 0, 0, 0 };
        
        // Buddy and cube tables each have room for 20 rows. sbuddycnt and scubecnt hold how many
        // rows are filled, and these must never go above 20.
        sbuddytype = new int[20];
        sbuddyprice = new int[20];
        sbuddypercent = new int[20];
        
        scubetype = new int[20];
        scubeprice = new int[20];
        scubepercent = new int[20];
        
        // Inventory arrays hold 10 slots each. myiteminven and myiteminvencnt share an index, so a
        // slot's item and its count must always be written together.
        myiteminven = new int[10];
        myiteminvencnt = new int[10];
        mycharinven = new int[10];
        mycharstat1 = new int[10];
        mycharstat1price = new int[10];
        mycharstat2 = new int[10];
        mycharstat2price = new int[10];
        mypetinven = new int[10];
    }
}
