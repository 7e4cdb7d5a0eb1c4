package sk.melroza.ocr

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.config.ImageUtils
import sk.melroza.network.request.ReqCamera
import sk.melroza.ui.dialog.InputNumberDialog
import java.util.Locale

/**
 * Manual VIN entry, started by CarVINBasicActivity's btn_take_pic with request 40001: the input
 * dialog in its "enter VIN" mode. A VIN that passes the checks of the VIN input dialog is kept in
 * ReqCamera.carNum, with no picture (ReqCamera.fileUri null), and RESULT_OK is returned; cancel returns RESULT_CANCELED.
 */
class InputActivity : AppCompatActivity() {
    lateinit var inputPopup: InputNumberDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputPopup = InputNumberDialog.withClickListeners({ finish() }, { onConfirm() })
        // mode lives on the dialog class, not this instance, so it applies to every
        // InputNumberDialog shown after this.
        InputNumberDialog.mode = 2
        inputPopup.setMessage("")
        // Not cancelable, so leaving goes only through the cancel or confirm listeners.
        inputPopup.isCancelable = false
        inputPopup.show(supportFragmentManager, "input_popup")
    }

    private fun onConfirm() {
        val number = inputPopup.getNumber()
        // Checked in order, and only the first failure is shown: empty, then length other than 17,
        // then ImageUtils.isValidVin.
        val error = when {
            number.isEmpty() -> "차대번호를 입력해주세요."
            number.length != 17 -> "차대번호는 17자리여야 합니다."
            !ImageUtils.isValidVin(number) -> "차대번호를 다시 확인해주세요"
            else -> null
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            // The dialog stays open for another try.
            return
        }
        ReqCamera.carNum = number.uppercase(Locale.getDefault())
        ReqCamera.fileUri = null // no picture goes with a typed VIN, nor an earlier scan's
        inputPopup.dismiss()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
