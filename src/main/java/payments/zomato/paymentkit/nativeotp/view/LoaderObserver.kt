/*
 * Reacts to view-model values for the OTP screen's loader and info text: type 0 treats the value
 * as a nullable Boolean that shows or hides the loader after hiding the keyboard, and any other
 * type writes the value as the info text.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.ui.android.utils.BackgroundBinder

class LoaderObserver(
    val activity: NativeOTPActivity,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (value as Boolean?)?.let {
                    BackgroundBinder.hideKeyboard(activity)
                    if (it) {
                        activity.loader?.visibility = View.VISIBLE
                    } else {
                        activity.loader?.visibility = View.GONE
                    }
                }
            }
            else -> {
                activity.infoText?.text = value as String?
            }
        }
    }
}
