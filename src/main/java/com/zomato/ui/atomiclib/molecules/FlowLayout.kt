/*
 * Wraps its children into lines like words in a paragraph. onMeasure walks the visible children,
 * margins included, to count the lines and their heights. onLayout repeats the same walk, collects
 * each line and places it once it is full, so the whole line can be shifted by the horizontal
 * gravity. Children must carry MarginLayoutParams, which the layout-param overrides provide.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right, starting a new line when one does not fit. Each line is
 * placed in the width by the horizontal part of [setGravity] (start by default).
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Only the horizontal part is read, in placeLine.
     */
    private var gravity: Int = Gravity.START or Gravity.TOP

    /** Where each line sits in the width: Gravity.CENTER_HORIZONTAL, END/RIGHT, else start. */
    fun setGravity(gravity: Int) {
        if (this.gravity == gravity) return
        this.gravity = gravity
        requestLayout()
    }

    fun getGravity(): Int = gravity

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width nothing wraps, and every child sits on one line.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A child starts a new line only when the current line already holds one. So a child
            // wider than maxWidth gets a line of its own instead of leaving an empty line before
            // it. For example, maxWidth 100 with widths 60 and 50 gives two lines.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            x += w
            widest = maxOf(widest, x)
            lineHeight = maxOf(lineHeight, h)
        }
        // When bounded, the view asks for the whole offered width; when unbounded, it asks for its
        // widest line plus padding. The height is the finished lines plus the last one.
        val width = if (unbounded) widest + paddingLeft + paddingRight else MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        // Children of one line, laid out together once the line is full so that it can be shifted.
        val line = ArrayList<View>()
        var x = 0
        var y = 0
        var lineHeight = 0
        fun placeLine() {
            // getAbsoluteGravity turns START and END into LEFT or RIGHT for the layout direction,
            // so START in a right-to-left layout shifts the line to the right.
            val absolute = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
            val shift = when (absolute) {
                Gravity.CENTER_HORIZONTAL -> (maxWidth - x) / 2
                Gravity.RIGHT -> maxWidth - x
                else -> 0
            }.coerceAtLeast(0)
            var lineX = 0
            for (child in line) {
                val lp = child.layoutParams as MarginLayoutParams
                val left = paddingLeft + shift + lineX + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                lineX += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            line.clear()
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                // The line is placed before x and y are reset, because placeLine reads both.
                placeLine()
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            line.add(child)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
        // Places the last line, which no later child closed.
        placeLine()
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Other params are converted by generateLayoutParams(p), so the casts to MarginLayoutParams in
     * measuring and layout hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
