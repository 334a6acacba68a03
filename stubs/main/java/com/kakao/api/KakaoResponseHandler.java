/*
 * Stand-in for the Kakao SDK's KakaoResponseHandler: the callback of every Kakao request.
 * Kakao and KakaoLeaderboard hand their answers to it; it runs the callbacks on the main thread.
 */
package com.kakao.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class KakaoResponseHandler {
    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public KakaoResponseHandler(Context context) {
        this.context = context;
    }

    protected void onStart() {
    }

    protected abstract void onComplete(int httpStatus, int kakaoStatus, JSONObject result);

    protected abstract void onError(int httpStatus, int kakaoStatus, JSONObject result);

    void start() {
        mainHandler.post(new Runnable() {
            public void run() {
                onStart();
            }
        });
    }

    void complete(final JSONObject result) {
        mainHandler.post(new Runnable() {
            public void run() {
                onComplete(200, 0, result);
            }
        });
    }

    /**
     * The result holds the status as an integer, the way the callers parse it.
     */
    void error(final int httpStatus, final int kakaoStatus) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", kakaoStatus);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            public void run() {
                onError(httpStatus, kakaoStatus, result);
            }
        });
    }
}
