/*
 * Stand-in for Kakao SDK v1's com.kakao.usermgmt.UserManagement (sign-in service, not rebuilt): logout
 * and unlink act on the session a run sets up (see com.kakao.auth.AuthService); both close it.
 */
package com.kakao.usermgmt;

import com.kakao.auth.AuthService;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;

public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    public void requestLogout(LogoutResponseCallback callback) {
        System.clearProperty(AuthService.USER_ID_PROPERTY);
        callback.onCompleteLogout();
    }

    public void requestUnlink(UnLinkResponseCallback callback) {
        Long userId = AuthService.openSessionUserId(callback);
        if (userId != null) {
            System.clearProperty(AuthService.USER_ID_PROPERTY);
            callback.onSuccess(userId);
        }
    }
}
