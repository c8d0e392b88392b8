/*
 * Reacts to the fragment's LiveData updates in one of six ways picked by actionType. 0 asks the
 * OrderActionHandler instance to act for the host activity, 1 hands a stories resource to the
 * fragment inside its lifecycle scope, 2 shows the applied-filter count, 3 rebuilds the view below
 * the search bar, 4 sets the app bar elevation, and any other value rewrites pill titles with
 * counts. The branches other than 0 cast the untyped value to what they expect, so a value of
 * another type fails the cast, while null passes. The last branch finds the mixed-pills row in the
 * fragment's search adapter, matches each map key to a pill by its filter's parent model id, and
 * updates that row with a payload naming the changed pill.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.viewholders.SearchStickyRenderer
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Shared observer for the LiveData of [SearchV14Fragment]; [actionType] selects which update is handled.
 */
class SearchV14Observer(val fragment: SearchV14Fragment, val actionType: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (actionType) {
            0 -> {
                val activity = fragment.activity
                // Nothing happens when the fragment has no activity or no handler instance is set.
                if (activity != null) {
                    val listener = com.library.zomato.ordering.init.OrderActionHandler.instance
                    if (listener != null) {
                        listener.performAction(activity, "")
                    }
                }
            }
            1 -> {
                val resource = t as Resource<*>?
                LifecycleScopeUtils.getLifecycleScope(fragment)
                    .launch(CoroutineExceptionHandler { _, _ -> }) {
                        fragment.handleStoriesData(resource as Resource<com.library.zomato.ordering.zStories.data.ZStoriesResponseData>)
                    }
            }
            2 -> {
                // A null count is passed to the search bar as is; a value that is not an Int
                // throws ClassCastException.
                val count = t as Int?
                val searchBar = fragment.searchBar
                if (searchBar != null) {
                    searchBar.setAppliedFiltersCount(count)
                }
            }
            3 -> {
                val data = t as UniversalRvData?
                fragment.flBelowSearchBar?.removeAllViews()
                if (data is ImageTextSnippetDataType30) {
                    val renderer = ImageTextType30Renderer(fragment.searchViewModel)
                    val viewGroup = fragment.flBelowSearchBar
                    if (viewGroup != null) {
                        val viewHolder = renderer.createViewHolder(viewGroup)
                        // The padding is set again on every update, before the new view holder's
                        // container is added and bound.
                        ViewUtils2.setPaddingDimens(
                            viewGroup, R.dimen.size_30, R.dimen.sushi_spacing_macro, R.dimen.size_30
                        )
                        viewGroup.addView(viewHolder.container)
                        viewHolder.bindData(data)
                    }
                }
            }
            4 -> {
                val isElevated = t as Boolean?
                if (isElevated == true) {
                    val appBarLayout = fragment.appBarLayout
                    appBarLayout?.elevation = fragment.cornerRadius
                } else {
                    val appBarLayout = fragment.appBarLayout
                    appBarLayout?.elevation = 0f
                }
            }
            else -> {
                // The keys are compared as strings to filter parent model ids and the values are
                // read as numbers; a null or empty map does nothing.
                val hashMap = t as HashMap<*, *>?
                if (hashMap != null && hashMap.size > 0) {
                    // index1 stays -1 when no HorizontalPillRvData with the MIXED_PILLS list type
                    // is in the adapter, and the whole map is then ignored.
                    var index = 0
                    var index1 = -1
                    // Position of the mixed pills row in the search list
                    val mutableListIterator = fragment.searchAdapter.dataList.listIterator()
                    while (mutableListIterator.hasNext()) {
                        val universalRvData = mutableListIterator.next()
                        if (universalRvData is HorizontalPillRvData &&
                            universalRvData.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                        ) {
                            index1 = index
                            break
                        }
                        index = index + 1
                    }
                    if (index1 != -1) {
                        var pillRenderer: HorizontalPillRvData? = null
                        val item = fragment.searchAdapter.getItem(index1)
                        if (item is HorizontalPillRvData) {
                            pillRenderer = item
                        }
                        val entrySetIterator = hashMap.entries.iterator()
                        while (entrySetIterator.hasNext()) {
                            val stringIntegerMap = entrySetIterator.next()
                            // num stays null when the row or its item list is null, and is -1 when
                            // no pill matches the key; either way the entry is skipped.
                            var num: Int? = null
                            if (pillRenderer != null) {
                                val arrayList = pillRenderer.horizontalListItems
                                if (arrayList != null) {
                                    // Pill whose filter belongs to the model id given as key
                                    num = arrayList.indexOfFirst { pillData ->
                                        if (pillData is PillRenderer.PillData &&
                                            pillData.data is FilterObject.FilterItem
                                        ) {
                                            (stringIntegerMap.key as String?).equals(
                                                (pillData.data as? FilterObject.FilterItem)?.parentModelID,
                                                true
                                            )
                                        } else {
                                            // Items that are not PillData holding a FilterItem
                                            // never match a key.
                                            false
                                        }
                                    }
                                }
                            }
                            if (num != null) {
                                var pillData2: Int? = null
                                if (num != -1) {
                                    pillData2 = num
                                }
                                if (pillData2 != null) {
                                    val indexnum3: Int = num
                                    val pillData = pillRenderer!!.horizontalListItems!!
                                        .get(num) as PillRenderer.PillData
                                    val filterItem = pillData.data
                                    if (filterItem is FilterObject.FilterItem) {
                                        val filterTitleAppendConfig = filterItem.filterTitleAppendConfig
                                        // Titles change only for filters whose append config asks
                                        // for it; any other matched pill gets neither a text
                                        // change nor a payload.
                                        if (filterTitleAppendConfig?.shouldAppendCountInTitle == true) {
                                            // A count of 0 restores the base title: the config
                                            // title's text or, if that is null, the pill's current
                                            // text.
                                            if ((stringIntegerMap.value as Number).toInt() == 0) {
                                                val textData2 = filterItem.textData
                                                if (textData2 != null) {
                                                    textData2.text =
                                                        filterItem.filterTitleAppendConfig!!.title?.text
                                                            ?: filterItem.textData?.text
                                                }
                                            } else {
                                                val textData3 = filterItem.textData
                                                if (textData3 != null) {
                                                    // A non-zero count fills the text_with_number
                                                    // resource with the base title and the raw map
                                                    // value. Because the config title comes first as the
                                                    // base, a later count replaces the earlier one
                                                    // rather than extending it. Without a config title,
                                                    // the current text, which may already carry a count,
                                                    // is the base.
                                                    val objArr = arrayOfNulls<Any>(2)
                                                    objArr[0] =
                                                        filterItem.filterTitleAppendConfig!!.title?.text
                                                            ?: filterItem.textData?.text
                                                    objArr[1] = stringIntegerMap.value
                                                    textData3.text = ResourceHelper.getString(
                                                        R.string.text_with_number,
                                                        *objArr
                                                    )
                                                }
                                            }
                                            // The payload carries the pill's index within the row
                                            // and its edited data, so the row at index1 is updated
                                            // with just that pill's change.
                                            fragment.searchAdapter.updateItem(
                                                index1,
                                                SearchStickyRenderer.Payload.PillPositionPayload(
                                                    indexnum3,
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
}
