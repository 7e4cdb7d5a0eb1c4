/*
 * Application subclass that loads the native library when the class initializes. On creation it
 * stores itself in a static context and passes a new AppComponent to the SDK init.
 */
package sk.melroza;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.binding.AppComponent;
import app.binding.ComponentHolder;

import com.kakao.auth.KakaoSDK;

import i0.p.c.h;

public final class App extends Application {

	public static final App NO_APP = null;
	public static Fragment fragment;

	static {
		System.loadLibrary("native-lib");
	}

	public static Context context;

	public static final Context getContext() {
		Context current = context;
		// Before onCreate runs, this getter throws instead of returning.
		if (current == null) {
			h.g("context");
			throw null;
		}

		return current;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = (Context)this;

		AppComponent appComponent = new AppComponent(this);
		KakaoSDK.init(appComponent);
	}
}
