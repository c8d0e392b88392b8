package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.DownloadUtil
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ImageTextVideoHelper

/**
 * A restaurant card (v2 type 11) that plays its video in [basePlayerView], with the card's title,
 * subtitles and a top-right lottie (its toggle) over it. Lists may take these from
 * [V2ResCardVideoCacherType11] when they were built ahead of time; the renderer then attaches its
 * [Interaction]. A list counts the card as visible from 60% on screen. [audioManager] keeps the
 * card's sound setting and follows the screen's lifecycle for its player.
 */
class V2ResCardVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val basePlayerView: PlayerView? = null,
    player: DefaultToroPlayerImplementation? = null,
    val audioManager: EditionKycListObserver? = null,
    interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZV2ResCardVideoData11> {

    /** What the card reports to; the page that hosts the list gives it. */
    interface Interaction

    /** The subtitle3 line, with the lottie that plays over it once when the card first shows. */
    class Subtitle3Container(context: Context) : FrameLayout(context) {
        val text = ZTextView(context)
        val lottie = ZLottieAnimationView(context)

        init {
            addView(text, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(lottie, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** Starts the card's video when its screen starts, and plays it when the screen resumes. */
    inner class VideoVM {
        fun onStarted() {
            prepareVideo()
        }

        fun onResumed() {
            prepareVideo()
            this@V2ResCardVideoView.player.play()
        }
    }

    private var cardInteraction: Interaction? = interaction

    private val playerArg = player

    /** The toro player of the video; made over the card's player view when none was given. */
    val player: DefaultToroPlayerImplementation by lazy {
        playerArg ?: DefaultToroPlayerImplementation(basePlayerView ?: PlayerView(context).also {
            addView(it, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }, audioManager)
    }

    var resCardData: V2RestaurantCardDataType11? = null
        private set

    var data: ZV2ResCardVideoData11? = null
        private set

    val videoVm: VideoVM? = VideoVM()

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    val subtitle3Container: Subtitle3Container? = Subtitle3Container(context)
    val topRightLottie = ZLottieAnimationView(context)

    private var videoHelper: ImageTextVideoHelper? = null

    init {
        basePlayerView?.let {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        texts.addView(subtitle3Container)
        addView(texts, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(topRightLottie, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** Attaches the renderer's interaction, e.g. to a card built ahead of time. */
    fun setInteraction(interaction: Interaction?) {
        cardInteraction = interaction
    }

    /** Sound on plays the video at full volume; off mutes it. */
    fun setSoundState(isSoundEnabled: Boolean) {
        audioManager?.setSoundEnabled(isSoundEnabled)
        basePlayerView?.player?.volume = if (isSoundEnabled) 1f else 0f
    }

    override fun setData(data: ZV2ResCardVideoData11?) {
        if (data?.videoData?.url != this.data?.videoData?.url) releaseVideo()
        this.data = data
        resCardData = data?.resCardData
        title.setTextData(resCardData?.titleData)
        subtitle.setTextData(resCardData?.subtitleData)
        subtitle3Container?.text?.setTextData(resCardData?.subtitle3Data)
        // Loaded without playing: the renderer plays it once, when the card first shows in full.
        subtitle3Container?.lottie?.setAnimationData(resCardData?.subtitle3Data?.animationData?.takeIf { it.animate == true }?.copy(animate = false))
        topRightLottie.setAnimationData(resCardData?.topRightAnimationData?.copy(animate = resCardData?.topRightToggleButton?.isSelected == true))
    }

    /** Loads the card's video into its player, once per video. */
    private fun prepareVideo() {
        if (videoHelper != null) return
        val url = data?.videoData?.url ?: return
        val util = DownloadUtil.getInstance(context)
        videoHelper = ImageTextVideoHelper.Builder().apply {
            player = this@V2ResCardVideoView.player
            videoUri = Uri.parse(url)
            snippetVideoConfig = data?.videoData?.snippetVideoConfig
        }.build(util.getMediaSourceBuilder(util.getDefaultOptions())).also {
            it.bindPlayer(null, false)
            audioManager?.player = it.exoPlayer
        }
    }

    private fun releaseVideo() {
        videoHelper?.release()
        videoHelper = null
        audioManager?.player = null
    }
}
