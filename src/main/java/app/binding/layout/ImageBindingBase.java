/*
 * Keeps one image view from a binding's layout as the public imageView field; ItemRecyclerBinding
 * fills it with its pv_main view.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {

    public final ImageView imageView;

    public ImageBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView pvMain) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = pvMain;
    }

}
