package com.library.zomato.ordering.utils

import payments.zomato.upibind.utils.ZUpiCommunicator

/**
 * Holds the app's UPI communicator for the UPI screens. Until the app sets one, tracked events go
 * nowhere.
 */
object UpiCommunicatorHolder {

    @JvmStatic
    var communicator: ZUpiCommunicator = object : ZUpiCommunicator {
        override fun track(eventName: String, eventCategory: String?, extras: Map<String, String>?) = Unit
    }
}
