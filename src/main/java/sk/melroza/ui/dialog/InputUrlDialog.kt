package sk.melroza.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import sk.melroza.R

/**
 * Listeners must be assigned before the view is built, or onCreateView throws with nothing to
 * catch it.
 */
class InputUrlDialog : DialogFragment() {

    companion object {
        // click events of the dialog buttons
        lateinit var click01: View.OnClickListener
        lateinit var click02: View.OnClickListener
        lateinit var click03: View.OnClickListener

        // URL input fields of the dialog
        lateinit var url01Field: EditText
        lateinit var url02Field: EditText
        lateinit var url03Field: EditText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.url_input_dialog, container, false)


        // find btn by ID's
        val btn01 = view.findViewById<View>(R.id.btn01) as Button
        val btn02 = view.findViewById<View>(R.id.btn02) as Button
        val btn03 = view.findViewById<View>(R.id.btn03) as Button

        // set click events
        btn01.setOnClickListener(click01)
        btn02.setOnClickListener(click02)
        btn03.setOnClickListener(click03)

        // keep references to the URL fields
        url01Field = view.findViewById<EditText>(R.id.et01)!!
        url02Field = view.findViewById<EditText>(R.id.et02)!!
        url03Field = view.findViewById<EditText>(R.id.et03)!!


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
}
