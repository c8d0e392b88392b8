/*
 * Binds a CrystalSnippetDataType2 model onto the inflated crystal snippet layout. The layout holds
 * an optional left image with badge and gradient, a title with tag, a subtitle, a right icon,
 * background and right images, a second row with subtitle2 and a rating, and up to three buttons.
 * setData is the single entry point. It checks each model field for null and shows, fills or hides
 * the matching views, so the same view can be rebound to another model. Click listeners receive
 * this view, the model and a numeric code. The optional CrystalInteraction is told when the right
 * button is bound and gets that button's clicks with a callback holding the button and its loader.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.activities.ActivitiesDispatchingClickListener
import com.application.zomato.activities.SnippetClickListener
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CalvizoSnippetClickListener
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.zomato.library.mediakit.reviews.writereview.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ThrottledClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.timeline.LoadingActionCallback
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import com.zomato.ui.lib.utils.GradientUtils

/**
 * Built from XML through the JvmOverloads constructors, interaction stays null. In that case a
 * right button click skips the loading call but still reaches the tracking step.
 */
class CrystalSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType2> {

    /**
     * Public and overwritten on every bind that has a right icon: spacingMacro when the icon has a
     * border, spacingFemto when it has none. It keeps the last value when later models have no
     * icon.
     */
    var iconPadding: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    /**
     * Dimensions are resolved once at construction and reused on every bind. This avoids repeated
     * resource lookups in setData.
     */
    private val spacingFemto = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val spacingNano = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
    private val spacingMicro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val iconTextSize = resources.getDimension(R.dimen.size_5)
    private val spacingMini = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    private val spacingMacro = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    /**
     * Fixed width and height given to the right icon only when its data has a border.
     */
    private val iconSize = resources.getDimensionPixelSize(R.dimen.size_38)

    // The layout has to be inflated before the views below are looked up.
    init {
        View.inflate(context, R.layout.layout_crystal_snippet_v2_type_2, this)
    }

    /**
     * Fallback size for the left image and its spacer when the model gives no height or width. It
     * is also the size passed to bindImage.
     */
    private val imageSize = resources.getDimensionPixelSize(R.dimen.size_48)

    /**
     * While the constructor runs the view has no parent, so rootView is this view itself. Each
     * lookup therefore searches the children inflated just above.
     */
    private val onlyButton: ZButton = rootView.findViewById(R.id.only_button)
    /**
     * Shown only when there is a left image. In single-button mode its width is also set from the
     * left image's width.
     */
    private val spaceView: Space = rootView.findViewById(R.id.space_view)
    private val firstButton: ZButton = rootView.findViewById(R.id.first_button)

    private val middleButton: ZButton = rootView.findViewById(R.id.middle_button)
    private val secondButton: ZButton = rootView.findViewById(R.id.second_button)
    private val verticalSeparator: View = rootView.findViewById(R.id.vertical_separator)

    private val secondVerticalSeparator: View = rootView.findViewById(R.id.vertical_separator_2)

    private val leftImageContainer: FrameLayout = rootView.findViewById(R.id.left_image_container)
    private val imageGradient: View = rootView.findViewById(R.id.image_gradient)
    private val imageView: ZRoundedImageView = rootView.findViewById(R.id.image)
    private val titleView: ZTextView = rootView.findViewById(R.id.title)
    private val titleTag: ZTag = rootView.findViewById(R.id.title_tag)

    private val subtitleView: ZTextView = rootView.findViewById(R.id.subtitle)
    private val rightIconView: ZIconFontTextView = rootView.findViewById(R.id.right_icon)

    /**
     * Holds the last non-null model passed to setData. A null call leaves it and every view
     * unchanged.
     */
    var snippetData: CrystalSnippetDataType2? = null
        private set
    private val bgImageView: ZRoundedImageView = rootView.findViewById(R.id.bg_image)
    private val rightImageView: ZRoundedImageView = rootView.findViewById(R.id.right_image)
    private val llContainer: ConstraintLayout = rootView.findViewById(R.id.ll_container)
    private val subtitle2View: ZTextView = rootView.findViewById(R.id.subtitle2)
    private val ratingView: RatingSnippetItem = rootView.findViewById(R.id.rating_view)
    private val subtitleRatingContainer: LinearLayout = rootView.findViewById(R.id.subtitle_rating_container)
    private val textLayout: ConstraintLayout = rootView.findViewById(R.id.text_layout)
    private val overlayIconView: ZIconFontTextView = rootView.findViewById(R.id.overlay_icon)
    /**
     * Never shown here directly. It is handed to the interaction inside a LoadingActionCallback
     * together with secondButton.
     */
    private val secondButtonLoader: ZProgressView = rootView.findViewById(R.id.second_button_loader)
    /**
     * After any non-null bind exactly one of these two is visible: buttonLayout1 when there is
     * neither a middle nor a right button, buttonLayout2 otherwise.
     */
    private val buttonLayout1: View = rootView.findViewById(R.id.button_layout_1)
    private val buttonLayout2: View = rootView.findViewById(R.id.button_layout_2)

