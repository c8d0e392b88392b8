package com.library.zomato.ordering.menucart.rv.viewholders.cart

import com.library.zomato.ordering.data.CartBillDropdownData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Opens and closes the breakdown of a bill line ([CartBillItemData.dropdownSnippetList]) in the
 * cart list held by [adapter]: the breakdown rows sit right below their bill line while it is
 * expanded and are taken out when it collapses.
 */
class CartBillHelper(var adapter: UniversalRvAdapter? = null) {

    companion object {
        /**
         * Marks [billItem] expanded. The line shows a dashed underline while it can be opened, so
         * [showDash] false drops it once the breakdown is visible.
         */
        @JvmStatic
        fun expand(billItem: CartBillItemData, showDash: Boolean) {
            billItem.dropdownData = (billItem.dropdownData ?: CartBillDropdownData()).apply { isExpanded = true }
            billItem.showDash = showDash
        }

        /** Marks [billItem] collapsed; [showDash] sets its dashed underline back. */
        @JvmStatic
        fun collapse(billItem: CartBillItemData, showDash: Boolean) {
            billItem.dropdownData = (billItem.dropdownData ?: CartBillDropdownData()).apply { isExpanded = false }
            billItem.showDash = showDash
        }
    }

    /**
     * Puts the list in line with the state of [billItem]: inserts its breakdown rows below it when
     * expanded, removes them when collapsed. [notifyItem] also redraws the bill line itself;
     * [removeStale] drops breakdown rows of the line that are already shown before inserting, so
     * repeated refreshes never show them twice. Nothing happens while the line is not in the list.
     */
    fun refresh(billItem: CartBillItemData, notifyItem: Boolean, removeStale: Boolean) {
        val currentAdapter = adapter ?: return
        val index = currentAdapter.items.indexOf(billItem)
        if (index < 0) return
        val dropdown: List<UniversalRvData> = billItem.dropdownSnippetList.orEmpty()
        val shownCount = countShown(currentAdapter.items, index + 1, dropdown)
        if (billItem.dropdownData?.isExpanded == true) {
            if (removeStale && shownCount > 0) {
                currentAdapter.removeItems(index + 1, shownCount)
            }
            if (removeStale || shownCount == 0) {
                currentAdapter.addItems(index + 1, dropdown)
            }
        } else if (shownCount > 0) {
            currentAdapter.removeItems(index + 1, shownCount)
        }
        if (notifyItem) {
            currentAdapter.notifyItemChanged(index)
        }
    }

    /** How many of [dropdown]'s rows stand, in order, in [items] from [start] on. */
    private fun countShown(items: List<UniversalRvData>, start: Int, dropdown: List<UniversalRvData>): Int {
        var count = 0
        while (count < dropdown.size && start + count < items.size && items[start + count] === dropdown[count]) {
            count++
        }
        return count
    }
}
