package com.zomato.android.zmediakit.video.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zomato.android.zmediakit.video.model.ZBaseVideoData

/**
 * Holds the ExoPlayer of one video view and tells the view, through [PlayerEventListener], what the
 * player does: started, paused, ended, seeked, its progress while playing, and volume changes.
 */
class ZomatoVideoPlayerVm(context: Context, private val listener: PlayerEventListener) {

    /** What a video view hears from its view model. */
    interface PlayerEventListener {
        fun onStart()
        fun onStop()
        fun onPlaybackPaused()
        fun onPlaybackStarted()
        fun onSeek(position: Long)
        fun onPlaybackEnded()
        fun onProgressUpdated(position: Long?)
        fun onPausePlayer()
        fun onVolumeChanged(volume: Float)
        fun onResumePlayer()
    }

    private val appContext: Context = context.applicationContext ?: context
    private val handler = Handler(Looper.getMainLooper())

    var player: ExoPlayer? = null
        private set
    var videoData: ZBaseVideoData? = null

    /** Whether the user wants the video playing; kept while the screen is stopped, so it resumes. */
    var shouldPlay = false

    private val progressRunnable = object : Runnable {
        override fun run() {
            listener.onProgressUpdated(player?.currentPosition)
            if (isPlaying()) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            handler.removeCallbacks(progressRunnable)
            if (isPlaying) {
                listener.onPlaybackStarted()
                handler.post(progressRunnable)
            } else if (player?.playbackState != Player.STATE_ENDED) {
                listener.onPlaybackPaused()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                shouldPlay = false
                listener.onProgressUpdated(player?.duration)
                listener.onPlaybackEnded()
            }
        }

        override fun onVolumeChanged(volume: Float) {
            listener.onVolumeChanged(volume)
        }
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Makes a player for [videoData] if there is none yet, set at [position] and ready to play. */
    fun preparePlayer(position: Long) {
        val data = videoData ?: return
        val url = data.url ?: return
        val exoPlayer = player ?: ExoPlayer.Builder(appContext).build().also {
            it.addListener(playerListener)
            player = it
        }
        val mediaItem = MediaItem.Builder().setUri(url).setCustomCacheKey(data.cacheKey).build()
        exoPlayer.setMediaItem(mediaItem, position)
        exoPlayer.volume = if (data.videoConfig?.isVideoPlayingAudio == false) 0f else 1f
        exoPlayer.prepare()
        listener.onVolumeChanged(exoPlayer.volume)
        listener.onProgressUpdated(position)
    }

    fun play() {
        val exoPlayer = player ?: return
        shouldPlay = true
        if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0L)
        exoPlayer.playWhenReady = true
        listener.onResumePlayer()
    }

    /** Pauses; [byUser] false keeps [shouldPlay], so the video resumes when the screen starts again. */
    fun pause(byUser: Boolean = true) {
        val exoPlayer = player ?: return
        if (byUser) shouldPlay = false
        exoPlayer.playWhenReady = false
        handler.removeCallbacks(progressRunnable)
        listener.onPausePlayer()
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
        listener.onSeek(position)
    }

    /** Mutes a playing sound, or brings a muted one back to full volume. */
    fun toggleVolume() {
        val exoPlayer = player ?: return
        exoPlayer.volume = if (exoPlayer.volume == 0f) 1f else 0f
    }

    fun release() {
        handler.removeCallbacks(progressRunnable)
        player?.removeListener(playerListener)
        player?.release()
        player = null
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L
    }
}
