package com.application.zomato.tabbed.home

import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData

/**
 * Taps on the instant-cart aerobar of the home screens: the body and the right action ("view full
 * menu") open the bar's deeplink (the restaurant's menu), the compound button its compound
 * deeplink (the cart).
 */
open class HomeAeroBarClickListener : AeroBarClickListener {

    override fun onAeroBarClick(data: AeroBarData) {
        AeroBarConstants.openDeeplink(data, data.deeplink)
    }

    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        AeroBarConstants.openDeeplink(aeroBarData, aeroBarData.deeplink)
    }

    /** The right action of the bar. */
    override fun onAerobarSelected(data: AeroBarData) {
        AeroBarConstants.openDeeplink(data, data.deeplink)
    }

    override fun onCompoundActionClicked(data: AeroBarData) {
        AeroBarAnalytics.trackCompoundActionClick(data)
        AeroBarConstants.openCompoundDeeplink(data.compoundDeeplink)
    }
}
