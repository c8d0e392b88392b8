package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * A header or paragraph row that is a single [ZTextView]. A tap on a row whose text has a click
 * action goes to [dataInteractor] with the text view and the row's data.
 */
class TextViewHolder(
    val textView: ZTextView,
    val dataInteractor: TextClickListener? = null
) : RecyclerView.ViewHolder(textView) {

    /** Hears taps on text rows; pages that show no tappable text keep the empty default. */
    interface TextClickListener {
        fun onTextClicked(textView: ZTextView?, data: ZTextViewItemRendererData?) {}
    }

    /** The row last bound, which holds the header text that a tap reports. */
    var dataContainingHeaderText: ZTextViewItemRendererData? = null
        private set

    init {
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(data: ZTextViewItemRendererData?) {
        dataContainingHeaderText = data
        val item = data?.textViewItemData ?: return
        val zText = item.titleZData ?: ZTextData.create(type = data.type ?: 0, textData = item.title)
        ViewUtils.applyZTextDataDefaults(textView, zText)
        if (item.textColor != 0 && item.textColor != Int.MIN_VALUE) textView.setTextColor(item.textColor)
        item.maxLines?.takeIf { it > 0 }?.let { textView.maxLines = it }
        val bg = ViewUtils.getColor(textView.context, data.bgColor ?: item.bgColor)
        if (bg != null) textView.setBackgroundColor(bg) else textView.background = null
        if (item.clickAction != null) {
            textView.setOnClickListener { dataInteractor?.onTextClicked(textView, dataContainingHeaderText) }
        } else {
            textView.setOnClickListener(null)
            textView.isClickable = false
        }
    }
}
