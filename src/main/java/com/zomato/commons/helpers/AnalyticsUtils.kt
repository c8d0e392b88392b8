package com.zomato.commons.helpers

/**
 * Helpers that shape values before they are sent with analytics events.
 */
object AnalyticsUtils {

    /** The prompt type sent with a location-permission deny event; never null. */
    @JvmStatic
    fun getAnalyticsDenyCountFromList(type: String?): String = type ?: ""
}
