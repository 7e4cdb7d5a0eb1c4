/*
 * Binds a layout that has one RelativeLayout and no variables. The constructor maps that single
 * view, marks the binding dirty and asks for a rebind; executeBindings only clears the dirty flag,
 * so a rebind changes no view. dirtyFlags is read and written under the object's lock.
 */
package app.binding.layout;

import android.view.View;
import android.widget.RelativeLayout;

public class RelativeBinding extends BaseRelativeBinding {
    public long dirtyFlags;

    public RelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps one view from root; slot 0 of the returned array is the RelativeLayout, cast here.
        super(bindingComponent, root, 0, (RelativeLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);

        dirtyFlags = -1L;
        this.relativeLayout.setTag(null);
        // Stores this binding on the root under the data-binding id so it can be found from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
