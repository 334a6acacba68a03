/*
 * Drives the MonBuster game activity under Robolectric on an 800x480 landscape screen. It uses a
 * Phone host that starts activities, advances frames and replays taps and drags at screen
 * coordinates. Each test builds its starting state with lobby() or tutorial(): log in to Kakao,
 * fill the app's profile, upload it with five hearts, start the activity and run frames. Every
 * Kakao request reports to the shared keep handler, which writes into answer, and stored() reads
 * that field to decode the saved profile. Static state in Settings and World is read directly
 * after the frames, and unpaid() resets the billing answer after every test so that a paid
 * purchase cannot carry into the next one.
 */
package com.swing.cbraceforkakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.util.Base64;

import com.kakao.api.KakaoLeaderboard;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;
import com.swing.cbraceforkakao.billing.InAppBilling;
import com.swing.game.framework.Music;

import host.Phone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MonBusterTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own Phone and
     * activity stack.
     */
    final Phone phone = new Phone();
    /**
     * The Robolectric application cast to the game's own class, whose profile (mmyinfo), alert
     * state and flags the tests set and read.
     */
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
    /**
     * Holds the last JSON result delivered to keep and is overwritten by every request, so read it
     * only after a frame has let the response arrive.
     */
    JSONObject answer;

    /** Keeps the answer of a Kakao request. */
    final KakaoResponseHandler keep = new KakaoResponseHandler(app) {
        @Override
        protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            // Success and error are stored the same way, so a test can tell them apart only by the
            // JSON content.
            answer = result;
        }

        @Override
        protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            answer = result;
        }
    };

    @After
    public void unpaid() {
        // Billing answers unpaid unless a test says otherwise, and resetting here keeps
        // paidPurchaseCreditsTheHelliodOnce from affecting later tests.
        InAppBilling.setPaidAnswer(false);
    }

    /** A returning player (logged in to Kakao, past the tutorial, 30 helliod, 5 hearts) in the lobby. */
    MonBuster lobby() throws Exception {
        Phone.allowMedia();
        KakaoManager.getKakao(app).login(null, keep);
        // initMyinfo resets the profile before tutflag and helliod are set, and convertfromMyinfo
        // runs after them and before updateMe, which sends MonbusApp.bytemypublicinfo and
        // bytemyinfo rather than mmyinfo.
        app.initMyinfo();
        app.mmyinfo.tutflag = 1;
        app.mmyinfo.helliod = 30;
        app.convertfromMyinfo();
        // Score 0 and five hearts, which is why the lobby shows Settings.shoescount of 5 and ranks
        // the player last.
        KakaoLeaderboard.getInstance().updateMe(keep, 0, 5, MonbusApp.bytemypublicinfo, MonbusApp.bytemyinfo);
        MonBuster game = (MonBuster) phone.start(new Intent(app, MonBuster.class));
        // Ten frames let the lobby take in the login, profile and ranking answers before the test
        // inspects it.
        frames(10);
        return game;
    }

    /** A new player (logged in to Kakao, tutorial not done) confirms the lobby's tutorial prompt. */
    TutScreen tutorial() throws Exception {
        Phone.allowMedia();
        KakaoManager.getKakao(app).login(null, keep);
        app.initMyinfo();
        // tutflag is left as initMyinfo sets it, so the lobby raises alert 5, the tutorial prompt,
        // which is asserted just below.
        app.convertfromMyinfo();
        KakaoLeaderboard.getInstance().updateMe(keep, 0, 5, MonbusApp.bytemypublicinfo, MonbusApp.bytemyinfo);
        MonBuster game = (MonBuster) phone.start(new Intent(app, MonBuster.class));
        frames(10);
        assertEquals(5, app.getalertstate());
        // Tapping this point confirms the prompt and replaces the lobby with a TutScreen.
        phone.step("tap:387,297");
        return (TutScreen) game.getCurrentScreen();
    }

    /** Answers the tutorial's prompt or hint on screen as it asks, or lets a frame pass. */
    void answer(TutScreen tut) throws Exception {
        // Taps the right half when the touch hint or finger flag 2 is showing, and the left half
        // for finger flag 1. Any other state gets a plain frame, so the calling loops always make
        // progress.
        if (tut.bshowtouch || tut.showfingerflag == 2)
            phone.step("tap:600,240");
        else if (tut.showfingerflag == 1)
            phone.step("tap:200,240");
        else
            phone.frame();
    }

    void frames(int n) throws Exception {
        for (int i = 0; i < n; i++)
            phone.frame();
    }

    /** The profile as the Kakao store keeps it. */
    MYDTINFO stored() throws Exception {
        // loadGameMe answers only after a frame. Its private_data is Base64 text that
        // converttoMyInfo parses into app.mmyinfo, so the returned object is the app's live
        // profile overwritten by the stored copy, and each call reloads it.
        KakaoLeaderboard.getInstance().loadGameMe(keep);
        phone.frame();
        app.converttoMyInfo(new String(Base64.decode(answer.getString("private_data"), Base64.DEFAULT)));
        return app.mmyinfo;
    }

    @Test
    public void loginReachesTheLobbyWithProfileHeartsAndRanking() throws Exception {
        MonBuster game = lobby();

        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        assertEquals(3, app.GetLoginflag());
        assertEquals(30, Settings.helliodcount);
        assertEquals(5, Settings.shoescount);
        assertEquals(0, Settings.hearttime);
        // the player and the three friends, ranked by best score: 3200, 1500, 800, then 0
        assertEquals(4, app.arItem.size());
        // The player's best score is 0, the lowest of the four, so the player ranks 4th and Mina,
        // at 3200, is in the first row.
        assertEquals(4, Settings.scorerank);
        assertEquals("Mina", app.arItem.get(0).mName);
    }

    @Test
    public void lobbyMusicPausesWithTheActivityAndANewStartPlaysOneTrack() throws Exception {
        lobby();
        // Keeps the first activity's track so the checks after the relaunch can tell the old
        // player from the new one.
        Music first = Assets.music;
        assertTrue(first.isPlaying());

        // the app's icon again: the lobby is paused and closed, the splash opens a new one
        phone.step("launch");
        // The old track must stay stopped through a hundred frames of the new lobby while
        // Assets.music, now the new activity's track, plays; two tracks playing at once would fail
        // the last assertion.
        assertFalse(first.isPlaying());
        frames(100);
        assertTrue(((MonBuster) phone.current()).getCurrentScreen() instanceof MainMenuScreen);
        assertTrue(Assets.music.isPlaying());
        assertFalse(first.isPlaying());
    }

    @Test
    public void failedLoginShowsThePopupWhoseCloseEndsTheGame() throws Exception {
        Phone.allowMedia();
        // not logged in to Kakao
        MonBuster game = (MonBuster) phone.start(new Intent(app, MonBuster.class));
        frames(10);

        // Without a Kakao login the game stays on FirstScreen with login flag 7.
        assertTrue(game.getCurrentScreen() instanceof FirstScreen);
        assertEquals(7, app.GetLoginflag());
        // The popup's close button, then one frame for the activity to finish.
        phone.step("tap:400,287");
        phone.frame();
        assertTrue(game.isFinishing());
    }

    @Test
    public void storePurchaseOfGoldIsSaved() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // buybtnindex 0 picks the first gold pack, and calling PushAlertConfirm with alert 11 set
        // acts as the player's confirmation of that purchase.
        menu.buybtnindex = 0;
        app.setalertstate(11);
        menu.PushAlertConfirm();
        frames(3);

        // When the upload finishes, the send-update flag is clear. Gold rises from 0 by
        // coinamount[0] and helliod falls from 30 by coinprice[0], both locally and in the stored
        // copy.
        assertFalse(app.GetSendupdateflag());
        assertEquals(Settings.coinamount[0], Settings.gamemoney);
        assertEquals(30 - Settings.coinprice[0], Settings.helliodcount);
        assertEquals(Settings.coinamount[0], stored().coin);
        assertEquals(30 - Settings.coinprice[0], stored().helliod);
    }

    @Test
    public void weaponThePlayerCannotAffordIsRefusedAndNotGiven() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // the first weapon pack, priced in gold, with no gold
        menu.mcurstorestate = 4;
        menu.mcurstoreselindex = 0;
        app.setalertstate(20);
        menu.PushAlertConfirm();
        frames(3);

        // The refusal leaves alert 3 up and changes nothing: no item in slot 0, a count of 0 and
        // gold still 0.
        assertEquals(3, app.getalertstate());
        assertEquals(0, app.mmyinfo.itemid[0]);
        assertEquals(0, app.mmyinfo.itemcnt[0]);
        assertEquals(0, app.mmyinfo.coin);
    }

    @Test
    public void tutorialPlayedAsItAsksEndsInTheLobbyWithItsCoinsPaidOnce() throws Exception {
        TutScreen tut = tutorial();
        // The cap of 2000 steps stops the loop if the script stalls, and the stage assertion then
        // shows where it stopped; 24 is the stage reached when bendtut is set.
        for (int i = 0; i < 2000 && !tut.bendtut; i++)
            answer(tut);
        assertEquals(24, tut.curtutstage);
        // Tapping the end panel leaves the tutorial, and three frames later the MonBuster activity
        // shows the lobby.
        phone.step("tap:400,277");
        frames(3);

        assertTrue(phone.current() instanceof MonBuster);
        assertTrue(((MonBuster) phone.current()).getCurrentScreen() instanceof MainMenuScreen);
        // The float World.mcurmoney is the tutorial's earned gold. The local and stored coin must
        // both equal it, so paying it twice would show up as a mismatch.
        assertTrue(World.mcurmoney > 0);
        assertEquals((int) World.mcurmoney, app.mmyinfo.coin);
        MYDTINFO saved = stored();
        assertEquals(1, saved.tutflag);
        assertEquals((int) World.mcurmoney, saved.coin);
    }

    @Test
    public void tutorialLeftFromThePauseMenuPaysItsCoinsOnce() throws Exception {
        TutScreen tut = tutorial();
        // Plays until some gold has been earned, so that leaving has something to pay.
        for (int i = 0; i < 1000 && World.mcurmoney == 0; i++)
            answer(tut);
        // The pause button at the top right, then the leave button on the pause menu.
        phone.step("tap:780,60");
        phone.step("tap:469,277");
        frames(3);

        assertTrue(World.mcurmoney > 0);
        assertEquals((int) World.mcurmoney, app.mmyinfo.coin);
        assertEquals((int) World.mcurmoney, stored().coin);
    }

    @Test
    public void mapPickWithNoHeartLeftStartsNoRun() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();
        // useHeart with 5 spends every stored heart, and one frame lets the answer arrive.
        KakaoLeaderboard.getInstance().useHeart(keep, 5);
        phone.frame();

        // the lobby still counts the hearts it had
        menu.startloading(0);
        frames(3);

        // The map pick is refused: nothing is loading and no heart-use request is pending. The
        // heart count is corrected to 0 with a refill timer running, error alert 34 is up and the
        // lobby is still showing.
        assertFalse(app.getloading());
        assertFalse(app.getbsenduseheart());
        assertEquals(0, Settings.shoescount);
        assertTrue(Settings.hearttime > 0);
        assertEquals(34, app.getalertstate());
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void unpaidPurchaseCreditsNothing() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // uid is set to 7, and buybtnindex 1 with alert 2 confirmed starts an in-app purchase of
        // the second helliod pack, which billing answers as unpaid.
        app.mmyinfo.uid = 7;
        menu.buybtnindex = 1;
        app.setalertstate(2);
        menu.PushAlertConfirm();
        frames(3);

        assertEquals(30, Settings.helliodcount);
        assertEquals(30, stored().helliod);
        assertEquals(0, app.mbuyresulttime, 0);
        // the order record in .tongbuy is cleared
        Settings.loadinfo(app.getsavedir() + app.getoptfile(), app.getsavedir() + app.getselfile(), app.getsavedir() + app.getbuyfile(), app);
        assertEquals(0, Settings.recordflag);
    }

    @Test
    public void paidPurchaseCreditsTheHelliodOnce() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();
        // From here billing reports purchases as paid, until unpaid() runs after the test.
        InAppBilling.setPaidAnswer(true);

        app.mmyinfo.uid = 7;
        menu.buybtnindex = 1;
        app.setalertstate(2);
        menu.PushAlertConfirm();
        frames(3);
        // the lobby asks about a pending order again on resume
        game.mfHandler.sendEmptyMessage(91);
        frames(3);

        // Helliod rises by hellamount[1] exactly once even though the lobby asked about the
        // pending order a second time, and mbuyresulttime is set once the paid result has been
        // handled.
        assertEquals(30 + Settings.hellamount[1], Settings.helliodcount);
        assertEquals(30 + Settings.hellamount[1], stored().helliod);
        assertTrue(app.mbuyresulttime > 0);
    }

    @Test
    public void failedUploadShowsTheErrorAlert() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();
        // After the logout, the next upload fails.
        KakaoManager.getKakao(app).logout(keep);

        menu.buybtnindex = 0;
        app.setalertstate(11);
        menu.PushAlertConfirm();
        frames(3);

        // The send-update flag is cleared on failure too, the gold is not credited, and
        // geterrormsg1 holds the first line of the lobby's message for that status.
        assertFalse(app.GetSendupdateflag());
        // the lobby's error alert with the text for status -400
        assertEquals(34, app.getalertstate());
        assertEquals("  접근권한이", app.geterrormsg1());
        assertEquals(0, Settings.gamemoney);
    }

    @Test
    public void heartSentToAFriendLocksThatFriend() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // Selects Mina's Kakao id as the receiver, and confirming alert 50 sends her a heart.
        menu.mcurselfriendid = "88100002";
        app.setalertstate(50);
        menu.PushAlertConfirm();
        frames(3);

        ScoreInfo mina = app.arItem.get(0);
        assertEquals("88100002", mina.mId);
        // Her mlastsenttime is now below TIMELIMIT, and the profile ends with buddypoint 5.
        assertTrue(mina.mlastsenttime < MonbusApp.TIMELIMIT);
        assertEquals(5, app.mmyinfo.buddypoint);
    }

    @Test
    public void acceptedMessageLeavesTheList() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // friendtype 2 selects the message list, and message 107 with arg1 1 makes the activity
        // load the messages; the store holds two.
        menu.friendtype = 2;
        game.mfHandler.sendMessage(Message.obtain(null, 107, 1, 0));
        frames(3);
        assertEquals(2, menu.msgItem.size());

        // The first message's id becomes the selection, and confirming alert 52 accepts it.
        menu.mcurselfriendid = menu.msgItem.get(0).mmsgid;
        app.setalertstate(52);
        menu.PushAlertConfirm();
        frames(3);

        assertEquals(1, menu.msgItem.size());
        // Accepting adds a heart (5 to 6) and removes the message both from the lobby's list and
        // from the Kakao store, where loadMessages now returns one.
        assertEquals(6, Settings.shoescount);
        KakaoLeaderboard.getInstance().loadMessages(keep);
        phone.frame();
        assertEquals(1, answer.getJSONArray("messages").length());
    }

    @Test
    public void messageListScrollsPastTheInviteListsLength() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // four in the ranking, two on the invite list; the message button, then the list dragged up
        phone.step("tap:32,360");
        frames(3);
        assertEquals(2, menu.friendtype);
        // Drags the list up 270 pixels and waits for the scroll to settle. firstindex past 0 shows
        // that the message list, not the two-entry invite list, bounds the scroll.
        phone.step("drag:200,420,200,150");
        phone.step("wait:500");

        assertTrue(menu.firstindex > 0);
    }

    @Test
    public void giftBoxWeaponIsShownAndGiven() throws Exception {
        MonBuster game = lobby();
        MainMenuScreen menu = (MainMenuScreen) game.getCurrentScreen();

        // this seed's first draw is the first weapon's row
        MainMenuScreen.rand.setSeed(6);
        // giverandombuddygift draws from the static rand, so the seed set just before it decides
        // the gift.
        menu.giverandombuddygift();
        frames(3);

        // Alert 8 shows the gift, and item slot 0 now holds weapon id 1 with a count of 1.
        assertEquals(8, app.getalertstate());
        assertEquals(1, app.mmyinfo.itemid[0]);
        assertEquals(1, app.mmyinfo.itemcnt[0]);
    }

    @Test
    public void runScoreShowsInTheFriendRanking() throws Exception {
        MonBuster game = lobby();

        // Message 112 carries score 5000 in arg1 and exp 50 in arg2, the same shape a finished run
        // sends.
        game.mfHandler.sendMessage(Message.obtain(null, 112, 5000, 50));
        frames(3);

        // 5000 beats the friends' best of 3200, so the player moves into the first row with rank
        // 1.
        ScoreInfo first = app.arItem.get(0);
        assertEquals(app.getMyId(), first.mId);
        assertEquals(5000, first.mScore);
        assertEquals(1, Settings.scorerank);
    }
}
