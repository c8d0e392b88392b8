/*
 * Shows one offer as a card in collapsed or expanded form, each with a claimed or unclaimed look.
 * setData stores the data and logs one impression per data object. It then sizes the container and
 * image, sets the triangles and image ring for the chosen form, and hands the matching state block
 * to bindStateData. bindStateData binds the texts, icon, image, button and border inside a 150 ms
 * fade-and-bounds transition. dispatchDraw erases half-circles on both side edges and strokes
 * their rims, while size changes and transition ends call the listener so a parent can check
 * collisions or reset positions.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZTriangle

/**
 * Card view bound through setData. interaction is its only route to the parent: item and button
 * taps, collision checks after resizes and position resets after collapse all go through it, and
 * each call is skipped when it is null.
 */
class CrystalOfferSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: CrystalOfferSnippetListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<CrystalOfferSnippetData> {

    companion object {
        /**
         * Passed as defStyleAttr, where 0 tells the framework not to look up a default style
         * attribute.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the very object given to setData, so toggleExpandedState and setData change isExpanded
     * and isTracked on the caller's object in place.
     */
    var snippetData: CrystalOfferSnippetData? = null
        private set
    /**
     * Stays null until setData binds non-null data. Both forms then set it to size_4, and until
     * then dispatchDraw falls back to defaultRadius (size_6).
     */
    private var overrideRadius: Float? = null

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val iconView: ZIconFontTextView
    private val actionButton: ZButton
    private val separatorView: ZSeparator
    private val imageView: ZRoundedImageView
    private val containerLayout: ConstraintLayout
    private val dummyView: View
    private val imageContainer: FrameLayout
    private val triangleAbove: ZTriangle
    private val triangleBelow: ZTriangle

    /**
     * CLEAR mode sets covered pixels to transparent whatever the colour, so drawing a circle with
     * this paint erases a hole instead of painting one.
     */
    private val cutoutPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderPaint: Paint = Paint()
    /**
     * Rebuilt at the start of every dispatchDraw so the arcs from earlier frames do not pile up in
     * the stroked path.
     */
    private var arcPath = Path()
    private val defaultRadius = ViewUtils2.getDimensionPixel(R.dimen.size_6, context).toFloat()
    /**
     * The two container widths as fractions of screen width. On a 1080 px screen they are 226
     * (1080 × 0.21 = 226.8, truncated) and 432 px, and onSizeChanged compares against them.
     */
    private val collapsedWidth = (ViewUtils2.getDefaultScreenWidth() * 0.21f).toInt()
    private val expandedWidth = (ViewUtils2.getDefaultScreenWidth() * 0.4f).toInt()

    init {
        // Attaches the layout to this view first, since every findViewById below searches the
        // inflated children.
        inflate(context, R.layout.layout_crystal_offer_snippet, this)

        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_crytsla_offers)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        iconView = findViewById(R.id.icon)
        actionButton = findViewById(R.id.button)
        separatorView = findViewById(R.id.separator)
        imageView = findViewById(R.id.image)
        containerLayout = findViewById(R.id.container)
        dummyView = findViewById(R.id.dummyView)
        imageContainer = findViewById(R.id.image_container)
        triangleAbove = findViewById(R.id.triangle_view_above)
        triangleBelow = findViewById(R.id.triangle_view_below)

        // With no clipping, the image container lifted by a negative translationY and the notch
        // arcs at x = 0 and x = width can draw past the card's bounds.
        elevation = 12f
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        ViewUtils2.clipChildrenRecursively(imageView)
        separatorView.setBothSideIntented(true)

        cutoutPaint.apply {
            color = resources.getColor(R.color.sushi_grey_300)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }

        borderPaint.apply {
            color = resources.getColor(R.color.sushi_grey_300)
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = 3f
        }

        // Button taps go through onButtonClick, which reads the button from whichever state block
        // is current, not from the one last bound.
        actionButton.setOnClickListener { onButtonClick() }
        ViewUtils2.applyStrokedOvalBackground(
            imageContainer,
            context.resources.getColor(R.color.sushi_color_white),
            null,
            null
        )

        // Icon and card taps share one handling: notify the listener, then track the click. Both
        // do nothing while no data is bound.
        iconView.setOnClickListener {
            snippetData?.run {
                interaction?.handleCrystalOfferSnippetItemClick(this)
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(this)
            }
        }

        setOnClickListener {
            snippetData?.run {
                interaction?.handleCrystalOfferSnippetItemClick(this)
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(this)
            }
        }
    }

