/*
 * Click handler for one item in the image collection. It opens SlideZoomActivity through Anko,
 * passing the collecting activity's imageUrl as the extra imgUrl and this item's position as the
 * Integer extra contents.
 */
package app.download;

import android.view.View;

import sk.melroza.ui.imageview.ImageCollectActivity;
import sk.melroza.ui.imageview.SlideZoomActivity;

public final class SlideZoomClickListener implements View.OnClickListener {
    public final int position;
    public final ImageCollectActivity.ImageItem imageItem;

    public SlideZoomClickListener(ImageCollectActivity.ImageItem imageItem, int position) {
        this.imageItem = imageItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageCollectActivity activity = this.imageItem.activity;
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, SlideZoomActivity.class, new kotlin.Pair[]{new kotlin.Pair<>("imgUrl", activity.imageUrl), new kotlin.Pair<>("contents", Integer.valueOf(this.position))});
    }
}
