/*
 * Formats the last six card digits by moving each digit typed into the field's edit text onto the
 * end of its prefix text, so the edit text stays empty and the prefix holds the number. After each
 * move it updates the hint of remaining bullets and tells the listener whether the prefix is full
 * at 19 characters or not.
 */
package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers

import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher

import com.zomato.ui.atomiclib.molecules.ZTextInputField

class CardNumberTextWatcher(
    private val inputField: ZTextInputField,
    private val callback: CardInputListener,
) : TextWatcher {
    // Hint for the digits still to come, indexed by how many digits the prefix held before the new one
    private val maskHints = arrayOf("•⠀• • • •", "• • • •", "• • •", "• •", "•", "")

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (editable.toString() != "") {
            // Each typed digit is moved from the edit text into the prefix; 19 characters hold all six digits
            if (inputField.prefixText.toString().length < 19) {
                // The prefix starts with ten non-space characters, so this counts the digits
                // already taken: for "XXXX XXXX XX5" the spaceless length is 11, giving 1.
                val length = inputField.prefixText.toString().replace(" ", "").length - 10
                inputField.editText.hint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(maskHints[length], Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(maskHints[length])
                }
                val itemToAdd = inputField.editText.text.toString()
                inputField.prefixText = inputField.prefixText.toString() + itemToAdd
                // Clearing fires afterTextChanged again with empty text, which the outer check
                // ignores.
                inputField.editText.text?.clear()
                // After the second digit a space is added, so the prefix grows to 13, then 15,
                // then 16 through 19 characters.
                if (length == 1) {
                    inputField.prefixText = inputField.prefixText.toString() + " "
                }

                if (inputField.prefixText.toString().length == 19) {
                    callback.onComplete()
                } else {
                    callback.onIncomplete()
                }
            } else {
                // Input typed once the prefix is full is thrown away, and completion is reported
                // again.
                inputField.editText.text?.clear()
                callback.onComplete()
            }
        }
    }

    interface CardInputListener {
        fun onComplete()
        fun onIncomplete()
    }
}
