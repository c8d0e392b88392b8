package com.library.zomato.ordering.common

/** Tells the app's own web pages from links that leave it. */
object LinkUtils {

    /** A web page (http or https) stays in the web view; any other link opens outside the app. */
    @JvmStatic
    fun isInternalLink(url: String?): Boolean = ZWebViewUtils.canLoadInWebView(url)
}
