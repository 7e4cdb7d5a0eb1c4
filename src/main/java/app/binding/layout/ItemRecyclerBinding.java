/*
 * Binding for a single image list row. The constructor maps the pv_main view into a 2-slot array,
 * passes it to ImageBindingBase, keeps the LinearLayout root, and registers itself on the root
 * view. invalidateAll marks the binding dirty and requests a rebind, and executeBindings only
 * clears the mark because the layout binds nothing.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.melroza.R;

public class ItemRecyclerBinding extends ImageBindingBase {

    /**
     * The only mapped view is pv_main in slot 1; slot 0 is the root, hence the count of 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.pv_main, 1);
    }
    public final LinearLayout rootLayout;
    /**
     * Non-zero while bindings are pending; set to 1 by invalidateAll and to 0 by executeBindings.
     */
    public long dirtyFlags = -1;

    public ItemRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds)
        );
    }

    private ItemRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // Unlike the other bindings, this root is a LinearLayout, so the cast must change if the
        // layout's root element changes.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Last step, so the rebind request follows full construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
