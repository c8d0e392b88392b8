/*
 * Shows one form group's items as a grid nested in the outer list. createViewHolder gives each
 * grid its own UniversalAdapter over the shared renderers list, and a GridLayoutManager. bindView
 * then replaces that adapter's items with the group's items. The holder keeps the adapter, so bind
 * reaches it without casting the RecyclerView's adapter.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The radio buttons of one form group ([EditionRvGridData]) in a grid of [spanCount] columns,
 * each drawn by [renderers].
 */
class EditionRvGridRenderer(private val renderers: List<*>, private val spanCount: Int = 1) :
    UniversalViewRenderer<EditionRvGridData, EditionRvGridRenderer.ViewHolder>(EditionRvGridData::class.java) {

    class ViewHolder(val recyclerView: RecyclerView, val adapter: UniversalAdapter) : RecyclerView.ViewHolder(recyclerView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val adapter = UniversalAdapter(renderers)
        val recyclerView = RecyclerView(parent.context).apply {
            layoutParams = editionRowParams(parent)
            // GridLayoutManager rejects span counts below 1, so coerceAtLeast(1) turns a spanCount
            // of 0 or less into a single column.
            layoutManager = GridLayoutManager(parent.context, spanCount.coerceAtLeast(1))
            // Nested scrolling is off, so the outer list does the scrolling.
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
        return ViewHolder(recyclerView, adapter)
    }

    override fun bindView(item: EditionRvGridData, holder: EditionRvGridRenderer.ViewHolder?) {
        super.bindView(item, holder)
        // A null item list is passed on as an empty list, never as null.
        holder?.adapter?.updateItems(item.items.orEmpty(), false)
    }
}

/** The radio grid of the schedule form. */
typealias EditionRvGridVR = EditionRvGridRenderer
