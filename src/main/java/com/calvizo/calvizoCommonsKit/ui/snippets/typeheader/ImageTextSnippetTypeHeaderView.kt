/*
 * Renders one header row from ImageTextSnippetDataTypeHeader: an optional square image, a title,
 * up to two left subtitles with a separator, and one optional right-side element. The constructor
 * inflates the layout once, wires the whole-row click and styles the offer tag. setData then
 * rebinds every part on each call, resetting visibility and margins so a recycled view does not
 * keep the previous item's state. The last bound item is stored in data, and both click paths read
 * it at click time before forwarding it to the optional HeaderClickListener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeheader

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeHeaderBinding
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetTypeHeaderView @JvmOverloads constructor(
    val ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: HeaderClickListener? = null
) : LinearLayout(ctx, attributeSet, defStyleAttr),
    DataBindable<ImageTextSnippetDataTypeHeader> {

    /**
     * Last item passed to setData; it stays null until the first non-null bind, and the click
     * handlers do nothing while it is null.
     */
    @JvmField
    var data: ImageTextSnippetDataTypeHeader? = null

    /** The same as [listener], under the name some click handlers read it by. */
    val interaction: HeaderClickListener?
        get() = listener

    /**
     * Assigned in init and read by titleStartMargin, which is declared after init, so that
     * declaration must stay below the init block.
     */
    private val binding: QdLayoutImageTextSnippetTypeHeaderBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the single child of this LinearLayout.
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.qd_layout_image_text_snippet_type_header, this, false)
        addView(view)

        binding = QdLayoutImageTextSnippetTypeHeaderBinding.bind(view)

        // Clipping is off so that content drawn outside a child's bounds is not cut off.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        // The listener reads data when tapped rather than when set, so it reports the most
        // recently bound item.
        binding.clLeftContainer.setOnClickListener {
            data?.let { listener?.onHeaderClicked(it) }
        }

        // Offer tag is rounded on its left-hand corners only
        val radius = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_micro, context).toFloat()
        ViewUtils.applyStrokedRoundedBackground(
            binding.tvOfferTag,
            strokeColor = ResourceHelper.getColor(R.color.sushi_blue_500),
            floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius),
            backgroundColor = ResourceHelper.getColor(R.color.tag_background_transparency),
            strokeWidth = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_femto, context)
        )

        // A ratio of 1f keeps the image square whatever size the layout gives it.
        binding.image.setAspectRatio(1f)
    }

    // Title start margin as inflated, restored on every bind before any margin is applied.
    private val titleStartMargin: Int =
        (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

    /**
     * A null item returns at once and leaves the previous item's content on screen.
     */
    override fun setData(item: ImageTextSnippetDataTypeHeader?) {
        item ?: return
        data = item

        // The press animator is attached only for items with a clickAction and is cleared
        // otherwise, so a recycled view does not keep it.
        if (data?.clickAction != null) {
            binding.clLeftContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(ctx, R.animator.scale_animator)
        } else {
            binding.clLeftContainer.stateListAnimator = null
        }

        with(binding) {
            // Image data
            val imageData = data?.imageData
            if (imageData != null) {
                binding.image.visibility = View.VISIBLE
                ViewUtils.loadImageWithDefaults(
                    binding.image,
                    ZImageData.create(data?.imageData)
                )
                // Rounded images get the dimen_12 corner radius; every other type gets
                // DEFAULT_VALUE, which is 0, for square corners.
                binding.image.setCornerRadius(
                    if (imageData.type == ImageType.ROUNDED) {
                        ResourceHelper.getDimension(R.dimen.dimen_12)
                    } else {
                        DEFAULT_VALUE.toFloat()
                    }
                )
            } else {
                binding.image.visibility = View.GONE
            }

            // Title Data
            ViewUtils.applyZTextDataDefaults(
                tvTitle,
                ZTextData.create(55, data?.titleData, colorId = R.color.sushi_black)
            )
            (tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Restoring the inflated margin first undoes the extra start margin that an
                // earlier bind with a visible image may have added at the end of setData.
                it.marginStart = titleStartMargin
                tvTitle.layoutParams = it
            }

            // Right Side Data
            binding.rightButton.visibility = View.GONE
            binding.rightIcon.visibility = View.GONE
            binding.tvOfferTag.visibility = View.GONE
            val rightButtonData = data?.rightButtonData
            val rightIconData = data?.rightIconData
            val rightOfferTextData = data?.rightOfferTextData
            // All three right views were hidden just above, and the first non-null entry wins.
            // With both button and icon data set, only the button shows; the offer tag shows only
            // when the other two are null.
            when {
                rightButtonData != null -> {
                    binding.rightButton.visibility = View.VISIBLE
                    binding.rightButton.setButtonData(rightButtonData)
                    binding.rightButton.setTextFontWeight(700)
                    // The button forwards the current data to onRightButtonClicked; the icon and
                    // the offer tag get no click handler here.
                    binding.rightButton.setOnClickListener {
                        data?.let { listener?.onRightButtonClicked(it) }
                    }
                }

                rightIconData != null -> {
                    binding.rightIcon.visibility = View.VISIBLE
                    ViewUtils.applyIconDataDefaults(binding.rightIcon, ZIconData.create(rightIconData))
                }

                rightOfferTextData != null -> {
                    binding.tvOfferTag.visibility = View.VISIBLE
                    ViewUtils.applyMarkdownTextDefaults(
                        binding.tvOfferTag,
                        ZTextData.create(21, rightOfferTextData, colorId = R.color.sushi_white)
                    )
                }
            }

            // Left Side Data
            val isLeftUnderlinedSubtitlePresent = !data?.leftUnderlinedSubtitleData?.text.isNullOrEmpty()
            // Presence here means non-empty text, while the branches below show a view whenever
            // its data object is non-null.
            val isSubtitlePresent = !data?.subtitleData?.text.isNullOrEmpty()
            if (isLeftUnderlinedSubtitlePresent || isSubtitlePresent) {
                val leftUnderlinedSubatitleData = data?.leftUnderlinedSubtitleData
                if (leftUnderlinedSubatitleData != null) {
                    binding.tvLeftUnderlineSubtitle.visibility = View.VISIBLE
                    ViewUtils.applyZTextDataDefaults(
                        binding.tvLeftUnderlineSubtitle,
                        ZTextData.create(
                            12, text = leftUnderlinedSubatitleData.text, colorId = R.color.sushi_black
                        )
                    )
                } else {
                    binding.tvLeftUnderlineSubtitle.visibility = View.GONE
                }

                val subtitleData = data?.subtitleData
                if (subtitleData != null) {
                    binding.tvSubtitle.visibility = View.VISIBLE
                    ViewUtils.applyZTextDataDefaults(
                        tvSubtitle,
                        ZTextData.create(
                            12, subtitleData, colorId = R.color.sushi_black
                        )
                    )
                } else {
                    binding.tvSubtitle.visibility = View.GONE
                }
                // The separator appears only when both subtitles have text; for example,
                // underlined subtitle text with an empty subtitle hides it.
                if (isLeftUnderlinedSubtitlePresent && isSubtitlePresent) {
                    binding.tvLeftSeparator.visibility = View.VISIBLE
                } else {
                    binding.tvLeftSeparator.visibility = View.GONE
                }

            } else {
                binding.tvLeftUnderlineSubtitle.visibility = View.GONE
                binding.tvSubtitle.visibility = View.GONE
                binding.tvLeftSeparator.visibility = View.GONE
                // Returning here skips the margin step below, so with no subtitle text the title
                // keeps its inflated start margin even beside a visible image.
                return
            }

            // With the image visible, the title gets a start margin from sushi_spacing_nano on top
            // of the restored value.
            if (binding.image.visibility == View.VISIBLE) {
                ViewUtils.setMarginsFromResourcesDefaults(
                    view = binding.tvTitle,
                    startMarginId = R.dimen.sushi_spacing_nano
                )
            }
        }
    }

    /**
     * Both callbacks receive the bound item, which the view passes only when it is non-null,
     * although the parameters accept null.
     */
    interface HeaderClickListener {
        fun onHeaderClicked(item: ImageTextSnippetDataTypeHeader?)
        fun onRightButtonClicked(item: ImageTextSnippetDataTypeHeader?)
    }

    companion object {
        /**
         * Corner radius used for images whose type is not ImageType.ROUNDED.
         */
        const val DEFAULT_VALUE = 0
    }
}
