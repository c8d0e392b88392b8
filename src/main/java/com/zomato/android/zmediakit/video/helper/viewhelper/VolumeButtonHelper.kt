package com.zomato.android.zmediakit.video.helper.viewhelper

/** The mute control of a video view. */
interface VolumeButtonHelper {
    fun initViews()
    fun setListeners()
    fun showMuted()
    fun showUnmuted()
}
