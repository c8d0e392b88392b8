/*
 * Handles the result of the allowed-logins request. Each failure path clears
 * FeedUtils.allowedLogins and reports to the splash listener, while a usable body is stored there
 * and its flags are copied into shared preferences and global state. When a listener is present,
 * it also tracks how long the request took since the splash started, applies page configs, and
 * then either starts a skip-login flow or marks the login flow as started. Last, with or without a
 * listener, the body's language data and flags are pushed to LoginApiClient's values.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.application.zomato.activities.SkipLoginAction
import com.application.zomato.activities.SplashLoginListener
import com.application.zomato.helpers.AppHelpers
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.feed.model.action.FeedUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.utils.PageConfigHandler
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.android.utils.GlobalStateHandler

class AllowedLoginsCallback(listener: SplashLoginListener?) :
    retrofit2.Callback<AllowedLoginsResponse> {
    /**
     * Declared as AllowedLoginsListener but cast to SplashLoginListener at each use; the cast
     * holds because the constructor only accepts a SplashLoginListener.
     */
    val callback: AllowedLoginsListener? = listener

    override fun onFailure(call: retrofit2.Call<AllowedLoginsResponse>?, t: Throwable?) {
        FeedUtils.allowedLogins = null
        if (callback != null) {
            (callback as SplashLoginListener).onAllowedLoginsFailure(null, t?.message)
        }
    }

    override fun onResponse(
        call: retrofit2.Call<AllowedLoginsResponse>?,
        r: retrofit2.Response<AllowedLoginsResponse>?
    ) {
        // For a null response, r?.code() is null, so the reported text is "null"; for a non-2xx
        // response it is the status code, e.g. "500".
        if (r == null || !r.isSuccessful) {
            FeedUtils.allowedLogins = null
            if (callback != null) {
                (callback as SplashLoginListener).onAllowedLoginsFailure(null, r?.code().toString())
            }
            return
        }
        // A 2xx response without a body also counts as failure, reported with its status code,
        // e.g. "204".
        if (r.body() == null) {
            FeedUtils.allowedLogins = null
            if (callback != null) {
                (callback as SplashLoginListener).onAllowedLoginsFailure(null, r.code().toString())
            }
            return
        }
        // Stored before the listener check, so the body is kept even when no listener was given.
        FeedUtils.allowedLogins = r.body()
        if (callback != null) {
            val splash = (callback as SplashLoginListener).splash
            // A null flag leaves the previous showOnboardingPreferences value untouched.
            if (r.body()!!.getShowOnboardingPreferences() != null) {
                OrderingUtils2.showOnboardingPreferences = r.body()!!.getShowOnboardingPreferences()
            }
            if (r.body()!!.getShowLanguageBottomSheet() != null) {
                AppHelpers.setFlag("show_language_bottomsheet", r.body()!!.getShowLanguageBottomSheet())
            }
            // Only an explicit true changes state; false or null never turns
            // gatewayTabbedHomeEnabled back on here.
            if (r.body()!!.getDisableGatewayTabbedHome() == true) {
                GlobalStateHandler.gatewayTabbedHomeEnabled = false
            }
            if (r.body()!!.getDisableAkamaiCache() != null) {
                SharedPrefsHelper.save(
                    "disable_akamai_caching",
                    r.body()!!.getDisableAkamaiCache()
                )
            } else {
                // With no value from the server, Akamai caching is saved as disabled.
                SharedPrefsHelper.save("disable_akamai_caching", true)
            }
            if (r.body()!!.getDisableFetchCertificateFlow() != null) {
                SharedPrefsHelper.save(
                    "disable_fetch_certificate_flow",
                    r.body()!!.getDisableFetchCertificateFlow()
                )
            } else {
                // Unlike the Akamai flag, a missing value here saves false.
                SharedPrefsHelper.save("disable_fetch_certificate_flow", false)
            }

            // Milliseconds since the splash started, as text; a start at 1000 and a current time
            // of 1850 give "850", sent as the event value.
            val endTime = (System.currentTimeMillis() - splash.startTime).toString()
            if (!TextUtils.isEmpty("LoginConfigAPISuccess")) {
                val builder = AnalyticsEvent.AnalyticsEventBuilder()
                builder.value = endTime
                builder.eventName = "LoginConfigAPISuccess"
                JumboTracker.trackEvent(builder.build())
            }
            if (r.body()!!.getLoginOptionButtons() != null) {
                // The whole response body is serialized under this key, not only the button list.
                SharedPrefsHelper.saveString(
                    "login_buttons",
                    ZomatoCrystalUtils.getNetworkPayloadString(r.body())
                )
            }
            if (r.body()!!.getOauthEnabled() != null) {
                SharedPrefsHelper.save("oauth_enabled", r.body()!!.getOauthEnabled())
            }
            PageConfigHandler.applyPageConfigs(r.body()!!.getPageConfig())
            if (r.body()!!.getSkipLogin() != null) {
                SharedPrefsHelper.save("skip_login", r.body()!!.getSkipLogin())
            }
            // Skip login runs only if the flow has not started, the server sends skip true, and
            // there have been no earlier logins. Otherwise, the flow is marked started once, so a
            // later response sends no second event.
            if (!splash.loginFlowStarted &&
                r.body()!!.getSkipLogin() == true &&
                AppHelpers.getLoginCount() == 0
            ) {
                // Set before the uuid fetch so the splash knows a skip is pending while the
                // request runs.
                splash.skipLoginRequested = true
                LoginApiClient.fetchUuid(SkipLoginAction(splash))
            } else if (!splash.loginFlowStarted) {
                splash.loginFlowStarted = true
                splash.sendEvent("allowed_login_success")
            }
        }
        // These run outside the listener check, so observers get language data even with no splash
        // listener.
        LoginApiClient.languageList.setValue(r.body()!!.getLanguageData())
        LoginApiClient.loginSuccess.setValue(r.body()!!.getShowLangOptions())
        LoginApiClient.loginError.setValue(r.body()!!.getShowLanguageBottomSheet())
    }
}
