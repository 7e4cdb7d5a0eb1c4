package app.binding;

/**
 * Holds one AppComponent instance passed in at construction.
 */
public final class ComponentHolder {
    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }
}
