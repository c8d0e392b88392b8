/*
 * Routes several LiveData streams into a HomeListFragment, and kind decides how each value is
 * read. Kind 0 takes a CommonsEvent and turns its cart payload into a Type69 count or max-quantity
 * update for the overlay items. Kind 1 toggles the parent's hide-rail-on-scroll setting, kind 2
 * logs an InvalidCacheUsedEvent, and any other kind treats the value as a Resource of list data.
 * For a Resource, its status and the view model's current requestType together pick the UI step:
 * success hands the list to the fragment, loading clears or shimmers the affected part of the list
 * and overlays, and error shows a no-content overlay, a load-more error footer or the tab error
 * view. The adapter's items are edited in place, and the matching notify calls are sent
 * afterwards.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.shimmer.ShimmerSnippetV2ResCardType11
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ListTypeProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.Type69CountPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.Type69MaxQuantityAllowedPayload

/**
 * kind is fixed when the observer is built, so each instance serves one stream; a value of the
 * wrong type for that kind fails its cast with ClassCastException.
 */
class HomeListObserver2(val fragment: HomeListFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Payloads other than the two types below are ignored.
                val event = value as CommonsEvent
                when (val payload = event.data) {
                    is OrderItem -> {
                        // The OrderItem's item_id and quantity are forwarded as a count payload to
                        // the fragment's overlay items.
                        fragment.updateOverlayItems(Type69CountPayload(payload.item_id, payload.quantity))
                    }
                    is MenuItemMaxQuantityAllowedPayload -> {
                        fragment.updateOverlayItems(Type69MaxQuantityAllowedPayload(payload.id, payload.maxQuantity))
                    }
                    else -> {}
                }
            }
            1 -> {
                val value1 = value as Boolean
                // The flag is inverted: true sets hide-rail-on-scroll to false, and the reverse.
                // If no parent provides HomeParentCallbacks, the call is skipped.
                val flag: Boolean = !value1

                fragment.getFromParent(HomeListFragment.HomeParentCallbacks::class.java)?.setHideRailOnScroll(flag)
            }
            2 -> {
                // Tracks that cached data was used while the repository is not loading
                val resource = fragment.repository.getResourceLiveData().value as Resource<*>?
                if (resource?.status != Resource.Status.LOADING) {
                    // canonicalName is null for anonymous or local classes, so the event value can
                    // be null.
                    val canonicalName = fragment.javaClass.canonicalName
                    val builder = EventTable.builder()
                    builder.eventName = "InvalidCacheUsedEvent"
                    builder.eventValue = canonicalName
                    JumboTracker.track(builder.build())
                }
            }
            else -> {
                // A null value returns early and leaves the UI untouched.
                val resource1 = value as Resource<*>? ?: return
                when (resource1.status) {
                    Resource.Status.SUCCESS -> {
                        // SUCCESS needs non-null data: the !! throws NullPointerException if data
                        // is missing, and the list cast is unchecked.
                        @Suppress("UNCHECKED_CAST")
                        fragment.handleSuccessState(resource1.data!! as List<UniversalRvData>)
                    }
                    Resource.Status.LOADING -> {
                        // The same LOADING status is handled differently for each request type, so
                        // requestType picks the branch.
                        when (fragment.viewModel.requestType) {
                            // A fresh load empties both the pill rail and the main list and
                            // collapses the expandable area. The shimmer phrases are set on the
                            // overlay data before the overlay type changes.
                            RequestType.INITIAL, RequestType.NORMAL -> {
                                fragment.resetRefreshState()
                                fragment.horizontalPillView?.adapter?.clearData()
                                fragment.adapter.clearData()
                                fragment.expandCollapseLayout?.collapse()
                                fragment.homeNitroOverlay.getData()?.setShimmerPhrasesArray(fragment.shimmerPhrases)
                                fragment.homeNitroOverlay.setOverlayType(3)
                            }
                            // Load more keeps the existing items and only moves the adapter's
                            // footer to its started state.
                            RequestType.LOAD_MORE -> {
                                fragment.resetRefreshState()
                                fragment.adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
                            }
                            RequestType.FILTERS -> {
                                fragment.resetRefreshState()
                                fragment.expandCollapseLayout?.collapse()
                                // A missing filter info counts as false, which falls back to a
                                // load-more footer instead of replacing list content.
                                val reloadDataBelowFilterRail = fragment.viewModel.currentFilterInfo?.reloadDataBelowFilterRail
                                    ?: false
                                if (reloadDataBelowFilterRail) {
                                    // If no mixed-pills rail exists, indexFirst is -1, so
                                    // startIndexToRemove becomes 0 and the whole list is replaced
                                    // by shimmer cards.
                                    val indexFirst = fragment.adapter.items.indexOfFirst {
                                        it is ListTypeProvider &&
                                            it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                                    }
                                    // The list is scrolled to the rail only while the header is
                                    // visible.
                                    if (fragment.isHeaderVisible) {
                                        fragment.recyclerView?.scrollToPosition(indexFirst)
                                    }
                                    // Example: the rail at index 2 with 10 items removes indices
                                    // 3..9 (7 items) and appends 4 shimmer cards, leaving 7. The
                                    // 7 removals and 4 insertions are then notified from index 3.
                                    val startIndexToRemove = indexFirst + 1
                                    val currentItems = fragment.adapter.items
                                    try {
                                        // Replace everything below the pills rail with shimmer cards
                                        val list = currentItems.subList(startIndexToRemove, fragment.adapter.itemCount)
                                        // The sublist is a view over `currentItems`, so clearing it
                                        // removes exactly that range from its backing list.
                                        val removedCount = list.size
                                        list.clear()
                                        // The shimmer cards are appended at the end, which is
                                        // directly after the rail once the tail has been cleared.
                                        currentItems.addAll(List(4) { ShimmerSnippetV2ResCardType11() })
                                        fragment.adapter.notifyItemRangeRemoved(startIndexToRemove, removedCount)
                                        fragment.adapter.notifyItemRangeInserted(startIndexToRemove, 4)
                                    } catch (e: Exception) {
                                        // If the range is invalid, for example a start past
                                        // itemCount, subList throws. The exception goes to h1.a0,
                                        // and the footer shows the started load-more state
                                        // instead.
                                        h1.a0(e)
                                        fragment.adapter.updateLoadMoreState(
                                            UniversalAdapter.LoadMoreRequestState.STARTED,
                                            LoadMoreFooter.LoadMoreState.Started()
                                        )
                                    }
                                } else {
                                    fragment.adapter.updateLoadMoreState(
                                        UniversalAdapter.LoadMoreRequestState.STARTED,
                                        LoadMoreFooter.LoadMoreState.Started()
                                    )
                                }
                            }
                            RequestType.PULL_TO_REFRESH -> {
                                // Pull to refresh keeps the current list on screen and only sets
                                // the overlay type.
                                fragment.homeNitroOverlay.setOverlayType(0)
                            }
                            // Tab refresh clears the list and pills as a fresh load does, but it
                            // uses the tab overlay, which may be absent.
                            RequestType.TAB_REFRESH -> {
                                fragment.resetRefreshState()
                                fragment.horizontalPillView?.adapter?.clearData()
                                fragment.adapter.clearData()
                                fragment.tabNitroOverlay?.setOverlayType(3)
                            }
                            else -> {
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        // The message may be null and is passed unchanged to whichever error view
                        // the request type selects.
                        val message = resource1.message
                        when (fragment.viewModel.requestType) {
                            // The overlay data is updated in place when present and then set back
                            // on the overlay; null data is passed to setItem as it is.
                            RequestType.INITIAL, RequestType.NORMAL -> {
                                fragment.resetHeaderSnippet()
                                val overlay = fragment.homeNitroOverlay
                                val data = overlay.getData()
                                if (data != null) {
                                    data.setOverlayType(1)
                                    data.setSizeType(5)
                                    data.setNoContentViewData(fragment.buildNoContentView(message))
                                }
                                overlay.setItem(data)
                            }
                            RequestType.LOAD_MORE -> {
                                val reloadDataBelowFilterRail = fragment.viewModel.currentFilterInfo?.reloadDataBelowFilterRail
                                    ?: false
                                // After a filter reload has placed shimmer cards in the list, a
                                // failed load removes the first shimmer card and everything after
                                // it.
                                if (reloadDataBelowFilterRail) {
                                    val shimmerCardIndex = fragment.adapter.items.indexOfFirst {
                                        it is ShimmerSnippetV2ResCardType11
                                    }
                                    val currentItems = fragment.adapter.items
                                    if (shimmerCardIndex != -1) {
                                        try {
                                            // The tail is copied with toList before removal, so
                                            // removeAll does not walk a view of the list it is
                                            // changing. removeAll drops every item equal to one in
                                            // the copy, wherever it sits.
                                            val list = currentItems.subList(shimmerCardIndex, currentItems.size).toList()
                                            currentItems.removeAll(list.toList())
                                            // The removed range starts at the first shimmer card
                                            // and its length is the copy's size.
                                            fragment.adapter.notifyItemRangeRemoved(shimmerCardIndex, list.size)
                                        } catch (e: Exception) {
                                            h1.a0(e)
                                        }
                                    }
                                }
                                // The load-more footer shows the error whether or not shimmer
                                // cards were removed.
                                fragment.adapter.updateLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.ERROR,
                                    error = message
                                )
                            }
                            RequestType.FILTERS -> {
                                fragment.resetHeaderSnippet()
                                val reloadDataBelowFilterRail = fragment.viewModel.currentFilterInfo?.reloadDataBelowFilterRail
                                    ?: false
                                if (reloadDataBelowFilterRail) {
                                    val overlay = fragment.homeNitroOverlay
                                    val data = overlay.getData()
                                    if (data != null) {
                                        data.setOverlayType(1)
                                        data.setSizeType(5)
                                        data.setNoContentViewData(fragment.buildNoContentView(message))
                                    }
                                    overlay.setItem(data)
                                    // Only this branch installs a click handler on the overlay;
                                    // the initial and pull-to-refresh error paths keep the current
                                    // one.
                                    fragment.homeNitroOverlay.setOverlayClickInterface(MultiRetryOverlayListener(fragment, 0))
                                } else {
                                    // Without a full reload, the existing list stays and the error
                                    // appears in the load-more footer.
                                    fragment.adapter.updateLoadMoreState(
                                        UniversalAdapter.LoadMoreRequestState.ERROR,
                                        LoadMoreFooter.LoadMoreState.Error(message)
                                    )
                                }
                            }
                            RequestType.PULL_TO_REFRESH -> {
                                fragment.resetRefreshState()
                                fragment.resetHeaderSnippet()
                                // On a tab other than the first, the tab error view is made
                                // visible (0 is View.VISIBLE). The error content is posted to the
                                // root container, so it is shown after the visibility change, and
                                // not at all if rootContainer is null.
                                if (fragment.viewModel.isTabUiActive() && !fragment.viewModel.isFirstTabSelected) {
                                    fragment.tabErrorView?.setVisibility(0)
                                    fragment.rootContainer?.post {
                                        fragment.showTabErrorState(message)
                                    }
                                } else {
                                    val overlay = fragment.homeNitroOverlay
                                    val data = overlay.getData()
                                    if (data != null) {
                                        data.setOverlayType(1)
                                        data.setSizeType(5)
                                        data.setNoContentViewData(fragment.buildNoContentView(message))
                                    }
                                    overlay.setItem(data)
                                }
                            }
                            RequestType.TAB_REFRESH -> {
                                // Tab refresh errors only post the tab error state; the list and
                                // overlays are left as they are.
                                fragment.rootContainer?.post {
                                    fragment.showTabErrorState(message)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