    /**
     * Picks one of four state blocks from isExpanded and isClaimed, e.g. isExpanded false and
     * isClaimed true gives collapsedState.claimedState. A null flag gives null here, whereas
     * setData treats a null isClaimed as unclaimed, so button taps then do nothing.
     */
    private fun getCurrentStateData(): GenericCrystalOffersData? =
        when {
            snippetData?.isExpanded == true -> when {
                snippetData?.isClaimed == true -> snippetData?.expandedState?.claimedState
                snippetData?.isClaimed == false -> snippetData?.expandedState?.unclaimedState
                else -> null
            }

            snippetData?.isExpanded == false -> when {
                snippetData?.isClaimed == true -> snippetData?.collapsedState?.claimedState
                snippetData?.isClaimed == false -> snippetData?.collapsedState?.unclaimedState
                else -> null
            }

            else -> null
        }

    /**
     * Tracks the tap whenever the current state has button data, but calls the listener only when
     * that button also carries a clickAction.
     */
    private fun onButtonClick() {
        getCurrentStateData()?.buttonData?.let { buttonData ->
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackButtonClick(buttonData)

            buttonData.clickAction?.let {
                interaction?.onCrystalOfferSnippetButtonTapped(snippetData, it)
            }
        }
    }

    /**
     * Binds one state block. The transition is started before any view changes so it records the
     * old layout and animates to the new one on the next layout pass. resetOnCollapse is true only
     * from the collapsed branch of setData.
     */
    fun bindStateData(data: GenericCrystalOffersData?, resetOnCollapse: Boolean) {
        TransitionManager.beginDelayedTransition(
            this,
            TransitionSet().apply {
                addTransition(Fade())
                addTransition(ChangeBounds())
                ordering = TransitionSet.ORDERING_TOGETHER
                interpolator = DecelerateInterpolator()
                duration = 150
                addListener(CrystalOfferTransitionListener(resetOnCollapse, this@CrystalOfferSnippetView))
            }
        )

        // A null iconData hides the icon. Otherwise the icon data is applied to the view.
        data?.iconData?.run {
            ViewUtils2.applyIconFontData(iconView, this)
        } ?: run { iconView.visibility = View.GONE }

        // The first border colour, or grey_300 when the list is missing or empty, colours the
        // notch arcs. The same value is used for the background stroke below, so arcs and outline
        // match.
        borderPaint.color = ViewUtils2.getColorFromData(
            context,
            data?.border?.colors?.let { ListUtils.getItemSafely(0, it) }
        ) ?: resources.getColor(R.color.sushi_grey_300)

        // Paints the card background with a white fill, the size_12 and sushi_spacing_pico
        // dimensions and the same first-border colour.
        ViewUtils2.applyStrokedBackgroundDefaults(
            this,
            resources.getColor(R.color.sushi_color_white),
            resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
            ViewUtils2.getColorFromData(
                context,
                data?.border?.colors?.let { ListUtils.getItemSafely(0, it) }
            ) ?: resources.getColor(R.color.sushi_grey_300),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            null
        )

        ViewUtils2.loadImageOrHide(imageView, data?.imageData, null)
        // Hides the whole ring container when there is no image, so an empty white oval is not
        // left showing.
        if (data?.imageData != null) {
            imageContainer.visibility = View.VISIBLE
        } else {
            imageContainer.visibility = View.GONE
        }

        // The title's style number follows snippetData's isExpanded, not the passed block, so
        // setData must assign snippetData before calling here, as it does.
        ViewUtils2.setMarkdownText(
            titleView,
            ZTextData.create(if (snippetData?.isExpanded == true) 23 else 11, data?.titleData)
        )
        ViewUtils2.setMarkdownText(
            subtitleView,
            ZTextData.create(44, data?.subtitleData)
        )
        ViewUtils2.setMarkdownText(
            subtitle2View,
            ZTextData.create(12, data?.subtitle2Data)
        )

        ZButton.bindButtonData(actionButton, data?.buttonData)
        // The separator is shown only with a button. In expanded form dispatchDraw centres the
        // notches on its top edge.
        if (data?.buttonData != null) {
            separatorView.visibility = View.VISIBLE
        } else {
            separatorView.visibility = View.GONE
        }
    }

