package com.zomato.ui.android.aerobar

import com.zomato.commons.helpers.SharedPrefsHelper

/** Whether aerobars are shown at all (a switch of the app config, on by default). */
object AerobarConfig {
    @JvmStatic
    fun isAerobarEnabled(): Boolean = SharedPrefsHelper.getBoolean("aerobar_enabled", true)
}
