/*
 * Shows one page of a story collection: a background image or Lottie animation, an optional video,
 * texts, a tag, a snippet list and a bottom call-to-action, plus a progress-bar timer that asks
 * the StoryListener for the next story when it runs out. onActivityCreated reads serialized
 * arguments, builds one bar per story and binds the current story, launched on IO and switched
 * back to Main; onStoryFocusChanged rebinds on focus and stops the timer when focus leaves. The
 * ObjectAnimator in progressAnimator is the shared timer: lifecycle callbacks, long presses and
 * finger lifts pause, resume or cancel it, and wasTimerCancelled tells its end callback whether to
 * move on.
 */
package com.library.zomato.ordering.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.google.android.exoplayer2.Player
import com.library.zomato.jumbo2.tables.TurboTables
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.searchv14.source.curators.FilterUtils
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ActionExecutor
import com.library.zomato.ordering.utils.RendererUtils
import com.library.zomato.ordering.zStories.data.ZStoryType2Data
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZStoryFragmentType2 : com.zomato.android.zcommons.baseClasses.BaseFragment(), StoryPageListener {
    /**
     * Index of this page's story within piggybackData.stories; -1 until onActivityCreated reads it
     * from the arguments (0 if absent). It also picks which child of progressContainer the timer
     * fills.
     */
    var position: Int = -1
    var container: androidx.constraintlayout.widget.ConstraintLayout? = null
    var bgImage: com.zomato.ui.atomiclib.atom.ZRoundedImageView? = null
    private var bgLottieView: com.zomato.ui.atomiclib.animation.ZLottieAnimationView? = null
    private var image: android.widget.ImageView? = null
    var topImage: android.widget.ImageView? = null
    var titleView: com.zomato.ui.atomiclib.atom.ZTextView? = null
    private var subtitle1View: com.zomato.ui.atomiclib.atom.ZTextView? = null
    private var subtitle2View: com.zomato.ui.atomiclib.atom.ZTextView? = null
    private var progressContainer: android.widget.LinearLayout? = null
    var snippetList: androidx.recyclerview.widget.RecyclerView? = null

    private var closeIcon: com.zomato.ui.atomiclib.atom.ZIconFontTextView? = null
    private var bottomContainer: View? = null
    private var bottomButton: com.zomato.ui.atomiclib.atom.ZTextView? = null
    private var bottomIcon: com.zomato.ui.atomiclib.atom.ZIconFontTextView? = null
    private var bottomSeparator: com.zomato.ui.atomiclib.atom.ZSeparator? = null
    private var rightIconData: com.zomato.ui.atomiclib.data.IconData? = null
    private var leftTapView: View? = null
    private var rightTapView: View? = null
    private var playerView: com.google.android.exoplayer2.ui.PlayerView? = null
    var storyTag: com.zomato.ui.atomiclib.atom.ZTag? = null
    private var progressBarVideo: android.widget.ProgressBar? = null
    private var startTimeMillis: Long = 0

    /**
     * Time from the first STATE_BUFFERING to the first STATE_READY of the current video, in
     * milliseconds; if READY arrives without a BUFFERING before it, the time is measured from the
     * start of the video bind.
     */
    private var elapsedMillis: Long = 0
    /**
     * Player wrapper for a video story; it is registered as a lifecycle observer and is released
     * and replaced on each bind of a video story.
     */
    private var videoVM: NonContainerVideoAllControlsType1VM? = null

    /**
     * Receiver of navigation and bottom-click events, set in onAttach and cleared in onDetach;
     * while it is null those calls do nothing.
     */
    private var storyListener: StoryListener? = null

    private var storyIndexHint: Int = 0

    var progressAnimator: ObjectAnimator? = null

    /** The story's progress animation (its timer), as the page's runnables start it again. */
    val storyAnimator: Animator?
        get() = progressAnimator

    /** The top container's close icon, whose click action runs when it is tapped. */
    val iconData: com.zomato.ui.atomiclib.data.IconData?
        get() = rightIconData

    /** The story was stopped (e.g. by a long press) and its timer must not resume on its own. */
    var isStopped: Boolean = false

    /** The story's timer (or video) is running. */
    var isPlaying: Boolean = false

    /**
     * Set just before a deliberate cancel so the end callback, which Android also runs after
     * onAnimationCancel, does not advance to the next story; the end callback resets it every
     * time.
     */
    private var wasTimerCancelled: Boolean = false
    private var isTimerEnabled: Boolean = true
    private val job: Job = Job()
    /**
     * Main-thread scope tied to job; onDestroy cancels job, which also cancels any bind still
     * queued through this scope.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Updated only by the video callback in bindStoryData.
     */
    private var isVideoBuffering = false
    private var isVideoReady = false

    private var storyKey :String = ""

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Binds one story onto the views and, when shouldStartTimer is set, restarts the timer; it
     * returns without change for null data or a finishing activity. It must run on the main
     * thread, as setUpView ensures, and after onViewCreated, or the view fields are still null.
     */
    fun bindStoryData(data: ZStoryType2Data?, shouldStartTimer: Boolean) {
        val bindingContext = this

        if (data == null) {
            return
        }

        // Safety check for activity lifecycle
        if (bindingContext.activity?.isFinishing == true) {
            return
        }

        bindingContext.storyData = data // Store data
        val currentPosition = bindingContext.position
        val totalStories = bindingContext.piggybackData?.stories?.size ?: 0
        // Reaching the last story marks the whole collection watched; with 3 stories this happens
        // at position 2.
        if (currentPosition == totalStories - 1) {
            bindingContext.markStoryWatched()
        }
        if (shouldStartTimer) {
            val indexToAnimate = bindingContext.position
            // Timer length in milliseconds: the video's duration if a player exists, else the
            // story's duration in seconds times 1000, else 8000. For example, a duration of 5
            // gives 5000.
            val duration: Long? = bindingContext.videoVM?.getVideoDuration() ?: bindingContext.storyData?.duration?.times(1000L) ?: 8000L

            val currentProgressView = bindingContext.progressContainer?.getChildAt(indexToAnimate)
            if (currentProgressView != null) {
                // A running timer is flagged before it is cancelled so its end callback does not
                // skip ahead.
                if (bindingContext.progressAnimator?.isStarted == true) {
                    bindingContext.wasTimerCancelled = true
                }
                bindingContext.progressAnimator?.cancel()
                // A negative duration cannot drive an animator, so the page moves on at once and
                // reports the value with the story and parent ids.
                if (duration != null && duration < 0) {
                    bindingContext.storyListener?.showNextStory()
                    val insight = TurboTables.Builder()
                    insight.eventName = "StoryDurationError"
                    insight.eventValue = "${duration}"
                    insight.entityId = bindingContext.storyData?.id
                    insight.parentEntityId = bindingContext.piggybackData?.parentStoryId
                    insight.track()
                } else {
                    // Animates the bar's progress from 0 to 1000000, the max given to each bar in
                    // onActivityCreated, so the bar is full exactly when the duration has elapsed.
                    bindingContext.progressAnimator =
                        ObjectAnimator.ofInt(
                            currentProgressView,
                            "progress",
                            0,
                            1000000
                        )
                    bindingContext.progressAnimator?.duration = duration ?: 0
                    bindingContext.progressAnimator?.interpolator = LinearInterpolator()
                    bindingContext.progressAnimator?.addListener(
                        object : AnimatorListenerAdapter() {
                            // A cancelled timer empties its bar, for example when focus leaves
                            // this page.
                            override fun onAnimationCancel(animation: Animator) {
                                (currentProgressView as? ProgressBar)?.progress = 0
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // A cancelled timer must not move on to the next story
                                if (!bindingContext.wasTimerCancelled) {
                                    bindingContext.storyListener?.showNextStory()
                                }
                                bindingContext.wasTimerCancelled = false
                            }
                        }
                    )
                    if (bindingContext.isTimerEnabled) {
                        // Posting defers the start to the view's message queue, after the current
                        // bind work has run.
                        currentProgressView.post {
                            bindingContext.progressAnimator?.start()
                        }
                    }
                }
            }
        }
        bindingContext.container?.let { containerLayout ->
            containerLayout.background = data.gradient?.getLinearGradientColorDrawable(containerLayout.context)
        }

        val snippetResponseData = data.snippetResponseData
        val fragmentActivity = bindingContext.activity
        // The adapter and layout manager need a live activity; a detached fragment or a finishing
        // or destroyed activity skips the snippet list entirely.
        if (bindingContext.isAdded && fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            bindingContext.snippetList?.apply {
                // Kept hidden until it has laid out, so the fade-in plays as the list appears.
                this.visibility = View.INVISIBLE

                if (snippetResponseData == null) {
                    this.visibility = View.GONE
                    return@apply
                }
                bindingContext.snippetList?.layoutParams?.apply {
                    // Zero size in a ConstraintLayout makes the list take its size from its
                    // constraints.
                    if (this is ConstraintLayout.LayoutParams) {
                        width = 0
                        height = 0
                    }
                }
                val adapter = UniversalAdapter(
                    RendererUtils.create(
                        SnippetInteractionProvider(
                            fragmentActivity,
                            "key_interaction_source_zstories_page"
                        )
                    )
                )

                // Each item fades in 0.1 of the animation's length after the item before it.
                layoutAnimation = LayoutAnimationController(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.fade_in_slow
                    ), 0.1f
                )
                this.adapter = adapter
                layoutManager = SpanLayoutConfigGridLayoutManager(
                    fragmentActivity,
                    spanLayoutConfigProvider = StorySpanLayoutConfigProvider(adapter)
                )

                ItemDecorationProvider(
                    HomeSpacingConfigV2(
                        ResourceHelper.getDimensionPixelOffset(
                            R.dimen.dimen_0
                        ), adapter
                    )
                ).let {
                    for (i in 0 until this.itemDecorationCount) {
                        this.removeItemDecorationAt(i)
                    }
                    this.addItemDecoration(it)
                }

                // The one response is wrapped as a one-section list and curated, and the result
                // replaces all adapter items.
                val sectionsData = listOf(snippetResponseData)

                val sectionsListWithInteractionIdx = FilterUtils.curateSnippets(sectionsData)
                adapter.clear()
                adapter.addAll(sectionsListWithInteractionIdx)

                // Shown only after layout and only with at least one curated item, so an empty
                // result leaves the list invisible.
                ViewUtils2.runAfterLayout(this) {
                    if (sectionsListWithInteractionIdx.isNotEmpty()) {
                        bindingContext.snippetList?.visibility = View.VISIBLE
                        bindingContext.snippetList?.scheduleLayoutAnimation()
                    }
                }
            }
        }

        // For image media its own animationData is tried first; any other media is used when it is
        // an AnimationData itself.
        val animationData = data.media?.let {
            val mediaData = it.mediaData
            if (mediaData is ImageData) {
                mediaData.animationData ?: data.media?.mediaData as? AnimationData
            } else {
                it.mediaData as? AnimationData
            }
        }

        // The let yields Unit when a Lottie with a non-empty url is started and null otherwise,
        // which decides whether the view is hidden below.
        val isAnimationStarted = animationData?.takeIf { !it.url.isNullOrEmpty() }?.let { lottieData ->
            bindingContext.bgLottieView?.visibility = View.VISIBLE
            // Repeat count from the data, or -1 when none is given.
            bindingContext.bgLottieView?.repeatCount = lottieData.repeatCount ?: -1
            bindingContext.bgLottieView?.setAnimationFromUrl(lottieData.url)
            bindingContext.bgLottieView?.playAnimation()
        }
        if (isAnimationStarted == null) {
            bindingContext.bgLottieView?.visibility = View.GONE
        }

        // The background image is set on every bind; it receives ImageData only when the media is
        // an image.
        ViewUtils2.setImageData(
            bindingContext.bgImage,
            data.media?.mediaData as? ImageData,
        )

        bindingContext.closeIcon?.let { closeIconView ->
            ViewUtils2.setIconData(closeIconView, data.topContainer?.rightIconButton)
        }

        // Kept for iconData so the host can run the close icon's action.
        bindingContext.rightIconData = data.topContainer?.rightIconButton
        ViewUtils2.setImageData(bindingContext.image, data.image, aspectRatio = 0.95f)
        ViewUtils2.setImageData(bindingContext.topImage, data.topImage, aspectRatio = 2.6f)
        ViewUtils2.setTextData(
            bindingContext.titleView,
            ZTextData.create(
                26,
                data.title,
                color = R.color.sushi_white
            )
        )

        ViewUtils2.setTextData(
            bindingContext.subtitle1View,
            ZTextData.create(
                25,
                data.subtitle1,
                color = R.color.sushi_grey_200
            )
        )

        ViewUtils2.setTextData(
            bindingContext.subtitle2View,
            ZTextData.create(
                23,
                data.subtitle2,
                color = R.color.sushi_grey_300
            )
        )

        bindingContext.storyTag?.setTagData(data.tagData)

        // The call-to-action shows when there is a title and the icon code is not empty; a missing
        // icon or a missing code still passes this check.
        if (data.bottomContainer?.title != null && data.bottomContainer?.icon?.code?.isEmpty() != true) {
            bindingContext.bottomButton?.visibility = View.VISIBLE
            bindingContext.bottomSeparator?.visibility = View.VISIBLE
            bindingContext.bottomIcon?.visibility = View.VISIBLE
            ViewUtils2.setTextData(
                bindingContext.bottomButton,
                ZTextData.create(
                    25,
                    data.bottomContainer?.title,
                    color = R.color.sushi_white
                )
            )
            // Without an icon the share glyph is shown, for example when a title is set and the
            // icon is null.
            if (data.bottomContainer?.icon == null || data.bottomContainer?.icon?.code?.isEmpty() == true) {
                bindingContext.bottomIcon?.text = ResourceHelper.getString(R.string.icon_font_share_droid)
            } else {
                ViewUtils2.setIconData(bindingContext.bottomIcon, data.bottomContainer?.icon)
            }
            // The click hands the whole story data to the listener.
            bindingContext.bottomContainer?.setOnClickListener {
                bindingContext.storyListener?.onBottomContainerClicked(data)
            }
        } else {
            bindingContext.bottomButton?.visibility = View.GONE
            bindingContext.bottomSeparator?.visibility = View.GONE
            bindingContext.bottomIcon?.visibility = View.GONE
        }

        // Stays false unless a video story finds both a playerView and a view model, in which case
        // the player stays visible.
        var isPlaybackInitialized = false

        (bindingContext.storyData?.media?.mediaData as? NetworkVideoData)?.let {
            bindingContext.startTimeMillis = System.currentTimeMillis()
            var loadStartTime = System.currentTimeMillis()
            var isMediaLoadStarted = false
            var isMediaLoadCompleted = false
            // The previous player is released and unregistered before a new one is made, so a
            // rebind does not leave the old player attached to this lifecycle.
            bindingContext.videoVM?.let { previousVM ->
                previousVM.releasePlayer()
                bindingContext.lifecycle.removeObserver(previousVM)
            }
            val videoViewModel = object : NonContainerVideoAllControlsType1VM() {
                // The captured local flags make each measurement happen once per player: the first
                // BUFFERING sets the start and the first READY sets the elapsed time; buffering at
                // 100 ms and ready at 350 ms gives 250.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            bindingContext.isVideoBuffering = true
                            // The spinner shows while buffering and hides once the player is
                            // ready.
                            bindingContext.progressBarVideo?.visibility = View.VISIBLE
                            if (!isMediaLoadStarted) {
                                isMediaLoadStarted = true
                                loadStartTime = System.currentTimeMillis()
                            }
                        }
                        Player.STATE_READY -> {
                            bindingContext.isVideoBuffering = false
                            bindingContext.isVideoReady = true
                            bindingContext.progressBarVideo?.visibility = View.GONE
                            if (!isMediaLoadCompleted) {
                                isMediaLoadCompleted = true
                                bindingContext.elapsedMillis = System.currentTimeMillis() - loadStartTime
                            }
                        }
                    }
                }
            }
            bindingContext.videoVM = videoViewModel
            // As a lifecycle observer the view model receives this fragment's lifecycle events
            // until onDestroy or the next video bind removes it.
            bindingContext.lifecycle.addObserver(videoViewModel)
            VideoPreferences.updateMuteState(VideoPreferences.isMuted)
            bindingContext.playerView?.let { playerView ->
                val videoVM = bindingContext.videoVM
                if (videoVM != null) {
                    val videoViewData = VideoAllControlsType1Data()
                    videoViewData.setFrom(it)
                    // The same playbackInfo object is passed on every bind of this fragment.
                    videoVM.setupPlayer(playerView, videoViewData, bindingContext.playbackInfo)
                    isPlaybackInitialized = true
                }
            }
        }
        // Non-video stories, or a missing player view, hide the player and release any player kept
        // from an earlier bind.
        if (!isPlaybackInitialized) {
            bindingContext.playerView?.visibility = View.GONE
            bindingContext.videoVM?.releasePlayer()
        }
        finishBind(data)
    }

    /**
     * Wires the left and right tap areas to previous and next, fires the story's index tracking
     * API call if it has one, and logs page_success. It runs at the end of every bind, so each
     * focus gain repeats the call and the event.
     */
    private fun finishBind(data: ZStoryType2Data) {
        leftTapView?.setOnClickListener {
            storyListener?.showPreviousStory()
        }

        rightTapView?.setOnClickListener {
            storyListener?.showNextStory()
        }

        data.indexTrackingData?.let { actionItemData ->
            (actionItemData.actionData as? ApiCallActionData)?.let {
                ActionExecutor.makeApiCall(it, null)
            }
        }

        UiKitTracker.instance.trackEvent(data, "page_success", emptyMap(), emptyMap(), emptyMap())
    }

    /**
     * Picks this page's story by position; a missing index or a story of another type gives null,
     * which bindStoryData ignores. It is launched on IO and switches to Main for the view work.
     */
    private suspend fun setUpView(data: ZStoryTypePiggybackData, shouldStartTimer: Boolean) {
        val currentStoryData = data.stories?.getOrNull(position) as? ZStoryType2Data
        withContext(Dispatchers.Main) {
            bindStoryData(currentStoryData, shouldStartTimer)
        }
    }

    /**
     * Watched ids are stored as one "#"-joined string, for example "a" and then "a#b". The check
     * below compares the id case-sensitively with each stored id. A null piggybackData or
     * parentStoryId throws at the !!.
     */
    fun markStoryWatched() {
        val prefs: String = SharedPrefsHelper.getString("watched_stories_catch", "")
        val updatedPrefs: String = if (prefs.isEmpty()) {
            piggybackData?.parentStoryId!!
        } else {
            if (prefs.split("#").contains(piggybackData?.parentStoryId!!)) {
                return
            } else {
                prefs + "#" + piggybackData?.parentStoryId!!
            }
        }
        SharedPrefsHelper.putString("watched_stories_catch", updatedPrefs)
    }

    private var storyData: ZStoryType2Data? = null
    private var playbackInfo: PlaybackInfo = PlaybackInfo()

    /**
     * Reads the arguments, wires touch handling and the close icon, builds the progress bars and
     * starts the first bind; without piggyback data nothing is bound. It runs after onViewCreated,
     * so the view fields are already set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        position = arguments?.getInt("position") ?: 0
        val piggyBackData =
            arguments?.getSerializable("zstory_type_2_data") as? ZStoryTypePiggybackData
        // Without the flag the page binds with no timer, and the timer only starts when focus
        // arrives through onStoryFocusChanged.
        val shouldStartTimer = arguments?.getBoolean("should_start_timer")?: false
        leftTapView?.setOnLongClickListener (longClickListener)
        leftTapView?.setOnTouchListener(touchListener)
        rightTapView?.setOnLongClickListener (longClickListener)
        rightTapView?.setOnTouchListener(touchListener)

        // The close icon finishes the whole activity, not just this page.
        closeIcon?.setOnClickListener {
            activity?.finish()
        }

        piggyBackData?.let { piggyBackData ->
            this.piggybackData = piggyBackData
            // One bar per story of the collection, for the story's timer to fill; the stories before
            // this one show theirs full.
            piggyBackData.stories?.indices?.forEach { index ->
                val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                    max = 1000000
                    // At position 2 of 4 stories, bars 0 and 1 start full and bars 2 and 3 start
                    // empty.
                    progress = if (index < position) max else 0
                }
                progressContainer?.addView(bar, android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }

            coroutineScope.launch(Dispatchers.IO) {
                setUpView(piggyBackData, shouldStartTimer)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment is preferred over the activity as the listener; if the chosen one does
        // not implement StoryListener, the listener stays null.
        val listener = parentFragment ?: context
        storyListener = listener as? StoryListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View = inflater.inflate(R.layout.fragment_story_type2, container, false)

    /**
     * Unregisters the player and cancels job, which cancels any coroutines launched through
     * coroutineScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoVM?.let(this.lifecycle::removeObserver)
        job.cancel()
    }

    override fun onDetach() {
        super.onDetach()
        storyListener = null
    }

    override fun onPause() {
        super.onPause()
        // Only a running timer is paused, so onResume can pick it up where it stopped.
        if (progressAnimator?.isRunning == true) { // Check isRunning, not just not null
            progressAnimator?.pause()
        }
    }

    override fun onDismiss() {
    }

    /**
     * Cancelling resets the bar to 0 through onAnimationCancel, and the flag keeps the end
     * callback from moving to the next story.
     */
    override fun stopStoryTimer() {
        if (progressAnimator?.isRunning == true) {
            wasTimerCancelled = true
            progressAnimator?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming also clears a long-press pause, so lifting the finger afterwards does nothing
        // extra.
        if (progressAnimator?.isPaused == true) {
            progressAnimator?.resume()
            isTouchPaused = false
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIcon = view.findViewById(R.id.top_right_close_icon)
        bgImage = view.findViewById(R.id.bgImage)
        bgLottieView = view.findViewById(R.id.bg_lottie_view)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        bottomIcon = view.findViewById(R.id.bottomIcon)
        bottomSeparator = view.findViewById(R.id.bottomSeparator)
        container = view.findViewById(R.id.container)
        image = view.findViewById(R.id.image)
        snippetList = view.findViewById(R.id.rv_snippet)
        leftTapView = view.findViewById(R.id.leftTapView)
        progressContainer = view.findViewById(R.id.progressContainer)
        rightTapView = view.findViewById(R.id.rightTapView)
        subtitle1View = view.findViewById(R.id.subtitle1)
        subtitle2View = view.findViewById(R.id.subtitle2)
        titleView = view.findViewById(R.id.title)
        topImage = view.findViewById(R.id.topImage)
        storyTag = view.findViewById(R.id.tag_story)
        playerView = view.findViewById(R.id.playerView)
        progressBarVideo = view.findViewById(R.id.progress_bar_video)
    }

    /**
     * Gaining focus rebinds from scratch with the timer on; losing focus stops the timer.
     */
    override fun onStoryFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            piggybackData?.let {
                coroutineScope.launch(Dispatchers.IO) {
                    setUpView(it, true)
                }
            }
        } else {
            stopStoryTimer()
        }
    }

    // Holding a tap area pauses the story until the finger is lifted
    private val longClickListener: android.view.View.OnLongClickListener = android.view.View.OnLongClickListener {
        // Returning true consumes the long press, so lifting the finger does not also count as a
        // tap to the previous or next story.
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.pause()
            isTouchPaused = true
        }
        true
    }

    private var isTouchPaused = false

    private var piggybackData: ZStoryTypePiggybackData? = null
    private val touchListener = object : android.view.View.OnTouchListener {
        override fun onTouch(v: android.view.View?, event: android.view.MotionEvent): Boolean {

            // The event goes to the view's own handling first, so long-press and click detection
            // still see it.
            v?.onTouchEvent(event)

            // On lift, a timer paused by a long press resumes; a lift without such a pause changes
            // nothing.
            if (event.action == MotionEvent.ACTION_UP) {
                if (!isTouchPaused) {
                    return true
                }
                if (progressAnimator?.isPaused == true) {
                    progressAnimator?.resume()
                }
                isTouchPaused = false
            }
            return false
        }
    }

}
