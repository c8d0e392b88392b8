package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The snippet that lists the reasons an order can be cancelled for. The reason the user picks is
 * reported through [ReasonSelectionListener].
 */
class ImageTextSnippetTypeCancelOrder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told which reason is selected: its position in the list, or null when none is. */
    interface ReasonSelectionListener {
        fun setSelectedReasonIndex(index: Int?)
    }
}
