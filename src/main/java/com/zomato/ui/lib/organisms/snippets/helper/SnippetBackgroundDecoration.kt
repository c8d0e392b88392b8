package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Paints behind each list item that gives a background colour (a [BackgroundColorProvider]) that
 * colour, or [defaultColor] when its colour does not resolve, as a card rounded by [cornerRadius]
 * pixels. [itemAt] gives the item at an adapter position.
 */
class SnippetBackgroundDecoration(
    private val itemAt: (Int) -> Any?,
    private val cornerRadius: Int,
    private val defaultColor: Int,
    private val context: Context
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val item = itemAt(position) as? BackgroundColorProvider ?: continue
            val colorData = item.bgColor ?: continue
            paint.color = ViewUtils2.getColorFromData(context, colorData) ?: defaultColor
            rect.set(child.left.toFloat(), child.top + child.translationY, child.right.toFloat(), child.bottom + child.translationY)
            c.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }
    }
}
