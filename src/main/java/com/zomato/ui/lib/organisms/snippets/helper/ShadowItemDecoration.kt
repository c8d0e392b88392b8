/*
 * Draws a white rectangle with a drop shadow behind each list item on screen whose position has
 * decoration data, and skips all others. During onDraw the provider is asked about each position.
 * The shared paint carries the shadow layer and the shared rect holds the current item's bounds.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.data.SnippetDecorationData

/**
 * Paints a soft shadow under every list item for which [provider] gives decoration data; other
 * items are left alone.
 */
class ShadowItemDecoration(
    private val provider: Provider,
    private val shadowRadius: Float = DEFAULT_SHADOW_RADIUS
) : RecyclerView.ItemDecoration() {

    /** Tells, by adapter position, which items carry a decoration. */
    interface Provider {
        fun getSnippetDecoration(position: Int): SnippetDecorationData?
    }

    /**
     * The fill is opaque white so the shadow layer has a shape to cast from; onDraw replaces this
     * first shadow layer on every draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
        setShadowLayer(DEFAULT_SHADOW_RADIUS, 0f, DEFAULT_SHADOW_RADIUS / 2, SHADOW_COLOR)
    }
    private val rect = RectF()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The shadow is moved down by half its blur radius: with the default 8, the blur is 8px
        // and dy is 4px.
        paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, SHADOW_COLOR)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || provider.getSnippetDecoration(position) == null) continue
            rect.set(child.left.toFloat(), child.top + child.translationY, child.right.toFloat(), child.bottom + child.translationY)
            c.drawRect(rect, paint)
        }
    }

    private companion object {
        const val DEFAULT_SHADOW_RADIUS = 8f
        const val SHADOW_COLOR = 0x22000000
    }
}
