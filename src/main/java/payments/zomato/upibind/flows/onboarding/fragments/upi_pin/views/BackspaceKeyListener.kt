/*
 * Handles the delete key for the card field, whose digits live in its prefix text rather than its
 * edit text. Each press trims the last digit from the prefix and resets the bullet hint for the
 * digits now missing. It then updates the fragment's card flag and the shared valid LiveData. The
 * event is consumed even when no digit is left to remove.
 */
package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views

import android.os.Build
import android.text.Html
import android.view.KeyEvent
import android.view.View

class BackspaceKeyListener(val fragment: UpiPinFragment) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN is handled, so one press removes one digit; the matching ACTION_UP
        // falls through and returns false.
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_DOWN) {
            val maskHints = fragment.maskHints

            // Only digits typed after the fixed "XXXX XXXX XX" prefix can be removed
            if (fragment.lastSixCardNoInput.prefixText.toString().length > 12) {
                // The index is taken before trimming: a 16-character prefix holds three digits and
                // gives maskHints[3], four bullets for the four digits missing after removal.
                val cardNumberLength =
                    fragment.lastSixCardNoInput.prefixText.toString().length - 13
                fragment.lastSixCardNoInput.editText.hint =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            maskHints[cardNumberLength],
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(maskHints[cardNumberLength])
                    }
                // At length 15 the prefix ends with the separator space, which goes together with the digit
                if (fragment.lastSixCardNoInput.prefixText.toString().length == 15)
                    fragment.lastSixCardNoInput.prefixText = fragment.lastSixCardNoInput.prefixText.toString().substring(
                        0,
                        fragment.lastSixCardNoInput.prefixText.toString().length - 2
                    )
                else {
                    fragment.lastSixCardNoInput.prefixText = fragment.lastSixCardNoInput.prefixText.toString().substring(
                        0,
                        fragment.lastSixCardNoInput.prefixText.toString().length - 1
                    )
                }

                // Any prefix other than 19 characters marks the card incomplete and the inputs
                // invalid, whatever the expiry state.
                if (fragment.lastSixCardNoInput.prefixText.toString().length == 19) {
                    fragment.isCardComplete = true
                    if (fragment.isExpiryComplete)
                        fragment.sharedViewModel?.getInputsValidLiveData()?.value = true
                } else {
                    fragment.isCardComplete = false
                    fragment.sharedViewModel?.getInputsValidLiveData()?.value = false
                }
            }
            return true
        }
        return false
    }
}
