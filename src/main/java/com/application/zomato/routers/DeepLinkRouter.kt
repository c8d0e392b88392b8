package com.application.zomato.routers

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.application.zomato.payments.PaymentsFunctionsFactory
import com.library.zomato.ordering.utils.UserUtils
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * The in-app entry for deeplinks: the link comes in the "uri" extra (or as the intent's data), and
 * "isSourceInApp" tells whether another screen of the app opened it. A web link opens in the app
 * that handles it; a UPI link opens the payments kit's UPI page for it (after the device's root
 * check); any other link opens the screen of this app that handles it. The router shows nothing
 * itself and finishes once the screen is started (or its UPI check begun).
 */
class DeepLinkRouter : BaseActivity() {

    /** Posts delayed routing steps; cleared when the router is destroyed. */
    var handler: Handler? = null

    /** The routing step waiting on [handler], if any. */
    var delayedRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.getStringExtra(KEY_URI) ?: intent?.dataString
        if (uri.isNullOrBlank()) {
            finish()
            return
        }
        // Everything but the uri goes on to the screen that is opened.
        val extras = intent?.extras?.let { Bundle(it) }?.apply { remove(KEY_URI) }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            ActivityRouter.openUrl(this, uri, extras)
        } else if (uri.startsWith("upi://")) {
            // A UPI link (a scanned payee's pay link) opens the app's UPI page for it, once the device passed the root check.
            PaymentsFunctionsFactory.create(this, "DELIVERY", UserUtils.getUserId().toString())?.handleUPIDeeplink(this, uri, true)
        } else {
            ActivityRouter.openDeeplink(this, uri, extras)
        }
        finish()
    }

    /** Starts [intent] in place of the router. */
    fun launchIntent(intent: Intent) {
        launchIntents(arrayOf(intent))
    }

    /** Starts [intents] as one back stack (the last one on top) in place of the router. */
    fun launchIntents(intents: Array<Intent>) {
        if (intents.isNotEmpty()) {
            startActivities(intents)
        }
        finish()
    }

    fun startIntents(intents: Array<Intent>) = launchIntents(intents)

    override fun onDestroy() {
        delayedRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }

    companion object {
        const val KEY_URI = "uri"
    }
}
