package com.library.zomato.ordering.common

import android.os.SystemClock
import com.library.zomato.jumbo2.JumboTracker
import java.util.concurrent.ConcurrentHashMap

/**
 * Times named stages of page loads (for example "MENU_CURATION" or "CART_RENDERED") and sends
 * each finished stage to the analytics pipeline as a "perf_trace" event carrying the trace name,
 * the time taken in milliseconds and its details (page, business, restaurant id, ...). Stopping a
 * trace that was never started sends nothing.
 */
object JumboPerfTrace {

    /** The page a trace belongs to. */
    enum class PageName { HOME, MENU, CART }

    /** The business line a trace belongs to. */
    enum class BusinessType { O2 }

    private const val EVENT_NAME = "perf_trace"

    private val startTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun startTrace(name: String) {
        startTimes[name] = SystemClock.elapsedRealtime()
    }

    /** Ends [name] and sends it with [details] joined by commas. */
    @JvmStatic
    fun stopTrace(name: String, vararg details: Any?) {
        val start = startTimes.remove(name) ?: return
        send(name, SystemClock.elapsedRealtime() - start, details.joinToString(",") { it?.toString().orEmpty() })
    }

    @JvmStatic
    fun stopPageTrace(name: String, pageName: PageName, businessType: BusinessType, resId: String?) =
        stopTrace(name, pageName, businessType, resId)

    /** Sends [name] as taking [durationMs] at once, with no start needed. */
    @JvmStatic
    fun recordTrace(name: String, pageName: PageName, businessType: BusinessType, resId: String?, durationMs: Int) =
        send(name, durationMs.toLong(), listOf(pageName, businessType, resId.orEmpty()).joinToString(","))

    /** Sends [name] as a point in time (no duration). */
    @JvmStatic
    fun markEvent(name: String, pageName: PageName, businessType: BusinessType, resId: String?) =
        recordTrace(name, pageName, businessType, resId, 0)

    /** Ends [name] if it was started; otherwise sends it as a point in time. */
    @JvmStatic
    fun mark(name: String) {
        if (startTimes.containsKey(name)) stopTrace(name) else send(name, 0, "")
    }

    @JvmStatic
    fun track(name: String) = mark(name)

    @JvmStatic
    fun trace(name: String) = mark(name)

    private fun send(name: String, durationMs: Long, details: String) {
        JumboTracker.trackEvent(EVENT_NAME, name, durationMs.toString(), details, null)
    }
}
