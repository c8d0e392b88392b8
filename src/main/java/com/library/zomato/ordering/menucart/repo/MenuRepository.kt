package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.api.ApiResultListener
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import kotlinx.coroutines.CoroutineScope
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryDataSource
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDepthData
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The menu page's repository, combining cart state, API result handling and inventory fetching
 * behind one interface.
 */
interface MenuRepository: CartSharedModel, ApiResultListener, InventoryDataSource {
    fun getPageId(): String?
    fun isCartLoaded(): Boolean
    fun isCartEmpty(): Boolean
    fun getResId(): String?
    fun getCartResource(): EventLiveData<List<UniversalRvData>?>
    /**
     * The callback decides for each item whether it passes the filter; zMenuItem may be null,
     * zMenu never is.
     */
    fun filterItems(cb: (zMenuItem: ZMenuItem?, zMenu: ZMenu) -> Boolean)
    fun clearSelections()
    fun getFilteredIds(sectionId: String?, categoryId: String?, isFiltered: Boolean): MutableList<String>
    fun getItemQuantity(itemId: String): Int
    fun reloadCart()
    fun updateUiSnippet(snippet: UniversalRvData?, item: SnippetResponseData?)
    /** The loaded menu (the data the liked-dishes category is edited in); null before it loads. */
    fun getMenuData(): ZMenuInfo?
    /** The rows of the menu's cart as last loaded (empty before the cart loads). */
    val cartItems: List<UniversalRvData>
    /** The cart's order lines (item id to its lines), as the menu curates its steppers from them. */
    val cartState: HashMap<String, ArrayList<OrderItem>>
    /** The id of the menu tab the user is on; null until a tab is chosen. */
    var selectedTabId: String?
    /** The config the menu's rows are curated with; null for the default curation. */
    var curationConfig: Any?

    fun getCartId(): String?

    fun getTitleLiveData(): MutableLiveData<*>
    fun getButtonData(): LiveData<ButtonData?>
    fun getMenuInfoLiveData(): LiveData<Resource<ZMenuInfo>>

    fun getItemsDetails(): HashMap<String, ZMenuDetails>?
    fun getRecommendedIds(sectionId: String?, itemId: String): MutableList<String>?
    fun getItemsMap(): HashMap<String, ArrayList<String>>?
    fun getRecommendedItems(): RecommendedItemsResponse?
    fun getSnippetUpdateLD(): MutableLiveData<UniversalRvData?>
    /**
     * Delivery state travels as an unnamed Boolean, Int, Boolean triple. setDeliveryState also
     * accepts null.
     */
    fun getDeliveryStateLiveData(): MutableLiveData<Triple<Boolean, Int, Boolean>>
    fun getItemLabel(sectionId: String?, itemId: String): String?
    fun addItemToCart(sectionId: String?, cartSectionId: String?, itemId: String?)
    fun removeItem(cartId: String?)
    fun refreshCartData()
    fun applyRefreshData(data: MenuRefreshPageData?)
    fun getAddOnTracker(): RecommendCartAddOnTrackHelper?
    fun setAddOnTracker(helper: RecommendCartAddOnTrackHelper?)
    /**
     * Always returns a non-null tag, even when both arguments are null.
     */
    fun resolveSnippetTag(pageSnippetTag: String?, cartItems: ArrayList<UniversalRvData>?): String
    fun getMenu(): ZMenu?
    fun getItemsList(): ArrayList<ZMenuItem>?

    fun isRecommendationVisible(): Boolean
    fun setDeliveryState(data: Triple<Boolean, Int, Boolean>?)

    fun getItemDepth(sectionId: String?, id: String): MenuItemDepthData?
    fun notifyChanges()
    fun resolveCustomisation(sectionId: String?, cartSectionId: String?, isOfferPassed: Boolean): String?
    fun getCustomisedIds(): MutableList<String>
    fun clearCache()
    /**
     * Drops the cached data of one item by id, whereas clearCache takes no id.
     */
    fun clearItemCache(itemId: String)
    fun setEmptyStateVisible(show: Boolean)

    // Menu page state read and written by the menu view model.
    /** The curated menu built from the last menu response; null until the menu has loaded. */
    var curatorModel: MenuCuratorModel?

