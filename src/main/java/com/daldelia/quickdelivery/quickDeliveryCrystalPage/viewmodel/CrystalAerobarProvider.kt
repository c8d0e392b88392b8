package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import android.app.Activity
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.aerobar.AerobarUtils

/**
 * Puts the bars of the user's running orders, as the feed receives them, on the app's aerobar.
 */
object CrystalAerobarProvider {

    /**
     * Adds the [AeroBarData] entries of [aerobars] to the aerobar stack (an order already there is
     * replaced by its newer bar) and shows the aerobar on [activity] when there is at least one.
     */
    fun updateAerobars(aerobars: List<*>, activity: Activity) {
        val bars = aerobars.filterIsInstance<AeroBarData>()
        if (bars.isEmpty()) return
        AerobarManager.addAerobars(bars, false, false)
        AerobarUtils.showAerobar(activity, false, true)
    }
}
