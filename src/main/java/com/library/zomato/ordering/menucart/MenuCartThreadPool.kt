package com.library.zomato.ordering.menucart

import java.util.concurrent.ThreadPoolExecutor

/**
 * Process-wide holder of the executor that runs the menu and cart background work. The menu/cart
 * screen creates the executor on start when none exists and shuts it down (and clears it) when it
 * is destroyed.
 */
class MenuCartThreadPool private constructor() {

    @Volatile
    var executor: ThreadPoolExecutor? = null

    companion object {
        /** Threads of the pool (core and maximum alike). */
        const val POOL_SIZE = 4

        /** Tasks that may wait for a free thread before a submission is rejected. */
        const val QUEUE_CAPACITY = 128

        @Volatile
        private var instance: MenuCartThreadPool? = null

        @JvmStatic
        fun getInstance(): MenuCartThreadPool =
            instance ?: synchronized(this) {
                instance ?: MenuCartThreadPool().also { instance = it }
            }
    }
}
