/*
 * Routes LiveData emissions for the auto-suggestion screen into the owning fragment, and caseIndex
 * picks which stream an instance handles. In case 0 a Resource arrives, and its status drives the
 * search bar focus, the overlay and the recycler adapter. The view model's
 * autoSuggestionRequestType then decides whether results replace the list, extend it, or only
 * change a load-more footer. Any other caseIndex carries auto-complete data, which goes to the
 * parent when that parent is an AutoSuggestionTabsFragment. The observer keeps no state of its
 * own; everything it reads or writes lives on the fragment.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.library.zomato.ordering.searchv14.data.SearchAutoCompleteData
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.home.HomePaginationData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseUniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AutoSuggestObserver(val fragment: AutoSuggestionV14Fragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            0 -> {
                // A value that is not a Resource throws ClassCastException here, while null leaves
                // status null and falls through to the do-nothing branch.
                val resource = it as Resource<*>?
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        // The element type is not checked by this cast, and a null list skips both
                        // the NORMAL and PAGINATION updates below.
                        val data = resource?.data as List<UniversalRvData>?
                        fragment.searchPlaceholder?.setSearchBarFocusable(false)
                        fragment.overlay?.setOverlayType(0)
                        fragment.recyclerAdapter?.updateLoadMore(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        // Dropping the layout animation means the items set below appear without
                        // the list's entry animation.
                        fragment.searchRecyclerView.layoutAnimation = null
                        when (fragment.autoSuggestViewModel?.autoSuggestionRequestType) {
                            RequestType.NORMAL -> {
                                if (data != null) {
                                    fragment.recyclerAdapter?.setItems(data)
                                    if (data.size > 0) {
                                        // An empty list still goes to setItems, but
                                        // onFirstItemLoaded is only called when there is a first
                                        // item to pass.
                                        fragment.onFirstItemLoaded(data.get(0))
                                    }
                                }
                            }

                            RequestType.PAGINATION -> {
                                if (data != null) {
                                    fragment.recyclerAdapter?.let { adapter ->
                                        BaseUniversalAdapter.addItems(adapter, data)
                                    }
                                }
                            }

                            else -> {
                                // Do nothing
                            }
                        }
                    }

                    Resource.Status.LOADING -> {
                        fragment.searchPlaceholder?.setSearchBarFocusable(true)
                        when (fragment.autoSuggestViewModel?.autoSuggestionRequestType) {
                            // A fresh NORMAL load empties the adapter only if it already holds
                            // items, and a null adapter counts as zero items.
                            RequestType.NORMAL -> if ((fragment.recyclerAdapter?.getCurrentCount()
                                    ?: 0) > 0
                            ) fragment.recyclerAdapter?.clear()

                            RequestType.PAGINATION -> fragment.recyclerAdapter?.updateLoadMore(
                                UniversalAdapter.LoadMoreRequestState.STARTED
                            )

                            // LOADER uses the same STARTED state as PAGINATION but also passes a
                            // Loading type for the footer.
                            RequestType.LOADER -> fragment.recyclerAdapter?.updateLoadMore(
                                UniversalAdapter.LoadMoreRequestState.STARTED,
                                HomePaginationData.LoadMoreType.Loading()
                            )

                            else -> {
                                // Do nothing
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        fragment.searchPlaceholder?.setSearchBarFocusable(false)
                        when (fragment.autoSuggestViewModel?.autoSuggestionRequestType) {
                            // A failed NORMAL request ends the fragment's loading state instead of
                            // showing a footer error.
                            RequestType.NORMAL -> fragment.setLoadingState(false)
                            RequestType.PAGINATION -> fragment.recyclerAdapter?.updateLoadMore(
                                UniversalAdapter.LoadMoreRequestState.ERROR
                            )

                            RequestType.LOADER -> fragment.recyclerAdapter?.updateLoadMore(
                                UniversalAdapter.LoadMoreRequestState.ERROR,
                                HomePaginationData.LoadMoreType.Error()
                            )

                            else -> {
                                // Do nothing
                            }
                        }
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            else -> {
                val data = it as SearchAutoCompleteData?
                val tabsFragment = fragment.parentFragment as? AutoSuggestionTabsFragment
                // The flag is true exactly when data is non-null, and it is set before
                // applyAutoComplete runs, so the tabs fragment already sees it during that call.
                tabsFragment?.isTabSwitching = data != null
                tabsFragment?.applyAutoComplete(data)
            }
        }
    }
}