    /**
     * Same id with animate flips isExpanded, treating null as false, and rebinds. Otherwise an
     * expanded card whose id differs collapses, e.g. card "a" expanded and toggle("b", true)
     * collapses "a". A matching id with animate false changes nothing.
     */
    fun toggleExpandedState(id: String?, animate: Boolean) {
        if (animate && id == snippetData?.id) {
            snippetData?.run {
                isExpanded = !(isExpanded ?: false)
            }
            setData(snippetData)
        } else {
            if (snippetData?.isExpanded == true && (id != snippetData?.id)) {
                snippetData?.isExpanded = false
                setData(snippetData)
            }
        }
    }

    /** Opens the card whose id is [id] when it is not open yet, as [toggleExpandedState] does. */
    fun highlightSnippet(id: String?, animate: Boolean) {
        // With animate false this reaches toggleExpandedState's else branch, which leaves a
        // matching card as it is.
        if (id == snippetData?.id && snippetData?.isExpanded != true) toggleExpandedState(id, animate)
    }

    // Cuts a semicircular notch into both side edges and outlines it with the border paint.
    override fun dispatchDraw(canvas: Canvas) {
        arcPath = Path()
        canvas?.save()
        // Children are drawn before the cutouts, so the cleared circles also erase any child
        // pixels inside them.
        super.dispatchDraw(canvas)

        canvas?.apply {

            // Expanded cards centre the notch on the separator's top edge. Collapsed ones use the
            // title's vertical middle, e.g. top 20 and bottom 60 give y = 40.
            val circleCenterY = if (snippetData?.isExpanded == true) {
                separatorView.top.toFloat()
            } else {
                (titleView.top + titleView.bottom) / 2.toFloat()
            }

            val radius = overrideRadius ?: defaultRadius

            // Oval centred on (0, y). Starting at −90° (top) and sweeping 180° clockwise through
            // 0° gives the right half, the part that lies inside the card.
            arcPath.addArc(
                -radius,
                circleCenterY - radius,
                radius,
                circleCenterY + radius,
                -90f,
                180f
            )
            // Erases the full disc. The half outside the left edge falls beyond the bitmap and has
            // no effect.
            drawCircle(0f, circleCenterY, radius, cutoutPaint)
            // Oval centred on (width, y). Starting at 90° (bottom) and sweeping 180° through 180°
            // gives the left half, inside the card's right edge.
            arcPath.addArc(
                width.toFloat() - radius,
                circleCenterY - radius,
                width.toFloat() + radius,
                circleCenterY + radius,
                90f,
                180f
            )
            drawCircle(width.toFloat(), circleCenterY, radius, cutoutPaint)

            // Strokes both arcs at once with the 3 px border paint, outlining the two holes.
            drawPath(arcPath, borderPaint)
        }
        canvas?.restore()
    }

    /**
     * Null while no data is bound.
     */
    fun getSnippetId(): String? = snippetData?.id

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // True only when both the old and new widths are one of the two card widths, e.g. 226 →
        // 432 or a height-only change at 432. The first layout (old width 0) or any other width
        // gives false and triggers a collision check.
        val didViewGotCollapsed =
            (collapsedWidth == oldw || expandedWidth == oldw) && (collapsedWidth == w || expandedWidth == w)
        super.onSizeChanged(w, h, oldw, oldh)

