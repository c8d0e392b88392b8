/*
 * When tapped, this listener logs a selection event, shows a loader and asks the activity to send
 * a verification email for the current hash. The callback's onStart changes the loader text. When
 * a response arrives, the callback takes its metadata and, on the mobile login screen only, builds
 * the email-OTP views. It wires their listeners, fills in the header, disclaimer and resend text,
 * starts the resend countdown and moves to the OTP view. The activity's otpMetaData must be set
 * before the tap, or the first `!!` read in the response handler throws. Errors only hide the
 * loader, plus a message when one exists.
 */
package com.application.zomato.login

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewStub
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import payments.zomato.upibind.sushi.data.LoginAnalytics

class EmailVerificationClickListener(val activity: ZomatoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        LoginAnalytics.logEvent("link_account_user_selection", "app_login", "", "email", "", "", "")
        activity.showLoader(ResourceHelper.getString(R.string.sending_email_for_verification))
        activity.sendEmailVerification(
            activity.hash,
            object : OtpLoginCallback {

                // Replaces the loader text shown in onClick, so the user first sees the
                // sending-for-verification text and then the sending text.
                override fun onStart() {
                    activity.showLoader(
                        ResourceHelper.getString(
                            R.string.sending_email
                        )
                    )
                }

                override fun onOtpLoginResponse(response: OtpLoginResponse) {
                    // Runs before any otpMetaData field is read below, and the `!!` throws if the
                    // activity has no metadata yet.
                    activity.otpMetaData!!.copy(response.metaData)
                    activity.hideLoader()
                    val viewHolder = activity.loginViewHolder
                    // For any other view holder the loader is hidden and nothing else happens, so
                    // no OTP screen or timer appears.
                    if (viewHolder is MobileLoginViewHolder) {
                        activity.eventStack.push(94)
                        // A ViewStub can be inflated only once, so the inflated container is
                        // cached on the view holder and reused on later responses.
                        if (viewHolder!!.otpContainer2 == null) {
                            viewHolder!!.otpContainer2 = (viewHolder!!.root.findViewById<View>(R.id.verification_otp_container) as ViewStub).inflate()
                        }
                        viewHolder!!.otpContainer2?.visibility = View.GONE
                        // A new LoginOtpViews is built on every response, so every listener below
                        // is bound again to the current wrapper.
                        viewHolder!!.otpViews2 = LoginOtpViews(viewHolder!!.otpContainer2!!)
                        val otpView = viewHolder!!.otpViews2!!
                        // Gives the activity the same views that these listeners and the timer act
                        // on.
                        activity.loginOtpViews = otpView

                        otpView.resendLink.setOnClickListener(ContinueClickListener(activity))
                        otpView.headerClose.setOnClickListener(BackClickListener(activity))
                        otpView.otpView.setOtpListener(OtpEnableListener(activity))
                        otpView.submitButton.setOnClickListener(OtpContinueListener(activity))
                        otpView.disclaimerText.movementMethod = LinkMovementMethod.getInstance()
                        // Clears any digits left over from an earlier OTP attempt on the reused
                        // container.
                        otpView.otpView.reset()
                        otpView.otpView.setOnClickListener(ShowKeyboardListener(activity))
                        // The disclaimer text is replaced only when metadata supplies one, so an
                        // old disclaimer stays if the new metadata has none.
                        if (activity.otpMetaData!!.disclaimerText != null) {
                            otpView.disclaimerText.text = MarkdownParser.parse(activity.otpMetaData!!.disclaimerText, true)
                        }
                        otpView.otpHeading.text = activity.otpMetaData!!.otpMessage
                        activity.loginViewHolder.container.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
                        // The retry interval is treated as seconds, so formatSeconds turns it into
                        // the countdown text.
                        otpView.resendLink.text = ResourceHelper.getFormattedString(
                            R.string.resend_verification_email_cdown,
                            ZomatoActivity.formatSeconds(activity.otpMetaData!!.retryInterval)
                        )
                        // The link starts disabled, so a new email cannot be requested during the
                        // wait.
                        otpView.resendLink.isEnabled = false
                        // Converts seconds to milliseconds; for example, a retryInterval of 30
                        // gives 30000, which is multiplied as an Int before toLong.
                        val millisInFuture = activity.otpMetaData!!.retryInterval * 1000
                        // An existing timer is cancelled and replaced, so the new retryInterval and
                        // this resend link are the ones counted down.
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer!!.cancel()
                        }
                        activity.countdownTimer =
                            ResendCountdownTimer(activity, millisInFuture.toLong(), otpView.resendLink)
                        activity.countdownTimer!!.start()
                        KeyboardHelper.showKeyboard(activity)
                        activity.getLoginHelper().transitionTo(
                            activity.slideDirection,
                            otpView.rootView
                        )
                        LoginAnalytics.logEvent(
                            "email_otp_verification_impression",
                            "app_login",
                            "",
                            "",
                            "",
                            "",
                            ""
                        )
                    }
                }

                override fun onError(errorMessage: String?, errorType: String?) {
                    activity.hideLoader()
                    // A null or empty message leaves the error silent; only the loader is hidden.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        activity.showError(errorMessage)
                    }
                }
            }
        )
    }
}
