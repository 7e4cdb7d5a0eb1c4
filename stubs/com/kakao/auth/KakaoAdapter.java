/*
 * Stand-in for Kakao SDK v1's com.kakao.auth.KakaoAdapter (sign-in service, not served here): what the app
 * hands to KakaoSDK.init, giving the SDK its application.
 */
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract IApplicationConfig getApplicationConfig();
}