        if (!didViewGotCollapsed) {
            interaction?.checkCrystalOfferCollisions(snippetData)
        }
    }

    override fun setData(data: CrystalOfferSnippetData?) {
        snippetData = data
        // Null data is still stored, so clicks and drawing see no data, but the views keep their
        // previous content.
        data ?: return

        // The isTracked flag on the data object limits impressions to one per object across
        // rebinds.
        if (data.isTracked.not()) {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackImpression(data)
            data.isTracked = true
        }
        // Expanded form: 40 px-dimen image lifted by size_22, triangles hidden, dummyView shown,
        // wider container and a larger icon margin. Claimed cards get a green_050 ring, unclaimed
        // ones white.
        if (data.isExpanded == true) {
            overrideRadius = ViewUtils2.getDimensionPixel(R.dimen.size_4, context).toFloat()

            imageView.layoutParams.apply {
                width = ViewUtils2.getDimensionPixel(R.dimen.size_40, context)
                height = ViewUtils2.getDimensionPixel(R.dimen.size_40, context)
            }

            ViewUtils2.setMargins(
                iconView,
                ViewUtils2.getDimensionPixel(R.dimen.size_7, context),
                ViewUtils2.getDimensionPixel(R.dimen.size_7, context),
                ViewUtils2.getDimensionPixel(R.dimen.size_7, context),
                ViewUtils2.getDimensionPixel(R.dimen.size_7, context)
            )

            triangleAbove.visibility = View.GONE
            triangleBelow.visibility = View.GONE

            imageContainer.translationY =
                -1 * ViewUtils2.getDimensionPixel(R.dimen.size_22, context).toFloat()
            dummyView.visibility = View.VISIBLE

            // A fresh LayoutParams replaces the container's existing ones, so any margins or
            // gravity they held are dropped.
            val lParams = FrameLayout.LayoutParams(expandedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            containerLayout.layoutParams = lParams

            iconView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ViewUtils2.getDimensionPixel(R.dimen.size_9, context).toFloat()
            )

            if (data.isClaimed == true) {
                ViewUtils2.applyStrokedOvalBackground(
                    imageContainer,
                    context.resources.getColor(R.color.sushi_green_050),
                    null,
                    null
                )
                // Expanded binds pass false, so their transition end never asks the parent to
                // reset positions.
                bindStateData(data.expandedState?.claimedState, false)
            } else {
                ViewUtils2.applyStrokedOvalBackground(
                    imageContainer,
                    context.resources.getColor(R.color.sushi_color_white),
                    null,
                    null
                )
                bindStateData(data.expandedState?.unclaimedState, false)
            }
        } else {
            // Collapsed form: triangles shown, smaller image lifted by dimen_15, dummyView hidden,
            // narrow container and the icon hidden before the state is bound.
            triangleAbove.visibility = View.VISIBLE
            triangleBelow.visibility = View.VISIBLE
            overrideRadius = ViewUtils2.getDimensionPixel(R.dimen.size_4, context).toFloat()

            ViewUtils2.setMargins(
                iconView,
                ViewUtils2.getDimensionPixel(R.dimen.size_3, context),
                ViewUtils2.getDimensionPixel(R.dimen.size_3, context),
                ViewUtils2.getDimensionPixel(R.dimen.size_3, context),
                ViewUtils2.getDimensionPixel(R.dimen.size_3, context)
            )

            imageContainer.translationY =
                -1 * ViewUtils2.getDimensionPixel(R.dimen.dimen_15, context).toFloat()

            imageView.layoutParams.apply {
                width = ViewUtils2.getDimensionPixel(R.dimen.size_24, context)
                height = ViewUtils2.getDimensionPixel(R.dimen.size_24, context)
            }

            dummyView.visibility = View.GONE

            val lParams = FrameLayout.LayoutParams(collapsedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            containerLayout.layoutParams = lParams

            iconView.visibility = View.GONE

            iconView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ViewUtils2.getDimensionPixel(R.dimen.size_10_point_five, context).toFloat()
            )

            if (data.isClaimed == true) {
                // Top triangle is always white. The bottom one takes the state's first border
                // colour, falling back to green_300 when claimed or grey_300 when not.
                triangleAbove.setColor(context.resources.getColor(R.color.sushi_white))
                triangleBelow.setColor(
                    ViewUtils2.getColorFromData(
                        context,
                        data.collapsedState?.claimedState?.border?.colors?.let { ListUtils.getItemSafely(0, it) }
                    ) ?: context.resources.getColor(R.color.sushi_green_300)
                )
                ViewUtils2.applyStrokedOvalBackground(
                    imageContainer,
                    context.resources.getColor(R.color.sushi_green_050),
                    null,
                    null
                )
                // true here makes the transition listener ask the parent to reset offer positions
                // once the collapse animation ends.
                bindStateData(data.collapsedState?.claimedState, true)
            } else {
                triangleAbove.setColor(context.resources.getColor(R.color.sushi_white))
                triangleBelow.setColor(
                    ViewUtils2.getColorFromData(
                        context,
                        data.collapsedState?.unclaimedState?.border?.colors?.let { ListUtils.getItemSafely(0, it) }
                    ) ?: context.resources.getColor(R.color.sushi_grey_300)
                )
                ViewUtils2.applyStrokedOvalBackground(
                    imageContainer,
                    context.resources.getColor(R.color.sushi_color_white),
                    null,
                    null
                )
                bindStateData(data.collapsedState?.unclaimedState, true)
            }
        }
    }

    /**
     * A nested, not inner, class, so it is given the view explicitly. It reads view.snippetData
     * when the transition ends, not when it was bound. Only a normal end acts, and a cancelled
     * transition triggers no reset.
     */
    class CrystalOfferTransitionListener(
        private val resetOnCollapse: Boolean,
        private val view: CrystalOfferSnippetView
    ) : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
        }

        override fun onTransitionEnd(transition: Transition) {
            if (resetOnCollapse) {
                view.interaction?.resetOfferPositionsOnCollapse(view.snippetData)
            }
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }
    }

}
