package com.zomato.ui.lib.organisms.snippets.video.utils

import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer

/**
 * The plain toro player of a video shown in [view]: it plays and pauses whatever player the view
 * holds. [lifecycleObserver] is what follows the hosting screen's lifecycle for this video; the
 * host adds it to that lifecycle.
 */
open class DefaultToroPlayerImplementation(
    val view: PlayerView,
    val lifecycleObserver: LifecycleObserver? = null,
    private val order: Int = 0
) : ToroPlayer {

    override fun getPlayerView(): View = view

    override fun isPlaying(): Boolean = view.player?.isPlaying == true

    override fun play() {
        view.player?.playWhenReady = true
    }

    override fun pause() {
        view.player?.playWhenReady = false
    }

    /** A video wants to play once it has a player. */
    override fun wantsToPlay(): Boolean = view.player != null

    override fun getPlayerOrder(): Int = order
}
