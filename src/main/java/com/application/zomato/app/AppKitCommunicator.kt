package com.application.zomato.app

import android.app.Activity
import android.os.Bundle
import com.library.zomato.ordering.utils.OrderSdkCommunicator
import com.zomato.commons.common.AppEvent

/**
 * The app's communicator for the kits ([payments.zomato.upibind.sushi.data.CommunicatorHolder]), set at
 * start: opens the app's login and sends the kits' events with the app's tracker.
 */
class AppKitCommunicator(private val app: ZomatoApp) : OrderSdkCommunicator {

    override fun openPassportActivity(isSignUp: Boolean, activity: Activity?, source: String, extras: Any?) {
        LoginHelper.openLogin(false, activity, source, extras as? Bundle)
    }

    override fun sendEvent(event: AppEvent) = app.trackEvent(event)
}
