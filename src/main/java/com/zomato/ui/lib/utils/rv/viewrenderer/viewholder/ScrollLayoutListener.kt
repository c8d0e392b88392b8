package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data

/**
 * Shows the footer [container] drawn behind the end of a horizontal rail as the rail nears its
 * end: it fades in over its own width of remaining scroll (alpha 0 while more than that is left, 1
 * at the end). Does nothing for a row without footer data or while [holder] is not bound.
 */
class ScrollLayoutListener(
    private val holder: RecyclerView.ViewHolder,
    private val data: BGLayoutType4Data?,
    private val container: View?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val footer = container ?: return
        if (data == null || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val width = footer.width
        if (width <= 0) return
        val remaining = recyclerView.computeHorizontalScrollRange() -
            recyclerView.computeHorizontalScrollExtent() - recyclerView.computeHorizontalScrollOffset()
        footer.alpha = 1f - remaining.coerceIn(0, width).toFloat() / width
    }
}
