/*
 * A full-screen overlay for one tour step. It paints a dim layer, then erases a rounded hole over
 * the target view. onLayout recomputes the hole from the target's on-screen bounds on each pass
 * and puts the text column below or above it. Each end of the step, whether a button tap, a lifted
 * touch or an outside tap, goes through dismiss, which removes the view and reports a NextTouch to
 * onDismiss once.
 */
package com.zomato.ui.android.tour

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.android.tour.models.NextTouch
import com.zomato.ui.android.tour.models.TourData

/**
 * Dims the screen except a rounded hole around the step's target view, and shows the step's
 * title, subtitle and button next to it. [onDismiss] hears how the step ended.
 */
@SuppressLint("ViewConstructor")
class SpotlightView(
    context: Context,
    val tourData: TourData,
    buttonText: CharSequence?,
    private val dismissOnOutsideTouch: Boolean,
    private val onDismiss: (SpotlightView, NextTouch) -> Unit
) : FrameLayout(context) {

    /**
     * Set before the button's dismiss, so it is already true when onDismiss runs.
     */
    var isButtonClicked: Boolean = false

    /**
     * Keeps its last bounds when the weakly held target has been collected.
     */
    private val hole = RectF()
    private val dimPaint = Paint().apply { color = Color.argb(0xB3, 0, 0, 0) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR erases the pixels it covers, which makes the hole show through the dim layer.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
    private var dismissed = false

    init {
        // A FrameLayout skips onDraw by default, so without this no dimming would be drawn.
        setWillNotDraw(false)
        // The software layer gives CLEAR this view's own pixels to erase, so the hole shows what
        // lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        content.addView(TextView(context).apply {
            text = tourData.title
            setTextColor(Color.WHITE)
            textSize = 18f
        })
        content.addView(TextView(context).apply {
            text = tourData.subtitle
            setTextColor(Color.WHITE)
        })
        content.addView(Button(context).apply {
            text = buttonText
            setOnClickListener {
                isButtonClicked = true
                onButtonClicked(tourData)
                dismiss(false, NextTouch.BUTTON)
            }
        })
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Places the hole over the target and the text below it (or above, near the bottom). */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val target = tourData.target.get()
        if (target != null) {
            val targetRect = Rect()
            val selfLocation = IntArray(2)
            target.getGlobalVisibleRect(targetRect)
            getLocationOnScreen(selfLocation)
            // Converts screen coordinates to this view's coordinates. For example, a target at
            // screen top 500 in a view at screen top 100 gets a hole top of 400 minus the inset.
            targetRect.offset(-selfLocation[0], -selfLocation[1])
            val inset = 8 * resources.displayMetrics.density
            hole.set(targetRect.left - inset, targetRect.top - inset, targetRect.right + inset, targetRect.bottom + inset)
        }
        val params = content.layoutParams as LayoutParams
        // With a height of 2000 and a hole bottom of 600 (under 1000), the text goes below at
        // margin 600. Otherwise it ends at the hole top, clamped at 0, using the last measured
        // height.
        val below = hole.bottom < (bottom - top) / 2f
        params.gravity = Gravity.TOP
        params.topMargin = if (below) hole.bottom.toInt() else (hole.top.toInt() - content.measuredHeight).coerceAtLeast(0)
        // Runs after the margin is set so the child is laid out with it.
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        val radius = 8 * resources.displayMetrics.density
        canvas.drawRoundRect(hole, radius, radius, clearPaint)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when {
                hole.contains(event.x, event.y) -> dismiss(false, NextTouch.TARGET)
                dismissOnOutsideTouch -> dismiss(false, NextTouch.OUTSIDE)
            }
        }
        // Consumes every touch so views underneath get none; only ACTION_UP ends the step.
        return true
    }

    /** Called when the step's button is tapped, before the step is dismissed. */
    fun onButtonClicked(data: TourData?) {}

    /** Removes the spotlight; [immediately] skips the fade. */
    fun dismiss(immediately: Boolean, nextTouch: NextTouch) {
        // The button and touches can each call this; only the first call removes the view and
        // notifies.
        if (dismissed) return
        dismissed = true
        val remove = {
            (parent as? ViewGroup)?.removeView(this)
            onDismiss(this, nextTouch)
        }
        if (immediately) {
            remove()
        } else {
            // Fades out for 200 ms, then removes the view and calls onDismiss.
            animate().alpha(0f).setDuration(200).withEndAction { remove() }.start()
        }
    }
}
