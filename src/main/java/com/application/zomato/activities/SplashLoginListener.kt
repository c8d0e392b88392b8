package com.application.zomato.activities

import com.application.zomato.login.AllowedLoginsListener

/**
 * Connects the allowed-logins fetch to the splash screen. A failed fetch still moves the app on,
 * once, as a successful one does.
 */
class SplashLoginListener(val splash: Splash) : AllowedLoginsListener {

    override fun onAllowedLoginsFailure(title: String?, message: String?) {
        if (!splash.loginFlowStarted) {
            splash.loginFlowStarted = true
            splash.sendEvent("allowed_login_failure")
        }
    }
}
