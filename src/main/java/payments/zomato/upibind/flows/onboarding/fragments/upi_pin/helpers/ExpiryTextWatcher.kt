package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats the card expiry as MM/YY while it is typed: the slash goes in after the month's two
 * digits, and a slash left at the end after a delete is removed. [callback] hears whether the
 * expiry is complete (five characters with a month from 01 to 12).
 */
class ExpiryTextWatcher(
    private val editText: EditText?,
    private val callback: ExpiryInputCallback,
) : TextWatcher {

    private var isDeleting = false
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // The edits below run this method again; that call only reports the state.
        if (!isFormatting) {
            isFormatting = true
            if (!isDeleting && editable.length == 2 && !editable.contains('/')) {
                editable.append('/')
            } else if (!isDeleting && editable.length == 3 && editable[2] != '/') {
                editable.insert(2, "/")
            } else if (isDeleting && editable.length == 3 && editable.endsWith("/")) {
                editable.delete(2, 3)
            }
            isFormatting = false
            editText?.let { if (it.text === editable) it.setSelection(editable.length) }
        }
        report(editable.toString())
    }

    private fun report(text: String) {
        if (text.length < 5) {
            callback.onIncompleteCurrent()
            callback.onIncomplete()
            return
        }
        val month = text.substring(0, 2).toIntOrNull()
        val year = text.substring(3).toIntOrNull()
        if (text[2] == '/' && month != null && month in 1..12 && year != null) {
            callback.onComplete()
        } else {
            callback.onIncomplete()
        }
    }

    interface ExpiryInputCallback {
        /** The expiry is not a valid date (yet). */
        fun onIncomplete()

        /** The expiry is a complete MM/YY date. */
        fun onComplete()

        /** The field holds fewer than five characters. */
        fun onIncompleteCurrent()
    }
}
