package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.PlayerUtils
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig

/**
 * Plays [videoUri] for one [player] of a [container]: [bindPlayer] takes an ExoPlayer from the
 * media source builder, loads the video and shows it in the player's view; [syncPlaybackState]
 * plays it while the player wants to play and is on screen, and pauses it otherwise.
 */
class ImageTextVideoHelper private constructor(
    val player: ToroPlayer,
    val videoUri: Uri?,
    val snippetVideoConfig: SnippetVideoConfig?,
    private val mediaSourceBuilder: DownloadUtil.MediaSourceBuilder
) {

    var container: Container? = null

    var exoPlayer: ExoPlayer? = null
        private set

    private val eventListeners = LinkedHashSet<Player.Listener>()

    fun addEventListener(listener: Player.Listener) {
        if (eventListeners.add(listener)) exoPlayer?.addListener(listener)
    }

    fun removeEventListener(listener: Player.Listener) {
        if (eventListeners.remove(listener)) exoPlayer?.removeListener(listener)
    }

    /** Loads the video (once) and resumes it at [playbackInfo]; it starts when [autoPlay] is set. */
    fun bindPlayer(playbackInfo: PlaybackInfo?, autoPlay: Boolean) {
        val created = exoPlayer ?: mediaSourceBuilder.createPlayer().also { newPlayer ->
            exoPlayer = newPlayer
            eventListeners.forEach { newPlayer.addListener(it) }
            videoUri?.let { newPlayer.setMediaSource(mediaSourceBuilder.createMediaSource(it)) }
            newPlayer.prepare()
        }
        if (playbackInfo != null && playbackInfo.resumeWindow != PlaybackInfo.INDEX_UNSET) {
            created.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
        }
        (player.getPlayerView() as? PlayerView)?.player = created
        created.playWhenReady = autoPlay
    }

    /** Plays while the player wants to and enough of it is on screen; pauses otherwise. */
    fun syncPlaybackState() {
        val shouldPlay = player.wantsToPlay() && PlayerUtils.isPlayable(player)
        if (shouldPlay) play() else pause()
    }

    fun play() {
        exoPlayer?.playWhenReady = true
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun isPlaying(): Boolean = exoPlayer?.isPlaying == true

    fun setMuted(muted: Boolean) {
        exoPlayer?.volume = if (muted) 0f else 1f
    }

    /** Prepares the player again after an error, from where it stopped. */
    fun retry() {
        exoPlayer?.prepare()
    }

    fun getLatestPlaybackInfo(): PlaybackInfo {
        val current = exoPlayer ?: return PlaybackInfo()
        return PlaybackInfo(current.currentMediaItemIndex, current.currentPosition)
    }

    fun release() {
        (player.getPlayerView() as? PlayerView)?.player = null
        exoPlayer?.let { current ->
            eventListeners.forEach { current.removeListener(it) }
            current.release()
        }
        exoPlayer = null
    }

    class Builder {
        var player: ToroPlayer? = null
        var videoUri: Uri? = null
        var snippetVideoConfig: SnippetVideoConfig? = null

        fun build(mediaSourceBuilder: DownloadUtil.MediaSourceBuilder): ImageTextVideoHelper =
            ImageTextVideoHelper(requireNotNull(player), videoUri, snippetVideoConfig, mediaSourceBuilder)
    }
}
