package com.calvizo.calvizoCommonsKit.ui.animation.plp

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.calvizo.calvizoCommonsKit.ui.animation.common.CommonAnimationUtil
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import kotlin.math.abs

/**
 * The spring animations of a product list pulled past its ends (see [DragAndPullHandler]): the
 * list follows the pull, the pull switches slide in at the top or bottom, and the page overlays
 * fade. Every animation returned has been started; a caller cancels it to stop it.
 */
object PlpAnimationFactory {

    private fun spring(view: View, property: DynamicAnimation.ViewProperty, target: Float, stiffness: Float): SpringAnimation =
        SpringAnimation(view, property, target).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            spring.stiffness = stiffness
        }

    /** Whether [view] sits in the top half of its parent (the switch to the page above). */
    private fun isTopView(view: View): Boolean {
        val parent = view.parent as? View ?: return true
        return view.top + view.height / 2 < parent.height / 2
    }

    /**
     * Moves a pull switch [view] with the pull: the switch at the top answers pulls in
     * [PullDirection.UP], the one at the bottom pulls in [PullDirection.DOWN]. While dragging it
     * slides in by [pullAmount] pixels, on a swipe it settles in place (below [getTopOffset] or
     * above [getBottomOffset] pixels) and on hide it slides out again; [onFinish] runs when a swipe
     * or hide settles. [atBottomOffset] pixels are added to the bottom switch's place. Null when the
     * pull is not this switch's.
     */
    @JvmStatic
    fun getScrollAnimation(
        view: View,
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        pullAmount: Float,
        atBottomOffset: Int,
        getTopOffset: () -> Int?,
        getBottomOffset: () -> Int?,
        onFinish: () -> Unit,
    ): SpringAnimation? {
        val top = isTopView(view)
        val shown = if (top) (getTopOffset() ?: 0).toFloat() else -((getBottomOffset() ?: 0) + atBottomOffset).toFloat()
        val hidden = if (top) -view.height.toFloat() else view.height.toFloat()
        val ownPull = (top && direction == PullDirection.UP) || (!top && direction == PullDirection.DOWN)
        val target = when (action) {
            DragAndPullHandler.Actions.Hide -> hidden
            DragAndPullHandler.Actions.SWIPE -> if (ownPull) shown else return null
            DragAndPullHandler.Actions.DRAG, DragAndPullHandler.Actions.Morph -> {
                if (!ownPull) return null
                if (top) (hidden + pullAmount).coerceAtMost(shown) else (hidden + pullAmount).coerceAtLeast(shown)
            }
        }
        val settles = action == DragAndPullHandler.Actions.Hide || action == DragAndPullHandler.Actions.SWIPE
        return spring(view, DynamicAnimation.TRANSLATION_Y, target, if (settles) SpringForce.STIFFNESS_LOW else SpringForce.STIFFNESS_HIGH).apply {
            if (settles) addEndListener { _, canceled, _, _ -> if (!canceled) onFinish() }
            start()
        }
    }

    /**
     * Fades the page overlays [views] (the page above, the page below, then any others): while
     * pulling, the overlay of the pulled page shows as far as [alphaProvider] (or else the
     * [pullFactor]) pixels go over its height; a swipe shows it fully and hides the rest, and a
     * hide fades them all out. [dx] is not needed for fades.
     */
    @JvmStatic
    fun createOverlayAnimations(
        views: List<View>,
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        pullFactor: Float,
        @Suppress("UNUSED_PARAMETER") dx: Int,
        alphaProvider: () -> Number?,
    ): List<SpringAnimation?> {
        val pulledIndex = when (direction) {
            PullDirection.UP -> 0
            PullDirection.DOWN -> 1
            PullDirection.NONE -> -1
        }
        return views.mapIndexed { index, view ->
            when (action) {
                DragAndPullHandler.Actions.Hide -> CommonAnimationUtil.getHideAnimation(view)
                DragAndPullHandler.Actions.SWIPE ->
                    if (index == pulledIndex) CommonAnimationUtil.getShowAnimation(view) else CommonAnimationUtil.getHideAnimation(view)
                DragAndPullHandler.Actions.DRAG, DragAndPullHandler.Actions.Morph -> {
                    if (index != pulledIndex) {
                        null
                    } else {
                        val pulled = abs(alphaProvider()?.toFloat() ?: pullFactor)
                        val alpha = (pulled / view.height.coerceAtLeast(1)).coerceIn(0f, 1f)
                        spring(view, DynamicAnimation.ALPHA, alpha, SpringForce.STIFFNESS_HIGH).apply { start() }
                    }
                }
            }
        }
    }

    /**
     * Moves the list [recyclerView] with the pull: it follows [pullFactor] pixels while dragging,
     * slides out of the way in the pull's direction on a swipe and springs back on a hide;
     * [updateFunc] runs when a swipe or hide settles. [dx] is not needed, the pull gives the place.
     */
    @JvmStatic
    fun createRecyclerViewAnimation(
        recyclerView: View,
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        pullFactor: Float,
        @Suppress("UNUSED_PARAMETER") dx: Int,
        updateFunc: () -> Unit,
    ): SpringAnimation? {
        val target = when (action) {
            DragAndPullHandler.Actions.DRAG, DragAndPullHandler.Actions.Morph -> pullFactor
            DragAndPullHandler.Actions.SWIPE -> when (direction) {
                PullDirection.UP -> recyclerView.height.toFloat()
                PullDirection.DOWN -> -recyclerView.height.toFloat()
                PullDirection.NONE -> 0f
            }
            DragAndPullHandler.Actions.Hide -> 0f
        }
        val settles = action == DragAndPullHandler.Actions.Hide || action == DragAndPullHandler.Actions.SWIPE
        return spring(recyclerView, DynamicAnimation.TRANSLATION_Y, target, if (settles) SpringForce.STIFFNESS_LOW else SpringForce.STIFFNESS_HIGH).apply {
            if (settles) addEndListener { _, canceled, _, _ -> if (!canceled) updateFunc() }
            start()
        }
    }
}
