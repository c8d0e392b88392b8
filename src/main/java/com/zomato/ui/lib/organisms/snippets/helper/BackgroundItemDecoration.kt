package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingConfiguration
import com.zomato.ui.lib.data.SnippetDecorationData

/**
 * Paints behind each list item the background colour that [provider] gives for its position, with
 * its top and bottom radii (only on the corners that [CornerRadiusData] names, when it is given)
 * and its border. Items of the same group id are joined into one block: the radii apply only at
 * the first and the last item of the group.
 */
class BackgroundItemDecoration(private val provider: Provider) : RecyclerView.ItemDecoration() {

    /** The background of the item at an adapter position; null means "none". */
    interface Provider {
        fun getBackgroundColor(position: Int): Int?
        fun getSnippetDecoration(position: Int): SnippetDecorationData?
        fun getTopRadius(position: Int): Float?
        fun getGroupId(position: Int): String?
        fun getBorderColor(position: Int): Int?
        fun getSpacingConfig(position: Int): SpacingConfiguration?
        fun getCornerRadiusData(position: Int): CornerRadiusData?
        fun getBottomRadius(position: Int): Float?
        fun getElevation(position: Int): Float?
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = BORDER_WIDTH
    }
    private val rect = RectF()
    private val path = Path()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val bgColor = provider.getBackgroundColor(position)
            val borderColor = provider.getBorderColor(position)
            if (bgColor == null && borderColor == null) continue

            val groupId = provider.getGroupId(position)
            val firstOfGroup = groupId == null || position == 0 || provider.getGroupId(position - 1) != groupId
            val lastOfGroup = groupId == null || position == itemCount - 1 || provider.getGroupId(position + 1) != groupId
            val top = if (firstOfGroup) provider.getTopRadius(position) ?: 0f else 0f
            val bottom = if (lastOfGroup) provider.getBottomRadius(position) ?: 0f else 0f
            val corners = provider.getCornerRadiusData(position)
            val tl = if (corners == null || corners.isTopLeft) top else 0f
            val tr = if (corners == null || corners.isTopRight) top else 0f
            val br = if (corners == null || corners.isBottomRight) bottom else 0f
            val bl = if (corners == null || corners.isBottomLeft) bottom else 0f

            rect.set(child.left.toFloat(), child.top + child.translationY, child.right.toFloat(), child.bottom + child.translationY)
            path.reset()
            path.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
            if (bgColor != null) {
                fillPaint.color = bgColor
                val elevation = provider.getElevation(position) ?: 0f
                if (elevation > 0f) fillPaint.setShadowLayer(elevation, 0f, elevation / 2, SHADOW_COLOR) else fillPaint.clearShadowLayer()
                c.drawPath(path, fillPaint)
            }
            if (borderColor != null) {
                borderPaint.color = borderColor
                c.drawPath(path, borderPaint)
            }
        }
    }

    private companion object {
        const val BORDER_WIDTH = 1f
        const val SHADOW_COLOR = 0x33000000
    }
}
