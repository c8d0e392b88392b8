package com.library.zomato.ordering.crystal.tips

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch on the view it is set on, so nothing under it (the page behind a progress
 * overlay) can be tapped while it shows. [type] tells the screens that set it apart.
 */
class InterceptTouchListener(val type: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
