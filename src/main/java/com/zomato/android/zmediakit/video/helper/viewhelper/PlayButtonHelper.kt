package com.zomato.android.zmediakit.video.helper.viewhelper

/** The play/pause control of a video view. */
interface PlayButtonHelper {
    fun initViews()
    fun setListeners()
    fun onPlaybackStarted()
    fun onPlaybackPaused()
}
