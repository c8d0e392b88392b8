/*
 * Builds a vertical card from MultilineTextSnippetDataType5: setData stores the data, fills the
 * top image and title, paints the card background, then rebuilds the item rows and the button row.
 * The image, title and both containers are created once in init and reused on every bind. The item
 * rows and buttons are recreated on each bind, because both containers are cleared first. Each
 * button's tap passes that button's own ButtonData to interaction, which is read when the tap
 * happens, so interaction can be set after binding.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextItemData

/**
 * Multiline text snippet type 5: a card with a title, a list of lines (image, title, subtitle)
 * and a row of buttons at the bottom. Button taps go to [interaction].
 */
class MultiLineTextSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType5> {

    /** Told when one of the bottom buttons is tapped. */
    interface Interaction {
        /**
         * Receives the ButtonData of the tapped button as it was when that button was built in
         * bindButtons.
         */
        fun onMultilineType4ButtonClicked(data: ButtonData?)
    }

    /**
     * Holds the last value passed to setData, null included; only setData writes it.
     */
    var currentData: MultilineTextSnippetDataType5? = null
        private set

    private val topImage = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val itemsContainer = LinearLayout(context)
    private val buttonsContainer = LinearLayout(context)
    /**
     * The spacing unit in pixels, used for the card padding and the gap above the buttons; half of
     * it separates an item image from its texts and one button from the next.
     */
    private val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    init {
        orientation = VERTICAL
        setPadding(base, base, base, base)
        addView(topImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        itemsContainer.orientation = VERTICAL
        addView(itemsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        buttonsContainer.orientation = HORIZONTAL
        // When buttonsContainer is GONE, this top margin takes no space, so a card without buttons
        // gets no extra gap at the bottom.
        addView(buttonsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = base })
    }

    override fun setData(data: MultilineTextSnippetDataType5?) {
        currentData = data
        // A null bind hides the card and touches no child, so the children keep the previous
        // content until the next non-null bind.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(topImage, data.imageTopData)
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        bindBackground(data)
        // Missing items become an empty list, which hides the container; a missing spacing falls
        // back to the default inside bindItems.
        bindItems(data.items.orEmpty(), data.betweenItemSpacing)
        bindButtons(data.bottomContainer?.buttons.orEmpty())
    }

    private fun bindBackground(data: MultilineTextSnippetDataType5) {
        val bg = ViewUtils2.getColorFromData(context, data.cardBgColor)
        val border = ViewUtils2.getColorFromData(context, data.cardBorderColor)
        // With neither colour resolved the background is cleared, so a reused view does not keep
        // the card shape from an earlier bind.
        if (bg == null && border == null) {
            background = null
            return
        }
        // A new drawable is built on each bind. The fill is set only when a background colour
        // resolves, and a 1 dp stroke only when a border colour resolves.
        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.sushi_spacing_base)
            bg?.let { setColor(it) }
            border?.let { setStroke(ViewUtils.dpToPx(1), it) }
        }
    }

    private fun bindItems(items: List<MultilineTextItemData>, spacingPx: Int?) {
        // Rows are rebuilt on every bind, and clearing first stops a reused view from stacking
        // rows from earlier data.
        itemsContainer.removeAllViews()
        itemsContainer.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        items.forEachIndexed { index, item ->
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val image = ZRoundedImageView(context)
            val size = ViewUtils.dpToPx(ITEM_IMAGE_SIZE_DP)
            row.addView(image, LayoutParams(size, size).apply { marginEnd = base / 2 })
            ViewUtils.loadImageOrHide(image, item.imageData)
            val texts = LinearLayout(context).apply { orientation = VERTICAL }
            val title = ZTextView(context)
            val subtitle = ZTextView(context)
            ViewUtils.applyZTextDataDefaults(title, ZTextData.create(type = ITEM_TITLE_TYPE, textData = item.titleData))
            ViewUtils.applyZTextDataDefaults(subtitle, ZTextData.create(type = ITEM_SUBTITLE_TYPE, textData = item.subtitleData))
            texts.addView(title)
            texts.addView(subtitle)
            // Width 0 with weight 1 gives the text column all the width left after the fixed-size
            // image.
            row.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            // The first row is spaced from the title by base, and later rows by spacingPx, which
            // is used as pixels as is, or by half of base. With base 16: spacingPx null gives 16,
            // 8, 8; spacingPx 4 gives 16, 4, 4.
            val top = if (index == 0) base else (spacingPx ?: base / 2)
            itemsContainer.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = top })
        }
    }

    private fun bindButtons(buttons: List<ButtonData>) {
        // The same clear-and-rebuild as the items, so the button count always matches the latest
        // data.
        buttonsContainer.removeAllViews()
        buttonsContainer.visibility = if (buttons.isEmpty()) View.GONE else View.VISIBLE
        buttons.forEachIndexed { index, buttonData ->
            val button = ZButton(context)
            button.setButtonData(buttonData)
            // Each listener captures its own buttonData; interaction is looked up at tap time, and
            // a null interaction makes the tap a no-op.
            button.setOnClickListener { interaction?.onMultilineType4ButtonClicked(buttonData) }
            // Equal weights split the row evenly, and only buttons after the first get a start
            // margin, so gaps fall between buttons. Three buttons get margins 0, base/2 and
            // base/2.
            buttonsContainer.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) marginStart = base / 2
            })
        }
    }

    /**
     * The three text constants are the type codes passed to ZTextData.create; the image size is in
     * dp and is converted per row.
     */
    private companion object {
        const val TITLE_TYPE = 35
        const val ITEM_TITLE_TYPE = 23
        const val ITEM_SUBTITLE_TYPE = 13
        const val ITEM_IMAGE_SIZE_DP = 24
    }
}
