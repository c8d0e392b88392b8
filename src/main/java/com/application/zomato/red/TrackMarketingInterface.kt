package com.application.zomato.red

import android.webkit.JavascriptInterface
import com.library.zomato.jumbo2.JumboTracker

/**
 * Lets the Red (Gold) web pages send their marketing events through the app's tracker. The page
 * reaches it as the global JavaScript object "Android".
 */
class TrackMarketingInterface {

    /** An event the page names, tracked for the Red web view page. */
    @JavascriptInterface
    fun trackEvent(eventName: String?) {
        if (eventName.isNullOrBlank()) return
        JumboTracker.trackAction(eventName, PAGE_NAME, "", "", "marketing_event")
    }

    /** An event with a value the page attaches (e.g. the plan or campaign it is about). */
    @JavascriptInterface
    fun trackEventWithValue(eventName: String?, value: String?) {
        if (eventName.isNullOrBlank()) return
        JumboTracker.trackAction(eventName, PAGE_NAME, value ?: "", "", "marketing_event")
    }

    private companion object {
        const val PAGE_NAME = "red_webview_page"
    }
}
