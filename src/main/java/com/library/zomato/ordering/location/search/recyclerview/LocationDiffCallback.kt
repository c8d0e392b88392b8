/*
 * Lets DiffUtil compare an old and a new snapshot of search rows. Rows count as the same item when
 * their type values match, and as unchanged only when they are equal. Both lists are vars, so a
 * caller can swap them before running another diff.
 */
package com.library.zomato.ordering.location.search.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.zomato.android.zcommons.recyclerview.RecyclerViewItemData

class LocationDiffCallback(
    var oldList: List<RecyclerViewItemData>,
    var newList: List<RecyclerViewItemData>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].type == newList[newItemPosition].type
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
