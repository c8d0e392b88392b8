/*
 * Runs the menu page: it fetches the restaurant's menu, takes it into the shared cart model, keeps
 * the page's live data and works out the cart's gold, discount and freebie figures. Members of
 * CartSharedModel, such as selectedItems and menuMap, are forwarded to sessionRepo, so the cart
 * selection and the menu map read here are the session's. A fetched or handed-in menu goes through
 * applyMenu, which fills menuMap. Only then do look-ups by item id find anything; addItemToCart,
 * findItem and the limit checks skip ids missing from it. Each cart change edits selectedItems
 * first and then calls reloadCart, which curates the cart rows and posts them with the checkout
 * flag. Stock checks are forwarded to inventoryDataSource.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.application.zomato.R
import com.application.zomato.newRestaurant.repository.RestaurantRepository
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.dynamicApiCall.DynamicApiCallHandler
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.network.MenuNetworkCallsImplementer
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryDataSource
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDepthData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineScope

/**
 * The menu page's repository. The cart state is the host session's ([sessionRepo]), so the menu
 * and the cart read and write the same selection; this class adds the loaded menu (fetched through
 * [networkCalls] for the restaurant of [restaurantRepository]), the page's live data, the gold and
 * freebie figures and the stock checks through [inventoryDataSource].
 */
