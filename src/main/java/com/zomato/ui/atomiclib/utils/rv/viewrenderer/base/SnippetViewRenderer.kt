package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A renderer for snippet views of type [T], whose holders bind their item through the snippet
 * (see BindingHolder). [spanCount] is how many grid columns the item takes, 0 for the default.
 */
abstract class SnippetViewRenderer<DATA : UniversalRvData, T>(
    type: Class<DATA>,
    val spanCount: Int = 0
) : UniversalViewRenderer<DATA, RecyclerView.ViewHolder>(type) {

    /** A [SnippetViewHolder] goes to the typed [bindView], which renderers may override. */
    @Suppress("UNCHECKED_CAST")
    override fun bindView(item: DATA, holder: RecyclerView.ViewHolder?) {
        if (holder is SnippetViewHolder<*>) {
            bindView(item, holder as SnippetViewHolder<DATA>)
        } else {
            bindHolder(item, holder)
        }
    }

    /** Binds [item] into [holder] (its snippet shows it); override to prepare the item first. */
    open fun bindView(item: DATA, holder: SnippetViewHolder<DATA>?) {
        bindHolder(item, holder)
    }

    private fun bindHolder(item: DATA, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }
}
