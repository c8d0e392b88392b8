package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/** Tells [listener] each time [recyclerView] finishes a layout pass. */
class RvLayoutCallbackHelper(val recyclerView: RecyclerView) {

    /** Hears a finished layout pass. */
    interface Listener {
        fun onLayoutCompleted()
    }

    var listener: Listener? = null

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { listener?.onLayoutCompleted() }
    }
}
