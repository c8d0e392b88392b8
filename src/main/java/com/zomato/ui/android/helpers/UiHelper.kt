package com.zomato.ui.android.helpers

import android.app.Activity

/** Screen-level helpers. */
object UiHelper {
    /** Opens [url] in the app that handles it (the browser for web pages). */
    @JvmStatic
    fun openUrl(url: String?, activity: Activity?): Boolean = ExternalUrlHelper.openUrl(url, activity)
}
