/*
 * Of the album layout's close button, close container and recycler list, only the recycler is kept
 * as a public field; the other two are dropped.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount,
                               ImageView btnClose,
                               LinearLayout llClose,
                               RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
