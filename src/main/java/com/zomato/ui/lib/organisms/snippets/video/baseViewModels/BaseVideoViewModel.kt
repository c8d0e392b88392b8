package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ImageTextVideoHelper

/**
 * View model of a video played by a [ToroPlayer] inside a [Container]. [prepare] builds the
 * helper that plays [videoData]; the player's events come back through the open callbacks below,
 * which the video snippets override. Bound layouts observe it as their view model.
 */
abstract class BaseVideoViewModel(var videoData: NetworkVideoData?) : ItemViewModel() {

    /** Plays [videoData] for the bound player; rebuilt when the video changes. */
    var playbackFocusListener: ImageTextVideoHelper? = null

    /** Id of the video [playbackFocusListener] was built for. */
    var lastVideoId: String? = null

    /** The player of the current helper, while there is one. */
    val player: ToroPlayer?
        get() = playbackFocusListener?.player

    var isPlaybackAllowed: Boolean = true
        private set

    var isFullScreenAllowed: Boolean = true
        private set

    /** Whether the viewer started this video by hand. */
    var isManualPlayInitiated: Boolean = false
        private set

    /** The player state last heard (Player.STATE_*). */
    var playbackState: Int = Player.STATE_IDLE
        private set

    private val eventListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            playbackState = state
            notifyChange()
        }

        override fun onPlayerError(error: PlaybackException) {
            if (error is ExoPlaybackException) this@BaseVideoViewModel.onPlayerError(error)
        }
    }

    /** Takes the video to play; anything but video data clears it. */
    override fun setItem(item: Any?) {
        videoData = item as? NetworkVideoData
        notifyChange()
    }

    /** Shows [toroPlayer]'s video in [container], resuming at [playbackInfo]. */
    abstract fun prepare(
        toroPlayer: ToroPlayer,
        container: Container,
        playbackInfo: PlaybackInfo?,
        autoPlay: Boolean,
        muted: Boolean?,
        canPlay: Boolean?
    )

    open fun onPause() {
        playbackFocusListener?.pause()
    }

    /** Plays again when playback is allowed or the viewer started it. */
    open fun onResume() {
        if (isPlaybackAllowed || isManualPlayInitiated) playbackFocusListener?.play()
    }

    open fun setPlaybackAllowed(playbackAllowed: Boolean) {
        isPlaybackAllowed = playbackAllowed
        notifyChange()
    }

    open fun setFullScreenAllowed(allowed: Boolean) {
        isFullScreenAllowed = allowed
        notifyChange()
    }

    fun setManualPlayInitiated(initiated: Boolean) {
        isManualPlayInitiated = initiated
    }

    open fun onStartPlayback() {}

    open fun onStopPlayback() {}

    /** Returns whether the error was dealt with; by default it is not. */
    open fun onPlayerError(error: ExoPlaybackException): Boolean = false

    /** Loads [player]'s video again after an error. */
    fun retryPlayback(player: ToroPlayer) {
        playbackFocusListener?.takeIf { it.player === player }?.retry()
    }

    open fun onVisibilityChanged(visibilityPercent: Boolean) {}

    open fun shouldShowControls(): Boolean = true

    /** Makes the current helper report its player's events here. */
    fun initPlayerListeners() {
        playbackFocusListener?.addEventListener(eventListener)
    }

    /** Back to the idle state: nothing loaded or playing yet for the new helper. */
    fun moveToIdleState() {
        playbackState = Player.STATE_IDLE
        notifyChange()
    }
}
