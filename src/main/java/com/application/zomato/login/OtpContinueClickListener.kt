/*
 * When Continue is tapped, submits the email OTP the user typed on ZomatoActivity, then records
 * analytics and tracking events for the tap. Nothing happens until the OTP view reports that it is
 * complete.
 */
package com.application.zomato.login

import android.view.View
import com.library.zomato.ordering.location.LocationFacade.LocationHelpers
import com.zomato.loginkit.model.LoginData
import payments.zomato.upibind.sushi.data.LoginAnalytics

class OtpContinueClickListener(val activity: ZomatoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.views.otpView.isComplete) {
            // The user has actually managed to enter an OTP
            val otp = activity.views.otpView.otp
            val userDetails = activity.userDetails
            // Both the user details and the OTP must exist. The button is disabled before
            // submitting so that further taps are blocked.
            if (userDetails != null && otp != null) {
                activity.views.continueButton.isEnabled = false
                // Without a userName no login is submitted, but the analytics and tracking events
                // below still fire.
                userDetails.userName?.let {
                    activity.loginInProgress = false
                    activity.submitLogin(LoginData(it, otp), false)
                }
                // Page type 88 is reported as the login page, anything else as sign up
                LoginAnalytics.sendEvent(
                    "EmailManualOTPLoginTapped",
                    if (activity.pageType == 88) "login_page" else "signup_page",
                    LocationHelpers.place?.placeId ?: "",
                    LocationHelpers.place?.placeType ?: "",
                    activity.email,
                    activity.name
                )
                activity.loginTracker.trackSimpleEvent("tapped_login_continue")
            }
        }
    }
}
