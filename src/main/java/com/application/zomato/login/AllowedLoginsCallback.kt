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
    val callback: AllowedLoginsListener? = listener

    /**
     * Every failure path clears FeedUtils.allowedLogins before notifying the listener.
     */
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
        // A null response or a false r.a.p is reported the same way as a transport failure.
        if (r == null || !r.a.p) {
            FeedUtils.allowedLogins = null
            if (callback != null) {
                (callback as SplashLoginListener).onAllowedLoginsFailure(null, r?.a?.d.toString())
            }
            return
        }
        if (r.b == null) {
            FeedUtils.allowedLogins = null
            if (callback != null) {
                (callback as SplashLoginListener).onAllowedLoginsFailure(null, r.a?.d.toString())
            }
            return
        }
        // Cached before the listener check, so it is set even when no listener was given.
        FeedUtils.allowedLogins = r.b
        if (callback != null) {
            val splash = (callback as SplashLoginListener).splash
            if (r.b!!.getShowOnboardingPreferences() != null) {
                OrderingUtils2.showOnboardingPreferences = r.b!!.getShowOnboardingPreferences()
            }
            if (r.b!!.getShowLanguageBottomSheet() != null) {
                AppHelpers.setFlag("show_language_bottomsheet", r.b!!.getShowLanguageBottomSheet())
            }
            // Only an explicit true turns the tabbed home off. False or null leaves it unchanged.
            if (r.b!!.getDisableGatewayTabbedHome() == true) {
                GlobalStateHandler.gatewayTabbedHomeEnabled = false
            }
            // When absent, caching is saved as disabled (true). The certificate flow below
            // defaults to false instead.
            if (r.b!!.getDisableAkamaiCache() != null) {
                SharedPrefsHelper.save(
                    "disable_akamai_caching",
                    r.b!!.getDisableAkamaiCache()
                )
            } else {
                SharedPrefsHelper.save("disable_akamai_caching", true)
            }
            if (r.b!!.getDisableFetchCertificateFlow() != null) {
                SharedPrefsHelper.save(
                    "disable_fetch_certificate_flow",
                    r.b!!.getDisableFetchCertificateFlow()
                )
            } else {
                SharedPrefsHelper.save("disable_fetch_certificate_flow", false)
            }

            // Elapsed milliseconds since the splash started, e.g. start 1000, now 3500 gives
            // "2500".
            val endTime = (System.currentTimeMillis() - splash.startTime).toString()
            if (!TextUtils.isEmpty("LoginConfigAPISuccess")) {
                val builder = AnalyticsEvent.AnalyticsEventBuilder()
                builder.value = endTime
                builder.eventName = "LoginConfigAPISuccess"
                JumboTracker.trackEvent(builder.build())
            }
            if (r.b!!.getLoginOptionButtons() != null) {
                SharedPrefsHelper.saveString(
                    "login_buttons",
                    ZomatoCrystalUtils.getNetworkPayloadString(r.b)
                )
            }
            if (r.b!!.getOauthEnabled() != null) {
                SharedPrefsHelper.save("oauth_enabled", r.b!!.getOauthEnabled())
            }
            PageConfigHandler.applyPageConfigs(r.b!!.getPageConfig())
            if (r.b!!.getSkipLogin() != null) {
                SharedPrefsHelper.save("skip_login", r.b!!.getSkipLogin())
            }
            // Skipping login happens only before any flow has started, when the server allows it
            // and the login count is 0. Otherwise the flow is started once, and loginFlowStarted
            // blocks a second event.
            if (!splash.loginFlowStarted &&
                r.b!!.getSkipLogin() == true &&
                AppHelpers.getLoginCount() == 0
            ) {
                splash.skipLoginRequested = true
                LoginApi2.fetchUuid(SkipLoginAction(splash))
            } else if (!splash.loginFlowStarted) {
                splash.loginFlowStarted = true
                splash.sendEvent("allowed_login_success")
            }
        }
        // These three updates run even when there is no listener.
        LoginApi2.languageData.setValue(r.b!!.getLanguageData())
        LoginApi2.loginSuccess.setValue(r.b!!.getShowLangOptions())
        LoginApi2.loginError.setValue(r.b!!.getShowLanguageBottomSheet())
    }
}
