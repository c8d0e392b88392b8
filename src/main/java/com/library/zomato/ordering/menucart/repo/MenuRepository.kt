package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.api.ApiResultListener
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryDataSource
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
    fun getCartItems(): List<UniversalRvData>?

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
}
