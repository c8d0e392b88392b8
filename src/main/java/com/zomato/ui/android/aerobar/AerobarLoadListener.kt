package com.zomato.ui.android.aerobar

/**
 * Single hook signalling that loading has finished.
 */
interface AerobarLoadListener {
    fun onLoaded()
}
