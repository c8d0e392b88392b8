/*
 * Shows a paged carousel of gallery items and decorates it from the bound ZCarouselGalleryRvData:
 * pager size, an inside or outside dots indicator, corners, gradients, a corner tag and a corner
 * image. setData builds the pager adapter and layout, then either jumps to a remembered page or
 * starts auto-scroll. Auto-scroll runs through a java.util.Timer task, scrollHandler on the main
 * looper and a post on the pager, and ends in advanceAutoScroll. The touch listener,
 * onPlaybackEnded and the lifecycle and attach callbacks pause, restart or stop that chain. Each
 * page selection goes through bindPage, which repaints the background, records impressions, passes
 * item ids to the listener and syncs inline video. The data flags shouldAutoScroll and
 * shouldAutoPlayVideo are read by all of these paths, and several of them change shouldAutoScroll
 * on the bound data itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.ViewPagerColorProvider
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.interactions.BaseSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.utils.GradientUtils
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.jvm.internal.t

/**
 * Callbacks go to the CarouselInteraction held weakly in interaction, so every call site reads it
 * with get() and does nothing when it is unset or collected. The view is also the video event
 * listener given to each video view model it builds.
 */
open class CarouselGalleryView @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var interaction: WeakReference<CarouselInteraction>? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ZCarouselGalleryRvData>,
        MediaSnippetType1VideoVM.VideoEventListener,
        CarouselScrollListener {

    /**
     * Non-null while auto-scroll is armed. stopAutoScroll cancels and nulls it, and
     * onAttachedToWindow tests for null to decide whether to restart.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Kept so startAutoScroll can cancel the previous task before it schedules a new one on the
     * same Timer.
     */
    private var autoScrollTask: AutoScrollTimerTask? = null
    var viewPager: EnhancedViewPager? = null
    /**
     * The setter is renamed for the JVM because a plain property setter would be named setData and
     * clash with the setData override below. That override is the path that also rebuilds the
     * view.
     */
    @set:JvmName("updateData") var data: ZCarouselGalleryRvData ? = null
    /** Set once the user has touched the carousel. */
    var hasUserInteracted: Boolean = false

    /**
     * Page index used by the auto-scroll step. It is separate from viewPager.currentItem and is
     * moved only by advanceAutoScroll, setCurrentPageValue, the id match in setData and detach,
     * never by a user swipe.
     */
    private var currentPage: Int = INITIAL_PAGE_INDEX

    /** [data], [currentPage] and [interaction] under the names the touch and tracking handlers use. */
    val carouselData: ZCarouselGalleryRvData? get() = data
    val currentPosition: Int get() = currentPage
    val listenerReference: WeakReference<CarouselInteraction>? get() = interaction

    /**
     * Guards the one-time bindPage(0) from onPageScrolled; setData resets it on every bind.
     */
    private var initialScrollDone = false

    /**
     * Set by ACTION_DOWN on the pager and cleared on release or rebind. Only the touch listener
     * and onPlaybackEnded read it; onAutoScrollTick does not.
     */
    private var autoScrollPaused = false

    /**
     * The page image that currently carries the zoom animation, so the next bindPage can clear it.
     * While it is null, setData posts resetToFirstPage.
     */
    private var animatedImageView: ImageView? = null

    /**
     * Start delay for auto-scroll when the data gives none and pages do not zoom.
     */
    private val initialAutoScrollDelay = 2000L

    private val initialAnimatedAutoScrollDelay = 5000L

    /**
     * Period between auto-scroll ticks: the data's autoScrollTime, else 5000 ms.
     */
    private val getAutoScrollTime: Long
        get() = data?.autoScrollTime ?: autoScrollTime

    private val autoScrollTime = 5000L

    /**
     * Start delay used instead of initialAutoScrollDelay when pages zoom: the data's value, else
     * 5000 ms.
     */
    private val getInitialAnimatedAutoScrollDelay: Long
        get() = data?.initialAnimatedAutoScrollDelay ?: initialAnimatedAutoScrollDelay

    private val scaleStart = 1.0f

    private val scaleEnd = 1.2f

    private val scalePivot = 0.5f

    /**
     * Posts one auto-scroll step. startAutoScroll creates it and stopAutoScroll nulls it, so a
     * touch release after stopping posts nothing.
     */
    private var autoScrollRunnable: Runnable? = null

    private lateinit var crossIcon: ZIconFontTextView

    /**
     * Main-looper handler that carries auto-scroll steps; removeCallbacksAndMessages in
     * stopAutoScroll empties it.
     */
    val scrollHandler = Handler(Looper.getMainLooper())

    val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Until the first settled position after a bind (offset 0), this stands in for
            // onPageSelected, which ViewPager does not report for its starting page. It runs only
            // when the data's currentSelectedPage is 0 or unset; otherwise the flag stays false
            // and is checked again on later scrolls.
            if (!initialScrollDone && positionOffset == 0.0f && positionOffsetPixels == 0) {
                val currentPage = data?.currentSelectedPage ?: 0
                if (currentPage == 0) {
                    onPageSelected(INITIAL_PAGE_INDEX)
                    initialScrollDone = true
                }
            }
        }

        // Every page change, whether from a swipe or from auto-scroll, rebinds through bindPage
        // with the pager's position.
        override fun onPageSelected(position: Int) {
            bindPage(position)
        }
    }

    lateinit var topGradientView : View
    lateinit var bottomGradientView: View

    lateinit var dotsIndicator: OverflowPagerIndicatorV2
    lateinit var outsideDotsIndicator: OverflowPagerIndicatorV2

    /**
     * The indicator chosen by setData, either dotsIndicator inside the pager or
     * outsideDotsIndicator. It keeps the previous bind's choice unless a branch in setData
     * replaces it.
     */
    private lateinit var  activeIndicator: OverflowPagerIndicatorV2


    private lateinit var bottomRightTag: ZTag
    private lateinit var bottomRightImage: ZRoundedImageView
    /**
     * Inflation and the lookups in inflatePage must both run before any setter, because every
     * lateinit view field is assigned there.
     */
    init {
        inflate(context, R.layout.layout_carousel_gallery, this)
        inflatePage()
    }

    private fun inflatePage() {
        crossIcon = findViewById(R.id.cross_icon)
        topGradientView = findViewById(R.id.dotsIndicatorTopBg)
        bottomGradientView = findViewById(R.id.dotsIndicatorBottomBg)
        dotsIndicator = findViewById(R.id.dotsIndicator)
        outsideDotsIndicator = findViewById(R.id.dotsIndicatorOutsideViewPager)
        activeIndicator = dotsIndicator
        bottomRightTag = findViewById(R.id.bottomRightTag)
        // A click reports the tag's action together with the whole carousel data. That data is
        // passed as tracking data only when it implements TrackingData2.
        bottomRightTag.setOnClickListener {
            interaction?.get()?.onCarouselBottomRightTagClicked(
                data?.bottomRightTagData?.clickAction, data, data as? TrackingData2
            )
        }
        bottomRightImage = findViewById(R.id.bottomRightImage)
        viewPager = findViewById(R.id.viewPager)
        // Lets page content draw into the pager's padding area.
        viewPager?.clipToPadding = false
        // Replaces whatever listeners the pager already had with onPageChangeListener.
        setOnPageChangeListener(onPageChangeListener)
    }

    fun stopAutoScroll() {
        // Nulling the runnable first means a touch release can no longer post a step. A cancelled
        // java.util.Timer cannot schedule again, so it is dropped and startAutoScroll creates a
        // new one. removeCallbacksAndMessages(null) then drops any steps already posted to
        // scrollHandler.
        autoScrollRunnable = null
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        scrollHandler.removeCallbacksAndMessages(null)
    }

    /** Holds the indicator's progress where it is, as a lifecycle pause does. */
    fun pauseAutoPlay() {
        activeIndicator.indicatorProgress.pause()
    }

    fun bindPage(currentPage: Int) {
        // Keeps the item at this position only when it is a GalleryItemData. Its data then decides
        // the background, tracking, id reporting and video.
        val item = data?.data?.let { ListUtils.safeGet(currentPage, it) as? GalleryItemData }
        var gradientColorData: GradientColorData? = null
        // The child's gradient is used only when the carousel opts in, and the corner radius is
        // written onto that gradient object itself.
        if (data?.shouldOverrideWithChildBackground == true) {
            gradientColorData = (item?.data as? SnippetDataBinder)?.gradientColorData
        }
        gradientColorData?.cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_base)
        // Fallback order: the child override, then the item's ViewPagerColorProvider default, then
        // white 500.
        if (gradientColorData == null) {
            gradientColorData = (item?.data as? ViewPagerColorProvider)?.defaultGradientColorData
                    ?: GradientColorData(listOf(ColorData("white", "500")))
        }
        ViewUtils2.applyGradientWithStroke(
            this,
            gradientColorData,
            R.color.sushi_white,
            GradientDrawable.Orientation.LEFT_RIGHT,
            R.dimen.sushi_spacing_base
        )
        trackItemImpression(item?.data)
        // Only ImageTextSnippetDataType37 items with an id are reported, together with the current
        // auto-scroll flag.
        if ((item?.data as? ImageTextSnippetDataType37)?.id != null) {
            interaction?.get()?.updateCarousalGalleryCurrentItemId((item.data as ImageTextSnippetDataType37).id!!, data?.shouldAutoScroll)
        }
        // Resets other playing videos and may start this page's video, which turns auto-scroll
        // off.
        updateVideoPlayback(item?.data, false)
        // The page view is found by the tag "carousal" followed by the position, e.g. "carousal2"
        // for page 2. Nothing is animated when that view is not among the pager's children.
        val indicatorLayout = viewPager?.findViewWithTag<View>("carousal$currentPage")
        if(indicatorLayout != null && data?.shouldScaleAnimate == true){
            // Clears the padding so the image fills the page before the zoom.
            val padding = resources.getDimensionPixelSize(R.dimen.dimen_0)
            indicatorLayout.setPadding(padding, padding, padding, padding)
            // Clears the previous page's zoom so only one image stays enlarged.
            animatedImageView?.clearAnimation()
            val image = indicatorLayout.findViewById<ImageView>(R.id.image)
            if (image != null) {
                animatedImageView = image
                // Zooms from 1.0 to 1.2 on both axes around the image centre. It lasts the fixed
                // 5000 ms autoScrollTime rather than the data override, and fillAfter holds it at
                // 1.2 once done.
                val animation = ScaleAnimation(
                    scaleStart,
                    scaleEnd,
                    scaleStart,
                    scaleEnd,
                    Animation.RELATIVE_TO_SELF,
                    scalePivot,
                    Animation.RELATIVE_TO_SELF,
                    scalePivot
                )
                animation.duration = autoScrollTime
                animation.fillAfter = true
                image.startAnimation(animation)
            }
        }
    }

    fun onLifecycleStateChanged(activityLifeCycleState: Lifecycle.State) {
        // On RESUMED, the current page's video is synced and, when auto-scroll is on, the timer
        // and the indicator's progress restart.
        if (activityLifeCycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            updateVideoPlayback((data?.data?.let { ListUtils.safeGet(viewPager?.currentItem ?: 0, it) } as? GalleryItemData)?.data, false)
            if (data?.shouldAutoScroll == true) {
                startAutoScroll()
                activeIndicator.indicatorProgress.resume()
            }
        } else if (activityLifeCycleState.isAtLeast(Lifecycle.State.STARTED)) {
            // Reached only in STARTED but not RESUMED, as the host pauses: every video is reset,
            // and auto-scroll and indicator progress stop. Lower states do nothing.
            val childCount = viewPager?.childCount ?: 0
            for (i in 0..childCount) {
                val childAt = viewPager?.getChildAt(i)
                if (childAt is MediaSnippetType1VideoView) {
                    childAt.videoVM?.resetVideoState()
                }
            }
            if (data?.shouldAutoScroll == true) {
                autoScrollPaused = false
                activeIndicator.indicatorProgress.pause()
                stopAutoScroll()
            }
        }
    }

    fun updateVideoPlayback(data: Any?, forceRecreate: Boolean) {
        // The target is the item's network video url; non-video data gives a null url.
        val videoData = (data as? MediaSnippetType1Data)?.mediaContent?.mediaData as? NetworkVideoData
        val targetUrl = videoData?.url
        // Autoplays when the item's video config says 1 or the carousel's shouldAutoPlayVideo is
        // 1.
        val shouldAutoPlay = videoData?.snippetVideoConfig?.autoplay == 1
        val isAutoPlayVideo = shouldAutoPlay || this.data?.shouldAutoPlayVideo == 1
        val childCount = viewPager?.childCount ?: 0
        // Walks the pager's children. It skips views that are not MediaSnippetType1VideoView and
        // views whose model holds no MediaSnippetType1VideoData.
        for (i in 0..childCount) {
            val view = viewPager?.getChildAt(i) ?: continue
            if (view is MediaSnippetType1VideoView) {
                val videoVM = view.videoVM?.videoData as? MediaSnippetType1VideoData ?: continue
                val url = view.videoVM?.videoData?.url
                // Videos of other pages are reset only if they are playing.
                if (targetUrl != url) {
                    if (view.videoVM?.player?.isPlaying() == true) {
                        view.videoVM?.resetVideoState()
                    }
                } else {
                    // forceRecreate builds a fresh view model for the same video data, with this
                    // view as listener and a touch hook that forwards to onCarouselTouch, and
                    // rebinds it. onAttachedToWindow relies on this after detach released the
                    // players.
                    if (forceRecreate) {
                        view.videoVM = MediaSnippetType1VideoVM(view.playerView, videoVM, view.binding, this).also {
                            it.touchListener = { interaction?.get()?.onCarouselTouch() }
                        }
                        view.binding.viewModel = view.videoVM
                    }
                    // Starting playback switches the bound data's shouldAutoScroll off, so
                    // onAutoScrollTick stops advancing pages while a video plays.
                    if (isAutoPlayVideo) {
                        this.data?.shouldAutoScroll = false
                        view.videoVM?.onBind()
                    }
                    // Only the first view with the matching url is handled.
                    break
                }
            }
        }
    }

    fun startAutoScroll() {
        // Reuses a live Timer (setData creates one before calling this) and creates one after
        // stopAutoScroll has dropped it.
        if (autoScrollTimer == null) {
            autoScrollTimer = Timer()
        }
        // Returns false so the pager still gets the event and swipes keep working. A press pauses;
        // a release or cancel posts one step at once and unpauses.
        viewPager?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                autoScrollPaused = true
            }
            if ((event.action == MotionEvent.ACTION_CANCEL ||
                    event.action == MotionEvent.ACTION_UP) &&
                autoScrollPaused
            ) {
                if (autoScrollRunnable != null) {
                    scrollHandler.post(autoScrollRunnable!!)
                }
                autoScrollPaused = false
            }
            false
        }


        // Each step posts onto the pager's queue, so advanceAutoScroll runs after pending pager
        // work.
        autoScrollRunnable = Runnable {
            postAutoScrollStep(this)
        }

        autoScrollTimer?.let {
            // Cancelling the earlier task keeps two tasks from ticking on one Timer.
            autoScrollTask?.cancel()
            val task = AutoScrollTimerTask(WeakReference(this))
            autoScrollTask = task
            // schedule(task, delay, period) runs the task on the Timer's own thread after the
            // delay and then every period. Zooming carousels use
            // getInitialAnimatedAutoScrollDelay; others use the data's initialAutoScrollDelay or
            // 2000 ms. With no overrides, the first tick comes at 2000 ms and then every 5000 ms.
            it.schedule(
                task,
                if (data?.shouldScaleAnimate == true) getInitialAnimatedAutoScrollDelay else data?.initialAutoScrollDelay
                    ?: initialAutoScrollDelay, getAutoScrollTime
            )
        }
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        // A null listener is ignored and the existing listeners stay in place.
        if (listener == null) {
            return
        }
        // Clears every listener on the pager, including any added elsewhere, before adding this
        // one.
        viewPager?.clearOnPageChangeListeners()
        viewPager?.addOnPageChangeListener(listener)
    }

    open fun trackItemImpression(data: Any?) {
        // Only data implementing TrackingData2 is tracked.
        val tracking = data as? TrackingData2 ?: return

        // Fires only when isTracked is explicitly false; null never tracks. Marking it true before
        // sending keeps repeated binds of the same item from reporting twice.
        if (tracking.isTracked != null && tracking.isTracked == false) {
            tracking.isTracked = true

            t.h?.getAnalyticsTracker()?.let {
                it.trackImpression(tracking)
            }
        }
    }

    fun setCurrentPageValue(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun setCustomScrollDuration(scrollDuration: Int) {
        viewPager?.setCustomScrollDuration(scrollDuration)
    }

    fun setDotsIndicatorVisibility(visibility: Int) {
        // Applies to whichever indicator setData made active, and the top gradient follows it.
        activeIndicator.visibility = visibility
        topGradientView.visibility = visibility
    }

    fun setGradientVisibility(visibility: Int) {
        topGradientView.visibility = visibility
    }

    override fun onPlaybackEnded() {
        // The current page goes back through updateVideoPlayback if autoplay is on, auto-scroll is
        // true or unset, or the user is holding the pager. Only with autoplay off and
        // shouldAutoScroll false does the carousel move on by itself.
        val shouldAutoPlay = data?.shouldAutoPlayVideo == 1
        if (shouldAutoPlay || data?.shouldAutoScroll != false || autoScrollPaused) {
            updateVideoPlayback((data?.data?.let { ListUtils.safeGet(viewPager?.currentItem ?: 0, it) } as? GalleryItemData)?.data, false)
        } else {
            // Stops the timer, then schedules a single step after the zoom delay or the tick
            // period. View.postDelayed queues it on the view, not on scrollHandler, so
            // stopAutoScroll's removeCallbacksAndMessages does not drop it.
            stopAutoScroll()
            val scrollRunnable = Runnable {
                advanceAutoScroll(this)
            }
            postDelayed(
                scrollRunnable,
                if (data?.shouldScaleAnimate == true) getInitialAnimatedAutoScrollDelay else getAutoScrollTime
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer is null after detach, so re-attaching restarts auto-scroll when the data still
        // asks for it.
        if (data?.shouldAutoScroll == true && autoScrollTimer == null) {
            startAutoScroll()
        }
        // Detach released every player, so the current page's video model is rebuilt here.
        updateVideoPlayback(
            (data?.data?.let { ListUtils.safeGet(viewPager?.currentItem ?: 0, it) } as? GalleryItemData)?.data,
            true
        )
        // Reported on every attach.
        interaction?.get()?.onCarouselGalleryViewed(data)
    }

    override fun setData(data: ZCarouselGalleryRvData?) {
        // Null or empty data leaves the previous binding in place.
        if (data == null) {
            return
        }
        if(data.data.isNullOrEmpty())
            return
        this.data = data
        viewPager?.let { pager ->
            pager.pageMargin = pager.context?.let { ViewUtils2.getDimensionPixel(data.marginPageSideDimenRes, it) } ?: 0
        }
        // Card radius comes from data.resCardRadius, else radiusDimenRes, else
        // sushi_spacing_macro. The this@ data is the object assigned just above.
        val radius = viewPager?.context?.resources?.run {
            getDimension(
            data.resCardRadius ?: (this@CarouselGalleryView.data?.radiusDimenRes ?: R.dimen.sushi_spacing_macro)
        )}?:0f
        viewPager?.run {
            // Either gives the pager a white rounded background, or, for top-only rounding,
            // applies applyBottomOutlineClip to both this view and the pager with resCardRadius or
            // res_card_corner_radius.
            if (!data.onlyTopEdgesRounded) {
                ViewUtils2.applyDrawableBackground(radius, ContextCompat.getColor(
                    context, R.color.sushi_white), this)
            } else {
                ViewUtils2.applyBottomOutlineClip(
                    this@CarouselGalleryView,
                    context.resources.run { getDimension((data.resCardRadius?:R.dimen.res_card_corner_radius))}
                )
                ViewUtils2.applyBottomOutlineClip(
                    this,
                    context.resources.run {getDimension(data.resCardRadius ?: R.dimen.res_card_corner_radius)})
            }
        }
        // Zooming carousels drop the page gap set above, clip the pager to its outline and place
        // the indicator at the top. A dark top gradient sits behind it, whose first four radii use
        // the card radius and last four are zero.
        if (this.data?.shouldScaleAnimate == true) {
            viewPager?.pageMargin = 0
            val radius0 = viewPager?.context?.resources?.run { getDimension(R.dimen.dimen_0) } ?: 0f
            viewPager?.clipToOutline = true
            val lp = activeIndicator.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.verticalBias = 0f
            }
            topGradientView?.visibility = View.VISIBLE
            val gradientBgColorsSet = arrayListOf(
                ColorData("black", "050", "", "", 0.75),
                ColorData("black", "050", "", "", 1.0)
            )
            val gradientBgData = GradientColorData(gradientBgColorsSet)

            GradientUtils.setGradientBackground(
                topGradientView, gradientBgData, floatArrayOf(
                    radius, radius,
                    radius, radius,
                    radius0, radius0,
                    radius0, radius0,
                ), GradientDrawable.Orientation.TOP_BOTTOM
            )
        } else {
            // Without zoom, the indicator is biased to the bottom and the top gradient is hidden.
            // The indicator branches below may change both again.
            val lp = activeIndicator.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.verticalBias = 1f
            }
            topGradientView?.visibility = View.GONE
        }

        // The bottom gradient uses the same dark 0.75 to 1.0 pair, drawn bottom to top with square
        // corners.
        if(data.shouldShowBottomDotsIndicatorBg) {
            bottomGradientView?.visibility = View.VISIBLE
            val radius0 = viewPager?.context?.resources?.run { getDimension(R.dimen.dimen_0) } ?: 0f
            val gradientBgColorsSet = arrayListOf(
                ColorData("black", "050", "", "", 0.75),
                ColorData("black", "050", "", "", 1.0)
            )
            val gradientBgData = GradientColorData(gradientBgColorsSet)

            GradientUtils.setGradientBackground(bottomGradientView, gradientBgData,
                floatArrayOf(radius0, radius0,
                    radius0, radius0,
                    radius0, radius0,
                    radius0, radius0
                ), GradientDrawable.Orientation.BOTTOM_TOP)
        }
        else {
            bottomGradientView?.visibility = View.GONE
        }

        val zTagData = ZTagData.fromType10Native(data.bottomRightTagData)
        bottomRightTag.setZTagDataWithVisibility(zTagData)
        // Tints the tag background with the tag colour, SRC_ATOP in both cases:
        // BlendModeColorFilter from API 29, and the PorterDuff call on older versions.
        data.bottomRightTagData?.let {
            var colorInt: Int? = ViewUtils2.getColorWithAlpha(
                context,
                it.tagColorData
            )?.toInt()
            colorInt?.let {
                if (Build.VERSION.SDK_INT >= 29)
                    bottomRightTag.background.colorFilter =
                        BlendModeColorFilter(it, BlendMode.SRC_ATOP)
                else
                    bottomRightTag.background.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }
        }
        ViewUtils2.loadImageOrHideWithDefault(
            bottomRightImage,
            ZImageData.fromType8(data.bottomRightImageData), null
        )
        // -2 is WRAP_CONTENT; a width or height given in dp replaces it after conversion to
        // pixels.
        data.bottomRightImageData?.let { bottomRightImageData: ImageData ->
            var width = -2
            bottomRightImageData.width?.let { width = ViewUtils2.dpToPxSystemInt(it) }
            var height = -2
            bottomRightImageData.height?.let { height = ViewUtils2.dpToPxSystemInt(it) }
            ViewUtils2.setSize(bottomRightImage, width, height)

        }
        // Clears per-bind state so a recycled view starts unpaused and waits for its first settled
        // scroll.
        autoScrollPaused = false

        initialScrollDone = false
        // The size comes from the first item's type. Media types read their own aspect ratio,
        // type_12 and type_19 read the first item's image (the same item as firstItem), and fixed
        // ratios apply otherwise.
        val firstItem = data.data!!.first()
        val aspectRatio =
            when (firstItem.type) {
                "media_video_1" -> {
                    ((firstItem.data as? MediaSnippetType1Data)?.mediaContent?.mediaData as? NetworkVideoData)?.aspectRatio
                        ?: 1.85f
                }

                "type_12" -> {
                    ((data.data?.let { ListUtils.safeGet(INITIAL_PAGE_INDEX, it) } as? GalleryItemData)?.data
                            as? ImageTextSnippetDataType12)?.image?.aspectRatio ?: 1.75f
                }

                "type_13" -> 1.202f
                "type_16" -> 3.5f

                "type_19" -> {
                    ((data.data?.let { ListUtils.safeGet(INITIAL_PAGE_INDEX, it) } as? GalleryItemData)?.data
                            as? ImageTextSnippetDataType19)?.imageData?.aspectRatio ?: 1.75f
                }

                "type_8_info_rail" -> 1.3f

                "media_image_1" -> {
                    ((firstItem.data as? MediaSnippetType1Data)?.mediaContent?.mediaData as? ImageData)?.aspectRatio
                        ?: 1.85f
                }

                else -> 1.75f
            }
        // Height is the usable width divided by the ratio. With a 1080 px screen, extraSideMargin
        // 16 px and ratio 1.75: (1080 − 32) / 1.75 gives 598 px after truncation.
        var height = ((ViewUtils2.getScreenWidthPixels(context) - 2*ViewUtils2.getDimensionPixel(data.extraSideMargin, context))  / aspectRatio).toInt()
        // A non-zero page gap is subtracted on both sides as well. With 8 px: (1080 − 2 × (8 +
        // 16)) / 1.75 gives 589 px.
        if(ViewUtils2.getDimensionPixel(data.marginPageSideDimenRes, context) != 0)
            height = ((ViewUtils2.getScreenWidthPixels(context) - 2*(ViewUtils2.getDimensionPixel(
                data.marginPageSideDimenRes, context)+ViewUtils2.getDimensionPixel(data.extraSideMargin, context)))  / aspectRatio).toInt()
        // viewpBagerLayoutPrams is later applied to this view, and indicatorlayoutPrams to
        // viewPager.
        var viewpBagerLayoutPrams:ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        var indicatorlayoutPrams:ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // With the outside indicator, the computed height goes to the pager only when
        // shouldAdjustLayoutParams is set.
        if(data.indicatorPosition == IndicatorPosition.outside) {
            activeIndicator = outsideDotsIndicator
            dotsIndicator.visibility = View.GONE
            viewpBagerLayoutPrams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            indicatorlayoutPrams = if (data.shouldAdjustLayoutParams)
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height
                )
            else
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
        } else if (data.data!!.first().type in listOf(
                "type_37",
                "type_31",
                "type_32",
                "type_48",
                "type_8_info_rail",
                "type_12"
            )) {
            // These item types keep every page alive (e.g. 5 items give offscreenPageLimit 4) and
            // always use the outside indicator with both gradients hidden.
            viewPager?.offscreenPageLimit = data.data!!.size - 1
            activeIndicator = outsideDotsIndicator
            dotsIndicator.visibility = View.GONE
            bottomGradientView?.visibility = View.GONE
            topGradientView?.visibility = View.GONE
            viewpBagerLayoutPrams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        } else if (data.indicatorPosition == IndicatorPosition.inside) {
            // The inside indicator sits at the top when pagingConfig aligns "top", else at the
            // bottom.
            activeIndicator = dotsIndicator
            (activeIndicator.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias =
                if (data.pagingConfig?.indicatorAlignment == "top") 0f else 1f
            outsideDotsIndicator.visibility = View.GONE
            // The computed height is written straight into this view's existing params object when
            // there is one. The size check below then compares that object to itself, and the
            // pager fills this view.
            if (data.shouldAdjustLayoutParams) {
                val currentLayoutParams = layoutParams
                if (currentLayoutParams != null) {
                    currentLayoutParams.height = height
                    viewpBagerLayoutPrams = currentLayoutParams
                } else {
                    viewpBagerLayoutPrams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        height
                    )
                }
                indicatorlayoutPrams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            } else {
                viewpBagerLayoutPrams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                indicatorlayoutPrams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // Only reassign layout params when the size actually changes
        val ownLayoutParams = layoutParams
        // Only width and height are compared, so params with equal sizes but other differences
        // keep the old object.
        if (ownLayoutParams == null || ownLayoutParams.width != viewpBagerLayoutPrams.width
                || ownLayoutParams.height != viewpBagerLayoutPrams.height) {
            layoutParams = viewpBagerLayoutPrams
        }

        val pagerLayoutParams = viewPager?.layoutParams
        if (pagerLayoutParams == null || pagerLayoutParams.width != indicatorlayoutPrams.width
                || pagerLayoutParams.height != indicatorlayoutPrams.height) {
            viewPager?.layoutParams = indicatorlayoutPrams
        }

        ViewUtils2.applyIconFontData(crossIcon, data.crossIconData)
        // Without a click action the listener is cleared, so a recycled view keeps no earlier
        // action.
        data.crossIconData?.clickAction?.let { clickAction ->
            crossIcon.setOnClickListener {
                interaction?.get()?.onCarouselCloseIconClicked(clickAction, data)
            }
        } ?: run { crossIcon.setOnClickListener(null) }
        viewPager?.infiniteScroll = data.isInfinitePagerEnabled
        // Every bind creates a new adapter from the item list and the display flags.
        viewPager?.adapter = GalleryCarouselViewHolder(
            data.data, interaction?.get(), this,
            data.shouldScaleAnimate, data.isInfinitePagerEnabled,
            data.radiusDimenRes, data.marginPageSideDimenRes,
            data.shouldShowFullWidth, data.shouldShowVideoControls, data.shouldAutoPlayVideo
        )

        // Drops any earlier timer and queued steps and readies a fresh Timer, which
        // startAutoScroll below reuses.
        stopAutoScroll()

        autoScrollTimer = Timer()

        // The indicator is shown only with more than one item. Its progress uses the same tick
        // period as auto-scroll, 5000 ms by default.
        if (data.shouldShowIndicatorView && data.data!!.size > 1 && data.indicatorPosition != IndicatorPosition.none && viewPager != null) {
            activeIndicator.setIndicatorConfig(IndicatorConfig(data.indicatorType, data.autoScrollTime ?: autoScrollTime))
            activeIndicator.attachToViewPager(viewPager!!)
            activeIndicator.setSelectedIndicatorColor(ViewUtils2.getColorWithAlpha(context,data.pagingConfig?.selectedColor))
            activeIndicator.setDefaultIndicatorColor(ViewUtils2.getColorWithAlpha(context,data.pagingConfig?.unSelectedColor))
            (activeIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = ViewUtils2.getDimensionPixel(data.bottomDotsIndicatorMargin, context)
        } else {
            activeIndicator.visibility = View.GONE
        }

        // Start from the item that was being viewed before rebinding
        val matchingItemId = data.currentItemIdBeingViewed
        // Restores the page of an item id carried in the data. The index counts only items of the
        // matching data class, so it equals the list position only when every item has that type,
        // and the last match wins.
        if(matchingItemId != null && (data.data?.let { ListUtils.safeGet(INITIAL_PAGE_INDEX, it) } as? GalleryItemData)?.type == "type_37") {
            data.data?.map { it.data }?.filterIsInstance<ImageTextSnippetDataType37>()?.forEachIndexed { index, item ->
                if(item.id == matchingItemId)
                    currentPage = index
            }
        }

        if(matchingItemId != null && (data.data?.let { ListUtils.safeGet(INITIAL_PAGE_INDEX, it) } as? GalleryItemData)?.type == "type_8_info_rail") {
            data.data?.map { it.data }?.filterIsInstance<InfoRailType8Data>()?.forEachIndexed { index, item ->
                if(item.id == matchingItemId)
                    currentPage = index
            }
        }

        // With a colour, this view takes it and the pager is transparent; type_13 carousels give
        // the pager the colour too. Without a colour, this view is white behind a transparent
        // pager.
        val backgroundColor = ViewUtils2.getColorFromData(context, data.bgColor)
        val backgroundApplied = backgroundColor?.let { color ->
            setBackgroundColor(color)
            val firstType = (data.data?.let { ListUtils.safeGet(INITIAL_PAGE_INDEX, it) } as? GalleryItemData)?.type
            viewPager?.run {
                if (firstType == "type_13") setBackgroundColor(color)
                else setBackgroundColor(ContextCompat.getColor(context,R.color.color_transparent))
            }
        }
        if (backgroundApplied == null) {
            setBackgroundColor(ContextCompat.getColor(context,R.color.sushi_white))
            viewPager?.setBackgroundColor(ContextCompat.getColor(context,R.color.color_transparent))
        }

        // Without auto-scroll, the pager goes to the restored page. Only an explicit false takes
        // this branch, so a null flag starts auto-scroll.
        if(data.shouldAutoScroll == false) {
            viewPager?.setCurrentItem(currentPage, data.smoothScroll)
        } else {
            startAutoScroll()
            // Bind the first page once the pager has been laid out
            if(animatedImageView==null)
                // Posted so the first page binds after layout, when its tagged page view can be
                // found, and the indicator is told about page 0.
                viewPager?.post { resetToFirstPage(this) }
        }
        
        ViewUtils2.applyPaddingFromConfig(this, data.layoutConfigData)
    }

    override fun onBindComplete() {
        // Once the flag is cleared, onAutoScrollTick posts no more steps, though the Timer keeps
        // ticking until stopAutoScroll.
        if(data?.shouldAutoScroll == true)
            data?.shouldAutoScroll = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach resets the step counter, stops auto-scroll and releases every video player;
        // onAttachedToWindow rebuilds what it needs.
        currentPage = INITIAL_PAGE_INDEX
        stopAutoScroll()
        val endViewCount = viewPager?.childCount ?: 0
        for (i in 0..endViewCount) {
            val view = viewPager?.getChildAt(i)
            if (view != null && view is MediaSnippetType1VideoView) {
                view.videoVM?.resetVideoState()
                view.videoVM?.releasePlayer()
            }
        }
    }

    override fun onAutoScrollTick() {
        // Posting to scrollHandler runs the step on the main thread even when this is called from
        // the Timer's background thread. The flag is read when the post runs, so a video or
        // onBindComplete that switches it off stops the step.
        scrollHandler.post { if (data?.shouldAutoScroll == true) autoScrollRunnable?.run() }
    }

    override fun onRenderedFirstFrame() {

    }

    /**
     * Callbacks from this view to its host, reached through the weak interaction reference.
     */
    interface CarouselInteraction : BaseSnippetInteraction {
        fun onCarouselBottomRightTagClicked(
            actionItemData: ActionItemData?,
            carouselData: ZCarouselGalleryRvData?,
            trackingData: TrackingData2?
        )

        fun onCarouselCloseIconClicked(actionItemData: ActionItemData, carouselData: ZCarouselGalleryRvData)

        fun onCarouselGalleryItemActionButtonClicked(actionItemData: ActionItemData?, itemData: UniversalRvData?)

        fun onCarouselGalleryItemClicked(item: GalleryItemData?)

        fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?)

        fun onCarouselTouch()

        fun toggleCarouselAutoScroll(actionItemData: ActionItemData?)

        fun updateCarousalGalleryCurrentItemId(id: String, shouldAutoScroll: Boolean?)
    }

    companion object {
        private const val INITIAL_PAGE_INDEX = 0

        /** Reports the impression of the item [view] shows now (each item is reported once). */
        @JvmStatic
        fun executePendingTrackingRequest(view: CarouselGalleryView) {
            // Uses the pager's current item, or currentPage when there is no pager.
            val item = view.data?.data?.let { ListUtils.safeGet(view.viewPager?.currentItem ?: view.currentPage, it) as? GalleryItemData }
            view.trackItemImpression(item?.data)
        }

        private fun resetToFirstPage(view: CarouselGalleryView) {
            view.bindPage(INITIAL_PAGE_INDEX)
            // Posted on the indicator so its listener hears page 0 after the bind has run.
            view.activeIndicator.post { notifyInitialPage(view) }
        }

        private fun advanceAutoScroll(view: CarouselGalleryView) {
            // Wrap back to the first page at the end of a non-infinite pager
            if (view.viewPager != null && view.viewPager?.currentItem == (view.data?.data?.size ?: 0) - 1 && view.data?.isInfinitePagerEnabled == false) {
                // At the last item, e.g. item 2 of 3, currentPage goes back to 0 and the indicator
                // is attached again before the jump. indicatorType 2 jumps without smooth
                // scrolling.
                view.currentPage = INITIAL_PAGE_INDEX

                view.data?.let { data ->
                    when {
                        data.indicatorPosition != IndicatorPosition.none && view.viewPager != null -> {
                            view.activeIndicator.detachFromViewPager()
                            view.activeIndicator.attachToViewPager(view.viewPager!!)
                        }
                    }
                }
                view.viewPager?.setCurrentItem(INITIAL_PAGE_INDEX, !(view.data?.indicatorType == 2))
                return
            }

            // Otherwise the counter advances, e.g. from 1 to 2 of 3. Reaching the list size wraps
            // to 0 only for non-infinite pagers, so infinite pagers count past it. The check above
            // reads viewPager.currentItem, while this one reads currentPage.
            view.currentPage++
            if (view.currentPage == (view.data?.data?.size ?: 0)) {
                if (view.data?.isInfinitePagerEnabled == false) view.currentPage = INITIAL_PAGE_INDEX
            }
            view.viewPager?.setCurrentItem(view.currentPage, !(view.data?.indicatorType == 2))
        }

        private fun notifyInitialPage(view: CarouselGalleryView) {
            // Calls the indicator's own page listener directly with page 0.
            view.activeIndicator.pageChangeListener?.onPageSelected(INITIAL_PAGE_INDEX)
        }

        fun postAutoScrollStep(view: CarouselGalleryView) {
            // The extra post on the pager makes the step run after work already queued on the
            // pager.
            view.viewPager?.post {
                advanceAutoScroll(view)
            }
        }
    }
}
