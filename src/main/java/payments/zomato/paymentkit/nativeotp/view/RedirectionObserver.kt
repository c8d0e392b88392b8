/*
 * Drives redirection feedback on the OTP screen: type 0 expects a non-null Boolean and shows the
 * redirection text or makes it invisible while keeping its layout space; any other type shows a
 * non-null String as a short toast after hiding the keyboard.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import payments.zomato.ui.android.utils.BackgroundBinder

class RedirectionObserver(
    val activity: NativeOTPActivity,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val redirectionVisibility = value as Boolean
                if (redirectionVisibility) {
                    activity.redirectionText?.visibility = View.VISIBLE
                } else {
                    activity.redirectionText?.visibility = View.INVISIBLE
                }
            }
            else -> {
                (value as String?)?.let {
                    BackgroundBinder.hideKeyboard(activity)
                    Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
