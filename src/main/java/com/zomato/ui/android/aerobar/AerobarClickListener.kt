package com.zomato.ui.android.aerobar

/**
 * The listener of a bar that came from the aerobar API: each part opens its deeplink from
 * [item], and a tap is recorded against the bar's tap limit.
 */
class AerobarClickListener(val item: AerobarItem?) : AeroBarClickListener {

    override fun onAeroBarClick(data: AeroBarData) {
        AeroBarAnalytics.recordTap(data)
        AeroBarConstants.openDeeplink(data, data.deeplink ?: item?.deeplink)
    }

    override fun openDeeplink(data: AeroBarData) = onAeroBarClick(data)

    override fun openLeftDeeplink(data: AeroBarData) {
        AeroBarAnalytics.recordTap(data)
        AeroBarConstants.openDeeplink(data, data.leftDeeplink ?: item?.leftDeeplink)
    }

    override fun onCompoundActionClicked(data: AeroBarData) {
        AeroBarAnalytics.trackCompoundActionClick(data)
        AeroBarConstants.openCompoundDeeplink(data.compoundDeeplink ?: item?.compoundDeeplink)
    }
}
