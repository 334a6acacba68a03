package com.swing.cbraceforkakao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void guestLoginThroughTheServerOpensMonBuster() throws Exception {
        MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
        GameServer server = new GameServer();
        server.start(MonbusApp.SERVERPORT);
        try {
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                    new Intent(app, RegisterActivity.class)).setup().get();
            activity.mOnClick_GuestLogin(null);
            // the server registers the guest (message 10), then logs the new uid in (message 2)
            Intent started = null;
            for (int i = 0; i < 40 && started == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                started = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(started);
            assertEquals(MonBuster.class.getName(), started.getComponent().getClassName());
            assertEquals(app.getNetThread().mMyUid, app.GetMyUid());
        } finally {
            app.stopThread();
            server.stop();
        }
    }
}
