/*
 * Plays real runs of the game world frame by frame on an 800x480 landscape screen. lobby() logs in
 * as a returning player and waits for the lobby, and pick() starts the first map and waits for its
 * GameScreen. until() runs frames until a condition holds, or fails after a frame limit. World's
 * state is static, so tests read it between frames and sometimes write it, such as refilling Bob's
 * hp. Run results are counted from the MonBuster log lines for message 112, and nopet() resets the
 * pet choice after each test because Settings is static.
 */
package com.swing.cbraceforkakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kakao.api.KakaoLeaderboard;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;
import com.swing.game.framework.DynamicGameObject;
import com.swing.game.framework.math.OverlapTester;

import host.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WorldTest {
    final Phone phone = new Phone();
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
    /**
     * Responses are ignored, since the Kakao calls only prepare the lobby.
     */
    final KakaoResponseHandler keep = new KakaoResponseHandler(app) {
        @Override
        protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
        }

        @Override
        protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
        }
    };
    MonBuster game;

    @After
    public void nopet() {
        Settings.mcurpet = 0;
    }

    /** A returning player (logged in to Kakao, past the tutorial, 5 hearts) in the lobby. */
    MainMenuScreen lobby() throws Exception {
        Phone.allowMedia();
        KakaoManager.getKakao(app).login(null, keep);
        app.initMyinfo();
        app.mmyinfo.tutflag = 1;
        app.convertfromMyinfo();
        KakaoLeaderboard.getInstance().updateMe(keep, 0, 5, MonbusApp.bytemypublicinfo, MonbusApp.bytemyinfo);
        game = (MonBuster) phone.start(new Intent(app, MonBuster.class));
        // Waits up to 100 frames for the lobby rather than a fixed number of frames.
        until(() -> game.getCurrentScreen() instanceof MainMenuScreen, 100);
        return (MainMenuScreen) game.getCurrentScreen();
    }

    /** Picks the first map; the lobby's loading bar builds the GameScreen and shows it. */
    GameScreen pick(MainMenuScreen menu) throws Exception {
        menu.startloading(0);
        until(() -> game.getCurrentScreen() instanceof GameScreen, 100);
        return (GameScreen) game.getCurrentScreen();
    }

    /** Frames until done holds, failing after max frames. */
    void until(BooleanSupplier done, int max) throws Exception {
        for (int i = 0; i < max && !done.getAsBoolean(); i++)
            phone.frame();
        // The condition is checked once more after the loop, so a condition still false after max
        // frames fails the test.
        assertTrue(done.getAsBoolean());
    }

    void frames(int n) throws Exception {
        for (int i = 0; i < n; i++)
            phone.frame();
    }

    /** The run results (message 112: score, exp) the game activity received. */
    static List<String> results() {
        List<String> r = new ArrayList<>();
        // ShadowLog keeps everything logged under the tag. Only lines starting with "message 112 "
        // are kept, so each run result sent appears as one entry.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MonBuster"))
            if (item.msg.startsWith("message 112 "))
                r.add(item.msg);
        return r;
    }

    /** Whether Bob touches a live monster. */
    static boolean meetsMonster() {
        // Scans all twelve monster lists and skips monsters in state 10, which do not count as
        // live; any remaining rectangle that overlaps Bob's counts as a touch.
        for (List<? extends DynamicGameObject> list : Arrays.asList(World.montenders, World.monkt1s, World.monkt3s,
                World.monlcrudes, World.monnerburis, World.monsdrills, World.monworms, World.monevcars,
                World.monkobts, World.monbugis, World.monbees, World.monbirds))
            for (DynamicGameObject m : list)
                if (m.state != 10 && OverlapTester.overlapRectangles(World.bob.bounds, m.bounds))
                    return true;
        return false;
    }

    @Test
    public void pickedMapRunsFromReadyToGameOverAndSendsTheRecordOnce() throws Exception {
        GameScreen screen = pick(lobby());
        Coin flagcoin = World.coins.get(0);

        // the 3.2 s countdown
        frames(90);
        assertEquals(0, World.mgamestate);
        // Within ten more frames both the world and the screen reach state 1, and Bob reaches
        // state 1 within 60 more.
        until(() -> World.mgamestate == 1 && screen.state == 1, 10);
        until(() -> World.bob.state == 1, 60);
        // the right half jumps (Settings.leftbuster)
        phone.step("tap:700,300");
        // Bob's state 14 with an upward velocity is the jump.
        assertEquals(14, World.bob.state);
        assertTrue(World.bob.velocity.y > 0);

        boolean[] met = {false};
        // Each frame records whether Bob touched a monster, for up to 9000 frames, until the world
        // reaches game over (mgamestate 3).
        until(() -> {
            met[0] |= meetsMonster();
            return World.mgamestate == 3;
        }, 9000);
        assertTrue(met[0]);
        // The map's first coin was taken during the run, and gold was earned.
        assertFalse(World.coins.contains(flagcoin));
        assertTrue(World.mcurmoney > 0);
        until(() -> World.mshowresult == 1, 70);
        frames(5);

        // Exactly one result line, carrying World.totalscore and totalscore / 100 in integer
        // division; a score of 4250 would read "message 112 4250 42".
        assertEquals(Arrays.asList("message 112 " + World.totalscore + " " + World.totalscore / 100), results());
        assertEquals((int) World.mcurmoney, app.mmyinfo.coin);
        // the Kakao store's answer to the result
        assertEquals(World.totalscore, app.mmyinfo.highscore);
    }

    @Test
    public void tutorialWorldWaitsForTutbegin() throws Exception {
        MainMenuScreen menu = lobby();
        app.setalertstate(5);
        menu.PushAlertConfirm();
        TutScreen tut = (TutScreen) game.getCurrentScreen();

        // no countdown: after 5 s the script's first prompt is up and the world still waits
        frames(150);
        assertEquals(0, World.mgamestate);
        phone.step("tap:400,240");
        frames(100);
        assertEquals(1, tut.curtutstage);
        assertEquals(0, World.mgamestate);
        phone.step("tap:400,240");
        until(() -> World.mgamestate == 1 && tut.state == TutScreen.GAME_RUNNING, 3);
        assertEquals(1, World.bob.state);
    }

    @Test
    public void goalPaysTheRankBonusThenTheNextStageStartsReady() throws Exception {
        GameScreen screen = pick(lobby());

        // Bob is kept at full hp so that the drain cannot end the run before the goal
        until(() -> {
            // Refilled on every frame before the check.
            World.bob.curhp = World.bob.totalhp;
            return World.mgamestate == 2;
        }, 6000);
        // The goal pays srankbonusgold at index mcurrank - 1, so rank 1 reads entry 0, and stage 1
        // is marked in mystageclear[1].
        assertEquals(Settings.srankbonusgold[World.mcurrank - 1], World.mracegold);
        assertEquals(1, Settings.mystageclear[1]);
        frames(1);
        assertEquals(3, screen.state);

        until(() -> World.mgamestate == 0, 100);
        // The next stage is 2 and Bob is placed back at x = 20. The screen returns to state 0 one
        // frame later, and no result is sent between stages.
        assertEquals(2, World.mcurstage);
        assertEquals(20f, World.bob.position.x, 0.01f);
        frames(1);
        assertEquals(0, screen.state);
        until(() -> World.mgamestate == 1, 100);
        assertTrue(results().isEmpty());
    }

    @Test
    public void leavingFromThePauseEndsTheRunAndConfirmReturnsToTheLobby() throws Exception {
        GameScreen screen = pick(lobby());
        until(() -> screen.state == 1, 120);
        frames(30);

        // The pause button puts the screen in state 2, and the leave button then ends the run:
        // within two frames the world is at 3 and the screen at 4.
        phone.step("tap:770,75");
        assertEquals(2, screen.state);
        phone.step("tap:400,287");
        until(() -> World.mgamestate == 3 && screen.state == 4, 2);
        // confirm before the result panel still sends the record, once
        phone.step("tap:486,362");
        // The confirm moves the world to state 4 and shows the result. Seventy frames after the
        // lobby is back there is still a single result line.
        assertEquals(4, World.mgamestate);
        assertEquals(1, World.mshowresult);
        until(() -> game.getCurrentScreen() instanceof MainMenuScreen, 60);
        frames(70);
        assertEquals(1, results().size());
    }

    @Test
    public void healingPetRevivesBobOnceThenHisDeathEndsTheRun() throws Exception {
        MainMenuScreen menu = lobby();
        // The pet is chosen in Settings before the map is picked, so the run starts with it.
        Settings.mcurpet = 2;
        GameScreen screen = pick(menu);
        until(() -> screen.state == 1, 120);

        // Zero hp kills Bob (state 10) within two frames. The pet then revives him within 90 with
        // full hp, and the run goes on.
        World.bob.curhp = 0;
        until(() -> World.bob.state == 10, 2);
        until(() -> World.brevive, 90);
        assertEquals(1, World.mgamestate);
        assertEquals(World.bob.totalhp, World.bob.curhp);
        assertTrue(World.bob.state != 10);

        // A second death is not revived, and the world reaches game over.
        World.bob.curhp = 0;
        until(() -> World.mgamestate == 3, 90);
    }

    @Test
    public void coinPaysScoreAndGoldAndTheBombArmShootsOnceThenTheEquippedArmIsBack() throws Exception {
        GameScreen screen = pick(lobby());
        until(() -> screen.state == 1 && World.bob.state == 1, 200);
        float x = World.bob.position.x;
        int score = World.score;
        float gold = World.mcurmoney;

        // Two items are placed 3 and 8 units ahead of Bob, expected to be a coin and the bomb arm,
        // plus a monster 45 units ahead for the arm to shoot.
        screen.world.spawntutitem(2, 0, x + 3);
        screen.world.spawntutitem(2, 11, x + 8);
        screen.world.spawntutmonster(1, 1, x + 45);
        until(() -> World.bob.bimsiweapon, 30);
        // The checks use >= because other pickups on the route may add more; the coin must add at
        // least sgetitemscore[0] to the score and 20 times sgetitemgold[0] to the gold.
        assertTrue(World.score >= score + Settings.sgetitemscore[0]);
        assertTrue(World.mcurmoney >= gold + 20 * Settings.sgetitemgold[0]);
        // marmstate is 2 while Bob holds the temporary bomb arm.
        assertEquals(2, World.bob.marmstate);

        boolean[] attacked = {false};
        // Records whether Bob attacks (state 8) before the temporary weapon runs out. His arm then
        // returns to Settings.mcurarm, and 30 frames later the run is still going.
        until(() -> {
            attacked[0] |= World.bob.state == 8;
            return !World.bob.bimsiweapon;
        }, 150);
        assertTrue(attacked[0]);
        assertEquals(Settings.mcurarm, World.bob.marmstate);
        frames(30);
        assertEquals(1, World.mgamestate);
    }
}
