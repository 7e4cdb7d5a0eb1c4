/*
 * Checks the number typed into the main fragment's input popup and hands it to the web page. Empty
 * input, input that is not 17 characters long, and input that fails ImageUtils.isValidVin each
 * show a short toast and stop there. Otherwise the number is stored in ReqCamera.carNum, both
 * popups close, and the JavaScript function named by ReqCamera.resName is called with
 * ReqCamera.type, the number and an empty JSON object.
 */
package app.main.handlers

import android.view.View
import android.widget.Toast
import app.config.ImageUtils
import sk.melroza.network.request.ReqCamera
import sk.melroza.ui.main.MainFragment
import java.util.Locale

class CarNumberClickListener(
    val mainFragment: MainFragment,
    checkFirst: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val number = mainFragment.inputPopup.getNumber()
        if (number.isEmpty()) {
            Toast.makeText(
                mainFragment.requireActivity(),
                "차대번호를 입력해주세요.",
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (number.length != 17) {
            Toast.makeText(
                mainFragment.requireActivity(),
                "차대번호는 17자리여야 합니다.",
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (!ImageUtils.isValidVin(number)) {
            Toast.makeText(
                mainFragment.requireActivity(),
                "차대번호를 다시 확인해주세요",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Stored uppercased, so a lowercase entry reaches the page in capitals, while the length
        // and VIN checks above ran on the text as typed.
        ReqCamera.carNum = mainFragment.inputPopup.getNumber().uppercase(Locale.getDefault())
        mainFragment.dismissPopup("input_popup")
        mainFragment.dismissPopup("vin_popup")
        mainFragment.loadUrl(
            "javascript:" + ReqCamera.resName + "( '" + ReqCamera.type + "',  '" + ReqCamera.carNum + "',  '{}')"
        )
    }
}
