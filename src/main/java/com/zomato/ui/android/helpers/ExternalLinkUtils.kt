package com.zomato.ui.android.helpers

import android.app.Activity

/** Opens links outside the app. */
object ExternalLinkUtils {
    @JvmStatic
    fun openLink(url: String?, activity: Activity?): Boolean = ExternalUrlHelper.openUrl(url, activity)
}
