package payments.zomato.upibind.generic.qrscreen.activity

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the expanded sheet's pay button enabled only while the whole typed UPI ID matches [regex]
 * (the text field's validation regex from the page).
 */
class RegexTextWatcher(private val activity: QrCaptureActivity, private val regex: String) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        activity.expandedSheetButton?.setButtonEnabled(text.isNotEmpty() && Regex(regex).matches(text))
    }
}
