/*
 * Builds a restaurant card entirely in code. The init block assembles a top row (a fixed-size
 * image, a weighted text column and a boxed right block), then a full-width button, a bottom strip
 * and a row for trailing blocks. It also wires the card, the button and the strip to [interaction]
 * once. setData fills those fixed views from a V2RestaurantCardDataType4 and hides each optional
 * section whose data is null, while bindTrailingBlocks rebuilds the trailing row on every bind.
 * Every click handler reads currentData when the tap happens.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card v2 type 4: image on the left; title, two subtitles and a tag next to it; a
 * boxed block on the right; a button and a tappable bottom strip below; and trailing blocks
 * (slide-out actions) at the end. Taps go to [interaction].
 */
class ZV2RestaurantCardType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType4> {

    /** Taps on the parts of the card. */
    interface Interaction {
        /**
         * Has an empty default body, so implementers need not override it; the other three must be
         * implemented.
         */
        fun onRestaurantCardClicked(data: V2RestaurantCardDataType4?) {}
        fun onBottomContainerClicked(actionItemData: ActionItemData?)
        fun onBottomButtonClicked(actionItemData: ActionItemData?)
        /**
         * Takes a non-null action: bindTrailingBlocks only calls it when the tapped block has a
         * click action.
         */
        fun onTrailingBlockClicked(actionItemData: ActionItemData)
    }

    /** The data shown now. */
    var currentData: V2RestaurantCardDataType4? = null
        /**
         * Only setData writes it, and it does so before its null check, so after setData(null) the
         * click handlers report null data or null actions.
         */
        private set

    /** The data shown now, under the name the shared click listeners read it by. */
    val cardData: V2RestaurantCardDataType4?
        get() = currentData

    /** Hears taps on the bottom strip: the same object as [interaction]. */
    val bottomContainerListener: Interaction?
        get() = interaction

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitle1View = ZTextView(context)
    private val subtitle2View = ZTextView(context)
    private val tagView = ZTag(context)
    private val rightBlockTitle = ZTextView(context)
    private val rightBlockSubtitle = ZTextView(context)
    private val rightBlock = LinearLayout(context)
    private val button = ZButton(context)
    private val bottomContainer = LinearLayout(context)
    private val bottomImage = ZRoundedImageView(context)
    private val bottomTitle = ZTextView(context)
    private val trailingContainer = LinearLayout(context)

    init {
        orientation = VERTICAL
        // The base spacing is used for the card padding, the text column's start margin and the
        // button and strip top margins; half of it is the gap after the bottom icon.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)

        val topRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        // The image is a fixed square of IMAGE_SIZE_DP (72 dp) converted to pixels for both width
        // and height.
        val imageSize = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        topRow.addView(imageView, LayoutParams(imageSize, imageSize))
        val textColumn = LinearLayout(context).apply { orientation = VERTICAL }
        textColumn.addView(titleView)
        textColumn.addView(subtitle1View)
        textColumn.addView(subtitle2View)
        textColumn.addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the text column all the width left by the fixed image and
        // the wrap-content right block, so long text wraps instead of pushing the right block out.
        topRow.addView(textColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = base })
        rightBlock.orientation = VERTICAL
        rightBlock.gravity = Gravity.CENTER
        rightBlock.addView(rightBlockTitle)
        rightBlock.addView(rightBlockSubtitle)
        topRow.addView(rightBlock, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(topRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = base })

