/*
 * Stand-in for the Kakao SDK's Logger: debug messages go to the Android log.
 */
package com.kakao.api;

import android.util.Log;

public class Logger {
    private static final String TAG = "Kakao";
    private static Logger instance;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void d(String message) {
        Log.d(TAG, message);
    }
}
