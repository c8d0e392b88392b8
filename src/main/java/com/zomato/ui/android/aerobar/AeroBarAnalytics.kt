package com.zomato.ui.android.aerobar

import android.util.Log

/**
 * Aerobar analytics: impressions, taps on its parts, and diagnostic events. Analytics is not
 * wired into this build, so the events are written to the log.
 */
object AeroBarAnalytics {
    private const val TAG = "AeroBarAnalytics"

    @JvmStatic
    fun logEvent(eventName: String, var1: String?, var2: String?) {
        Log.d(TAG, "$eventName var1=$var1 var2=$var2")
    }

    private fun track(event: String, data: AeroBarData?, vararg values: String?) {
        Log.d(TAG, "$event id=${data?.id} type=${data?.type} position=${data?.itemPositionInStack} ${values.joinToString()}")
    }

    @JvmStatic
    fun trackImpression(data: AeroBarData?) = track("AerobarImpression", data)

    @JvmStatic
    @JvmOverloads
    fun trackClick(data: AeroBarData?, component: String? = null) = track("AerobarTapped", data, component)

    @JvmStatic
    fun trackComponentClick(data: AeroBarData?, component: String?) = track("AerobarComponentTapped", data, component)

    @JvmStatic
    fun trackCtaClick(data: AeroBarData?, cta: String?) = track("AerobarCtaTapped", data, cta)

    @JvmStatic
    fun trackCompoundActionClick(data: AeroBarData?) = track("AerobarCompoundActionTapped", data)

    @JvmStatic
    fun trackAction(data: AeroBarData?, action: String?, value: String?) = track("AerobarAction", data, action, value)

    @JvmStatic
    fun trackRatingChange(data: AeroBarData?) = track("AerobarRatingChanged", data)

    /** A tap that counts toward the bar's tap limit and cooldown. */
    @JvmStatic
    fun recordTap(data: AeroBarData?) = track("AerobarTapRecorded", data)
}
