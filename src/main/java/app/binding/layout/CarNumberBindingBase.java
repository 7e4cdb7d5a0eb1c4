/*
 * Base for the car number screen binding. It accepts all 28 views of the layout, in the exact
 * order ActivityCarNumberBinding passes them, and stores just two as public finals. The other
 * references are dropped when the constructor returns, so reaching another view through the
 * binding requires keeping it here as a field.
 */
package app.binding.layout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.melroza.ocr.kamera.AutoFitTextureView;

/**
 * Base for the car number screen binding; of all the views passed in only the camera view and the
 * debug image view (iv_pv2) are kept.
 */
public abstract class CarNumberBindingBase extends ViewDataBinding {

    /**
     * Filled from the ttv_camera slot that ActivityCarNumberBinding maps.
     */
    public final AutoFitTextureView cameraView;
    /**
     * Filled from the iv_pv2 slot (23 in the subclass's id table).
     */
    public final ImageView ivPv2;

    /**
     * Parameter order is the contract with the subclass: views of the same type, such as the five
     * EditText fields, are told apart only by position.
     */
    public CarNumberBindingBase(Object bindingComponent, View root, int localFieldCount,
                                   View bottomMargin,
                                   Button btnRecog,
                                   Button btnSubmit,
                                   Button btnTakePic,
                                   CheckBox cbInvert,
                                   ConstraintLayout centerMargin,
                                   EditText edtDistance,
                                   EditText edtMaxH,
                                   EditText edtMaxW,
                                   EditText edtMinH,
                                   EditText edMinW,
                                   ImageButton btnClose,
                                   ImageView ivPv1,
                                   ImageView ivPv2,
                                   ImageView ivPv3,
                                   ImageView ivPv4,
                                   View leftMargin,
                                   LinearLayout llDebug,
                                   LinearLayout llGuide,
                                   View rightMargin,
                                   RecyclerView rvResult,
                                   ImageView sampleText,
                                   View topMargin,
                                   AutoFitTextureView autoFitTextureView,
                                   TextView tvGuide,
                                   TextView tvPlateType,
                                   TextView tvProcess,
                                   TextView tvPv2) {
        // Must run first; ViewDataBinding gets only the component, the root and the observable
        // field count, which the subclass passes as 0.
        super(bindingComponent, root, localFieldCount);
        this.cameraView = autoFitTextureView;
        this.ivPv2 = ivPv2;
    }

}
