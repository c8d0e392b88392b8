/*
 * Observer whose eventKind is fixed at construction and decides how each value is cast and applied
 * to the HomeListFragment. Kind 0 reloads on a sub-tab refresh event, 1 installs a new item list,
 * 2 stores story piggyback data, and any other kind applies a horizontal rail load-more result. A
 * value whose type does not match the kind throws ClassCastException at the casts.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.RefreshSubTabsData
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalRvViewHolder

class HomeListEventObserver2(
    private val fragment: HomeListFragment,
    private val eventKind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        with(fragment) {
            when (eventKind) {
                // Reloads only when the event carries RefreshSubTabsData whose ids all belong to
                // subTabIds; null ids or another payload do nothing, while an empty ids list
                // passes containsAll and reloads. For example, with subTabIds [a, b], ids [b]
                // reloads and ids [b, c] does not.
                0 -> {
                    val commonsEvent = value as CommonsEvent
                    (commonsEvent.data as? RefreshSubTabsData)?.also { data ->
                        if (data.ids != null && subTabIds.containsAll(data.ids!!)) {
                            loadInitialData()
                        }
                    }
                }
                // Installs a full page of items: the refresh and load-more states are closed
                // first, so no spinner stays visible over the new list.
                1 -> with(value as List<UniversalRvData>) {
                    resetRefreshState()
                    adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                    // INVISIBLE keeps the list's layout space while the items are swapped, whereas
                    // GONE removes the loading view entirely.
                    recyclerView?.visibility = View.INVISIBLE
                    loadingView?.visibility = View.GONE

                    adapter.setItems(this)
                    refreshFilterRail(shouldShow = true)

                    nitroOverlay?.translationY = 0f
                    nitroOverlay?.setOverlayType(3)

                    // On a delivery that finds the flag false, the flag is only set and the scroll
                    // position is left alone; when the flag is already true, the layout manager
                    // state saved in the view model is restored.
                    if (isTabTapPending) {
                        recyclerView?.layoutManager?.onRestoreInstanceState(viewModel.getPreFetchedResultCurrentState())
                    } else {
                        isTabTapPending = true
                    }
                    // Posted only after the items are set and the layout state is restored, and
                    // delayed by 500 ms.
                    recyclerView?.postDelayed(ViewActionRunnable(fragment, 1), 500)

                    Unit
                }
                2 -> {
                    // Keeps only snippets whose click action data is OpenStoryClickActionData; for
                    // example, three snippets with one missing its click action give two entries.
                    val storyIds = (value as List<StorySnippet>).map {
                        it.clickAction?.actionData?.let { actionData ->
                            (actionData as? OpenStoryClickActionData)?.let { openStoryData ->
                                ZStoryPiggybackData(0, postBody = openStoryData.postBody, actionData = openStoryData)
                            }
                        }
                    }.filterNotNull()

                    // Replaces the previous piggyback list as a whole rather than appending to it.
                    storyPiggybacks = storyIds
                }
                else -> {
                    // Applies one load-more result to the horizontal rail whose id matches
                    // data.id.
                    val data = value as HorizontalListLoadMoreHelper.HorizontalListLoadMoreResourceData
                    val id = data.id
                    val resource = data.data
                    // Adapter of the visible horizontal rail whose id matches the loaded data
                    val childRecyclerView = recyclerView?.let { rv ->
                        val indexedItem = adapter.items.withIndex().firstOrNull {
                            (it.value as? HorizontalSnapRvData)?.id == id
                        }
                        (indexedItem?.let { rv.findViewHolderForAdapterPosition(it.index) } as? HorizontalRvViewHolder)?.adapter
                    }

                    // Looked up separately from the view, because findViewHolderForAdapterPosition
                    // returns null for a rail that is not laid out; the load state is still
                    // recorded on the data item.
                    val horizontalSnapRvData = adapter.items.firstOrNull {
                        (it as? HorizontalSnapRvData)?.id == id
                    } as? HorizontalSnapRvData
                    // New items reach the rail only on SUCCESS and only through a bound adapter;
                    // every other status changes just the load-more state.
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            horizontalSnapRvData?.lastRequestLoadMoreRequestState =
                                UniversalAdapter.LoadMoreRequestState.FINISHED
                            childRecyclerView?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)

                            // This data shadows the outer one and holds the page of items; a null
                            // or empty page adds nothing, but load-more is still marked FINISHED.
                            val data = (resource.data as List<UniversalRvData>?)?.takeIf { !ListUtils.isEmpty(it) }
                            if (data != null && childRecyclerView != null) {
                                childRecyclerView.addItems(data)
                            }
                        }
                        Resource.Status.LOADING -> {
                            horizontalSnapRvData?.apply {
                                lastRequestLoadMoreRequestState = UniversalAdapter.LoadMoreRequestState.STARTED
                            }
                            childRecyclerView?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
                        }
                        // An error ends the request the same way as an empty success, so the rail
                        // can request more again.
                        Resource.Status.ERROR -> {
                            horizontalSnapRvData?.apply {
                                lastRequestLoadMoreRequestState = UniversalAdapter.LoadMoreRequestState.FINISHED
                            }

                            childRecyclerView?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        }
                    }
                }
            }
        }
    }
}
