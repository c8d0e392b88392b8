package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A renderer whose holders show the item through their bindable view. */
abstract class SimpleViewRenderer<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(
    type: Class<DATA>
) : UniversalViewRenderer<DATA, VH>(type) {

    override fun bindView(item: DATA, holder: VH?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }
}
