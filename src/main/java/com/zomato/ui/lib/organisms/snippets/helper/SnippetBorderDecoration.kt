package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.Border

/**
 * Draws a border around each list item that [provider] gives a width for: a rounded rectangle
 * over the item's bounds, in one colour or, when several are given, a left-to-right gradient of
 * them. A "dashed" border config (or a path effect from the provider) draws the stroke dashed.
 */
class SnippetBorderDecoration(private val provider: BorderProvider) : RecyclerView.ItemDecoration() {

    /** Tells the decoration how to draw the border of the item at a position. */
    interface BorderProvider {
        /** Stroke width in px, or null for no border. */
        fun getBorderWidth(position: Int): Float?

        /** Corner radius in px. */
        fun getBorderRadius(position: Int): Float?

        fun getBorderConfig(position: Int): Border.Config?

        /** The border colour when there is a single one. */
        fun getBorderColor(position: Int): Int

        /** The gradient colours when there are several, else null. */
        fun getBorderColors(position: Int): List<Int>?

        /** A path effect for the stroke; null keeps the one the config asks for. */
        fun getBorderPathEffect(position: Int): PathEffect? = getPathEffect(position)

        /** Same as [getBorderPathEffect], for providers that name it so. */
        fun getPathEffect(position: Int): PathEffect? = null
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val width = provider.getBorderWidth(position) ?: continue
            if (width <= 0f) continue
            val half = width / 2
            rect.set(
                child.left + child.translationX + half,
                child.top + child.translationY + half,
                child.right + child.translationX - half,
                child.bottom + child.translationY - half
            )
            paint.strokeWidth = width
            val colors = provider.getBorderColors(position)
            if (colors != null && colors.size > 1) {
                paint.shader = LinearGradient(rect.left, rect.top, rect.right, rect.top, colors.toIntArray(), null, Shader.TileMode.CLAMP)
            } else {
                paint.shader = null
                paint.color = provider.getBorderColor(position)
            }
            paint.pathEffect = provider.getBorderPathEffect(position)
                ?: if (provider.getBorderConfig(position)?.type == DASHED) DashPathEffect(floatArrayOf(width * 3, width * 2), 0f) else null
            val radius = provider.getBorderRadius(position) ?: 0f
            c.drawRoundRect(rect, radius, radius, paint)
        }
    }

    private companion object {
        const val DASHED = "dashed"
    }
}
