package payments.zomato

import android.widget.TextView

/** Sets texts from data binding and the payment screens' observers. */
object TextBindingUtils {

    /**
     * Shows [text] in [textView], or [fallback] when [text] is empty; the view is hidden when both are
     * empty (as [PaymentsTextBinder.bindText]).
     */
    @JvmStatic
    fun setText(textView: TextView?, text: String?, fallback: String?) {
        PaymentsTextBinder.bindText(textView, text, fallback)
    }
}
