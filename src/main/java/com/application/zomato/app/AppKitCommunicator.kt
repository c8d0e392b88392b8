package com.application.zomato.app

import android.app.Activity
import android.os.Bundle
import com.library.zomato.ordering.utils.OrderSdkCommunicator
import com.zomato.commons.common.AppEvent
import payments.zomato.upibind.utils.ZUpiCommunicator

/**
 * The app's communicator for the kits ([payments.zomato.upibind.sushi.data.CommunicatorHolder]), set at
 * start: opens the app's login and sends the kits' events with the app's tracker. The UPI screens
 * track through it too (UpiCommunicatorHolder, EditionFormMapper.upiCommunicator).
 */
class AppKitCommunicator(private val app: ZomatoApp) : OrderSdkCommunicator, ZUpiCommunicator {

    override fun openPassportActivity(isSignUp: Boolean, activity: Activity?, source: String, extras: Any?) {
        LoginHelper.openLogin(false, activity, source, extras as? Bundle)
    }

    override fun sendEvent(event: AppEvent) = app.trackEvent(event)

    override fun track(eventName: String, eventCategory: String?, extras: Map<String, String>?) {
        app.trackEvent(AppEvent(AppEvent.Builder().apply {
            this.eventName = eventName
            properties = (extras ?: emptyMap()) + ("event_category" to eventCategory)
        }))
    }
}
