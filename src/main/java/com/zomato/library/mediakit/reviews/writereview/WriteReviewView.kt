package com.zomato.library.mediakit.reviews.writereview

import android.content.Context
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The write-review block of a page (stacked); the actions it raises, such as an alert's, go to [interaction]. */
class WriteReviewView(context: Context, val interaction: Interaction) : LinearLayout(context) {

    /** Runs an action of the block (null when there is none). */
    interface Interaction {
        fun handleClickAction(action: ActionItemData?)
    }

    init {
        orientation = VERTICAL
    }
}
