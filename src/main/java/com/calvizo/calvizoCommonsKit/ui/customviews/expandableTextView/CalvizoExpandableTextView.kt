package com.calvizo.calvizoCommonsKit.ui.customviews.expandableTextView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A text that shows its first [collapsedMaxLines] lines (ending in an ellipsis) until it is
 * expanded; [toggle] switches between the two.
 */
class CalvizoExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTextView(context, attrs, defStyleAttr) {

    var collapsedMaxLines: Int = DEFAULT_COLLAPSED_LINES
        set(value) {
            field = value
            applyState()
        }

    var isExpanded: Boolean = false
        private set

    init {
        ellipsize = TextUtils.TruncateAt.END
        applyState()
    }

    /** Expands a collapsed text, or collapses an expanded one. */
    fun toggle() {
        isExpanded = !isExpanded
        applyState()
    }

    private fun applyState() {
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines
    }

    companion object {
        const val DEFAULT_COLLAPSED_LINES = 2
    }
}
