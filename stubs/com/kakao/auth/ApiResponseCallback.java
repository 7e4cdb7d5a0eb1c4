/*
 * Stand-in for Kakao SDK v1's com.kakao.auth.ApiResponseCallback (sign-in service, not served here):
 * the three outcomes of a Kakao API request.
 */
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSessionClosed(ErrorResult errorResult);
}
