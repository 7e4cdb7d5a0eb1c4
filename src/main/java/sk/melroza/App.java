package sk.melroza;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.binding.AppComponent;
import app.binding.ComponentHolder;

import b0.g.a.c;
import b0.g.a.l;
import b0.g.a.m;
import b0.g.a.n;
import b0.g.a.v;

import i0.p.c.h;

public final class App extends Application {

	/**
	 * Always null.
	 */
	public static final App NO_APP = null;
	public static Fragment fragment;

	static {
		// Runs when the class is first loaded, before onCreate; a missing library fails class
		// loading.
		System.loadLibrary("native-lib");
	}

	public static Context context;

	/**
	 * Valid only after onCreate has run; before that it throws instead of returning null.
	 */
	public static final Context getContext() {
		Context current = context;
		if (current == null) {
			h.g("context");
			throw null;
		}

		return current;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getContext works for anything called later in this method.
		context = (Context)this;

		AppComponent appComponent = new AppComponent(this);
		// Locking on n.class makes the check and the assignment of n.a one step, so a second
		// install throws m.
		synchronized (n.class) {
			// The component may be installed only once.
			if (n.a != null) {
				throw new m();
			}
			n.a = appComponent;
			Application application = (new ComponentHolder(appComponent)).component.app;
			application.registerActivityLifecycleCallbacks(new l());
			c mode = c.INDIVIDUAL;
			b0.g.b.b.a().b(application);
			v.g(application, mode);
		}
	}
}
