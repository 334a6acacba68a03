package com.swing.cbraceforkakao;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * Posts one notification from the intent extras "type", "msg" and "name", then stops itself;
 * each start replaces the previous notification because the id is fixed.
 */
public class CbraceAlarmService extends Service {
    MonbusApp mYapp;
    private static final String TAG = "Alamservice";
    NotificationManager mNotiManager;
    static final int NAPNOTI = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        mYapp = (MonbusApp) getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A missing "type" extra yields 0; the value is passed on to MonBuster unchanged.
        int rcvtype = intent.getIntExtra("type", 0);

        String msg = intent.getStringExtra("msg");
        String name = intent.getStringExtra("name");

        Log.v(TAG, "onstartcommand name= "+name);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The task list is fetched but not used for anything below.
        List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(3);



        mNotiManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);

        Intent showintent = new Intent(this, MonBuster.class);
        showintent.putExtra("type", rcvtype);
        showintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0; a later notification reuses the existing PendingIntent with its extras updated.
        PendingIntent contentintent = PendingIntent.getActivity(this, 0, showintent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification noti = new Notification.Builder(this).setSmallIcon(R.drawable.cbicon72).setTicker(msg)
                .setContentTitle(name).setContentText(msg).setContentIntent(contentintent)
                // Added to defaults alongside the sound flag; the raw value is kept as written.
                .setDefaults(Notification.DEFAULT_SOUND | 0x10)
                // Alternating off/on durations in milliseconds, starting with a 1000 ms delay.
                .setVibrate(new long[] {1000,1000,500,500,200,200,200,200,200,200}).build();

        // Same id NAPNOTI every time, so only the latest message stays visible.
        mNotiManager.notify(NAPNOTI, noti);

        stopSelf();



        // The service has already called stopSelf, so this return value only matters if the system
        // restarts it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
