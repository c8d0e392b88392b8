/*
 * Draws a white tab: a flat bottom, short vertical sides and curved shoulders that rise to a flat
 * top. onSizeChanged builds the path from the view size and translateYFactor and shifts the view
 * down by that fraction of its height. onDraw only fills the stored path.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R

class CurvedTextViewType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val bounds = RectF()
    private var translateYFactor = 0.3F // Factor to determine translation and curve intensity

    init {
        fillPaint.apply {
            style = Paint.Style.FILL
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico).toFloat()
            color = ContextCompat.getColor(context, R.color.sushi_white)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.drawPath(path, fillPaint)
        canvas?.clipPath(path)
    }

    /**
     * For example, with 200 x 100 and a factor of 0.3 the path starts at (0,100), rises to (0,70),
     * curves to (50,0), runs across to (150,0), curves to (200,70) and drops to (200,100).
     * translationY then becomes 30.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        path.moveTo(0f, bounds.bottom)

        // Left side
        path.lineTo(bounds.left, bounds.bottom - (height * translateYFactor))

        // Left side curve indent
        path.cubicTo(
            bounds.left + (0.15f * width), bounds.bottom - (height * translateYFactor),
            bounds.left + 0.075f * width, bounds.top,
            bounds.left + 0.25f * width, bounds.top
        )

        // Top side
        path.lineTo(bounds.right - (0.25f * width), bounds.top)

        // Right side curve indent
        path.cubicTo(
            bounds.right - 0.075f * width, bounds.top,
            bounds.right - 0.15f * width, bounds.bottom - (height * translateYFactor),
            bounds.right,
            bounds.bottom - (height * translateYFactor)
        )

        // Right side
        path.lineTo(bounds.right, bounds.bottom)
        path.close()

        // Offset the text view
        translationY = height * translateYFactor
    }

    /**
     * This only stores the factor; the path and translationY pick it up at the next onSizeChanged,
     * so it should be set before layout.
     */
    fun setTranslateYFactor(factor: Float) {
        translateYFactor = factor
    }
}
