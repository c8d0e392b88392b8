package com.zomato.ui.atomiclib.utils

import android.os.SystemClock
import android.view.View

/**
 * Passes a tap to [onDebouncedClick] only when [interval] ms have passed since the last one, so a
 * double tap runs the action once.
 */
abstract class DebouncedClickListener(private val interval: Long = 500L) : View.OnClickListener {
    private var lastClickTime = 0L

    open fun onDebouncedClick(v: View) {}

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        lastClickTime = now
        if (last != 0L && now - last < interval) return
        onDebouncedClick(v)
    }
}
