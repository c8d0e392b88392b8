package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A renderer of data-bound rows: binding sets the item on the holder's view model. */
abstract class BindingViewRenderer<DATA : UniversalRvData, VH : BindingViewHolder<*, *>>(
    type: Class<DATA>
) : UniversalViewRenderer<DATA, VH>(type) {

    override fun bindView(item: DATA, holder: VH?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
