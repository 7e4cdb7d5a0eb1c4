/*
 * Keeps SlideZoomActivity.url in step with the ViewPager2 page. On each page selection, it copies
 * the url of the adapter's image at that index into the activity.
 */
package app.download;

import androidx.viewpager2.widget.ViewPager2;

import app.core.ui.image.ImagePagerAdapter;

import i0.p.c.h;

import sk.melroza.ui.imageview.SlideZoomActivity;

public final class SlideZoomPageCallback extends ViewPager2.OnPageChangeCallback {
    public final SlideZoomActivity activity;
    public final ImagePagerAdapter pages;

    public SlideZoomPageCallback(SlideZoomActivity slideZoomActivity, ImagePagerAdapter adapter) {
        this.activity = slideZoomActivity;
        this.pages = adapter;
    }

    @Override
    public void onPageSelected(int i) {
        SlideZoomActivity slideZoomActivity = this.activity;
        String str = this.pages.imageList.get(i).url;
        // A null url for the selected image is never stored; the method ends by throwing instead.
        if (str != null) {
            slideZoomActivity.url = str;
        } else {
            h.f("<set-?>");
            throw null;
        }
    }
}
