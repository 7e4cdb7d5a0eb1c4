/*
 * Decides what the back button does on MainFragment's WebView screen. When no layer is open and
 * the current page path begins with one of the fragment's main URLs, the first press shows a
 * back-to-finish toast and records the time. A second press within 2000 ms then sends the task
 * back, removes it and kills the process. Every other case is handed to the page by loading
 * javascript:bridge.back(). The fragment's lastActionTime is the state shared between presses.
 */
package app.main.handlers;

import android.app.Activity;
import android.os.Process;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import i0.p.c.h;

import kotlin.text.StringsKt;

import sk.melroza.R;
import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

public final class MainBackPressedCallback extends OnBackPressedCallback {
    public final MainFragment fragment;

    public MainBackPressedCallback(MainFragment mainFragment, boolean enabled) {
        super(enabled);
        this.fragment = mainFragment;
    }

    @Override
    public void handleOnBackPressed() {
        // A non-empty layerId means a layer is open, so the press goes straight to the page's
        // back handler.
        Timber.d("layerID: " + this.fragment.layerId + ", value: " + (this.fragment.layerId.length() > 0));
        if (!(this.fragment.layerId.length() > 0)) {
            MainFragment mainFragment = this.fragment;
            WebView webView = (WebView) mainFragment.getCachedView(R.id.wvMain);
            h.b(webView, "wvMain");
            String url = webView.getUrl();
            if (url != null) {
                h.b(url, "wvMain.url!!");
                List<String> list = mainFragment.mainUrls;
                Iterator<String> it = list.iterator();
                while (true) {
                    boolean matched = false;
                    if (!it.hasNext()) {
                        break;
                    }
                    String mainUrl = it.next();
                    Timber.d("isMainUrl: 홈 mainUrl: " + mainUrl);
                    Timber.d("isMainUrl: 현재 url: " + url);
                    // Any exception during the comparison is logged and counted as no match, so
                    // the loop moves on to the next main URL.
                    try {
                        String withoutScheme = url.replace("http://", "").replace("https://", "");
                        // With no slash, indexOf gives -1, so the start is 0 and the whole string
                        // is compared.
                        int length = withoutScheme.indexOf("/") + 1;
                        String substring = withoutScheme.substring(length);
                        h.b(substring, "(this as java.lang.String).substring(startIndex)");
                        Timber.d("checkUrl: 현재 checkUrl: " + substring);
                        h.b(mainUrl, "mainUrl");
                        // The prefix test ignores case.
                        if (!StringsKt.startsWith(substring, mainUrl, true)) {
                            Timber.d("isMainUrl: url: 시작안함");
                        } else {
                            Timber.d("isMainUrl: url: 시작");
                            matched = true;
                        }
                    } catch (Exception e) {
                        Timber.e(e.toString());
                    }
                    // The first match ends the handling in every branch below, so later main URLs
                    // are not checked.
                    if (matched) {
                        // On a main page a second back press within 2 seconds closes the app
                        if (System.currentTimeMillis() > this.fragment.lastActionTime + ((long) 2000)) {
                            // Cookies are flushed on the first press, before the exit window
                            // opens.
                            CookieManager.getInstance().flush();
                            // Storing the time opens the window. For example, a press at 10000 ms
                            // allows exit until 12000 ms inclusive, while a press at 12001 ms only
                            // shows the toast again.
                            this.fragment.lastActionTime = System.currentTimeMillis();
                            MainFragment mainFragment2 = this.fragment;
                            String message = mainFragment2.getString(R.string.back_finish);
                            h.b(message, "getString(R.string.back_finish)");
                            FragmentActivity fragmentActivity = mainFragment2.requireActivity();
                            h.b(fragmentActivity, "requireActivity()");
                            Toast makeText = Toast.makeText(fragmentActivity, message, Toast.LENGTH_SHORT);
                            makeText.show();
                            h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
                            return;
                        }
                        // This is always true when reached, since the previous check failed.
                        if (System.currentTimeMillis() <= this.fragment.lastActionTime + ((long) 2000)) {
                            // Without an attached activity, the press is consumed and nothing
                            // happens.
                            Activity activity = this.fragment.getActivity();
                            if (activity != null) {
                                activity.moveTaskToBack(true);
                                activity.finishAndRemoveTask();
                                Process.killProcess(Process.myPid());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached when no main URL matched, no page has loaded yet, or a layer is open.
        this.fragment.loadUrl("javascript:bridge.back()");
    }
}
