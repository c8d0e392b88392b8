/*
 * Adapts DiffUtil's position-based queries to item comparisons: setItems copies both lists into
 * private buffers, and the list sizes and the same-item and same-content checks read those buffers
 * and pass each pair to the subclass's isSameItem and isSameContent.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import androidx.recyclerview.widget.DiffUtil
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

abstract class UniversalDiffCallback<ITEM : UniversalRvData> : DiffUtil.Callback() {

    private val oldItems: ArrayList<ITEM> = ArrayList()
    private val newItems: ArrayList<ITEM> = ArrayList()

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            isSameItem(oldItems[oldItemPosition], newItems[newItemPosition])

    abstract fun isSameItem(oldItem: ITEM, newItem: ITEM): Boolean

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            isSameContent(oldItems[oldItemPosition], newItems[newItemPosition])

    abstract fun isSameContent(oldItem: ITEM, newItem: ITEM): Boolean

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    /**
     * Call before handing this callback to DiffUtil; clearing first lets a reused instance diff
     * only the latest pair of lists.
     */
    fun setItems(oldItems: ArrayList<ITEM>, newItems: List<ITEM>) {
        this.oldItems.clear()
        this.oldItems.addAll(oldItems)

        this.newItems.clear()
        this.newItems.addAll(newItems)
    }
}
