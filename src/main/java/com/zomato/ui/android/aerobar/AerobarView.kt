package com.zomato.ui.android.aerobar

/** The app side of the aerobar: fetches the aerobars and hears about local aerobar changes. */
interface AerobarView {
    fun onFirstFetchStart()

    fun onFirstFetchEnd()

    /** Asks the aerobar API for the bars; [callback] hears the end of the fetch. */
    fun fetchAerobarData(callback: AeroBarConstants.AerobarFetchCallback)

    /** The settings of the app-built aerobars changed. */
    fun onLocalAerobarDataChanged()
}
