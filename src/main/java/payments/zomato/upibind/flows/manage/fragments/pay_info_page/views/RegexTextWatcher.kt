/*
 * Keeps the note field matching the pattern exp by removing the last character of any text that
 * does not fully match it; a null exp turns the check off.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class RegexTextWatcher(val exp: String?, private val fragment: PayInfoPageFragment) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Kotlin's matches needs the whole text to match; setText re-runs this callback, so
        // characters are trimmed one at a time until the text matches or is empty.
        if (!TextUtils.isEmpty(s) && exp != null && !s!!.matches(Regex(exp))) {
            fragment.noteLabel.editText.setText(
                s.subSequence(
                    0,
                    s.length - 1
                ).toString()
            )
            fragment.noteLabel.editText.setSelection(fragment.noteLabel.editText.length())
        }
    }
    override fun afterTextChanged(editable: Editable?) {
    }
}
