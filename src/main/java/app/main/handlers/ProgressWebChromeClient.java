/*
 * WebChromeClient whose progress callback only passes to the default implementation, adding
 * nothing.
 */
package app.main.handlers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }
}
