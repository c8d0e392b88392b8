/*
 * Shows one image story with a tappable top strip, an optional share icon and a timer bar that
 * fills from 0 to PROGRESS_MAX over STORY_DURATION_MS. Its data comes from the storyData field set
 * by the holder or, failing that, from the arguments newInstance writes. onViewCreated starts the
 * timer when the arguments ask for it. Focus changes start or stop the timer, and pause and resume
 * follow the lifecycle. A run that ends on its own asks the holder for the next story, while
 * wasTimerCancelled keeps a cancelled run from doing so.
 */
package com.library.zomato.ordering.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.firebase.messaging.f0
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultiTypeClickListener
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.library.zomato.ordering.zStories.data.ZStoryType3Data
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Page of a type 3 story: a full-bleed image with a timer bar on top, a tappable top area (its
 * action opens) and a share icon. When the timer runs out the holder shows the next story.
 */
class ZStoryFragmentType3 : BaseFragment(), StoryPageListener {

    /**
     * Set by the holder before the page is attached; onCreateView falls back to the arguments when
     * it is null.
     */
    var storyData: ZStoryType3Data? = null
    var progressAnimator: ObjectAnimator? = null
    /**
     * Set by stopStoryTimer so that onResume leaves a stopped run alone; cleared by startTimer.
     */
    var isStopped = false

    private var storyListener: StoryListener? = null
    private var progressBar: ProgressBar? = null
    /**
     * True only while a started run is being cancelled, so the onAnimationEnd that cancel triggers
     * does not advance.
     */
    private var wasTimerCancelled = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred, and the activity is used only when there is no parent;
        // either gives null if it is not a StoryListener.
        storyListener = (parentFragment ?: context) as? StoryListener
    }

    override fun onDetach() {
        super.onDetach()
        storyListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // An empty view over the top of the image, TOP_AREA_HEIGHT tall, that carries the data's
        // click handler.
        val topArea = View(context)
        // The height is in pixels, so the strip is 240 px whatever the screen density.
        root.addView(topArea, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP).apply { height = TOP_AREA_HEIGHT })
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = PROGRESS_MAX }
        // Added after the strip, so the bar draws over it.
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val share = ZIconFontTextView(context)
        // The share icon sits at the bottom end corner.
        root.addView(share, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        progressBar = bar

        // The field wins over the arguments, and the result is stored back so that later reads see
        // the same data.
        val data = storyData ?: arguments?.getSerializable(KEY_STORY_DATA) as? ZStoryType3Data
        storyData = data
        if (data != null) {
            ViewUtils2.setImageData(image, data.media?.mediaData as? ImageData)
            topArea.setOnClickListener(ClickActionDispatcher(data, 12, this))
            // Without a share icon the view is removed from layout and gets no click handler.
            if (data.shareIcon != null) {
                ViewUtils2.setIconData(share, data.shareIcon)
                share.setOnClickListener(MultiTypeClickListener(data, 10, this))
            } else {
                share.visibility = View.GONE
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(KEY_START_TIMER) == true) startTimer()
    }

    private fun startTimer() {
        val bar = progressBar ?: return
        // Cancelling a started animator calls onAnimationEnd. One that was never started gives no
        // callback, so the flag stays false.
        wasTimerCancelled = progressAnimator?.isStarted == true
        progressAnimator?.cancel()
        isStopped = false
        // Linear fill: 1,000,000 over 8000 ms is 125 per ms, so half-way, at 4 s, the bar shows
        // 500,000.
        progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, PROGRESS_MAX).apply {
            duration = STORY_DURATION_MS
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only a run that ends on its own moves on; the reset readies the flag for the
                    // next run.
                    if (!wasTimerCancelled) storyListener?.showNextStory()
                    wasTimerCancelled = false
                }
            })
        }
        // Queued on the bar, so it runs only once the view is attached and the current pass is
        // done.
        bar.post(f0(this, 17))
    }

    override fun onStoryFocusChanged(isFocused: Boolean) {
        // Gaining focus restarts the timer from an empty bar; losing focus stops it and empties
        // the bar.
        if (isFocused) startTimer() else stopStoryTimer()
    }

    override fun stopStoryTimer() {
        isStopped = true
        // Same rule as startTimer: the flag is raised only when the cancel will call
        // onAnimationEnd.
        wasTimerCancelled = progressAnimator?.isStarted == true
        progressAnimator?.cancel()
        // Resets the bar so that a later startTimer starts from empty.
        progressBar?.progress = 0
    }

    override fun onDismiss() {
        stopStoryTimer()
    }

    override fun onPause() {
        super.onPause()
        // Only a running animator is paused, so onResume's isPaused check sees just the runs
        // paused here.
        if (progressAnimator?.isRunning == true) progressAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // A run stopped by focus loss or dismiss stays stopped.
        if (!isStopped && progressAnimator?.isPaused == true) progressAnimator?.resume()
    }

    companion object {
        const val KEY_STORY_DATA = "zstory_type_3_data"
        const val KEY_START_TIMER = "should_start_timer"
        private const val PROGRESS_MAX = 1000000
        private const val STORY_DURATION_MS = 8000L
        /**
         * Pixels, applied as the strip's layout height.
         */
        private const val TOP_AREA_HEIGHT = 240

        /**
         * The flag decides in onViewCreated whether the timer starts at once.
         */
        @JvmStatic
        fun newInstance(data: ZStoryType3Data?, shouldStartTimer: Boolean): ZStoryFragmentType3 =
            ZStoryFragmentType3().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_STORY_DATA, data)
                    putBoolean(KEY_START_TIMER, shouldStartTimer)
                }
            }
    }
}
