package com.application.zomato.activities

import com.application.zomato.login.UuidCallback
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Ends a skipped login on the splash screen. The guest uuid the server hands out is kept as the
 * access uuid (the key logout clears), and the app moves on from the splash once, whether the
 * uuid came or the request failed.
 */
class SkipLoginAction(val splash: Splash) : UuidCallback {

    override fun onStart() {
    }

    override fun onUuidReceived(uuid: String) {
        SharedPrefsHelper.putString("access_uuid", uuid)
        moveOn("skip_login_success")
    }

    override fun onError(message: String?, errorType: String?) {
        moveOn("skip_login_failure")
    }

    private fun moveOn(eventName: String) {
        if (!splash.loginFlowStarted) {
            splash.loginFlowStarted = true
            splash.sendEvent(eventName)
        }
    }
}
