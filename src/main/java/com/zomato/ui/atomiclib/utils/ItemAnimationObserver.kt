package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Waits for the item animations of [recyclerView] to end and then tells [callback]; the
 * [finishedListener] is handed to the item animator while animations run.
 */
class ItemAnimationObserver(val recyclerView: RecyclerView, val callback: Callback?) {

    /** Hears that the item animations have finished. */
    interface Callback {
        fun onAnimationsFinished()
    }

    val finishedListener = RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
        callback?.onAnimationsFinished()
    }
}
