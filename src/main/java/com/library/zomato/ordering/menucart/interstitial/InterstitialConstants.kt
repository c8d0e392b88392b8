package com.library.zomato.ordering.menucart.interstitial

import android.os.SystemClock

/**
 * Limits for the menu interstitial (the recommendations page shown between menu and cart): how
 * often it may show per session, and how long a session lasts for one restaurant.
 */
object InterstitialConstants {

    /** Impressions allowed per session unless the menu sends its own limit (app config may change it). */
    @JvmField
    var MAX_IMPRESSION_COUNT: Int = 1

    /** Length of an interstitial session, in milliseconds. */
    const val SESSION_TIMEOUT: Long = 30 * 60 * 1000L

    private val sessionStart = HashMap<String, Long>()

    /**
     * Whether the interstitial may show for restaurant [resId]: its session (started at the first
     * check, and started again once it times out) is current and the impression limit ([popupMaxImpressionCount], else
     * [MAX_IMPRESSION_COUNT]) allows at least one.
     */
    @JvmStatic
    fun canShowInterstitial(popupMaxImpressionCount: Int?, resId: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        var start = sessionStart.getOrPut(resId) { now }
        if (now - start >= SESSION_TIMEOUT) {
            start = now
            sessionStart[resId] = now
        }
        val limit = popupMaxImpressionCount ?: MAX_IMPRESSION_COUNT
        return now - start < SESSION_TIMEOUT && limit > 0
    }
}
