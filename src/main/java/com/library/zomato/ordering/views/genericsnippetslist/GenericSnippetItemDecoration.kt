package com.library.zomato.ordering.views.genericsnippetslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps every row of the generic snippet dialog [startOffset] px from the list's start edge and
 * [endOffset] px from its end edge (mirrored in right-to-left layouts).
 */
class GenericSnippetItemDecoration(
    private val startOffset: Int,
    private val endOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = endOffset
            outRect.right = startOffset
        } else {
            outRect.left = startOffset
            outRect.right = endOffset
        }
    }
}
