package com.zomato.ui.atomiclib.utils

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [listener] when [recyclerView] finishes its next layout pass. Each [observe] call waits for
 * one pass: the callback fires once and then stops listening.
 */
class RvLayoutCallbackHelper(val recyclerView: RecyclerView) {

    /** Hears a finished layout pass. */
    interface Listener {
        fun onLayoutCompleted()
    }

    var listener: Listener? = null

    private var pending: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** Waits for the next layout pass of [recyclerView] and then tells [listener] once. */
    fun observe() {
        pending?.let { recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                pending = null
                listener?.onLayoutCompleted()
            }
        }
        pending = layoutListener
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        recyclerView.requestLayout()
    }
}
