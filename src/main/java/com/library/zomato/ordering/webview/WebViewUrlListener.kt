package com.library.zomato.ordering.webview

/**
 * Receives the page events of a ZomatoWebView: loading started, page finished, load failed, and
 * each url the page navigates to, which the listener may handle itself instead of the web view.
 */
interface WebViewUrlListener {
    fun showLoadingOverlay()

    fun onPageFinished2(url: String?)

    fun onLoadFailed()

    /**
     * True when the listener handled [url], so the web view must not load it.
     */
    fun shouldHandleUrl(url: String?): Boolean
}
