package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import kotlin.math.abs

/**
 * Follows a list being pulled past its ends, to switch to the previous or next page. Pulling down
 * at the top of the list (when [canPullPrevious]) is a pull in [PullDirection.UP], towards the
 * page above; pulling up at its bottom (when [canPullNext]) is one in [PullDirection.DOWN].
 * The pulled distance is the finger's travel divided by [dragResistance]. Past [morphFraction] of
 * [switchThreshold] the pull morphs into the switch card; releasing past [switchThreshold]
 * switches, releasing before it hides the pull again. Each step reaches [rvStateListener].
 *
 * The handler follows the list it is laid out with ([onLayoutChanged]).
 */
class DragAndPullHandler(
    private val switchThreshold: Float,
    private val dragResistance: Float,
    private val morphFraction: Float,
    private val canPullPrevious: () -> Boolean,
    private val canPullNext: () -> Boolean,
) {

    /** The steps of a pull. */
    enum class Actions {
        /** The list is being pulled, not yet far enough to morph. */
        DRAG,

        /** Released past the threshold: the page switches. */
        SWIPE,

        /** Pulled far enough that the switch card takes its shape. */
        Morph,

        /** Released before the threshold (or cancelled): the pull goes away. */
        Hide,
    }

    /** Hears each step of a pull. */
    interface PullListener {
        /**
         * [pullFactor] is the pulled distance in pixels (positive for [PullDirection.UP], negative
         * for [PullDirection.DOWN]); [dx] is how many pixels it changed by since the last step.
         */
        fun onPullAction(
            action: Actions,
            direction: PullDirection,
            pullFactor: Float,
            dx: Int,
        )
    }

    /** Told about the pulls of the list. */
    var rvStateListener: PullListener? = null

    /** How far the current pull is towards a switch, 0 (none) to 1 (switching). */
    var domainSwitchProgress: Float = 0f

    /** The height of the list at its last layout. */
    var viewHeight: Int = 0
        private set

    private var attachedList: RecyclerView? = null
    private var startY = 0f
    private var direction = PullDirection.NONE
    private var pulled = 0f

    /** Re-measures the list after a layout, and starts following its touches the first time. */
    fun onLayoutChanged(view: View) {
        viewHeight = view.height
        if (view is RecyclerView && attachedList !== view) {
            attachedList = view
            view.addOnItemTouchListener(touchListener)
        }
    }

    /** Whether a pull is under way. */
    val isPulling: Boolean
        get() = direction != PullDirection.NONE

    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = onTouch(rv, e)

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            onTouch(rv, e)
        }
    }

    /** Handles a touch of [list]; true while a pull is under way (the list then does not scroll). */
    private fun onTouch(list: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = e.y
                direction = PullDirection.NONE
                pulled = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                val travel = e.y - startY
                if (direction == PullDirection.NONE) {
                    direction = when {
                        travel > 0 && !list.canScrollVertically(-1) && canPullPrevious() -> PullDirection.UP
                        travel < 0 && !list.canScrollVertically(1) && canPullNext() -> PullDirection.DOWN
                        else -> PullDirection.NONE
                    }
                    if (direction == PullDirection.NONE) {
                        startY = e.y
                        return false
                    }
                }
                val distance = travel / dragResistance
                // A pull that is moved back past where it started ends at zero, not the other way.
                val newPull = if (direction == PullDirection.UP) distance.coerceAtLeast(0f) else distance.coerceAtMost(0f)
                val change = newPull.toInt() - pulled.toInt()
                pulled = newPull
                domainSwitchProgress = (abs(pulled) / switchThreshold).coerceIn(0f, 1f)
                val action = if (abs(pulled) >= switchThreshold * morphFraction) Actions.Morph else Actions.DRAG
                rvStateListener?.onPullAction(action, direction, pulled, change)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (direction == PullDirection.NONE) return false
                val switches = e.actionMasked == MotionEvent.ACTION_UP && abs(pulled) >= switchThreshold
                val action = if (switches) Actions.SWIPE else Actions.Hide
                domainSwitchProgress = if (switches) 1f else 0f
                rvStateListener?.onPullAction(action, direction, pulled, (-pulled).toInt())
                direction = PullDirection.NONE
                pulled = 0f
                return true
            }
        }
        return isPulling
    }
}
