package com.daldelia.quickdelivery

import com.daldelia.quickdelivery.base.BackgroundServiceManager

/**
 * Kit-wide reactions to events of the order flow, made on first use.
 */
class QuickDeliveryComponent {

    /** An order was placed: the background state changed, so open screens fetch their data again. */
    fun onOrderPlaced() {
        BackgroundServiceManager.stateLiveData.postValue(ORDER_PLACED)
    }

    private companion object {
        const val ORDER_PLACED = "order_placed"
    }
}
