package com.zomato.ui.atomiclib.atom

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Dims the icon [iconView] (to 70% of its alpha) while it is pressed, and restores its colour, the
 * one it has when this listener is made, on release (which clicks it), drag or cancel.
 */
class IconFontTouchListener(private val iconView: TextView) : View.OnTouchListener {

    private val defaultTextColor: Int = iconView.currentTextColor

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> iconView.setTextColor(ViewUtils2.adjustAlpha(1.0f, 0.7f, defaultTextColor))
            MotionEvent.ACTION_UP -> {
                iconView.setTextColor(defaultTextColor)
                v?.performClick()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> iconView.setTextColor(defaultTextColor)
        }
        return true
    }
}
