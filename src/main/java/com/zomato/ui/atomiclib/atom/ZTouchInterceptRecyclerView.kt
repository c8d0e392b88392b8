package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that lets its parent take a gesture that starts on empty space, and whose
 * fling speed can be scaled by [setFlingVelocityMultiplier].
 */
open class ZTouchInterceptRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var flingVelocityMultiplier = 1f

    fun setFlingVelocityMultiplier(multiplier: Float) {
        flingVelocityMultiplier = multiplier
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean =
        super.fling((velocityX * flingVelocityMultiplier).toInt(), (velocityY * flingVelocityMultiplier).toInt())

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN && findChildViewUnder(e.x, e.y) == null) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(e)
    }
}
