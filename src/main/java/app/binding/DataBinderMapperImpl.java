/*
 * Resolves layout resource ids to the binding classes for eight layouts. The static
 * sparseLayoutIds table turns a layout id into a local index, getDataBinder checks the view's tag
 * against the one expected string for that index and then builds the matching binding, and
 * getLayoutId goes the other way, from a tag string to a layout id, through LayoutTags. Both
 * tables use the same layout/<name>_0 tags, so adding a layout means a new index here, a new case
 * in the switch and a new entry in LayoutTags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.layout.ActivityAlbumBinding;
import app.binding.layout.ActivityCarNumberBinding;
import app.binding.layout.ActivityPreview2Binding;
import app.binding.layout.FragmentCarNumberResultBinding;
import app.binding.layout.ItemCarNumberResultBinding;
import app.binding.layout.ItemRecyclerBinding;
import app.binding.layout.RelativeBinding;
import app.binding.layout.SplashFragmentBindingImpl;

import sk.melroza.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes run from 1 to 8 because SparseIntArray.get returns 0 for an id it lacks, and
     * the code treats 0 as unknown; the capacity of 8 matches the eight entries.
     */
    public static final SparseIntArray sparseLayoutIds =
            new SparseIntArray(8);

    static {
        sparseLayoutIds.put(R.layout.activity_album, 1);
        sparseLayoutIds.put(R.layout.activity_car_number, 2);
        sparseLayoutIds.put(R.layout.activity_preview2, 3);
        sparseLayoutIds.put(R.layout.fragment_car_number_result, 4);
        sparseLayoutIds.put(R.layout.item_car_number_result, 5);
        sparseLayoutIds.put(R.layout.item_recycler, 6);
        sparseLayoutIds.put(R.layout.main_activity, 7);
        sparseLayoutIds.put(R.layout.splash_fragment, 8);
    }

    /**
     * Returns two further mappers, the data binding library's base adapters and one from the image
     * picker package, which are consulted together with this one for layouts it does not list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result =
                new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
        return result;
    }

    /**
     * An unknown layoutId maps to 0, skips the switch and returns null. For a known id the view
     * must carry the exact tag string; for example, activity_album gives index 1, and a view
     * tagged layout/activity_album_0 yields an ActivityAlbumBinding. A missing tag throws
     * RuntimeException and any other tag throws IllegalArgumentException, so a layout inflated
     * without its binding tags fails fast here instead of being bound to the wrong class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_album_0".equals(tag)) {
                        return new ActivityAlbumBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
                } case 2: {
                    if ("layout/activity_car_number_0".equals(tag)) {
                        return new ActivityCarNumberBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_car_number is invalid. Received: " + tag);
                } case 3: {
                    if ("layout/activity_preview2_0".equals(tag)) {
                        return new ActivityPreview2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview2 is invalid. Received: " + tag);
                } case 4: {
                    if ("layout/fragment_car_number_result_0".equals(tag)) {
                        return new FragmentCarNumberResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_car_number_result is invalid. Received: " + tag);
                } case 5: {
                    if ("layout/item_car_number_result_0".equals(tag)) {
                        return new ItemCarNumberResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_car_number_result is invalid. Received: " + tag);
                } case 6: {
                    if ("layout/item_recycler_0".equals(tag)) {
                        return new ItemRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recycler is invalid. Received: " + tag);
                } case 7: {
                    if ("layout/main_activity_0".equals(tag)) {
                        // The main_activity layout is bound by RelativeBinding, whose class name
                        // does not follow the layout name the way the other seven do.
                        return new RelativeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                } case 8: {
                    if ("layout/splash_fragment_0".equals(tag)) {
                        return new SplashFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Multi-root variant: a null or empty array gives null; for a known layout only a missing tag
     * on the first view throws, and every other path returns null because no binding is built here
     * for any of the eight layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                                                                   int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Only id 0 has a name, _all; every other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * Looks up the tag in LayoutTags; for example, layout/item_recycler_0 gives
     * R.layout.item_recycler. A null or unlisted tag gives 0, and the null check on the boxed
     * result avoids an unboxing NullPointerException.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutTags.layoutTagMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
