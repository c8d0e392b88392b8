package com.library.zomato.ordering.menucart.gold.views

import android.view.View

/**
 * Holds the views of the gold unlock popup: the celebration [animationView] and the [listener]
 * told when the popup is cancelled before the unlock finished ([isCompleted] still false).
 */
class GoldViewHolder(val animationView: View, var listener: GoldUnlockListener? = null) {

    /** Set once the unlock animation has played to its end. */
    var isCompleted: Boolean = false

    interface GoldUnlockListener {
        /** The popup was cancelled (back press or outside tap) before the unlock completed. */
        fun onDialogCancelled()
    }
}
