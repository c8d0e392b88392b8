/*
 * Trims the fragment's search list down to the mixed-pills row and the tab snippets. It finds the
 * first item whose listType is MIXED_PILLS and the first and last BaseTabSnippet. It then picks a
 * branch from which of these exist and from the hasFilters, hasTabs and tabVisible flags. The
 * removal steps sit between onRetainTabStarted and onRetainTabFinished, and
 * refreshAfterRetainTab(keepFilterTab) runs after them. When neither a pills row nor a tab exists,
 * no branch runs.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ListTypeProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class RetainTabRefreshTask(
    val fragment: SearchV14Fragment,
    val hasFilters: Boolean,
    val hasTabs: Boolean,
    val tabVisible: Boolean?,
    val keepFilterTab: Boolean
) : Runnable {
    override fun run() {
        val adapter: UniversalAdapter = fragment.searchAdapter
        val filterRefresh: () -> Unit = { fragment.onRetainTabStarted() }
        val typeTabRefresh: () -> Unit = { fragment.onRetainTabFinished() }
        val refreshAfterRetain: () -> Unit = { fragment.refreshAfterRetainTab(keepFilterTab) }
        // pillPosition is a var because the single-item branch reuses it for the tab's index; -1
        // means there is no mixed-pills row.
        var pillPosition: Int = adapter.dataList.indexOfFirst {
            it is ListTypeProvider &&
                it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
        }
        val tabPosition: Int = adapter.dataList.indexOfFirst { it is BaseTabSnippet }
        val lastTabPosition: Int = adapter.dataList.indexOfLast { it is BaseTabSnippet }
        if (pillPosition != tabPosition && (pillPosition == -1 || tabPosition == -1)) {
            // Only one of pills row and tab is present: keep just that item
            if (pillPosition == -1) {
                // With no pills row, the tab's index takes its place, so the same steps keep the
                // tab instead.
                pillPosition = tabPosition
            }
            if (pillPosition != -1) {
                filterRefresh.invoke()
                // The kept item is refreshed while it is still at its found index; the removals
                // that follow are given its index, then the size minus one.
                adapter.refreshItem(pillPosition)
                adapter.removeItems(0, pillPosition)
                adapter.removeItems(1, adapter.size() - 1)
                typeTabRefresh.invoke()
            } else {
                adapter.clearItems()
            }
            refreshAfterRetain.invoke()
        } else if (pillPosition > -1 && tabPosition > -1 && lastTabPosition > -1) {
            val lowestPosition: Int = Math.min(pillPosition, Math.min(tabPosition, lastTabPosition))
            val highestPosition: Int = Math.max(pillPosition, Math.max(tabPosition, lastTabPosition))
            filterRefresh.invoke()
            // A null tabVisible takes this path, the same as false.
            if (tabVisible != true) {
                adapter.refreshItem(pillPosition)
                if (!hasFilters && hasTabs) {
                    adapter.removeItems(0, lowestPosition)
                    adapter.removeItems(1, highestPosition - lowestPosition - 2)
                    if (adapter.dataList.size > 2) {
                        adapter.removeItems(3, adapter.size() - 3)
                    }
                } else {
                    adapter.removeItems(2, adapter.size() - 2)
                }
            } else if (hasFilters) {
                // With a visible tab and filters, only the first item stays and the pills row is
                // not refreshed.
                adapter.removeItems(1, adapter.size() - 1)
            } else if (!hasTabs) {
                adapter.refreshItem(pillPosition)
                adapter.removeItems(2, adapter.size() - 2)
            } else {
                adapter.refreshItem(pillPosition)
                adapter.removeItems(0, lowestPosition)
                adapter.removeItems(1, highestPosition - lowestPosition - 2)
                if (adapter.dataList.size > 2) {
                    adapter.removeItems(3, adapter.size() - 3)
                }
            }
            typeTabRefresh.invoke()
            refreshAfterRetain.invoke()
        } else if (pillPosition > -1 && tabPosition > -1) {
            val lowerPosition: Int
            val higherPosition: Int
            if (pillPosition > tabPosition) {
                higherPosition = pillPosition
                lowerPosition = tabPosition
            } else {
                higherPosition = tabPosition
                lowerPosition = pillPosition
            }
            filterRefresh.invoke()
            adapter.refreshItem(pillPosition)
            adapter.removeItems(0, lowerPosition)
            adapter.removeItems(1, higherPosition - 1)
            adapter.removeItems(2, adapter.size() - 2)
            typeTabRefresh.invoke()
            refreshAfterRetain.invoke()
        }
    }
}
