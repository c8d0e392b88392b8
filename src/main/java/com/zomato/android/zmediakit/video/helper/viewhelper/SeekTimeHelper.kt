package com.zomato.android.zmediakit.video.helper.viewhelper

/** The time label of a video view. */
interface SeekTimeHelper {
    fun initViews()
    fun updateTime(position: Long, duration: Long)
}
