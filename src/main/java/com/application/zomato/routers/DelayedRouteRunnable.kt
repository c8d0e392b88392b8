package com.application.zomato.routers

/**
 * A routing step the deep-link router posts to run a little later on the main thread; [kind]
 * picks the step. Kind 1 closes the router once the flow it waited for is done (the router shows
 * nothing itself).
 */
class DelayedRouteRunnable(private val router: DeepLinkRouter, private val kind: Int) : Runnable {

    override fun run() {
        router.delayedRunnable = null
        when (kind) {
            1 -> if (!router.isFinishing) router.finish()
        }
    }
}
