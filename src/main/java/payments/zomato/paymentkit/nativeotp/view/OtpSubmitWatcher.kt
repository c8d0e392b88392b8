/*
 * Forwards each edit of the OTP field to the view model, first recording a submit event when the
 * text reaches the expected length.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.text.Editable
import android.text.TextWatcher

class OtpSubmitWatcher(
    val activity: NativeOTPActivity,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        val editText = activity.otpEditText
        editText?.let { _ ->
            val text = editText.text
            text?.let {
                // With otpLength 6 the event fires on every edit that leaves exactly six
                // characters; a null length never fires it.
                if (activity.otpLength != null && text.length == activity.otpLength)
                    activity.trackEvent("SDKNativeOtpSubmitTapped")
                activity.viewModel?.onOtpChanged(text.toString())
            }
        }
    }
}
