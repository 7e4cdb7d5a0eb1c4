/*
 * ViewModel with no state or behavior beyond its base class.
 */
package sk.melroza.ui.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
    public MainViewModel() {
    }
}
