/*
 * Static table from the tag strings the eight layouts carry to their layout resource ids.
 * DataBinderMapperImpl.getLayoutId reads it, and its keys must stay identical to the strings
 * compared in getDataBinder, or a lookup by tag and a bind by id would disagree.
 */
package app.binding;

import java.util.HashMap;

import sk.melroza.R;

public abstract class LayoutTags {

  public static final HashMap<String, Integer> layoutTagMap =
        new HashMap<String, Integer>(8);

  static {
    layoutTagMap.put("layout/activity_album_0", R.layout.activity_album);
    layoutTagMap.put("layout/activity_car_number_0", R.layout.activity_car_number);
    layoutTagMap.put("layout/activity_preview2_0", R.layout.activity_preview2);
    layoutTagMap.put("layout/fragment_car_number_result_0", R.layout.fragment_car_number_result);
    layoutTagMap.put("layout/item_car_number_result_0", R.layout.item_car_number_result);
    layoutTagMap.put("layout/item_recycler_0", R.layout.item_recycler);
    layoutTagMap.put("layout/main_activity_0", R.layout.main_activity);
    layoutTagMap.put("layout/splash_fragment_0", R.layout.splash_fragment);
  }

}
