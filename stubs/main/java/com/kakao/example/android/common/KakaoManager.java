/*
 * Stand-in for the Kakao SDK example's KakaoManager: hands out the one Kakao client of the
 * application.
 */
package com.kakao.example.android.common;

import android.content.Context;

import com.kakao.api.Kakao;

public class KakaoManager {
    private static Kakao kakao;
    private static Context kakaoContext;

    /**
     * One shared client per application; a new application (as each test has) gets a new one.
     */
    public static synchronized Kakao getKakao(Context context) {
        Context application = context.getApplicationContext();
        if (kakao == null || kakaoContext != application) {
            kakao = new Kakao(application);
            kakaoContext = application;
        }
        return kakao;
    }
}
