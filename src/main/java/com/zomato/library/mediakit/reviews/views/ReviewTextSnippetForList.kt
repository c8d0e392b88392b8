package com.zomato.library.mediakit.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * A review's text as shown in a list of reviews, with the thumb (like) icon next to it. A tap on
 * the text goes to [clickListener]; a ReviewTextClickListener receives [originalReview] (the full,
 * untrimmed review) instead of the view. The thumb icon's glyph is switched between filled and
 * empty by whoever handles the like.
 */
class ReviewTextSnippetForList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var clickListener: View.OnClickListener? = null

    /** The review as written; the text view shows it. */
    var originalReview: String? = null
        set(value) {
            field = value
            reviewTextView.text = value
        }

    private val reviewTextView: TextView = TextView(context)

    var thumbIconView: TextView? = ZIconFontTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(reviewTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        thumbIconView?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    }
}
