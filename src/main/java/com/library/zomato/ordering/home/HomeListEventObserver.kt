/*
 * Dispatches LiveData values to a HomeListFragment, with the constructor's kind choosing how each
 * value is cast. Kind 0 treats it as an event and reloads the page. Kind 1 passes a resource to
 * the parent's header callbacks as loaded stories. Any other kind treats it as header data.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.library.zomato.ordering.searchv14.data.SearchHeaderData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.network.Resource

class HomeListEventObserver(val fragment: HomeListFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = (value as CommonsEvent).data
                if (data is String) {
                    // A String payload narrows the reload to that single key. Any other payload
                    // leaves refreshKeys as it was before loading.
                    fragment.refreshKeys = listOf(data)
                }
                fragment.loadInitialData()
            }
            1 -> {
                val apiData = value as Resource<*>
                fragment.getFromParent(HomeListFragment.HomeHeaderCallbacks::class.java)
                    ?.onStoriesLoaded(fragment.pageId, apiData)
            }
            else -> {
                val data = value as SearchHeaderData?
                fragment.onHeaderDataChanged(data)
                fragment.getFromParent(HomeListFragment.HomeHeaderCallbacks::class.java)?.run {
                    showHeaderSnippet(
                        data,
                        fragment.observeEventsCallback()
                    )
                    val tabSelected = this.isTabSelected()
                    // Pull-to-refresh is turned off whenever the parent reports that a tab is
                    // selected.
                    fragment.swipeRefreshLayout?.isEnabled = !tabSelected
                }
            }
        }
    }
}
