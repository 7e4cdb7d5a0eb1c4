package app.binding;

import android.content.Context;

import com.kakao.auth.IApplicationConfig;

/**
 * The Kakao SDK's application config: holds one AppComponent and gives the SDK its App.
 */
public final class ComponentHolder implements IApplicationConfig {
    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }

    @Override
    public Context getApplicationContext() {
        return component.app;
    }
}
