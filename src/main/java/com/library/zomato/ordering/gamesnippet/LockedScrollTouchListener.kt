package com.library.zomato.ordering.gamesnippet

import android.view.MotionEvent
import android.view.View

/** Takes every touch of the view it is set on, so the user cannot scroll it while it scrolls by itself. */
class LockedScrollTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
