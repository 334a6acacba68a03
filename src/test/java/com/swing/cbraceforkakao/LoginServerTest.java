/*
 * Runs a local GameServer on MonbusApp.SERVERPORT for each test and logs in through LoginActivity.
 * Each test checks which activity login opens and what the network thread and the stored profile
 * hold. After each test the app's network thread and the server are stopped, so every test starts
 * with neither.
 */
package com.swing.cbraceforkakao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;

import host.GameServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
    final GameServer server = new GameServer();

    @Before
    public void startServer() throws Exception {
        server.start(MonbusApp.SERVERPORT);
    }

    @After
    public void stopServer() {
        app.stopThread();
        server.stop();
    }

    /**
     * Starts LoginActivity, taps its login button (message 100) when Kakao holds no session, and
     * waits at most 5 s of real time for the activity it opens.
     */
    String login() throws Exception {
        // setup takes the activity through create, start and resume.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (!KakaoManager.getKakao(app).hasTokens())
            activity.mfHandler.sendEmptyMessage(100);
        Intent started = null;
        // Each round sleeps 20 ms of real time so the network thread and server can work, then
        // runs main-looper tasks due within 50 ms and checks for a started activity; there are at
        // most 100 rounds.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(app).getNextStartedActivity();
        }
        // Fails the test if login opened no activity.
        assertNotNull(started);
        return started.getComponent().getClassName();
    }

    @Test
    public void newPlayerIsRegisteredAndTheNextLoginReadsItsUidBack() throws Exception {
        assertEquals(MonBuster.class.getName(), login());
        // A first login registers the player: the flag is 1 and the server gave a positive uid.
        assertEquals(1, app.getNetThread().mRegisterFlag);
        long uid = app.getNetThread().mMyUid;
        assertTrue(uid > 0);

        // a new process: the profile comes only from the Kakao store
        app.stopThread();
        // A fresh MYDTINFO drops the profile held in memory.
        app.mmyinfo = new MYDTINFO();
        assertEquals(MonBuster.class.getName(), login());
        assertEquals(uid, app.mmyinfo.uid);
        // This login reached MonBuster without starting a network thread.
        assertNull(app.getNetThread());
    }

    @Test
    public void knownIdWithoutProfileGetsFlagZeroAndGoesToMonBuster() throws Exception {
        assertEquals(MonBuster.class.getName(), login());
        long uid = app.getNetThread().mMyUid;

        // the player withdraws (MonBuster's message 120) and logs in again in a new process
        KakaoManager.getKakao(app).unregister(new KakaoResponseHandler(app) {
            // Both callbacks are empty; the test does not wait on the unregister result.
            @Override
            protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            }

            @Override
            protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            }
        });
        app.stopThread();
        // Clearing the uid leaves only the server to supply it on the next login.
        app.SetMyUid(0);
        assertEquals(MonBuster.class.getName(), login());
        // For a known id the flag is 0 rather than 1, and the uid is the one first registered.
        assertEquals(0, app.getNetThread().mRegisterFlag);
        assertEquals(uid, app.GetMyUid());
    }
}
