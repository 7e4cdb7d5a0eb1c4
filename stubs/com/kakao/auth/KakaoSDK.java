/*
 * Stand-in for Kakao SDK v1's com.kakao.auth.KakaoSDK (sign-in service, not rebuilt): init keeps the
 * application the adapter names; nothing reaches Kakao.
 */
package com.kakao.auth;

import android.content.Context;

public final class KakaoSDK {
    private static Context context;

    private KakaoSDK() {
    }

    public static synchronized void init(KakaoAdapter kakaoAdapter) {
        context = kakaoAdapter.getApplicationConfig().getApplicationContext();
    }
}
