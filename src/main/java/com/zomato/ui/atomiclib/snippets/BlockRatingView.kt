package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A block of ratings; a tap on an item goes to [interaction] with its action. */
open class BlockRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears a tap on a rating item. */
    interface Interaction {
        fun onActionItemClicked(actionItemData: ActionItemData)
    }
}
