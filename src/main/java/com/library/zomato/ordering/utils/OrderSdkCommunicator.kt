package com.library.zomato.ordering.utils

import com.zomato.commons.common.AppEvent
import payments.zomato.upibind.sushi.data.KitCommunicator

/**
 * The host app's communicator as the ordering kit sees it: besides opening the login screen it
 * takes the kit's analytics events. [EventTracker] narrows [payments.zomato.upibind.sushi.data.CommunicatorHolder.communicator]
 * to this after enriching an event.
 */
interface OrderSdkCommunicator : KitCommunicator {

    /** Hands [event], already carrying device, location and cart details, to the app's trackers. */
    fun sendEvent(event: AppEvent)
}
