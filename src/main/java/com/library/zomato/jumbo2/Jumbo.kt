/*
 * Each call is passed straight to JumboTracker; executor is that tracker's single background
 * thread, not a separate pool.
 */
package com.library.zomato.jumbo2

import java.util.concurrent.Executor

/** Older entry points of the tracker; each records through [JumboTracker]. */
object Jumbo {

    @JvmStatic
    val executor: Executor
        get() = JumboTracker.taskRunner

    @JvmStatic
    fun sendEvent(event: Any?) = JumboTracker.track(event)

    /**
     * The url is recorded as the entry's tag.
     */
    @JvmStatic
    fun sendEvent(table: String, url: String?, payload: Any?) = JumboTracker.push(table, url, payload)

    @JvmStatic
    fun pushEvent(event: Any?) = JumboTracker.track(event)

    @JvmStatic
    fun logException(t: Throwable?) = JumboTracker.logException(t)
}
