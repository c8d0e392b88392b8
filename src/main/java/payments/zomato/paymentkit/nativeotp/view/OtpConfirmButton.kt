package payments.zomato.paymentkit.nativeotp.view

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader

/** The OTP screen's confirm button: a button with a loader whose text and enabled state can be set. */
class OtpConfirmButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZButtonWithLoader(context, attrs, defStyleAttr) {

    fun setText(text: CharSequence?) {
        button.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setButtonEnabled(enabled)
    }
}
