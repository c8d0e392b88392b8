package com.library.zomato.ordering.utils

/** Keys of the extras a screen of the ordering flow is opened with from a deeplink. */
object BundleKeys {
    /** The deeplink's query string, as the routers put it. */
    const val KEY_DEEPLINK_QUERY = "query_param"

    /** Another key of the deeplink's query string, read when [KEY_DEEPLINK_QUERY] is absent. */
    const val KEY_DEEPLINK_QUERY_FALLBACK = "deeplink_query"

    /** Extra params the screen passes on to its first request. */
    const val KEY_EXTRA_PARAMS = "extra_params"
}
