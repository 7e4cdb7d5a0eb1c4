package sk.melroza.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import timber.log.Timber
import sk.melroza.R

/**
 * Listeners and the hidden flag live in the companion object, so callers must set them before the
 * dialog shows its view.
 */
class ChatImageDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.img_select_dialog, container, false)

        // 메인에서 숨길 경우
        if (hidden) {
            // 안보이게
            view.visibility = View.GONE
            // When hidden, the dialog closes at once but still returns an inflated view, since
            // onCreateView must give one back.
            dismiss()
            return view
        }

        // find btn by ID's
        val btnCamera = view.findViewById<View>(R.id.btnCamera) as Button
        val btnGallery = view.findViewById<View>(R.id.btnGallery) as Button
        val btnCancel = view.findViewById<View>(R.id.lyCancel) as View

        // If any lateinit listener was never assigned, reading it throws, and only the cancel
        // button is wired.
        try {
            // set click events
            btnCamera.setOnClickListener(camClickEvent)
            btnGallery.setOnClickListener(galClickEvent)
            btnCancel.setOnClickListener(canClickEvent)
        } catch (e: Exception) {
            //만약 onClickEvent를 가져오지 못했다면 취소 버튼만 만들고 취소 버튼은 바로 dialog의 dismiss로 한다.
            btnCancel.setOnClickListener {
                dismiss()
            }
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
        lateinit var camClickEvent: View.OnClickListener
        lateinit var galClickEvent: View.OnClickListener
        lateinit var canClickEvent: View.OnClickListener
        /**
         * The flag is shared by every instance and stays set until a caller resets it.
         */
        @JvmField var hidden = false
    }
}
