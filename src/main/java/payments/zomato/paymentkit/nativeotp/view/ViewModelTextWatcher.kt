/*
 * Passes the OTP input field's full text to the view model after every edit, doing nothing while
 * the field, its edit text or the view model is null.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.text.Editable
import android.text.TextWatcher

class ViewModelTextWatcher(
    val activity: NativeOTPActivity,
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        activity.otpInputField?.editText?.let { editText ->
            val typedOTP = editText.text.toString()
            activity.viewModel?.onOtpChanged(typedOTP)
        }
    }
}
