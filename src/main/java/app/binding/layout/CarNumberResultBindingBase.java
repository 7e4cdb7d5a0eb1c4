/*
 * Holds the six views of the car number result layout as public finals: three buttons, the number
 * field, the thumbnail and the date text. FragmentCarNumberResultBinding supplies them from its
 * mapped slots.
 */
package app.binding.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CarNumberResultBindingBase extends ViewDataBinding {

    public final Button cancelButton;
    public final Button deleteButton;
    public final Button submitButton;
    public final EditText carNumberEdit;
    public final ImageView thumbnailView;
    public final TextView dateView;

    /**
     * The parameters map one to one onto the fields; swapping two arguments of the same type, such
     * as the cancel and delete buttons, would go unnoticed because both are Button.
     */
    public CarNumberResultBindingBase(Object bindingComponent, View root, int localFieldCount,
                                             Button btnCancelV,
                                             Button btnDeleteV,
                                             Button btnSubmitV,
                                             EditText edtCarNumber,
                                             ImageView ivThumbnail,
                                             TextView tvDate)  {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = btnCancelV;
        this.deleteButton = btnDeleteV;
        this.submitButton = btnSubmitV;
        this.carNumberEdit = edtCarNumber;
        this.thumbnailView = ivThumbnail;
        this.dateView = tvDate;
    }

}
