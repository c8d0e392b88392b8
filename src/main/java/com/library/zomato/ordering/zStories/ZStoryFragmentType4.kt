package com.library.zomato.ordering.zStories

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.library.zomato.ordering.zStories.data.ZStoryType4Data
import com.library.zomato.ordering.zStories.data.ZVibesList
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Page of a type 4 (vibes) story. [storyData] is the page currently shown; the share and more
 * icons read their actions from it. Its timer bar fills over the story's duration, and a full bar
 * moves the holder to the next story. A long press hides the controls ([controlsHidden]) and
 * pauses the story; a like plays a short animation over the bookmark.
 */
class ZStoryFragmentType4 : BaseFragment() {
    var storyData: ZStoryType4Data? = null

    /** The vibes the page belongs to; the first one decides whether a tap toggles the video. */
    var vibesList: ZVibesList? = null

    /** The page's views; null before the view is created and after it is destroyed. */
    var binding: Binding? = null

    /** Fills the vibes progress bar over the story's duration. */
    var progressAnimator: ObjectAnimator? = null

    /** The player of the story's video, when the story plays one. */
    var videoViewModel: ZStoryVideoViewModel? = null

    /** The screen holding the stories (the parent fragment, or else the activity). */
    var storyListener: StoryListener? = null

    /** Set while the controls are hidden (the story is paused meanwhile). */
    var controlsHidden: Boolean = false

    /** Where the current touch went down, to tell a tap from a drag. */
    var touchStartY: Float = 0f
    var touchStartRawY: Float = 0f

    /** Length (ms) of the like animation. */
    val animationDuration: Long = 500L

    /** Set while the like animation plays. */
    var isAnimating: Boolean = false

    /** Where the like animation's dummy view starts, from the container's start. */
    var animationStartOffset: Float = 0f

    /** Whether the story's video plays on its own. */
    var isAutoPlayEnabled: Boolean = true
        private set

    /** The views of the page. */
    class Binding(
        val root: FrameLayout,
        val vibesProgressBar: VibesProgressBar,
        val bottomContainer: LinearLayout,
        val bookmarkContainer: FrameLayout,
        val bottomRightShare: ZIconFontTextView,
        val bottomRightMore: ZIconFontTextView,
        val flAnimationContainer: FrameLayout,
        val dummyAnimationView: View,
        val animationMessage: ZTextView
    )

    /** Lets the story's video play on its own, or not. */
    fun setAutoPlayEnabled(enabled: Boolean) {
        isAutoPlayEnabled = enabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        storyListener = (parentFragment ?: context) as? StoryListener
    }

    override fun onDetach() {
        super.onDetach()
        storyListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val bar = VibesProgressBar(context).apply { max = PROGRESS_MAX }
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val bottom = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(bottom, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        val rightColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(rightColumn, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        val animationContainer = FrameLayout(context).apply { visibility = View.GONE }
        val dummyView = View(context)
        val message = ZTextView(context)
        animationContainer.addView(dummyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        animationContainer.addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        rightColumn.addView(animationContainer)
        val bookmark = FrameLayout(context)
        val share = ZIconFontTextView(context)
        val more = ZIconFontTextView(context)
        rightColumn.addView(bookmark)
        rightColumn.addView(share)
        rightColumn.addView(more)
        binding = Binding(root, bar, bottom, bookmark, share, more, animationContainer, dummyView, message)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding ?: return
        val data = storyData
        views.bookmarkContainer.visibility = if (data?.rightIconsContainer?.toggleButtonContainer?.toggleButton != null) View.VISIBLE else View.GONE
        views.bottomRightShare.visibility = if (data?.rightIconsContainer?.shareIcon != null) View.VISIBLE else View.GONE
        views.bottomRightMore.visibility = if (data?.rightIconsContainer?.moreIcon != null) View.VISIBLE else View.GONE
        val bar = views.vibesProgressBar
        progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, PROGRESS_MAX).apply {
            duration = STORY_DURATION_MS
            interpolator = LinearInterpolator()
        }
        // The bar reports its progress only once the animator runs, so a full bar of an earlier
        // run does not move the stories on.
        bar.post {
            progressAnimator?.start()
            binding?.vibesProgressBar?.zProgressChangeListener = StoryProgressListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (progressAnimator?.isRunning == true) progressAnimator?.pause()
        videoViewModel?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        if (!controlsHidden && progressAnimator?.isPaused == true) progressAnimator?.resume()
        if (!controlsHidden && isAutoPlayEnabled) videoViewModel?.resumePlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressAnimator?.cancel()
        binding?.vibesProgressBar?.zProgressChangeListener = null
        binding = null
    }

    companion object {
        private const val PROGRESS_MAX = 1000
        private const val STORY_DURATION_MS = 8000L
    }
}
