package payments.zomato

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/** Puts server text data into the payment screens' text views. */
object PaymentsTextUtils {

    /**
     * Shows [data] in [textView]; with no text in [data], [fallback] is shown as plain text, and
     * the view is hidden when both are empty.
     */
    @JvmStatic
    fun setTextData(textView: ZTextView?, data: TextData?, fallback: String?) {
        textView ?: return
        when {
            !data?.text.isNullOrEmpty() -> {
                textView.setTextData(data)
                textView.visibility = View.VISIBLE
            }
            !fallback.isNullOrEmpty() -> {
                textView.text = fallback
                textView.visibility = View.VISIBLE
            }
            else -> textView.visibility = View.GONE
        }
    }

    /** Shows [text] in [textView], or [fallback] when [text] is empty; the view is hidden when both are empty. */
    @JvmStatic
    fun setTextData(textView: ZTextView?, text: String?, fallback: String?) {
        textView ?: return
        val shown = text?.takeIf { it.isNotEmpty() } ?: fallback?.takeIf { it.isNotEmpty() }
        if (shown == null) {
            textView.visibility = View.GONE
        } else {
            textView.text = shown
            textView.visibility = View.VISIBLE
        }
    }
}
