package com.zomato.ui.atomiclib.utils

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells its [listener] once [recyclerView] is laid out, so code that scrolls it or reads its
 * children runs on a list that has them: at once when it already is, else after its next layout.
 */
class RecyclerViewReadyObserver(private val recyclerView: RecyclerView) {

    /** Hears that the list is ready. */
    interface Listener {
        fun onReady()
    }

    var listener: Listener? = null

    fun observe() {
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            listener?.onReady()
            return
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                listener?.onReady()
            }
        })
    }
}
