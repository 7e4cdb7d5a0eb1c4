package sk.melroza.ui.main;

import a0.q.b0_2;

/**
 * Holds no state; it exists so the main screen can obtain a view model instance.
 */
public final class MainViewModel extends b0_2 {
    public MainViewModel() {
    }
}
