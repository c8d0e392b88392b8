package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A renderer whose holders show the item through their bindable view. */
abstract class ViewDataRenderer<DATA : UniversalRvData>(
    type: Class<DATA>
) : UniversalViewRenderer<DATA, RecyclerView.ViewHolder>(type) {

    override fun bindView(item: DATA, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }
}
