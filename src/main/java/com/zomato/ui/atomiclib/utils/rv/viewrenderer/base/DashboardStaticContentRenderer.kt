/*
 * Each holder builds its own horizontal RecyclerView once, at creation, with a UniversalAdapter
 * over the shared renderers list. bindView only swaps that adapter's items for the row's list, so
 * binding a recycled holder reuses the same inner list and adapter.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.StaticContentRvData

/**
 * Renders [StaticContentRvData] as a horizontal strip whose own rows are drawn by [renderers]
 * (e.g. the pill renderer of a dashboard).
 */
class DashboardStaticContentRenderer(
    private val renderers: List<*>
) : UniversalViewRenderer<StaticContentRvData, DashboardStaticContentRenderer.ViewHolder>(StaticContentRvData::class.java) {

    class ViewHolder(parent: ViewGroup, renderers: List<*>) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
        val adapter = UniversalAdapter(renderers)

        init {
            (itemView as RecyclerView).apply {
                layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                // this@ViewHolder is needed because inside apply the bare name adapter means the
                // RecyclerView's own adapter property.
                adapter = this@ViewHolder.adapter
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Answers false to the base renderer's scale-animation query for this strip.
     */
    override fun shouldAddScaleAnimation(): Boolean = false

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent, renderers)

    override fun bindView(item: StaticContentRvData, holder: ViewHolder?) {
        super.bindView(item, holder)
        // A null items list is passed as an empty list.
        holder?.adapter?.setItems(item.items.orEmpty(), false)
    }
}