    /** The linked dishes offered next to the dishes added from this menu. */
    val linkedDishHelper: com.library.zomato.ordering.menucart.linkeddish.LinkedDishHelper
    /** The filters the user has on the menu; null when the menu has none. */
    override val menuFilter: MenuFilter?
    val menuColorConfig: MenuColorConfig?
    /** The gold state with the source (an Int) that moved it there. */
    override val goldState: MutableLiveData<Pair<GoldState, Int>>
    /** Whether the gold benefit is applied (unlocked, shown or hidden). */
    val isGoldApplied: Boolean
        get() = goldState.value?.first.let { it == GoldState.UNLOCK_COMPLETED || it == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN }
    /** Moves the gold state: 0 starts the unlock, 2 completes it, any other offers it again; source says where the action came from. */
    fun updateGoldState(state: Int, source: Int)
    /** Puts the chosen gold plan into the cart; null removes it. */
    override fun updateGoldPlan(goldPlanResult: GoldPlanResult?)
    /** The gold plan last put into the cart; null when none is. */
    override val goldPlanResult: GoldPlanResult?
    val goldDiscount: Double
    val saltDiscount: Double
    val isSaltDiscountHigherThanGold: Boolean
    val subtotalWithoutPlanItem: Double
    val totalMrpPrice: Double
    val subtotalWithoutBxgyGoldAndFreeDishForSalt: Double
    val isRestaurantDelivering: Boolean
    val isPickupFlow: Boolean
    val menuTrackingSessionId: String?
    val savingsHashMapForProTracking: HashMap<String, Any?>?
    /** Set once the freebie offer sheet has been opened by itself, so it opens at most once. */
    var autoAddOpenOfferSheetCompleted: Boolean
    fun getSelectedMenuId(): String?
    fun getCurrentTabId(): String?
    fun getSearchKey(): String?
    fun getFilterResId(): String?
    fun setFilterResId(resId: String?)
    fun shouldFilterCustomisationItem(): Boolean
    fun isInvalidCartQuantity(): Boolean
    fun onOfferUnlockPopupShown(data: CustomAlertPopupData?)
    fun handleMenuRefresh(data: MenuRefreshPageData?)
    /** Recounts the visible items of each menu and category; the callback says whether an item shows. */
    fun updateMetrics(isVisible: (ZMenuItem, ZMenu) -> Boolean)
    fun updateAvailableQuantityAndAction(dto: InventoryItemDTO)
    fun getCurrentTabName(): String?
    /** The header settings the curated header row is built with. */
    fun getHeaderConfig(): Any?
    /** The source of the current curation run (default load, refresh, filter). */
    fun getCurationState(): String?
    fun getFabTitle(): String?
    /** Where the add-on recommendation tracking stands (a RecommendCartAddOnTrackHelper state, e.g. NONE). */
    fun recommendState(): Int
    /** Units in [items] (item id to its order lines). */
    override fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>>): Int
    /** The menu the user is on now; null before the menu has loaded. */
    fun currentMenu(): ZMenu?
    /** Checks the stock of the items in [request] for item [itemId], in [scope]. */
    fun validateInventory(scope: CoroutineScope, itemId: String, request: MenuInventoryRequest)
    /** The message for a cart that breaks an item or quantity limit; null when within limits. */
    fun checkLimitsAndGetErrorMessage(): String?
    /** Records that the menu showed the choose-sides sheet (kept as [chooseSidesShown] for the cart). */
    fun setChooseSidesBottomSheetShown(shown: Boolean)
    /** Adds the first free item of the freebie offer once the cart reached its minimum and the user picked none. */
    fun autoAddFreebie()
    /** Marks which freebie items the cart qualifies for. */
    fun calculateFreebieItemsAvailability(selectedItems: HashMap<String, ArrayList<OrderItem>>, source: String?)
    /** Total weight and volume of the cart's items, for the checkout button's formatter. */
    val cartWeight: Double
    val cartVolume: Double
    /** Fires (with null) when the freebie item has to be recomputed. */
    override val updateFreebieItem: MutableLiveData<ZMenuItem?>

    /** The cart line last added or removed from the menu and how it changed; the menu button animates it. */
    val updateCartItemLD: MutableLiveData<com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData>

    // Streams the menu view model joins into its own LiveData.
    fun getActionItemDataLD(): LiveData<ActionItemData>
    fun getAddOrRemoveItemFromFavCategory(): LiveData<FavoriteCategoryData>
    fun getDisableMenuItemLD(): LiveData<StepperPayload>
    fun getUpdateItemLD(): LiveData<Any>
    fun getIntermediateItemUpdateLD(): LiveData<Any>
    fun getUpdateProMenuItemLD(): LiveData<Any>
    fun getBookmarkItemLD(): LiveData<Any>
    fun getMaxQuantityLiveData(): LiveData<Any>
    fun getMenuCartInventoryChangedLiveData(): LiveData<Any>
    fun getUpdateSnackBarLD(): LiveData<Any>
    fun getUpdateMenuCheckoutLD(): LiveData<Any>
    fun getGoldUnlockStatusChangeEvent(): LiveData<Any>
    fun getToastEvent(): LiveData<Any>
    fun getLoadCachedCart(): LiveData<Any>

    /** The interstitial (recommendations between menu and cart) of this menu. */
    val menuInterstitialFlowHelper: MenuInterstitialFlowHelper

    /** Fetches the current state of the dine-in "call server" button (polled by MenuModel). */
    suspend fun fetchCallServerState(params: Map<String, String>): CallServerData?
}
