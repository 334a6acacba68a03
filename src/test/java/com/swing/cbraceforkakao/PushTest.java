/*
 * Checks how a GCM push reaches the player. push() delivers the RECEIVE broadcast, runs the
 * GCMIntentService the receiver started and returns whatever that service starts next. With run
 * state 0 that is a CbraceAlarmService start, which the test runs to post a notification whose tap
 * reopens MonBuster. With run state 1 the service opens MonBuster directly with the push's extras.
 */
package com.swing.cbraceforkakao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Sends a push as GCM does, a RECEIVE broadcast that the GCM receiver hands to GCMIntentService,
     * runs that service, and returns what it started (an activity when startsActivity is set,
     * otherwise a service), waiting at most two seconds for its worker thread.
     */
    private Intent push(MonbusApp app, boolean startsActivity) throws Exception {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // All extras are strings, as GCM delivers them. MonBuster receives type as a string and
        // datauid as a long, while the notification's tap intent carries type as an int.
        push.putExtra("type", "3");
        push.putExtra("date", "20240101");
        push.putExtra("name", "friend");
        push.putExtra("datauid", "5");
        push.putExtra("uid", "7");
        push.putExtra("msg", "hello");
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast, so the receiver can queue the service
        // start read just below.
        shadowOf(getMainLooper()).idle();
        ShadowApplication shadowApp = shadowOf(app);
        // Builds GCMIntentService with the intent the receiver queued and runs onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(GCMIntentService.class, shadowApp.getNextStartedService()).create().startCommand(0, 1);
        Intent started = null;
        // The service does its work on its own thread, so the test sleeps and polls every 50 ms,
        // up to 40 times.
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(50);
            started = startsActivity ? shadowApp.getNextStartedActivity() : shadowApp.getNextStartedService();
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void pushWhileNotRunningPostsTheNotification() throws Exception {
        MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
        // Run state 0 marks the game as not running, which makes the push post a notification
        // instead of opening the game.
        app.SetRunState(0);
        Intent alarm = push(app, false);
        Robolectric.buildService(CbraceAlarmService.class, alarm).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the service's NAPNOTI id; its ticker comes from the msg
        // extra and its title from the name extra.
        Notification noti = shadowOf(manager).getNotification(CbraceAlarmService.NAPNOTI);
        assertEquals("hello", noti.tickerText.toString());
        assertEquals("friend", noti.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The PendingIntent's saved intent shows that a tap opens MonBuster with type converted to
        // the int 3.
        Intent tap = shadowOf(noti.contentIntent).getSavedIntent();
        assertEquals(MonBuster.class.getName(), tap.getComponent().getClassName());
        assertEquals(3, tap.getIntExtra("type", 0));
    }

    @Test
    public void pushWhileRunningOpensMonBusterWithItsExtras() throws Exception {
        MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
        app.SetRunState(1);
        Intent started = push(app, true);
        assertEquals(MonBuster.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("type"));
        assertEquals("hello", started.getStringExtra("msg"));
        assertEquals(5L, started.getLongExtra("datauid", 0));
    }
}
