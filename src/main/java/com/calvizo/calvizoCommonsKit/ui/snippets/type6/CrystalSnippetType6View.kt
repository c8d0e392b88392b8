/*
 * Builds a snippet view that inflates one layout, checks that every child view exists, and wraps
 * the children in a CrystalSnippetType6Binding that is filled from a CrystalSnippetDataType6 each
 * time setData is called. setData passes the data to private setters for text, images, icons, the
 * top right button, outer padding and background, the right tag and the bottom message container,
 * in that order. It then stores the data so the root click listener can forward its clickAction.
 * Clicks on the snippet, the top right button, the right icon and the composite icon are routed to
 * the injected Type6Interaction. One AnimatorSet pulses the composite icon's highlight; it is
 * started or cancelled on every bind, and on detach it is cancelled and the scale is reset.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.calvizo.calvizoCommonsKit.databinding.CrystalSnippetType6Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetImageUtils
import com.library.zomato.ordering.feed.model.action.ViewLookup
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import kotlin.math.sqrt

/**
 * A LinearLayoutCompat host that adds the inflated layout as its only child and reports user
 * actions to interaction instead of handling them itself.
 */
class CrystalSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Type6Interaction
) : LinearLayoutCompat(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType6> {

    /**
     * Holds the last data passed to setData. It is null until the first non-null bind, so before
     * then the root click listener does nothing.
     */
    var snippetData: CrystalSnippetDataType6? = null
    /**
     * Shared by every bind: setIconsData starts it or cancels it, and onDetachedFromWindow cancels
     * it. Its duration is set once in init.
     */
    val animatorSet: AnimatorSet = AnimatorSet()
    /**
     * The scale the highlight is set back to on detach, because cancelling an ObjectAnimator
     * leaves the property at whatever value it had reached.
     */
    val restScale = 1f
    /**
     * Used when the highlight config gives no animRepeatCount. A repeat count of 3 means each
     * animator plays 4 times, so 4 pulses of 1250 ms take 5 seconds.
     */
    val defaultRepeatCount = 3
    val binding: CrystalSnippetType6Binding
    /**
     * Fallback size in pixels for the Lottie view and for the static left image. Both defaults
     * come from the same size_50 dimension.
     */
    private val defaultWidth: Int
    private val defaultHeight: Int
    /**
     * Both animators target rightIcon1Highlight and are built once. Each bind only changes their
     * repeat counts.
     */
    val scaleXAnimator: ObjectAnimator
    val scaleYAnimator: ObjectAnimator

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, which makes
        // view the layout's own root rather than this view.
        val view = LayoutInflater.from(context).inflate(R.layout.qd_layout_crystal_snippet_type_6, this, false)
        addView(view)

        // Every child of the layout is required; a missing one fails with its resource name
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is cast to a nullable type. A view of the wrong class fails the cast, and a
        // missing view reaches the elvis throw.
        val animationView = ViewLookup.findChildViewById(R.id.animation_view, view) as ZLottieAnimationView?
            ?: throw missingViewError(R.id.animation_view)
        // The three barriers are looked up only to verify that they exist. They are not kept or
        // passed to the binding.
        ViewLookup.findChildViewById(R.id.bottom_barrier, view) as Barrier?
            ?: throw missingViewError(R.id.bottom_barrier)
        val bottomContainer = ViewLookup.findChildViewById(R.id.bottom_container, view) as FrameLayout?
            ?: throw missingViewError(R.id.bottom_container)
        val bottomContainerText = ViewLookup.findChildViewById(R.id.bottom_container_text, view) as ZTextView?
            ?: throw missingViewError(R.id.bottom_container_text)
        val leftContainer = ViewLookup.findChildViewById(R.id.left_container, view) as FrameLayout?
            ?: throw missingViewError(R.id.left_container)
        val leftFooterImage = ViewLookup.findChildViewById(R.id.left_footer_image, view) as ZRoundedImageView?
            ?: throw missingViewError(R.id.left_footer_image)
        val leftIcon = ViewLookup.findChildViewById(R.id.left_icon, view) as ZIconFontTextView?
            ?: throw missingViewError(R.id.left_icon)
        val leftImage = ViewLookup.findChildViewById(R.id.left_image, view) as ZRoundedImageView?
            ?: throw missingViewError(R.id.left_image)
        ViewLookup.findChildViewById(R.id.right_barrier, view) as Barrier?
            ?: throw missingViewError(R.id.right_barrier)
        ViewLookup.findChildViewById(R.id.right_container, view) as FrameLayout?
            ?: throw missingViewError(R.id.right_container)
        val rightIcon = ViewLookup.findChildViewById(com.appsflyer.R.id.right_icon, view) as ZIconFontTextView?
            ?: throw missingViewError(com.appsflyer.R.id.right_icon)
        val rightIcon1 = ViewLookup.findChildViewById(R.id.right_icon_1, view) as ZIconFontTextView?
            ?: throw missingViewError(R.id.right_icon_1)
        val rightIcon1Container = ViewLookup.findChildViewById(R.id.right_icon_1_container, view) as FrameLayout?
            ?: throw missingViewError(R.id.right_icon_1_container)
        val rightIcon1Highlight: View = ViewLookup.findChildViewById(R.id.right_icon_1_highlight, view)
            ?: throw missingViewError(R.id.right_icon_1_highlight)
        val rightTag = ViewLookup.findChildViewById(R.id.right_tag, view) as ZTextView?
            ?: throw missingViewError(R.id.right_tag)
        val subtitle = ViewLookup.findChildViewById(R.id.subtitle, view) as ZTextView?
            ?: throw missingViewError(R.id.subtitle)
        val title = ViewLookup.findChildViewById(com.appsflyer.R.id.title, view) as ZTextView?
            ?: throw missingViewError(com.appsflyer.R.id.title)
        val titleSubtitleContainer = ViewLookup.findChildViewById(R.id.title_subtitle_container, view) as ConstraintLayout?
            ?: throw missingViewError(R.id.title_subtitle_container)
        ViewLookup.findChildViewById(R.id.top_barrier, view) as Barrier?
            ?: throw missingViewError(R.id.top_barrier)
        val topLeftImage = ViewLookup.findChildViewById(R.id.top_left_image, view) as ZRoundedImageView?
            ?: throw missingViewError(R.id.top_left_image)
        val topRightButton = ViewLookup.findChildViewById(R.id.top_right_button, view) as ZButton?
            ?: throw missingViewError(R.id.top_right_button)
        val triangleViewAbove = ViewLookup.findChildViewById(R.id.triangle_view_above, view) as ImageView?
            ?: throw missingViewError(R.id.triangle_view_above)
        val triangleViewBelow = ViewLookup.findChildViewById(R.id.triangle_view_below, view) as ImageView?
            ?: throw missingViewError(R.id.triangle_view_below)

        // The cast requires the root of the inflated layout to be a ConstraintLayout. The argument
        // order must match the binding's constructor.
        binding = CrystalSnippetType6Binding(
            view as ConstraintLayout,
            animationView,
            bottomContainer,
            bottomContainerText,
            leftContainer,
            leftFooterImage,
            leftIcon,
            leftImage,
            rightIcon,
            rightIcon1,
            rightIcon1Container,
            rightIcon1Highlight,
            rightTag,
            subtitle,
            title,
            titleSubtitleContainer,
            topLeftImage,
            topRightButton,
            triangleViewAbove,
            triangleViewBelow
        )
        defaultWidth = resources.getDimensionPixelSize(R.dimen.size_50)
        defaultHeight = resources.getDimensionPixelSize(R.dimen.size_50)
        // The keyframes run from 1 to 0.5 and back to 1, so every cycle, including the last one,
        // ends at full size.
        scaleXAnimator = ObjectAnimator.ofFloat(binding.rightIcon1Highlight, View.SCALE_X, 1f, 0.5f, 1f)
        scaleYAnimator = ObjectAnimator.ofFloat(binding.rightIcon1Highlight, View.SCALE_Y, 1f, 0.5f, 1f)
        // The set's duration is applied to its child animators when they play, so each shrink and
        // grow cycle takes 1250 ms.
        animatorSet.setDuration(1_250)
        // The listener reads snippetData when the click happens, so it always acts on the latest
        // bind. setData controls isClickable separately.
        setOnClickListener {
            snippetData?.clickAction?.let { actionItemData ->
                interaction.onSnippetClicked(actionItemData, snippetData)
            }
        }
    }

    /**
     * Binds the top right button and replaces its click listener on every call.
     */
    private fun setButtonsData(type: CrystalSnippetDataType6) {
        binding.topRightButton.setButtonData(type.topRightButton, R.dimen.dimen_0)
        binding.topRightButton.apply {
            // Only the start padding is overridden, with sushi_spacing_base. The other three sides
            // keep the padding that setButtonData left.
            setPadding(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                paddingTop,
                paddingRight,
                paddingBottom)
        }

        // The action is captured at bind time. When there is none, the listener is cleared so that
        // an earlier bind's listener does not stay active.
        val clickAction = type.topRightButton?.clickAction
        if (clickAction != null) {
            binding.topRightButton.setOnClickListener {
                interaction.onSnippetClicked(clickAction, type)
            }
        } else {
            binding.topRightButton.setOnClickListener(null)
        }
    }

    private fun setConfigData(type: CrystalSnippetDataType6) {
        // If there is an icon at the left, layout should start after the icon
        // with some padding, otherwise the layout should start on the 0th;
        var startPadding = 0
        // A left icon takes precedence over a left image when both are present, so the wider base
        // spacing wins.
        if (type.leftIconData != null) {
            startPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        } else if (type.leftImage != null) {
            startPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        }
        binding.titleSubtitleContainer.setPadding(startPadding, 0, 0, 0)

        val marginPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        // is background present
        val bgColorData = type.bgColor
        // When a background colour is given, the whole snippet gets sushi_spacing_base padding on
        // every side. A colour that cannot be resolved falls back to sushi_green_100.
        if (bgColorData != null) {
            setPadding(marginPadding, marginPadding, marginPadding, marginPadding)
            val backgroundColor = ViewUtils2.getColorFromData(context, bgColorData)
            setBackgroundColor(backgroundColor ?: ResourceHelper.getColor(R.color.sushi_green_100))
        } else {
            // Padding and background are reset explicitly so that a bind without bgColor clears
            // what an earlier bind set.
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Handles three icon slots: the plain right icon, the composite right icon with its optional
     * pulsing highlight, and the left icon.
     */
    private fun setIconsData(type: CrystalSnippetDataType6) {
        val rightIconData = type.rightIconData
        if (rightIconData != null) {
            binding.rightIcon.visibility = VISIBLE
            binding.rightIcon
                .setText(rightIconData.code)
            // The colour comes from rightIconData.color. If the icon has no context or the colour
            // does not resolve, the text is transparent.
            binding.rightIcon.setTextColor(
                binding.rightIcon.context?.let {
                    ViewUtils2.getColorFromData(it, rightIconData.color)
                } ?: Color.TRANSPARENT
            )

            binding.rightIcon.setOnClickListener {
                interaction.onRightIconClicked(rightIconData, type)
            }
            // Draws a white oval behind the icon. The stroke width is the border width in dp
            // converted to pixels, or sushi_spacing_pico. The stroke colour is the border's first
            // colour, or sushi_grey_200.
            binding.rightIcon.apply {
                val color = ResourceHelper.getColor(R.color.sushi_white)
                val cornerRadius = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()
                val borderWidth =
                    rightIconData.border?.width?.let {
                        ViewUtils2.dpToPx(it.toInt())
                    } ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                val borderColor =
                    ViewUtils2.getColorFromData(context,
                        rightIconData.border?.colors?.let { ListUtils.getItemAt(0, it) })
                        ?: ResourceHelper.getColor(R.color.sushi_grey_200)
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                drawable.setCornerRadius(cornerRadius)
                drawable.setStroke(borderWidth, borderColor)
                drawable.setColor(color)
                background = drawable
                val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                setPadding(padding, padding, padding, padding)
            }
        } else {
            binding.rightIcon.visibility = GONE
        }

        val rightCompositeIconData = type.rightCompositeIconData
        if (rightCompositeIconData != null) {
            binding.rightIcon1Container.visibility = VISIBLE
            ViewUtils2.applyIconFontData(binding.rightIcon1, rightCompositeIconData.iconData)
            binding.rightIcon1.setOnClickListener {
                interaction.onRightCompositeIconClicked(rightCompositeIconData, type)
            }
            // Uses the same white oval styling as the plain right icon, with the border read from
            // the composite icon's iconData.
            binding.rightIcon1.apply {
                val color = ResourceHelper.getColor(R.color.sushi_white)
                val cornerRadius = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()
                val borderWidth =
                    rightCompositeIconData.iconData?.border?.width?.let {
                        ViewUtils2.dpToPx(
                            it.toInt())
                    } ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                val borderColor =
                    ViewUtils2.getColorFromData(context,
                        rightCompositeIconData.iconData?.border?.colors?.let { ListUtils.getItemAt(0, it) })
                        ?: ResourceHelper.getColor(R.color.sushi_grey_200)
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                drawable.setCornerRadius(cornerRadius)
                drawable.setStroke(borderWidth, borderColor)
                drawable.setColor(color)
                background = drawable
                val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                setPadding(padding, padding, padding, padding)
            }

            // The highlight is shown only when it is explicitly not hidden
            val highlightConfigData =
                rightCompositeIconData.highlightConfigData?.takeIf { it.shouldHide == false }
            // Holds a dimension resource id, not pixels. It is used for two of rightIcon1's
            // margins: nano when the highlight is shown, femto otherwise.
            val rightIcon1HighlightMargin: Int
            if (highlightConfigData != null) {
                binding.rightIcon1Highlight.visibility = VISIBLE
                val background = binding.rightIcon1Highlight.background
                val highlightColor = ZColorData.create(highlightConfigData.bgColor, R.attr.themeColor500)
                // The highlight's existing background is tinted with a colour built from bgColor
                // and R.attr.themeColor500.
                DrawableCompat.setTint(background, highlightColor.getColor(context))
                rightIcon1HighlightMargin = R.dimen.sushi_spacing_nano
            } else {
                binding.rightIcon1Highlight.visibility = GONE
                rightIcon1HighlightMargin = R.dimen.sushi_spacing_femto
            }
            ViewUtils2.setMarginsFromDimens(binding.rightIcon1,
                R.dimen.sushi_spacing_femto,
                rightIcon1HighlightMargin,
                R.dimen.sushi_spacing_femto,
                rightIcon1HighlightMargin)

            // The container gets sushi_spacing_macro instead of femto on one side only when the
            // plain right icon is also shown.
            ViewUtils2.setMarginsFromDimens(binding.rightIcon1Container, R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                if (type.rightIconData != null) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto)

            // Pulsing needs shouldAnimate to be true and the highlight to have been made visible
            // above. For example, shouldHide false, shouldAnimate true and animRepeatCount null
            // give 3 repeats.
            if (rightCompositeIconData.highlightConfigData?.shouldAnimate == true &&
                binding.rightIcon1Highlight.visibility == VISIBLE) {
                this.scaleXAnimator.repeatCount =
                    rightCompositeIconData.highlightConfigData?.animRepeatCount
                        ?: defaultRepeatCount
                this.scaleYAnimator.repeatCount =
                    rightCompositeIconData.highlightConfigData?.animRepeatCount
                        ?: defaultRepeatCount
                this.animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                this.animatorSet.start()
            } else {
                // Cancelling here stops a pulse that an earlier bind may have started.
                this.animatorSet.cancel()
            }
        } else {
            binding.rightIcon1Container.visibility = GONE
            this.animatorSet.cancel()
        }

        val leftIconData = type.leftIconData
        if (leftIconData != null) {
            // setImageData runs before this method, so a left icon clears the frame background
            // that setImageData may have just set on leftContainer.
            binding.leftIcon.visibility = VISIBLE
            ViewUtils2.applyIconFontData(
                binding.leftIcon,
                leftIconData)
            binding.leftContainer.background = null
        } else {
            binding.leftIcon.visibility = GONE
        }
    }

    /**
     * Picks one of three left visuals. A non-empty animation URL wins. Otherwise an empty image
     * URL hides both views. Otherwise the static image is shown. The top left image and the footer
     * image follow.
     */
    private fun setImageData(type: CrystalSnippetDataType6) {
        val leftImageFrame = binding.leftContainer
        val imageData = type.leftImage
        val animationView = binding.animationView
        val leftImage = binding.leftImage
        // These stay at the defaults unless the animation branch overwrites them. The static image
        // branch therefore falls back to defaultWidth.
        var width = defaultWidth
        var height = defaultHeight

        if (!imageData?.animationData?.url.isNullOrEmpty()) {
            val animationData = imageData?.animationData
            // Repeating is on unless repeat is explicitly false, so a null repeat also repeats.
            val alwaysRepeat = animationData?.repeat != false
            animationView.setAnimationFromUrl(ListUtils.sanitizeUrl(animationData?.url))
            // Repeat is on unless it is explicitly false. With repeat on and no repeatCount, the
            // count is -1, which Lottie treats as infinite. With repeat off, the count is 0, so
            // the animation plays only once.
            animationView.repeatCount = if (alwaysRepeat) animationData?.repeatCount ?: -1 else 0
            // Playback starts 200 ms after the URL is set instead of immediately.
            animationView.postDelayed({ animationView.playAnimation() }, 200L)
            leftImage.visibility = GONE
            animationView.visibility = VISIBLE

            // The Lottie view gets a white rounded background with a size_40 radius. Its stroke
            // uses the border width in dp, or sushi_spacing_pico, and the first border colour, or
            // sushi_grey_200.
            ViewUtils2.setRoundedStrokeBackground(
                animationView,
                ResourceHelper.getColor(R.color.sushi_white),
                ResourceHelper.getDimensionPixelSize(R.dimen.size_40).toFloat(),
                imageData?.border?.width?.let {
                    ViewUtils2.dpToPx(it.toInt())
                } ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                ViewUtils2.getColorFromData(context,
                    imageData?.border?.colors?.let { ListUtils.getItemAt(0, it) })
                    ?: ResourceHelper.getColor(R.color.sushi_grey_200)
            )
            // Data sizes are in dp. For example, a width of 40 at 1 dp = 2 px becomes 80 px, and a
            // missing width keeps defaultWidth.
            width = imageData?.width?.let { ViewUtils2.dpToPx(it) } ?: defaultWidth
            height = imageData?.height?.let { ViewUtils2.dpToPx(it) } ?: defaultHeight

            // The size is applied only when the view's parent params are FrameLayout params.
            // Otherwise the view keeps its layout size.
            animationView.layoutParams.apply {
                if (this is FrameLayout.LayoutParams) {
                    this.height = height
                    this.width = width
                }
            }
            val marginPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            animationView.setPadding(marginPadding, marginPadding, marginPadding, marginPadding)
            val defaultPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            // In the animation case the frame gets a thin femto padding and a white rounded
            // background.
            leftImageFrame.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
            ViewUtils2.setRoundedBackground(ResourceHelper.getDimension(R.dimen.sushi_spacing_femto),
                ResourceHelper.getColor(R.color.sushi_white), leftImageFrame)
        } else if (imageData?.url.isNullOrEmpty()) {
            leftImage.visibility = GONE
            animationView.visibility = GONE
        } else {
            leftImage.apply {
                ViewUtils2.loadImageWithAspectRatio(this, imageData, null)

                val borderWidth = imageData?.border?.width?.let { ViewUtils2.floatDpToPx(it) }
                // The image side is the data width in pixels, or defaultWidth, minus the border on
                // both sides. For example, width 40 with a 2 dp border at 2 px per dp gives 80 - 8
                // = 72 px.
                val leftImageSize = (imageData?.width?.let { ViewUtils2.dpToPx(it) } ?: width) - (borderWidth?.times(2) ?: 0)
                // Half of the image side is passed as the radius candidate, which is 36 in the
                // example above.
                val cornerRadius = CrystalSnippetImageUtils.getCornerRadius(this, imageData?.type, leftImageSize / 2f)
                // The frame's radius is the image radius plus the border width, so the outer
                // ring's curve follows the image's curve.
                val borderCornerRadius = (borderWidth ?: 0) + cornerRadius
                setCornerRadius(cornerRadius)
                val border = imageData?.border
                if (border != null) {
                    ViewUtils2.setRoundedBackground(
                        borderCornerRadius,
                        ViewUtils2.getColorFromData(
                            context,
                            border.colors?.let { ListUtils.getItemAt(0, it) }
                        )
                            ?: ResourceHelper.getColor(R.color.sushi_white),
                        leftImageFrame
                    )

                    // The frame padding equals the border width, so the frame's coloured
                    // background shows around the image as a ring of that thickness.
                    val borderPadding = border.width?.let { ViewUtils2.dpToPx(it.toInt()) }
                        ?: ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    leftImageFrame.setPadding(borderPadding, borderPadding, borderPadding, borderPadding)
                } else {
                    ViewUtils2.setRoundedBackground(borderCornerRadius,
                        ResourceHelper.getColor(R.color.sushi_white), leftImageFrame)
                    val defaultPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    leftImageFrame.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
                }
                // A missing or unresolvable bgColor gives the image a white background behind any
                // transparent pixels.
                val bgColor = ViewUtils2.getColorFromData(context, imageData?.bgColor)
                this.setBackgroundColor(bgColor ?: ResourceHelper.getColor(R.color.sushi_white))
                val layoutParams = this.layoutParams
                // The image is made square at leftImageSize, but only when the parent params are
                // FrameLayout params.
                if (layoutParams is FrameLayout.LayoutParams) {
                    layoutParams.height = leftImageSize
                    layoutParams.width = leftImageSize
                }
                animationView.visibility = GONE
            }
        }

        // Top left image
        val topLeftImageData = type.topLeftImage
        // The top left image defaults to sushi_spacing_base high and size_56 wide. It is hidden
        // when its params are not ConstraintLayout params, because then they cannot be sized.
        if (topLeftImageData != null) {
            binding.topLeftImage.visibility = VISIBLE
            ViewUtils2.loadImage(binding.topLeftImage, topLeftImageData)

            val params = binding.topLeftImage.layoutParams

            if (params is ConstraintLayout.LayoutParams) {
                params.height =
                    topLeftImageData.height?.let { ViewUtils2.dpToPx(it) }
                        ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                params.width =
                    topLeftImageData.width?.let { ViewUtils2.dpToPx(it) }
                        ?: resources.getDimensionPixelOffset(R.dimen.size_56)
            } else {
                binding.topLeftImage.visibility = GONE
            }
        } else {
            binding.topLeftImage.visibility = GONE
        }

        // Always called, even when leftFooterImage is null. A missing aspect ratio is treated as
        // 1, which makes the image square.
        ViewUtils2.loadImageWithAspectRatio(binding.leftFooterImage, type.leftFooterImage,
            type.leftFooterImage?.aspectRatio ?: 1.0f)
    }

    /**
     * Draws the tag as a rounded rectangle with a pico-width stroke. The fill defaults to
     * sushi_white and the border to sushi_green_500.
     */
    private fun setRightTagData(type: CrystalSnippetDataType6) {
        val rightTag = type.rightTag
        if (rightTag != null) {
            binding.rightTag.visibility = VISIBLE
            val radius = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
            val horizontalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

            val tagColor = ViewUtils2.getColorFromData(context, rightTag.tagColorData)
                ?: ResourceHelper.getColor(R.color.sushi_white)
            val borderColor = ViewUtils2.getColorFromData(context, rightTag.borderColor)
                ?: ResourceHelper.getColor(R.color.sushi_green_500)
            val borderWidth = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val drawable = ViewInflater.createGradientDrawable(0, tagColor)
            if (radius > 0f) {
                drawable.setCornerRadius(radius)
            }
            drawable.setStroke(borderWidth, borderColor)
            binding.rightTag.background = drawable
            ViewUtils2.bindTextData(binding.rightTag, ZTextData.create(35, rightTag.tagText))
            // The vertical padding reuses the corner radius in pixels, so the tag's height grows
            // with its rounding.
            binding.rightTag.setPadding(horizontalPadding, radius.toInt(), horizontalPadding,
                radius.toInt())
        } else {
            binding.rightTag.visibility = GONE
        }
    }

    private fun setTextData(type: CrystalSnippetDataType6) {
        // Title and subtitle are both forced to sushi_grey_800. Only the subtitle is bound through
        // bindTextDataWithOptions.
        val titleText = ZTextData.create(24,
                type.title,
                textColorRes = R.color.sushi_grey_800)
        ViewUtils2.bindTextData(binding.title, titleText)

        ViewUtils2.bindTextDataWithOptions(binding.subtitle, ZTextData.create(24,
                type.subtitle,
                textColorRes = R.color.sushi_grey_800))
    }

    /**
     * Shows a message box with two stacked triangle views, or hides all three views together when
     * container is null.
     */
    private fun setupBottomContainer(container: BottomMessageContainer?) {
        if (container != null) {
            binding.bottomContainer.visibility = VISIBLE
            binding.triangleViewBelow.visibility = VISIBLE
            binding.triangleViewAbove.visibility = VISIBLE

            binding.triangleViewBelow.translationY = ResourceHelper.getDimension(R.dimen.sushi_spacing_micro)
            // The upper triangle is shifted down by the border width times √2 relative to the
            // lower one. For example, a 1 dp border at 2 px per dp adds about 2.83 px to the micro
            // offset.
            binding.triangleViewAbove.translationY =
                binding.triangleViewBelow.translationY + (container.border?.width
                    ?.let { ViewUtils2.floatDpToPx(it).toFloat() }
                    ?: ResourceHelper.getDimension(R.dimen.sushi_spacing_nano)) * sqrt(2.0).toFloat()

            // Only the lower triangle takes the border colour and only the upper one takes the
            // fill colour. If either colour is missing, that triangle keeps its existing
            // background.
            container.border?.colors?.firstOrNull()?.let {
                binding.triangleViewBelow.setBackgroundColor(
                    ViewUtils2.getColorFromData(context, it) ?: ResourceHelper.getColor(R.color.sushi_green_400))
            }

            container.bgColor?.let {
                binding.triangleViewAbove.setBackgroundColor(
                    ViewUtils2.getColorFromData(context, it) ?: ResourceHelper.getColor(R.color.sushi_green_100))
            }

            val titleData = ZTextData.create(22,
                container.title,
                textColorRes = R.color.sushi_green_400)
            ViewUtils2.bindTextDataWithOptions(binding.bottomContainerText, titleData)

            // The lambda is built and invoked once at 511. The box's fill, mini corner radius,
            // stroke colour and stroke width each fall back to fixed resources.
            val getBackgroundDrawable = {
                val bgColor = ViewUtils2.getColorFromData(context, container.bgColor)
                    ?: ResourceHelper.getColor(R.color.sushi_green_100)

                val cornerRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_mini)

                val borderColor =
                    ViewUtils2.getColorFromData(context, container.border?.colors?.firstOrNull())
                        ?: ResourceHelper.getColor(R.color.sushi_green_300)

                val borderWidth = container.border?.width
                    ?.let { ViewUtils2.floatDpToPx(it) }
                    ?: ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

                val drawable = ViewInflater.createGradientDrawable(0, bgColor)
                if (cornerRadius > 0f) {
                    drawable.setCornerRadius(cornerRadius)
                }
                drawable.setStroke(borderWidth, borderColor)
                drawable
            }

            binding.bottomContainer.background = getBackgroundDrawable()
        } else {
            binding.bottomContainer.visibility = GONE
            binding.triangleViewAbove.visibility = GONE
            binding.triangleViewBelow.visibility = GONE
        }
    }

    /**
     * The scale is reset as well as the animation cancelled, because cancel would leave the
     * highlight frozen at a partial scale.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rightIcon1Highlight.scaleX = restScale
        binding.rightIcon1Highlight.scaleY = restScale
        animatorSet.cancel()
    }

    /**
     * A null argument is ignored, so the view keeps showing its previous data. The call order
     * matters: setIconsData must run after setImageData, and snippetData is assigned only after
     * every child has been bound.
     */
    override fun setData(data: CrystalSnippetDataType6?) {
        data ?: return
        this.isClickable = data.clickAction != null
        setTextData(data)
        setImageData(data)
        setIconsData(data)
        setButtonsData(data)
        setConfigData(data)
        setRightTagData(data)
        setupBottomContainer(data.bottomMessageContainer)
        snippetData = data
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
