/*
 * On each emission, refreshes the adapters of the top snippets list and the communicator's list,
 * then passes the value on to the view model.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class MenuRefreshObserver(private val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        with(fragment) {
            val recyclerViews = listOf<RecyclerView?>(topSnippetsRecyclerView, communicator.getCommunicatorRecyclerView())
            // Null lists, lists without an adapter and adapters that are not UniversalAdapter are
            // skipped.
            recyclerViews.forEach { it?.adapter?.let { if(it is UniversalAdapter) it.refresh() }
            }
            // The safe cast passes null when the value is not MenuRefreshPageData.
            viewModel?.onMenuRefreshed(it as? MenuRefreshPageData)
        }
    }
}
