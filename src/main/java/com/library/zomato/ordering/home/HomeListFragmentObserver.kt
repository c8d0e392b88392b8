/*
 * Updates the home list in place in response to observed events, with the event kind fixed when
 * each observer is built. The shared fragment's adapter, adapter items and view model are read and
 * changed directly, so each branch edits data objects and then notifies the adapter. Story events
 * reorder watched stories, filter-count events rewrite pill titles, a null cart-bar event clears
 * stepper counts, and any other event type replaces adapter items by position.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.viewholders.SearchStickyRenderer
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.Type69CountPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer
import java.util.ArrayList
import java.util.LinkedList

/**
 * One instance is bound to one fragment and one event type, and the type picks the branch that
 * handles every value this observer receives.
 */
class HomeListFragmentObserver(
    private val fragment: HomeListFragment,
    private val eventType: Int,
) : Observer<Any?> {
    /**
     * Each branch casts eventData to the shape its event type expects, so a value of another type
     * throws a ClassCastException here. Only the story branch catches exceptions, which it passes
     * to h1.a0.
     */
    override fun onChanged(eventData: Any?) {
        when (eventType) {
            0 -> {
                with(fragment) {
                    val event = eventData as CommonsEvent
                    try {
                        // A safe cast, so items is null when v2Type17Items is not an ArrayList,
                        // and the move-to-end step below is then skipped.
                        val items = v2Type17Items as? ArrayList<V2ImageTextSnippetDataType17>
                        // Watched story ids are stored as a single "#"-separated string, and an
                        // empty value means nothing has been watched, so no work is done.
                        val watchedStories = SharedPrefsHelper.getString("watched_stories_catch", "")
                        if (watchedStories.isNotEmpty()) {
                            val watchedIdsList = arrayListOf<String>().apply {
                                if (watchedStories.isNotEmpty()) {
                                    addAll(watchedStories.split("#"))
                                }
                            }
                            val sortedStories = LinkedList<V2ImageTextSnippetDataType17>()
                            // sortedStories is passed in empty, and whatever the view model puts
                            // into it becomes the new zStories contents and the list sent to
                            // updateHorizontalItems.
                            viewModel.swapAndUpdateZStoryLine(
                                sortedStories,
                                watchedStories, viewModel.zStories)

                            // zStories refers to the view model's own collection, so its current
                            // contents are removed before sortedStories is added in their place.
                            val zStories = viewModel.zStories
                            viewModel.zStories.removeAll(zStories)
                            viewModel.zStories.addAll(sortedStories)

                            (if (watchedIdsList.size > 0) watchedIdsList else null)
                                ?.forEach {
                                    // Each watched story is marked CLICKED and moved to the end,
                                    // in watched-id order. For example, items [a, b, c] with "a#c"
                                    // become [b, c, a] and then [b, a, c].
                                    if (items != null) {
                                        val type17 = items.find { type17 -> type17.id == it }
                                        type17?.let { story ->
                                            story.progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
                                            items.remove(story)
                                            items.add(items.size, story)
                                        }
                                    }
                                }
                            updateHorizontalItems(sortedStories)
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or reordering stories ends here, so a partial
                        // reorder is not rolled back.
                        h1.a0(e)
                    }
                }
            }

            1 -> {
                with(fragment) {
                    // Keys are matched against filter parentModelIDs and values are counts. A null
                    // or empty map changes nothing.
                    val filterDataMap = eventData as HashMap<*, *>?
                    if (filterDataMap != null && filterDataMap.size > 0) {
                        // Only the first horizontal pill row whose list type is MIXED_PILLS is
                        // updated, and pills in other rows keep their titles.
                        val pillRvData = adapter.items.indexOfFirst {
                            (it as? HorizontalPillRvData)
                                ?.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                        }

                        //Index should be valid (i.e. != -1)
                        if (pillRvData != -1) {
                            // Finding pill data to update at specific index
                            adapter.getItem(pillRvData).let { horizontalData ->
                                val horizontalPillData =
                                    horizontalData as? HorizontalPillRvData

                                // Iterating over entry set of the filter data
                                for (entry in filterDataMap.entries) {
                                    // Finding the first pill whose filterItem parentModelId matches the key of the map (ignoring case)
                                    val index = horizontalPillData?.horizontalListItems?.indexOfFirst {
                                        // For each entry, the key is compared case-insensitively
                                        // with the parentModelID, so a key of "Cuisine" matches a
                                        // pill with parentModelID "cuisine". Only the first
                                        // matching pill is updated.
                                        it is PillRenderer.PillData && it.data is FilterObject.FilterItem &&
                                            (entry.key as String?).equals(
                                                (it.data as? FilterObject.FilterItem)?.parentModelID,
                                                true
                                            )
                                    }

                                    // index of the pill data should be valid
                                    if (index != null && index != -1) {
                                        val pillData = (horizontalPillData?.horizontalListItems?.get(index) as PillRenderer.PillData)
                                        val filterItemData = (pillData.data as? FilterObject.FilterItem)
                                        if (filterItemData != null) {
                                            filterItemData.filterTitleAppendConfig?.apply {
                                                // The title changes only when the pill's append
                                                // config explicitly allows it. A pill without a
                                                // config, or with the flag null or false, is
                                                // skipped, and no notification is sent for it.
                                                if (shouldAppendCountInTitle == true) {
                                                    // A count of 0 falls back to the plain config title,
                                                    // or to the current text when that title is null.
                                                    // Any other count, such as 3, is formatted together
                                                    // with that base title through text_with_number.
                                                    if ((entry.value as Number).toInt() == 0) {
                                                        filterItemData.textData?.text =
                                                                (filterItemData.filterTitleAppendConfig?.title?.text ?: filterItemData.textData?.text)
                                                    } else {
                                                        filterItemData.textData?.text =
                                                                ResourceHelper.getFormattedString(
                                                                    R.string.text_with_number,
                                                                    (filterItemData.filterTitleAppendConfig?.title?.text ?: filterItemData.textData?.text),
                                                                    entry.value
                                                                )
                                                    }
                                                    // The payload carries the pill's index inside the
                                                    // row, so only that pill is rebound rather than the
                                                    // whole row.
                                                    adapter.notifyItemChanged(
                                                        pillRvData,
                                                        SearchStickyRenderer.Payload.PillPositionPayload(
                                                            index,
                                                            pillData
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                with(fragment) {
                    val event = (eventData as AeroBarData?)
                    // Steppers are reset only when no cart-bar data is present, and a non-null
                    // AeroBarData value is ignored.
                    if (event == null) {
                        adapter.items.forEachIndexed { index, universalRvData ->
                            (universalRvData as? HorizontalOverlayRvData)?.horizontalListItems?.forEachIndexed { index1, universalRvData1 ->
                                if (((universalRvData1 as? V2ImageTextSnippetDataType69)?.stepperData?.count ?: 0) > 0) {
                                    (universalRvData1 as V2ImageTextSnippetDataType69).stepperData?.count =
                                        0
                                    // The outer index selects the horizontal row and IndexedRvItem
                                    // carries the position of the type-69 snippet inside it. The
                                    // count payload tells the snippet to show 0.
                                    adapter.notifyItemChanged(
                                        index,
                                        BaseViewRenderer.Payload.IndexedRvItem(
                                            index1,
                                            Type69CountPayload(
                                                universalRvData1.id,
                                                0
                                            )
                                        )
                                    )
                                }

                            }
                        }
                    }
                }

            }

            else -> {
                with(fragment) {
                    // Each key is an adapter position and each value is the replacement item, so
                    // entries are applied one by one in the map's iteration order.
                    val event = (eventData as HashMap<*, *>?)
                    event?.entries?.forEach {
                        adapter.updateItem((it.key as Number).toInt(), it.value)
                    }
                }

            }
        }
    }
}
