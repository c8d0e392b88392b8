/*
 * Handles a tap on the account-link choice: it logs the Google selection, creates the activity's
 * Google login helper on first use, and starts a Google login whose callback carries the
 * response's identifier hash.
 */
package com.application.zomato.login

import android.view.View
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.zomato.loginkit.callbacks.LinkAccountCallback
import com.zomato.loginkit.helpers.GoogleLoginHelper
import payments.zomato.upibind.sushi.data.LoginAnalytics

class AccountLinkClickListener(private val activity: ZomatoActivity, private val response: LoginOTPVerificationUserDetailResponse) : View.OnClickListener {
    override fun onClick(view: View) {
        LoginAnalytics.logEvent(
            "link_account_user_selection", "app_login", "", "google", "", "", ""
        )
        val identifierHash = response.identifierHash
        // The helper is stored on the activity, so later taps reuse the same one.
        if (activity.googleLoginHelper == null) {
            activity.googleLoginHelper = GoogleLoginHelper(activity)
        }
        activity.googleLoginHelper?.login(LinkAccountCallback(activity, identifierHash))
    }
}
