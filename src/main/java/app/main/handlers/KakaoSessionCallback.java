/*
 * Token-info callback used to resume a Kakao session. On success it requests user info for the
 * returned user id. On failure or a closed session it calls callOnClick on the Kakao login button,
 * so the button's own click handling runs.
 */
package app.main.handlers;

import com.kakao.usermgmt.LoginButton;

import app.binding.Ids;

import com.kakao.network.ErrorResult;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.network.response.AccessTokenInfoResponse;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

public final class KakaoSessionCallback extends ApiResponseCallback<AccessTokenInfoResponse> {
    public final MainFragment fragment;

    public KakaoSessionCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onSuccess(AccessTokenInfoResponse userInfo) {
        // A null response is ignored, and there is no fallback to the login button.
        if (userInfo != null) {
            this.fragment.requestKakaoUserInfo(String.valueOf(userInfo.getUserId()));
        }
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        if (errorResult != null) {
            ((LoginButton) this.fragment.getCachedView(Ids.btnLoginKaKao)).callOnClick();
        } else {
            h.f("errorResult");
            throw null;
        }
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        ((LoginButton) this.fragment.getCachedView(Ids.btnLoginKaKao)).callOnClick();
    }
}
