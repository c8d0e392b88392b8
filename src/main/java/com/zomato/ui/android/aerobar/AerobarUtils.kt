package com.zomato.ui.android.aerobar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/** Aerobar helpers for screens that move or hide the bar themselves (search, menus). */
object AerobarUtils {

    /** Gives the id of the search on screen, when a search screen is showing. */
    @JvmStatic
    var searchIdProvider: AerobarSearchIdProvider? = null

    @JvmStatic
    fun getAerobarContainer(activity: Activity?): FrameLayout? = AeroBarConstants.findContainer(activity)

    @JvmStatic
    fun getAerobarView(activity: Activity?, container: FrameLayout?): View? =
        AeroBarConstants.findAerobarView(activity, container)

    @JvmStatic
    fun showAerobar(activity: Activity?, hideOverlay: Boolean, animate: Boolean) =
        AeroBarConstants.showAerobar(activity, hideOverlay, animate)

    @JvmStatic
    fun hideAerobar(activity: Activity?) = AeroBarConstants.hideAerobar(activity)

    /**
     * Lifts the screen's content by [offset] pixels so the bar does not cover it ([show]), or
     * lowers it back.
     */
    @JvmStatic
    fun updateAerobarOffset(activity: Activity?, show: Boolean, offset: Float) {
        val content = activity?.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0) ?: return
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, if (show) offset.toInt() else 0)
    }
}
