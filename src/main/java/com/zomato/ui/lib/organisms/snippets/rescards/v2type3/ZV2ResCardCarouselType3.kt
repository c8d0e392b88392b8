/*
 * Renders a restaurant card whose header is either one static image or a swipeable media gallery,
 * on top of BaseResCardCarousel. setData stores the card model, applies the base data, then either
 * shows the image or sets up the gallery and restores its page, and greys out inactive cards. The
 * page change listener keeps currentSelectedPage, nextSelectedPage and pagerScrollState on the
 * model in step with the pager. It also drives the page label and the top-left overlay fade during
 * drags, preloads neighbouring images and sends one analytics event per item. onVisible and
 * onInvisible attach and detach that listener and toggle auto scroll; bindViews must run first,
 * because it inflates the gallery views the other methods use.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.utils.mapRange
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.applyBottomOutlineClip
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setAlphaExcept
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherProvider
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlin.jvm.internal.t
import org.json.JSONObject

class ZV2ResCardCarouselType3 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseResCardCarousel(ctx, attrs, defStyleAttr), DataBindable<ZV2ResCardData3>,
    ScrollStateAware {

    /**
     * The model bound last; page positions and scroll state live on it, so they are kept when the
     * same model is bound again.
     */
    var currentCarouselData: ZV2ResCardData3? = null
    private lateinit var mediaContainerViewStub: ViewStub
    private lateinit var mediaContainerView: FrameLayout
    private lateinit var media: CarouselGalleryView
    private lateinit var viewPager: EnhancedViewPager
    private lateinit var leftSwipeButton: ZIconFontTextView
    private lateinit var rightSwipeButton: ZIconFontTextView
    private lateinit var image: ZRoundedImageView
    /**
     * Set once a drag back to an earlier page has moved the label, so later scroll callbacks in
     * the same drag count from the pager's position rather than from nextSelectedPage; cleared in
     * onPageSelected.
     */
    private var reverseSwipePending: Boolean = false

    /**
     * Wraps the stored page into the carousel's range, e.g. page 7 with 5 items gives 2; a null or
     * empty carousel uses size 1, so the result is 0, as it is when no page is stored.
     */
    private fun getNormalisedCurrentIndex(): Int {
        val size = currentCarouselData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return currentCarouselData?.currentSelectedPage?.rem(size) ?: 0
    }

    /**
     * Reads currentCarouselData rather than data for the gallery setup; setData assigns it just
     * before calling here, so both are the same object.
     */
    private fun setMediaCarouselData(data: ZV2ResCardData3?) {
        if (data?.mediaCarousel.isNullOrEmpty()) {
            mediaContainerViewStub.visibility = View.GONE
            data?.imageData?.let {
                image.loadImageOrHide(it, 1.65f)
            }
        } else {
            image.visibility = View.GONE
            mediaContainerViewStub.visibility = View.VISIBLE
            media.visibility = View.VISIBLE
            media.interaction = WeakReference(CarouselInteraction(this))
            media.setDotsIndicatorVisibility(View.GONE)
            media.contentDescription =
                currentCarouselData?.contentDescription?.accessibilityTextToRead
            // Copies the page onto the gallery model before setData below, so the gallery opens on
            // the page the card last showed.
            currentCarouselData?.carouselData?.currentSelectedPage =
                currentCarouselData?.currentSelectedPage

            media.setCurrentPageValue(getNormalisedCurrentIndex())
            val accessibilityManager = getAccessibilityManager()
            // With accessibility on, auto scroll and scrolling are switched off and no page
            // listener is attached here, so the label and analytics logic do not run until
            // onVisible attaches it.
            if (accessibilityManager != null && accessibilityManager.isEnabled) {
                currentCarouselData?.carouselData?.shouldAutoScroll = false
                currentCarouselData?.enableScrolling = false
                viewPager.contentDescription = currentCarouselData?.contentDescription?.accessibilityTextToRead
            } else {
                media.setOnPageChangeListener(pageChangeListener)
            }
            media.setData(currentCarouselData?.carouselData)
        }
    }

    /**
     * The isInitialized check skips the work when the card becomes visible before bindViews has
     * set up the gallery.
     */
    override fun onVisible() {
        if (::media.isInitialized) {
            setAutoScroll(true)
            media.setOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Mirrors onVisible: turns auto scroll off and removes the listener so an off-screen card
     * stops updating its label and sending analytics.
     */
    override fun onInvisible() {
        onDetachedFromWindow()
        if (::media.isInitialized) {
            setAutoScroll(false)
            media.viewPager?.removeOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Each view is looked up once here; later methods use these lateinit fields directly.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        image = findViewById(R.id.image)
        // A ViewStub can be inflated only once, so the gallery container is created here rather
        // than on each bind.
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        (mediaContainerViewStub.inflate() as? FrameLayout)?.let { layout ->
            mediaContainerView = layout

            media = layout.findViewById(R.id.media)
            mediaContainerView.applyBottomOutlineClip(context.resources.getDimension(R.dimen.dimen_20))
            media.setCustomScrollDuration(300)
            leftSwipeButton = mediaContainerView.findViewById(R.id.left_swipe_button)
            rightSwipeButton = mediaContainerView.findViewById(R.id.right_swipe_button)
            viewPager = media.findViewById(R.id.viewPager)

            mediaContainerViewStub.applyBottomOutlineClip(getDimensionPixel(R.dimen.dimen_20, context).toFloat())
        }

        image.applyBottomOutlineClip(getDimensionPixel(R.dimen.dimen_20, context).toFloat())
        media.applyBottomOutlineClip(getDimensionPixel(R.dimen.dimen_20, context).toFloat())
        media.setDotsIndicatorVisibility(View.GONE)
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun getAnimationPauserListener(): AnimationPauserListener? {
        return super.getAnimationPauserListener()
    }

    override val layoutId = R.layout.layout_v2_res_cart_type_3

    /**
     * Has an effect only when scrolling is enabled and the flag actually changes; calls with the
     * same value do nothing. After updating the flag it stops and restarts the gallery's auto
     * scroll.
     */
    fun setAutoScroll(visible: Boolean) {
        if (currentCarouselData?.enableScrolling == true) {
            if (currentCarouselData?.carouselData?.shouldAutoScroll != visible) {
                currentCarouselData?.carouselData?.shouldAutoScroll = visible
                media.stopAutoScroll()
                media.startAutoScroll()
            }
        }
    }

    /**
     * Casts the helper's provider to ViewSwitcherProvider; a provider of another type makes this
     * getter throw ClassCastException.
     */
    val windowAwareVHImpl: ScrollStateAware?
        get() = (helper.viewSwitcherProvider.value as ViewSwitcherProvider).getWindowAwareVHImpl()

    fun hideSwipeButtons() {
        leftSwipeButton.visibility = View.GONE
        rightSwipeButton.visibility = View.GONE
    }

    /**
     * A null model is stored and then returns early, leaving the views showing whatever was bound
     * before.
     */
    override fun setData(data: ZV2ResCardData3?) {
        currentCarouselData = data
        if (data == null) return
        setBaseData(data)
        // Defaults scrolling to on only when unset, before setMediaCarouselData, which may turn it
        // off when accessibility is enabled.
        if (currentCarouselData?.enableScrolling == null) {
            currentCarouselData?.enableScrolling = true // Default
        }
        setMediaCarouselData(data)
        // Jumps without animation to the restored page, so rebinding does not show a swipe.
        viewPager.setItemWithOffset(getNormalisedCurrentIndex(), false)
        hideSwipeButtons()
        val aspectRatio = currentCarouselData?.imageData?.aspectRatio ?: 1.65f
        image.setAspectRatio(aspectRatio)
        // Inactive cards get a fully desaturated image and 0.7 alpha on every view except the
        // listed ones; the else branch restores full colour and alpha, which a reused view needs.
        if (currentCarouselData?.isInActive == true) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            image.colorFilter = filter
            setAlphaExcept(
                0.7f,
                highlightedLabel,
                curvedTv,
                ratingSnippetItem,
                topRightLottie
            )
        } else {
            val matrix1 = ColorMatrix()
            matrix1.setSaturation(1f)
            val filter1 = ColorMatrixColorFilter(matrix1)
            image.colorFilter = filter1
            setAlphaExcept(
                1f,
                highlightedLabel,
                curvedTv,
                ratingSnippetItem,
                topRightLottie
            )
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Label updates are skipped while the pager settles after a release, so only finger
            // movement changes the page label.
            val isSettling = currentCarouselData?.pagerScrollState == ViewPager.SCROLL_STATE_SETTLING
            if (!isSettling) {
                updateTopLeftAlpha(positionOffset)
                val currentIndexPosition = currentCarouselData?.currentSelectedPage ?: 0
                when (position) {
                    // The pager reports the left-hand page, so position equal to the current page
                    // means a drag forward: past the halfway offset the label shows the next page,
                    // otherwise the current one.
                    currentIndexPosition -> {
                        if (positionOffset > 0.5) {
                            if (!(currentCarouselData?.nextSelectedPage == (position + 1))) {
                                currentCarouselData?.nextSelectedPage = position + 1
                                updateCurrentPageText(false, currentCarouselData?.nextSelectedPage)
                            }
                        } else {
                            if (!(currentCarouselData?.nextSelectedPage == position)) {
                                currentCarouselData?.nextSelectedPage = position
                                updateCurrentPageText(false, currentCarouselData?.nextSelectedPage)
                            }
                        }
                    }
                    else -> {
                        val nextIndexPosition = if (reverseSwipePending) {
                            position
                        } else {
                            currentCarouselData?.nextSelectedPage ?: 0
                        }
                        if (positionOffset < 0.5) {
                            if (!(currentCarouselData?.nextSelectedPage == (nextIndexPosition - 1))) {
                                currentCarouselData?.nextSelectedPage = nextIndexPosition - 1
                                updateCurrentPageText(false, currentCarouselData?.nextSelectedPage)
                                reverseSwipePending = true
                            }
                        } else {
                            if (!(currentCarouselData?.nextSelectedPage == nextIndexPosition)) {
                                currentCarouselData?.nextSelectedPage = nextIndexPosition
                                updateCurrentPageText(false, currentCarouselData?.nextSelectedPage)
                            } else {
                                updateCurrentPageText(false, currentCarouselData?.currentSelectedPage)
                            }
                        }
                    }
                }
            }
            // On settling or idle, the overlay returns to full alpha and the label shows the
            // committed page, undoing any value left over from the drag.
            if (listOf(ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE).contains(
                    currentCarouselData?.pagerScrollState
                )
            ) {
                topLeftMediaContainer.setAlpha(1f)

                updateCurrentPageText(
                    isCarouselScrolling = false,
                    currentPage = currentCarouselData?.currentSelectedPage
                )
            }
        }

        // Committing a page resets both page fields and the reverse flag, so the next drag starts
        // from this page.
        override fun onPageSelected(position: Int) {
            currentCarouselData?.currentSelectedPage = position
            currentCarouselData?.nextSelectedPage = position
            reverseSwipePending = false

            // Preload the images of the neighbouring pages
            listOf(position - 1, position + 1).forEach { pagePosition ->
                val mediaType1Data = currentCarouselData?.mediaCarousel?.let {
                    // Neighbour positions pass through getActualPositionUptoData before lookup;
                    // only items whose media is ImageData are preloaded.
                    ListUtils.getItemAt(getActualPositionUptoData(pagePosition), it)
                }
                ((mediaType1Data as? MediaSnippetType1Data)?.mediaContent?.mediaData as? ImageData)?.let { imageData ->
                    ZImageLoader.preloadImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                }
            }

            updateTopLeftAlpha(0f)
            updateCurrentPageText(true, position)
            hideSwipeButtons()
            //Analytics
            val scroll =
                if (currentCarouselData?.carouselData?.shouldAutoScroll == true) "auto" else "swipe"
            val actualPosition = getActualPositionUptoData(position)
            val mediaType1Data = currentCarouselData?.let {
                currentCarouselData?.mediaCarousel?.let {
                    ListUtils.getItemAt(actualPosition, it) as? MediaSnippetType1Data
                }
            }

            mediaType1Data?.apply {
                // isTracked ensures each carousel item sends its event at most once per model.
                if (this.isTracked != true) {
                    this.trackingDataList?.find { it.tableName == "zsearch_events_log" }?.apply {
                        // Adds the swipe kind to the payload's metadata object; if the payload is
                        // not valid JSON or lacks "metadata", the exception is logged, the payload
                        // is left unchanged, and the event is still tracked.
                        if (this.commonPayload.isNullOrEmpty().not()) {
                            try {
                                val commonPayload = JSONObject(this.commonPayload!!)
                                commonPayload.getJSONObject("metadata").put("swipe", scroll)
                                this.commonPayload = commonPayload.toString()
                            } catch (e: Exception) {
                                t.h?.logAndPrintException(e)
                            }
                        }
                    }
                    t.h?.getAnalyticsTracker()?.let {
                        it.trackEvent(this)
                    }
                    this.isTracked = true
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Stored on the model so onPageScrolled can tell a finger drag from settling.
            currentCarouselData?.pagerScrollState = state
        }
    }

    /**
     * The argument is the pager's page offset. The overlay fades out between 0.2 and 0.45, fades
     * back in between 0.6 and 0.85, and stays opaque below 0.2 and above 0.85.
     */
    private fun updateTopLeftAlpha(titleAlpha: Float) {
        val maxAlpha = 1f
        val minAlpha = 0f
        val fadeStart = 0.2f
        val fadeEnd = 0.45f
        val fadeStart2 = 0.6f
        val fadeEnd2 = 0.85f

        val alpha = mapRange(titleAlpha, fadeStart, fadeEnd, fadeStart, maxAlpha)
        val alpha2 = mapRange(titleAlpha, fadeStart2, fadeEnd2, minAlpha, fadeEnd2)

        // Branches are tried in order, so 0.2 falls into the first fade range; offsets between
        // 0.45 and 0.6 match no branch and leave the alpha as it was.
        when (titleAlpha) {
            in fadeStart..fadeEnd -> {
                topLeftMediaContainer.setAlpha(maxAlpha - alpha)
            }
            in fadeStart2..fadeEnd2-> {
                topLeftMediaContainer.setAlpha(alpha2)
            }
            in minAlpha..fadeStart -> {
                topLeftMediaContainer.setAlpha(maxAlpha)
            }
            in fadeEnd2..maxAlpha -> {
                topLeftMediaContainer.setAlpha(maxAlpha)
            }
        }
    }
}