class MenuRepoImpl(
    private val sessionRepo: MenuCartSessionRepo,
    private val restaurantRepository: RestaurantRepository,
    private val networkCalls: MenuNetworkCallsImplementer,
    val offlineSearchManager: MenuOfflineSearchManager,
    private val inventoryDataSource: MenuInventoryDataSource,
    val dynamicApiCallHandler: DynamicApiCallHandler,
) : MenuRepository, MenuCartOperations, CartSharedModel by sessionRepo {

    /** The recommendations fetched for the cart (set by RecommendedItemsCallback), kept by the session. */
    var recommendedItemsResponse: RecommendedItemsResponse?
        get() = sessionRepo.recommendedData
        set(value) {
            // The value is kept on the session rather than here, so setting it to null in
            // clearCache clears the session's copy as well.
            sessionRepo.recommendedData = value
        }

    /**
     * Posted for every fetch result, failures included. onDataLoaded also posts here, and
     * notifyChanges posts the current value again.
     */
    private val menuInfoLD = MutableLiveData<Resource<ZMenuInfo>>()
    /**
     * Carries the curated cart rows that reloadCart posts.
     */
    private val cartResource = EventLiveData<List<UniversalRvData>?>()
    private val titleLD = MutableLiveData<SharePayload?>()
    private val buttonDataLD = MutableLiveData<ButtonData?>()
    private val snippetUpdateLD = MutableLiveData<UniversalRvData?>()
    /**
     * Only the first value is read in this class, as isRestaurantDelivering. setDeliveryState
     * replaces the whole triple.
     */
    private val deliveryStateLD = MutableLiveData<Triple<Boolean, Int, Boolean>>()

    private val actionItemDataLD = SingleLiveEvent<ActionItemData>()
    private val favCategoryLD = SingleLiveEvent<FavoriteCategoryData>()
    private val disableMenuItemLD = SingleLiveEvent<StepperPayload>()
    private val intermediateItemUpdateLD = MutableLiveData<Any>()
    private val updateProMenuItemLD = MutableLiveData<Any>()
    private val bookmarkItemLD = MutableLiveData<Any>()
    private val maxQuantityLD = SingleLiveEvent<Any>()
    private val inventoryChangedLD = MutableLiveData<Any>()
    private val updateSnackBarLD = MutableLiveData<Any>()
    private val updateMenuCheckoutLD = MutableLiveData<Any>()
    /**
     * updateGoldState posts the new GoldState here, wrapped in a ConsumableEvent.
     */
    private val goldUnlockStatusChangeEvent = SingleLiveEvent<Any>()
    /**
     * Gets the String statuses passed to onStatusChanged.
     */
    private val toastEvent = SingleLiveEvent<Any>()
    private val loadCachedCartLD = SingleLiveEvent<Any>()

    /**
     * Stays null until the first reloadCart, so until then cartItems gives an empty list.
     */
    private var cartRvItems: List<UniversalRvData>? = null

    override val cartItems: List<UniversalRvData>
        get() = cartRvItems.orEmpty()

    override val cartState: HashMap<String, ArrayList<OrderItem>>
        get() = selectedItems

    override var selectedTabId: String? = null

    override var curationConfig: Any? = null

    override fun getMenuData(): ZMenuInfo? = menuInfo
    /**
     * Turns true on the first reloadCart and never goes back to false.
     */
    private var cartLoaded = false
    /**
     * This map and itemsMap are handed out as they are by their getters, so callers fill them;
     * this class only clears them.
     */
    private val itemsDetails = HashMap<String, ZMenuDetails>()
    private val itemsMap = HashMap<String, ArrayList<String>>()
    private var addOnTracker: RecommendCartAddOnTrackHelper? = null
    private var recommendationState: Int = RecommendCartAddOnTrackHelper.NONE
    private var emptyStateVisible = false
    private var filterResId: String? = null
    private var searchKey: String? = null
    private var curationState: String? = null
    private var goldPlan: GoldPlanResult? = null
    /**
     * onOfferUnlockPopupShown adds to this list; a null popup is not added.
     */
    private val shownOfferUnlockPopups = ArrayList<CustomAlertPopupData>()

    override var curatorModel: MenuCuratorModel? = null

    /**
     * Built around this repository; applyMenu also sets it on each new curator model.
     */
    override val linkedDishHelper: com.library.zomato.ordering.menucart.linkeddish.LinkedDishHelper =
        com.library.zomato.ordering.menucart.linkeddish.LinkedDishHelper(this)
    override var menuFilter: MenuFilter? = null
        private set
    override val menuColorConfig: MenuColorConfig?
        get() = menuInfo?.menuColorConfig
    /**
     * Reuses the session's live data when the session has one, so gold posts reach its observers;
     * otherwise the live data belongs to this repository alone.
     */
    override val goldState: MutableLiveData<Pair<GoldState, Int>> = sessionRepo.goldState ?: MutableLiveData()
    override var autoAddOpenOfferSheetCompleted: Boolean = false
    override val updateFreebieItem = MutableLiveData<ZMenuItem?>()
    /**
     * The lambda asks for the id on each call, so the helper sees the id that init sets.
     */
    override val menuInterstitialFlowHelper = MenuInterstitialFlowHelper { getResId() }

    init {
        // A resId of 0 means none is set yet. For example, with resId 0 and
        // restaurantRepository.resId 42, setResId(42) runs before the fetch, so the request asks
        // for "42".
        if (resId == 0 && restaurantRepository.resId != 0) setResId(restaurantRepository.resId)
        // Marks the curation as "default"; handleMenuRefresh loads again with "refresh".
        loadMenu(CURATION_DEFAULT)
    }

    /* Menu loading */

    private fun loadMenu(source: String) {
        // Set before the request, so getCurationState gives the requested source even while the
        // fetch is pending or after it fails.
        curationState = source
        val params = HashMap<String, String>()
        // postback_params goes in first. The query params are added after it, so a query param
        // with the same key replaces it.
        initModel.postbackParams?.let { params["postback_params"] = it }
        initModel.queryParams?.let { params.putAll(it) }
        networkCalls.fetchMenu(resId.toString(), params) { resource ->
            if (resource.status == Resource.Status.SUCCESS) resource.data?.let { applyMenu(it) }
            // On success applyMenu has already run when this is posted, so observers find menuMap
            // and the curator model filled.
            menuInfoLD.postValue(resource)
        }
    }

    /** Takes a loaded menu in: the shared model's menu, restaurant, tags, settings, currency and item map. */
    private fun applyMenu(data: ZMenuInfo) {
        menuInfo = data
        // A field the answer leaves null keeps its earlier value; the same holds for the lines
        // below that use the elvis operator.
        restaurant = data.restaurant ?: restaurant
        // A restaurant id of 0 is not passed to the restaurant repository.
        data.restaurant?.id?.takeIf { it != 0 }?.let { restaurantRepository.updateResId(it) }
        menuPostBackParams = data.postBackParams ?: menuPostBackParams
        tags = data.foodTags ?: tags
        menuConfig = data.menuConfig ?: menuConfig
        limits = data.limits ?: limits
        // Unlike the lines around it, this line and the currency code and suffix lines take the
        // answer's value even when it is null.
        unavailableItemsBottomSheetData = data.unavailableItemsBottomSheetData
        setCurrency(data.currency)
        currencyCode = data.currencyCode
        currencySuffix = data.isCurrencySuffix
        // menuMap is not cleared first, so after a refresh, items from the earlier menu stay in
        // it. Items with the same id overwrite one another, and the last one walked wins.
        forEachItem { item, _ -> item.id?.let { menuMap[it] = item } }
        // What the menu's curation turns into rows: this menu, its dishes and the cart.
        curatorModel = MenuCuratorModel(data, menuMap, menuFilter, selectedItems, goldState = goldState.value?.first,
            orderedNames = menus().mapNotNull { it.name }).also { it.linkedDishHelper = linkedDishHelper }
    }

    /** The menu's containers; where the answer merged none into this tab (the menu not its first tab), its tabs' menus. */
    private fun menus(): List<ZMenu> = menuInfo?.menuContainers?.mapNotNull { it.menu }
        ?: menuInfo?.menuTabs?.flatMap { it.menus.orEmpty() }.orEmpty()

    /**
     * Walks menus, then categories, then items, in list order; null lists count as empty.
     */
    private inline fun forEachItem(block: (ZMenuItem, ZMenu) -> Unit) {
        for (menu in menus()) {
            for (category in menu.categories.orEmpty()) {
                for (item in category.items.orEmpty()) block(item, menu)
            }
        }
    }

    /**
     * The tab matching selectedTabId comes first, then a tab flagged isSelected, then the first
     * tab. For example, a selectedTabId of "b" that no tab has falls through to the flagged tab.
     * The result is null when the menu has no tabs.
     */
    private fun selectedTab(): ZMenuTab? =
        menuInfo?.menuTabs?.let { tabs ->
            tabs.firstOrNull { selectedTabId != null && it.id == selectedTabId } ?: tabs.firstOrNull { it.isSelected } ?: tabs.firstOrNull()
        }

    /* MenuRepository */

    override fun getPageId(): String? = initModel.sessionId ?: getResId()

    /**
     * Reports whether reloadCart has run, not whether the cart holds anything.
     */
    override fun isCartLoaded(): Boolean = cartLoaded

    /**
     * Counts quantities rather than lines, so a cart whose lines all have quantity 0 counts as
     * empty.
     */
    override fun isCartEmpty(): Boolean = getCartItemCount(selectedItems) == 0

    /**
     * Gives null, not "0", while no restaurant id is set.
     */
    override fun getResId(): String? = resId.takeIf { it != 0 }?.toString()

    override fun getCartResource(): EventLiveData<List<UniversalRvData>?> = cartResource

    /**
     * Sets the visibility of every item; getFilteredIds reads these flags when isFiltered is true.
     */
    override fun filterItems(cb: (zMenuItem: ZMenuItem?, zMenu: ZMenu) -> Boolean) {
        forEachItem { item, menu -> item.setVisible(cb(item, menu)) }
    }

    /**
     * Reloading afterwards posts empty rows and a false checkout flag.
     */
    override fun clearSelections() {
        selectedItems.clear()
        reloadCart()
    }

    /**
     * A null sectionId or categoryId means every menu or every category. For example, (null, "c1",
     * true) gives the ids of the visible items in each category with id "c1", across all menus.
     */
    override fun getFilteredIds(sectionId: String?, categoryId: String?, isFiltered: Boolean): MutableList<String> {
        val ids = ArrayList<String>()
        for (menu in menus()) {
            if (sectionId != null && menu.id != sectionId) continue
            for (category in menu.categories.orEmpty()) {
                if (categoryId != null && category.id != categoryId) continue
                category.items.orEmpty()
                    .filter { !isFiltered || it.isVisible }
                    .mapNotNullTo(ids) { it.id }
            }
        }
        return ids
    }

    /**
     * Adds up all cart lines of the id. For example, lines of 2 and 1 give 3, and an id not in the
     * cart gives 0.
     */
    override fun getItemQuantity(itemId: String): Int = selectedItems[itemId]?.sumOf { it.quantity } ?: 0

    /**
     * Every cart change in this class ends here, so the rows, the loaded flag and the checkout
     * flag all follow selectedItems.
     */
    override fun reloadCart() {
        cartLoaded = true
        // Each group that curate returns becomes one row through curateOrderItem.
        cartRvItems = CartItemCurator.curate(selectedItems, this).map { CartItemCurator.curateOrderItem(it, this, this) }
        cartResource.postValue(cartRvItems)
        // The menu's checkout hears whether the cart now holds something (a Boolean, see ResultObserver 7).
        updateMenuCheckoutLD.postValue(getCartItemCount(selectedItems) > 0)
    }

    /**
     * Only the snippet is posted; item is not read.
     */
    override fun updateUiSnippet(snippet: UniversalRvData?, item: SnippetResponseData?) {
        snippetUpdateLD.postValue(snippet)
    }

    override fun getCartId(): String? = cartIdentifier?.name

    override fun getTitleLiveData(): MutableLiveData<*> = titleLD

    override fun getButtonData(): LiveData<ButtonData?> = buttonDataLD

    override fun getMenuInfoLiveData(): LiveData<Resource<ZMenuInfo>> = menuInfoLD

    override fun getItemsDetails(): HashMap<String, ZMenuDetails>? = itemsDetails

    /**
     * Leaves out the item itself and ids missing from the menu. For example, an entry
     * ["a","b","x"] for "a", with "x" not on the menu, gives ["b"]. The result is null when the
     * item has no entry.
     */
    override fun getRecommendedIds(sectionId: String?, itemId: String): MutableList<String>? =
        itemsMap[itemId]?.filter { it != itemId && menuMap.containsKey(it) }?.toMutableList()

    override fun getItemsMap(): HashMap<String, ArrayList<String>>? = itemsMap

    override fun getRecommendedItems(): RecommendedItemsResponse? = recommendedItemsResponse

    override fun getSnippetUpdateLD(): MutableLiveData<UniversalRvData?> = snippetUpdateLD

    override fun getDeliveryStateLiveData(): MutableLiveData<Triple<Boolean, Int, Boolean>> = deliveryStateLD

    override fun getItemLabel(sectionId: String?, itemId: String): String? = menuMap[itemId]?.name

    override val updateCartItemLD: MutableLiveData<CartUpdateItemData> = MutableLiveData()

    /**
     * Ids missing from menuMap are dropped quietly. isNewLine is read before the add, so the first
     * add of an item posts ADD and later adds post MODIFY.
     */
    override fun addItemToCart(sectionId: String?, cartSectionId: String?, itemId: String?) {
        val item = itemId?.let { menuMap[it] } ?: return
        val isNewLine = selectedItems[itemId].isNullOrEmpty()
        addMenuItem(item, 1)
        selectedItems[itemId]?.lastOrNull()?.let {
            updateCartItemLD.postValue(CartUpdateItemData(it, if (isNewLine) CartUpdateState.ADD else CartUpdateState.MODIFY))
        }
        // The menu's after-add handling (ItemUpdateObserver) runs on this event.
        updateItemLD.postValue(com.library.zomato.ordering.menucart.models.UpdateItemEventModel(ArrayList(selectedItems[itemId].orEmpty()), 1))
        // This runs last, so the rows that observers get already hold the added item.
        reloadCart()
    }

    /** A customised dish from the customisation sheet: [quantity] of it, with its picks, goes in the cart. */
    override fun addCustomisation(
        item: ZMenuItem, quantity: Int, position: Int, sectionId: String?,
        customizationHelperData: com.library.zomato.ordering.data.CustomizationHelperData?, payload: Any?, tagIds: List<String>?
    ) {
        // Unlike addItemToCart, this does not need the item to be in menuMap and posts no
        // updateItemLD event.
        val itemId = item.id ?: return
        val isNewLine = selectedItems[itemId].isNullOrEmpty()
        addMenuItem(item, quantity)
        selectedItems[itemId]?.lastOrNull()?.let {
            updateCartItemLD.postValue(CartUpdateItemData(it, if (isNewLine) CartUpdateState.ADD else CartUpdateState.MODIFY))
        }
        // Reloads so the cart rows show the new customised line.
        reloadCart()
    }

    /** An edited cart line ([cartId]) is replaced by the item with its new picks. */
    override fun updateCustomisation(
        item: ZMenuItem?, quantity: Int, cartPosition: Int,
        customizationHelperData: com.library.zomato.ordering.data.CustomizationHelperData?, cartId: String
    ) {
        // An item without an id changes nothing.
        val itemId = item?.id ?: return
        // Drops the line whose uuid matches cartId; an empty cartId drops every line of the item.
        // For example, with lines "a" and "b" and cartId "a", line "b" stays, the new line is
        // appended and MODIFY is posted.
        selectedItems[itemId]?.removeAll { it.uuid == cartId || cartId.isEmpty() }
        // If every line was dropped, addCustomisation finds none left and posts ADD.
        addCustomisation(item, quantity, cartPosition, null, customizationHelperData, null, null)
    }

    /**
     * The sheet counts as opened from the cart until setOpenedFrom says otherwise.
     */
    private var customisationOpenedFrom = com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom.CART
    override fun isCustomisationEnabled(): Boolean = true
    override fun findItemByIds(sectionId: String?, itemId: String): ZMenuItem? = menuMap[itemId]
    /**
     * position is ignored; the look-up is by id only.
     */
    override fun findItem(position: Int, itemId: String?): ZMenuItem? = itemId?.let { menuMap[it] }
    override fun getCustomisationTemplates(): ArrayList<com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig> = ArrayList()
    override fun isCustomisationOpen(): Boolean = false
    override fun getFoodTags(): List<com.library.zomato.ordering.data.FoodTag> = tags.orEmpty()
    override fun setFoodTags(foodTags: List<com.library.zomato.ordering.data.FoodTag>) { tags = foodTags }
    override fun setOpenedFrom(openedFrom: com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom) { customisationOpenedFrom = openedFrom }
    override fun getOpenedFrom(): com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom = customisationOpenedFrom

    /**
     * cartId is used as the item-id key of selectedItems. A null id, or one not in the cart, still
     * reloads the cart only when it is in the cart.
     */
    override fun removeItem(cartId: String?) {
        // The lines are copied before removeOrderItemByID runs, so the REMOVE events can still
        // carry each removed line.
        val removedLines = selectedItems[cartId ?: return]?.toList()
        removeOrderItemByID(cartId)
        removedLines?.forEach { updateCartItemLD.postValue(CartUpdateItemData(it, CartUpdateState.REMOVE)) }
        reloadCart()
    }

    override fun refreshCartData() = reloadCart()

    override fun applyRefreshData(data: MenuRefreshPageData?) = handleMenuRefresh(data)

    override fun getAddOnTracker(): RecommendCartAddOnTrackHelper? = addOnTracker

    override fun setAddOnTracker(helper: RecommendCartAddOnTrackHelper?) {
        addOnTracker = helper
    }

    /**
     * A blank or null page tag is ignored. For example, with no tag and an empty cart the result
     * is "menu", and with items in the cart it is "menu_cart".
     */
    override fun resolveSnippetTag(pageSnippetTag: String?, cartItems: ArrayList<UniversalRvData>?): String =
        pageSnippetTag?.takeIf { it.isNotBlank() } ?: if (cartItems.isNullOrEmpty()) TAG_MENU else TAG_MENU_WITH_CART

    /**
     * The menu whose menuTabId matches the selected tab, else the first menu, else null.
     */
    override fun getMenu(): ZMenu? {
        val tabId = selectedTab()?.id
        return menus().firstOrNull { tabId != null && it.menuTabId == tabId } ?: menus().firstOrNull()
    }

    /**
     * Null only before any menu is taken in; after that, a flat list of every item, which may be
     * empty.
     */
    override fun getItemsList(): ArrayList<ZMenuItem>? {
        if (menuInfo == null) return null
        val list = ArrayList<ZMenuItem>()
        forEachItem { item, _ -> list.add(item) }
        return list
    }

    /**
     * Needs both a fetched recommendation answer and a cart holding at least one unit.
     */
    override fun isRecommendationVisible(): Boolean = recommendedItemsResponse != null && !isCartEmpty()

    /**
     * The cast lets null be posted to live data typed for a non-null Triple.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setDeliveryState(data: Triple<Boolean, Int, Boolean>?) {
        (deliveryStateLD as MutableLiveData<Triple<Boolean, Int, Boolean>?>).postValue(data)
    }

    /**
     * Gives the first menu and category holding the id, searching only sectionId's menu when one
     * is given, and null when none holds it.
     */
    override fun getItemDepth(sectionId: String?, id: String): MenuItemDepthData? {
        for (menu in menus()) {
            if (sectionId != null && menu.id != sectionId) continue
            for (category in menu.categories.orEmpty()) {
                if (category.items.orEmpty().any { it.id == id }) return MenuItemDepthData(menu.id, category.id, id)
            }
        }
        return null
    }

    /**
     * Observers run again on the same menu; nothing is posted while there is no value yet.
     */
    override fun notifyChanges() {
        menuInfoLD.value?.let { menuInfoLD.postValue(it) }
    }

    /**
     * cartSectionId is treated as the item id. The result is null for items missing from the menu
     * or not customisable. Otherwise it is the item_id of the last customisation used in the cart,
     * falling back to the id itself.
     */
    override fun resolveCustomisation(sectionId: String?, cartSectionId: String?, isOfferPassed: Boolean): String? {
        val itemId = cartSectionId ?: return null
        val item = menuMap[itemId] ?: return null
        if (!item.customizable) return null
        return getLastUsedCustomisationInCart(itemId, selectedItems)?.item_id ?: itemId
    }

    /**
     * The cart's item ids whose menu item is customisable; ids missing from the menu are left out.
     */
    override fun getCustomisedIds(): MutableList<String> =
        selectedItems.keys.filter { menuMap[it]?.customizable == true }.toMutableList()

    /**
     * Also clears the session's recommendations, through the property's setter.
     */
    override fun clearCache() {
        itemsDetails.clear()
        itemsMap.clear()
        recommendedItemsResponse = null
    }

    override fun clearItemCache(itemId: String) {
        itemsDetails.remove(itemId)
        itemsMap.remove(itemId)
    }

    override fun setEmptyStateVisible(show: Boolean) {
        emptyStateVisible = show
    }

    /**
     * 0 maps to UNLOCK_IN_PROGRESS and 2 to UNLOCK_COMPLETED; 1 and any other value map to
     * UNLOCK_VISIBLE.
     */
    override fun updateGoldState(state: Int, source: Int) {
        val goldState = when (state) {
            0 -> GoldState.UNLOCK_IN_PROGRESS
            2 -> GoldState.UNLOCK_COMPLETED
            else -> GoldState.UNLOCK_VISIBLE
        }
        // source travels with the state, so observers can tell where the change came from.
        this.goldState.postValue(goldState to source)
        // The menu's rows are curated again from the stored model (DispatchingObserver 20), so it takes the state too.
        curatorModel?.goldState = goldState
        // Posted last, after the live state and the curator model already hold the new state.
        goldUnlockStatusChangeEvent.postValue(com.zomato.commons.common.ConsumableEvent(goldState))
    }

    override val goldPlanResult: GoldPlanResult?
        get() = goldPlan

    /**
     * Posting the checkout flag lets the checkout pick up the new plan.
     */
    override fun updateGoldPlan(goldPlanResult: GoldPlanResult?) {
        goldPlan = goldPlanResult
        updateMenuCheckoutLD.postValue(getCartItemCount(selectedItems) > 0)
    }

    /** What gold saves on the gold items of the cart, capped at the menu's maximum gold discount. */
    override val goldDiscount: Double
        get() {
            // Only gold lines with a positive cost after gold count. For example, a line of 300
            // costing 250 after gold saves 50, a maxGoldDiscount of 40 caps that at 40, and a cap
            // of 0 means no cap.
            val discount = selectedItems.values.flatten()
                .filter { it.isGoldApplicable && it.costAfterApplyingGold > 0 }
                .sumOf { it.total_cost - it.costAfterApplyingGold }
            return if (maxGoldDiscount > 0) minOf(discount, maxGoldDiscount) else discount
        }

    /** What the restaurant's own item discounts save on the cart. */
    override val saltDiscount: Double
        get() = (getLocalSubtotal(selectedItems) - getDiscountedSubtotal(selectedItems)).coerceAtLeast(0.0)

    /**
     * On a tie this gives false.
     */
    override val isSaltDiscountHigherThanGold: Boolean
        get() = saltDiscount > goldDiscount

    /**
     * With no gold plan, nothing is taken off.
     */
    override val subtotalWithoutPlanItem: Double
        get() = getLocalSubtotal(selectedItems) - (goldPlan?.cost ?: 0.0)

    /** The dishes at their menu prices, struck beside the cart's price; 0 (none shown) unless above what the lines cost. */
    override val totalMrpPrice: Double
        get() = selectedItems.values.flatten().sumOf { line ->
            (menuMap[line.item_id]?.price ?: line.unit_cost) * line.quantity
        }.takeIf { it > getLocalSubtotal(selectedItems) } ?: 0.0

    /**
     * Only the units that are paid for count. For example, quantity 3 with 1 free at a unit cost
     * of 100 gives 200, before any gold plan cost is taken off.
     */
    override val subtotalWithoutBxgyGoldAndFreeDishForSalt: Double
        get() = selectedItems.values.flatten().sumOf { line ->
            (line.quantity - line.quantityCalculatedFree).coerceAtLeast(0) * line.unit_cost
        } - (goldPlan?.cost ?: 0.0)

    /**
     * Counts as delivering until a delivery state is posted.
     */
    override val isRestaurantDelivering: Boolean
        get() = deliveryStateLD.value?.first ?: true

    override val isPickupFlow: Boolean
        get() = initModel.isPickup

    override val menuTrackingSessionId: String?
        get() = initModel.sessionId

    /**
     * Rebuilt on each read from the current discounts.
     */
    override val savingsHashMapForProTracking: HashMap<String, Any?>?
        get() = hashMapOf("gold_discount" to goldDiscount, "salt_discount" to saltDiscount)

    override fun getSelectedMenuId(): String? = getMenu()?.id

    override fun getCurrentTabId(): String? = selectedTab()?.id

    override fun getSearchKey(): String? = searchKey

    override fun getFilterResId(): String? = filterResId

    override fun setFilterResId(resId: String?) {
        filterResId = resId
    }

    /**
     * False while no menu is loaded.
     */
    override fun shouldFilterCustomisationItem(): Boolean = menuInfo?.shouldFilterCustomisations() ?: false

    /**
     * True when any cart item is over its maximum quantity.
     */
    override fun isInvalidCartQuantity(): Boolean = checkLimitsAndGetErrorMessage() != null

    override fun onOfferUnlockPopupShown(data: CustomAlertPopupData?) {
        data?.let { shownOfferUnlockPopups.add(it) }
    }

    /**
     * Caches are cleared before the new fetch, so stale recommendations are not kept alongside the
     * new menu. data is not read.
     */
    override fun handleMenuRefresh(data: MenuRefreshPageData?) {
        clearCache()
        loadMenu(CURATION_REFRESH)
    }

    /**
     * Writes item counts onto the menu tree. For example, categories with 3 and 2 visible items
     * give their menu an itemCount of 5.
     */
    override fun updateMetrics(isVisible: (ZMenuItem, ZMenu) -> Boolean) {
        for (menu in menus()) {
            var menuCount = 0
            for (category in menu.categories.orEmpty()) {
                val count = category.items.orEmpty().count { isVisible(it, menu) }
                category.itemCount = count
                menuCount += count
            }
            menu.itemCount = menuCount
        }
    }

    /**
     * Updates ignored for items missing from menuMap. maxQuantity changes only when the DTO
     * carries one, and the DTO is posted either way.
     */
    override fun updateAvailableQuantityAndAction(dto: InventoryItemDTO) {
        val item = dto.itemId?.let { menuMap[it] } ?: return
        dto.maxQuantity?.let { item.maxQuantity = it }
        inventoryChangedLD.postValue(dto)
    }

    override fun getCurrentTabName(): String? = selectedTab()?.name

    override fun getHeaderConfig(): Any? = menuInfo?.headerData

    override fun getCurationState(): String? = curationState

    override fun getFabTitle(): String? = menuInfo?.menuFabButtonData?.title?.text

    override fun recommendState(): Int = recommendationState

    /**
     * Adds up quantities, not lines. For example, {a: [2, 1], b: [1]} gives 4.
     */
    override fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>>): Int =
        items.values.sumOf { lines -> lines.sumOf { it.quantity } }

    override fun currentMenu(): ZMenu? = getMenu()

    override fun validateInventory(scope: CoroutineScope, itemId: String, request: MenuInventoryRequest) =
        fetchInventoryDetails(scope, itemId, request)

    /** The first cart item over its maximum quantity, as a message; null when every item is within it. */
    override fun checkLimitsAndGetErrorMessage(): String? {
        // The cart map is walked in its own order, so when several items are over their limit,
        // which one the message names is not fixed.
        for ((itemId, lines) in selectedItems) {
            val item = menuMap[itemId] ?: continue
            val quantity = lines.sumOf { it.quantity }
            // A maxQuantity of 0 or below means no limit. For example, a maximum of 2 with 3 in
            // the cart gives the message, while 2 in the cart does not.
            if (item.maxQuantity in 1 until quantity) {
                return ResourceHelper.getString(R.string.limit_exceeded, item.maxQuantity.toString())
            }
        }
        return null
    }

    /**
     * The flag is stored in the shared model.
     */
    override fun setChooseSidesBottomSheetShown(shown: Boolean) {
        chooseSidesShown = shown
    }

    /**
     * Runs only when no freebie is taken yet and the minimum is reached; a null check counts as
     * not reached. Setting freebieAvailedByUser makes later calls do nothing.
     */
    override fun autoAddFreebie() {
        if (freebieAvailedByUser != null || checkHasMovReachedFreebie() != true) return
        // The filtered freebies are tried first, then the full list.
        val item = freebieItemsPostFilters.firstOrNull() ?: freebieItems.firstOrNull() ?: return
        addMenuItem(item, 1)
        freebieAvailedByUser = item
        updateFreebieItem.postValue(item)
    }

    /** When the cart falls below the freebie offer's minimum, the freebie the user took is dropped. */
    override fun calculateFreebieItemsAvailability(selectedItems: HashMap<String, ArrayList<OrderItem>>, source: String?) {
        // A freebie is dropped only when the check answers false; a null answer keeps it.
        val availed = freebieAvailedByUser ?: return
        if (checkHasMovReachedFreebie() == false) {
            // The removal is made on the map passed in, and it drops every line under the
            // freebie's id.
            availed.id?.let { selectedItems.remove(it) }
            freebieAvailedByUser = null
            updateFreebieItem.postValue(null)
        }
    }

    /** Menu items carry no weight or volume, so these stay 0. */
    override val cartWeight: Double
        get() = 0.0
    override val cartVolume: Double
        get() = 0.0

    override fun getActionItemDataLD(): LiveData<ActionItemData> = actionItemDataLD
    override fun getAddOrRemoveItemFromFavCategory(): LiveData<FavoriteCategoryData> = favCategoryLD
    override fun getDisableMenuItemLD(): LiveData<StepperPayload> = disableMenuItemLD
    override fun getUpdateItemLD(): LiveData<Any> = updateItemLD
    override fun getIntermediateItemUpdateLD(): LiveData<Any> = intermediateItemUpdateLD
    override fun getUpdateProMenuItemLD(): LiveData<Any> = updateProMenuItemLD
    override fun getBookmarkItemLD(): LiveData<Any> = bookmarkItemLD
    override fun getMaxQuantityLiveData(): LiveData<Any> = maxQuantityLD
    override fun getMenuCartInventoryChangedLiveData(): LiveData<Any> = inventoryChangedLD
    override fun getUpdateSnackBarLD(): LiveData<Any> = updateSnackBarLD
    override fun getUpdateMenuCheckoutLD(): LiveData<Any> = updateMenuCheckoutLD
    override fun getGoldUnlockStatusChangeEvent(): LiveData<Any> = goldUnlockStatusChangeEvent
    override fun getToastEvent(): LiveData<Any> = toastEvent
    override fun getLoadCachedCart(): LiveData<Any> = loadCachedCartLD

    /**
     * Forwarded as it is; this suspends until the network call returns.
     */
    override suspend fun fetchCallServerState(params: Map<String, String>): CallServerData? =
        networkCalls.fetchCallServerState(params)

    /* ApiResultListener: a menu delivered by another loader is taken in like a fetched one. */

    override fun onDataLoaded(i: Int, i2: Int, i3: Int, obj: Any?, str: String?, str2: String?, z: Boolean) {
        // Any object that is not a ZMenuInfo is ignored.
        val data = obj as? ZMenuInfo ?: return
        applyMenu(data)
        // Posted as a success after applyMenu, the same order as after a fetch.
        menuInfoLD.postValue(Resource.success(data))
    }

    override fun onStatusChanged(i: Int, i2: Int, obj: Any?) {
        // Statuses that are not Strings are ignored.
        if (obj is String) toastEvent.postValue(obj)
    }

    /* InventoryDataSource */

    override fun fetchInventoryDetails(scope: CoroutineScope, sectionId: String, payload: MenuInventoryRequest) =
        inventoryDataSource.fetchInventoryDetails(scope, sectionId, payload)

    /**
     * The inventory source's live list, returned as it is.
     */
    override fun getInventoryItems(): LiveData<List<InventoryItemDTO>?> = inventoryDataSource.inventoryItems

    companion object {
        /**
         * Values for curationState: the first load uses the default one, and handleMenuRefresh
         * uses the refresh one.
         */
        const val CURATION_DEFAULT = "default"
        const val CURATION_REFRESH = "refresh"
        /**
         * Snippet tags from resolveSnippetTag, chosen by whether the cart holds rows.
         */
        const val TAG_MENU = "menu"
        const val TAG_MENU_WITH_CART = "menu_cart"
    }
}
