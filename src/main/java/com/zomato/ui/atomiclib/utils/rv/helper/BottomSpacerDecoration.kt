package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [width] pixels of space after the last item of the horizontal list [adapter] fills. */
class BottomSpacerDecoration(
    var width: Int,
    private val adapter: RecyclerView.Adapter<*>?
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val count = adapter?.itemCount ?: parent.adapter?.itemCount ?: return
        if (count > 0 && parent.getChildAdapterPosition(view) == count - 1) {
            outRect.right = width
        }
    }
}
