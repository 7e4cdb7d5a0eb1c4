/*
 * Constructor takes the ten views of the preview layout, in the order ActivityPreview2Binding
 * passes them, yet keeps none of them, so the binding exposes only its subclass's root layout.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pace.licenseplate.scan.PaceLicensePlatePreview;

public abstract class PreviewBindingBase extends ViewDataBinding {

    public PreviewBindingBase(Object bindingComponent, View root, int localFieldCount,
                               View bottomMargin,
                               ConstraintLayout centerMargin,
                               ImageButton ivClose,
                               PaceLicensePlatePreview previewView,
                               View leftMargin,
                               LinearLayout llGuide,
                               View rightMargin,
                               View topMargin,
                               TextView tvGuide,
                               TextView tvProcess) {
        // Only the component, the root and the observable field count reach ViewDataBinding; the
        // ten view arguments go unused.
        super(bindingComponent, root, localFieldCount);
    }

}
