/*
 * Stand-in for Kakao SDK v1's logout callback (sign-in service, not served here).
 */
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
