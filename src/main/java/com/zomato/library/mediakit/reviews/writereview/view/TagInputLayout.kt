package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The input row of a review tag section: the tags picked so far, with a cross that clears the
 * typed text. A tap on a picked tag goes to [tagClickListener]; a tap on the cross goes to
 * [onTagClickListener]. [setFocus] marks the row as the one being edited.
 */
class TagInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the cross of the input row is tapped. */
    interface OnTagClickListener {
        fun onCrossIC()
    }

    var tagClickListener: ClickableTagsLayout.TagClickListener? = null

    var onTagClickListener: OnTagClickListener? = null

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /** Takes the focus (true) or gives it up (false); the row shows as selected while focused. */
    fun setFocus(focus: Boolean) {
        isSelected = focus
        if (focus) requestFocus() else clearFocus()
    }
}
