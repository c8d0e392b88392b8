package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Feeds every touch of a list to [detector] while leaving the touch to the list and its rows, so
 * taps on the space around the rows can be told apart without blocking scrolling.
 */
class GestureTouchListener(private val detector: GestureDetector) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        return false
    }
}
