package com.library.zomato.ordering.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Status bar helpers. A "light" status bar has a light background and so dark icons; a "dark"
 * one has light icons.
 */
object StatusBarUtils {

    /** Dark icons, for a light status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity?) = setDarkIcons(activity, true)

    /** Light icons, for a dark status bar. */
    @JvmStatic
    fun setDarkStatusBar(activity: Activity?) = setDarkIcons(activity, false)

    @JvmStatic
    fun clearLightStatusBar(activity: Activity?) = setDarkIcons(activity, false)

    @JvmStatic
    fun showDarkStatusBarIcons(activity: Activity?) = setDarkIcons(activity, true)

    @JvmStatic
    fun showLightStatusBarIcons(activity: Activity?) = setDarkIcons(activity, false)

    /** Colours the status bar with the colour resource [colorRes]. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, colorRes: Int) {
        val window = activity?.window ?: return
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** Picks dark or light icons so they stay readable on the status bar's current colour. */
    @JvmStatic
    fun updateStatusBarIcons(activity: Activity?) {
        val color = activity?.window?.statusBarColor ?: return
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        val isOpaqueEnough = Color.alpha(color) > 0x7F
        setDarkIcons(activity, isOpaqueEnough && luminance > 0.5)
    }

    @Suppress("DEPRECATION")
    private fun setDarkIcons(activity: Activity?, dark: Boolean) {
        val decorView = activity?.window?.decorView ?: return
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
