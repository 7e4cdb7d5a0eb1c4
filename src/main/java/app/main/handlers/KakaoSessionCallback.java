package app.main.handlers;

import com.kakao.usermgmt.LoginButton;

import app.binding.Ids;

import b0.g.c.c;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

/**
 * Session-check handler: when a session is valid it goes on to fetch the user info, and any
 * failure restarts the login.
 */
public final class KakaoSessionCallback extends b0.g.a.b {
    public final MainFragment fragment;

    public KakaoSessionCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void e(Object obj) {
        b0.g.a.c0.h.b userInfo = (b0.g.a.c0.h.b) obj;
        if (userInfo != null) {
            this.fragment.requestKakaoUserInfo(String.valueOf(userInfo.b));
        }
    }

    @Override
    public void c(c errorResult) {
        if (errorResult != null) {
            ((LoginButton) this.fragment.getCachedView(Ids.btnLoginKaKao)).callOnClick();
        } else {
            h.f("errorResult");
            throw null;
        }
    }

    @Override
    public void h(c errorResult) {
        ((LoginButton) this.fragment.getCachedView(Ids.btnLoginKaKao)).callOnClick();
    }
}
