package payments.zomato.atoms

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The payment screens' main button (autopay sheet, card tokenisation opt-in): a button that shows a spinner
 * in place of its text while its action runs ([showLoader]).
 */
class PaymentsButtonWithLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZButtonWithLoader(context, attrs, defStyleAttr) {

    /** Shows the server's button: its text, style and colours. */
    fun setText(data: ButtonData?) {
        setButtonData(data)
    }

    /** Shows [text] on the button. */
    fun setText(text: String?) {
        button.text = text
    }
}
