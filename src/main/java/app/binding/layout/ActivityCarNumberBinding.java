/*
 * Binding for the car number camera screen. The constructor maps 28 view ids into a 29-slot array,
 * hands the views to CarNumberBindingBase in that constructor's parameter order, keeps the root
 * layout, and registers itself on the root view. invalidateAll marks work as pending and asks for
 * a rebind, while executeBindings only resets the flag, because the layout binds no variables and
 * no view is updated there.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.melroza.R;
import sk.melroza.ocr.kamera.AutoFitTextureView;

public class ActivityCarNumberBinding extends CarNumberBindingBase{
    /**
     * Each id gets a slot from 1 to 28 and slot 0 is the root, so mapBindings is asked for 29
     * slots. Adding a view needs a new slot, a larger count and a matching argument in the super
     * call.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ttv_camera, 1);
        viewIds.put(R.id.top_margin, 2);
        viewIds.put(R.id.left_margin, 3);
        viewIds.put(R.id.tv_process, 4);
        viewIds.put(R.id.center_margin, 5);
        viewIds.put(R.id.lyGuide, 6);
        viewIds.put(R.id.right_margin, 7);
        viewIds.put(R.id.bottom_margin, 8);
        viewIds.put(R.id.tvGuide, 9);
        viewIds.put(R.id.rv_result, 10);
        viewIds.put(R.id.sample_text, 11);
        viewIds.put(R.id.btn_take_pic, 12);
        viewIds.put(R.id.ll_debug, 13);
        viewIds.put(R.id.edt_min_w, 14);
        viewIds.put(R.id.edt_max_w, 15);
        viewIds.put(R.id.edt_dist, 16);
        viewIds.put(R.id.tv_plate_type, 17);
        viewIds.put(R.id.edt_min_h, 18);
        viewIds.put(R.id.edt_max_h, 19);
        viewIds.put(R.id.cb_invert, 20);
        viewIds.put(R.id.btn_submit, 21);
        viewIds.put(R.id.iv_pv1, 22);
        viewIds.put(R.id.iv_pv2, 23);
        viewIds.put(R.id.tv_pv2, 24);
        viewIds.put(R.id.iv_pv3, 25);
        viewIds.put(R.id.iv_pv4, 26);
        viewIds.put(R.id.ibClose, 27);
        viewIds.put(R.id.btn_Recog, 28);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Non-zero while bindings are pending: it starts at -1, invalidateAll sets it to 1 and
     * executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1;

    public ActivityCarNumberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIds)
        );
    }

    private ActivityCarNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, the first is slot 8 (bottom_margin), the second is slot 28 (btn_Recog) and the
        // camera view is slot 1. A wrong index between two views of the same type passes the wrong
        // view without any cast error.
        super(bindingComponent, root, 0
                , (View) bindings[8]
                , (Button) bindings[28]
                , (Button) bindings[21]
                , (Button) bindings[12]
                , (CheckBox) bindings[20]
                , (ConstraintLayout) bindings[5]
                , (EditText) bindings[16]
                , (EditText) bindings[19]
                , (EditText) bindings[15]
                , (EditText) bindings[18]
                , (EditText) bindings[14]
                , (ImageButton) bindings[27]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (ImageView) bindings[25]
                , (ImageView) bindings[26]
                , (View) bindings[3]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[6]
                , (View) bindings[7]
                , (RecyclerView) bindings[10]
                , (ImageView) bindings[11]
                , (View) bindings[2]
                , (AutoFitTextureView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[24]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag after mapping; the keyed dataBinding tag on the next line
        // ties this binding to the root view.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called after all fields are set so that the requested rebind sees a fully built binding.
        invalidateAll();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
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

    /**
     * Every variable id is refused with false, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked (the field count passed up is 0), so no change ever
     * triggers a rebind.
     */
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
