package com.daldelia.blinkitanalytics.identification

import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences
import com.daldelia.blinkitanalytics.identification.model.DeeplinkData

/**
 * Attributes the analytics events carry besides the user: the entry deeplink ([deeplinkAttributes]).
 * Attributes are kept across launches once changed.
 */
object IdentificationManager {

    /** The entry deeplink: set [deeplinkData], then call [onAttributeChanged]. */
    class DeeplinkAttributes internal constructor(var deeplinkData: DeeplinkData?) {
        fun onAttributeChanged() {
            AppPreferences.putString(KEY_DEEPLINK_URL, deeplinkData?.url)
        }
    }

    private const val KEY_DEEPLINK_URL = "analytics_deeplink_url"

    @JvmStatic
    val deeplinkAttributes: DeeplinkAttributes by lazy {
        DeeplinkAttributes(AppPreferences.getString(KEY_DEEPLINK_URL, null)?.let { DeeplinkData(it) })
    }
}
