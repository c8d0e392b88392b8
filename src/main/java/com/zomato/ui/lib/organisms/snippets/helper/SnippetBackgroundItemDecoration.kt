/*
 * Paints each list item's background behind it from the provider's colour, radii, corner flags and
 * border. onDraw reads the fill and border colours, sets the shared rect to the item's bounds,
 * then buildPath turns the radii into a rounded outline that is filled, stroked or both. buildPath
 * reads rect, so it must run after rect.set for the same item.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacingData
import com.zomato.ui.lib.data.SnippetDividerData

/**
 * Draws, behind each list item, the background that [provider] gives for its position: a colour
 * with rounded corners (top and bottom radii, limited to the corners of [CornerRadiusData] when
 * there is one) and an optional border. Items without a colour and a border get nothing.
 */
class SnippetBackgroundItemDecoration(private val provider: Provider) : RecyclerView.ItemDecoration() {

    /** The background of the item at an adapter position; null means "none". */
    interface Provider {
        fun getCornerRadiusData(position: Int): CornerRadiusData?
        fun getBottomRadius(position: Int): Float?
        fun getBgColor(position: Int): Int?
        fun getDividerData(position: Int): SnippetDividerData?
        fun getTopRadius(position: Int): Float?
        fun getBgImageUrl(position: Int): String?
        fun getBorderColor(position: Int): Int?
        fun getSpacingData(position: Int): ItemSpacingData?
        fun getBorderWidth(position: Int): Float?
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private val path = Path()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val bgColor = provider.getBgColor(position)
            val borderColor = provider.getBorderColor(position)
            // An item is skipped only when both are null; a border alone still draws an outline
            // with no fill.
            if (bgColor == null && borderColor == null) continue

            rect.set(
                child.left.toFloat(), child.top + child.translationY,
                child.right.toFloat(), child.bottom + child.translationY
            )
            buildPath(position)
            // The fill is drawn before the border, so the stroke stays on top of the colour.
            if (bgColor != null) {
                fillPaint.color = bgColor
                c.drawPath(path, fillPaint)
            }
            if (borderColor != null) {
                borderPaint.color = borderColor
                // The width falls back to 1px when the provider gives none. The stroke is centred
                // on the outline, so half of it lies outside the item's bounds.
                borderPaint.strokeWidth = provider.getBorderWidth(position) ?: DEFAULT_BORDER_WIDTH
                c.drawPath(path, borderPaint)
            }
        }
    }

    /**
     * When CornerRadiusData is given, a corner keeps its radius only if its flag is set, else it
     * stays square; with no data, all four corners are rounded. E.g. top 16, bottom 8, with only
     * isTopLeft and isBottomRight set, gives [16,16,0,0,8,8,0,0].
     */
    private fun buildPath(position: Int) {
        val top = provider.getTopRadius(position) ?: 0f
        val bottom = provider.getBottomRadius(position) ?: 0f
        val corners = provider.getCornerRadiusData(position)
        val topLeft = if (corners == null || corners.isTopLeft) top else 0f
        val topRight = if (corners == null || corners.isTopRight) top else 0f
        val bottomRight = if (corners == null || corners.isBottomRight) bottom else 0f
        val bottomLeft = if (corners == null || corners.isBottomLeft) bottom else 0f
        // Reset first, since addRoundRect appends to the shared path.
        path.reset()
        path.addRoundRect(
            rect,
            floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft),
            Path.Direction.CW
        )
    }

    private companion object {
        const val DEFAULT_BORDER_WIDTH = 1f
    }
}
