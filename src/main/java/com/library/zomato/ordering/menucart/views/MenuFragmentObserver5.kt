package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One observer class shared by several MenuFragment streams (and, as case 5, the crystal update
 * event); caseId picks the handler and the type the value is cast to.
 */
class MenuFragmentObserver5(val fragment: MenuFragment, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            // The snippets above the tabs.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<UniversalRvData>? ?: return
                val recyclerView = fragment.topSnippetsRecyclerView
                val adapter = recyclerView.adapter as? com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
                adapter?.setData(items)
            }
            1 -> fragment.communicator.setFabVisibility(value as Boolean? == true)
            2 -> fragment.viewModel?.onCartRefreshed()
            // Tapping a category tab reports it only when the FAB data enables category tabs.
            3 -> fragment.isTabListenerEnabled = (value as MenuFabData?)?.enableCategoryTab == true
            4 -> fragment.updateCheckoutButton(value as MenuCheckoutButtonData?)
            // An order status update may change what the menu offers, so the menu reloads.
            else -> fragment.viewModel?.refreshMenu2()
        }
    }
}
