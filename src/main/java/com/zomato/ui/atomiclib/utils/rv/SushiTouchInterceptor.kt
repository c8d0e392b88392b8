/*
 * Touch listener that, on a horizontal list, claims a down press landing on empty space between
 * items and lets the parent intercept again. The claimed gesture then gets no handling here.
 */
package com.zomato.ui.atomiclib.utils.rv

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SushiTouchInterceptor(private val recyclerView: SushiRecyclerView) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val att =
            RecyclerView.LayoutManager.getProperties(recyclerView.ctx, this.recyclerView.attrs, recyclerView.defStyleAttr, 0)
        // Orientation 0 is horizontal, and the properties are re-read from the view's attrs on
        // every event.
        if (att.orientation == 0 && rv.findChildViewUnder(event.x, event.y) == null && event.action == MotionEvent.ACTION_DOWN) {
            rv.parent.requestDisallowInterceptTouchEvent(false)
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

}
