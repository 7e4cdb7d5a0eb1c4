package app.main.handlers;

import sk.melroza.ui.main.MainFragment;

/**
 * Holds a reference to the fragment and overrides no callbacks.
 */
public final class MainFragmentListener extends b0.g.e.n.a {
    public final MainFragment fragment;

    public MainFragmentListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
