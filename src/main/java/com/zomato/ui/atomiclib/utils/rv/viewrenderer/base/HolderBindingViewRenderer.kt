/*
 * Base renderer for rows whose holder binds its own data: bindView runs the shared
 * UniversalViewRenderer binding first, then hands the item to the holder's setData.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

abstract class HolderBindingViewRenderer<DATA : UniversalRvData, VH>(
    type: Class<out DATA>
) : UniversalViewRenderer<DATA, VH>(type) where VH: RecyclerView.ViewHolder, VH: DataBindable<DATA> {

    override fun bindView(item: DATA, holder: VH?) {
        super.bindView(item, holder)
        // Runs after super, so anything setData changes on itemView wins over the shared binding.
        holder?.setData(item)
    }
}
