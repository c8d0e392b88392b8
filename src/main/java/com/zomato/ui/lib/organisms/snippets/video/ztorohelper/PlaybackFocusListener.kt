package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig

/**
 * Plays one video in a [PlayerView]: it takes a player from its creator when first attached,
 * loads [uri] into it and reports the player's events to the listener it was built with. With
 * [audioFocus] the player takes the audio focus while it plays (and pauses when another app takes
 * it); with [keepScreenOn] the screen stays on while the video plays.
 */
class PlaybackFocusListener private constructor(
    private val creator: ZToroHelper.Creator,
    val uri: Uri?,
    private val listener: Player.Listener?,
    private val audioFocus: Boolean,
    private val keepScreenOn: Boolean,
    val config: SnippetVideoConfig?
) {

    var player: ExoPlayer? = null
        private set

    private var playerView: PlayerView? = null

    /** Shows the video in [playerView], resuming at [playbackInfo] when it holds a position. */
    fun attach(playerView: PlayerView, playbackInfo: PlaybackInfo) {
        this.playerView = playerView
        val exoPlayer = player ?: creator.createPlayer().also { created ->
            player = created
            listener?.let { created.addListener(it) }
            created.setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(),
                audioFocus
            )
            uri?.let { created.setMediaSource(creator.createMediaSource(it)) }
            if (playbackInfo.resumeWindow != PlaybackInfo.INDEX_UNSET) {
                created.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
            }
            created.prepare()
        }
        playerView.player = exoPlayer
    }

    fun play() {
        player?.playWhenReady = true
        playerView?.keepScreenOn = keepScreenOn
    }

    fun pause() {
        player?.playWhenReady = false
        playerView?.keepScreenOn = false
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun setMuted(muted: Boolean) {
        player?.volume = if (muted) 0f else 1f
    }

    /** Where the player is now; an unset info when there is no player. */
    fun getLatestPlaybackInfo(): PlaybackInfo {
        val exoPlayer = player ?: return PlaybackInfo()
        return PlaybackInfo(exoPlayer.currentMediaItemIndex, exoPlayer.currentPosition)
    }

    /** Frees the player; the next [attach] takes a new one. */
    fun release() {
        playerView?.keepScreenOn = false
        playerView?.player = null
        player?.let { exoPlayer ->
            listener?.let { exoPlayer.removeListener(it) }
            exoPlayer.release()
        }
        player = null
    }

    class Builder {
        var listener: Player.Listener? = null
        var uri: Uri? = null
        var audioFocus: Boolean = true
        var keepScreenOn: Boolean = true
        var config: SnippetVideoConfig? = null

        fun build(creator: ZToroHelper.Creator): PlaybackFocusListener =
            PlaybackFocusListener(creator, uri, listener, audioFocus, keepScreenOn, config)
    }
}
