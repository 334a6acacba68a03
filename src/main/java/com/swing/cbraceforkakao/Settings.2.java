package com.swing.cbraceforkakao;
import java.util.ArrayList;

/*
 * Static game-balance tables and the stage monster list; loadgamedata() fills
 * them with their default values.
 */
public class Settings {
    public static int[] sitem1ptype;
    public static int[] sitem1price;
    public static int[] sitem1effecttype1;
    public static int[] sitem1effectvalue1;
    public static int[] sitem1effecttype2;
    public static int[] sitem1effectvalue2;
    public static int[] sitem2ptype;
    public static int[] sitem2price;
    public static float[] sweaponcooltime;
    public static int[] sitem3ptype;
    public static int[] sitem3price;
    public static int[] sitem3abilitytype;
    public static int[] sitem3abilityvalue;
    public static int[] sbuddytype;
    public static int[] sbuddyprice;
    public static int[] sbuddypercent;
    public static int sbuddycnt;
    public static int sbuddytotalpercent;
    public static int[] scubetype;
    public static int[] scubeprice;
    public static int[] scubepercent;
    public static int scubecnt;
    public static int scubetotalpercent;
    public static ArrayList<StageMonInfo> arStageMonInfo;
    public static int sbombdamage;
    public static int sdirectdamage;
    public static int sminindirectdamage;
    public static int smaxindirectdamage;
    public static int sminmapdamage;
    public static int smaxmapdamage;
    public static int sfarrand;
    public static int snearrand;
    public static int sitemperiodrand;
    public static int shpdecrease;
    public static int shpincrease;
    public static int shpincreaseratio;
    public static int[] sReqExpPoint;
    public static int[] sgetscoreExpPoint;
    public static int[] scharstat1basicprice;
    public static int[] scharstat1diffprice;
    public static int[] scharstat2basicprice;
    public static int[] scharstat2diffprice;
    public static int[] scharstat1basic;
    public static float[] scharstat1diff;
    public static int[] scharstat2basic;
    public static float[] scharstat2diff;
    public static int[] scharstat1maxlevel;
    public static int[] scharstat2maxlevel;
    public static float[] scharspeed;
    public static int stotalmoncnt;
    public static int[] smonid;
    public static int[] smonattack;
    public static int[] smontype;
    public static int[] smongetscore;
    public static int[] sitemstatbasicprice;
    public static int[] sitemstatdiffprice;
    public static int[] sitemstatpricetype;
    public static int[] sitemstatmaxlevel;
    public static int[] sitemstatbasiceffect;
    public static int[] sitemstatdiffeffect;
    public static int[] sgetitemscore;
    public static float[] sgetitemgold;
    public static float[] smapdiffmontype1cnt;
    public static float[] smapdiffmontype2cnt;
    public static float[] smapdiffmontype3cnt;
    public static float[] smapdiffmontype4cnt;
    public static float[] sstagemontype1cnt;
    public static float[] sstagemontype2cnt;
    public static float[] sstagemontype3cnt;
    public static float[] sstagemontype4cnt;
    public static float[] sstageattackratio;
    public static float[] sstageattackspeedratio;
    public static int[] sstageobjcnt;
    public static int[] sstageitemperiod;
    public static float[] sstagenpcminspeed;
    public static float[] sstagenpcmaxspeed;
    public static int[] sstagenpcfastspeedperiod;
    public static int[] sstagenpcfastspeedtick;
    public static int[] sstagenpcstartspeedtick;
    public static int[] srankbonusgold;
    public static int[] srankbonusscore;

    /**
     * One row of the map-to-monster table: which monster id appears on which map id at which stage
     * level. The fields are package-private and set only through the constructor.
     */
    static class StageMonInfo {
        int mmapid;
        int mmonid;
        int mstagelevel;

        StageMonInfo(int mapid, int monid, int stagelevel) {
            mmapid = mapid;
            mmonid = monid;
            mstagelevel = stagelevel;
        }
    }

