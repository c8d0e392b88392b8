package com.zomato.ui.android.aerobar

import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.zdatakit.utils.ActivityUtils

/**
 * Run once a newly shown aerobar is in place: tells the screen under it, when that screen follows
 * the aerobar's animations, that the bar is now expanded. A finished screen is left alone.
 */
class ActivityTask(private val activity: BaseActivity) : Runnable {
    override fun run() {
        if (ActivityUtils.isActivityInvalid(activity)) return
        AeroBarHelper.timestamp = System.currentTimeMillis()
        (activity as? AerobarAnimationListener)?.onExpand()
    }
}
