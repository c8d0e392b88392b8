package com.zomato.library.mediakit.reviews.writereview

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Shows the write-review page's alerts; the action of the button tapped on one goes to [listener]. */
class WriteReviewAlertHandler(val listener: Listener) {

    /** Runs the action of an alert's button (null when the button has none). */
    interface Listener {
        fun handleAction(action: ActionItemData?)
    }
}
