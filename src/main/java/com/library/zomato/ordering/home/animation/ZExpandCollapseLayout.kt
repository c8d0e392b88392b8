package com.library.zomato.ordering.home.animation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A header that slides away while the list below it scrolls down and comes back while it scrolls
 * up. Small scrolls move it by the scrolled distance; a scroll faster than the fling threshold,
 * [expand] and [collapse] animate it to the end state. The slide is a translation, so the views
 * below do not re-layout.
 */
open class ZExpandCollapseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val collapseThreshold: Int = ViewConfiguration.get(context).scaledTouchSlop * 4
    private var animator: ValueAnimator? = null

    private val collapsedOffset: Float
        get() = -height.toFloat()

    val isCollapsed: Boolean
        get() = height > 0 && translationY <= collapsedOffset

    val isExpanded: Boolean
        get() = translationY >= 0f

    /** Scrolls are ignored while an expand or collapse animation runs, and when nothing moved. */
    fun shouldIgnoreScroll(dy: Int): Boolean = dy == 0 || animator?.isRunning == true

    /** A downward scroll past the fling threshold collapses at once, unless already collapsed. */
    fun shouldCollapse(dy: Int): Boolean = dy > collapseThreshold && !isCollapsed

    /**
     * Moves the header with the list. Scrolling up near the top of the list always expands it
     * fully, so it is never left half hidden above the first row.
     */
    fun onScrolled(dy: Int, isNearTop: Boolean) {
        if (shouldIgnoreScroll(dy)) {
            return
        }
        if (dy < 0 && isNearTop) {
            expand()
            return
        }
        translationY = (translationY - dy).coerceIn(collapsedOffset, 0f)
    }

    fun expand() {
        animateTo(0f)
    }

    fun collapse() {
        animateTo(collapsedOffset)
    }

    /** Puts the header back fully shown at once, without animating. */
    fun reset() {
        animator?.cancel()
        animator = null
        translationY = 0f
    }

    private fun animateTo(target: Float) {
        if (translationY == target) {
            return
        }
        animator?.cancel()
        animator = ValueAnimator.ofFloat(translationY, target).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { translationY = it.animatedValue as Float }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val ANIMATION_DURATION = 200L
    }
}