        bottomContainer.orientation = HORIZONTAL
        bottomContainer.gravity = Gravity.CENTER_VERTICAL
        val iconSize = ViewUtils.dpToPx(BOTTOM_ICON_SIZE_DP)
        bottomContainer.addView(bottomImage, LayoutParams(iconSize, iconSize))
        bottomContainer.addView(bottomTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = base / 2 })
        addView(bottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = base })

        trailingContainer.orientation = HORIZONTAL
        addView(trailingContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Registered once here and not in setData, each reads currentData at tap time. Taps on the
        // button or the bottom strip go to their own listeners, not to this card-level one.
        setOnClickListener { interaction?.onRestaurantCardClicked(currentData) }
        button.setOnClickListener { interaction?.onBottomButtonClicked(currentData?.button?.clickAction) }
        bottomContainer.setOnClickListener { interaction?.onBottomContainerClicked(currentData?.bottomContainer?.clickAction) }
    }

    override fun setData(data: V2RestaurantCardDataType4?) {
        currentData = data
        if (data == null) {
            // Only the card is hidden; its child views keep their old content until the next
            // non-null bind, which also makes the card visible again.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.image)
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.title))
        ViewUtils.applyZTextDataDefaults(subtitle1View, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle1))
        ViewUtils.applyZTextDataDefaults(subtitle2View, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle2))
        // A missing tag hides the tag view; otherwise it is shown again, since a previous bind may
        // have hidden it.
        if (data.tagData == null) tagView.visibility = View.GONE else {
            tagView.visibility = View.VISIBLE
            tagView.setTagData(data.tagData)
        }

        val block = data.rightBlock
        if (block == null) rightBlock.visibility = View.GONE else {
            rightBlock.visibility = View.VISIBLE
            ViewUtils.applyZTextDataDefaults(rightBlockTitle, ZTextData.create(type = TITLE_TYPE, textData = block.title))
            ViewUtils.applyZTextDataDefaults(rightBlockSubtitle, ZTextData.create(type = SUBTITLE_TYPE, textData = block.subtitle))
            val bg = ViewUtils2.getColorFromData(context, block.bgColor)
            // Without a colour the background is cleared, so a reused card does not keep the
            // previous restaurant's colour; the bottom strip below does the same.
            if (bg != null) rightBlock.setBackgroundColor(bg) else rightBlock.background = null
        }

        button.setButtonData(data.button)

        val bottom = data.bottomContainer
        if (bottom == null) bottomContainer.visibility = View.GONE else {
            bottomContainer.visibility = View.VISIBLE
            ViewUtils.loadImageOrHide(bottomImage, bottom.image)
            ViewUtils.applyZTextDataDefaults(bottomTitle, ZTextData.create(type = SUBTITLE_TYPE, textData = bottom.title))
            val bg = ViewUtils2.getColorFromData(context, bottom.bgColor)
            if (bg != null) bottomContainer.setBackgroundColor(bg) else bottomContainer.background = null
        }

        bindTrailingBlocks(data)
    }

    private fun bindTrailingBlocks(data: V2RestaurantCardDataType4) {
        // Clearing first keeps blocks from piling up across rebinds; each bind recreates the block
        // views from the current list.
        trailingContainer.removeAllViews()
        val blocks = data.trailingBlocks.orEmpty()
        // A null or empty list hides the row, and the loop below adds nothing.
        trailingContainer.visibility = if (blocks.isEmpty()) View.GONE else View.VISIBLE
        blocks.forEach { block ->
            val blockView = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                val icon = ZRoundedImageView(context)
                val size = ViewUtils.dpToPx(BOTTOM_ICON_SIZE_DP)
                addView(icon, LayoutParams(size, size))
                ViewUtils.loadImageOrHide(icon, block.imageData)
                val title = ZTextView(context)
                ViewUtils.applyZTextDataDefaults(title, ZTextData.create(type = SUBTITLE_TYPE, textData = block.titleData))
                addView(title)
                // The colour is set only when present; the view is new, so there is no earlier
                // colour to clear.
                ViewUtils2.getColorFromData(context, block.bgColor)?.let { setBackgroundColor(it) }
                setOnClickListener { block.clickAction?.let { action -> interaction?.onTrailingBlockClicked(action) } }
            }
            // Width 0 with weight 1 gives each block an equal share: with three blocks, each gets
            // a third of the row's width.
            trailingContainer.addView(blockView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        private const val IMAGE_SIZE_DP = 72
        private const val BOTTOM_ICON_SIZE_DP = 16
        private const val TITLE_TYPE = 35
        private const val SUBTITLE_TYPE = 13

        /** Re-lays out [card] after its content changed size (e.g. blocks slid in or out). */
        @JvmStatic
        fun updateLayout(card: ZV2RestaurantCardType4?) {
            // A null card is a no-op. requestLayout re-measures the card after a size change, and
            // invalidate redraws it.
            card ?: return
            card.requestLayout()
            card.invalidate()
        }
    }
}
