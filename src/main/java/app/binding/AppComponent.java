package app.binding;

import com.component.base.ComponentBase;

import sk.melroza.App;

/**
 * Component carrying the App instance it was created with.
 */
public final class AppComponent extends ComponentBase {
    public final App app;

    public AppComponent(App app) {
        this.app = app;
    }

}
