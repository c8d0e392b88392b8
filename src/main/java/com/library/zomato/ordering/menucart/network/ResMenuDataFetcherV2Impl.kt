/*
 * Fetches a restaurant's master menu page on an IO dispatcher and turns the V2 response into the
 * older MasterApiResponseData shape. fetchMasterDataPost calls the shared Retrofit service, then
 * mergeMasterResponse builds the legacy object from the top-level V2 fields. It then lays menu,
 * promo and config fields over the first tab's data when that data is a ZMenuInfo. Stories are
 * fetched by handing off to ZStoriesNetworkCommunicator.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.api.MenuApiService
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.data.MasterApiResponseDataV2
import com.library.zomato.ordering.data.NutritionConfig
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.zStories.ZStoriesNetworkCommunicator
import com.zomato.crystal.data.CrystalNetworkUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is a constructor parameter that defaults to Dispatchers.IO, so callers can supply
 * a different one.
 */
class ResMenuDataFetcherV2Impl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ResMenuDataFetcherV2 {
    companion object {
        /**
         * This is built once, when the companion object is first used, and every instance of the
         * class shares it.
         */
        private val menuApi = CrystalNetworkUtils.createRetrofitService(MenuApiService::class.java)
    }

    // Copies the V2 menu/promo fields into the first tab's ZMenuInfo, keeping existing values where V2 has none.
    private fun mergeMasterResponse(
        responseV2: MasterApiResponseDataV2,
    ): MasterApiResponseData {
        // The arguments are positional, so their order must match the parameter order of the
        // MasterApiResponseData constructor.
        val data =
            MasterApiResponseData(
                responseV2.selectedTabId,
                responseV2.pageHeaderData,
                responseV2.mediaCarouselData,
                responseV2.navigationActions,
                responseV2.navigationHeader,
                responseV2.topSnippets,
                responseV2.blockerItems,
                responseV2.tabsMetadata,
                responseV2.resMetadata,
                responseV2.masterPostbackParams,
                responseV2.orpConfig,
            )
        val tabsMetadata = data.tabsMetadata
        // Only the first tab gets the merged fields. If tabsMetadata or tabs is null, or the tab
        // data is not a ZMenuInfo, the apply block below is skipped and data is returned without
        // the merged fields.
        val tabDataV2 = tabsMetadata?.tabs?.let { ListUtils.safeGet(0, it) }?.tabData
        (tabDataV2 as? ZMenuInfo)?.apply {
            // Most assignments follow this rule: a non-null V2 value wins, otherwise the existing
            // one stays. For example, a null menuData leaves menuContainers unchanged.
            menuContainers = responseV2.menuData?.menuCategories ?: menuContainers
            // Unlike its neighbours, this has no fallback, so a null menuData clears
            // menuSessionContextParams.
            menuSessionContextParams = responseV2.menuData?.menuSessionContextParams
            modifierGroups = responseV2.menuData?.modifierGroups ?: modifierGroups
            horizontalScrollableItemsData =
                responseV2.menuData?.horizontalScrollableItemsData ?: horizontalScrollableItemsData
            foodTags = responseV2.menuData?.foodTags ?: foodTags
            promosOnMenu = responseV2.promoData?.promosOnMenu ?: promosOnMenu
            additionalOffers = responseV2.promoData?.additionalOffers ?: additionalOffers
            offers = responseV2.promoData?.offers ?: offers
            offerData = responseV2.promoData?.baseOfferData ?: offerData
            templateConfig = responseV2.templateConfigs ?: templateConfig
            autoScrollToSection = responseV2.autoScrollToSection ?: autoScrollToSection
            itemsCardData = responseV2.menuData?.itemsCardData ?: itemsCardData
            enableCustomisationDeltaPrices =
                responseV2.menuData?.menuConfig?.enableCustomisationDeltaPrices
                    ?: enableCustomisationDeltaPrices
            // Each menuConfig?. assignment does nothing when the tab has no menuConfig, so these
            // V2 values are lost in that case.
            menuConfig?.shouldRemoveHeaderOnStepper =
                responseV2.menuData?.menuConfig?.shouldRemoveHeaderOnStepper
                    ?: menuConfig?.shouldRemoveHeaderOnStepper
            menuConfig?.miniCartConfig = responseV2.menuData?.menuConfig?.miniCartConfig ?: menuConfig?.miniCartConfig
            menuConfig?.shouldFetchFooter = responseV2.menuData?.menuConfig?.shouldFetchFooter ?: menuConfig?.shouldFetchFooter
            // The V2 list is copied into a new ArrayList<NutritionConfig?> rather than stored as
            // the same instance.
            menuConfig?.nutritionConfigList = responseV2.menuData?.menuConfig?.nutritionConfigList?.let { ArrayList<NutritionConfig?>(it) } ?: menuConfig?.nutritionConfigList
            menuConfig?.dishLikeConfigData = responseV2.menuData?.menuConfig?.dishLikeConfigData ?: menuConfig?.dishLikeConfigData
            menuConfig?.imagePlaceHolderUrl = responseV2.menuData?.menuConfig?.imagePlaceHolderUrl ?: menuConfig?.imagePlaceHolderUrl
            menuConfig?.itemDisplaySubtitleConfigData =
                responseV2.menuData?.menuConfig?.itemDisplaySubtitleConfigData ?: menuConfig?.itemDisplaySubtitleConfigData

            menuConfig?.shouldShowStickyCategoryHeaderV2 =
                responseV2.menuData?.menuConfig?.shouldShowStickyCategoryHeaderV2 ?: menuConfig?.shouldShowStickyCategoryHeaderV2
            // Header fields change only when headerData exists. useStickyTabs reads from
            // useStickyMenuTabs, while filterButton and searchBar come straight from menuData
            // instead of headerConfig.
            headerData?.apply {
                shouldHideMenuTabs = responseV2.menuData?.menuConfig?.headerConfig?.shouldHideMenuTabs ?: shouldHideMenuTabs
                shouldShowCategoryRail = responseV2.menuData?.menuConfig?.headerConfig?.shouldShowCategoryRail ?: shouldShowCategoryRail
                showStickyCategoryHeader = responseV2.menuData?.menuConfig?.headerConfig?.showStickyCategoryHeader ?: showStickyCategoryHeader
                useStickyTabs = responseV2.menuData?.menuConfig?.headerConfig?.useStickyMenuTabs ?: useStickyTabs
                filterButton = responseV2.menuData?.filterButton ?: filterButton
                searchBar = responseV2.menuData?.searchBar ?: searchBar
            }
            categoryConfig = responseV2.menuData?.menuConfig?.categoryConfig ?: categoryConfig

            superHitCardData = responseV2.menuData?.superHitCardData ?: superHitCardData
            // The tab's topSnippets come from childPageSnippets, while the page-level topSnippets
            // were already passed to the constructor.
            topSnippets = responseV2.childPageSnippets ?: topSnippets

            errorStateData = responseV2.errorStateData ?: errorStateData
            // This falls back to false instead of the current value, so a missing config resets
            // the flag.
            shouldHideDefaultErrorState = responseV2.menuData?.menuConfig?.shouldHideDefaultErrorState ?: false
            cookInfo = responseV2.menuData?.cookInfoData ?: cookInfo
            bottomButtons = responseV2.bottomButtons ?: bottomButtons
        }
        // apply changes the tab object that data already holds, so the returned data carries the
        // merged fields.
        return data
    }

    override suspend fun fetchMasterDataPost(
        postJson: Map<String, String>,
        resId: String,
        tabId: String,
        pageIndex: Int,
    ) =
        withContext(ioDispatcher) {
            // Both the network call and the merge run on ioDispatcher, and any exception from the
            // call reaches the caller.
            mergeMasterResponse(menuApi.fetchMasterDataPost(postJson, resId, tabId, pageIndex))
        }

    /**
     * Unlike fetchMasterDataPost, this is not wrapped in withContext(ioDispatcher). It passes null
     * as the second argument.
     */
    override suspend fun fetchStories(
        resId: String,
        apiCallActionData: ApiCallActionData,
    ) = ZStoriesNetworkCommunicator.fetchStories(resId, null, apiCallActionData)
}
