/*
 * Shows a three-column grid of images whose urls arrive as one imgUrl string shaped like a JSON
 * array. onCreate binds the layout, strips the string down to comma-separated urls and adds one
 * ImageItem per url to a Section held by the GroupAdapter. It then attaches the adapter to the
 * list. Each item loads its url with Glide and, when tapped, hands itself and its position to
 * SlideZoomClickListener.
 */
package sk.melroza.ui.imageview;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.SlideZoomClickListener;
import app.binding.layout.ImageBindingBase;
import app.binding.layout.RecyclerBindingBase;

import com.bumptech.glide.Glide;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

import i0.p.c.h;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import sk.melroza.R;

public final class ImageCollectActivity extends AppCompatActivity {

  public RecyclerBindingBase binding;
  /**
   * The Section is added to this adapter once in onCreate, so items added to the Section appear in
   * the grid without touching the adapter.
   */
  public final GroupAdapter<GroupieViewHolder> adapter = new GroupAdapter<>();

  public String imageUrl = "";

  /**
   * Column count for the grid layout manager.
   */
  public int spanCount = 3;
  public final com.xwray.groupie.Section itemList = new com.xwray.groupie.Section();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_album);
    h.b(viewDataBinding, "DataBindingUtil.setConte\u2026 R.layout.activity_album)");
    binding = (RecyclerBindingBase) viewDataBinding;
    if (binding == null) {
      h.g("aBindig");
      throw null;
    }

    RecyclerView rvImage = binding.recyclerView;
    h.b(rvImage, "aBindig.rvImage");
    rvImage.setLayoutManager(new GridLayoutManager(this, spanCount));

    this.adapter.add(this.itemList);

    if (getIntent().hasExtra("imgUrl")) {
      String stringExtra = getIntent().getStringExtra("imgUrl");
      if (stringExtra == null) {
        h.e();
        throw null;
      }

      imageUrl = stringExtra;
      if (stringExtra != null) {
        // Removes brackets, escaped quotes, spaces and plain quotes in that order, then splits on
        // commas: ["a.jpg", "b.jpg"] becomes a.jpg,b.jpg and then two urls. Escaped quotes go
        // before plain ones so that no backslash is left behind. An empty or [] extra still yields
        // one item with an empty url.
        List<String> urls = StringsKt.split(stringExtra.replace("[", "").replace("]", "").replace("\\\"", "")
                .replace(" ", "").replace("\"", ""), new String[]{","}, false, 0);

        for (String url : urls) {
          com.xwray.groupie.Section section = this.itemList;
          com.xwray.groupie.databinding.BindableItem item = new ImageItem(url);
          if (section == null) {
            throw null;
          }

          section.add(item);
        }
      }
    }

    ((LinearLayout) this.findCachedView(R.id.ll_close)).setOnClickListener(
            new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                finish();
              }
            });

    // The adapter is attached last, after the Section already holds its items.
    RecyclerView rvImage1 = (RecyclerView) this.findCachedView(R.id.rv_image);
    h.b(rvImage1, "rv_image");
    rvImage1.setAdapter(this.adapter);
  }

  public HashMap _$_findViewCache;

  /**
   * Same lookup cache as in the other screens: findViewById runs once per id, and a null result is
   * looked up again on each call.
   */
  public View findCachedView(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * One grid cell; the activity reference gives Glide its context in bind.
   */
  public final class ImageItem extends com.xwray.groupie.databinding.BindableItem<ImageBindingBase> {
    public final String url;
    public final ImageCollectActivity activity = ImageCollectActivity.this;

    @Override
    public int getLayout() {
      return R.layout.item_recycler;
    }

    @Override
    public void bind(ImageBindingBase binding, int position) {
      Glide.with(activity).load(url).into(binding.imageView);
      // The position passed here is the cell's adapter position, sent along with the item to the
      // zoom listener.
      binding.imageView.setOnClickListener(new SlideZoomClickListener(this, position));
    }

    public ImageItem(String url) {
      super();
      if (url == null) {
        h.f("imgurl");
        throw null;
      }
      this.url = url;
    }
  }
}
