package com.library.zomato.ordering.searchv14.source.curators

import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69

/**
 * Turns the snippets of a server response into recycler rows. A snippet whose data is already a
 * row is used as it is; a snippet holding a list of items becomes one horizontal rail of those
 * items; anything else is dropped. Rows keep the order of their snippets.
 */
object SearchItemCurator {

    /** The rows of [list]; snippets that give no row are left out. */
    @JvmStatic
    fun curateSnippets(list: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        convertSnippetListTo(list)

    /**
     * The rows of [list]. [onThemeChanged] is called with each row after it is built, so a
     * screen can restyle rows for its theme.
     */
    @JvmStatic
    @JvmOverloads
    fun curate(
        list: List<SnippetResponseData?>?,
        onThemeChanged: ((UniversalRvData) -> Unit)? = null
    ): ArrayList<UniversalRvData> {
        val rows = convertSnippetListTo(list)
        onThemeChanged?.let { callback -> rows.forEach(callback) }
        return rows
    }

    /** Sizes the type-69 cards of a rail so that [itemsPerScreen] of them fit across the screen. */
    @JvmStatic
    fun curate(itemsPerScreen: Float, items: List<V2ImageTextSnippetDataType69>) {
        items.forEach { it.visibleCards = itemsPerScreen }
    }

    /**
     * The rows of [snippets]; a snippet carrying an order item is turned into a row by
     * [rvDataCurator] (it is dropped when there is none).
     */
    @JvmStatic
    @JvmOverloads
    fun curateItems(
        snippets: List<SnippetResponseData?>?,
        rvDataCurator: ((OrderItem) -> UniversalRvData?)? = null
    ): ArrayList<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        snippets?.forEach { snippet ->
            val data = snippet?.snippetData
            if (data is OrderItem) {
                rvDataCurator?.invoke(data)?.let { rows.add(it) }
            } else {
                curateSnippet(snippet)?.let { rows.add(it) }
            }
        }
        return rows
    }

    /**
     * The rows of [list], which holds snippet responses (other entries are skipped).
     * [normalCallback] hears each row as it is added. The filter info, recycling flag, pill rail
     * and tab snippets are the search page's; the pill rail, when given, leads the list.
     */
    @JvmStatic
    @JvmOverloads
    fun convertSnippetListTo(
        list: List<*>?,
        filterInfo: Any? = null,
        isRecycling: Boolean = false,
        normalCallback: ((Any?) -> Unit)? = null,
        horizontalPillRvData: Any? = null,
        tabSnippets: List<*>? = null
    ): ArrayList<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        (horizontalPillRvData as? UniversalRvData)?.let { rows.add(it) }
        // The page's filter rail (its filter button and rail pills) follows.
        (filterInfo as? SearchData.FilterInfo)?.takeIf { !it.railFilters.isNullOrEmpty() }?.let { rows.add(SearchResultCurator.buildFilterPills(it)) }
        list?.forEach { entry ->
            val row = curateSnippet(entry as? SnippetResponseData) ?: return@forEach
            rows.add(row)
            normalCallback?.invoke(row)
        }
        return rows
    }

    /**
     * The row of the items [itemList] of a list snippet [snippet] (whose data is [response]): a
     * snapping horizontal rail of the items that are rows, in order, laid out as the snippet's
     * layout type, or null when none is. The filter info, the rows already built
     * ([previousRows]), [normalCallback] and [extra] are the search page's; [normalCallback] hears
     * the rail once it is built.
     */
    @JvmStatic
    fun curateItemList(
        itemList: List<*>?,
        response: SnippetItemListResponse<*>?,
        filterInfo: Any?,
        previousRows: List<*>?,
        normalCallback: ((Any?) -> Unit)?,
        snippet: SnippetResponseData?,
        extra: Any?
    ): UniversalRvData? {
        val items = itemList?.filterIsInstance<UniversalRvData>().orEmpty()
        if (items.isEmpty()) return null
        val rail = HorizontalSnapRvData(
            horizontalListItems = ArrayList(items),
            listType = snippet?.layoutData?.snippetType,
            id = response?.id
        )
        normalCallback?.invoke(rail)
        return rail
    }

    /** The row of one snippet, or null when it gives none. */
    @JvmStatic
    fun curateSnippet(snippet: SnippetResponseData?): UniversalRvData? {
        return when (val data = snippet?.snippetData) {
            is UniversalRvData -> data
            is SnippetItemListResponse<*> -> {
                val items = data.itemList?.filterIsInstance<UniversalRvData>().orEmpty()
                if (items.isEmpty()) null else HorizontalRvData(items = items).apply {
                    listType = snippet.layoutData?.snippetType
                }
            }
            else -> null
        }
    }
}
