package com.application.zomato.tabbed.showcase

import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager

/**
 * Shows one aero bar for the showcase: the bar goes on top of the shared aero bar stack (a bar
 * with the same id is replaced), and the screens that show the stack are told.
 */
class ShowcaseAeroBarHelper {

    fun showAeroBar(data: AeroBarData) {
        AerobarManager.addAerobar(data, false, false)
    }
}
