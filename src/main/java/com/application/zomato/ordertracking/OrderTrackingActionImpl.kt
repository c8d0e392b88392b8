package com.application.zomato.ordertracking

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper

/**
 * The order tracking screens' shared pieces. [tooltipHelperLazy] is the one tooltip helper the
 * tracking page's tips (the action button's hint) are shown through, made on first use, so a new
 * tip replaces the one on screen.
 */
object OrderTrackingActionImpl {

    @JvmStatic
    val tooltipHelperLazy: Lazy<NitroTooltipHelper> = lazy { NitroTooltipHelper() }
}
