package com.zomato.ui.lib.snippets

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Grows and shrinks [root] as children are added to or removed from it, animating its height.
 * An animation lasts [collapseAnimationSlope] milliseconds per dp of height change.
 */
class CollapsibleContainer(
    var root: ViewGroup?,
    val collapseAnimationSlope: Long = DEFAULT_SLOPE
) {

    private var animator: ValueAnimator? = null

    /** Adds [children] to the container and expands it to fit them. */
    fun addChildren(children: List<View>) {
        val container = root ?: return
        animator?.cancel()
        val startHeight = container.height
        children.forEach { container.addView(it) }
        container.measure(
            View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val endHeight = container.measuredHeight
        animateHeight(container, startHeight, endHeight, CollapsibleContainerAddChildrenLambda(this).invoke(endHeight - startHeight)) {
            container.layoutParams = container.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    /** Collapses the container to nothing and then removes its children. */
    fun removeChildren() {
        val container = root ?: return
        val startHeight = container.height
        animateHeight(container, startHeight, 0, CollapsibleContainerRemoveChildrenLambda(this).invoke(startHeight)) {
            container.removeAllViews()
            container.layoutParams = container.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    private fun animateHeight(container: ViewGroup, from: Int, to: Int, duration: Long, onEnd: () -> Unit) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration.coerceAtLeast(0L)
            addUpdateListener {
                container.layoutParams = container.layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
            })
            start()
        }
    }

    private companion object {
        const val DEFAULT_SLOPE = 2L
    }
}
