package payments.zomato

import android.widget.TextView

/** Text helpers of the payment screens and their bindings. */
object ZomatoTextUtils {

    /**
     * Shows [text] in [textView], or [fallback] when [text] is empty; the view is hidden when both
     * are empty (the rule of [PaymentsTextBinder.bindText]).
     */
    @JvmStatic
    fun setText(textView: TextView?, text: String?, fallback: String?) {
        PaymentsTextBinder.bindText(textView, text, fallback)
    }
}
