/*
 * Applies a view-model Boolean to the OTP screen's controls, with the branch fixed by the
 * constructor's type. Type 0 styles, enables and toggles the resend link and the info text
 * together, using the theme's accent colour when enabled and a grey when disabled; any other type
 * forwards a non-null Boolean to the confirm button's loader.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.view.View
import androidx.lifecycle.Observer
import com.appsflyer.R
import com.library.zomato.ordering.utils.OrderingHelpers

class ButtonStateObserver(
    val activity: NativeOTPActivity,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val isEnabledButton = value as Boolean
                when {
                    isEnabledButton -> {
                        activity.resendText?.setTextColor(OrderingHelpers.getThemeColor(
                            R.attr.colorAccent,
                            activity
                        ))
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        activity.resendText?.setTextColor(activity.resources
                            .getColor(com.application.zomato.R.color.sushi_grey_400))
                    }
                }
                activity.resendText?.isEnabled = isEnabledButton
                // The info text is the inverse of the resend state: hidden while resend is
                // enabled, shown while it is disabled.
                activity.infoText?.visibility = if (isEnabledButton) View.GONE else View.VISIBLE
            }
            else -> {
                (value as Boolean?)?.let {
                    activity.confirmButton?.showLoader(it)
                }
            }
        }
    }
}
