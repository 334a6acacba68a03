/*
 * Stand-in for the Kakao SDK example's GCMManager: registers for push. No Google server is called:
 * register makes a push token, stores it with Kakao and delivers it to the app's GCMIntentService
 * as a GCM registration intent.
 */
package com.kakao.example.android.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.kakao.example.android.common.KakaoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GCMManager {
    private static final String TAG = "GCMManager";
    private static GCMManager instance;
    private final List<IStatusListener> listeners = new ArrayList<IStatusListener>();

    public interface IStatusListener {
        void onStatusChanged(boolean registerd);
    }

    public static synchronized GCMManager getInstance() {
        if (instance == null) {
            instance = new GCMManager();
        }
        return instance;
    }

    public void addListener(IStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A new token is made when force is set or none is stored; the stored token is delivered
     * either way.
     */
    public void register(Context context, boolean force) {
        String pushToken = KakaoManager.getKakao(context).getPushToken();
        if (force || pushToken.length() == 0) {
            pushToken = UUID.randomUUID().toString();
            KakaoManager.getKakao(context).setPushToken(pushToken);
        }
        Log.v(TAG, "register " + pushToken);
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        intent.putExtra("registration_id", pushToken);
        context.startService(intent);
        for (IStatusListener listener : new ArrayList<IStatusListener>(listeners)) {
            listener.onStatusChanged(true);
        }
    }
}
