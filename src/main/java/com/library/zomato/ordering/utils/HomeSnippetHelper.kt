package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker

/** Sends the analytics events of survey and home pages through the app's event tracker. */
object HomeSnippetHelper {

    /** An event with two values, e.g. the survey and the page it happened on. */
    @JvmStatic
    fun trackJumboEvent(eventName: String?, var1: String?, var2: String?) {
        JumboTracker.trackEvent(eventName, null, var1, var2, null)
    }

    /** An event with up to five values, sent as var1 to var5. */
    @JvmStatic
    fun trackEvent(eventName: String?, var1: String?, var2: String?, var3: String?, var4: String?, var5: String?) {
        JumboTracker.trackEvent(
            null,
            eventName,
            mapOf("var1" to var1, "var2" to var2, "var3" to var3, "var4" to var4, "var5" to var5)
        )
    }
}
