package com.zomato.ui.android.aerobar

/**
 * Single hook signalling that loading has finished.
 */
interface AerobarLoadListener {
    fun onLoaded()

    /** The aerobars were cleared and will load again. */
    fun onAerobarReset()
}
