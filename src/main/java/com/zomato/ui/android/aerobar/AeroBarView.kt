/*
 * Builds a bottom-anchored, rounded card that shows one AeroBarData entry. The init block inflates
 * the layout, caches its child views and styles the card once. Each call to onAerobarSelected then
 * binds a data object to those cached views and wires clicks on the card, compound button, right
 * icon and rating bar to the data's AeroBarClickListener and AeroBarAnalytics. The rating bar is
 * either shown at full height right away or kept hidden until playRatingAnimation grows it from
 * zero. The remote config flag and the data's isRatingAnimationPlayed decide which, and
 * heightListener is told of the added height.
 */
package com.zomato.ui.android.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.ButtonClickListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.RatingState
import com.zomato.ui.atomiclib.utils.buildTextWithIcons
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setBackgroundAndStroke
import com.zomato.ui.atomiclib.utils.setLayoutGravity
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.atomiclib.utils.setOutlineShadowColors
import com.zomato.ui.atomiclib.utils.setTextData
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * heightListener is a WeakReference, so get() may return null and every use below is null-safe; it
 * is read only by playRatingAnimation. The view is its own AeroBarSelectionListener, so binding
 * happens through onAerobarSelected.
 */
class AeroBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    heightListener: WeakReference<AeroBarScrollListener>?
) : FrameLayout(context, attrs, defStyleAttr), AeroBarSelectionListener {
    /**
     * Declared as TextView; the title is written only when the inflated view is a ZTextView at
     * runtime.
     */
    @JvmField
    val titleView: TextView
    val subtitleView: ZTextView
    /**
     * Shown only when both subtitleTextData and subtitle1TextData are non-null, even if their text
     * is empty.
     */
    val subtextDivider: View
    val subtitle2View: ZTextView
    @JvmField
    val imageView: ZCircularImageView
    @JvmField
    val rightIconView: ZIconFontTextView
    /**
     * When a lottie URL is set, this replaces imageView, which is then hidden.
     */
    @JvmField
    val lottieView: ZLottieAnimationView
    /**
     * Its height is driven from 0 to ratingHeight by playRatingAnimation, or set straight to
     * ratingHeight.
     */
    @JvmField
    val ratingBar: FeedbackRatingBar
    @JvmField
    val compoundActionContainer: LinearLayout
    @JvmField
    val compoundActionTitleView: ZTextView
    @JvmField
    val compoundActionSubtitleView: ZTextView
    /**
     * Hidden only when the data has no lottie URL, no image resource, no image URL and no
     * progress.
     */
    val imageRadiusContainer: FrameLayout
    var parentContainer: ConstraintLayout
    /**
     * Animator of the latest rating run; its listeners are stripped before a new run and it is
     * nulled on cancel.
     */
    var ratingAnimator: ValueAnimator? = null
    val heightListener: WeakReference<AeroBarScrollListener>?
    var animationDelay: Long = 500
    val ratingHeight: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.size_20)

    /**
     * Compared case-insensitively with data.id to pick the analytics name for the compound button
     * tap.
     */
    val cartTag: String = "SAVED_CART"

    init {
        this.heightListener = heightListener
        // Attaches the layout to this view; every findViewById below depends on this running
        // first.
        inflate(context, R.layout.layout_aerobar_item_v2, this)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.BOTTOM
        layoutParams = lp
        titleView = findViewById(R.id.tv_title_aerobar)
        subtitleView = findViewById(R.id.tv_subtext1_aerobar)
        subtextDivider = findViewById(R.id.subtextdivider)
        subtitle2View = findViewById(R.id.tv_subtext2_aerobar)
        imageView = findViewById(R.id.iv_aerobar)
        rightIconView = findViewById(R.id.icon_right_action_aerobar)
        lottieView = findViewById(R.id.animatedImage)
        ratingBar = findViewById(R.id.ratingBar)
        compoundActionContainer = findViewById(R.id.compound_action_container)
        compoundActionTitleView = findViewById(R.id.compound_action_title)
        compoundActionSubtitleView = findViewById(R.id.compound_action_subtitle)
        imageRadiusContainer = findViewById(R.id.imageRadiusContainer)
        parentContainer = findViewById(R.id.aerobar_item_v2_parent_container)
        // Clipping is turned off so the elevated container and its shadow can draw past this
        // view's bounds and padding.
        outlineProvider = RoundOutlineProvider()
        this.clipToPadding = false
        this.clipChildren = false
        // The bar starts with a rating of 0; onAerobarSelected resets it to 0 again on each bind.
        ratingBar.setData(
            RatingState(
                0,
                spacing = R.dimen.sushi_spacing_macro,
                iconColor = R.color.sushi_yellow_500
            )
        )
        parentContainer.elevation = context.resources.getDimension(R.dimen.sushi_spacing_mini)
        val borderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_400)
        val selectedBorderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_400)
        // Both shadow colour arguments resolve to the same grey resource.
        parentContainer.setOutlineShadowColors(borderColor, selectedBorderColor)
        // White fill with corner radius dimen_14 and a thin indigo stroke; RoundOutlineProvider
        // uses the same radius, so the outline matches the drawn corners.
        parentContainer.setBackgroundAndStroke(
            ResourceHelper.getColor(R.color.sushi_color_white),
            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_14),
            ResourceHelper.getColor(R.color.sushi_indigo_100),
            ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
            null,
            null
        )
        // These params replace the ones set above; bottom gravity is applied again by the next two
        // calls.
        this.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutGravity(Gravity.BOTTOM, parentContainer)
        setLayoutGravity(Gravity.BOTTOM, this)
    }

    /**
     * Rebinds every part of the card from data. Because the view is reused, most views get their
     * visibility and listeners set on every branch, so nothing from the previous data stays by
     * accident.
     */
    override fun onAerobarSelected(data: AeroBarData) {
        val description = data.contentDescription
        if (description != null) {
            // The accessibility text is cleared when the data carries none, so an earlier
            // description is not read out.
            contentDescription = description.accessibilityTextToRead
        } else {
            contentDescription = null
        }
        run {
            // The impression is reported once per data object; the flag on data stops repeats
            // across rebinds.
            if (!data.isEventCaptured) {
                data.isEventCaptured = true
                AeroBarAnalytics.trackImpression(data)
            }
            val clickListener: AeroBarClickListener? = data.aeroBarClickListener
            if (data.isRatingSnippetVisible) {
                ratingBar.updateRatingState(0)
                ratingBar.setOnRatingChangeListener(RatingChangeListener(clickListener, data))
                // Full height at once when the animation already played or the remote flag is off.
                // Otherwise the bar stays GONE until playRatingAnimation grows it in.
                if (data.isRatingAnimationPlayed
                    || !FirebaseRemoteConfig.getInstance().getBoolean("should_show_v2_aerobar_rating_animation")
                ) {
                    val params = ratingBar.layoutParams
                    params?.height = ratingHeight
                    ratingBar.requestLayout()
                    ratingBar.visibility = VISIBLE
                } else {
                    ratingBar.visibility = GONE
                }
            } else {
                ratingBar.visibility = GONE
            }
            // The compound button appears when any of title text, subtitle text or leftActionText
            // is non-empty.
            if (!data.compoundBtnActionTitleData?.text.isNullOrEmpty()
                || !data.compoundBtnActionSubtitleData?.text.isNullOrEmpty()
                || !data.leftActionText.isNullOrEmpty()
            ) {
                compoundActionContainer.visibility = VISIBLE
                // Defaults are a size_90 minimum width and the theme colour. A custom background
                // or border colour that resolves drops the minimum width to 0; a colour that fails
                // to resolve keeps both defaults.
                var compoundMinWidth: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.size_90)
                var compoundBgColor: Int = ResourceHelper.getThemeColor(R.attr.themeColor500)
                if (data.compoundBtnActionBgColor != null) {
                    val colorInt: Int? = getColorFromData(context, data.compoundBtnActionBgColor)
                    if (colorInt != null) {
                        compoundBgColor = colorInt
                        compoundMinWidth = 0
                    }
                }
                var compoundBorderColor: Int = ResourceHelper.getThemeColor(R.attr.themeColor500)
                if (data.compoundBtnActionBorderColor != null) {
                    val colorInt: Int? = getColorFromData(context, data.compoundBtnActionBorderColor)
                    if (colorInt != null) {
                        compoundBorderColor = colorInt
                        compoundMinWidth = 0
                    }
                }
                // With title or subtitle text the computed minimum width applies. A button that
                // has only leftActionText gets no minimum width.
                if (!data.compoundBtnActionTitleData?.text.isNullOrEmpty() || !data.compoundBtnActionSubtitleData?.text.isNullOrEmpty()) {
                    compoundActionContainer.minimumWidth = compoundMinWidth
                } else if (data.leftActionText.isNullOrEmpty()) {
                    compoundActionContainer.minimumWidth = compoundMinWidth
                } else {
                    compoundActionContainer.minimumWidth = 0
                }
                ViewUtils.setRoundedBorderBackground(
                    ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_10),
                    compoundBgColor, compoundBorderColor, compoundActionContainer
                )
                compoundActionTitleView.setTextData(
                    ZTextData.Companion.create(
                        12,
                        data.compoundBtnActionTitleData
                    )
                )
                compoundActionSubtitleView.setTextData(
                    ZTextData.Companion.create(
                        33,
                        data.compoundBtnActionSubtitleData
                    )
                )
                // A title with no subtitle gets a size_37 minimum height; any other combination
                // has none.
                if (data.compoundBtnActionSubtitleData?.text.isNullOrEmpty()
                    && !data.compoundBtnActionTitleData?.text.isNullOrEmpty()
                ) {
                    compoundActionContainer.minimumHeight = ResourceHelper.getDimensionPixelOffset(R.dimen.size_37)
                } else {
                    compoundActionContainer.minimumHeight = 0
                }
                // Only leftActionText is set: the white background replaces the rounded one drawn
                // above, and the title shows the text uppercased in red, e.g. "undo" becomes
                // "UNDO".
                if (data.compoundBtnActionTitleData?.text.isNullOrEmpty()
                    && data.compoundBtnActionSubtitleData?.text.isNullOrEmpty()
                    && !data.leftActionText.isNullOrEmpty()
                ) {
                    compoundActionContainer.setBackgroundResource(R.color.sushi_white)
                    compoundActionTitleView.setTextData(
                        ZTextData.Companion.create(
                            11,
                            text = data.leftActionText!!.uppercase(Locale.getDefault()),
                            colorResId = R.color.sushi_red_500
                        )
                    )
                    compoundActionContainer.setOnClickListener {
                        // Without a listener, neither the click nor any analytics is sent. The
                        // cart aerobar's tap is tracked as cta2, any other as rightContainer.
                        if (clickListener != null) {
                            clickListener.onAeroBarClicked(data)
                            // data.id must be non-empty and equal to cartTag ignoring case, so
                            // "saved_cart" also counts.
                            if (!data.id.isNullOrEmpty() && data.id.equals(cartTag, true)) {
                                AeroBarAnalytics.trackComponentClick(data, "cta2")
                            } else {
                                AeroBarAnalytics.trackComponentClick(data, "rightContainer")
                            }
                            AeroBarAnalytics.trackClick(data)
                        }
                    }
                } else {
                    // Title or subtitle data present: the tap goes through ButtonClickListener
                    // with this view passed in.
                    compoundActionContainer.setOnClickListener(
                        ButtonClickListener(
                            clickListener,
                            8,
                            data,
                            this@AeroBarView
                        )
                    )
                }
            } else {
                // Hidden buttons also lose their click listener, so a stale one from a previous
                // bind cannot fire.
                compoundActionContainer.visibility = GONE
                compoundActionContainer.setOnClickListener(null)
            }

            // Image source priority is URL first, then a non-zero resource id, else the image is
            // hidden.
            if (!TextUtils.isEmpty(data.imageUrl)) {
                imageView.visibility = VISIBLE
                imageView.loadImage(ImageData(data.imageUrl!!), 1f)
            } else if (data.imageResourceId != 0) {
                imageView.visibility = VISIBLE
                imageView.setImageResource(data.imageResourceId)
            } else {
                imageView.visibility = GONE
            }
            if (imageView.visibility == VISIBLE) {
                // White circular backing with a grey stroke; the corner radius is half of size_40.
                imageView.setBackgroundAndStroke(
                    ResourceHelper.getColor(R.color.sushi_color_white),
                    (ResourceHelper.getDimensionPixelOffset(R.dimen.size_40) / 2),
                    ResourceHelper.getColor(R.color.sushi_grey_600),
                    ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                    null,
                    null
                )
            }
            // A lottie URL wins over any image: imageView is hidden even if it was just loaded.
            if (!TextUtils.isEmpty(data.lottieUrl)) {
                imageView.visibility = GONE
                lottieView.visibility = VISIBLE
                lottieView.setAnimationFromUrl(data.lottieUrl)
            } else {
                lottieView.visibility = GONE
            }
            // Structured subtitle1TextData is preferred over the plain subtitle string; both empty
            // hides the view.
            if (!data.subtitle1TextData?.text.isNullOrEmpty()) {
                subtitleView.setTextData(
                    ZTextData.Companion.create(
                        22,
                        data.subtitle1TextData,
                        colorResId = R.color.sushi_color_black
                    )
                )
            } else if (data.subtitle.isNullOrEmpty()) {
                subtitleView.visibility = GONE
            } else {
                subtitleView.setTextData(
                    ZTextData.Companion.create(
                        22,
                        text = data.subtitle,
                        colorResId = R.color.sushi_color_black
                    )
                )
            }
            // Bottom margin is dimen_10 unless the button holds only leftActionText, which gets
            // sushi_spacing_femto.
            if (!data.compoundBtnActionTitleData?.text.isNullOrEmpty()
                || !data.compoundBtnActionSubtitleData?.text.isNullOrEmpty()
            ) {
                compoundActionContainer.setMarginsFromDimens(
                    bottomDimen = R.dimen.dimen_10
                )
            } else if (data.leftActionText.isNullOrEmpty()) {
                compoundActionContainer.setMarginsFromDimens(
                    bottomDimen = R.dimen.dimen_10
                )
            } else {
                compoundActionContainer.setMarginsFromDimens(
                    bottomDimen = R.dimen.sushi_spacing_femto
                )
            }

            if (!data.subtitleTextData?.text.isNullOrEmpty()) {
                subtitle2View.visibility = VISIBLE
                val zData = ZTextData.Companion.create(
                    22,
                    data.subtitleTextData,
                    colorResId = R.color.sushi_black
                )
                subtitle2View.setTextData(zData)
                // Start and end drawables are cleared first; applyTextWithIcons then adds prefix
                // or suffix icons to the text just set, and does nothing when neither icon has a
                // code.
                subtitle2View.setTextDrawableEnd(null)
                subtitle2View.setTextDrawableStart(null)
                Companion.applyTextWithIcons(context, data.subtitleTextData, zData, subtitle2View)
            } else {
                subtitle2View.visibility = GONE
            }

            if (data.subtitleTextData != null && data.subtitle1TextData != null) {
                subtextDivider.visibility = VISIBLE
            } else {
                subtextDivider.visibility = GONE
            }

            if (data.title != null && titleView is ZTextView) {
                (titleView as ZTextView).setTextData(
                    ZTextData.Companion.create(
                        43, text = data.title
                    )
                )
            }

            // Uses the data's icon size when given, else the nitro_between_padding dimension.
            rightIconView.textSize =
                if (data.rightIconSize != null) data.rightIconSize!! else ResourceHelper.getDimension(R.dimen.nitro_between_padding)
            // The right icon needs both non-empty rightActionText and canShowRightIconAction();
            // otherwise it is hidden.
            if (!TextUtils.isEmpty(data.rightActionText)) {
                if (data.canShowRightIconAction()) {
                    rightIconView.visibility = VISIBLE
                    OrderingMiscUtils.setTalkBackText(
                        rightIconView,
                        data.rightIconTalkBackText
                    )
                    // Case-insensitive mapping of icon names: the new cross, trash and new trash
                    // icons, and "x" all become the cross glyph, and the new tick becomes the
                    // single tick. Any other value is shown as given.
                    var iconCode: String = data.rightActionText!!
                    if (iconCode
                            .equals(ResourceHelper.getString(R.string.iconfont_new_cross), true)
                    ) {
                        iconCode = ResourceHelper.getString(R.string.icon_font_cross)
                    } else if (iconCode
                            .equals(ResourceHelper.getString(R.string.iconfont_trash), true)
                    ) {
                        iconCode = ResourceHelper.getString(R.string.icon_font_cross)
                    } else if (iconCode
                            .equals(ResourceHelper.getString(R.string.iconfont_new_trash), true)
                    ) {
                        iconCode = ResourceHelper.getString(R.string.icon_font_cross)
                    } else if (iconCode
                            .equals(ResourceHelper.getString(R.string.iconfont_new_tick), true)
                    ) {
                        iconCode = ResourceHelper.getString(R.string.icon_font_single_tick)
                    } else if (iconCode.equals("x", true)) {
                        iconCode = ResourceHelper.getString(R.string.icon_font_cross)
                    }
                    rightIconView.text = iconCode
                    rightIconView.contentDescription = data.rightActionTackbackText
                    // The icon tap calls the listener's onAerobarSelected with this data, not
                    // onAeroBarClicked.
                    rightIconView.setOnClickListener {
                        clickListener?.onAerobarSelected(data)
                        // Both analytics calls need a listener; the CTA event goes first.
                        if (clickListener != null) {
                            AeroBarAnalytics.trackCtaClick(data, "cta1")
                            AeroBarAnalytics.trackClick(data)
                        }
                    }
                } else {
                    rightIconView.visibility = GONE
                }
            } else {
                rightIconView.visibility = GONE
            }
            // The whole card's click listener is replaced on each bind.
            setOnClickListener(AeroBarItemClickListener(1, clickListener, data))
            if (TextUtils.isEmpty(data.lottieUrl) && data.imageResourceId == 0 && TextUtils.isEmpty(
                    data.imageUrl
                )
                && !data.isShowProgress
            ) {
                imageRadiusContainer.visibility = GONE
            } else {
                imageRadiusContainer.visibility = VISIBLE
            }
        }
    }

    /**
     * Grows the rating bar into view once per data object. Listeners are stripped from any
     * previous animator first, so its callbacks no longer resize the bar or mark data as played.
     * Null data stops after that step.
     */
    fun playRatingAnimation(data: AeroBarData?) {
        ratingAnimator?.removeAllListeners()
        ratingAnimator?.removeAllUpdateListeners()
        // Runs only for a visible rating snippet whose animation has not yet played.
        if (data != null && data.isRatingSnippetVisible && !data.isRatingAnimationPlayed) {
            // Flag off: the bar jumps to full height, the listener gets ratingHeight, and no
            // animator is built. onAerobarSelected already made the bar visible in this case.
            if (!FirebaseRemoteConfig.getInstance().getBoolean("should_show_v2_aerobar_rating_animation")) {
                val params = ratingBar.layoutParams
                params?.height = ratingHeight
                ratingBar.requestLayout()
                heightListener?.get()?.onScrollProgress(ratingHeight.toFloat(), true)
                return
            }
            // Animates height from 0 to ratingHeight; e.g. with animationDelay 500 it waits 500 ms
            // and then grows over 500 ms.
            ratingAnimator = ValueAnimator.ofInt(0, ratingHeight).setDuration(animationDelay)
            ratingAnimator?.startDelay = animationDelay
            ratingAnimator?.interpolator = DecelerateInterpolator()
            ratingAnimator?.addUpdateListener { animation ->
                // The rating bar grows with the animated height and shows once taller than 10 px.
                val height = animation.animatedValue as Int
                ratingBar.layoutParams?.height = height
                if (height > 10 && ratingBar.visibility == GONE) {
                    ratingBar.visibility = VISIBLE
                }
                ratingBar.requestLayout()
            }
            ratingAnimator?.addListener(object : AnimatorListenerAdapter() {
                // A cancelled run hides the bar and drops the animator but leaves
                // isRatingAnimationPlayed false, so a later call can replay it.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    ratingBar.visibility = GONE
                    ratingAnimator = null
                }

                // Marking the data as played makes later binds show the bar at full height
                // directly.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    data.isRatingAnimationPlayed = true
                }

                // The listener is told the full target height once at start, not the per-frame
                // height.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    heightListener?.get()?.onScrollProgress(ratingHeight.toFloat(), true)
                }
            })
            // The single animator is wrapped in an AnimatorSet and started; the set's start
            // triggers the start delay set above.
            AnimatorSet().apply {
                ratingAnimator?.let {
                    play(it)
                }
            }.start()
        }
    }

    /**
     * Forwards a new star rating to the click listener, then logs it as a "rating snippet" action
     * and a rating change. Without a listener nothing is forwarded or logged.
     */
    class RatingChangeListener(
        val aeroBarClickListener: AeroBarClickListener?,
        val data: AeroBarData
    ) :
        FeedbackRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(currentRating: Int) {
            if (aeroBarClickListener != null) {
                aeroBarClickListener.onRatingSelected(data, currentRating)
                AeroBarAnalytics.trackAction(
                    data,
                    "rating snippet",
                    currentRating.toString()
                )
                AeroBarAnalytics.trackRatingChange(data)
            }
        }
    }

    /**
     * Outline covering the whole view with the same dimen_14 corner radius as the card background;
     * alpha 0.8 sets how opaque the cast shadow is.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height

            outline.setRoundRect(0, 0, w, h, ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_14).toFloat())
            outline.alpha = .8f
        }
    }

    companion object {
        /**
         * Adds prefix and suffix icons to the text already in view, so it must run after
         * setTextData. It returns early when context is null or neither icon has a code.
         */
        fun applyTextWithIcons(context: Context?, basicItemData: TextData?, zData: ZTextData?, view: ZTextView?) {
            if ((basicItemData?.prefixIcon?.code.isNullOrEmpty()
                        && basicItemData?.suffixIcon?.code.isNullOrEmpty()) || context == null
            ) {
                return
            }

            // Without zData, text styling falls back to a ZTextData built from basicItemData.
            val textData = zData ?: ZTextData.Companion.create(
                21,
                basicItemData
            )
            // Two colours when a prefix icon exists (prefix, then suffix), otherwise one for the
            // suffix. Each colour falls back to the text colour when the icon's colour is missing
            // or does not resolve.
            val textIconColors: IntArray
            textIconColors = if (basicItemData?.prefixIcon != null) {
                intArrayOf(
                    getColorFromData(context, basicItemData.prefixIcon?.color)
                        ?: textData.getTextColor(context),
                    getColorFromData(context, basicItemData.suffixIcon?.color)
                        ?: textData.getTextColor(context)
                )
            } else {
                intArrayOf(
                    getColorFromData(context, basicItemData?.suffixIcon?.color)
                        ?: textData.getTextColor(context)
                )
            }

            // Icon colours follow the prefix/suffix icon data, falling back to the text colour
            view?.text = buildTextWithIcons(
                context,
                view?.text,
                textData.getTextColor(context),
                textData.iconEnd,
                textData.iconStart,
                ResourceHelper.getDimensionPixelOffset(
                    ZTextView.getTextSizeRes(textData.textViewType ?: 11)
                ).toFloat(),
                textIconColors = textIconColors,
                iconSizes = floatArrayOf(30f, 30f)
            )
        }
    }
}
