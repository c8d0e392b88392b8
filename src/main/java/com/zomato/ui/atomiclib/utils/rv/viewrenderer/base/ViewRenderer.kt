package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A renderer tagged with a [viewType] of its own, whose holders (of kind [VH]) bind their item
 * through a DataBindable (see BindingHolder).
 */
abstract class ViewRenderer<DATA : UniversalRvData, VH>(
    type: Class<DATA>,
    val viewType: Int = 0
) : UniversalViewRenderer<DATA, RecyclerView.ViewHolder>(type) {

    override fun bindView(item: DATA, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }
}
