package com.library.zomato.ordering.common

import android.net.Uri

/** Decides which links the in-app web view loads itself. */
object ZWebViewUtils {

    /**
     * Only web pages (http and https) load in the web view; other schemes (tel:, mailto:, intent:,
     * market:, app deeplinks) are handed to the system instead.
     */
    @JvmStatic
    fun canLoadInWebView(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val scheme = Uri.parse(url.trim()).scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }
}
