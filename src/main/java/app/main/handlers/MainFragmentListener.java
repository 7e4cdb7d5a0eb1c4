package app.main.handlers;

import com.kakao.usermgmt.callback.LogoutResponseCallback;

import sk.melroza.ui.main.MainFragment;

/**
 * Logout callback: holds a reference to the fragment and does nothing when the logout completes.
 */
public final class MainFragmentListener extends LogoutResponseCallback {
    public final MainFragment fragment;

    public MainFragmentListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onCompleteLogout() {
    }
}
