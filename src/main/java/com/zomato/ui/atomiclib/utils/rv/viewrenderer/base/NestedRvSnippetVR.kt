package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Renders [Data] rows as a vertical list inside the list, its items drawn by [renderers]. The
 * row has no tap of its own: taps on its items reach the listener through the item renderers,
 * which were built with it; [listener] only keeps the callers' constructor shape.
 */
class NestedRvSnippetVR(
    private val renderers: List<*>,
    @Suppress("UNUSED_PARAMETER") listener: Any? = null
) : UniversalViewRenderer<NestedRvSnippetVR.Data, NestedRvSnippetVR.ViewHolder>(Data::class.java) {

    data class Data(
        @SerializedName("items") @Expose val items: List<UniversalRvData>? = null
    ) : UniversalRvData

    class ViewHolder(parent: ViewGroup, renderers: List<*>) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
        val adapter = BaseAdapter<UniversalRvData>(renderers)

        init {
            val list = itemView as RecyclerView
            list.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // The outer list scrolls; this one only lays out its items.
            list.isNestedScrollingEnabled = false
            list.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false)
            list.adapter = adapter
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent, renderers)

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.adapter?.setItems(item.items.orEmpty(), false)
    }
}
