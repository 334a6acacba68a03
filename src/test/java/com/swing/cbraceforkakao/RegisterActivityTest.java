/*
 * Runs RegisterActivity under Robolectric against a local GameServer, which is started on
 * MonbusApp.SERVERPORT before each test and stopped after it, together with the app's network
 * thread. Server answers arrive on other threads, so started() alternates real sleeps with virtual
 * main-looper time until the app launches its next activity. The tests cover guest login, the
 * back-key confirmation dialog and the sign-up path through Register2Activity, which ends in
 * MonBuster and a saved account file.
 */
package com.swing.cbraceforkakao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import host.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
    final GameServer server = new GameServer();

    @Before
    public void startServer() throws Exception {
        server.start(MonbusApp.SERVERPORT);
    }

    @After
    public void stopServer() {
        // The app's network thread is stopped first, then the server, so neither outlives the
        // test.
        app.stopThread();
        server.stop();
    }

    /** The next activity the app starts, waiting at most two seconds for the server's answer. */
    Intent started() throws Exception {
        Intent started = null;
        // 40 rounds of 50 ms bound the wait at two seconds; the loop ends as soon as an intent
        // appears.
        for (int i = 0; i < 40 && started == null; i++) {
            // The real sleep gives the server and network thread time to reply, while idleFor only
            // advances Robolectric's clock to run the callbacks they posted.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void guestLoginThroughTheServerOpensMonBuster() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class)).setup().get();
        activity.mOnClick_GuestLogin(null);
        // the server registers the guest (message 10), then logs the new uid in (message 2)
        assertEquals(MonBuster.class.getName(), started().getComponent().getClassName());
        // The uid held by the network thread must be the one the app reports after login.
        assertEquals(app.getNetThread().mMyUid, app.GetMyUid());
    }

    @Test
    public void backKeyAsksBeforeClosing() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class)).setup().get();
        // Both halves of the key press are sent, and the test expects a dialog instead of the
        // activity finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signUpWithANewEmailOpensMonBusterAndClosesBothForms() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class)).setup().get();
        register.mOnClick_Register(null);
        // Robolectric only records started activities, so the sign-up intent is taken here and
        // used to build the form by hand.
        Intent signup = shadowOf(app).getNextStartedActivity();
        Register2Activity form = Robolectric.buildActivity(Register2Activity.class, signup).setup().get();
        ((EditText) form.findViewById(R.id.ccemailaccountedt)).setText("new@mail.kr");
        ((EditText) form.findViewById(R.id.ccedpasswordedt)).setText("pw");
        form.mOnClick_Done(null);

        assertEquals(MonBuster.class.getName(), started().getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The form's result code is delivered back to RegisterActivity by hand, since Robolectric
        // does not route results between built activities.
        shadowOf(register).receiveResult(signup, shadowOf(form).getResultCode(), null);
        assertTrue(register.isFinishing());
        assertEquals(2, app.GetLoginflag());
        // The account file holds the login flag, email and password, each ended by a pipe.
        assertEquals("2|new@mail.kr|pw|", new String(Files.readAllBytes(new File(app.getFilesDir(), "account.dat").toPath())));
    }
}
