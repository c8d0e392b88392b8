package com.library.zomato.ordering.menucart.views

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Resets the interaction flag on every touch without consuming the event.
 */
class MenuTabTouchListener(val fragment: MenuTabFragment) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        fragment.viewModel?.isUserInteracting = false
        // Returning false leaves the touch to the RecyclerView and its children, so scrolling
        // still works.
        return false
    }
}
