package com.zomato.crystal.util

import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionsDataSource
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddCookingInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the snippets of the order tracking page into the rows of its lists (the timeline, the
 * bottom sheet and the support page), and builds the data of the instruction sheets.
 *
 * A snippet becomes a row as the search curator builds it; a snippet whose config says
 * shouldHide gives no row. Rows held back for the next poll ([mapToRvData]'s pending snippets)
 * lead the list.
 */
class CrystalDataMapper {

    /**
     * The rows of [cartWrapper] for the list [rvType]. [enabledSnippetFlags] holds the identifiers
     * of snippet groups the user opened; a hidden snippet of such a group is shown. The other
     * arguments are the page's state (the config holder, caches, carousel flag, source page,
     * whether the page is enabled, indices and tracking params) and do not change the rows.
     */
    fun mapToRvData(
        cartWrapper: List<SnippetResponseData>?,
        enabledSnippetFlags: Set<String>?,
        configHolder: CrystalConfigHolder?,
        cachedDataList: Map<*, *>?,
        carouselCurrentItemFlag: Boolean?,
        sourcePageType: String?,
        isCrystalEnabled: Boolean,
        rvType: RVType?,
        showCarouselSnippet: Boolean,
        extraIndices: Map<*, *>?,
        pendingSnippetForPolling: List<*>?,
        tabId: String?,
        eventParams: Map<*, *>?
    ): List<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        pendingSnippetForPolling?.forEach { pending -> toRows(pending, enabledSnippetFlags, rows) }
        cartWrapper?.forEach { snippet -> toRows(snippet, enabledSnippetFlags, rows) }
        return rows
    }

    /** [mapToRvData] under the argument names the page response handler uses. */
    fun mapItems(
        responses: List<SnippetResponseData>?,
        enabledFlags: Set<String>?,
        configHolder: CrystalConfigHolder?,
        pageCache: Map<*, *>?,
        carouselCurrentItemFlag: Boolean?,
        crystalEnabled: Boolean,
        mapperConfig: String?,
        rvType: RVType?,
        showCarouselSnippet: Boolean,
        secondPageCache: Map<*, *>?,
        prependData: List<*>?,
        tabId: String?,
        eventParams: Map<*, *>?
    ): List<UniversalRvData> = mapToRvData(
        responses, enabledFlags, configHolder, pageCache, carouselCurrentItemFlag, mapperConfig,
        crystalEnabled, rvType, showCarouselSnippet, secondPageCache, prependData, tabId, eventParams
    )

    /** The rows of one timeline snippet [data], after the rows of [pendingSnippets]. */
    fun getRvItemsForSnippet(data: SnippetResponseData, pendingSnippets: List<*>?): List<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        pendingSnippets?.forEach { pending -> toRows(pending, null, rows) }
        toRows(data, null, rows)
        return rows
    }

    /** The delivery instructions sheet opened from the tracking page. */
    fun getDeliveryInstructionsData(action: AddDeliveryInstructionAction?): InstructionsDataWrapper =
        InstructionsDataWrapper(
            title = ResourceHelper.getString(R.string.cart_tour_delivery_instruction_title),
            type = InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
            bottomText = null,
            source = InstructionsDataSource.CRYSTAL
        )

    /** The cooking instructions sheet opened from the tracking page. */
    fun getCookingInstructionsData(action: AddCookingInstructionAction?): InstructionsDataWrapper =
        InstructionsDataWrapper(
            title = null,
            type = InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET,
            bottomText = null,
            source = InstructionsDataSource.CRYSTAL
        )

    /**
     * Adds the rows of [entry] (a snippet, or an already built row) to [rows]; a hidden snippet
     * adds none unless its group is in [enabledFlags].
     */
    private fun toRows(entry: Any?, enabledFlags: Set<String>?, rows: MutableList<UniversalRvData>) {
        when (entry) {
            is SnippetResponseData -> {
                val config = entry.snippetConfig
                val opened = config?.identifier?.let { enabledFlags?.contains(it) } == true
                if (config?.shouldHide == true && !opened) return
                SearchItemCurator.curateSnippet(entry)?.let { rows.add(it) }
            }
            is UniversalRvData -> rows.add(entry)
        }
    }

    companion object {

        /**
         * The timeline rows of [snippets] made by [mapper], in the argument order the timeline
         * callers use (the flag set, config holder, state map, carousel flag, source, enabled
         * flag, list, carousel visibility and order).
         */
        @JvmStatic
        fun getRvItems(
            mapper: CrystalDataMapper,
            snippets: List<SnippetResponseData>?,
            enabledFlags: Set<String>?,
            configHolder: CrystalConfigHolder?,
            stateMap: Map<*, *>?,
            carouselCurrentItemFlag: Boolean?,
            sourceTag: String?,
            crystalEnabled: Boolean,
            rvType: RVType?,
            showCarouselSnippet: Boolean,
            tabId: String?
        ): List<UniversalRvData> = mapper.mapToRvData(
            snippets, enabledFlags, configHolder, stateMap, carouselCurrentItemFlag, sourceTag,
            crystalEnabled, rvType, showCarouselSnippet, null, null, tabId, null
        )

        /** [getRvItems] under the name the offers explorer uses. */
        @JvmStatic
        fun buildTimelineItems(
            mapper: CrystalDataMapper,
            snippets: List<SnippetResponseData>?,
            enabledFlags: Set<String>?,
            configHolder: CrystalConfigHolder?,
            stateMap: Map<*, *>?,
            carouselCurrentItemFlag: Boolean?,
            sourceTag: String?,
            crystalEnabled: Boolean,
            rvType: RVType?,
            showCarouselSnippet: Boolean,
            tabId: String?
        ): List<UniversalRvData> = getRvItems(
            mapper, snippets, enabledFlags, configHolder, stateMap, carouselCurrentItemFlag,
            sourceTag, crystalEnabled, rvType, showCarouselSnippet, tabId
        )

        /** [getRvItems] under the name and argument names the page response handler uses. */
        @JvmStatic
        fun mapTimeline(
            mapper: CrystalDataMapper,
            snippets: List<SnippetResponseData>?,
            enabledFlags: Set<String>?,
            configHolder: CrystalConfigHolder?,
            pageCache: Map<*, *>?,
            carouselCurrentItemFlag: Boolean?,
            crystalEnabled: Boolean,
            mapperConfig: String?,
            showCarouselSnippet: Boolean,
            rvType: RVType?,
            tabId: String?
        ): List<UniversalRvData> = getRvItems(
            mapper, snippets, enabledFlags, configHolder, pageCache, carouselCurrentItemFlag,
            mapperConfig, crystalEnabled, rvType, showCarouselSnippet, tabId
        )
    }
}
