package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data

/**
 * The clickable button text at the end of a text background ([BGLayoutType1Data]): a tap runs the
 * background's button through [holder]. The text keeps its colour and is not underlined.
 */
class LinkClickSpan(
    private val holder: HorizontalListOverlayViewHolder,
    private val item: BGLayoutType1Data
) : ClickableSpan() {

    override fun onClick(widget: View) {
        holder.onActionButtonClicked(item.button)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
