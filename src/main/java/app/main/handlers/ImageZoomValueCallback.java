package app.main.handlers;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

import sk.melroza.ui.imageview.SlideZoomActivity;

/**
 * Opens the zoom viewer with the image URL returned from the WebView script.
 */
public final class ImageZoomValueCallback<T> implements ValueCallback {
    public final String urlString;
    public final CarpetWebViewClient webViewClient;

    public ImageZoomValueCallback(CarpetWebViewClient carpetWebViewClient, String str) {
        this.webViewClient = carpetWebViewClient;
        this.urlString = str;
    }

    @Override
    public void onReceiveValue(Object value) {
        String imageUrl = (String) value;
        Fragment mainFragment = this.webViewClient.mainFragment;
        i0.e[] pairs = new i0.e[2];
        pairs[0] = new i0.e<>("imgUrl", imageUrl);
        // "choice" is taken from the url query parameter of the clicked link. It is null if that
        // parameter is absent.
        pairs[1] = new i0.e<>("choice", Uri.parse(this.urlString).getQueryParameter("url"));
        a0.n.d.i activity = mainFragment.k0();
        i0.p.c.h.b(activity, "requireActivity()");
        // The activity is started without a request code, so no result comes back.
        n0.b.a.c.a.b(activity, SlideZoomActivity.class, pairs);
    }
}
