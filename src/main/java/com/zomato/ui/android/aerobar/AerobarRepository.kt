package com.zomato.ui.android.aerobar

/** The aerobars last received from the aerobar API. */
class AerobarRepository private constructor() {

    var aerobarItems: List<AerobarItem>? = null

    companion object {
        @JvmStatic
        val instance: AerobarRepository by lazy { AerobarRepository() }
    }
}
