/*
 * Shows a gallery, camera, write and cancel dialog whose click handlers are read from static
 * companion fields, so callers must assign all four before the view is created; setting hidden
 * makes the dialog close itself instead.
 */
package sk.melroza.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import timber.log.Timber
import sk.melroza.R

class VinDirectPopupDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.vin_direct_select_dialog, container, false)

        // 메인에서 숨길 경우
        if (hidden) {
            // 안보이게
            view.visibility = View.GONE
            // The inflated view is still returned, so the fragment gets a non-null view that the
            // user never sees.
            dismiss()
            return view
        }

        // find btn by ID's
        val btnGallery = view.findViewById<View>(R.id.btnGallery) as Button
        val btnCamera = view.findViewById<View>(R.id.btnCamera) as Button
        val btnWrite = view.findViewById<View>(R.id.btnWrite) as Button
        val btnCancel = view.findViewById<View>(R.id.lyCancel) as View

        // Reading a never-assigned listener throws UninitializedPropertyAccessException, which is
        // logged here, and the buttons after it in this order keep no listener.
        try {
            // set click events
            btnGallery.setOnClickListener(galleryClickEvent)
            btnCamera.setOnClickListener(camClickEvent)
            btnWrite.setOnClickListener(wriClickEvent)
            btnCancel.setOnClickListener(canClickEvent)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

        return view
    }

    // in the on create method we will be setting the style for dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            0
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // click events of the dialog buttons
        lateinit var galleryClickEvent: View.OnClickListener
        lateinit var camClickEvent: View.OnClickListener
        lateinit var wriClickEvent: View.OnClickListener
        lateinit var canClickEvent: View.OnClickListener
        /**
         * Shared by every instance and not reset here, so once true, later dialogs also dismiss at
         * once until a caller clears it.
         */
        var hidden = false
    }
}
