/*
 * Shows one picture story and runs its timer: a horizontal bar animated from 0 to PROGRESS_MAX
 * over STORY_DURATION_MS, whose natural end asks the holder for the next story. newInstance stores
 * the media and whether to start at once. onCreateView builds the picture and the bar, and
 * onViewCreated starts the timer if asked. Focus changes from the holder start or stop the timer,
 * while pause and resume follow the fragment lifecycle. The wasTimerCancelled flag tells a
 * cancelled run from a finished one, because cancelling a running animator also ends it.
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
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.media.Media

/**
 * Page of a type 1 story: one full-bleed picture ([KEY_MEDIA]) under a timer bar. A long press
 * stops the story where it is; when the timer runs out the holder shows the next story.
 */
class ZStoryFragmentType1 : BaseFragment(), StoryPageListener {

    /**
     * Replaced by each startTimer; onPause and onResume act on whichever run is current.
     */
    var progressAnimator: ObjectAnimator? = null
    /**
     * Set by stopStoryTimer so that onResume does not resume a stopped run; cleared by startTimer.
     */
    var isStopped = false
    /**
     * True from startTimer until the run ends or is stopped.
     */
    var isPlaying = false

    private var storyListener: StoryListener? = null
    private var progressBar: ProgressBar? = null
    /**
     * Raised around each cancel so that the onAnimationEnd a cancel triggers does not advance the
     * story.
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
        // A large max gives the bar many small steps over one run.
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = PROGRESS_MAX }
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        progressBar = bar
        val media = arguments?.getSerializable(KEY_MEDIA) as? Media
        ViewUtils2.setImageData(image, media?.mediaData as? ImageData)
        // A long press stops the story (MultiScreenClickDispatcher case 2 cancels the timer).
        val stopListener = MultiScreenClickDispatcher(this, 2)
        image.setOnLongClickListener {
            // Set before dispatching, so a run ended from the long press does not count as
            // finished.
            wasTimerCancelled = true
            stopListener.onClick(it)
            // Returning true consumes the long press.
            true
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(KEY_START_TIMER) == true) startTimer()
    }

    private fun startTimer() {
        val bar = progressBar ?: return
        // The flag is raised only for this synchronous cancel, then lowered so that the new run
        // can advance when it ends.
        wasTimerCancelled = true
        progressAnimator?.cancel()
        wasTimerCancelled = false
        isStopped = false
        isPlaying = true
        // Linear fill: 1,000,000 over 8000 ms is 125 per ms, so at 2 s the bar shows 250,000.
        progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, PROGRESS_MAX).apply {
            duration = STORY_DURATION_MS
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isPlaying = false
                    // Only a run that reached its end moves on; the flag is reset for the next run
                    // either way.
                    if (!wasTimerCancelled) storyListener?.showNextStory()
                    wasTimerCancelled = false
                }
            })
        }
        // Queued on the bar, so it runs only once the view is attached and the current pass is
        // done.
        bar.post(f0(this, 16))
    }

    override fun onStoryFocusChanged(isFocused: Boolean) {
        if (isFocused) startTimer() else stopStoryTimer()
    }

    /**
     * The bar returns to 0, and isStopped keeps onResume from restarting this run; only startTimer
     * runs it again.
     */
    override fun stopStoryTimer() {
        isStopped = true
        isPlaying = false
        wasTimerCancelled = true
        progressAnimator?.cancel()
        wasTimerCancelled = false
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
        const val KEY_MEDIA = "media"
        const val KEY_START_TIMER = "should_start_timer"
        private const val PROGRESS_MAX = 1000000
        private const val STORY_DURATION_MS = 8000L

        /**
         * The flag decides in onViewCreated whether the timer starts at once.
         */
        @JvmStatic
        fun newInstance(media: Media?, shouldStartTimer: Boolean): ZStoryFragmentType1 =
            ZStoryFragmentType1().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_MEDIA, media)
                    putBoolean(KEY_START_TIMER, shouldStartTimer)
                }
            }
    }
}
