/*
 * Draws a filled right-angled triangle that spans the whole view using an anti-aliased paint. The
 * colour starts as a resource red, and setColor or setDarkerColor replace it and then invalidate
 * so that onDraw repaints. onDraw rebuilds the shared path on each pass from the current width and
 * height.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.application.zomato.R

import kotlin.math.roundToInt

class ZRightAngledTriangleView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(ctx, attrs, defStyle) {

    var paint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var path : Path = Path()

    init {
        val color = ContextCompat.getColor(ctx, R.color.sushi_red_500)
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * Multiplies each RGB channel by 0.6 and rounds while keeping alpha; for example, 200, 100, 50
     * becomes 120, 60, 30.
     */
    fun setDarkerColor(color: Int) {

        val alpha: Int = Color.alpha(color)
        var red: Int = Color.red(color)
        var green: Int = Color.green(color)
        var blue: Int = Color.blue(color)

        val factor = 0.6f

        red = (red * factor).roundToInt()
        green = (green * factor).roundToInt()
        blue = (blue * factor).roundToInt()

        red = if (red > 255) 255 else red
        green = if (green > 255) 255 else green
        blue = if (blue > 255) 255 else blue

        val darkerColor: Int = Color.argb(alpha, red, green, blue)
        paint.color = darkerColor

        invalidate()

    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // Rebuild the triangle for the current size instead of appending to the previous one
        path.reset()
        // The vertices are top-left, top-right and bottom-right, so the right angle sits at the
        // top-right corner and the hypotenuse runs from top-left to bottom-right.
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, 0f)
        path.close()

        canvas?.drawPath(path, paint)

    }
}
