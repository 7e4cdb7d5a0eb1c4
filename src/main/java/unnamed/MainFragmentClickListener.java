/*
 * Click handler whose id selects one of thirteen actions. Ids 0 and 1 belong to image-picker rows.
 * Id 0 opens the tapped gallery image in TedImageZoomActivity with a shared-element transition. Id
 * 1 passes a selected image's Uri to the adapter's clear callback. Ids 2 to 12 drive MainFragment
 * popups: they close popups, start the camera, gallery or VIN scanner, or run a javascript: URL
 * that calls bridge.cancel() in the page.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import gun0912.tedimagepicker.adapter.MediaAdapter;
import gun0912.tedimagepicker.adapter.SelectedMediaAdapter;
import gun0912.tedimagepicker.base.BaseRecyclerViewAdapter;
import gun0912.tedimagepicker.databinding.ItemGalleryMediaBinding;
import gun0912.tedimagepicker.model.Media;
import gun0912.tedimagepicker.zoom.TedImageZoomActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.internals.AnkoInternals;

import sk.melroza.ocr.CarVINBasicActivity;
import sk.melroza.ui.main.MainFragment;

import app.log.LogForest;

public final class MainFragmentClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $listener;

    /**
     * $listener is a view holder for ids 0 and 1 and a MainFragment for ids 2 to 12. A mismatch
     * fails with a ClassCastException on click.
     */
    public MainFragmentClickListener(int i, Object obj) {
        this.$id = i;
        this.$listener = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The positions stay null unless the holder reports a real adapter position, so a stale
        // holder looks up no item.
        Integer mediaPosition = null;
        Integer selectedMediaPosition = null;
        switch (this.$id) {
            case 0:
                MediaAdapter.ImageViewHolder viewHolder = (MediaAdapter.ImageViewHolder) this.$listener;
                BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) viewHolder.getBindingAdapter();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position, for example while the list is being laid out again.
                Integer rawPosition = viewHolder.getAdapterPosition();
                if (rawPosition != -1) {
                    mediaPosition = rawPosition.intValue();
                }
                if (mediaPosition != null) {
                    Media media = (Media) adapter.getItem(mediaPosition);
                    // The thumbnail ImageView from the row's data binding is the shared element,
                    // and the media URI string is its transition name.
                    Bundle options = ActivityOptions.makeSceneTransitionAnimation((Activity) viewHolder.itemView.getContext(), ((ItemGalleryMediaBinding) DataBindingUtil.getBinding(viewHolder.itemView)).ivImage, media.getUri().toString()).toBundle();
                    MediaAdapter.ImageViewHolder clickedHolder = (MediaAdapter.ImageViewHolder) this.$listener;
                    Uri imageUri = media.getUri();
                    Activity context = (Activity) clickedHolder.itemView.getContext();
                    Intent intent = new Intent(context, TedImageZoomActivity.class);
                    // The zoom activity gets the image under "EXTRA_URI". The options bundle built
                    // above carries the transition.
                    intent.putExtra("EXTRA_URI", imageUri);
                    context.startActivity(intent, options);
                    return;
                }
                return;
            case 1:
                SelectedMediaAdapter.MediaViewHolder selectedHolder = (SelectedMediaAdapter.MediaViewHolder) this.$listener;
                SelectedMediaAdapter selectedAdapter = (SelectedMediaAdapter) selectedHolder.getBindingAdapter();
                Integer rawSelectedPosition = selectedHolder.getAdapterPosition();
                if (rawSelectedPosition != -1) {
                    selectedMediaPosition = rawSelectedPosition.intValue();
                }
                if (selectedMediaPosition != null) {
                    // The item is handed to the clear-click listener. If no listener is set, the
                    // click does nothing.
                    Uri item = (Uri) selectedAdapter.getItem(selectedMediaPosition);
                    Function1<? super Uri, Unit> onItemClick = selectedAdapter.getOnClearClickListener();
                    if (onItemClick != null) {
                        onItemClick.invoke(item);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                MainFragment mainFragment = (MainFragment) this.$listener;
                // Cases 2 to 4 each close the "chat_img" popup first and then start the camera,
                // open the gallery, or cancel through the page bridge.
                MainFragment.dismissPopupBridge(mainFragment, "chat_img");
                MainFragment.launchCamera(mainFragment, 10003);
                return;
            case 3:
                MainFragment mainFragment2 = (MainFragment) this.$listener;
                MainFragment.dismissPopupBridge(mainFragment2, "chat_img");
                MainFragment.openGallery(mainFragment2);
                return;
            case 4:
                MainFragment mainFragment3 = (MainFragment) this.$listener;
                MainFragment.dismissPopupBridge(mainFragment3, "chat_img");
                mainFragment3.loadUrl("javascript:bridge.cancel()");
                return;
            case 5:
                LogForest.logFirst("runOcrLib vin");
                Fragment fragment = (MainFragment) this.$listener;
                // An empty extras array, so the intent carries no extras.
                Pair[] extras = new Pair[0];
                FragmentActivity activity = fragment.requireActivity();
                // The scanner's result comes back to this fragment's onActivityResult with request
                // code 10020.
                fragment.startActivityForResult(AnkoInternals.createIntent(activity, CarVINBasicActivity.class, extras), 10020);
                return;
            case 6:
                MainFragment mainFragment4 = (MainFragment) this.$listener;
                // Logs the current cameraFilePath, followed by a space, before the camera starts.
                // Case 10 does exactly the same.
                LogForest.logFirst("chat: " + mainFragment4.cameraFilePath + ' ');
                MainFragment.launchCamera(mainFragment4, 10021);
                return;
            case 7:
                MainFragment mainFragment5 = (MainFragment) this.$listener;
                mainFragment5.loadUrl("javascript:bridge.cancel()");
                // Unlike case 8, this case cancels through the bridge before dismissing
                // "vin_popup", and then reopens the input popup.
                mainFragment5.dismissPopup("vin_popup");
                // Cases 7 and 11 differ only in the popup they close and the flag passed to
                // showInputPopup: false here, true in case 11.
                MainFragment.showInputPopup(mainFragment5, false);
                return;
            case 8:
                MainFragment mainFragment6 = (MainFragment) this.$listener;
                MainFragment.dismissPopupBridge(mainFragment6, "vin_popup");
                mainFragment6.loadUrl("javascript:bridge.cancel()");
                return;
            case 9:
                MainFragment mainFragment7 = (MainFragment) this.$listener;
                // The flag is set before the gallery opens, so it is already true when the picked
                // result is handled.
                mainFragment7.closeDirectVinOnResult = true;
                MainFragment.openGallery(mainFragment7);
                return;
            case 10:
                MainFragment mainFragment8 = (MainFragment) this.$listener;
                LogForest.logFirst("chat: " + mainFragment8.cameraFilePath + ' ');
                MainFragment.launchCamera(mainFragment8, 10021);
                return;
            case 11:
                MainFragment mainFragment9 = (MainFragment) this.$listener;
                mainFragment9.loadUrl("javascript:bridge.cancel()");
                mainFragment9.dismissPopup("vin_direct_popup");
                MainFragment.showInputPopup(mainFragment9, true);
                return;
            case 12:
                MainFragment mainFragment10 = (MainFragment) this.$listener;
                // Cases 8 and 12 differ only in the popup name: "vin_popup" versus
                // "vin_direct_popup".
                MainFragment.dismissPopupBridge(mainFragment10, "vin_direct_popup");
                mainFragment10.loadUrl("javascript:bridge.cancel()");
                return;
            default:
                // Any id outside 0 to 12 throws here.
                throw null;
        }
    }
}
