/*
 * Turns search results into recycler items through SearchItemCurator.convertSnippetListTo, and
 * builds the horizontal rail of filter pills. curate and curateSnippets only cast their untyped
 * arguments and forward them to curateSnippetList, which first adjusts the config of type-5 tab
 * snippets. buildFilterPills changes the rail filter items in place, setting cross visibility,
 * their index and their color config, before it wraps each one as pill data.
 */
package com.library.zomato.ordering.searchv14.source.curators

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class SearchResultCurator : Curator<SearchAPIResponse> {
    /**
     * The enum names are passed on as plain strings. Only MIXED_PILLS is used in this file.
     */
    enum class PillsListType {
        MIXED_PILLS,
        SUGGESTED_PILLS,
        APPLIED_PILLS
    }

    companion object {
        /**
         * The filter info and tab snippet arrive untyped and are cast safely, so a value of the
         * wrong type becomes null rather than throwing.
         */
        fun curateSnippets(list: List<*>?, mFilterInfo: Any?, horizontalPillRvData: Any?, tabSnippets: ArrayList<BaseTabSnippet>?): ArrayList<UniversalRvData> {
            val itemList = ArrayList<UniversalRvData>()
            itemList.addAll(curateSnippetList(list,mFilterInfo as? SearchData.FilterInfo,false,horizontalPillRvData as? BaseTabSnippet,tabSnippets))
            return itemList
        }

        /**
         * A result is returned even when filterInfo is null or has no rail filters. In that case
         * the pill list is empty and only the leading and trailing buttons, possibly null, are
         * set.
         */
        fun buildFilterPills(filterInfo: SearchData.FilterInfo?): HorizontalPillRvData {
            val filterItems = ArrayList<UniversalRvData>()
            var itemList = filterInfo?.railFilters
            if (!itemList.isNullOrEmpty()) {
                //filter button pill
                filterInfo?.filterDialogObject?.filterButtonState?.let {
                    // This changes the filter button state object held by filterInfo, so the
                    // cleared icon stays cleared for later readers too.
                    it.textData?.prefixIcon = null
                    val data = PillRenderer.PillData(it)
                    filterItems.add(data)
                }
                // positions count hidden filters too
                itemList?.forEachIndexed { index, item ->
                    if(item.isHidden)
                        return@forEachIndexed
                    item.run {
                        // A shouldHideCross value in the rail color config overrides the item's
                        // own value. When there is none, the item keeps its own value.
                        shouldHideCross =  filterInfo?.railFilterColorConfig?.shouldHideCross ?: shouldHideCross
                        // Example: for rail filters [A, hidden B, C], the pills are A at position
                        // 0 and C at position 2.
                        originalSuggestedPosition = index
                        // An item's own color config takes precedence; the rail config is only a
                        // fallback.
                        if (colorConfig == null)
                            colorConfig = filterInfo?.railFilterColorConfig
                    }
                    val data = PillRenderer.PillData(item,shouldAnimate = item.shouldAnimate, id =  item.id).apply {
                        trackingDataList = item.trackingDataList
                    }
                    filterItems.add(data)
                }
            }
            val leftItem = filterInfo?.filterDialogObject?.leadingFilterButtonState
            val rightItem = filterInfo?.filterDialogObject?.trailingFilterButtonState
            return HorizontalPillRvData(
                filterItems,
                leftItem,
                rightItem,
                PillsListType.MIXED_PILLS.name,
                shouldCenterAlign = filterInfo?.shouldCenterAlign,
                id = filterInfo?.id
            )
        }

        fun curateSnippetList(mResponse: List<*>?, mFilterInfo: SearchData.FilterInfo? = null, isRecyling: Boolean = false, horizontalPillRvData: BaseTabSnippet? = null, tabSnippets: List<BaseTabSnippet>? = null,normalCallback: ((Any?)-> Unit)? = null):ArrayList<UniversalRvData>{
            // For type-5 tabs, wrapHeight switches the tab height to WRAP_CONTENT. The sub-tab
            // config is then set to the same object as the tab config, so a later change to either
            // one shows in both.
            tabSnippets?.forEach { if (it is TabSnippetType5Data) {
                if(it.tabConfig?.wrapHeight == true)
                    it.tabConfig?.tabHeight = WRAP_CONTENT
                it.subTabConfig = it.tabConfig
            }}

            return SearchItemCurator.convertSnippetListTo(mResponse,mFilterInfo,isRecyling,normalCallback,horizontalPillRvData,tabSnippets)
        }
    }

    override fun curate(list: SearchAPIResponse, any: Any?): ArrayList<UniversalRvData> {
        val itemList = ArrayList<UniversalRvData>()
        // The tab snippet comes from the response's tabData. No tabSnippets list is passed, so the
        // type-5 adjustment does nothing on this path.
        itemList.addAll(curateSnippetList(list.results,any as? SearchData.FilterInfo,false,list.tabData?.tabSnippet?.snippetData as? BaseTabSnippet))
        return itemList
    }

}
