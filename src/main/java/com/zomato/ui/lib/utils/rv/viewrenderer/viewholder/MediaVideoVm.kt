package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.PlaybackFocusListener

/**
 * The video of a media background (type 6) behind a horizontal rail, shown in [playerView]. It
 * follows the lifecycle of [context] when that is a lifecycle owner (pausing with it, freed when it
 * ends). The player is set up when the row is attached and plays at once only with auto play on;
 * when the video ends, [holder] reports its completion.
 */
class MediaVideoVm(
    context: Context,
    private val holder: HorizontalListOverlayViewHolder,
    playerView: PlayerView,
    videoData: VideoAllControlsType1Data?,
    playbackInfo: PlaybackInfo
) : NonContainerVideoAllControlsType1VM(playerView, videoData, playbackInfo, (context as? LifecycleOwner)?.lifecycle) {

    /** How far the video has played: its length and the position, both in ms. */
    data class ProgressData(val duration: Long, val position: Long)

    private var autoPlay = true

    /** The helper that plays the video, while one is set up. */
    val playerHelper: PlaybackFocusListener?
        get() = playbackFocusListener

    /** Length and position of the video, while a player is set up. */
    val progressData: ProgressData?
        get() = player?.let { ProgressData(getVideoDuration() ?: 0L, it.currentPosition) }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** The row is shown: the player is set up, and plays when auto play is on. */
    fun onViewAttached() {
        preparePlayer()
        if (autoPlay) playbackFocusListener?.play()
    }

    /** Sets up the player so that the helper can start it. */
    fun play() = preparePlayer()

    fun pause() {
        playbackFocusListener?.pause()
    }

    /** Frees the player; it is set up again when the row is attached. */
    fun release() = releasePlayer()

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        holder.trackVideoCompletion()
    }

    private fun preparePlayer() {
        if (playbackFocusListener == null) attachPlayerHelper(createPlayerHelper(boundPlayerView))
    }
}
