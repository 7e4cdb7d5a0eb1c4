/*
 * Binding for the plate preview screen. The constructor maps ten view ids into an 11-slot array,
 * passes them to PreviewBindingBase in that class's parameter order, keeps the root layout, and
 * registers itself on the root view. The flag logic matches the other bindings here: invalidateAll
 * marks work as pending and requests a rebind, and executeBindings only clears the flag.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pace.licenseplate.scan.PaceLicensePlatePreview;

import sk.melroza.R;

public class ActivityPreview2Binding extends PreviewBindingBase{
    /**
     * Slots 1 to 10 are the views and slot 0 is the root, hence 11 in the mapBindings call; the
     * order differs from the car number screen even where the ids are shared.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.id_preview_view_preview, 1);
        viewIds.put(R.id.top_margin, 2);
        viewIds.put(R.id.left_margin, 3);
        viewIds.put(R.id.tv_process, 4);
        viewIds.put(R.id.center_margin, 5);
        viewIds.put(R.id.lyGuide, 6);
        viewIds.put(R.id.right_margin, 7);
        viewIds.put(R.id.bottom_margin, 8);
        viewIds.put(R.id.tvGuide, 9);
        viewIds.put(R.id.ibClose, 10);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Non-zero while bindings are pending; it is set to 1 by invalidateAll and to 0 by
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public ActivityPreview2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds)
        );
    }

    private ActivityPreview2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order; for example, bottom_margin is slot 8
        // and the preview view is slot 1, so a new view needs both a slot and a parameter
        // position.
        super(bindingComponent, root, 0
                , (View) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (ImageButton) bindings[10]
                , (PaceLicensePlatePreview) bindings[1]
                , (View) bindings[3]
                , (LinearLayout) bindings[6]
                , (View) bindings[7]
                , (View) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping; the keyed tag set next lets the binding be
        // retrieved from the root view.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Last step, so the rebind request only happens once the binding is fully set up.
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
