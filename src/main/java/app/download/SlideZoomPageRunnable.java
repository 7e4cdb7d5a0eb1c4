/*
 * Runnable that moves the activity's vp_main pager to the activity's position without a scroll
 * animation. It reads position when it runs, not when it is created.
 */
package app.download;

import androidx.viewpager2.widget.ViewPager2;

import sk.melroza.R;

import sk.melroza.ui.imageview.SlideZoomActivity;

public final class SlideZoomPageRunnable implements Runnable {
    public final SlideZoomActivity activity;

    public SlideZoomPageRunnable(SlideZoomActivity slideZoomActivity) {
        this.activity = slideZoomActivity;
    }

    @Override
    public final void run() {
        ((ViewPager2) this.activity._$_findCachedViewById(R.id.vp_main)).setCurrentItem(this.activity.position, false);
    }
}
