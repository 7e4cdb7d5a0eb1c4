/*
 * Stand-in for Kakao SDK v1's com.kakao.auth.AuthService (Kakao login is a sign-in service: not rebuilt,
 * nothing here reaches Kakao). The session is the one a run sets up with system properties:
 *   kakao.userId  the Kakao user id of an open session (absent: the session is closed);
 *   kakao.error   when set, every Kakao request fails with this message (as when Kakao can't be reached).
 * Callbacks run at once, on the caller's thread.
 */
package com.kakao.auth;

import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;

public class AuthService {
    public static final String USER_ID_PROPERTY = "kakao.userId";
    public static final String ERROR_PROPERTY = "kakao.error";
    /** What an access token has left when the session is open: 12 hours. */
    private static final long TOKEN_LIFETIME_MILLIS = 12L * 60 * 60 * 1000;

    private static final AuthService INSTANCE = new AuthService();

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public void requestAccessTokenInfo(ApiResponseCallback<AccessTokenInfoResponse> callback) {
        Long userId = openSessionUserId(callback);
        if (userId != null) {
            // Always the full 12 hours here; the Kakao SDK reports the time the token really has
            // left.
            callback.onSuccess(new AccessTokenInfoResponse(userId, TOKEN_LIFETIME_MILLIS));
        }
    }

    /** The user id of the open session; otherwise tells the callback why there is none and returns null. */
    public static Long openSessionUserId(ApiResponseCallback<?> callback) {
        String error = System.getProperty(ERROR_PROPERTY);
        if (error != null) {
            callback.onFailure(new ErrorResult(error));
            return null;
        }
        String userId = System.getProperty(USER_ID_PROPERTY);
        if (userId == null || userId.isEmpty()) {
            callback.onSessionClosed(new ErrorResult("session is closed"));
            return null;
        }
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            callback.onFailure(new ErrorResult("invalid user id: " + userId));
            return null;
        }
    }
}
