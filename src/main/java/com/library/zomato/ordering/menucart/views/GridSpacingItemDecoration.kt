/*
 * Item decoration that spaces the cells of a grid evenly by splitting each horizontal gap between
 * the two neighbouring columns, so every column ends up the same width.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int,
    val verticalSpacing: Int,
    val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the left/right pairs are 30/10, 20/20 and
            // 10/30, so each gap between columns totals 30. spanCount must be positive, because
            // zero throws ArithmeticException.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing // item bottom
        } else {
            // With the same numbers, the pairs are 0/20, 10/10 and 20/0, so the outer edges get no
            // space and the inner gaps are still 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = verticalSpacing // item top
            }
        }
    }
}
