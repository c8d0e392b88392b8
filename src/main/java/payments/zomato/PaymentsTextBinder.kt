package payments.zomato

import android.view.View
import android.widget.TextView

/** Puts texts into the payment screens' text views. */
object PaymentsTextBinder {

    /**
     * Shows [text] in [textView], or [fallback] when [text] is empty; the view is hidden when both are
     * empty.
     */
    @JvmStatic
    fun bindText(textView: TextView?, text: String?, fallback: String?) {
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
