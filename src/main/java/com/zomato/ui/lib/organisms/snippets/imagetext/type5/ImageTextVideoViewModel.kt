/*
 * Runs inline video for an image-text snippet on top of BaseVideoViewModel, with the
 * playback-allowed and full-screen flags forced off and controls hidden. prepare builds an
 * ImageTextVideoHelper as playbackFocusListener over a cached, RV-buffered media source, keeps it
 * while the video id stays the same, and then binds the player. Pause, resume, start and stop keep
 * videoData.isPaused in step with the player, and player errors get a bounded number of retries.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.PlayerUtils
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BufferProfiles
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.DownloadUtil
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ImageTextVideoHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

open class ImageTextVideoViewModel : BaseVideoViewModel(null) {

    /**
     * Incremented on each player error in onPlayerError and never reset by this class, so the
     * retry limit applies for the whole life of the model.
     */
    var retryCount = 0

    /**
     * The flag is set before the base pause runs, so videoData already reads as paused during it.
     */
    final override fun onPause() {
        videoData?.isPaused = true
        super.onPause()
    }

    final override fun onResume() {
        videoData?.isPaused = false
        super.onResume()
    }

    // Playback is never allowed through this path for this snippet.
    final override fun setPlaybackAllowed(playbackAllowed: Boolean) {
        super.setPlaybackAllowed(false)
    }

    /**
     * Unlike onResume, this does not call super; it only marks the video unpaused and records a
     * manual start.
     */
    final override fun onStartPlayback() {
        videoData?.isPaused = false
        setManualPlayInitiated(true)
    }

    /**
     * Errors 1 to 3 return true and call retryPlayback if the player is playable, and the fourth
     * and later errors return false. A null or unplayable player still returns true, with no
     * retry.
     */
    final override fun onPlayerError(error: ExoPlaybackException): Boolean {
        retryCount++
        if (retryCount > 3) {
            return false
        }
        player?.let {
            val isPlayable = PlayerUtils.isPlayable(it)
            if (isPlayable) {
                retryPlayback(it)
            }
        }
        return true
    }

    /**
     * The flag is ignored; this only asks the helper to resync, and does nothing before prepare
     * has built one.
     */
    override fun onVisibilityChanged(visibilityPercent: Boolean) {
        playbackFocusListener?.syncPlaybackState()
    }

    final override fun onStopPlayback() {
        videoData?.isPaused = true
        setManualPlayInitiated(false)
    }

    final override fun prepare(toroPlayer: ToroPlayer, container: Container, playbackInfo: PlaybackInfo?, autoPlay: Boolean, muted : Boolean?, canPlay : Boolean?) {

        // A new helper is only built when none exists or the video has changed.
        if (playbackFocusListener == null || lastVideoId != videoData?.id) {
            val context: Context = container.context
            // Starts from the downloader's default options, then swaps in the RV buffer profile
            // and the shared ExoPlayerVideoCaching cache.
            val options = DownloadUtil.getInstance(context).getDefaultOptions().newBuilder().apply {
                setBufferProfile(BufferProfiles.rvBuffering)
                cache = ExoPlayerVideoCaching.cache
            }.build()

            val baseMediaSourceBuilder = DownloadUtil.getInstance(context).getMediaSourceBuilder(
                options)

            playbackFocusListener = ImageTextVideoHelper.Builder().apply {
                player = toroPlayer
                videoUri = Uri.parse(videoData?.url ?: "")
                snippetVideoConfig = videoData?.snippetVideoConfig
            }.build(baseMediaSourceBuilder)
            // Listeners are attached to the new helper and the model is reset to idle before the
            // player is bound below.
            initPlayerListeners()
            moveToIdleState()
        }
        // Stored after the check, so a later prepare with the same id reuses the helper, while the
        // container and the binding are refreshed on every call.
        lastVideoId = videoData?.id
        playbackFocusListener?.apply {
            this.container = container
            bindPlayer(
                playbackInfo,
                autoPlay
            )
        }
        // Passes the global mute preference into onVisibilityChanged, which here only triggers a
        // resync.
        val isMuted = VideoPreferences.isMuted
        onVisibilityChanged(isMuted)
    }

    // Always disabled for this snippet.
    final override fun setFullScreenAllowed(allowed: Boolean) {
        super.setFullScreenAllowed(false)
    }

    final override fun shouldShowControls(): Boolean = false

    companion object
}
