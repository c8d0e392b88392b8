package com.zomato.commons.network.certificatePinning

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.jumbo2.tables.SslPinningMetricsTable
import okhttp3.TlsVersion
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the state of certificate pinning failures: the urls that failed, how often each engine variant failed
 * (a variant that failed [MAX_FAILURES] times is blocked), whether a client re-initialisation was already
 * started for a url, and whether requests are blocked altogether.
 */
object PinningHelper {

    const val MAX_FAILURES = 3

    /** When set, no request is sent at all. */
    @JvmStatic
    val requestsBlocked: AtomicBoolean = AtomicBoolean(false)

    /** The urls whose last request failed pinning. */
    @JvmStatic
    val failedUrls: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    private val failureCounts = ConcurrentHashMap<String, AtomicInteger>()
    private val reinitHandled: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    private fun variantKey(tag: String?, variant: NetworkEngineVariant, tlsVersion: TlsVersion?) = "$tag|$variant|$tlsVersion"

    /** A pinning-metrics row for [tag] and [eventName]. */
    @JvmStatic
    fun createEventBuilder(tag: String?, eventName: EventName): SslPinningMetricsTable.Builder =
        SslPinningMetricsTable.Builder().apply {
            this.tag = tag
            this.event = eventName
        }

    /** Records that [url] failed pinning and tracks it. */
    @JvmStatic
    fun trackPinningFailure(tag: String?, url: String, mechanism: PinningMechanism) {
        failedUrls.add(url)
        val builder = createEventBuilder(tag, EventName.PINNING_FAILURE)
        builder.isFailure = true
        builder.url = url
        builder.setPinningMechanism(mechanism)
        JumboTracker.logPinningEvent(builder.build(), tag)
    }

    /** Counts a pinning failure of [variant] (for [url]). */
    @JvmStatic
    fun recordFailure(tag: String?, url: String, variant: NetworkEngineVariant, tlsVersion: TlsVersion?) {
        failedUrls.add(url)
        failureCounts.getOrPut(variantKey(tag, variant, tlsVersion)) { AtomicInteger() }.incrementAndGet()
    }

    /** Whether [variant] failed too often to be used again. */
    @JvmStatic
    fun isEngineVariantBlocked(tag: String?, variant: NetworkEngineVariant, tlsVersion: TlsVersion?): Boolean =
        (failureCounts[variantKey(tag, variant, tlsVersion)]?.get() ?: 0) >= MAX_FAILURES

    /**
     * Whether a client re-initialisation for [url] was already started; the first call for a url answers false
     * and marks it as started.
     */
    @JvmStatic
    fun isReinitHandled(tag: String?, url: String, variant: NetworkEngineVariant): Boolean =
        !reinitHandled.add("$tag|$url|$variant")

    /** Tracks that a request to [url] failed on the Cronet engine, with the failure's message. */
    @JvmStatic
    fun trackCronetFailure(tag: String?, url: String, e: Throwable) {
        val builder = createEventBuilder(tag, EventName.PINNING_FAILED)
        builder.isFailure = true
        builder.url = url
        builder.errorMessage = e.message
        builder.setPinningMechanism(PinningMechanism.CRONET_FLOW)
        JumboTracker.logPinningEvent(builder.build(), tag)
    }
}
