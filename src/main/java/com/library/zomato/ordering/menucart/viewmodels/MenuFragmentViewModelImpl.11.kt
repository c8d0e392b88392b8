package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.dine.DineState
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.MenuHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.utils.MiniCartCurator
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.MenuFabButtonData
import com.zomato.ui.android.utils.GlobalStateHandler
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList

@Suppress("UNUSED_PARAMETER")
class MenuFragmentViewModelImpl(
    val repository: MenuRepository,
    val menuHelper: CartHelper2,
    miniCartCurator: MiniCartCurator,
    val menuTracker: MenuTracker?,
    val interaction: MenuFilterListener
) : ViewModel(), FilterInteractionListener,
    MenuCartViewModel2,
    MenuModel.MenuFilterListener,
    BookmarkStateListener {
    lateinit var curatorModelHolder: MenuModel

    val curationSource = z<Pair<Boolean, String>>()
    val restaurantNameLD = z<ConsumableEvent<Pair<String, Restaurant>>>()
    var quickNavStripLiveData = z<BaseQuickNavStripData>()
    val curatedRvData = z<UniversalRvData>()
    val curatedItems = x<ArrayList<UniversalRvData>>()

    val checkoutLD = x<Boolean>()
    val fabButtonLiveData = z<MenuFabButtonData>()

    val dismissEvent3 = EventLiveData<Void>()
    val bottomButtonsLiveData = z<BottomButtons>()
    val snippetData = z<SnippetResponseData>()

    val maxQuantityData = x<MenuItemMaxQuantityAllowedPayload>()

    val checkoutButtonLiveData = z<MenuCheckoutButtonData>()
    val pairStringBooleanLD = z<ConsumableEvent<Pair<String, Boolean>>>()
    val categoryData = z<DynamicCartCategoryData>()
    val colorConfigLiveData = z<MenuColorConfig>()
    val alertDialog = z<AlertActionData>()

    /**
     * Holds only for the next loadCurationData call, which resets it to false.
     */
    var isDefaultCurationSource = false

    val callServerStatus = z<ConsumableEvent<CustomizationHelperData>>()

    val searchBarLiveData = z<SearchBarData>()

    /**
     * Must be assigned before openSearch or buildQuickNavStrip is called, or the lateinit access
     * throws.
     */
    lateinit var cartHelper: MenuHelper

    class ViewModelFactory(
        val repository: MenuRepository,
        val dataCurator: CartHelper2,
        val miniCartCurator: MiniCartCurator,
        val tracker: MenuTracker?,
        val interaction: MenuFilterListener
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored; this factory always builds MenuFragmentViewModelImpl, so the cast
         * holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MenuFragmentViewModelImpl(repository, dataCurator, miniCartCurator, tracker, interaction) as T
        }
    }

    companion object

    override fun openSearch() {
        // The strip may be null when the cart helper has no quick-nav data.
        quickNavStripLiveData.value = buildQuickNavStrip()
    }

    fun formatPrice(price: Double, info: ZMenuInfo): String {
        val currency = info.currency
        val isSuffix = info.isCurrencySuffix
        return MenuCartUIHelper.getFormattedPrice(price, currency, isSuffix, true)
    }

    override fun onFabItemClicked(data: MenuFab.FabListData) {
        menuTracker?.trackFabItemClicked(repository.resId.toString(), data.subTitle, data.title)
    }

    override fun getCurrentTabName(): String {
        return repository.getCurrentTabName()
    }

    /**
     * Returns an empty string when the gold discount is zero or negative, so callers can test for
     * emptiness.
     */
    override fun getGoldDiscountText(): String {
        val goldDiscount = repository.goldDiscount
        return if (goldDiscount > 0.0) {
            MenuCartUIHelper.getFormattedPrice(goldDiscount, repository.currency, repository.currencySuffix, true)
        } else {
            ""
        }
    }

    fun triggerInterstitialFlow() {
        val menuInterstitialFlowHelper = repository.menuInterstitialFlowHelper
        val itemCount = CartSharedModel.getCartItemCount(repository)
        val selectedItems = repository.selectedItems
        // The interstitial flow receives the flow type as the plain string "pickup" or "delivery".
        val flowType = if (repository.isPickupFlow) "pickup" else "delivery"
        menuInterstitialFlowHelper.startInterstitialFlow(itemCount, selectedItems, flowType, repository.menuFilter?.appliedFilters)
    }

    override fun onItemViewed(item: MenuItemData) {
    }

    fun buildQuickNavStrip(): BaseQuickNavStripData? {
        return cartHelper.getQuickNavStripData()
    }

    override fun onOfferSelected(offerItem: Pair<Int, Boolean>) {
    }

    fun loadCurationData() {
        // Freebie availability is recalculated only when the cart already holds items.
        if (CartHelper.getOrderItemsList(repository.selectedItems).size > 0) {
            repository.calculateFreebieItemsAvailability(repository.selectedItems, null)
        }
        // A dine-out menu whose kitchen is closed shows the alert and empties both the in-memory
        // selection and the stored dine cart for this restaurant. This happens before the curated
        // rows are built.
        if (OrderType.DINEOUT == repository.initModel.orderType) {
            val restaurant = repository.menuInfo?.restaurant
            if (restaurant != null && !restaurant.isDineKitchenOpenRightNow) {
                alertDialog.postValue(repository.menuInfo?.kitchenClosedErrorDialog)
                repository.selectedItems.clear()
                DineUtils.clearDineCart(repository.resId)
            }
        }
        val curatorModel = repository.curatorModel
        if (curatorModel != null) {
            curatorModel.curationState = repository.getCurationState()
            updateCartState()
            searchBarLiveData.value = menuHelper.getSearchBarData(curatorModel)
            curatedRvData.value = menuHelper.getHeaderRvData(curatorModel, repository.getHeaderConfig())
            curatedItems.value = menuHelper.getCuratedRvItems(curatorModel, interaction.getCurationConfig(), getCurrentTabName())
            bottomButtonsLiveData.value = repository.menuInfo?.bottomButtons
        }
        repository.menuInfo?.tabSnippet?.let { tabSnippet ->
            // Each tab's top image gets a white border and a slightly taller height
            (tabSnippet.snippetData as? TabSnippetType5Data)?.items?.forEach { item ->
                val topImage = item.topImage
                if (topImage != null && topImage.url != null) {
                    // Each tab top image with a URL is replaced by a copy with a 3.0 white border.
                    // Images without a URL keep their original data.
                    val border = Border(3.0f, arrayListOf(ColorData("white", "500")))
                    item.topImage = ImageData(
                        url = topImage.url,
                        aspectRatio = topImage.aspectRatio,
                        height = topImage.height?.plus(6),
                        type = topImage.type,
                        border = border
                    )
                }
            }
            snippetData.value = tabSnippet
        }
        // The first flag is always true. The source reads "default" only for the load right after
        // isDefaultCurationSource was set, because the flag is reset next.
        curationSource.value = Pair(true, if (isDefaultCurationSource) "curation_source_default" else "curation_source_page_refresh")
        isDefaultCurationSource = false
        // Posted rather than set, so observers get the FAB data after the values set directly
        // above.
        fabButtonLiveData.postValue(repository.menuInfo?.menuFabButtonData)
        // shouldDismiss is cleared before the event fires so it dismisses once per request.
        // GlobalStateHandler.isStateChanged is not cleared here, so every load while it stays true
        // dismisses again.
        if (repository.initModel.shouldDismiss || GlobalStateHandler.isStateChanged) {
            repository.initModel.shouldDismiss = false
            dismissEvent3.value = null
        }
        // A null color config leaves the last emitted config in place.
        repository.menuColorConfig?.let { colorConfigLiveData.value = it }
        val openCustomisationSheetItemId = repository.menuInfo?.customisationConfig?.openCustomisationSheetItemId
        // When the config names an item, its customisation sheet opens on load. Nothing opens if
        // the curator model is missing or the item is not found.
        if (openCustomisationSheetItemId != null) {
            repository.curatorModel?.let { curatorModel1 ->
                menuHelper.getMenuItemData(curatorModel1, openCustomisationSheetItemId)?.let {
                    openCustomisationSheet(it, tabName = getCurrentTabName(), fromCart = false)
                }
            }
        }
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
    }

    /**
     * Removes the item from the first category of the matching menu only, then stores the
     * remaining count. Example: a category of 5 items with one removed gets a count of 4. If the
     * menu, category or item list is missing, the count passed on is 0.
     */
    fun removeMenuItem(menuId: String, itemId: String): Int {
        val menuCategories = repository.menuInfo?.menus?.firstOrNull { it.id == menuId }?.categories
        val category = menuCategories?.firstOrNull()

        var itemCount = 0
        if (category != null) {
            category.items?.let { items ->
                items.firstOrNull { it.id == itemId }?.let {
                    items.remove(it)
                }
                itemCount = items.size
            }
            category.itemCount = itemCount
        }

        setMenuItemCount(itemCount, menuId)
        // category may be null here when the menu or its categories were not found.
        return getCategoryIndex(category)
    }

    override fun getCustomizationStateLD(): LiveData<ConsumableEvent<CustomizationHelperData>> {
        return callServerStatus
    }

    override fun onRestaurantPairUpdated(restaurant: Pair<String, Restaurant>) {
        restaurantNameLD.postValue(ConsumableEvent(restaurant))
    }

    override fun onGoldActionButtonClicked(goldSource: Int) {
        trackAndPerformAction(goldSource) {
            repository.updateGoldState(0, goldSource)
        }
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun isCartPage(): Boolean {
        return false
    }

    override fun onSnippetClicked(data: Any?) {
    }

    override fun onSheetDismissed() {
    }

    override fun getPageType(): String {
        return "menu"
    }

    override fun addItem(item: MenuItemData, orderItem: OrderItem?, position: Int, source: String) {
    }

    override fun onAddOnsCollapsibleClicked(item: AddOnsCollapsibleData) {
    }

    override fun getDialogFixedMaxHeight(): Int {
        return 65
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? {
        return null
    }

    override fun onCollapsibleItemClicked(data: MenuCollapsibleItemData?) {
    }

    override fun onSnippetViewed(data: Any?) {
    }

    override fun onPillClickListener(data: ActionItemData?, item: FilterObject.FilterItem?) {
    }

    override fun openMenuPage() {
    }

    override fun onItemActionClicked(item: MenuItemData, data: ActionItemData?) {
    }

    override fun refreshCart(shouldRefresh: Boolean, source: String?) {
    }

    override fun refreshMenu() {
    }

    override fun removeItem(item: MenuItemData, position: Int, source: String) {
    }

    override fun shouldFixSheetHeight(): Boolean {
        return true
    }

    override fun shouldTrackFilterModel(): Boolean {
        return false
    }

    override fun onCartRefreshed() {
    }

    override fun onCallServerDataChanged(data: CallServerData?) {
        data?.let { data1 ->
            val key = data1.currentState
            if (!key.isNullOrBlank()) {
                // A state string matching no CallServerStates value leaves the shared call-server
                // state untouched, but the pair below is still emitted.
                CallServerStates.values().firstOrNull { it.value == data1.currentState }?.let {
                    @Suppress("UNCHECKED_CAST")
                    (DineState.callServerState as z<CallServerStates>).postValue(it)
                }
                // currentState was checked non-blank just above, so the non-null assertion cannot
                // fail on this path.
                val pair = Pair(data1.currentState!!, false)
                pairStringBooleanLD.setValue(ConsumableEvent(pair))
                // Returning here keeps a valid current state from being overwritten by the failure
                // state below.
                return
            }
        }

        // Reached when data is null or its current state is blank. The configured failure state is
        // emitted with true; a null or blank failure state emits nothing.
        repository.menuInfo?.callServerData?.pollConfig?.failureState?.apply {
            if (isNotBlank()) {
                val pair = Pair(this, true)
                pairStringBooleanLD.setValue(ConsumableEvent(pair))
            }
        }
    }

}
