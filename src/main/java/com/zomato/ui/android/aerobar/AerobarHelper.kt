package com.zomato.ui.android.aerobar

/**
 * Starts aerobar fetches on behalf of screens. The aerobar manager registers the [fetcher] that
 * does the request; with none registered, a fetch request is dropped.
 */
object AerobarHelper {

    /** Does a fetch: (force, source). */
    @JvmStatic
    var fetcher: ((Boolean, String?) -> Unit)? = null

    @JvmStatic
    fun fetchAerobar(force: Boolean, source: String?) {
        AeroBarConstants.lastRefreshTime = System.currentTimeMillis()
        val fetch = fetcher
        if (fetch == null) {
            AeroBarAnalytics.logEvent("aerobar_api_not_called", "no fetcher", source)
            return
        }
        fetch(force, source)
    }
}
