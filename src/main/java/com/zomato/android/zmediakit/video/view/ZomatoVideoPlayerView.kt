/*
 * A video player view built on StyledPlayerView that turns off the stock controller and inflates
 * two overlay groups of its own, one that it shows and hides and one it leaves alone.
 * ZomatoVideoPlayerVm reports playback through the PlayerEventListener callbacks, and the view
 * forwards each one to its play-button, volume, seek-time and seek-bar helpers. A main-thread
 * handler posts hideRunnable 5000 ms after playback starts or a tap reveals the hideable group,
 * and pausing, stopping or a new touch clears that post. Start and stop go to a lifecycle helper
 * that init binds to the host's lifecycle, and setData loads content and may start playback.
 */
package com.zomato.android.zmediakit.video.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.application.zomato.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.library.zomato.ordering.menucart.views.DeferredViewAction
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultZomatoVideoLifecycleHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.LifeCycleHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.PlayButtonHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.PlayButtonViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.SeekBarHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.SeekBarViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.SeekTimeHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.SeekTimeViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.VolumeButtonHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.VolumeButtonViewHelper
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import unnamed.ViewUtils

open class ZomatoVideoPlayerView
@JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : StyledPlayerView(
    ctx,
    attrs,
    defStyleAttr
), ZomatoVideoPlayerVm.PlayerEventListener, LifecycleObserver, ScrollStateAware {

    companion object {
        const val ZERO = 0
    }

    // Every removeCallbacksAndMessages(null) on this handler drops all pending posts, so it
    // cancels a scheduled hideRunnable too.
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = DeferredViewAction(this, 10)

    // Built on first access, which happens inside init through the helpers, and it receives this
    // view as its event listener.
    open val viewModel: ZomatoVideoPlayerVm by lazy {
        ZomatoVideoPlayerVm(ctx, this)
    }
    open val lifeCycleHelper: LifeCycleHelper by lazy {
        DefaultZomatoVideoLifecycleHelper(viewModel)
    }
    open val playButtonViewHelper: PlayButtonHelper by lazy {
        // These lazy findViewById lookups must run only after init has added the inflated overlay
        // layouts, and init first touches them right after that.
        PlayButtonViewHelper(findViewById(R.id.zvideo_play), viewModel)
    }
    open val volumeButtonViewHelper: VolumeButtonHelper by lazy {
        VolumeButtonViewHelper(findViewById(R.id.zvideo_volume), viewModel)
    }
    open val seekTimeViewHelper: SeekTimeHelper by lazy {
        SeekTimeViewHelper(findViewById(R.id.zvideo_seek_time))
    }
    open val seekBarViewHelper: SeekBarHelper by lazy {
        SeekBarViewHelper(findViewById(R.id.zvideo_seekbar), viewModel)
    }

    // Both groups are assigned in init, so they stay null only while init is running.
    var hideableGroup: View? = null
    var nonHideableGroup: View? = null

    init {
        // Index 0 and 1 of the styled attributes pick the two overlay layouts, and each falls back
        // to a default layout when unset.
        ctx.theme.obtainStyledAttributes(
            attrs, PaymentInstrumentUtils.hideableLayoutAttrs, defStyleAttr, defStyleRes
        ).apply {
            val hideableLayoutId = getResourceId(0, R.layout.video_hideable_bottom)
            val nonHideableLayoutId = getResourceId(1, R.layout.video_non_hideable)
            recycle()

            hideableGroup = LayoutInflater.from(ctx).inflate(hideableLayoutId, null).apply {
                // The inflated View has no removeView or addView, so both calls resolve to this
                // player view: any previous group is detached before the new one is attached.
                removeView(hideableGroup)
                hideableGroup = this
                addView(this)
            }
            nonHideableGroup = LayoutInflater.from(ctx).inflate(nonHideableLayoutId, null).apply {
                removeView(nonHideableGroup)
                nonHideableGroup = this
                addView(this)
            }

            // With the built-in controller off, only the helper-driven views respond to input.
            useController = false
            // Every helper's initViews runs before any setListeners, and the seek-time helper gets
            // no listeners because it only shows time.
            playButtonViewHelper.initViews()
            volumeButtonViewHelper.initViews()
            seekTimeViewHelper.initViews()
            seekBarViewHelper.initViews()
            playButtonViewHelper.setListeners()
            volumeButtonViewHelper.setListeners()
            seekBarViewHelper.setListeners()

            // Walk up the context chain to find the hosting activity
            var hack: Any? = ctx
            // Unwraps ContextWrapper layers until an Activity is reached; if none is found, the
            // cast below yields null and no lifecycle is attached.
            while (hack is ContextWrapper) {
                if (hack is Activity || hack is Fragment) break
                hack = hack.baseContext
            }

            // Bind to the top fragment's lifecycle, falling back to the activity's
            (hack as? AppCompatActivity)?.let { activity ->
                activity.supportFragmentManager.fragments.lastOrNull()?.let {
                    // The last fragment in the manager's list gets priority, and the activity's
                    // own lifecycle is used only when that list is empty.
                    it.lifecycle?.let { fragmentLifecycle ->
                        lifeCycleHelper.attachLifecycle(fragmentLifecycle)
                    }
                } ?: let {
                    lifeCycleHelper.attachLifecycle(activity.lifecycle)
                }
            }
        }
    }

    // Lifecycle callbacks are final and go only to the lifecycle helper.
    final override fun onStart() {
        lifeCycleHelper.onStart()
    }

    final override fun onStop() {
        lifeCycleHelper.onStop()
    }

    // On pause the pending hide is cancelled and the hideable group is forced visible, so controls
    // stay on screen while paused.
    final override fun onPlaybackPaused() {
        seekBarViewHelper.onPause()
        handler.apply {
            removeCallbacksAndMessages(null)
        }
        hideableGroup?.visibility = VISIBLE
        playButtonViewHelper.onPlaybackPaused()
    }

    // Nothing is cleared here, so an earlier pending post may still be waiting when this one is
    // added.
    final override fun onPlaybackStarted() {
        handler.apply {
            postDelayed(
                hideRunnable,
                5000L
            )
        }
        playButtonViewHelper.onPlaybackStarted()
    }

    final override fun onSeek(position: Long) {
        // When the player is null, the duration passed is 0.
        seekTimeViewHelper.updateTime(position, viewModel.player?.duration ?: 0)
        seekBarViewHelper.onSeek(position)
    }

    final override fun onPlaybackEnded() {
        playButtonViewHelper.onPlaybackPaused()
    }

    final override fun onProgressUpdated(position: Long?) {
        // The view model's current player is re-bound on every progress tick.
        setPlayer(viewModel.player)
        seekBarViewHelper.updateProgress(position)
    }

    final override fun onPausePlayer() {
        // Calls StyledPlayerView's own onPause, not a Kotlin lifecycle method.
        super.onPause()
        seekBarViewHelper.setPlaying(false)
        handler.apply {
            removeCallbacksAndMessages(null)
        }
    }

    final override fun onVolumeChanged(volume: Float) {
        // Only an exact 0f shows muted; a value such as 0.01f shows unmuted.
        if (volume == 0f) {
            volumeButtonViewHelper.showMuted()
        } else {
            volumeButtonViewHelper.showUnmuted()
        }
    }

    final override fun onResumePlayer() {
        super.onResume()
        hideableGroup?.visibility = VISIBLE
        val duration = viewModel.player?.duration ?: 0

        seekBarViewHelper.setPlaying(true)
    }

    // On ACTION_DOWN a tap toggles the hideable group. For example, tapping hidden controls while
    // paused shows them without scheduling a hide, but the same tap during playback schedules
    // hideRunnable after 5000 ms.
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            handler.apply {
                removeCallbacksAndMessages(null)
            }

            if (hideableGroup?.visibility == VISIBLE) {
                hideableGroup?.let { ViewUtils.setVisibility(it, GONE) }
            } else {
                hideableGroup?.let { ViewUtils.setVisibility(it, VISIBLE) }
                if (viewModel.isPlaying()) {
                    handler.apply {
                        postDelayed(
                            hideRunnable,
                            5000L
                        )
                    }
                }
            }
        }
        // The superclass still receives every event, including the taps handled above.
        return super.onTouchEvent(event)
    }

    // Controls color comes from the video config or, if that is absent, from the theme's
    // themeColor500 attribute; the player is then prepared at position 0 before autoplay is
    // checked.
    fun setData(videoData: ZBaseVideoData) {
        seekBarViewHelper.setControlsColor(
            videoData.videoConfig?.controlsColor
                ?: OrderingHelpers.getThemeColor(com.application.zomato.R.attr.themeColor500, context)
        )
        viewModel.videoData = videoData
        viewModel.preparePlayer(0L)
        if (videoData.videoConfig?.autoPlay == true) {
            // The button switches to its playing state before play is requested, so it does not
            // wait for the onPlaybackStarted callback.
            playButtonViewHelper.onPlaybackStarted()
            viewModel.play()
        }
    }

    // play and pause from the player view go through the view model rather than the superclass.
    override fun play() = viewModel.play()

    override fun pause() = viewModel.pause()

    // Scroll callbacks are deliberately left as no-ops and cannot be overridden.
    final override fun onScrollStarted() {}

    final override fun onScrollStopped() {}
}
