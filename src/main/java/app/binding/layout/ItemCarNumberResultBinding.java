/*
 * Binding for a car number list item. The constructor maps two view ids into a 3-slot array and
 * passes them to ItemBindingBase, which keeps neither, so only the root layout is exposed. It
 * registers itself on the root view and tracks pending work with the same flag scheme as the other
 * bindings; executeBindings only clears the flag because no variables are bound.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.melroza.R;

public class ItemCarNumberResultBinding extends ItemBindingBase {

    /**
     * Slot 1 is the thumbnail and slot 2 the car number text; slot 0 is the root, so mapBindings
     * gets 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_thumbnail, 1);
        viewIds.put(R.id.tv_car_number, 2);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Non-zero while bindings are pending; set to 1 by invalidateAll and to 0 by executeBindings.
     */
    public long dirtyFlags = -1;

    public ItemCarNumberResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds)
        );
    }

    private ItemCarNumberResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's plain tag after mapping; the keyed tag set next lets the binding be
        // looked up from the root view.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after every field is set, so the rebind it requests sees a complete binding.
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
            this.dirtyFlags = 0;
        }
    }
}
