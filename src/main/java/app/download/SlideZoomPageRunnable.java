package app.download;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.Ids;

import sk.melroza.ui.imageview.SlideZoomActivity;

/**
 * Moves the pager to the activity's stored position without animation, so the chosen image appears
 * directly.
 */
public final class SlideZoomPageRunnable implements Runnable {
    public final SlideZoomActivity activity;

    public SlideZoomPageRunnable(SlideZoomActivity slideZoomActivity) {
        this.activity = slideZoomActivity;
    }

    @Override
    public final void run() {
        ((ViewPager2) this.activity.findViewCached(Ids.vp_main)).c(this.activity.position, false);
    }
}
