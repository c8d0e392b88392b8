package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** Builds menu list state from what the server sends with the menu. */
object MenuListHelper {

    /**
     * Picks on [item] (a fresh copy of the menu item) the customisations [previousOrderItem] was
     * ordered with: in each of its groups, the options it held are selected with the quantity
     * ordered then (at least 1). Groups or options no longer on the menu are skipped, and an order
     * without groups leaves [item] as it is (the caller applies the defaults then).
     */
    @JvmStatic
    fun applyPreviousOrderItem(previousOrderItem: PreviousOrderItem, item: ZMenuItem) {
        previousOrderItem.groups?.forEach { orderGroup ->
            val group = item.groups?.firstOrNull { it.id == orderGroup.id } ?: return@forEach
            orderGroup.items?.forEach { picked ->
                group.items?.firstOrNull { it.id == picked.item_id }?.let { option ->
                    option.isSelected = true
                    option.quantity = picked.quantity.coerceAtLeast(1)
                }
            }
        }
    }

    /**
     * The renderers of the menu list (its adapter's first set): the snippet renderers, dish rows
     * included, whose taps go to [interaction]. [itemInteraction] is the listener of the dish rows'
     * quantity changes; the menu passes the same provider, which the dish renderers already use.
     * [isListOfSnippetDataType] is true when the rows come as raw snippet data.
     */
    @JvmStatic
    fun getInitialItems(
        interaction: SnippetInteractionProvider,
        @Suppress("UNUSED_PARAMETER") itemInteraction: SnippetInteractionProvider,
        isListOfSnippetDataType: Boolean
    ): ArrayList<Any> {
        // The menu's own rows (dishes, headers, separators) reach the menu page's view model.
        val viewModel = (interaction as? MenuRvInteractionImpl)?.viewModel
        val menuRenderers = ((viewModel as? com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl)
            ?.menuHelper as? MenuCartDataProvider)?.getRvRenderers(viewModel)
            ?.plus(listOf(com.zomato.ui.lib.utils.rv.viewrenderer.EmptyRenderer(), com.zomato.ui.lib.utils.rv.viewrenderer.DividerRenderer(),
                com.library.zomato.ordering.menucart.gold.views.GoldPurchaseRenderer(viewModel)))
        return ZomatoHomeSnippetHelper.createHomeSnippets(
            snippetInteractionProvider = interaction,
            list = menuRenderers,
            isListOfSnippetDataType = isListOfSnippetDataType
        )
    }

    /** The list rows of the menu's (or a tab's) top/bottom server snippets, in order. */
    @JvmStatic
    fun getSnippetsRvData(snippets: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        SearchItemCurator.curateSnippets(snippets)

    /**
     * The rows of [snippets], in order. A snippet whose snippet type is a key of [snippetData] is
     * replaced by the row prebuilt for that type (the menu's promo snippet), or dropped when that
     * row is null.
     */
    @JvmStatic
    fun getRvDataFromSnippets(
        snippets: List<SnippetResponseData?>?,
        snippetData: Map<String, UniversalRvData?>? = null
    ): ArrayList<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        snippets?.forEach { snippet ->
            if (snippet == null) return@forEach
            val type = snippet.layoutData?.snippetType
            val key = snippetData?.keys?.firstOrNull { it.equals(type, ignoreCase = true) }
            if (key != null) {
                snippetData?.get(key)?.let { rows.add(it) }
            } else {
                rows.addAll(SearchItemCurator.curateSnippets(listOf(snippet)))
            }
        }
        return rows
    }
}
