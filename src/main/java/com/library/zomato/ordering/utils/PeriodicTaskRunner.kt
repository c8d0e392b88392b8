/*
 * Runs each Task in listeners once at construction and then every 60,000 ms, rescheduling through
 * a Handler tied to the constructing thread's Looper, so it must be built on a Looper thread. An
 * exception from one task skips the rest of that round, but the finally block still queues the
 * next round.
 */
package com.library.zomato.ordering.utils

import android.os.Handler
import java.util.LinkedList

class PeriodicTaskRunner {

    companion object {
        @JvmField
        var sharedInstance: PeriodicTaskRunner? = null

        var instance: PeriodicTaskRunner?
            get() = sharedInstance
            set(value) {
                sharedInstance = value
            }
    }

    val intervalMs: Int = 1 * 60 * 1000
    val listeners = LinkedList<Task>()
    val taskQueue: LinkedList<Task> get() = listeners
    val handler = Handler()

    interface Task {
        fun execute()
    }

    /**
     * Kept after the property declarations, since it reads listeners, handler and intervalMs,
     * which initialize in textual order.
     */
    init {
        object : Runnable {
            override fun run() {
                try {
                    for (task in listeners) {
                        task.execute()
                    }
                } catch (e: Exception) {
                    com.google.android.play.core.assetpacks.h1.a0(e)
                } finally {
                    handler.postDelayed(this, intervalMs.toLong())
                }
            }
        }.run()
    }
}