    init {
        // A tap anywhere on the snippet goes to ClickDispatcher with this view and code 16.
        setOnClickListener(ClickDispatcher(this, 16))
    }

    /**
     * A null type leaves the button's current padding as it is. "text" removes all padding. Any
     * other type gets sushi_spacing_micro on the left and right and sushi_spacing_macro on the top
     * and bottom.
     */
    private fun setButtonPadding(button: ZButton, type: String?) {
        type ?: return
        when (type) {
            "text" -> button.setPadding(
                0,
                0,
                0,
                0
            )
            else -> (
                    ViewUtils2.getDimensionPixel(
                        R.dimen
                            .sushi_spacing_macro, context
                    )
                ).let { padding1 ->
                button.setPadding(
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context),
                    padding1, ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context), padding1
                )
            }
        }
    }

    /**
     * Views are updated in a fixed order: image, texts, icon, buttons, images, second row, then
     * container visibility and margin. Later steps overwrite some visibilities set by earlier
     * ones.
     */
    override fun setData(data: CrystalSnippetDataType2?) {
        data ?: return
        snippetData = data
        // bindImage does the loading. The block below then sizes the gradient and sets the
        // background colour of the left image.
        TimelineSnippetHelper.bindImage(context, data.leftImage, null, imageView, leftImageContainer, imageSize)
        // Inner size is the image height converted by dpToPxSystemInt (imageSize when the height
        // is null), minus the converted border width on both sides. For example, a 48 dp height at
        // density 2 is 96 px, and a 1 dp border removes 2 × 2 px, giving 92.
        data.leftImage?.let { img ->
            val imgSizeWithBorder = (
                    (img.height)?.let {
                        ViewUtils2.dpToPxSystemInt(
                            it
                        )
                    } ?: imageSize
                    ) - 2 * (img.border?.width?.let {
                ViewUtils2.dpToPxSystem(
                    it
                )
            } ?: 0)
            leftImageContainer.visibility = View.VISIBLE
            (imageGradient.layoutParams as? FrameLayout.LayoutParams)?.run {
                // The gradient overlay is given the inner size on both axes, so it stays square
                // even when the image height alone was given.
                height = imgSizeWithBorder
                width = imgSizeWithBorder
            }
            // When no colour resolves, the background is cleared. This stops a recycled view from
            // keeping the colour of an earlier model.
            ViewUtils2.getColorFromData(context, img.bgColor)?.let { imageView.setBackgroundColor(it) } ?: run {
                imageView.background = null
            }
        } ?: run {
            leftImageContainer.visibility = View.GONE
        }
        // Called whether or not leftImage is null. Badge visibility is left to the helper.
        TimelineSnippetHelper.bindBadge(overlayIconView, data.leftImage, imageGradient)

        // This visibility can be overwritten in the single-button branch below.
        if (data.leftImage != null) {
            spaceView.visibility = View.VISIBLE
            if (data.leftImage?.clickAction != null) {
                // The image is clickable only when its data has a clickAction. The listener is
                // cleared otherwise, so an old action cannot fire after a rebind.
                imageView.setOnClickListener(DispatchingClickListener(this, 10, data))
            } else {
                imageView.setOnClickListener(null)
            }
        } else {
            spaceView.visibility = View.GONE
        }
        // Title uses text type 24 and the theme's textColorPrimary attribute. A null title hides
        // the view.
        data.title?.let { text ->
            ViewUtils2.setZTextDataDefaults(
                titleView,
                ZTextData.Companion.create(
                    24,
                    text,
                    null,
                    null,
                    null,
                    null,
                    null,
                    android.R.attr.textColorPrimary
                )
            )
        } ?: run {
            titleView.visibility = View.GONE
        }
        // The tag gets a stroked background: fill from GenericHeaderUtils.getTagColor, corner
        // radius spacingMicro, and stroke colour from borderColor. Both colours fall back to
        // white.
        data.titleTag?.let {
            titleTag.visibility = View.VISIBLE
            titleTag.setZTagDataWithVisibility(ZTagData.Companion.create(it))
            ViewUtils2.applyStrokedBackgroundDefaults(
                titleTag,
                GenericHeaderUtils.getTagColor(context, "context", it, context)
                    ?: resources.getColor(R.color.sushi_white),
                spacingMicro.toFloat(),
                ViewUtils2.getColorFromData(context, it.borderColor)
                    ?: resources.getColor(R.color.sushi_white),
                resources
                    .getDimensionPixelSize(R.dimen.dimen_point_seven)
            )
            // Tag padding is set after the background is applied. The horizontal padding is mini
            // and the vertical padding is nano.
            titleTag.setPadding(spacingMini, spacingNano, spacingMini, spacingNano)
        } ?: kotlin.run {
            titleTag.visibility = View.GONE
        }

        // Subtitle uses text type 21 and sushi_grey_700 as its colour.
        data.subtitle?.let { text ->
            ViewUtils2.setZTextDataDefaults(
                subtitleView,
                ZTextData.Companion.create(
                    21,
                    text,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_grey_700
                )
            )
        } ?: kotlin.run {
            subtitleView.visibility = View.GONE
        }
        data.rightIconData?.let { rightIconData ->
            rightIconView.visibility = View.VISIBLE
            rightIconView.text = rightIconData.code
            // An unresolvable colour becomes 0, which is a fully transparent ARGB value.
            rightIconView.setTextColor(ViewUtils2.getColorFromData(rightIconView.context, rightIconData.color) ?: 0)
            // Right icon taps go to MultiActionClickListener with code 17 and the icon data.
            rightIconView.setOnClickListener(MultiActionClickListener(this, 17, rightIconData))
            // The oval has a white fill. The stroke width is the border width in px, or
            // spacingFemto without a border. The stroke colour is the first border colour, or
            // white.
            ViewUtils2.applyOvalBackground(
                rightIconView,
                resources.getColor(R.color.sushi_white),
                spacingFemto.toFloat(),
                rightIconData.border?.width?.let {
                    ViewUtils2.dpToPxSystemInt(it.toInt())
                } ?: spacingFemto,
                ViewUtils2.getColorFromData(context, rightIconData.border?.colors?.getOrNull(0))
                    ?: resources.getColor(R.color.sushi_white)
            )
            if (rightIconData.border != null) {
                // Reassigning layoutParams, rather than only changing them, makes the view request
                // a new layout for the changed size.
                rightIconView.layoutParams = rightIconView.layoutParams.apply {
                    width = iconSize
                    height = iconSize
                }
                rightIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize)
                iconPadding = spacingMacro
            } else {
                rightIconView.layoutParams = rightIconView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Without a border the glyph size is spacingMacro in pixels and the icon wraps its
                // content.
                rightIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spacingMacro.toFloat())
                iconPadding = spacingFemto
            }
            rightIconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        } ?: kotlin.run {
            rightIconView.visibility = View.GONE
        }
        // Single-button mode is chosen only when both middleButton and rightButton are null. A
        // model with only leftButton uses onlyButton, and any other combination uses the
        // three-button row.
        if (data.middleButton == null && data.rightButton == null) {
            buttonLayout1.visibility = View.VISIBLE
            buttonLayout2.visibility = View.GONE
            data.leftButton?.let { leftButton ->
                onlyButton.visibility = View.VISIBLE
                onlyButton.setData(leftButton)
                setButtonPadding(onlyButton, leftButton.type)
                if (data.leftImage != null) {
                    // The spacer width follows the left image width. For example, a 48 dp width at
                    // density 2 gives 96 px, and a null width gives imageSize.
                    spaceView.layoutParams.width =
                        data.leftImage?.width?.let {
                            ViewUtils2.dpToPxSystemInt(it)
                        }
                            ?: imageSize
                    spaceView.visibility = VISIBLE
                } else {
                    spaceView.visibility = View.GONE
                }
                // onlyButton, firstButton and the left image all pass code 10, each through a
                // different listener class.
                onlyButton.setOnClickListener(CalvizoSnippetClickListener(leftButton, this, data, 10))
            } ?: run {
                onlyButton.visibility = View.GONE
                onlyButton.setOnClickListener(null)
            }
        } else {
            buttonLayout1.visibility = View.GONE
            buttonLayout2.visibility = View.VISIBLE
            data.leftButton?.let { leftButton ->
                firstButton.visibility = View.VISIBLE
                firstButton.setData(leftButton)
                setButtonPadding(firstButton, leftButton.type)
                firstButton.setOnClickListener(ActivitiesDispatchingClickListener(this, 10, data, leftButton))
            } ?: run {
                firstButton.visibility = View.GONE
                firstButton.setOnClickListener(null)
            }

            data.middleButton?.let { middleButton ->
                this.middleButton.visibility = View.VISIBLE
                this.middleButton.setData(middleButton)
                setButtonPadding(this.middleButton, middleButton.type)
                // The middle button uses code 13 with both the model and its own button data.
                this.middleButton.setOnClickListener(SnippetClickListener(this, 13, data, middleButton))
            } ?: run {
                this.middleButton.visibility = View.GONE
                this.middleButton.setOnClickListener(null)
            }

            if (data.rightButton != null) {
                secondButton.visibility = View.VISIBLE
                secondButton.setData(data.rightButton)
                setButtonPadding(secondButton, data.rightButton?.type)
                // Runs on every bind that has a right button, before its click listener is set.
                interaction?.onButtonBound()
                secondButton.setOnClickListener(object : ThrottledClickListener(0L) {
                    override fun onThrottledClick(v: View?) {
                        // The model captured here is the one from this bind. A later rebind
                        // replaces the listener rather than changing this closure.
                        interaction?.onLoadingAction(
                            data,
                            LoadingActionCallback(
                                secondButton,
                                secondButtonLoader,
                                null
                            )
                        )
                        val rightButtonData = data.rightButton
                        // The click is tracked unless the right button data opts out through
                        // disableClickTracking.
                        if (rightButtonData != null && !rightButtonData.disableClickTracking()) {
                            kotlin.jvm.internal.t.h?.getTracker()?.trackClick(data.rightButton)
                        }
                    }
                })
            } else {
                secondButton.visibility = View.GONE
                secondButton.setOnClickListener(null)
            }

            // Both separators share one flag and are only touched in multi-button mode.
            if (data?.showButtonSeparator == true) {
                verticalSeparator.visibility = View.VISIBLE
                secondVerticalSeparator.visibility = View.VISIBLE
            } else {
                verticalSeparator.visibility = View.GONE
                secondVerticalSeparator.visibility = View.GONE
            }
        }

        data.bgImage?.let { imageData ->
            bgImageView.visibility = View.VISIBLE
            // The background image is shown and loaded only when bgImage is present, and hidden
            // otherwise.
            ViewUtils2.loadImageDefaults(bgImageView, imageData)
        } ?: kotlin.run {
            bgImageView.visibility = View.GONE
        }

        // Visibility and loading of the right image are left to the helper, with
        // sushi_spacing_extra as its size argument.
        TimelineSnippetHelper.bindRightImage(
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
            rightImageView,
            data.rightImage
        )

        // subtitle2 uses text type 13 and sushi_grey_800 as its colour.
        if (data.subtitle2 != null) {
            llContainer.visibility = View.VISIBLE
            subtitle2View.visibility = View.VISIBLE
            ViewUtils2.setZTextDataDefaults(
                subtitle2View,
                ZTextData.Companion.create(
                    13,
                    data.subtitle2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_grey_800
                )
            )
        } else {
            llContainer.visibility = View.GONE
            subtitle2View.visibility = View.GONE
        }

        // The single rating snippet is wrapped in a one-item list for bindRatingData with the
        // default rating type.
        data.ratingSnippet?.let {
            llContainer.visibility = VISIBLE
            ratingView.visibility = View.VISIBLE
            val dataList = arrayListOf(it)
            ratingView.bindRatingData(RatingDefaults.DEFAULT_TYPE, dataList)
        } ?: run {
            llContainer.visibility = View.GONE
            ratingView.visibility = View.GONE
        }

        // The subtitle/rating row is shown when either subtitle2 or a rating exists.
        if (data.subtitle2 == null && data.ratingSnippet == null) {
            subtitleRatingContainer.visibility = View.GONE
        } else {
            subtitleRatingContainer.visibility = View.VISIBLE
        }

        // This is the last write to llContainer visibility, so only title and subtitle decide its
        // final state. The writes made in the subtitle2 and rating steps are replaced here.
        if (data.subtitle == null && data.title == null) {
            llContainer.visibility = View.GONE
            textLayout.visibility = View.GONE
        } else {
            llContainer.visibility = View.VISIBLE
            textLayout.visibility = View.VISIBLE
        }

        // Without middle or right buttons the container has no bottom margin. Otherwise it gets
        // sushi_spacing_base. The margin helper is named for changing margins only when the value
        // differs.
        if (data.rightButton == null && data.middleButton == null) {
            ViewUtils2.setMarginsIfChangedDefaults(llContainer, bottomMargin = 0)
        } else {
            ViewUtils2.setMarginsIfChangedDefaults(
                llContainer,
                bottomMargin = resources.getDimension(R.dimen.sushi_spacing_base).toInt()
            )
        }
        // snippetData is the model just bound. The gradient is applied only when that model has a
        // clickAction and is removed otherwise, so a recycled view does not keep it.
        if (snippetData?.let { it.clickAction != null } == true) {
            GradientUtils.applyGradient(rootView)
        } else {
            GradientUtils.removeGradient(rootView)
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

}
