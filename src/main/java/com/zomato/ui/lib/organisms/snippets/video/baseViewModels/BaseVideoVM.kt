package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.PlaybackFocusListener
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZToroHelper

/**
 * View model of a video shown in a [PlayerView]. It owns the playback helper that plays
 * [videoData] (see [attachPlayerHelper]), hears the player's events through [eventListener] and
 * turns them into the open callbacks below, which the video snippets override. Bound layouts
 * observe it as their view model.
 */
abstract class BaseVideoVM(
    private var playerView: PlayerView?,
    var videoData: VideoAllControlsType1Data?,
    private var playbackInfo: PlaybackInfo
) : ItemViewModel() {

    var playbackFocusListener: PlaybackFocusListener? = null
        private set

    /** The player of the attached helper, while there is one. */
    val player: ExoPlayer?
        get() = playbackFocusListener?.player

    /** What seeks within the video: the player. */
    val seekController: Player?
        get() = player

    /** The view the video shows in, while one is bound. */
    protected val boundPlayerView: PlayerView?
        get() = playerView

    /** Tells this video's playback apart from the others on the page. */
    var playbackTag: String? = null

    /** Where playback resumes (ms) when a player is attached again. */
    var position: Long = 0

    private var looping = false
    private var playbackEnabled = true

    val videoConfig: SnippetVideoConfig?
        get() = videoData?.snippetVideoConfig

    protected val eventListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            this@BaseVideoVM.onPlaybackStateChanged(playbackState)
        }

        override fun onRenderedFirstFrame() {
            this@BaseVideoVM.onRenderedFirstFrame()
        }

        override fun onPlayerError(error: PlaybackException) {
            if (error is ExoPlaybackException) this@BaseVideoVM.onPlayerError(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            VideoPreferences.setVideoPlaying(isPlaying)
        }
    }

    /** Takes the video to play; anything but video data clears it. */
    override fun setItem(item: Any?) {
        val newData = item as? VideoAllControlsType1Data
        if (newData != videoData) {
            releasePlayer()
            position = 0
        }
        videoData = newData
        notifyChange()
    }

    /** Builds the helper that plays [videoData] in [playerView]. */
    open fun createPlayerHelper(playerView: PlayerView?): PlaybackFocusListener {
        val creator = ZToroHelper.getInstance(playerView?.context).let { it.getCreator(it.creatorManager.creatorBuilder.build()) }
        val builder = PlaybackFocusListener.Builder()
        builder.listener = eventListener
        builder.uri = videoData?.url?.let { android.net.Uri.parse(it) }
        builder.config = videoData?.snippetVideoConfig
        return builder.build(creator)
    }

    /** Puts [helper] in place of the current one and shows it in the player view. */
    fun attachPlayerHelper(helper: PlaybackFocusListener) {
        if (playbackFocusListener !== helper) releasePlayer()
        playbackFocusListener = helper
        val view = playerView ?: return
        helper.attach(view, PlaybackInfo(playbackInfo.resumeWindow, if (position > 0) position else playbackInfo.resumePosition))
        helper.setMuted(isMuted())
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /** Binds a new view and video: the old player is freed and a new helper attached. */
    fun setupPlayer(playerView: PlayerView, videoData: VideoAllControlsType1Data, playbackInfo: PlaybackInfo) {
        releasePlayer()
        this.playerView = playerView
        this.videoData = videoData
        this.playbackInfo = playbackInfo
        position = 0
        attachPlayerHelper(createPlayerHelper(playerView))
    }

    /** Plays [info]'s video: a helper for its uri and config takes the current one's place. */
    fun setPlaybackInfo(info: com.zomato.ui.lib.organisms.snippets.video.ztorohelper.PlaybackInfo) {
        playbackTag = info.tag
        val creator = ZToroHelper.getInstance(playerView?.context).let { it.getCreator(it.creatorManager.creatorBuilder.build()) }
        val builder = PlaybackFocusListener.Builder()
        builder.listener = eventListener
        builder.uri = info.uri
        builder.config = info.config
        attachPlayerHelper(builder.build(creator))
    }

    /** Attaches a helper when there is none and starts playing when playback is enabled. */
    open fun onBind() {
        if (playbackFocusListener == null) attachPlayerHelper(createPlayerHelper(playerView))
        if (isPlaybackEnabled()) playbackFocusListener?.play()
    }

    /** Hides the player controls; a video without controls has none to hide. */
    open fun hideControls() {}

    /** Stops the video where it is; it starts again on the next [onBind]. */
    open fun resetVideoState() {
        playbackFocusListener?.pause()
    }

    /** Frees the player, keeping the position for when one is attached again. */
    fun releasePlayer() {
        val helper = playbackFocusListener ?: return
        if (helper.player != null) position = helper.getLatestPlaybackInfo().resumePosition.coerceAtLeast(0)
        helper.release()
        playbackFocusListener = null
    }

    /** Length of the video in ms, once the player knows it. */
    fun getVideoDuration(): Long? = player?.duration?.takeIf { it != C.TIME_UNSET }

    open fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED && !looping) videoPlaybackEnded()
    }

    /** Returns whether the error was dealt with; by default it is not. */
    open fun onPlayerError(error: ExoPlaybackException): Boolean = false

    open fun onRenderedFirstFrame() {}

    open fun videoPlaybackEnded() {
        VideoPreferences.setVideoPlaying(false)
    }

    open fun isPlaying(): Boolean = playbackFocusListener?.isPlaying() == true

    open fun isMuted(): Boolean = VideoPreferences.isMuted

    open fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    open fun isPlaybackEnabled(): Boolean = playbackEnabled

    open fun setPlaybackEnabled(isPlaybackActive: Boolean) {
        playbackEnabled = isPlaybackActive
    }
}
