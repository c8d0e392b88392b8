package com.application.zomato.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.login.AllowedLoginsCallback
import com.application.zomato.login.LoginApiClient
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.loginkit.common.LoginKitUtils

/**
 * The launcher: marks when the app started, asks the server for the login configuration, then
 * leads on to the home screen and closes itself. The login configuration steps report back through
 * [sendEvent].
 */
class Splash : AppCompatActivity() {

    /**
     * When this screen was created, in epoch milliseconds; steps report their time from it.
     */
    var startTime = 0L

    /**
     * Set once a step has moved the app on, so a later step does not do it again.
     */
    var loginFlowStarted = false

    /**
     * Set when the server lets this user go on without logging in.
     */
    var skipLoginRequested = false

    /**
     * The handler and runnable of a pending delayed step, kept so that they can be dropped when
     * the screen goes.
     */
    var handler: Handler? = null
    var delayedRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        LoginApiClient.api.getLoginConfigs(LoginKitUtils.getDeviceId()).enqueue(AllowedLoginsCallback(SplashLoginListener(this)))
    }

    override fun onDestroy() {
        delayedRunnable?.let { handler?.removeCallbacks(it) }
        delayedRunnable = null
        handler = null
        super.onDestroy()
    }

    /**
     * A login configuration step finished: it is recorded with the milliseconds since this screen
     * started, and the app moves on from this screen unless it already has.
     */
    fun sendEvent(eventName: String) {
        JumboTracker.track(
            AnalyticsEvent.AnalyticsEventBuilder().apply {
                this.eventName = eventName
                value = (System.currentTimeMillis() - startTime).toString()
            }.build()
        )
        if (!isFinishing) {
            openHome()
        }
    }

    /**
     * Logs the user out on this device, [reason] saying why (e.g. "airport_logout"): the stored
     * session is dropped, so the app goes on as a guest.
     */
    fun logout(reason: String) {
        JumboTracker.track(
            AnalyticsEvent.AnalyticsEventBuilder().apply {
                eventName = "logout"
                value = reason
            }.build()
        )
        for (key in arrayOf("uid", "email", "username", "thumbUrl", "access_token", "zomato_access_token", "zomato_refresh_token")) {
            SharedPrefsHelper.remove(key)
        }
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply { data = intent?.data })
        finish()
    }
}
