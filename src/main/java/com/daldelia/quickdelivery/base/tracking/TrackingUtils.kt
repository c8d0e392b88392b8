package com.daldelia.quickdelivery.base.tracking

/**
 * Tracking attributes of the quick-delivery screens.
 */
object TrackingUtils {

    /** The search page's attributes: the query searched ("search_query"; the default text when none). */
    @JvmStatic
    fun getSearchTrackingParams(query: String?): HashMap<String, Any> =
        hashMapOf("search_query" to (query ?: AnalyticsDefaultValue.STRING.value))
}
