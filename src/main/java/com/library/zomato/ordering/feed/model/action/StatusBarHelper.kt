package com.library.zomato.ordering.feed.model.action

import android.app.Activity
import com.library.zomato.ordering.utils.StatusBarUtils

/**
 * Called after a screen has changed its status bar colour: the status bar icons are switched to
 * dark or light so they stay readable on the new colour.
 */
object StatusBarHelper {

    @JvmStatic
    fun updateStatusBar(activity: Activity?) = StatusBarUtils.updateStatusBarIcons(activity)

    /** Same as [updateStatusBar]; the name the payment screens use. */
    @JvmStatic
    fun refresh(activity: Activity?) = updateStatusBar(activity)
}
