package com.library.zomato.ordering.menucart.rv

import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

/**
 * Diffs menu and cart rows: tabs match by index and menu items by id, other rows only when they
 * are equal. Contents are the same only when the rows are equal, so a changed tab is redrawn.
 */
class MenuCartItemDiffer : UniversalDiffCallback<UniversalRvData>() {

    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false
        return when {
            oldItem is EDVTabData && newItem is EDVTabData -> oldItem.index == newItem.index
            oldItem is MenuItemData && newItem is MenuItemData -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean =
        oldItem == newItem
}
