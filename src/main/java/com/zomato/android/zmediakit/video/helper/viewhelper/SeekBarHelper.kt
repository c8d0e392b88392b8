package com.zomato.android.zmediakit.video.helper.viewhelper

/** The progress bar of a video view, which the user can drag to seek. */
interface SeekBarHelper {
    fun initViews()
    fun setListeners()
    fun setControlsColor(color: Int)
    fun setPlaying(playing: Boolean)
    fun onPause()
    fun onSeek(position: Long)
    fun updateProgress(position: Long?)
}
