/*
 * Receives a string result as the image URL and opens SlideZoomActivity from the main fragment's
 * activity with two extras. imgUrl carries that value, and choice carries the url query parameter
 * of the urlString given at construction.
 */
package app.main.handlers;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import sk.melroza.ui.imageview.SlideZoomActivity;

public final class ImageZoomValueCallback implements ValueCallback<String> {
    public final String urlString;
    public final CarpetWebViewClient webViewClient;

    public ImageZoomValueCallback(CarpetWebViewClient carpetWebViewClient, String str) {
        this.webViewClient = carpetWebViewClient;
        this.urlString = str;
    }

    @Override
    public void onReceiveValue(String value) {
        String imageUrl = (String) value;
        Fragment mainFragment = this.webViewClient.mainFragment;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("imgUrl", imageUrl);
        pairs[1] = new Pair<>("choice", Uri.parse(this.urlString).getQueryParameter("url"));
        FragmentActivity activity = mainFragment.requireActivity();
        i0.p.c.h.b(activity, "requireActivity()");
        AnkoInternals.internalStartActivity(activity, SlideZoomActivity.class, pairs);
    }
}
