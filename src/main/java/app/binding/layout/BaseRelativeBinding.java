/*
 * Keeps the RelativeLayout of a data-binding layout; subclasses pass the mapped view to the
 * constructor, which stores it in the public final field.
 */
package app.binding.layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRelativeBinding extends ViewDataBinding {
    public final RelativeLayout relativeLayout;

    public BaseRelativeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeLayout) {
        super(bindingComponent, root, localFieldCount);

        this.relativeLayout = relativeLayout;
    }
}
