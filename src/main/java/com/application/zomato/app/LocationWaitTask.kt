package com.application.zomato.app

/**
 * The timeout of one location request: when it runs while still active, no fix came in time and
 * the app's location is reset. A fix sets [isActive] to false first, which makes the run a no-op.
 */
class LocationWaitTask(private val app: ZomatoApp) : Runnable {

    @JvmField
    var isActive: Boolean = true

    override fun run() {
        if (isActive) {
            isActive = false
            app.onLocationWaitTimedOut()
        }
    }
}