    /**
     * Callers must allocate every array and arStageMonInfo before calling this, because it only
     * writes elements and appends to the list. Any array still null throws a NullPointerException
     * at its first write. The minimum lengths follow from the highest index written here: 5 for
     * the scharstat*, scharspeed, sitem1* and sitemstat* arrays; 8 for the smapdiff*, srankbonus*,
     * sstage* and sstagenpc* arrays; 3 for sgetitem*; 10 for sbuddy*; 12 for scube*; 51 for the
     * experience arrays; 24 for the smon* arrays; 2 for sitem3*; and 4 for sitem2* and
     * sweaponcooltime. A shorter array throws ArrayIndexOutOfBoundsException partway through,
     * leaving the tables half filled.
     */
    public static void loadgamedata() {
        // 캐릭터 스탯
        scharstat1basic[0] = 200; 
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


        // Map rows 0, 2 and 4 to 7 are all zero, so only rows 1 and 3 set per-map counts.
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
        smaxindirectdamage = 35;

        // 맵 전체 공격시 기본 데미지 범위
        sminmapdamage = 60;
        smaxmapdamage = 70;

        shpdecrease = 2;
        shpincrease = 5;
        shpincreaseratio = 25;

        sfarrand = 2;
        snearrand = 3;
        sitemperiodrand = 1;

        //////////////////////////////////
        // 아이템 1번 설정 

        sitem1ptype[0] = 0;
        sitem1price[0] = 0;
        sitem1effecttype1[0] = 0;
        sitem1effectvalue1[0] = 0;
        sitem1effecttype2[0] = 0;
        sitem1effectvalue2[0] = 0;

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
        sgetitemgold[0] = 0.25f;

        sgetitemscore[1] = 10;
        sgetitemgold[1] = 0.25f;

        sgetitemscore[2] = 10;
        sgetitemgold[2] = 0.25f;

        // 능력치 업그레이드 관련 초기값
        sitemstatbasicprice[0] = 5000;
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

        // These two entries hold a large id in sbuddytype with price 1, unlike the type-1 rows
        // above. Each keeps weight 500, which is counted in sbuddytotalpercent.
        sbuddytype[8] = 120001;
        sbuddyprice[8] = 1;
        sbuddypercent[8] = 500;

        sbuddytype[9] = 120002;
        sbuddyprice[9] = 1;
        sbuddypercent[9] = 500;

        // sbuddycnt must match the number of filled sbuddy entries, indices 0 to 9.
        // sbuddytotalpercent must equal the sum of all sbuddypercent values, so changing one
        // weight means updating both numbers. The sum is 10000 + 7500 + 5000 + 2500 + 1000 + 500 +
        // 250 + 125 + 500 + 500 = 27875.
        sbuddycnt = 10;
        // 각 항목 sbuddypercent의 합
        sbuddytotalpercent = 27875;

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

        // Within each of cube types 1, 2 and 3, the price doubles from one entry to the next. The
        // weight halves along with it, except for the last step of type 1, which drops from 2500
        // to 1000. For example, type 2 goes from 1/2000 to 2/1000 to 4/500 to 8/250.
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

        // scubecnt must match the filled scube entries, indices 0 to 11, and scubetotalpercent
        // below must stay equal to the sum of scubepercent.
        scubecnt = 12;
        // 10000 + 5000 + 2500 + 1000 + 2000 + 1000 + 500 + 250 + 1600 + 800 + 400 + 200
        scubetotalpercent = 25250;

        /////////////////////////////////////////////////////////////////////
        // 경험치 관련
        sReqExpPoint[0] = 0;
        sgetscoreExpPoint[0] = 0;

        // The required-experience steps grow by 20 each level. The differences run 520 to 560
        // (+40), then +60, +80, +100 and so on, up to 25000 to 26000 (+1000) at level 50. From
        // level 2 on, sgetscoreExpPoint equals the level index.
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

        // stotalmoncnt must equal the number of filled smon* entries, indices 0 to 23. Every
        // monster id used in arStageMonInfo below is one of these 24 ids, 300001 to 300024.
        stotalmoncnt = 24;


        ////////////////////////////////////NPC 진행속도////////////////////////////////////
        sstagenpcminspeed[0] = (float)0.9f;
        sstagenpcmaxspeed[0] = (float)1.12f;
        // The tick and period values are written as a count times 2, with +1 added where an odd
        // value is needed. For example, 67 * 2 + 1 gives 135. Index 6 uses a literal 105, and
        // index 7 uses a literal 115, which equal 52 * 2 + 1 and 57 * 2 + 1. Every stage starts at
        // 90, from 45 * 2.
        sstagenpcfastspeedperiod[0] = 70 * 2;
        sstagenpcfastspeedtick[0] = 45 * 2;
        sstagenpcstartspeedtick[0] = 45 * 2;

        sstagenpcminspeed[1] = (float)1.0f;
        sstagenpcmaxspeed[1] = (float)1.16f;
        sstagenpcfastspeedperiod[1] = 67 * 2 + 1;
        sstagenpcfastspeedtick[1] = 46 * 2 + 1;
        sstagenpcstartspeedtick[1] = 45 * 2;

        sstagenpcminspeed[2] = (float)1.1f;
        sstagenpcmaxspeed[2] = (float)1.20f;
        sstagenpcfastspeedperiod[2] = 65 * 2;
        sstagenpcfastspeedtick[2] = 48 * 2;
        sstagenpcstartspeedtick[2] = 45 * 2;

        sstagenpcminspeed[3] = (float)1.14f;
        sstagenpcmaxspeed[3] = (float)1.24f;
        sstagenpcfastspeedperiod[3] = 62 * 2 + 1;
        sstagenpcfastspeedtick[3] = 49 * 2 + 1;
        sstagenpcstartspeedtick[3] = 45 * 2;

        sstagenpcminspeed[4] = (float)1.18f;
        sstagenpcmaxspeed[4] = (float)1.28f;
        sstagenpcfastspeedperiod[4] = 60 * 2;
        sstagenpcfastspeedtick[4] = 51 * 2;
        sstagenpcstartspeedtick[4] = 45 * 2;

        sstagenpcminspeed[5] = (float)1.22f;
        sstagenpcmaxspeed[5] = (float)1.32f;
        sstagenpcfastspeedperiod[5] = 55 * 2;
        sstagenpcfastspeedtick[5] = 52 * 2 + 1;
        sstagenpcstartspeedtick[5] = 45 * 2;

        sstagenpcminspeed[6] = (float)1.26f;
        sstagenpcmaxspeed[6] = (float)1.36f;
        sstagenpcfastspeedperiod[6] = 105;
        sstagenpcfastspeedtick[6] = 54 * 2;
        sstagenpcstartspeedtick[6] = 45 * 2;

        sstagenpcminspeed[7] = (float)1.3f;
        sstagenpcmaxspeed[7] = (float)1.4f;
        sstagenpcfastspeedperiod[7] = 50 * 2;
        sstagenpcfastspeedtick[7] = 115;
        sstagenpcstartspeedtick[7] = 45 * 2;


        //아이템 고정값 설정
        sitem3ptype[0] = 2;
        sitem3price[0] = 100;
        sitem3abilitytype[0] = 3;
        sitem3abilityvalue[0] = 15;

        sitem3ptype[1] = 2;
        sitem3price[1] = 150;
        sitem3abilitytype[1] = 4;
        sitem3abilityvalue[1] = 1;  


        ///////////////////////////////////////스테이지별 설정/////////////////////////////////////
        sstagemontype1cnt[0] = 1.2f;
        sstagemontype2cnt[0] = 0.5f;
        sstagemontype3cnt[0] = 0.3f;
        sstagemontype4cnt[0] = 0.0f;
        sstageattackratio[0] = 1.0f;
        sstageattackspeedratio[0] = 1.0f;
        sstageobjcnt[0] = 2;
        // The item period steps up from 10 to 12 at stage 3 and to 14 at stage 6.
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


        // Each sweaponcooltime entry pairs by index with sitem2ptype and sitem2price.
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
}
