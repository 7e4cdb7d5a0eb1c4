/*
 * Shows a choice dialog with OCR, camera, write and cancel controls whose click handlers come from
 * static fields in the companion, so callers must assign them before the view is created. A static
 * flag makes a newly created instance hide its view and dismiss itself at once.
 */
package sk.melroza.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import sk.melroza.R
import timber.log.Timber

internal class VinPopupDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.vin_select_dialog, container, false)
        // The inflated view is still returned when dismissing, because onCreateView must supply
        // one.
        if (hidden) {
            v.visibility = View.GONE
            dismiss()
            return v
        }
        val btnOcr = v.findViewById<View>(R.id.btnOCR) as Button
        val btnCamera = v.findViewById<View>(R.id.btnCamera) as Button
        val btnWrite = v.findViewById<View>(R.id.btnWrite) as Button
        val cancel = v.findViewById<View>(R.id.lyCancel) as View
        // Listeners that were never assigned end up in the log instead of crashing the dialog
        try {
            // Assignments run in order, so an unset listener leaves every later control without a
            // handler.
            btnOcr.setOnClickListener(ocrClickEvent)
            btnCamera.setOnClickListener(camClickEvent)
            btnWrite.setOnClickListener(wriClickEvent)
            cancel.setOnClickListener(canClickEvent)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 and theme 0 select the normal dialog style with its default theme.
        setStyle(0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by every instance, so each must be set before any dialog's view is built.
         */
        lateinit var ocrClickEvent: View.OnClickListener
        lateinit var camClickEvent: View.OnClickListener
        lateinit var wriClickEvent: View.OnClickListener
        lateinit var canClickEvent: View.OnClickListener
        var hidden = false
    }
}
