package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A renderer whose holders show their item through a DataBindable (see BindingHolder): binding
 * hands the item to it. [spanCount] is how many grid columns the item takes, 0 for the default.
 */
abstract class BaseViewRenderer<DATA : UniversalRvData>(
    type: Class<DATA>,
    val spanCount: Int = 0
) : UniversalViewRenderer<DATA, RecyclerView.ViewHolder>(type) {

    /** A [BaseViewHolder] or [UniversalViewHolder] goes to its typed [bindView], which renderers may override. */
    @Suppress("UNCHECKED_CAST")
    override fun bindView(item: DATA, holder: RecyclerView.ViewHolder?) {
        when (holder) {
            is BaseViewHolder<*> -> bindView(item, holder as BaseViewHolder<DATA>)
            is UniversalViewHolder<*> -> bindView(item, holder as UniversalViewHolder<DATA>)
            else -> bindHolder(item, holder)
        }
    }

    /** Binds [item] into a [UniversalViewHolder] (its bindable shows it); override to prepare the item first. */
    open fun bindView(item: DATA, holder: UniversalViewHolder<DATA>?) {
        bindHolder(item, holder)
    }

    /** Binds [item] into [holder] (its bindable shows it); override to prepare the item first. */
    open fun bindView(item: DATA, holder: BaseViewHolder<DATA>?) {
        bindHolder(item, holder)
    }

    private fun bindHolder(item: DATA, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }
}
