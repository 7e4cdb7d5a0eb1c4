/*
 * Binding for the album layout. The constructor collects the views by id, passes the recycler,
 * close button and close container to RecyclerBindingBase, keeps the root, and registers itself on
 * the root view. A dirty flag tracks pending work: invalidateAll sets it and requests a rebind,
 * and executeBindings only clears it, since no variables are bound.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.melroza.R;

public class ActivityAlbumBinding extends RecyclerBindingBase{
    /**
     * Gives the three views slots 1 to 3; slot 0 holds the root, which is why mapBindings is asked
     * for 4 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ll_close, 1);
        viewIds.put(R.id.btn_close, 2);
        viewIds.put(R.id.rv_image, 3);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Non-zero means bindings are pending; the initial -1 makes hasPendingBindings true even
     * before the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public ActivityAlbumBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds)
        );
    }

    private ActivityAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: btn_close (slot 2),
        // then ll_close (slot 1), then rv_image (slot 3).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once the views are mapped; the keyed tag set next is
        // separate and lets the binding be found again from the root view.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last so that the first rebind is requested only after every field is assigned.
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
