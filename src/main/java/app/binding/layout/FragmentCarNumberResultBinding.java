/*
 * Binding for the car number result fragment. The constructor maps six view ids into a 7-slot
 * array, passes them to CarNumberResultBindingBase, which exposes all six, keeps the root layout,
 * and registers itself on the root view. invalidateAll marks work as pending and requests a
 * rebind, and executeBindings only clears the flag because no variables exist.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.melroza.R;

public class FragmentCarNumberResultBinding extends CarNumberResultBindingBase{
    /**
     * Slots 1 to 6 hold the views and slot 0 the root, which gives the count of 7 passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_thumbnail, 1);
        viewIds.put(R.id.tv_date, 2);
        viewIds.put(R.id.edt_car_number, 3);
        viewIds.put(R.id.btn_cancel, 4);
        viewIds.put(R.id.btn_delete, 5);
        viewIds.put(R.id.btn_submit, 6);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Non-zero while bindings are pending: -1 at start, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public FragmentCarNumberResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds)
        );
    }

    private FragmentCarNumberResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: btn_cancel is slot 4, btn_delete slot 5,
        // btn_submit slot 6, then edt_car_number slot 3, iv_thumbnail slot 1 and tv_date slot 2.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (EditText) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; the keyed tag set next maps the root
        // view back to this binding.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last so that the rebind request sees every field already assigned.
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
