package com.zomato.ui.lib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindingHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Base of the kit's renderers of rows that hold a list of their own (rails, carousels). A row is
 * redrawn for one of its inner items with an [Payload.IndexedRvItem] payload.
 */
abstract class BaseViewRenderer<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(type: Class<DATA>) :
    UniversalViewRenderer<DATA, VH>(type) {

    /** Hands the row to holders that show it through a DataBindable (a BaseViewHolder, say). */
    override fun bindView(item: DATA, holder: VH?) {
        super.bindView(item, holder)
        (holder as? BindingHolder)?.bind(item)
    }

    sealed class Payload {
        /** [payload] is for the inner item at [index] of the row. */
        data class IndexedRvItem(val index: Int, val payload: Any?) : Payload()
    }
}
