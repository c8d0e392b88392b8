package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

/**
 * A video with all controls that no list container drives: it follows a lifecycle instead
 * (the one given here, or one it is added to as an observer), pausing when that pauses and
 * freeing its player when it is destroyed.
 */
open class NonContainerVideoAllControlsType1VM @JvmOverloads constructor(
    playerView: PlayerView? = null,
    videoData: VideoAllControlsType1Data? = null,
    playbackInfo: PlaybackInfo = PlaybackInfo(),
    lifecycle: Lifecycle? = null
) : VideoAllControlsType1VM(playerView, videoData, playbackInfo), DefaultLifecycleObserver {

    init {
        lifecycle?.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        setPlaybackPaused(true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        releasePlayer()
    }
}
