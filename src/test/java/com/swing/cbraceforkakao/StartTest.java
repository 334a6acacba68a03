/*
 * Drives SplashActivity through its start paths with Robolectric's main looper advanced in virtual
 * time. With no Kakao session the splash opens LoginActivity after a two-second delay. login()
 * first gives KakaoManager a session, after which a plain start or a start carrying a
 * chatting_plus extra opens MonBuster and finishes the splash.
 */
package com.swing.cbraceforkakao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();

    @Test
    public void splashWithoutTokensOpensLoginAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // 1900 ms is just short of the delay, so nothing may start yet; the next 100 ms reaches
        // 2000 ms and the login screen must appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Gives Kakao a session, as a finished login does. */
    void login() {
        // Both callbacks are empty because only the session that login leaves behind matters to
        // the tests.
        KakaoManager.getKakao(app).login(null, new KakaoResponseHandler(app) {
            @Override
            protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            }

            @Override
            protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            }
        });
        // Idling runs whatever the login posted to the main looper before the splash is built.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void secondStartAfterLoginLoadsUserAndFriendsAndOpensMonBuster() {
        login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One 2000 ms step covers the splash delay and the Kakao callbacks that follow it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));

        // localUser, then friends, then push registration and the game
        assertEquals(MonBuster.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A non-empty push token shows that push registration ran before the game opened.
        assertTrue(KakaoManager.getKakao(app).getPushToken().length() > 0);
    }

    @Test
    public void startFromAChattingPlusLinkOpensMonBuster() {
        login();
        // The extra's value is empty; the test relies only on the chatting_plus key being present.
        Intent link = new Intent(app, SplashActivity.class).putExtra("chatting_plus", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(MonBuster.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
