package com.zomato.ui.atomiclib.utils

import android.os.SystemClock
import android.view.View

/** Passes on at most one tap every [interval] ms to [onThrottledClick]; taps in between are dropped. */
abstract class ThrottledClickListener(private val interval: Long = 500L) : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onThrottledClick(v: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onThrottledClick(v)
    }
}
