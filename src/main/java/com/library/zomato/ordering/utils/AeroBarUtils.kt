package com.library.zomato.ordering.utils

import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarData

/**
 * Aerobar helpers used by the pager.
 */
object AeroBarUtils {
    /**
     * A bar became the selected page. Its impression is tracked once per data object: the flag
     * lives on the data, the same one the bar view checks when it binds.
     */
    @JvmStatic
    fun onAeroBarShown(data: AeroBarData) {
        if (!data.isEventCaptured) {
            data.isEventCaptured = true
            AeroBarAnalytics.trackImpression(data)
        }
    }
}
