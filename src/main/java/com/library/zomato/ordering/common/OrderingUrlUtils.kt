package com.library.zomato.ordering.common

import android.util.Patterns
import android.webkit.URLUtil

/** Checks links the router is asked to open in a web view. */
object OrderingUrlUtils {

    /** Whether [url] is a well-formed web address. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()
    }
}
