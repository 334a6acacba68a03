/*
 * Stand-in for the Kakao SDK example's ChattingPlusHelper: tells whether the launch intent carries
 * KakaoTalk chatting-plus data.
 */
package com.kakao.example.android.common;

import android.content.Intent;

public class ChattingPlusHelper {
    private static final String EXTRA_CHATTING_PLUS = "chatting_plus";
    private final Intent intent;

    public ChattingPlusHelper(Intent intent) {
        this.intent = intent;
    }

    public boolean hasChattingPlusData() {
        return intent != null && intent.hasExtra(EXTRA_CHATTING_PLUS);
    }
}
