/*
 * Observer that applies one of three menu-tab updates to a MenuTabFragment, chosen by method. Code
 * 0 ignores its value and resets the sticky header when the view model's current page is its own
 * page. Code 1 ignores its value and swaps every list row after the filter strip for shimmer rows.
 * Any other code expects quick-nav strip data and updates the strip row already held by the
 * adapter.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.V2QuickNavSectionVH
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList

class MenuTabFragmentObserver3(val fragment: MenuTabFragment, val method: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (method) {
            0 -> {
                // If viewModel is null, both sides are null and compare equal, so the reset still
                // runs whenever a header manager exists.
                if (fragment.viewModel?.getCurrentPageId() == fragment.viewModel?.pageId) {
                    fragment.stickyHeaderManager?.let {
                        // The cached header view and data are cleared before attachTo is called
                        // again on the list.
                        it?.stickyHeaderView = null
                        it?.stickyHeaderData = null
                        it?.attachTo(fragment.recyclerView)
                    }
                }
            }
            1 -> {
                // The cast keeps the same list object the LiveData holds, so the clear and add
                // calls below change the view model's list in place.
                val data = fragment.viewModel?.liveData?.value as ArrayList<UniversalRvData>?
                val filterTabIndex = data?.indexOfFirst {
                    it is MenuFilterSearchData || it is HorizontalPillRvData
                }
                val initModel = fragment.viewModel?.cartSharedModel()?.initModel
                val refreshShimmerData = if (initModel?.getVersion() == "v2") {
                    RefreshMenuShimmerData()
                } else {
                    RefreshMenuShimmerData()
                }

                if (filterTabIndex != null && data != null) {
                    // Replace everything after the filter strip with shimmer placeholders
                    val dataTillEnd = data.size - filterTabIndex - 1
                    // Example: with 10 rows and the filter strip at index 3, dataTillEnd is 6,
                    // rows 4 to 9 are cleared, and 6 shimmer rows are added at 4 to 9, so the size
                    // stays 10 and every added row is the same instance. If no filter row exists,
                    // the index is -1 and the whole list is replaced.
                    data.subList(filterTabIndex + 1, data.size).clear()
                    for (i in 1..dataTillEnd) {
                        data.add(
                            filterTabIndex + i,
                            refreshShimmerData
                        )
                    }
                    // The adapter receives the same mutated list object.
                    fragment.adapter?.setItems(data)
                }
            }

            else -> {
                // A null value ends the update.
                val quickStrip: BaseQuickNavStripData = (any as BaseQuickNavStripData?) ?: return
                // If no strip row is in the adapter, the update is dropped.
                val idx = fragment.adapter?.items?.indexOfFirst { it is BaseQuickNavStripData } ?: -1
                if (idx != -1) {
                    // Check if this is a V2 data update
                    if (quickStrip is V2QuickNavStripData) {
                        val existingData = fragment.adapter?.getItem(idx)
                        // The new values are copied into the existing object so the row keeps its
                        // identity, and the payload lets the holder rebind only the strip. The
                        // payload is still sent when the existing row is not V2.
                        if (existingData is V2QuickNavStripData) {
                            existingData.title = quickStrip.title
                            existingData.subtitle = quickStrip.subtitle
                            existingData.subtitle2 = quickStrip.subtitle2
                            existingData.isEnabled = quickStrip.isEnabled
                            existingData.orderItems = quickStrip.orderItems
                        }
                        fragment.adapter?.notifyItemChanged(
                            idx,
                            V2QuickNavSectionVH.QuickNavSectionPayload(quickStrip)
                        )
                    } else {
                        // Non-V2 data replaces the whole item at that index.
                        fragment.adapter?.updateItem(idx, quickStrip)
                    }
                }
            }
        }
    }
}
