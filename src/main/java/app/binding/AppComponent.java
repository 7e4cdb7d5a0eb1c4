package app.binding;

import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.KakaoAdapter;

import sk.melroza.App;

/**
 * The Kakao SDK adapter, carrying the App instance it was created with.
 */
public final class AppComponent extends KakaoAdapter {
    public final App app;

    public AppComponent(App app) {
        this.app = app;
    }

    @Override
    public IApplicationConfig getApplicationConfig() {
        return new ComponentHolder(this);
    }

}
