package com.zomato.commons.network

import com.library.zomato.jumbo2.tables.AppRequestMetric
import java.util.concurrent.ConcurrentHashMap

/** Timings of the connections of recent requests, by url, until the response tracker takes them. */
object RequestMetricsStore {

    /** How the connection of one request was made. */
    data class ConnectionTiming(
        val dnsDuration: Long = 0L,
        val connectDuration: Long = 0L,
        val remoteAddress: String? = null,
        val connectionState: AppRequestMetric.ConnectionState = AppRequestMetric.ConnectionState.NEW
    )

    @JvmStatic
    val connectionTimings: MutableMap<String, ConnectionTiming> = ConcurrentHashMap()
}
