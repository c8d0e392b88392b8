/*
 * Renders a card from ImageTextSnippetDataType37 with texts, images, buttons, a tag or opt-in
 * toggle, a rating and an optional countdown bar around the image. The listeners wired in init
 * read the current `data` and `interaction` only when a click happens, so both can be set or
 * replaced after construction. setData rebinds every child on each call and hides the ones whose
 * data is missing, so a reused view does not keep stale content. Countdown state lives in the view
 * holder, and every non-null bind cancels any running timer before it may start a new one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.material.card.MaterialCardView
import com.library.zomato.ordering.utils.isValid
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.dpToPxSystem
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getButtonTypeIndex
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setAlphaForChildren
import com.zomato.ui.atomiclib.utils.setImageSaturation
import com.zomato.ui.atomiclib.utils.setMarginsFromConfig
import com.zomato.ui.atomiclib.utils.setPaddingFromConfig
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.OptInViewModel
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ImageTextSnippetType37Timer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ImageTextSnippetType37ViewHolder
import com.zomato.zimageloader.ZImageLoader
import java.lang.System.currentTimeMillis

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML as well as built in code.
 */
class ImageTextSnippetType37View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    MaterialCardView(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType37> {

    /**
     * The setter is renamed for the JVM because its default name,
     * setData(ImageTextSnippetDataType37), would clash with the DataBindable override below.
     */
    @set:JvmName("updateData") var data: ImageTextSnippetDataType37? = null
    private val rootContainer: ConstraintLayout
    private val voteToggleButton: ZButton
    private val viewHolder: ImageTextSnippetType37ViewHolder
    /**
     * Every call through this is null-safe, so a snippet with no interaction set still binds and
     * ignores clicks.
     */
    var interaction: ImageTextSnippetInteraction? = null

    init {
        // The layout is inflated into this card itself, so all the findViewById lookups below
        // search its children.
        View.inflate(getContext(), R.layout.layout_image_text_snippet_type_37, this)
        val zBottomButton: ZButton = findViewById(R.id.bottom_button)
        rootContainer = findViewById(R.id.snippet_37_root_container)
        voteToggleButton = findViewById(R.id.voteToggleButton)
        // The holder keeps the child views and the countdown timer, so timer state outlives a
        // single bind.
        viewHolder = ImageTextSnippetType37ViewHolder(this)
        viewHolder.toggleButton.setOnClickListener {
            // The Boolean passed to the callback is ignored, and the whole snippet is rebound from
            // the current data.
            interaction?.onSnippetType37ToggleButtonClicked(data?.toggleButton) {
                setData(data)
            }
        }
        rootContainer.setOnClickListener {
            interaction?.onSnippetType37Clicked(data?.clickAction, data)
        }

        zBottomButton.setOnClickListener {
            interaction?.onSnippet37BottomButtonClicked(data)
        }
    }

    override fun setData(data: ImageTextSnippetDataType37?) {
        this.data = data
        // Null data is stored but nothing is rebound, so the previous content and any running
        // timer stay as they were.
        data ?: return
        val viewHolder = viewHolder
        // This captures the interaction as it is at bind time, and that value is what a timer
        // started in this bind receives.
        val dataInteraction = interaction
        viewHolder.title.bindTextData(
            ZTextData.create(25, data.titleData, textColorAttr = android.R.attr.textColorPrimary)
        )
        viewHolder.subtitle.bindTextData(
            ZTextData.create(22, data.subtitleData, textColorRes = R.color.sushi_grey_700)
        )
        viewHolder.subtitle2.bindTextData(
            ZTextData.create(22, data.subtitle2Data, textColorRes = R.color.sushi_grey_500)
        )

        viewHolder.secondarySubtitle.bindTextData(
            ZTextData.create(22, data.secondarySubtitleData, textColorAttr = R.attr.themeColor500)
        )
        if (data.shouldShowSeparator == true) {
            viewHolder.separator.visibility = View.VISIBLE
        } else {
            viewHolder.separator.visibility = View.GONE
        }

        // A tag takes priority over the toggle, so the toggle is hidden whenever tagData is
        // present.
        if (data.tagData != null) {
            viewHolder.tagView.bindDefaults(data.tagData)
            viewHolder.toggleButton.visibility = View.GONE
        } else {
            viewHolder.tagView.visibility = View.GONE
        }

        data.bottomButton?.let {
            // For a button type index of 2, the left and top padding are cleared before binding.
            if (it.type.getButtonTypeIndex() == 2) {
                viewHolder.bottomButton.setPadding(
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.size_3),
                    resources.getDimensionPixelSize(R.dimen.size_3)
                )
            }
            viewHolder.bottomButton.bindButtonData(it, R.dimen.spacing_between_3dp)
        } ?: run {
            viewHolder.bottomButton.visibility = View.GONE
        }

        val imageData = data.imageData

        // This condition holds only when width is set and height is not: the container then wraps
        // the image loaded at size_48. Any other case goes through the fixed-size container with a
        // border.
        if (imageData?.width != null && (imageData.width == null || imageData.height == null)) {
            viewHolder.imageContainer.setPadding(0, 0, 0, 0)
            val imageContainer = viewHolder.imageContainer
            val layoutParams = imageContainer.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            imageContainer.layoutParams = layoutParams
            GradientUtils.loadImageWithSize(
                imageData, viewHolder.image,
                R.dimen.size_48
            )
        } else {
            GradientUtils.setupImageContainer(
                viewHolder.imageContainer, viewHolder.image, imageData, viewHolder.imageSize,
                isInActive = false,
            )
            GradientUtils.setImageBorder(viewHolder.image, viewHolder.imageContainer, imageData, R.dimen.size_54)
        }

        viewHolder.leftImage.loadImageData(data.leftImageData, null)

        // The right button is shown only when its text has a non-blank character; otherwise it is
        // hidden, whatever else it holds.
        if (data.rightButton?.text.isNullOrBlank().not()) {
            viewHolder.rightButton.setButtonData(data.rightButton)
            viewHolder.rightButton.visibility = View.VISIBLE
        } else {
            viewHolder.rightButton.visibility = View.GONE
        }

        if (data.imageBigData?.url.isNullOrEmpty().not()) {
            ZImageLoader.loadImage(viewHolder.bigImage, data.imageBigData?.url, 0)
            viewHolder.bigImage.visibility = View.VISIBLE
        } else {
            viewHolder.bigImage.visibility = View.GONE
        }

        if (data.rightButton2?.text.isNullOrBlank().not()) {
            viewHolder.rightButton2.setButtonData(data.rightButton2)
            viewHolder.rightButton2.visibility = View.VISIBLE
        } else {
            viewHolder.rightButton2.visibility = View.GONE
        }

        if (data.ratingData?.value?.isValid() == true) {
            // The `!!` cannot fail here, because the check above already required a non-null,
            // valid value.
            viewHolder.rating.setRating(data.ratingData?.value!!)
            viewHolder.rating.visibility = View.VISIBLE
        } else {
            viewHolder.rating.visibility = View.GONE
        }

        // Only when there is no tag is the toggle set up, and then the tag view is hidden, so at
        // most one of the two stays visible.
        if (data.tagData == null) {
            if (data.toggleButton != null) {
                OptInViewModel.setupToggleButton(
                    viewHolder.toggleButton,
                    data.toggleButton
                )
                viewHolder.tagView.visibility = View.GONE
            } else {
                viewHolder.toggleButton.visibility = View.GONE
            }
        } else {
            viewHolder.toggleButton.visibility = View.GONE
        }

        // Saturation 0 renders the image in grayscale for inactive data, and every child of the
        // root is also dimmed to 70% alpha.
        viewHolder.image?.setImageSaturation(if (data.isInActive == true) 0.0f else 1.0f)
        if (data.isInActive == true) {
            (viewHolder.root as? ViewGroup).setAlphaForChildren(0.7f)
        } else {
            (viewHolder.root as? ViewGroup).setAlphaForChildren(1f)
        }

        // A countdown runs only while hasTimerEnded is explicitly false and a start time exists; a
        // null hasTimerEnded goes to the cancel branch.
        if (data.hasTimerEnded == false && data.leftTimer?.startTime != null) {
            data.leftTimer?.lastCurrentTime?.let {
                // lastCurrentTime is compared with the wall clock in milliseconds. For example, a
                // value 90,500 ms ahead gives a startTime of 90 seconds, because integer division
                // drops the remainder. Once that moment has passed, startTime is cleared and the
                // timer is stopped. When lastCurrentTime is null, startTime is kept unchanged.
                if (it.minus(currentTimeMillis()) > 0) {
                    data.leftTimer?.startTime = data.leftTimer?.lastCurrentTime?.let {
                        (it - currentTimeMillis()) / 1000
                    }
                } else {
                    data.leftTimer?.startTime = null
                    viewHolder.countDownTimer?.cancel()
                    viewHolder.countDownTimer = null
                }
            }
            data.leftTimer?.startTime?.let {
                // `extra` is reused: it first holds the bar width and is reset to zero before it
                // holds the height.
                var extra = 0
                // For example, width 48 and a border width of 2 give px(48) + 2·px(2) +
                // progressBarOffset. Without a border, only the image width and the offset are
                // counted.
                data.imageData?.width?.let { width ->
                    val borderWidthDp = data.imageData?.border?.width
                    // progress bar spans the image, both sides of its border and the bar offset
                    extra = dpToPxSystemInt(width) +
                        (borderWidthDp?.let(::dpToPxSystem) ?: 0) * 2 +
                        viewHolder.progressBarOffset
                }
                viewHolder.progressBar.layoutParams?.apply {
                    // When no image width is given, the bar falls back to the holder's square
                    // imageSize; the height below follows the same rule.
                    width = if (data.imageData?.width != null) extra else viewHolder.imageSize
                    extra = 0
                    data.imageData?.height?.let { height ->
                        val borderWidthDp = data.imageData?.border?.width
                        extra = dpToPxSystemInt(height) +
                            2 * (borderWidthDp?.let(::dpToPxSystem) ?: 0) +
                            viewHolder.progressBarOffset
                    }
                    height = if (data.imageData?.height != null) extra else viewHolder.imageSize
                }
                data.leftTimer?.tagColorData?.let {
                    viewHolder.progressBar.setProgressColor(it)
                }
                // The bar maximum is in milliseconds. It uses the original duration when
                // initialStartTime is known, so a resumed countdown shows its progress against the
                // full length instead of the remaining time.
                viewHolder.progressBar.max = (
                    data.leftTimer?.initialStartTime?.times(1000L)
                        ?: (it * 1000L)
                    ).toInt()

                // The old timer is cancelled before the new one is started, so a rebound or reused
                // view never runs two countdowns on the same holder.
                viewHolder.countDownTimer?.cancel()
                viewHolder.countDownTimer =
                    ImageTextSnippetType37Timer(data, viewHolder, dataInteraction, it * 1000L).start()
            }
        } else {
            // This branch covers an ended timer, a null hasTimerEnded or a missing start time; in
            // every one of those cases, no countdown keeps running.
            viewHolder.countDownTimer?.cancel()
            viewHolder.countDownTimer = null // making timer null
        }

        data.clickAction?.let { clickAction ->
            viewHolder.root.setOnClickListener {
                interaction?.onSnippetType37Clicked(clickAction, data)
            }
        }

        data.borderColor?.let {
            // A border color that cannot be resolved falls back to transparent, but the thicker
            // stroke width is still applied.
            strokeColor = context.getColorFromData(data.borderColor)
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            strokeWidth = getDimensionPixel(R.dimen.dimen_point_seven, context)
        } ?: run {
            // Without borderColor, the card gets a thin stroke in a transparent color.
            strokeWidth = getDimensionPixel(R.dimen.sushi_spacing_femto, context)
            strokeColor = ContextCompat.getColor(context, R.color.color_transparent)
        }

        data.rightButton?.clickAction?.let { clickAction ->
            viewHolder.rightButton.setOnClickListener {
                interaction?.onSnippetType37RightButtonClicked(clickAction, data)
            }
        }

        if (data.shouldShowSeparator == true) {
            viewHolder.separator.visibility = View.VISIBLE
        } else {
            viewHolder.separator.visibility = View.GONE
        }

        rootContainer.setMarginsFromConfig(data.layoutConfig)
        rootContainer.setPaddingFromConfig(data.layoutConfig)
        // The corner radius is given in dp and converted to px. Elevation is used exactly as
        // supplied, and both fall back to the femto spacing dimension.
        radius = data.cardUIData?.radius?.let {
            dpToPxSystem(it).toFloat()
        } ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        elevation = data.cardUIData?.elevation
            ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        // The card background is cleared at the end of each bind.
        background = null
    }

    /**
     * Implementations must handle the card click and the timer end. The toggle, right-button and
     * bottom-button callbacks have empty default bodies, so they are optional.
     */
    interface ImageTextSnippetInteraction {
        fun onSnippetType37Clicked(
            clickAction: ActionItemData?,
            data: ImageTextSnippetDataType37? = null
        )

        fun onSnippetType37TimerEnd(
            clickAction: ActionItemData?
        )

        /**
         * The callback lets the implementer trigger a rebind of this snippet once the toggle state
         * has been handled.
         */
        fun onSnippetType37ToggleButtonClicked(
            data: ToggleButtonData?,
            callback: (Boolean) -> Unit
        ) {

        }

        fun onSnippetType37RightButtonClicked(
            clickAction: ActionItemData?,
            data: ImageTextSnippetDataType37
        ) {
        }

        fun onSnippet37BottomButtonClicked(
            data: ImageTextSnippetDataType37? = null
        ) {
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
