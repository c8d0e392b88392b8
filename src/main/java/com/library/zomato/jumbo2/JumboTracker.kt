/*
 * Funnels every public method, aliases included, into record(), which appends a Record to the
 * shared queue and trims it to the cap. Object events take their table from tableOf after any
 * builder is built, while column-style events, raw payloads and metrics use given or fixed table
 * names, with a url or category in the tag slot. taskRunner and requestMetricQueue only run blocks
 * on one background thread and record nothing themselves.
 */
package com.library.zomato.jumbo2

import android.util.Log
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's event tracker. Every event, table row, metric and logged exception is recorded into an in-memory
 * queue of this process ([events]); nothing is sent anywhere. The queue keeps the latest [MAX_EVENTS] records.
 */
object JumboTracker {

    /**
     * Checked after each add: the 1001st record pushes out the oldest, so the queue settles at
     * 1000.
     */
    const val MAX_EVENTS = 1000

    /** One recorded entry: the table it belongs to, its payload and when it was recorded. */
    data class Record(val table: String, val tag: String?, val payload: Any?, val time: Long = System.currentTimeMillis())

    /**
     * Lock-free, so any thread may record; its size() walks every node, so each trim check costs
     * time in the queue's length.
     */
    private val queue = ConcurrentLinkedQueue<Record>()

    /** The recorded entries, oldest first. */
    @JvmStatic
    val events: List<Record>
        get() = queue.toList()

    /** Runs tracking work off the calling thread (one daemon thread). */
    @JvmField
    val taskRunner: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "JumboTracker").apply { isDaemon = true }
    }

    /** Queue of request-metric work; see [taskRunner]. */
    @JvmField
    val requestMetricQueue: RequestMetricQueue = RequestMetricQueue()

    class RequestMetricQueue {
        fun enqueue(block: () -> Unit) {
            // Same single thread as execute, so metric blocks and other blocks run one at a time
            // in submission order.
            taskRunner.execute(block)
        }
    }

    @JvmStatic
    fun execute(block: () -> Unit) {
        taskRunner.execute(block)
    }

    private fun record(table: String, tag: String?, payload: Any?) {
        queue.add(Record(table, tag, payload))
        // Trims from the head, the oldest entry; with concurrent adders the size may briefly pass
        // the cap between add and poll.
        while (queue.size > MAX_EVENTS) queue.poll()
    }

    /**
     * AnalyticsEvent and its builder name their own table; null goes to jevents; anything else
     * uses its class's simple name, so a HashMap payload lands in table HashMap.
     */
    private fun tableOf(event: Any?): String = when (event) {
        is AnalyticsEvent -> event.tableName
        is AnalyticsEventBuilder -> event.tableName
        null -> "jevents"
        else -> event.javaClass.simpleName
    }

    // Rows built by the table builders
    @JvmStatic
    fun track(event: Any?) = track(event, null)

    @JvmStatic
    fun track(event: Any?, tag: String?) {
        // Built first so the stored payload is the row itself and tableOf sees the built object,
        // not the builder.
        val payload = if (event is AnalyticsEventBuilder) event.build() else event
        record(tableOf(payload), tag, payload)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: Any?, tag: String? = null) = track(event, tag)

    @JvmStatic
    fun trackEventWithTag(event: Any?, tag: String?) = track(event, tag)

    @JvmStatic
    fun sendEvent(event: Any?) = track(event)

    @JvmStatic
    fun sendEventWithTag(event: Any?, tag: String?) = track(event, tag)

    @JvmStatic
    fun send(event: Any?) = track(event)

    @JvmStatic
    fun sendTable(event: Any?) = track(event)

    @JvmStatic
    fun logNetworkEvent(event: Any?) = track(event, "network")

    /**
     * A null tag falls back to the fixed one; a given tag replaces it.
     */
    @JvmStatic
    fun logPinningEvent(event: Any?, tag: String?) = track(event, tag ?: "pinning")

    @JvmStatic
    fun logAppError(event: Any?, tag: String?) = track(event, tag ?: "app_error")

    /**
     * The table name comes from table but the stored payload is payload, so the two may differ.
     */
    @JvmStatic
    fun trackTableEvent(table: Any?, tag: String?, payload: Any?) = record(tableOf(table), tag, payload)

    // Events given by their columns: name, category, label, value, type
    @JvmStatic
    fun trackEvent(eventName: String?, ename: String?, var1: String?, var2: String?, var3: String?) {
        // Stored untagged in jevents, with ename under var0; null columns stay as null map values.
        record("jevents", null, mapOf("eventName" to eventName, "var0" to ename, "var1" to var1, "var2" to var2, "var3" to var3))
    }

    @JvmStatic
    fun trackEvent(eventCategory: String?, eventName: String?, json: Any?) {
        // The category becomes the record's tag.
        record("jevents", eventCategory, mapOf("eventName" to eventName, "data" to json))
    }

    @JvmStatic
    fun track(eventName: String?, ename: String?, var1: String?, var2: String?, var3: String?) =
        trackEvent(eventName, ename, var1, var2, var3)

    @JvmStatic
    fun logEvent(eventName: String?, ename: String?, var1: String?, var2: String?, var3: String?) =
        trackEvent(eventName, ename, var1, var2, var3)

    @JvmStatic
    fun trackAction(eventName: String?, ename: String?, var1: String?, var2: String?, var3: String?) =
        trackEvent(eventName, ename, var1, var2, var3)

    @JvmStatic
    fun sendEvent(eventName: String?, ename: String?, var1: String?, var2: String?, var3: String?) =
        trackEvent(eventName, ename, var1, var2, var3)

    // Raw payloads for a named table
    @JvmStatic
    fun push(table: String, url: String?, payload: Any?) = record(table, url, payload)

    @JvmStatic
    fun sendEvent(table: String, url: String?, payload: Any?) = record(table, url, payload)

    /**
     * The one-argument push goes through track, so builders are built; the three-argument push
     * stores its payload as given.
     */
    @JvmStatic
    fun push(event: Any?) = track(event)

    @JvmStatic
    fun logToTable(table: String, url: String?, payload: Any?) = record(table, url, payload)

    // Metrics and errors
    @JvmStatic
    @JvmOverloads
    fun logAppErrorMetric(metric: Any?, url: String? = null) = record("app_error_metrics", url, metric)

    @JvmStatic
    fun sendAppErrorMetric(metric: Any?, url: String?) = record("app_error_metrics", url, metric)

    @JvmStatic
    fun trackAppError(metric: Any?, url: String?) = record("app_error_metrics", url, metric)

    @JvmStatic
    fun trackRequestMetric(metric: Any?, url: String?) = record("app_request_metrics", url, metric)

    @JvmStatic
    fun logException(t: Throwable?) {
        Log.w("JumboTracker", t?.message ?: "exception", t)
        // Stored as text, so the record holds no reference to the Throwable; a null Throwable is
        // logged with the message exception and stored as null.
        record("exceptions", null, t?.toString())
    }

    @JvmStatic
    fun logError(error: Any?) = record("errors", null, error?.toString())
}
