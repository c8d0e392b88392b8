/*
 * Runs one video inside a media snippet on top of the shared non-container video view model, with
 * fixed settings: not muted, not seekable, not fullscreen, and looping and paused always forwarded
 * as false. It builds its own player helper from the shared helper instance. It also swaps the
 * play or pause glyph and its text size on the given binding as the video binds or resets. Bind,
 * first-frame and end events go to an optional listener, each after the base class has handled the
 * event.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.net.Uri
import android.util.TypedValue
import com.application.zomato.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.m
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.databinding.LayoutVideoSelectiveControlsType3Binding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoCreatorFactory
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoMediaSourceProvider
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.PlaybackFocusListener
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZToroHelper

class MediaSnippetType1VideoVM(
        private val playerView: PlayerView,
        videoData: MediaSnippetType1VideoData,
        private val binding: LayoutVideoSelectiveControlsType3Binding,
        private val listener: VideoEventListener? = null) :  NonContainerVideoAllControlsType1VM(playerView, videoData, PlaybackInfo(), null){
    /**
     * Each callback runs only after this class and its base have finished the matching step.
     */
    interface VideoEventListener {
        fun onBindComplete()
        fun onPlaybackEnded()
        fun onRenderedFirstFrame()
    }

    /**
     * Returned by isPlaying; it starts true and nothing in this class writes it.
     */
    private var isVisible = true
    /**
     * Backs isPlaybackEnabled and changes only through setPlaybackEnabled.
     */
    private var isPlaybackActive = true

    /**
     * Resources are read lazily on first use. The small size goes with the play glyph after a
     * reset, and the large size with the pause glyph after binding.
     */
    private val textSizeSmall by lazy { playerView.resources.getDimensionPixelOffset(R.dimen.dimen_12).toFloat() }
    private val textSizeLarge by lazy { playerView.resources.getDimensionPixelOffset(R.dimen.dimen_13).toFloat() }
    private val playIcon by lazy { playerView.resources.getString(R.string.icon_font_play) }
    private val pauseIcon by lazy { playerView.resources.getString(R.string.icon_font_mer_pause) }

    /**
     * If the base handler does not claim the error, a new player helper is built and attached. In
     * both cases the error is reported as handled.
     */
    override fun onPlayerError(error: ExoPlaybackException): Boolean {
        if(super.onPlayerError(error)) {
            return true
        }
        attachPlayerHelper(createPlayerHelper(playerView))
        return true
    }

    override fun isPlaying(): Boolean {
        return isVisible
    }

    /**
     * The argument is ignored; the base class always receives false.
     */
    override fun setPlaybackPaused(isPlaybackActive: Boolean) {
        super.setPlaybackPaused(false)
    }

    override fun isPlaybackEnabled(): Boolean {
        return isPlaybackActive
    }

    override fun setPlaybackEnabled(isPlaybackActive: Boolean) {
        this.isPlaybackActive = isPlaybackActive
    }

    override fun isMuted(): Boolean {
        return false
    }

    /**
     * The argument is ignored; the base class always receives false.
     */
    override fun setLooping(looping: Boolean) {
        super.setLooping(false)
    }

    /**
     * Gives the shared creator builder a factory whose media source provider takes a new m() and
     * 1028000L, then gets a creator from it. The focus listener is then set up from the video
     * data. Audio focus and keep-screen-on default to true when the data or the flag is null.
     */
    override fun createPlayerHelper(playerView: PlayerView?): PlaybackFocusListener {
        val context = playerView?.context
        val builder = ZToroHelper.getInstance(context).creatorManager.creatorBuilder
        builder.factory = ExoCreatorFactory(
                ExoMediaSourceProvider(
                        m() ,
                        1028000L)
        )
        val creator = ZToroHelper.getInstance(context).getCreator(builder.build())
        val pBuilder: PlaybackFocusListener.Builder = PlaybackFocusListener.Builder()
        pBuilder.listener = eventListener
        pBuilder.uri = Uri.parse(videoData?.url)
        pBuilder.audioFocus = videoData?.shouldTakeAudioFocus ?: true
        pBuilder.keepScreenOn = videoData?.shouldKeepScreenOn ?: true
        pBuilder.config = videoData?.snippetVideoConfig
        return pBuilder.build(creator)
    }

    override fun isSeekable(): Boolean {
        return false
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun onBind() {
        super.onBind()
        binding.iconText.text = pauseIcon
        binding.iconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge)
        listener?.onBindComplete()
    }

    /**
     * Sets autoplay in the video config to 0 and shows the play glyph at the small size.
     */
    override fun resetVideoState() {
        super.resetVideoState()
        videoConfig?.autoplay = 0
        binding.iconText.text = playIcon
        binding.iconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        listener?.onRenderedFirstFrame()
    }

    /**
     * Order: base handling, then the reset look, then a rewind to 0 in both the player and the
     * stored position. The listener hears last, so it sees a rewound, reset video.
     */
    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        resetVideoState()
        seekController?.seekTo(0)
        position = 0
        listener?.onPlaybackEnded()
    }
}
