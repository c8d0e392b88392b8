package com.daldelia.quickdelivery.base

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the stock shown in the cart current. [start] runs once per process: it marks the cart
 * stale, so that open cart screens fetch it again with the stock of now.
 */
class InventoryManager {

    private val started = AtomicBoolean(false)

    fun start() {
        if (started.compareAndSet(false, true)) {
            BackgroundServiceManager.reloadCartLd.postValue(true)
        }
    }
}
