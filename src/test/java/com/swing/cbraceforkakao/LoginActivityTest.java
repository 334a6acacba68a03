/*
 * Drives LoginScreen's terms page with taps and drags through the host Phone at 800 by 480
 * landscape, and checks the fields and Settings flags each step leaves. Phone steps take view
 * pixels, and the GUI y is 480 minus the view y, as the GUI comments show.
 */
package com.swing.cbraceforkakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kakao.example.android.common.KakaoManager;

import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginActivityTest {
    final Phone phone = new Phone();
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();

    /** A player without a Kakao session, on LoginScreen's terms. */
    LoginScreen terms() throws Exception {
        LoginActivity login = (LoginActivity) phone.start(new Intent(app, LoginActivity.class));
        // One frame runs so the login screen is current before it is read.
        phone.frame();
        // Without a session, the login activity stays in front.
        assertTrue(phone.current() == login);
        return (LoginScreen) login.getCurrentScreen();
    }

    @Test
    public void dragUpOverTheFirstPanelScrollsItsText() throws Exception {
        LoginScreen screen = terms();
        assertTrue(Settings.bshowpolicy);

        // GUI (250, 180) to (250, 330), inside the first panel
        phone.step("drag:250,300,250,150");

        // firsty1 records 150, the same as the drag's length, while firsty2 stays 0.
        assertEquals(150, screen.firsty1);
        assertEquals(0, screen.firsty2);
    }

    @Test
    public void tickingBothBoxesShowsTheLoginButton() throws Exception {
        LoginScreen screen = terms();

        // the first box, GUI (326, 100)
        phone.step("tap:326,380");
        assertTrue(screen.bcheck1);
        // One box alone keeps the policy shown.
        assertTrue(Settings.bshowpolicy);
        // the second box, GUI (642, 100)
        phone.step("tap:642,380");

        assertFalse(Settings.bshowpolicy);
        assertTrue(Settings.mbloginbtnshow);
    }

    @Test
    public void loginButtonLogsInThroughKakao() throws Exception {
        terms();
        phone.step("tap:326,380");
        phone.step("tap:642,380");
        // No session exists before the login button is tapped.
        assertFalse(KakaoManager.getKakao(app).hasTokens());

        // the login button, GUI (400, 140); message 100 is handled on the next frame
        phone.step("tap:400,340");
        phone.frame();

        assertTrue(KakaoManager.getKakao(app).hasTokens());
        // After login the button is hidden again.
        assertFalse(Settings.mbloginbtnshow);
    }
}
