package com.zomato.ui.atomiclib.utils.video.toro

import android.view.View

/** A view holder that plays a video inside a Container. */
interface ToroPlayer {
    fun getPlayerView(): View
    fun isPlaying(): Boolean
    fun play()
    fun pause()
    fun wantsToPlay(): Boolean
    fun getPlayerOrder(): Int
}
