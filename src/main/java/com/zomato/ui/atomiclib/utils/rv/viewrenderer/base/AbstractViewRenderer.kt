package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Type

/**
 * Creates and binds the view holders for one data class, [type]. The adapter picks the renderer
 * by the class of each item.
 */
abstract class AbstractViewRenderer<DATA, VH : RecyclerView.ViewHolder>(
    private val type: Class<out DATA>
) {
    open fun getType(): Type = type

    abstract fun createViewHolder(parent: ViewGroup): VH

    open fun bindView(item: DATA, holder: VH?) {}

    /** Binds only what [payloads] say changed; without an override, binds the whole item again. */
    open fun rebindView(item: DATA, holder: VH?, payloads: List<Any>) {
        bindView(item, holder)
    }

    /** Called when [holder] is recycled, to drop what it holds. */
    open fun recyclerViewHolder(holder: VH) {}
}
