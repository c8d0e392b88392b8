package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as n0
import com.library.zomato.jumbo2.tables.AnalyticsEventTable
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.MenuFabHighlightedItemData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData

class MenuFragmentViewModelImpl : n0(),
    FilterInteractionListener,
    MenuCartViewModel2,
    MenuModel.MenuFilterListener,
    BookmarkStateListener {

    var hasPendingAction = false
    var pendingSourceId: String? = null

    val menuRepository: MenuRepository
    val menuHelper: CartHelper2
    val menuTracker: MenuTracker?

    val interaction: MenuFilterListener?
    val refreshEvent2 = EventLiveData<Void?>()
    val offerActionData = androidx.lifecycle.MutableLiveData<Pair<ActionItemData?, OfferSnackBarData?>>()

    val menuFabLiveData = androidx.lifecycle.MutableLiveData<MenuFabData?>()
    val bottomSheetColorLiveData = EventLiveData<SearchBottomSheetColorConfig?>()

    val alertPopupEvent = androidx.lifecycle.MutableLiveData<ConsumableEvent<CustomAlertPopupData?>>()

    val customizationData = androidx.lifecycle.MutableLiveData<ConsumableEvent<CustomizationHelperData?>>()
    val comboCustomizationData =
        androidx.lifecycle.MutableLiveData<ConsumableEvent<CustomizationHelperData?>>()
    val customizationHelperReplaceLD =
        androidx.lifecycle.MutableLiveData<ConsumableEvent<CustomizationHelperData?>>()
    val goldActionLiveData =
        androidx.lifecycle.MutableLiveData<ConsumableEvent<GoldActionWithTrackingData?>>()
    val goldPlanPageLiveData =
        androidx.lifecycle.MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>>()
    val actionEvent = androidx.lifecycle.MutableLiveData<ConsumableEvent<ActionItemData?>>()
    val secondaryStringEvent = androidx.lifecycle.MutableLiveData<ConsumableEvent<String?>>()
    val backEvent = EventLiveData<Void>()
    val categoryTabLiveData = androidx.lifecycle.MutableLiveData<Pair<Int, String?>>()
    val actionDataEvent: EventLiveData<ActionData?> = EventLiveData()
    val navigateEvent = EventLiveData<Void>()
    val eventFlow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>
    val trackItemNullEvent: String
    var itemTimeStampMap: HashMap<String, ItemTimeStampData> = HashMap<String, ItemTimeStampData>()

    val cartDelegate: BaseCartDelegate
    val addedLinkedDishLiveData = androidx.lifecycle.MutableLiveData<AddedLinkedDishInfoModel>()

    val categoryLiveData: androidx.lifecycle.MutableLiveData<ZMenuCategory?> =
        androidx.lifecycle.MutableLiveData<ZMenuCategory?>()

    /**
     * Entries are keyed as "<id>_<menuId>", so an item with id "12" in menu "3" is looked up as
     * "12_3". The same id in another menu has its own entry.
     */
    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
        val key = item.id + "_" + item.menuId
        val itemTimeStampData = itemTimeStampMap[key]

        // The first entry without a detach time is the one still on screen
        if (itemTimeStampData?.listOfTimeStamps != null) {
            itemTimeStampData.listOfTimeStamps?.firstOrNull { it.onDetachTimeStamp == null }?.onDetachTimeStamp = System.currentTimeMillis()
        }
    }

    override fun onOfferUnlockPopupShown(customAlertPopupData: CustomAlertPopupData) {
        menuRepository.onOfferUnlockPopupShown(customAlertPopupData)
    }

    override fun onRetryClicked() {
        // A null filter or null selection counts as zero selected filters. In that case the retry
        // only refreshes the menu.
        val filterCount = menuRepository.menuFilter?.selectedFilters?.size ?: 0
        if (filterCount > 0) {
            // Selections are cleared before applyMenuFilter runs, so the reapplied filter starts
            // from an empty state rather than the failed one.
            menuRepository.menuFilter?.apply {
                selectedFilters?.clear()
                filterData = null
            }

            // The dialog's pills keep their own isApplied flags. They are reset here so the sheet
            // does not show filters that are no longer applied.
            getFilterDialogObject()?.filterContainerList?.forEach { container ->
                container.filterItemList?.forEach { item -> item.isApplied = false }
            }

            applyMenuFilter()

            // Curation is reloaded only when a curator model already exists.
            if (menuRepository.curatorModel != null) {
                loadCuratorModel(CURATION_UPDATE_SOURCE_FILTER)
            }
            // The selection is cleared last, after the filter and curation have been rebuilt.
            menuRepository.menuFilter?.clearSelection()
        } else {
            onMenuRefreshed(null)
        }
    }

    override fun onSearchBarClicked() {
        menuTracker?.trackSearchBarClicked(
            menuRepository.resId,
            menuRepository.initModel.orderType,
            menuRepository.getSelectedMenuId(),
            findTabByName(menuRepository.getSelectedMenuId())?.name
        )
        bottomSheetColorLiveData.value =
            menuRepository.menuColorConfig?.searchBottomSheetColorConfig
    }

    override fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem?) {
        // filterItem must be non-null, because !! throws on null. Each click flips the pill's
        // applied state before the filter is applied.
        filterItem!!.isApplied = !filterItem.isApplied
        applyFilter(filterItem)
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanPageLiveData.value = ConsumableEvent(initModel)
    }

    override fun showBlockers(blockers: MutableList<BlockerItemData>?) {
        // Only blockers of type "click_action" emit an event. Several matches each overwrite
        // actionEvent, and blocker data that is not an ActionItemData is emitted as a null event.
        blockers?.forEach {
            if (it.blockerConfig?.type == "click_action") {
                actionEvent.value = ConsumableEvent(it.blockerData as? ActionItemData)
            }
        }
    }

    override fun showOfferSnackBar(
        snackBtnData: ButtonData?,
        offerSnackBarData: OfferSnackBarData,
    ) {
        // Nothing is tracked or posted when the button has no click action. postValue allows calls
        // from any thread, but several posts before the main thread runs deliver only the last.
        snackBtnData?.clickAction?.let { action ->
            OrderingUiKit.trackingProvider.trackButtonClick(snackBtnData, "tap",
                menuRepository.savingsHashMapForProTracking)
            offerActionData.postValue(Pair(action, offerSnackBarData))
        }
    }

    override fun getBottomSheetLiveData(): LiveData<*> {
        return customizationHelperReplaceLD
    }

    override fun resetCart() {
        refreshEvent2.setValue(null)
    }

    override fun onActionWithId(
        data: ActionData?,
        pageId: String?,
    ) {
        // Only offer item selection sheets are forwarded; any other action is posted as null
        val sheetData = data as? OfferItemSelectionSheetData
        sheetData?.source = pageId
        actionDataEvent.setValue(sheetData)
    }

    override fun getGoldPlanSheetLD(): LiveData<*> {
        return goldPlanPageLiveData
    }

    override fun getRefreshLD(): LiveData<*> {
        return navigateEvent
    }

    override fun removeGoldMembership() {
        // The plan is cleared first so that the curation reload sees the user without gold.
        menuRepository.updateGoldPlan(null)
        loadCurationData()
    }

    override fun resolveActionItem(actionItemData: ActionItemData?) {
        actionItemData?.let {
            actionEvent.value = ConsumableEvent(it)
        }
    }

    override fun getPairIntStringLD(): LiveData<*> {
        return categoryTabLiveData
    }

    override fun getAddOnRecommendation(): OpenAddOnRecommendationModel {
        val response = menuRepository.menuInterstitialFlowHelper.interstitialItemResponse
        return OpenAddOnRecommendationModel().apply {
            headerTitle = response?.getTitle()?.getText()
            bottomButtonDataList = response?.getBottomButtonDataList()
            items = response?.getRecommendations()
            resId = menuRepository.resId.toString()
            cartItems = menuRepository.selectedItems
            // A missing config or missing flag enables filtering and direct cart updates, because
            // only an explicit false turns them off. Disabling customisation needs an explicit
            // true.
            isShouldFilterRecommendations = response?.getConfig()?.getShouldFilterRecommendations() != false
            minimumRequiredItemCount = response?.getConfig()?.getMinRequiredItemsCount()
            isShouldAddToCartDirectly = response?.getConfig()?.getShouldUpdateCartOnAction() != false
            isShouldDisableCustomisation = response?.getConfig()?.getShouldDisableCustomisation() ?: false
            pageRecommendationType = response?.getModalType() ?: ADD_ON_RECOMMENDATION_TYPE_GRID

        }
    }

    override fun getGoldActionLD(): LiveData<*>? {
        return goldActionLiveData
    }


    override fun updateSelectedTags(
        menuId: String?,
        items: MutableList<MenuFab.FabListData?>,
        autoExpand: Boolean,
    ) {
        // Tags for a menu other than the selected one clear the fab
        val shouldUpdateUi = menuId.isNullOrBlank() || menuId == menuRepository.getSelectedMenuId()
        val fabData =
            if (shouldUpdateUi) {
                // The flag passed to the fab is true only when hideCategoryTab is exactly true. A
                // null menuInfo gives false and fab position 0.
                val enableCategoryTab =
                    menuRepository.menuInfo?.hideCategoryTab == true
                MenuFabData(
                    items,
                    autoExpand,
                    enableCategoryTab,
                    menuRepository.menuInfo?.menuFabButtonData?.menuFabPosition
                        ?: 0)
            } else {
                null
            }
        menuFabLiveData.value = fabData
    }

    override fun getRecommendedDishLD(): LiveData<*>? {
        return addedLinkedDishLiveData
    }

    // Appends the item to the last category of the given menu and returns that category's index
    fun addItemToCategory(
        menuId: String?,
        itemId: String?,
    ): Int {
        val selectedMenu =
            menuRepository.menuInfo?.menus?.find { it.id == menuId }
        // When the menu has a categories list, it must not be empty: last() throws on an empty
        // list. A missing menu or a null list gives a null category.
        val category = selectedMenu?.categories?.last()
        var itemSize = 0
        if (category != null) {
            val items = category.items
            if (items != null) {
                // The item comes from menuMap, so an id absent from the map appends null to the
                // category.
                items.add(menuRepository.menuMap[itemId])
                AnalyticsEventTable.newBuilder().apply {
                    menuLoadingTime = trackItemNullEvent
                    resId = menuRepository.resId.toString()
                    fromMenuId = menuId
                    fromItemId = itemId
                    toItemId = menuRepository.menuMap[itemId]?.id.toString()
                    catalogueSize = menuRepository.menuMap.size.toString()
                    orderType = menuRepository.initModel.source
                }.track()
                itemSize = items.size
            }
            // When the category has no item list, its count is set to 0.
            category.itemCount = itemSize
        }
        // The count is also written for the menu when no category was found, with size 0.
        setMenuItemCount(itemSize, menuId)

        return getCategoryIndex(category)
    }

    override fun openUrl(url: String?) {
        secondaryStringEvent.value = ConsumableEvent(url)
    }

    override fun getCustomizationPromptLD(): LiveData<*>? {
        return comboCustomizationData
    }

    override fun getResetLD(): LiveData<*> {
        return backEvent
    }

    override fun onCategoryClicked(category: ZMenuCategory?) {
        categoryLiveData.postValue(category)
    }

    fun autoOpenFreebieOfferSheet() {
        val offerData = menuRepository.dishOffers?.firstOrNull {
            it.offerData is FreebieOffer
        }?.offerData
        val offer = offerData as? FreebieOffer
        // This is true only when the offer flag is exactly true. A null offer or null flag keeps
        // the sheet closed.
        val shouldAutoOpenOfferSheet = offer?.shouldShowItemSelectionSheetOnMovSuccess?.takeIf { it == true } != null
        // The sheet opens at most once per repository: the completed flag is set right after the
        // first open and checked before any later one.
        if (shouldAutoOpenOfferSheet == true && menuRepository.checkHasMovReachedFreebie() == true &&
            menuRepository.autoAddOpenOfferSheetCompleted == false
        ) {
            // The auto-open source is passed as the page id, so the sheet's source marks it as
            // opened without a tap.
            onActionWithId(OfferItemSelectionSheetData(offer?.id, offer?.sheetTemplateId), ACTION_TRIGGERED_VIA_AUTO_OPEN_SHEET)
            menuRepository.autoAddOpenOfferSheetCompleted = true
        }
    }

    override fun updateGoldPlan(goldPlanResult: GoldPlanResult?) {
        menuRepository.updateGoldPlan(goldPlanResult)
    }

    override fun updateRestaurantBookmarkState(isBookmarked: Boolean, resId: String, eventData: Any?, sourceId: String) {
        interaction?.applyFilter(resId, eventData, sourceId, isBookmarked)
    }

    override fun getCustomizationDataLD(): LiveData<*>? {
        return customizationData
    }

    override fun getAlertPopupLD(): LiveData<*> {
        return alertPopupEvent
    }


    override fun isSearchMode(): Boolean {
        // A missing menu info or header gives false.
        return menuRepository.menuInfo?.headerData?.shouldShowCategoryRail == true
    }

    override fun setPromoCode(promoCode: String?) {
        // The fab item is matched by comparing its menuId with the promo code, ignoring case.
        val fabData = menuFabLiveData.value?.items?.find { it.menuId.equals(promoCode, ignoreCase = true) }
        // The position is reported 1-based. The third fab item gives "3", and no match gives -1 +
        // 1 = "0" with an empty title.
        val position = menuFabLiveData.value?.items?.indexOf(fabData) ?: -1
        val fabItem = MenuFabHighlightedItemData(
            if (fabData == null) "" else fabData.title
                ?: "",
            (position + 1).toString()
        )

        menuTracker?.trackMenuFabItemHighlighted(
            menuRepository.resId,
            menuRepository.initModel.orderType,
            menuRepository.getItemsMap().size,
            menuRepository.getPageId(),
            fabItem,
            (menuFabLiveData.value?.items?.size ?: 0).toString())
    }

    companion object {
        private const val CURATION_UPDATE_SOURCE_FILTER: String = "curation_source_filter_update"
        private const val ADD_ON_RECOMMENDATION_TYPE_GRID: String = "type_bottom_sheet_grid"
        const val ACTION_TRIGGERED_VIA_AUTO_OPEN_SHEET: String = "auto_open_offer_sheet"
    }
}
