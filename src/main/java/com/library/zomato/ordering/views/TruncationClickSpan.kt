package com.library.zomato.ordering.views

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * The tail span of a truncated ExpandableTextView text. Tapping it shows the whole text: the view
 * stops truncating and binds the same primary, secondary and tertiary texts again.
 */
class TruncationClickSpan(
    private val view: ExpandableTextView,
    private val primaryText: String,
    private val secondaryText: String,
    private val tertiaryText: String?,
    private val textView: TextView?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        view.truncate = false
        view.bindPrimaryText(primaryText, secondaryText, tertiaryText)
        // Drops the selection the tap left on the old text, so nothing stays highlighted.
        (textView?.text as? Spannable)?.let { Selection.removeSelection(it) }
    }

    /**
     * Keeps the colour of the text under the tail and draws no underline; the view makes the tail
     * bold with its own span.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
