package com.application.zomato.user.genericlisting.utils

import androidx.recyclerview.widget.DiffUtil
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Diffs the old and new rows of a listing page. The lists are copied by [setItems], so the caller
 * may change its own list afterwards. Rows are the same item when they are the same object or of
 * the same class and equal; their contents are the same when they are equal.
 */
class ListDiffCallback : DiffUtil.Callback() {

    private var oldItems: List<UniversalRvData?> = emptyList()
    private var newItems: List<UniversalRvData?> = emptyList()

    fun setItems(oldList: List<UniversalRvData?>, newList: List<UniversalRvData?>) {
        oldItems = ArrayList(oldList)
        newItems = ArrayList(newList)
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old === new || (old != null && new != null && old.javaClass == new.javaClass && old == new)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
