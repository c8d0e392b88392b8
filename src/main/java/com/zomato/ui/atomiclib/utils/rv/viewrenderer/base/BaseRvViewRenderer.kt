package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A renderer whose holders of type [VH] show their item through a bindable view (see
 * BindingHolder, e.g. RendererViewHolder): binding hands the item to it. [spanCount] is how many grid columns the item takes, 0 for the default.
 */
abstract class BaseRvViewRenderer<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(
    type: Class<DATA>,
    val spanCount: Int = 0
) : UniversalViewRenderer<DATA, VH>(type) {

    override fun bindView(item: DATA, holder: VH?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }
}
