/*
 * Stand-in for the Kakao SDK example's MessageUtil: alert only logs (its callers may already be
 * finishing), toastForError shows the error in a Toast.
 */
package com.kakao.example.android.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

public class MessageUtil {
    private static final String TAG = "MessageUtil";

    public static void alert(Context context, String message) {
        Log.v(TAG, message);
    }

    public static void toastForError(Context context, int httpStatus, int kakaoStatus, JSONObject result) {
        Log.v(TAG, "error " + httpStatus + " " + kakaoStatus + " " + result);
        Toast.makeText(context, "Kakao error " + kakaoStatus + " (" + httpStatus + ")", Toast.LENGTH_SHORT).show();
    }
}
