/*
 * Observes the fragment's LiveData and updates its list screen. With type 0 the value must be a
 * Resource of list items. SUCCESS stops the swipe refresh, sets the list's top padding, hands the
 * items to the adapter and calls onListLaidOut after layout. ERROR stops the refresh and shows
 * overlay state 1. LOADING shows either the full page loader or the swipe spinner. Any other type
 * ignores the value and refetches.
 */
package com.application.zomato.genericHeaderFragmentComponents

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.runAfterLayout
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4

class HomeListGenericHeaderFragmentObserver(
    private val fragment: HomeListGenericHeaderFragment,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (type) {
            0 -> {
                val it = p0 as Resource<List<UniversalRvData>>
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        fragment.binding?.swipeRefreshLayout?.setRefreshing(false)
                        val items = it.data
                        // Becomes true only with non-null items and a recyclerView. An empty list
                        // still counts as shown, so only null data or a missing recyclerView
                        // reaches overlay state 1.
                        var isListShown = false
                        if (items != null) {
                            // Top spacing depends on the type of the first item
                            fragment.recyclerView.setPaddingDimens(
                                top = if (ListUtils.getItemAt(0, items) !is ImageTextSnippetDataType12 &&
                                    ListUtils.getItemAt(0, items) !is VideoSnippetDataType4
                                ) R.dimen.size_20 else R.dimen.dimen_0,
                            )
                            fragment.adapter.setData(items)
                            val recyclerView = fragment.recyclerView
                            if (recyclerView != null) {
                                // onListLaidOut is deferred until the RecyclerView has laid out,
                                // so it runs after the new items are placed rather than straight
                                // away.
                                runAfterLayout(recyclerView) { fragment.onListLaidOut() }
                                isListShown = true
                            }
                        }
                        // Overlay state 1 is used on errors and when there is nothing to show
                        if (!isListShown) {
                            fragment.setOverlayState(1)
                        }
                    }

                    Resource.Status.ERROR -> {
                        fragment.binding?.swipeRefreshLayout?.setRefreshing(false)
                        fragment.setOverlayState(1)
                    }

                    Resource.Status.LOADING -> {
                        if (fragment.viewModel.shouldShowFullPageLoader) {
                            // Overlay state 2 is the full page loader
                            fragment.setOverlayState(2)
                        } else {
                            val swipeRefreshLayout = fragment.binding?.swipeRefreshLayout
                            // Skips the call when already refreshing, as after a user pull. A null
                            // layout also passes the check, and the safe call then does nothing.
                            if (swipeRefreshLayout?.isRefreshing != true) {
                                swipeRefreshLayout?.setRefreshing(true)
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                // The emitted value is not read; each change seen with this type triggers
                // fetchData(null).
                fragment.viewModel.fetchData(null)
            }
        }
    }
}
