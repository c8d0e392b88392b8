package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/**
 * Renders [HorizontalRvData] rows as a horizontally scrolling list whose items are drawn by
 * [renderers]. The row has no tap of its own: taps on its items reach the listener through the
 * item renderers, which were built with it; [listener] only keeps the callers' constructor shape.
 */
class HorizontalRvSnippetVR(
    private val renderers: List<*>,
    @Suppress("UNUSED_PARAMETER") listener: SnippetRowClickListener? = null
) : UniversalViewRenderer<HorizontalRvData, HorizontalRvSnippetVR.ViewHolder>(HorizontalRvData::class.java) {

    class ViewHolder(parent: ViewGroup, renderers: List<*>) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
        val adapter = BaseAdapter<UniversalRvData>(renderers)

        init {
            val list = itemView as RecyclerView
            list.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            list.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent, renderers)

    override fun bindView(item: HorizontalRvData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.adapter?.setItems(item.items.orEmpty(), false)
    }
}
