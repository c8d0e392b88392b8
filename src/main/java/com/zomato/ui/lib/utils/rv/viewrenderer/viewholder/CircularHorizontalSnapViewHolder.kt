package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData

/**
 * Holds a rail ([CircularHorizontalSnapRvData]) that opens on its middle item, snapped into place,
 * so it can be scrolled either way; it remembers where it was left like any snapping rail.
 */
class CircularHorizontalSnapViewHolder(
    recyclerView: RecyclerView,
    renderers: List<*>,
    loadMoreProvider: HorizontalLoadMoreProvider? = null
) : BaseHorizontalListSnapViewHolder(recyclerView, renderers, loadMoreProvider) {

    override fun bind(item: BaseHorizontalSnapRvData) {
        val firstShow = item.scrollData.scrollState == null && item.scrollData.scrollToPos == null
        super.bind(item)
        if (!firstShow || item !is CircularHorizontalSnapRvData) return
        val middle = (item.horizontalListItems?.size ?: 0) / 2
        if (middle <= 0) return
        recyclerView.scrollToPosition(middle)
        // Once laid out, the middle item is moved by the snap helper's distance so that it sits
        // where a fling would have left it.
        recyclerView.post {
            val layoutManager = recyclerView.layoutManager ?: return@post
            val view = layoutManager.findViewByPosition(middle) ?: return@post
            val distance = item.snapHelperObject.calculateDistanceToFinalSnap(layoutManager, view) ?: return@post
            val dx = distance.getOrElse(0) { 0 }
            val dy = distance.getOrElse(1) { 0 }
            if (dx != 0 || dy != 0) recyclerView.scrollBy(dx, dy)
        }
    }
}
