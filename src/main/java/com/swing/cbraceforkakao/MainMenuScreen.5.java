package com.swing.cbraceforkakao;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import java.util.ArrayList;
import java.util.Random;

/**
 * Main menu, ranking, message and store screen. Text textures are built into fixed Assets slots:
 * glText[0] for the lobby name, glText[1..7] for prices, glText[11..15] for the five visible list
 * rows, glText[16] for the player's id.
 */
public class MainMenuScreen extends GLScreen {
    public static final Random rand = new Random();

    static int curselectms = 0;
    int curlistcnt = 0;
    int firstindex = 0;
    String[] mstruserid = new String[5];
    int[] museridindex = new int[5];
    int[] mcreatindex = new int[5];
    boolean[] mbloading = new boolean[5];
    int mcurstorestate = 0;
    int mcurstoreselindex = 0;
    int friendtype = 0;
    int ranktype = 0;
    int buybtnindex = 0;
    TextureRegion loadingtip;
    MonbusApp mYapp;
    Handler mmHandler;
    boolean[] bownitem;

    ArrayList<MsgInfo> msgItem;
    int curmsglistcnt = 0;
    public void MakeMyIdText() {
        String curtext = String.format("%s", mYapp.getMyId());
        Assets.glText[16].MakeTexture(curtext, 12, Color.WHITE);
    }
    /**
     * Renders the five visible rows starting at firstindex. Rows past the list end keep their old
     * textures. A row whose id is already in the 5-entry mstruserid cache keeps its slot. New ids
     * reuse the slots not marked this pass and are flagged for loading through mbloading=false.
     * flag is unused.
     */
    public void MakeNameText(int flag) {
        int icreatecnt = 0;

        // Every slot starts as unused. After the first loop, still-zero slots are the ones free to
        // take new ids.
        for(int i=0 ; i<5 ; i++){
            museridindex[i] = 0;
        }

        if(friendtype == 0 || friendtype == 1) {
            for (int i = 0; i < 5; i++) {
                int index = i + firstindex;
                if (index < 0 || index > curlistcnt - 1)
                    continue;
                ScoreInfo m = null;
                if (friendtype == 0) {
                    if (ranktype == 0)
                        m = mYapp.arItem.get(index);
                    else
                        m = mYapp.totalarItem.get(index);
                } else
                    m = mYapp.noscorearItem.get(index);
                String curtext = String.format("%s  ", m.mName);
                // Names longer than 12 characters, including the two padding spaces, use a smaller
                // font so they fit the row.
                if (curtext.length() > 12) {
                    Assets.glText[i + 11].MakeTexture(curtext, 16, Color.BLACK);
                } else {
                    Assets.glText[i + 11].MakeTexture(curtext, 24, Color.BLACK);
                }

                boolean bexist = false;
                for (int j = 0; j < 5; j++) {
                    // mstruserid entries must be non-null before this runs, or equals throws.
                    if (mstruserid[j].equals(m.mId)) {
                        bexist = true;
                        museridindex[j] = 1;
                        break;
                    }
                }
                if (bexist == false) {
                    mcreatindex[icreatecnt] = index;
                    icreatecnt++;
                }
            }

            for (int i = 0; i < icreatecnt; i++) {
                int index = mcreatindex[i];
                ScoreInfo m = null;
                if (friendtype == 0) {
                    if (ranktype == 0)
                        m = mYapp.arItem.get(index);
                    else
                        m = mYapp.totalarItem.get(index);
                } else
                    m = mYapp.noscorearItem.get(index);
                for (int j = 0; j < 5; j++) {
                    if (museridindex[j] == 0) {
                        museridindex[j] = 1;
                        mstruserid[j] = m.mId;
                        mbloading[j] = false;
                        break;
                    }
                }
            }
        }
        else{
            for(int i=0 ; i<5 ; i++){
                int index = i + firstindex;
                if(index < 0 || index > curmsglistcnt - 1)
                    continue;
                MsgInfo m = msgItem.get(index);
                String curtext = String.format("%s", m.mNickname);
                if (curtext.length() > 12) {
                    Assets.glText[i+11].MakeTexture(curtext, 16, Color.BLACK);
                } else {
                    Assets.glText[i+11].MakeTexture(curtext, 22, Color.BLACK);
                }

                curtext = String.format("%s", m.mMsg);
                if (curtext.length() > 12) {
                    Assets.glmsgcontent[i].MakeTexture(curtext, 16, Color.BLACK);
                } else {
                    Assets.glmsgcontent[i].MakeTexture(curtext, 24, Color.BLACK);
                }

                boolean bexist = false;
                for(int j=0 ; j<5 ; j++){
                    if(mstruserid[j].equals(m.mFromid)) {
                        bexist = true;
                        museridindex[j] = 1;
                        break;
                    }
                }
                if(bexist == false){
                    mcreatindex[icreatecnt] = index;
                    icreatecnt++;
                }
            }

            for(int i=0 ; i<icreatecnt ; i++){
                int index = mcreatindex[i];
                MsgInfo m = null;
                m = msgItem.get(index);
                for(int j=0 ; j<5 ; j++){
                    if(museridindex[j] == 0){
                        museridindex[j] = 1;
                        // The cache is matched against mFromid but filled with mmsgid. When the
                        // two differ, the same message row is treated as new on every refresh.
                        mstruserid[j] = m.mmsgid;
                        mbloading[j] = false;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Same as the ranking pass over totalarItem, but it only marks cached slots and never assigns
     * new ones.
     */
    public void MakeTotalScoreNameText(int flag) {
        int icreatecnt = 0;

        for(int i=0 ; i<5 ; i++){
            museridindex[i] = 0;
        }

        for(int i=0 ; i<5 ; i++){
            int index = i + firstindex;
            if(index < 0 || index > curlistcnt - 1)
                continue;
            ScoreInfo m = null;
            m = mYapp.totalarItem.get(index);
            String curtext = String.format("%s  ", m.mName);
            if (curtext.length() > 12) {
                Assets.glText[i+11].MakeTexture(curtext, 16, Color.BLACK);
            } else {
                Assets.glText[i+11].MakeTexture(curtext, 24, Color.BLACK);
            }

            boolean bexist = false;
            for(int j=0 ; j<5 ; j++){
                if(mstruserid[j].equals(m.mId)) {
                    bexist = true;
                    museridindex[j] = 1;
                    break;
                }
            }
            if(bexist == false){
                mcreatindex[icreatecnt] = index;
                icreatecnt++;
            }
        }
    }
    public void CheckCoinstate(int btnindex){
        buybtnindex = btnindex;
        if(mcurstorestate == 0) {
            // Store state 0 sells coin for helliod, so it checks affordability first. State 1
            // shows its alert with no balance check. Other states use the shoe tables, priced in
            // helliod.
            if (Settings.coinprice[btnindex] > Settings.helliodcount) {
                MakeAlertText(1, 0, 0, "");
            } else {
                MakeAlertText(11, Settings.coinamount[btnindex], Settings.coinprice[btnindex], "");
            }
        }
        else if(mcurstorestate == 1){
            MakeAlertText(2, Settings.hellamount[btnindex], Settings.hellprice[btnindex], "");
        }
        else{
            if (Settings.shoeprice[btnindex] > Settings.helliodcount) {
                MakeAlertText(1, 0, 0, "");
            } else {
                MakeAlertText(10, Settings.shoeamount[btnindex], Settings.shoeprice[btnindex], "");
            }
        }
    }
    public void InitMessageList(){
    }
    public void CheckOwnItem(){
        // Store 3 checks the 6 character slots against 10 inventory entries. Store 5 checks the 5
        // pet slots against 5 entries. An id of 0 or less always counts as not owned.
        if(mcurstorestate == 3){//갖고 있는 캐릭터인지 체크
            for(int i=0 ; i<6 ; i++){
                bownitem[i] = false;
                int itemid = Settings.item1id[i];
                if(itemid > 0){
                    for(int j=0 ; j<10 ; j++){
                        if(Settings.mycharinven[j] == itemid){
                            bownitem[i] = true;
                            break;
                        }
                    }
                }
            }
        }
        else if(mcurstorestate == 5){//갖고 있는 펫인지 체크
            for(int i=0 ; i<5 ; i++){
                bownitem[i] = false;
                int itemid = Settings.item3id[i];
                if(itemid > 0){
                    for(int j=0 ; j<5 ; j++){
                        if(Settings.mypetinven[j] == itemid){
                            bownitem[i] = true;
                            break;
                        }
                    }
                }
            }
        }
    }
    public void CheckBuyItem(){
        boolean bexist = false;
        int emptyindex = -1;
        if(mcurstorestate == 3){
            // This copies the reference, so mmyimsiinfo and mmyinfo are the same object, and every
            // change below also edits mmyinfo before the handler runs.
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            for(int i=0 ; i<10 ; i++){
                // An owned character ends the purchase silently, with no alert.
                if(mYapp.mmyimsiinfo.charid[i] == Settings.item1id[mcurstoreselindex]){
                    bexist = true;
                    break;
                }
            }
            if(bexist == true)
                return;

            // The sitem1 price tables are indexed one higher than item1id. Price type 1 is paid
            // from gamemoney (coin); any other type is paid from helliodcount (helliod).
            if (Settings.sitem1ptype[mcurstoreselindex+1] == 1) {
                if (Settings.sitem1price[mcurstoreselindex+1] > Settings.gamemoney) {
                    MakeAlertText(3, 0, 0, "");
                    return;
                }else
                    mYapp.mmyimsiinfo.coin -= Settings.sitem1price[mcurstoreselindex+1];
            } else {
                if (Settings.sitem1price[mcurstoreselindex+1] > Settings.helliodcount) {
                    MakeAlertText(1, 0, 0, "");
                    return;
                }else
                    mYapp.mmyimsiinfo.helliod -= Settings.sitem1price[mcurstoreselindex+1];
            }

            // The character goes in the first empty slot (id 0). If all 10 are full, the price is
            // still deducted and the request is still sent.
            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.charid[i] == 0){
                    mYapp.mmyimsiinfo.charid[i] = Settings.item1id[mcurstoreselindex];
                    break;
                }
            }

            Message retmsg = new Message();
            retmsg.what = 114;
            retmsg.arg1 = 20;
            retmsg.arg2 = mcurstorestate;
            mmHandler.sendMessage(retmsg);
        }
        else if(mcurstorestate == 4){
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.itemid[i] == Settings.item2id[mcurstoreselindex]){
                    bexist = true;
                    emptyindex = i;
                    break;
                }
            }
            if(bexist == false){
                for(int i=0 ; i<10 ; i++){
                    if(mYapp.mmyimsiinfo.itemid[i] == 0){
                        bexist = true;
                        mYapp.mmyimsiinfo.itemid[i] = Settings.item2id[mcurstoreselindex];
                        // A new stack starts at the pack count with no 99 check. The slot is
                        // filled before the price check, so a failed payment still leaves it set
                        // on the shared info object.
                        mYapp.mmyimsiinfo.itemcnt[i] = Settings.item2cnt[mcurstoreselindex];
                        break;
                    }
                }
            }
            else{
                // The count check comes after the id write. Over 99 returns before any price is
                // charged.
                mYapp.mmyimsiinfo.itemid[emptyindex] = Settings.item2id[mcurstoreselindex];

                if(mYapp.mmyimsiinfo.itemcnt[emptyindex]+Settings.item2cnt[mcurstoreselindex] > 99){
                    MakeAlertText(21, 0,  0,  "");
                    return;
                }
                mYapp.mmyimsiinfo.itemcnt[emptyindex] += Settings.item2cnt[mcurstoreselindex];
            }

            if(bexist == true){
                int curid = Settings.item2id[mcurstoreselindex];
                // Price tables are indexed by item id minus 1, and the unit price is multiplied by
                // the pack count. For example, id 2 at 50 each with a count of 5 costs 250. An id
                // of 0 would index -1.
                int curprice = Settings.sitem2price[curid-1]*Settings.item2cnt[mcurstoreselindex];

                if (Settings.sitem2ptype[curid-1] == 1) {
                    if (curprice > Settings.gamemoney) {
                        MakeAlertText(3, 0, 0, "");
                        return;
                    }else
                        mYapp.mmyimsiinfo.coin -= curprice;
                } else {
                    if (curprice > Settings.helliodcount) {
                        MakeAlertText(1, 0, 0, "");
                        return;
                    }else
                        mYapp.mmyimsiinfo.helliod -= curprice;
                }

                Message retmsg = new Message();
                retmsg.what = 114;
                retmsg.arg1 = 20;
                retmsg.arg2 = mcurstorestate;
                mmHandler.sendMessage(retmsg);
            }
        }
        else if(mcurstorestate == 5){
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            for(int i=0 ; i<5 ; i++){
                if(mYapp.mmyimsiinfo.petid[i] == Settings.item3id[mcurstoreselindex]){
                    bexist = true;
                    break;
                }
            }

            // An owned pet makes the method end without an alert or a request. Unlike characters,
            // pet prices use mcurstoreselindex directly, with no +1 offset.
            if(bexist == false){
                if (Settings.sitem3ptype[mcurstoreselindex] == 1) {
                    if (Settings.sitem3price[mcurstoreselindex] > Settings.gamemoney) {
                        MakeAlertText(3, 0, 0, "");
                        return;
                    }else
                        mYapp.mmyimsiinfo.coin -= Settings.sitem3price[mcurstoreselindex];
                } else {
                    if (Settings.sitem3price[mcurstoreselindex] > Settings.helliodcount) {
                        MakeAlertText(1, 0, 0, "");
                        return;
                    }else
                        mYapp.mmyimsiinfo.helliod -= Settings.sitem3price[mcurstoreselindex];
                }

                for(int i=0 ; i<5 ; i++){
                    if(mYapp.mmyimsiinfo.petid[i] == 0){
                        mYapp.mmyimsiinfo.petid[i] = Settings.item3id[mcurstoreselindex];
                        break;
                    }
                }

                Message retmsg = new Message();
                retmsg.what = 114;
                retmsg.arg1 = 20;
                retmsg.arg2 = mcurstorestate;
                mmHandler.sendMessage(retmsg);
            }
        }
    }
    public void startloading(int stagenum){
        if(mYapp.getbsenduseheart() == true)
            return;

        // Outside test mode, stage n (n > 0) needs gamelevel to be at least mstagemaplevel[n-1].
        // Stage 0 has no level gate.
        if(Settings.bgametest == false && stagenum > 0){
            if(Settings.gamelevel < Settings.mstagemaplevel[stagenum-1])
                return;
        }

        if(Settings.shoescount < 1){
            MakeAlertText(29,0,0,"");
            return;
        }

        // The flag is set before the stage request goes out, so a repeated tap returns at the top
        // check instead of sending message 110 twice.
        mYapp.setbsenduseheart(true);

        // Picks one of six tips laid out as a 2-column grid of 450x60 cells starting at y=500. For
        // example, curtip 5 gives row 2, the odd column, and a region at (450, 620).
        int curtip = Math.abs(World.rand.nextInt() % 6);
        int row = curtip/2;
        if(curtip % 2 == 0) {
            loadingtip.ChangeRegion(0.0f,60*row+500,450,60);
        }
        else {
            loadingtip.ChangeRegion(450.0f,60*row+500,450,60);
        }

        Assets.music.stop();
        curselectms = stagenum;

        Message retmsg = new Message();
        retmsg.what = 110;
        mmHandler.sendMessage(retmsg);
    }
    public void MakeLobbyText(){
        String newstring = mYapp.CheckStringOmit2(mYapp.mmyinfo.name);
        Assets.glText[0].MakeTexture(newstring, 14, Color.WHITE);
    }
    public void giverandombuddygift(){
        // Weighted draw. randnum lies in [0, sbuddytotalpercent). The first index whose running
        // sum of sbuddypercent goes past randnum wins. For example, weights {50,30,20} and randnum
        // 60 give index 1. If the weights sum to less than the total, curindex stays 0. A total of
        // 0 throws ArithmeticException.
        int randnum = Math.abs(rand.nextInt() % Settings.sbuddytotalpercent);
        int curnum = 0;
        int iweaponid = 0;
        int curindex = 0;
        String strstat = "";

        for(int i=0 ; i<Settings.sbuddycnt ; i++){
            curnum += Settings.sbuddypercent[i];
            if(randnum < curnum) {
                curindex = i;
                break;
            }
        }

        // Type 1 is coins. Types 120001..120004 map to weapon item ids 1..4 and their count is
        // sbuddyprice. Any other type returns before any alert or points are spent.
        if(Settings.sbuddytype[curindex] == 1){
            strstat = String.format("   골드 %d개 ", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120001){
            iweaponid = 1;
            strstat = String.format("  뽕망치 %d회", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120002){
            iweaponid = 2;
            strstat = String.format("  수류탄 %d회", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120003){
            iweaponid = 3;
            strstat = String.format("  머신건 %d회", Settings.sbuddyprice[curindex]);
        }
        else if(Settings.sbuddytype[curindex] == 120004){
            iweaponid = 4;
            strstat = String.format("  샷캐넌 %d회", Settings.sbuddyprice[curindex]);
        }
        else{
            return;
        }
        MakeAlertText(8,0,0,strstat);

        if(Settings.sbuddytype[curindex] != 1){//코인이 아닌경우
            boolean bexist = false;
            int emptyindex = -1;

            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.setalertstate(0);

            for(int i=0 ; i<10 ; i++){
                if(mYapp.mmyimsiinfo.itemid[i] == iweaponid){
                    bexist = true;
                    emptyindex = i;
                    break;
                }
            }
            // bexist becomes true here only when a free slot was found. If all 10 slots are taken
            // by other items, nothing is sent or charged.
            if(bexist == false){
                for(int i=0 ; i<10 ; i++){
                    if(mYapp.mmyimsiinfo.itemid[i] == 0){
                        bexist = true;
                        mYapp.mmyimsiinfo.itemid[i] = iweaponid;
                        mYapp.mmyimsiinfo.itemcnt[i] = Settings.sbuddyprice[curindex];
                        break;
                    }
                }
            }
            else{
                // Stacks are capped at 99. An overflowing gift returns after the alert was already
                // shown, and buddypoint is not charged.
                int totalcnt = mYapp.mmyimsiinfo.itemcnt[emptyindex]+Settings.sbuddyprice[curindex];
                if(totalcnt > 99){
                    return;
                }
                mYapp.mmyimsiinfo.itemcnt[emptyindex] = totalcnt;
            }

            if(bexist == true){
                mYapp.mmyimsiinfo.buddypoint -= 100;
                Message retmsg = new Message();
                retmsg.what = 114;
                retmsg.arg1 = 18;
                retmsg.arg2 = 2;
                mmHandler.sendMessage(retmsg);
            }
        }
        else{//코인인경우
            mYapp.mmyimsiinfo = mYapp.mmyinfo;
            mYapp.mmyimsiinfo.coin += Settings.sbuddyprice[curindex];
            mYapp.mmyimsiinfo.buddypoint -= 100;
            Message retmsg = new Message();
            retmsg.what = 114;
            retmsg.arg1 = 18;
            retmsg.arg2 = 1;
            mmHandler.sendMessage(retmsg);
        }
    }
    public void giverandomcubegift(){
        // Same weighted draw as the buddy gift, over scubepercent and scubetotalpercent.
        int randnum = Math.abs(rand.nextInt() % Settings.scubetotalpercent);
        int curnum = 0;
        int curindex = 0;
        String strstat = "";

        for(int i=0 ; i<Settings.scubecnt ; i++){
            curnum += Settings.scubepercent[i];
            if(randnum < curnum) {
                curindex = i;
                break;
            }
        }

        if(Settings.scubetype[curindex] == 1){
            strstat = String.format("   골드 %d개 ", Settings.scubeprice[curindex]);
        }
        else if(Settings.scubetype[curindex] == 2){
            strstat = String.format("   큐팩 %d개 ", Settings.scubeprice[curindex]);
        }
        else if(Settings.scubetype[curindex] == 3){
            strstat = String.format("  헬리오드 %d개 ", Settings.scubeprice[curindex]);
        }
        else{
            return;
        }
        MakeAlertText(8,0,0,strstat);

        mYapp.mmyimsiinfo = mYapp.mmyinfo;
        Message retmsg = new Message();
        retmsg.what = 114;
        retmsg.arg1 = 19;
        // Types 1 and 3 are added locally. Type 2 (the cube pack) is not added here; its amount
        // travels in arg2 instead.
        if(Settings.scubetype[curindex] == 1){
            mYapp.mmyimsiinfo.coin += Settings.scubeprice[curindex];
            retmsg.arg2 = 0;
        }
        else if(Settings.scubetype[curindex] == 2){
            retmsg.arg2 = Settings.scubeprice[curindex];
        }
        else{
            mYapp.mmyimsiinfo.helliod += Settings.scubeprice[curindex];
            retmsg.arg2 = 0;
        }
        // One cube point is spent per draw, on every path that reaches the alert.
        mYapp.mmyimsiinfo.cubepoint -= 1;
        mmHandler.sendMessage(retmsg);
    }

    public void MakePriceText(int flag){
        int curcharindex = Settings.mcurcharindex;
        if(flag == 0){
            for(int i=0 ; i<5 ; i++){
                String strstat = String.format("%d", Settings.statprice[i]);
                Assets.glText[i+1].MakeTexture(strstat, 14, Color.WHITE);
            }
            for(int i=0 ; i<2 ; i++){
                if(i==0){
                    String strstat = String.format("%d", Settings.mycharstat1price[curcharindex]);
                    Assets.glText[6].MakeTexture(strstat, 13, Color.WHITE);
                }
                else{
                    String strstat = String.format("%d", Settings.mycharstat2price[curcharindex]);
                    Assets.glText[7].MakeTexture(strstat, 13, Color.WHITE);
                }
            }
        }
        else if(flag > 0 && flag < 6){
            // Flags 1..5 redraw one stat price into glText[flag]. Flags 6 and 7 redraw the current
            // character's two prices. Flag 0 redraws all seven.
            String strstat = String.format("%d", Settings.statprice[flag-1]);
            Assets.glText[flag].MakeTexture(strstat, 14, Color.WHITE);
        }
        else if(flag == 6){
            String strstat = String.format("%d", Settings.mycharstat1price[curcharindex]);
            Assets.glText[6].MakeTexture(strstat, 13, Color.WHITE);
        }
        else if(flag == 7){
            String strstat = String.format("%d", Settings.mycharstat2price[curcharindex]);
            Assets.glText[7].MakeTexture(strstat, 13, Color.WHITE);
        }
    }
    public void MakeItemcntText(int curpage){
        for(int i=0 ; i<3 ; i++){
            int iindex = curpage*3+i;
            // Three items per page. For example, page 2 covers inventory indices 6..8. Empty or
            // zero-count entries leave the previous texture in place.
            if(Settings.myiteminven[iindex] > 0 && Settings.myiteminvencnt[iindex] > 0){
                String strstat = String.format("%d", Settings.myiteminvencnt[iindex]);
                Assets.glitemcntText[i].MakeTexture(strstat, 18, Color.WHITE);
            }
        }
    }

}
