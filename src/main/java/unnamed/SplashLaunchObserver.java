/*
 * LiveData observer for the splash screen that ignores the emitted value. Id 0 shows the
 * hash-error dialog and id 1 launches the SplashFragment's coroutine. Any other id throws a
 * NullPointerException.
 */
package unnamed;

import sk.melroza.ui.splash.SplashFragment;

public final class SplashLaunchObserver<T> implements androidx.lifecycle.Observer {
    public final int $id;
    public final Object $it;

    public SplashLaunchObserver(int i, Object obj) {
        this.$id = i;
        this.$it = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            } else {
                SplashFragment.launchCoroutine((SplashFragment) this.$it);
            }
        } else {
            SplashFragment.showHashErrorDialog((SplashFragment) this.$it);
        }
    }
}
