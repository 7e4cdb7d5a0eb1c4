package sk.melroza.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import timber.log.Timber
import sk.melroza.R

/**
 * All state is static, so only one instance can be in use at a time; a second one overwrites the
 * first one's listeners and field.
 */
class InputNumberDialog : DialogFragment() {

    companion object {

        // creates the dialog with its click handlers
        @JvmStatic fun withClickListeners(cancelListener: View.OnClickListener, okListener: View.OnClickListener): InputNumberDialog {
            cancelClick = cancelListener
            okClick = okListener
            return InputNumberDialog()
        }
        // click event of the cancel button
        lateinit var cancelClick: View.OnClickListener
        // click event of the ok button
        lateinit var okClick: View.OnClickListener

        // 1: confirm a recognized VIN, 2: enter a VIN
        @JvmField var mode = 0
        // creating an object for the EditText
        lateinit var etNumber: EditText
        // creating a variable to save the value
        var number = "000"
    }

    fun setMessage(num: String) {
        number = num
    }
    /**
     * Throws if called before onCreateView has assigned etNumber, and reads the last created
     * view's field.
     */
    fun getNumber(): String = etNumber.text.toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.number_input_dialog, container, false)

        view.visibility = View.VISIBLE

        // find btn by ID's
        val btnNo = view.findViewById<View>(R.id.lyCancel) as View
        val btnOK = view.findViewById<View>(R.id.lyOK) as View

        // Assignments follow the listeners, so an unset listener skips the text and titles,
        // leaving the layout defaults.
        try {
            // set click events
            btnNo.setOnClickListener(cancelClick)
            btnOK.setOnClickListener(okClick)
            etNumber = view.findViewById<View>(R.id.etNum) as EditText
            etNumber.setText(number)

            if (mode == 1) {
                var tvText = view.findViewById<View>(R.id.tvTitle) as TextView
                tvText.text = "차대번호 입력"
                tvText = view.findViewById<View>(R.id.tvMessage) as TextView
                tvText.text = "인식된 차대번호가 맞는지 확인해주세요. 잘못된 내용이면 수정해주세요."
            } else if (mode == 2) {
                var tvText = view.findViewById<View>(R.id.tvTitle) as TextView
                tvText.text = "차대번호 입력"
                tvText = view.findViewById<View>(R.id.tvMessage) as TextView
                tvText.text = "차대번호를 입력해주세요."
            }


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
}
