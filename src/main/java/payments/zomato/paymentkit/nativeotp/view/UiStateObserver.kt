/*
 * Applies view-model output to the OTP screen, with behaviour chosen by the constructor's type.
 * Type 0 takes a ViewTextModel and fills the message, button labels, resend and bank texts, bank
 * logo and screen title; type 1 enables or disables the confirm button; any other type passes a
 * non-empty redirection message and the redirection view to a helper together with a
 * RedirectToBankPageAction.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel

class UiStateObserver(
    val activity: NativeOTPActivity,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (value as ViewTextModel?)?.let {
                    when {
                        // From API 24 the message is parsed with the legacy HTML mode flag; older
                        // releases fall back to the deprecated one-argument overload, which gives
                        // the same legacy parsing.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                            activity.messageText.text = Html.fromHtml(it.otpMessageText, Html.FROM_HTML_MODE_LEGACY)
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            activity.messageText.text = Html.fromHtml(it.otpMessageText)
                        }
                    }
                    activity.confirmButton?.setText(it.otpConfirmButtonText)
                    activity.resendText?.text = it.otpResendText
                    activity.bankNameText?.text = it.otpBankName
                    activity.screenButton?.setText(it.otpScreenButtonText)

                    ZImageLoader.loadImage(activity.bankLogoImage, null, it.otpBankLogoImgUrl)

                    activity.setScreenTitle(it.otpScreenTitle)
                }
            }
            1 -> {
                (value as Boolean?)?.let {
                    activity.confirmButton?.isEnabled = it
                }
            }
            else -> {
                val redirectionMessage = value as String?
                if (activity.redirectionText != null && !TextUtils.isEmpty(redirectionMessage)) {
                    activity.redirectionText?.let { redirectionText ->
                        if (redirectionMessage != null) {
                            com.google.android.play.core.appupdate.d.D(
                                redirectionMessage,
                                redirectionText,
                                null,
                                RedirectToBankPageAction(activity),
                                12
                            )
                        }
                    }
                }
            }
        }
    }
}
