/*
 * Builds a full-width FrameLayout row holding one ZTextView and restyles it on each bind from a
 * ZTextViewItemRendererData. bind stores the row in currentData first. The click listener reads
 * currentData at tap time, so it always reports the row bound last. Paddings and background go on
 * the row (itemView), while text, colour, line limits and gravity go on the text view. currentData
 * is lateinit and is set only by bind, which is also where the listener is attached.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * A text row showing a [ZTextViewItemRendererData]: its styled text (or plain text data), colour,
 * line limits and paddings, on the row's background colour. A tap on a row with a click action is
 * reported to [interaction] with the text view and the row.
 */
class TextSnippetViewHolder(
    parent: ViewGroup,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    interface Interaction {
        fun onTextClicked(textView: View, data: ZTextViewItemRendererData)
    }

    val textView = ZTextView(parent.context)

    lateinit var currentData: ZTextViewItemRendererData
        private set

    init {
        val root = itemView as FrameLayout
        root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        root.addView(textView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    fun bind(data: ZTextViewItemRendererData) {
        currentData = data
        val item = data.textViewItemData
        // Prefers the item's ready-made titleZData; otherwise builds one from the plain title,
        // using the row's type or 0 when the row has none.
        val zText = item.titleZData ?: ZTextData.create(type = data.type ?: 0, textData = item.title)
        ViewUtils.applyZTextDataDefaults(textView, zText)
        // Both 0 and Int.MIN_VALUE count as no colour, so the colour set by the defaults above
        // stays.
        if (item.textColor != 0 && item.textColor != Int.MIN_VALUE) textView.setTextColor(item.textColor)
        // A null or non-positive count is skipped, so the view keeps whatever limit it already
        // had.
        item.maxLines?.takeIf { it > 0 }?.let { textView.maxLines = it }
        item.minLines?.takeIf { it > 0 }?.let { textView.minLines = it }
        textView.contentDescription = item.contentDescription
        val res = textView.resources
        // The layout config holds dimension resource ids. An id of 0 means none and maps straight
        // to 0 px without a resource lookup.
        fun px(dimen: Int) = if (dimen == 0) 0 else res.getDimensionPixelSize(dimen)
        item.layoutConfigData?.let {
            itemView.setPadding(px(it.paddingStart), px(it.paddingTop), px(it.paddingEnd), px(it.paddingBottom))
            if (it.gravity != 0) textView.gravity = it.gravity
        }
        // The row's own bgColor wins over the item's. When neither resolves to a colour, the
        // background is cleared so a recycled row does not keep the previous one.
        val bg = ViewUtils.getColor(itemView.context, data.bgColor ?: item.bgColor)
        if (bg != null) itemView.setBackgroundColor(bg) else itemView.background = null
        itemView.alpha = if (data.isInactive) 0.5f else 1f
        if (item.clickAction != null) {
            textView.setOnClickListener { interaction?.onTextClicked(textView, currentData) }
        } else {
            textView.setOnClickListener(null)
            // Removing the listener does not reset clickability, which setting a listener turns
            // on, so it is switched off here.
            textView.isClickable = false
        }
    }
}
