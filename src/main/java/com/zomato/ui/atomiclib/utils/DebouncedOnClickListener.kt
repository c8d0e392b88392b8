package com.zomato.ui.atomiclib.utils

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within [interval] ms of the last one handled. */
abstract class DebouncedOnClickListener(private val interval: Long = 500L) : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < interval) return
        lastClick = now
        onDebouncedClick(v)
    }
}
