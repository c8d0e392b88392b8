package com.calvizo.calvizoCommonsKit.utils

import android.os.SystemClock

/** Guards click handlers against double taps. */
object ClickUtils {

    /** Taps closer together than this (ms) count as one. */
    private const val CLICK_INTERVAL = 1000L

    /**
     * [block] wrapped so that a call within [CLICK_INTERVAL] ms of the last one that ran is
     * dropped.
     */
    fun <T> wrapClick(block: (T) -> Unit): (T) -> Unit {
        var lastClickTime = 0L
        return { value ->
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime == 0L || now - lastClickTime >= CLICK_INTERVAL) {
                lastClickTime = now
                block(value)
            }
        }
    }
}
