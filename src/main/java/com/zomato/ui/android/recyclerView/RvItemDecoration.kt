package com.zomato.ui.android.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a list or grid: [spacing] pixels between neighbours and around
 * the edges, split so every cell of a grid row gets the same width.
 */
open class RvItemDecoration @JvmOverloads constructor(
    private val spacing: Int = (8 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val spanCount = manager.spanCount
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            val spanSize = lp.spanSize
            if (spanSize == spanCount) {
                outRect.set(spacing, spacing / 2, spacing, spacing / 2)
                return
            }
            val column = lp.spanIndex
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + spanSize) * spacing / spanCount
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        } else {
            outRect.set(spacing, spacing / 2, spacing, spacing / 2)
        }
    }
}
