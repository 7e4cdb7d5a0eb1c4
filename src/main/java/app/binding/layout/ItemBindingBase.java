/*
 * Accepts a list item's thumbnail image and car number text but stores neither, so its subclass
 * exposes only what it keeps itself.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView iv_thumbnail,
                                  TextView tvCarNumber) {
        super(bindingComponent, root, localFieldCount);
    }

}
