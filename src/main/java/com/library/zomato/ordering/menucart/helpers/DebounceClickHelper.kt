package com.library.zomato.ordering.menucart.helpers

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore repeated taps arriving within [DEBOUNCE_INTERVAL_MS] of the last one. */
object DebounceClickHelper {

    const val DEBOUNCE_INTERVAL_MS = 500L

    @JvmStatic
    fun setOnDebouncedClickListener(view: View?, listener: MenuCustomisationClickListener) {
        var lastClickTime = 0L
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= DEBOUNCE_INTERVAL_MS) {
                lastClickTime = now
                listener.onClick()
            }
        }
    }
}
