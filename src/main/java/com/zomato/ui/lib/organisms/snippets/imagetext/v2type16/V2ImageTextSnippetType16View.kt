/*
 * Binds a ZV2ImageTextSnippetDataType16 object to a card built from an inflated layout, with
 * image, texts, tags, rating, stepper, toggle button and top-left images. The constructor finds
 * and caches the child views, styles the root container, and sends root taps and stepper
 * increments to the interaction together with whichever data object is bound at that moment.
 * setData stores the object and then runs a fixed series of private binders, each of which shows
 * or hides one region. Some steps read state left by earlier ones: the right toggle margin depends
 * on the top info container's visibility, and the outline reads the corner radius set during the
 * bind. An impression is reported once per data object through its isTracked flag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Outline
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.library.zomato.ordering.utils.getItemSafely
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.isTextAlignmentRtl
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setCircularBackgroundColorWithStroke
import com.zomato.ui.atomiclib.utils.setCustomIconViewData
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setDataWithVisibility
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setImageDataWithVisibility
import com.zomato.ui.atomiclib.utils.setMarginStart
import com.zomato.ui.atomiclib.utils.setRTLBasedOnRendererRTL
import com.zomato.ui.atomiclib.utils.setRightMargin
import com.zomato.ui.atomiclib.utils.setTextViewToRTLBasedOnRendererRTL
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZMultiTagView
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.addVerticalSubtitleViews
import com.zomato.ui.lib.utils.applyGradient

import kotlin.jvm.internal.t

/**
 * JvmOverloads generates the shorter constructors used when the view is created from XML. The
 * interaction is a mutable property, so it can be assigned after construction. While it is null,
 * taps and stepper increments do nothing.
 */
