package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import com.swing.game.framework.impl.GLScreen;

import java.util.ArrayList;

public class MainMenuScreen extends GLScreen {


    int curmsglistcnt = 0;
    int curlistcnt = 0;
    int firstindex = 0;
    float firsty = 0;

    boolean    mbReceiveScore = false;

    String[] mstruserid = new String[5];
    boolean[] mbloading = new boolean[5];
    int friendtype = 0;
    int ranktype = 0;
    boolean bmorepage = false;
    boolean bsendrequst = false;

    Handler mmHandler;
    ArrayList<MsgInfo> msgItem;
    MonbusApp mYapp;

    public void updateMessage(int flag) {
        int i;
        bsendrequst = false;
        bmorepage = false;

        firstindex = 0;
        curmsglistcnt = 0;
        firsty = 0;
        int addcnt = 0;

        // The list is rebuilt from mYapp.msgItem on every call. Only entries with a nonzero heart
        // count are added.
        msgItem.clear();

        // The user id slots are emptied before MakeNameText so that no id from the previous list
        // can match below.
        for(i=0;i<5;i++) {
            mstruserid[i] = "";
        }

        for(i=0;i<mYapp.msgItem.size();i++) {
            MsgInfo orim = mYapp.msgItem.get(i);

            int heart = orim.mheart;

            if(heart == 0) {
                // Messages without hearts are handed to the handler instead of being listed
                Message retmsg = new Message();
                retmsg.what = 0x73;
                retmsg.arg1 = 0xF;
                retmsg.obj = orim.mmsgid;
                mmHandler.sendMessage(retmsg);
            } else {
                addcnt++;

                // A negative heart count keeps the original message text. Only a positive count
                // gets the formatted text.
                if(heart > 0)
                    orim.mMsg = String.format("큐팩  %d개 ", heart);

                MsgInfo mi = new MsgInfo(orim.mmsgid, orim.mMsg, orim.mtype, heart, orim.mFromid, orim.mNickname, orim.mPicUrl);

                msgItem.add(mi);
            }
        }

        // After the loop, curmsglistcnt equals msgItem.size(), because both grow only in the else
        // branch.
        curmsglistcnt += addcnt;

        for(i=0;i<5;i++)
            mbloading[i] = false;

        MakeNameText(0);

        // Only the five visible rows starting at firstindex are checked. An index past the list
        // end is skipped.
        for(i=0;i<5;i++) {
            int index = i + firstindex;
            if(index >= 0 && index <= curmsglistcnt - 1) {
                MsgInfo m = msgItem.get(index);

                if(m.mPicUrl.length() > 0) {
                    int j;
                    int existindex = -1;

                    for(j=0;j<5;j++) {
                        if(mstruserid[j].equals(m.mmsgid) == true) {
                            existindex = j;
                            break;
                        }
                    }

                    // A picture is requested only for a slot whose stored id equals this message
                    // id.
                    if(existindex != -1) {
                        createUserPic(existindex, m.mPicUrl);
                    }
                }
            }
        }
    }

    public void ChangeBlockflag(int flag) {
        for(int i=0;i<mYapp.arItem.size();i++) {
            ScoreInfo m = mYapp.arItem.get(i);
            if(mYapp.mmyinfo.userid.equals(m.mId)) {
                // Flag 2 sets the block flag and any other value clears it. Only the first entry
                // with the own user id is changed.
                if(flag == 2)	{
                    m.mblockflag = true;
                } else {
                    m.mblockflag = false;
                }
                return;
            }
        }
    }

    public void ChangeUserflag(int flag) {
        int i;
        // Flag 1 searches arItem and flag 2 searches noscorearItem. Any other flag changes
        // nothing, and only the first match is updated.
        if(flag == 1) {
            for(i=0;i<mYapp.arItem.size();i++) {
                ScoreInfo m = mYapp.arItem.get(i);
                if(mYapp.getsentuserid().equals(m.mId)) {
                    m.mlastsenttime = 10799;
                    return;
                }
            }
        } else if(flag == 2) {
            for(i=0;i<mYapp.noscorearItem.size();i++) {
                ScoreInfo m = mYapp.noscorearItem.get(i);
                if(mYapp.getsentuserid().equals(m.mId)) {
                    m.mblockflag = true;
                    m.mlastsenttime = 2678399;
                    return;
                }
            }
        }
    }

    public void ChangeMsgState() {
        // The count is copied before the loops because curmsglistcnt drops with each removal.
        int curcnt = curmsglistcnt;
        if(mYapp.getacceptflag() == 1) {
            for(int i=0;i<curcnt;i++) {
                MsgInfo m = msgItem.get(i);

                // This branch removes at most one entry. It returns straight after the removal, so
                // the shifted indices are never read.
                if(mYapp.getsentuserid().equals(m.mmsgid)) {
                    msgItem.remove(i);
                    curmsglistcnt--;
                    return;
                }
            }
        } else {
            // Walk backwards so that removing an entry does not shift the entries still to be
            // checked.
            for(int i=curcnt-1;i>=0;i--) {
                MsgInfo m = msgItem.get(i);
                if(m.mheart > 0) {
                    msgItem.remove(i);
                    curmsglistcnt--;
                }
            }
        }
    }

    public void updateRank(int flag) {
        int i;

        bsendrequst = false;
        bmorepage = false;

        firstindex = 0;
        curlistcnt = 0;
        firsty = 0;
        for(i=0;i<5;i++) {
            mstruserid[i] = "";
        }

        long l = System.currentTimeMillis() / 1000;

        // When friendtype is nonzero, noscorearItem is used whatever ranktype is. This selection
        // must stay in step with the one inside the loop below.
        if(ranktype == 0) {
            if(friendtype == 0)
                curlistcnt = mYapp.arItem.size();
            else
                curlistcnt = mYapp.noscorearItem.size();
        } else {
            if(friendtype == 0)
                curlistcnt = mYapp.totalarItem.size();
            else
                curlistcnt = mYapp.noscorearItem.size();
        }

        for(i=0;i<5;i++)
            mbloading[i] = false;

        MakeNameText(0);

        for(i=0;i<5;i++) {
            int index = i + firstindex;
            if(index >= 0 && index <= curlistcnt - 1) {
                ScoreInfo m;

                // This repeats the list choice made above, so each index stays within curlistcnt.
                if(ranktype == 0) {
                    if(friendtype == 0)
                        m = mYapp.arItem.get(index);
                    else
                        m = mYapp.noscorearItem.get(index);
                } else {
                    if(friendtype == 0)
                        m = mYapp.totalarItem.get(index);
                    else
                        m = mYapp.noscorearItem.get(index);
                }

                if(m.mPicUrl.length() > 0) {
                    int j;
                    int existindex = -1;

                    for(j=0;j<5;j++) {
                        // Rank rows are matched on mId, while message rows are matched on mmsgid.
                        if(mstruserid[j].equals(m.mId) == true) {
                            existindex = j;
                            break;
                        }
                    }

                    if(existindex != -1) {
                        createUserPic(existindex, m.mPicUrl);
                    }
                }
            }
        }

        mbReceiveScore = false;
        bsendrequst = false;
    }

}
