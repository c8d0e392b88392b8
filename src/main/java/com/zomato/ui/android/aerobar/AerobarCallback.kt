package com.zomato.ui.android.aerobar

/** A screen showing aerobars: hears that the aerobar stack changed. */
interface AerobarCallback {
    /** [switchMode] is true when the bar on screen should switch to the new top bar. */
    fun onAerobarUpdated(switchMode: Boolean)
}