class V2ImageTextSnippetType16View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType16Interaction? = null

) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType16?> {
    /**
     * The setter is renamed on the JVM because a plain property setter would have the same
     * signature as the setData override below. The click listener and the stepper callback read
     * this field, so they always act on the most recently bound object.
     */
    @set:JvmName("updateData") var data: ZV2ImageTextSnippetDataType16? = null
    /**
     * This factor is passed to applyGradient for every top-left image, in both the fixed-view
     * branch and the dynamic branch.
     */
    private val scaleFactor = 2.5f
    /**
     * This value, in dp, is used when the first top-left image gives no imageLeadingOffset.
     * Because it is negative, it becomes a start margin on the root container and the tag view
     * rather than on the image container.
     */
    private val defaultLeadingOffset = -4
    /**
     * This is the line limit handed to addVerticalSubtitleViews for each vertical subtitle.
     */
    private val subtitleMaxLines: Int = 1
    private val spannableBuilder = SpannableStringBuilder()

    /**
     * These callbacks receive the bound data object. They are only invoked when both the
     * interaction and the data are non-null.
     */
    interface V2ImageTextSnippetType16Interaction : SnippetInteraction {
        fun handleV2ImageTextSnippetType16Tap(
            snippetData: ZV2ImageTextSnippetDataType16,
        )

        fun onV2ImageTextSnippetType16StepperIncrement(
            snippetData: ZV2ImageTextSnippetDataType16,
        )
    }

    /**
     * These views are declared nullable, and the code reaches them through safe calls. The fields
     * below are non-null and are used directly.
     */
    val restaurantName: ZTextView?
    val subtitle2: ZTextView?
    val subtitle3: ZTextView?
    val subtitle4: ZTextView?
    val subtitle5: ZTextView?
    val stepper: ZStepper?
    val separator: ZSeparator?
    val multiTagView: ZMultiTagView
    val bottomContainer: LinearLayout
    val bottomContainerIcon: ZIconFontTextView
    val bottomContainerTitle: ZTextView
    val bottomRightTag: ZTag
    val image: ZRoundedImageView
    val imageTagContainer: LinearLayout
    val imageTag: ZImageTagView
    val infoContainerTitle: ZTextView
    val infoContainer: FrameLayout
    val topInfoContainerTitle: ZTextView
    val topInfoContainer: FrameLayout
    val lottieAnimationView: ZLottieAnimationView
    val ratingSnippet: RatingSnippetItem
    val rightAction: ZButton
    val rightActionContainer: FrameLayout
    val rootContainer: LinearLayout

    val topImage1: ZRoundedImageView
    val topImage2: ZRoundedImageView
    val title: ZTextView
    val subtitle: ZTextView
    val subtitleImage: ZRoundedImageView
    val textContainer: LinearLayout
    val topLeftImageContainer: LinearLayout
    val verticalSubtitleView: VerticalSubtitleView
    val verticalSubtitlesLL: LinearLayout
    val bottomSubtitlesContainer: LinearLayout

    /**
     * This starts from the theme dimension and is overwritten on every bind by
     * setMultiTagSubtitleImageRadius. The outline provider reads it each time the outline is
     * computed, not when the provider is created.
     */
    private var cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()

    @Suppress("unused")
    private var imageRadius = resources.getDimensionPixelOffset(R.dimen.corner_radius_nano)

    /**
     * This is used as the drawable padding between the icon and the text of the bottom container
     * title.
     */
    private var subtitleSpacing =
        resources.getDimensionPixelOffset(R.dimen.dimen_11).toFloat()
    /**
     * This value is passed as both spacing arguments when the bottom-left image tag is bound.
     */
    private var imageSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_16)

    init {
        // The layout is inflated straight into this FrameLayout, so all the findViewById calls
        // below search its subtree.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_16, this)
        findViewById<LinearLayout>(R.id.price_stepper_container)
        restaurantName = findViewById(R.id.restaurant_name)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        stepper = findViewById(R.id.stepper)
        separator = findViewById(R.id.seperator)
        multiTagView = findViewById(R.id.multitag_view)
        bottomContainer = findViewById(R.id.bottomContainer)
        bottomContainerIcon = findViewById(R.id.bottomContainerIcon)
        bottomContainerTitle = findViewById(R.id.bottomContainerTitle)
        bottomRightTag = findViewById(R.id.bottom_right_tag)
        image = findViewById(R.id.image)
        imageTagContainer = findViewById(R.id.imageTagContainer)
        imageTag = findViewById(R.id.image_tag)
        infoContainerTitle = findViewById(R.id.info_container_title)
        infoContainer = findViewById(R.id.info_container)
        topInfoContainerTitle = findViewById(R.id.top_info_container_title)
        topInfoContainer = findViewById(R.id.top_info_container)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightAction = findViewById(R.id.rightAction)
        rightActionContainer = findViewById(R.id.rightActionContainer)
        rootContainer = findViewById(R.id.root_container)
        topImage1 = findViewById(R.id.topImage1)
        topImage2 = findViewById(R.id.topImage2)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitleImage = findViewById(R.id.subtitle_image)
        textContainer = findViewById(R.id.textContainer)
        topLeftImageContainer = findViewById(R.id.topLeftImageContainer)
        verticalSubtitleView = findViewById(R.id.verticalSubtitleView)
        verticalSubtitlesLL = findViewById(R.id.verticalSubtitlesLL)
        bottomSubtitlesContainer = findViewById(R.id.llImageBottomSubtitles)

        rootContainer.elevation =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        rootContainer.setGradientBackground(
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        // The bottom padding leaves room below the root container. Turning off clipToPadding lets
        // children draw into that padding, which also covers their elevation shadows.
        clipToPadding = false
        setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        )
        // These two views get their own elevation because elevation decides the draw order of
        // views that overlap the root container, which is itself elevated.
        topLeftImageContainer.elevation =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side).toFloat()
        multiTagView.elevation =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side).toFloat()
        image.setAspectRatio(1.45F)

        // The listener reads data at click time. Before the first setData a tap does nothing, and
        // after a rebind it reports the new object.
        rootContainer.setOnClickListener {
            data?.let { pData ->
                interaction?.handleV2ImageTextSnippetType16Tap(pData)
            }
        }

        // The animator scales the card according to its pressed state and related view states.
        rootContainer.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        rightActionContainer.setCircularBackgroundColorWithStroke(
            ContextCompat.getColor(context, R.color.sushi_white),
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        // Only the increase callback is wired up. Any other stepper action is not forwarded to the
        // interaction from here.
        stepper?.setStepperInterface(SimpleStepperListener(onIncreaseClick = {
            incrementButtonClick()
        }))
    }

    private fun incrementButtonClick() {
        data?.let { data ->
            interaction?.onV2ImageTextSnippetType16StepperIncrement(data)
        }
    }

    private fun setBottomLeftImage(pData: ZV2ImageTextSnippetDataType16) {
        // The bottom-left image is wrapped in a TagData that has only an image. The same spacing
        // is used for both horizontal insets.
        imageTag.bindDefaults(TagData(image = pData.bottomLeftImage), imageSpacing, imageSpacing)
    }

    private fun setBottomRightTag(pData: ZV2ImageTextSnippetDataType16) {
        if (bottomRightTag != null) bottomRightTag.setTagData(pData.bottomRightTag, R.color.sushi_black)
        // Alpha is 1 minus transparency. For example, a transparency of 0.3 gives an alpha of 0.7,
        // and a missing tag or transparency gives an alpha of 1.
        bottomRightTag.alpha = 1.0f - (pData.bottomRightTag?.transparency?.toFloat() ?: 0F)
    }

    private fun setBottomTagsContainer(pData: ZV2ImageTextSnippetDataType16) {
        // The container is hidden only when both the tag and the image are absent. If either one
        // is present, both binders run, so the absent one is bound with null.
        if (pData.bottomRightTag == null && pData.bottomLeftImage == null)
            imageTagContainer.visibility = GONE
        else {
            imageTagContainer.visibility = VISIBLE
            setBottomRightTag(pData)
            setBottomLeftImage(pData)
        }
    }

    private fun setContainerHeight(pData: ZV2ImageTextSnippetDataType16) {
        // Int.MIN_VALUE marks "no limit" and becomes WRAP_CONTENT. Any other value, for example
        // 200, is used unchanged as the height in pixels.
        val height = if(pData.maxContainerHeight == Int.MIN_VALUE) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            pData.maxContainerHeight
        }
        val lp = textContainer.layoutParams
        // Returning early when the height is unchanged avoids reassigning layoutParams, which
        // would request a new layout on every rebind.
        if (lp.height == height) return
        lp.height = height
        textContainer.layoutParams = lp
    }

    private fun setDataToBottomContainer(pData: ZV2ImageTextSnippetDataType16) {
        // The container's visibility depends only on the title data. The icon and the background
        // below are still bound even when the container is hidden.
        if (pData.bottomContainer?.titleData == null) bottomContainer.visibility =
            GONE else bottomContainer.visibility = VISIBLE
        bottomContainerTitle.compoundDrawablePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)

        pData.bottomContainer?.let {

            val iconStart: String? = it.titleData?.iconStart
            val iconEnd: String? = it.titleData?.iconEnd

            // The start icon wins whenever it is present. For example, with iconStart "a" and
            // iconEnd "b", the start icon "a" is drawn using the start colour and startIconCount,
            // which defaults to 1. The end icon is used only when iconStart is null.
            bottomContainerTitle.setTextViewToRTLBasedOnRendererRTL(
                shouldDrawableStart = iconStart.isNullOrEmpty().not(),
                iconString = iconStart ?: iconEnd ?: "",
                iconTextSize = getDimensionPixelOffset(R.dimen.sushi_textsize_100, context)
                    .toFloat(),
                spannableString = it.titleData?.text?.toString() ?: "",
                textColor = it.titleData?.getTextColor(bottomContainerTitle.context)
                    ?: ContextCompat.getColor(context, R.color.sushi_black),
                drawablePadding = subtitleSpacing,
                iconColorInt = if (iconStart != null) it.titleData?.getIconStartColor(context) else it.titleData?.getIconEndColor(context),
                iconCount = if (iconStart != null) it.titleData?.startIconCount ?: 1 else it.titleData?.endIconCount ?: 1,
                textViewType = it.titleData?.textViewType,
            )
        }

        bottomContainerIcon.setCustomIconViewData(pData.bottomContainer?.icon)

        val bgColor = pData.bottomContainer?.bgColor

        // When there is no colour, the background is cleared so that a reused view does not keep
        // the previous item's colour.
        bgColor?.let {
            val color = bgColor.getColor(context)
            bottomContainer.setBackgroundColor(color)
        } ?: bottomContainer.setBackground(null)
    }

    private fun setMultiTagSubtitleImageRadius(pData: ZV2ImageTextSnippetDataType16) {
        multiTagView.setMultiTagDataWithVisibility(pData.multiTagData)
        subtitleImage.setImageData(pData.subtitleImageData, null)
        // The subtitle gets a start margin only when a subtitle image exists. Otherwise the margin
        // is reset to 0, and this happens only if the params are LinearLayout params.
        subtitle.layoutParams = (subtitle.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = pData.subtitleImageData?.let {
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            } ?: 0
        }
        // The server value is read as dp, truncated to an Int, and converted to pixels. For
        // example, 12.7 becomes 12 dp. A null value falls back to the theme dimension.
        cornerRadius = pData.cornerRadius?.let {
            it.toInt().dpToPxSystemInt().toFloat()
        } ?: resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
    }

    private fun setRatingItem(pData: ZV2ImageTextSnippetDataType16) {
        // The rating is shown only when ratingData is non-null and not empty. Both null and an
        // empty value hide the rating snippet.
        pData.ratingData?.takeIf { ratingData -> ratingData.isNotEmpty() }?.let {
            ratingSnippet?.visibility = VISIBLE
            ratingSnippet?.bindRatingData(pData.ratingSize, it)
        } ?: run {
            ratingSnippet?.visibility = GONE
        }
    }

    private fun setRightToggleButton(pData: ZV2ImageTextSnippetDataType16) {
        pData.rightToggleButton?.let {
            rightActionContainer.visibility = VISIBLE
            // A "bookmark" toggle gets a 36-size icon box, and any other toggle type gets a
            // 28-size box. The Lottie view's layout params are replaced on every bind.
            val iconSize = getDimensionPixelOffset(
                if (it.toggleType == "bookmark") R.dimen.size_36 else R.dimen.size_28,
                context
            )
            val lp = FrameLayout.LayoutParams(
                iconSize,
                iconSize
            )
            lottieAnimationView.layoutParams = lp
            rightAction?.context?.let { actionContext ->
                getDimensionPixelOffset(R.dimen.sushi_textsize_100, actionContext)
            }
            // The snippet id falls back to an empty string when the toggle data has no uniqueId.
            // The whole bound object is passed along as data.
            ToggleButtonHelper.bindToggleButton(
                prevIconButton = rightAction,
                toggleButtonData = pData.rightToggleButton,
                interaction = interaction as? SnippetInteraction,
                snippetId = pData.rightToggleButton?.uniqueId ?: "",
                lottieAnimationView = lottieAnimationView,
                containers = rightActionContainer,
                data = data
            )
            // This reads topInfoContainer's visibility, which bindInfoContainer sets earlier in
            // setData. Moving this call before that step would use the previous bind's visibility.
            rightActionContainer.setRightMargin(
                null,
                if (topInfoContainer.visibility == VISIBLE) {
                    R.dimen.size_30
                } else {
                    R.dimen.sushi_spacing_macro
                }
            )
        } ?: run {
            rightActionContainer.visibility = GONE
        }
    }

    private fun setRootContainerMargin(pData: ZV2ImageTextSnippetDataType16) {
        // Worked example: an offset of 8 dp gives the image container an 8 dp start margin in
        // pixels and gives the root container and tag view 0. The default of -4 dp gives the image
        // container 0, and the root container and tag view get 4 dp in pixels.
        val margin = pData.topLeftImages?.firstOrNull()?.imageLeadingOffset ?: defaultLeadingOffset
        val marginPx = margin.dpToPxSystemInt()
        topLeftImageContainer.setMarginStart(marginPx.coerceAtLeast(0))
        // A negative leading offset is moved onto the root container and the tag view instead
        val finalMargin = if (marginPx < 0) marginPx * -1 else 0
        val params = rootContainer?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(
            finalMargin,
            params.topMargin,
            params.marginEnd,
            params.bottomMargin,
        )
        params?.let { rootContainer?.layoutParams = it }
        val tagMarginParams = multiTagView.layoutParams as? ViewGroup.MarginLayoutParams
        tagMarginParams?.setMargins(
            finalMargin,
            tagMarginParams.topMargin,
            tagMarginParams.marginEnd,
            tagMarginParams.bottomMargin,
        )
        tagMarginParams?.let { multiTagView.layoutParams = it }
    }

    private fun setStepper(pData: ZV2ImageTextSnippetDataType16) {
        // The stepper is shown only when stepper data exists. A missing sizeType defaults to 2.
        if (pData.stepper != null) {
            stepper?.visibility = VISIBLE
            stepper?.setZStepperSizeType(pData.stepper?.sizeType ?: 2)
        } else {
            stepper?.visibility = GONE
        }
    }

    private fun setSubtitles(pData: ZV2ImageTextSnippetDataType16) {
        // The bottom subtitles container depends only on subtitle4's text. If subtitle4 is empty,
        // subtitle5 stays hidden inside the container even when it has data.
        bottomSubtitlesContainer.setVisibility(
            if (pData.subtitle4?.text.isNullOrEmpty()) GONE else VISIBLE
        )
        subtitle4.setDataWithVisibility(pData.subtitle4)
        subtitle5.setDataWithVisibility(pData.subtitle5)
    }

    private fun setTitleSubtitleImage(pData: ZV2ImageTextSnippetDataType16) {
        image.setImageData(pData.imageData, null)
        title.setDataWithVisibility(pData.titleData)
        subtitle.setData(pData.subtitleData)
    }

    private fun setTopContainer(pData: ZV2ImageTextSnippetDataType16) {
        // The separator is shown only alongside a top container title, and it is hidden whenever
        // the title is hidden.
        if (pData.topContainer?.titleData != null) separator?.visibility = VISIBLE else separator?.visibility = GONE
        restaurantName.setDataWithVisibility(pData.topContainer?.titleData)
    }

    private fun setTopLeftImages(pData: ZV2ImageTextSnippetDataType16) {
        val topLeftImages = pData.topLeftImages
        // There are three cases. With no images, everything is hidden. With one or two images, the
        // two fixed views are reused. With more than two, a fresh view is created for each image.
        if (topLeftImages.isNullOrEmpty()) {
            topImage1.visibility = GONE
            topImage2.visibility = GONE
            topLeftImageContainer.visibility = GONE
        } else {
            topLeftImageContainer.visibility = VISIBLE
            if (topLeftImages.size <= 2) {
                // The dynamic branch removes the fixed views. This check clears any dynamic views
                // and reattaches both fixed views, but only when topImage1 has no other parent at
                // that point.
                if (topImage1.parent !== topLeftImageContainer) {
                    topLeftImageContainer.removeAllViews()
                    if (topImage1.parent == null) {
                        topLeftImageContainer.addView(topImage1)
                        topLeftImageContainer.addView(topImage2)
                    }
                }
                // Both indices are requested even for a single image. In that case index 1 has no
                // item, which is passed on for the second view.
                topImage1.applyGradient(getItemSafely(0, topLeftImages), scaleFactor, R.dimen.dimen_16)
                topImage2.applyGradient(getItemSafely(1, topLeftImages), scaleFactor, R.dimen.dimen_16)
                topImage1.setImageDataWithVisibility(getItemSafely(0, topLeftImages), null)
                topImage2.setImageDataWithVisibility(getItemSafely(1, topLeftImages), null)
            } else {
                topImage1.visibility = GONE
                topImage2.visibility = GONE
                topLeftImageContainer.removeAllViews()
                // New views are created on every bind in this branch, after removeAllViews has
                // dropped the previous ones. The right margin is applied after each view is added
                // to the container.
                pData.topLeftImages?.forEach { imageData ->
                    val imageView = ZRoundedImageView(context)
                    imageView.layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    imageView.setImageDataWithVisibility(imageData, null)
                    imageView.applyGradient(
                        imageData,
                        scaleFactor,
                        R.dimen.dimen_16
                    )
                    topLeftImageContainer.addView(imageView)
                    imageView.setRightMargin(null, null, null, R.dimen.size_3)
                }
            }
        }
    }

    private fun setVerticalSubtitles(pData: ZV2ImageTextSnippetDataType16) {
        // Vertical subtitles are bound only when the data object also implements
        // VerticalSubtitlesHolder and its list is non-null. Otherwise the container and the
        // standalone view are both hidden.
        val verticalSubtitles = (pData as? VerticalSubtitlesHolder)?.verticalSubtitles
        if (verticalSubtitles != null) {
            addVerticalSubtitleViews(
                verticalSubtitlesLL.context,
                verticalSubtitles,
                verticalSubtitlesLL,
                23,
                R.color.sushi_grey_800,
                R.dimen.sushi_spacing_micro,
                null,
                subtitleMaxLines,
                verticalSubtitleView
            )
        } else {
            verticalSubtitlesLL.visibility = GONE
            verticalSubtitleView.visibility = GONE
        }
    }

    /**
     * This is used for both the info container and the top info container. The frame is shown only
     * when titleData is non-null. The text is created with type 32 and a white colour resource,
     * and its text direction follows the title's alignment.
     */
    fun bindInfoContainer(
        topContainer: TopContainer?,
        frameLayout: FrameLayout,
        managedTextView: ZTextView,
    ) {
        topContainer?.titleData?.let { titleData ->
            frameLayout.visibility = VISIBLE
            // When no colour can be resolved, the background is cleared so that a reused view does
            // not keep an old colour. Alpha is 1 minus transparency, so a missing transparency
            // gives an alpha of 1.
            getColorFromData(context, topContainer.bgColor)?.let {
                frameLayout.setBackgroundColor(it.toInt())
            } ?: frameLayout.setBackground(null)
            frameLayout.alpha = 1.0f - (topContainer.bgColor?.transparency?.toFloat() ?: 0F)
            managedTextView.setData(ZTextData.create(32, titleData, colorRes = R.color.sushi_white))
            managedTextView.compoundDrawablePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
            setRTLBasedOnRendererRTL(
                isRTL = titleData.alignment.isTextAlignmentRtl(),
                textView = managedTextView
            )
        } ?: run {
            frameLayout.visibility = GONE
        }
    }

    /**
     * A null argument is ignored, which leaves the previous bind on screen along with the stored
     * data.
     */
    override fun setData(data: ZV2ImageTextSnippetDataType16?) {
        data ?: return
        this.data = data

        spannableBuilder.clear()
        //Setting Image, Title, Subtitle
        setTitleSubtitleImage(data)
        //Setting Bottom Container
        setDataToBottomContainer(data)
        //Setting bottom subtitles
        setSubtitles(data)
        //Setting Vertical Subtitles
        setVerticalSubtitles(data)
        //Setting Top left images
        setTopLeftImages(data)
        //Sets tag container
        setBottomTagsContainer(data)
        //Add top Container
        setTopContainer(data)
        //Set stepper
        setStepper(data)
        //Setting subtitle2 and subtitle3
        subtitle2?.let { bindSubtitle(it, data) }
        // Each call matches its view against the cached field, so the same helper fills subtitle2
        // from data.subtitle2 and subtitle3 from data.subtitle3.
        subtitle3?.let { bindSubtitle(it, data) }
        //Set rating
        setRatingItem(data)
        //Set Root Container margin
        setRootContainerMargin(data)
        //Set Info Container
        bindInfoContainer(
            topContainer = data.infoContainer,
            frameLayout = infoContainer,
            managedTextView = infoContainerTitle,
        )
        //Set top info container
        bindInfoContainer(
            topContainer = data.topInfoContainer,
            frameLayout = topInfoContainer,
            managedTextView = topInfoContainerTitle,
        )

        // This has to run after both bindInfoContainer calls, because its margin choice reads
        // topInfoContainer's visibility.
        setRightToggleButton(data)
        setMultiTagSubtitleImageRadius(data)

        // A new provider is installed on every bind. The outline is filled only when the view has
        // a background, and the provider reads cornerRadius as it stands when the outline is
        // requested.
        rootContainer.outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view ?: return
                outline ?: return

                view.background?.also {
                    it.getOutline(
                        outline.apply {
                            setRoundRect(
                                0,
                                0,
                                view.measuredWidth,
                                view.measuredHeight,
                                cornerRadius
                            )
                            alpha = 1f
                        }
                    )
                }
            }
        }

        setContainerHeight(data)

        // The impression is sent only for an object that has not been tracked yet. The flag is set
        // afterwards, so rebinding the same object, for example when a list scrolls back, reports
        // nothing more.
        if(data.isTracked.not()){
            t.h?.getAnalyticsTracker()?.trackImpression(data)
        }
        data.isTracked = true
    }

    /**
     * Views other than subtitle2 and subtitle3 are left untouched. The comparison uses equality
     * against the fields cached in the constructor.
     */
    fun bindSubtitle(textView: ZTextView, data: ZV2ImageTextSnippetDataType16) {
        if (textView == subtitle2)
            textView.setData(data.subtitle2)

        if (textView == subtitle3)
            textView.setData(data.subtitle3)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
