package com.zomato.commons.perftrack

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Measures how long named stages take (a trace runs from [startTrace] to [stopTrace]) and keeps the finished
 * traces and events in memory ([records]); nothing leaves the process.
 */
object PerfTracker {

    data class Record(val name: String, val durationMs: Long?, val attributes: Map<String, Any?>?)

    private const val MAX_RECORDS = 500
    private val started = ConcurrentHashMap<String, Long>()
    private val queue = ConcurrentLinkedQueue<Record>()

    @JvmStatic
    val records: List<Record>
        get() = queue.toList()

    private fun add(record: Record) {
        queue.add(record)
        while (queue.size > MAX_RECORDS) queue.poll()
    }

    @JvmStatic
    fun startTrace(name: String) {
        started[name] = SystemClock.elapsedRealtime()
    }

    /** Ends the trace [name] begun by [startTrace]; a trace never started is ignored. */
    @JvmStatic
    @JvmOverloads
    fun stopTrace(name: String, attributes: Map<String, Any?>? = null) {
        val start = started.remove(name) ?: return
        add(Record(name, SystemClock.elapsedRealtime() - start, attributes))
    }

    /** Records the point in time [name] (a trace with no duration). */
    @JvmStatic
    @JvmOverloads
    fun recordTrace(name: String, attributes: Map<String, Any?>? = null) = add(Record(name, null, attributes))

    @JvmStatic
    @JvmOverloads
    fun recordEvent(name: String, attributes: Map<String, Any?>? = null) = add(Record(name, null, attributes))

    @JvmStatic
    fun track(name: String) = add(Record(name, null, null))

    @JvmStatic
    fun mark(name: String) = add(Record(name, null, null))

    @JvmStatic
    fun markWithAttributes(name: String, attributes: Map<String, Any?>?) = add(Record(name, null, attributes))
}
