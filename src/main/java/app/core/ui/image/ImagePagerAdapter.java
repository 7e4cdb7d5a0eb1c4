/*
 * Feeds a ViewPager2 with one page per DtoImageList entry: each page inflates item_image_pager,
 * and Glide loads that entry's url into its PhotoView. The list is kept by reference, so
 * getItemCount reads its current size each time.
 */
package app.core.ui.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dto.DtoImageList;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import sk.melroza.R;

/**
 * ViewPager2 pages: one zoomable full-size image per url of the list.
 */
public final class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.PageHolder> {
    public final List<DtoImageList> imageList;

    public ImagePagerAdapter(List<DtoImageList> imageList) {
        this.imageList = imageList;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pager, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Glide.with(view) ties the load to the view, and loading into a recycled holder replaces
        // the earlier request on that view.
        Glide.with(holder.photoView).load(imageList.get(position).url).into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final PhotoView photoView;

        public PageHolder(View itemView) {
            super(itemView);
            // The layout's root view must itself be a PhotoView, or this cast throws.
            this.photoView = (PhotoView) itemView;
        }
    }
}
