package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.db.SavedCartWrapper

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.LimitConfigsData
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.PickupAddress
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.ProMenuCartModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.order.address.v2.AddressResultModel

/**
 * The cart state shared by the menu, the cart and their sheets for one restaurant: the menu's
 * items by id, the selected order items (item id to one order item per customisation) and the
 * restaurant's ordering settings. The companion objects compute the usual figures from it.
 */
interface CartSharedModel {

    /* Menu and cart contents */

    /** Every menu item of the restaurant by id. */
    val menuMap: HashMap<String, ZMenuItem>

    /** Menu items by id as shown on the menu (including items only shown in rails). */
    val menuItemMap: HashMap<String, ZMenuItem>

    /** Item id to the order items added for it. */
    val selectedItems: HashMap<String, ArrayList<OrderItem>>

    /** Items that can be taken free with the running freebie offer. */
    val freebieItems: ArrayList<ZMenuItem>

    /** Tab ids per menu id and per category id, for scrolling to an item in another tab. */
    val menuToTabsIdMap: HashMap<String, LinkedHashSet<String>>
    val menuCategoryToTabsIdMap: HashMap<String, LinkedHashSet<String>>
    /** Tab id to the tab's name and the ids of the items it shows. */
    val menuTabItemMap: HashMap<String, Pair<String?, HashSet<String>>>

    /**
     * The recommended items fetched for the cart (the add-on rail and the items suggested with the
     * order), shared by the menu and the cart of the session; null until loaded.
     */
    var recommendedData: RecommendedItemsResponse?

    /** The menu's food tags (diet, pill and footer tags by slug). */
    var tags: List<FoodTag>?

    /** The food tags for [slugs], in slug order; unknown slugs are skipped. */
    fun getTags(slugs: List<String>?): List<FoodTag>

    fun addMenuItem(item: ZMenuItem, quantity: Int, instruction: String? = null)
    fun addItem(item: ZMenuItem)
    /** Adds [quantity] units of the order item [item] to its line with the same picks. */
    fun addOrUpdateItem(item: OrderItem, quantity: Int)
    /** Takes [quantity] units off the line of [item] with the same picks. */
    fun removeItem(item: OrderItem, quantity: Int)
    fun removeOrderItemByID(itemId: String)
    /** Sets a cart line's quantity (and its total); 0 drops the line. */
    fun updateOrderItemQuantity(item: OrderItem, quantity: Int)

    /** The most recent customisation of [itemId] in [selectedItems], if it was customised. */
    fun getLastUsedCustomisationInCart(itemId: String, selectedItems: HashMap<String, ArrayList<OrderItem>>): OrderItem?

    /** Subtotal of [items] at menu prices, and after item discounts. */
    fun getLocalSubtotal(items: HashMap<String, ArrayList<OrderItem>>): Double
    fun getDiscountedSubtotal(items: HashMap<String, ArrayList<OrderItem>>): Double

    /* Restaurant settings */

    /** What the screens were opened with. */
    val initModel: MenuCartInitModel

    /** The loaded menu and its restaurant; null until the menu arrives. */
    var menuInfo: ZMenuInfo?
    var restaurant: Restaurant?
    var menuPostBackParams: String?

    val resId: Int
    fun setResId(resId: Int)
    /** Which saved cart the selection belongs to (the instant cart is kept across menus). */
    var cartIdentifier: SavedCartIdentifier?
    var countryId: Int
    var serviceType: String?

    val currency: String?
    fun setCurrency(currency: String?)
    var currencyCode: String?
    var currencySuffix: Boolean

    var minOrderValue: Double
    var acceptBelowMinOrder: Boolean
    var maxGoldDiscount: Double
    var goldMinOrderValue: Double
    var ivrVerificationFlag: Boolean
    fun setPinRequired(isPinRequired: Boolean)
    var userName: String?
    var isShouldShowSavedCart: Boolean
    /** The user the menu was loaded for; null before the menu arrives. */
    var user: User?
    /** The menu's layout settings (category headers, filters, rails). */
    var menuConfig: MenuConfig?
    /** Where the order goes: the user's picked address or delivery subzone; empty until known. */
    var selectedLocation: AddressResultModel
    /** The first of the menu's minimum order values, when it sends any. */
    var dynamicMinimumOrderValue: MinimumOrderValue?
    /** Where a pickup order is collected; null for restaurants without pickup. */
    var pickupAddress: PickupAddress?
    /** The menu's ordering limits (item and quantity caps). */
    var limits: ArrayList<LimitConfigsData>?
    /** The sheet listing the cart's items that are no longer available. */
    var unavailableItemsBottomSheetData: UnavailableItemsBottomSheetData?
    /** How long the cart of this menu is kept. */
    var cartCacheConfig: CartCacheConfig?

    /* Membership and offers */

    var isProMember: Boolean
    val isGoldMembershipAdded: Boolean
    val subtotalWithoutGoldPlan: Double
    val subTotalForFreebieOffer: Double

    /** The free item the user picked for the freebie offer. */
    var freebieAvailedByUser: ZMenuItem?

    /** When the user tapped view cart on the menu, in milliseconds; 0 when the cart was not opened by a tap. */
    var viewCartClickTimestamp: Long

    /** Whether the menu showed the choose-sides sheet before the cart (the cart then keeps its recommendations). */
    var chooseSidesShown: Boolean
    var autoAddFreebiePopupShown: Boolean
    var porItemsAdded: Boolean
    var freebieItemIdFromSavedCart: String?
    var freebieOfferIdFromSavedCart: String?
    /** The freebie offer's paid and free units in the saved cart being restored; cleared once applied. */
    var freebieOfferDataFromSavedCart: FreebieOffer?

    /** The menu's item offers and its other offers (pro, subscription, ...). */
    var dishOffers: ArrayList<Offer>?
    var additionalOffers: ArrayList<Offer>?
    /** The additional offers of category "pro" and "subscription"; null when the menu has none. */
    var proOfferData: BaseOfferData?
    var subscriptionOfferData: BaseOfferData?
    /** The minimum order for the restaurant's own discount; 0.0 without one. */
    var minDiscountOrder: Double
    /** The offer snackbar state per offer, in offer order. */
    val offerSnackBarData: ArrayList<SnackbarStates>
    /** The freebie offer's flow version ("v2" offers the auto-add popup). */
    var freebieOfferVersion: String?
    /** The free items left after the user's filters, and the filter names picked. */
    val freebieItemsPostFilters: List<ZMenuItem>
    val selectedFilters: ArrayList<String>

    /** The filters applied on the menu; null when none are (the menu repository keeps them). */
    val menuFilter: MenuFilter?
        get() = null

    /** The gold state the menu and its cart share, with the source (an Int) that moved it there; null where none is kept. */
    val goldState: MutableLiveData<Pair<GoldState, Int>>?
        get() = null

    /** The gold plan the user picked on the menu or cart; null when none is. */
    val goldPlanResult: GoldPlanResult?
        get() = null

    /** The membership (pro) item of the menu; null when the menu has no membership. */
    var proMenuCartModel: ProMenuCartModel?
    /** The offer-unlock popups of the menu's offers. */
    val menuOfferUnlockPopupHandler: MenuOfferUnlockPopupHandler?

    /** Whether the cart reached the minimum order for the freebie offer; null without an offer. */
    fun checkHasMovReachedFreebie(): Boolean?

    /* Events */

    val itemFavouriteLiveData: MutableLiveData<MenuItemFavPayload>
    val bookmarkChangeLiveData: MutableLiveData<Pair<String, Boolean>>
    val errorToastLiveData: MutableLiveData<String>

    /** Cart changes (UpdateItemEventModel) for the menu's after-add handling and cart bar, also those made here. */
    val updateItemLD: MutableLiveData<Any>

    /* The host screen's state */

    /** The payment method picked for this cart, shared by the cart pages. */
    val paymentDataProvider: CartPaymentDataProvider

    /** What the screens were opened with, under the name the cart reads it by. */
    val menuCartInitModelProvider: MenuCartInitModel
        get() = initModel

    /** A message about cart items whose availability changed; reset to null once it is shown. */
    val itemStatusChangeAlertLD: MutableLiveData<String?>

    /** The free item (freebie offer) just added to the cart or taken out of it; null once handled. */
    val updateFreebieItem: MutableLiveData<ZMenuItem?>

    fun resetItemStatusChangeAlertLDOnConsumed() {
        itemStatusChangeAlertLD.value = null
    }

    /** Units in [items] (item id to its order lines). */
    fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>>): Int =
        items.values.sumOf { lines -> lines.sumOf { it.quantity } }

    /** Applies the gold plan picked on the menu or cart; null drops it. */
    fun updateGoldPlan(goldPlanResult: GoldPlanResult?) {}

    /** Reloads the user's personal details after they were changed (phone verified, ...). */
    fun updatePersonalDetails() {}

    /**
     * Makes [addressResultModel] the order's location; [deleted] tells that the former one was
     * removed. True when the location changed.
     */
    fun updateLocation(addressResultModel: AddressResultModel, deleted: Boolean): Boolean {
        val old = selectedLocation
        val changed = deleted ||
            old.userAddress?.id != addressResultModel.userAddress?.id ||
            old.zomatoLocation?.addressId != addressResultModel.zomatoLocation?.addressId ||
            (old.userAddress == null && old.zomatoLocation == null)
        if (changed) selectedLocation = addressResultModel
        return changed
    }

    /** Whether the membership (pro) item is in the cart. */
    val isProMembershipAdded: Boolean
        get() = proMenuCartModel?.membershipMenuItemId?.let { id ->
            selectedItems[id]?.any { it.quantity > 0 }
        } ?: false

    /** Money the membership saves on the cart: the lines' cost less their cost with it applied. */
    val proSaveAmount: Double
        get() = if (!isProMembershipAdded) 0.0 else selectedItems.values.sumOf { lines ->
            lines.sumOf { if (it.costAfterApplyingGold > 0) it.total_cost - it.costAfterApplyingGold else 0.0 }
        }

    /** The cart saved under [identifier] (null: the usual one), if one is stored. */
    fun fetchSavedCart(identifier: SavedCartIdentifier?): SavedCart? =
        SavedCartWrapper.getSavedCart(identifier)

    /**
     * The cart lines under a buy-x-get-y offer: first all of them, second those with free units.
     * Null when the cart has none.
     */
    val bxGyItems: Pair<List<OrderItem>, List<OrderItem>>?
        get() {
            val lines = selectedItems.values.flatten().filter { it.quantity > 0 && it.offerData is BxgyOffer }
            if (lines.isEmpty()) return null
            return Pair(lines, lines.filter { ((it.offerData as? BxgyOffer)?.itemsFree ?: 0) > 0 })
        }

    /** The cart lines with an item discount (any item offer other than buy-x-get-y). */
    val discountItems: List<OrderItem>
        get() = selectedItems.values.flatten().filter { it.quantity > 0 && it.offerData != null && it.offerData !is BxgyOffer }

    /** The name of the item taken free under buy-x-get-y ([freeItems] are its lines), if any. */
    fun getAvailedBxGyFreeItemName(freeItems: List<OrderItem>?): String? =
        freeItems?.firstOrNull { !it.item_name.isNullOrEmpty() }?.item_name

    /** Free units of the freebie offer in the cart. */
    fun getFreeFreebieOfferItemCount(): Int =
        selectedItems.values.flatten().filter { it.freebieOfferData != null }.sumOf { it.quantity }

    /**
     * The subtotal the minimum order value is measured against: the items' subtotal plus the cart
     * lines of the kinds in [includedCharges] (item types such as packaging).
     */
    fun getSubtotalAfterMovInclusions(includedCharges: List<String>): Double =
        selectedItems.values.flatten().sumOf { line ->
            if (line.itemType == null || line.itemType in includedCharges) line.total_cost else 0.0
        }

    /** Whether the screens show the menu (0) or the cart (1). */
    fun setMode(mode: Int) {}

    companion object {

        /** Units in the cart over all items. */
        @JvmStatic
        fun getCartItemCount(model: CartSharedModel): Int =
            model.selectedItems.values.sumOf { items -> items.sumOf { it.quantity } }

        @JvmStatic
        fun getTotalItemQuantity(model: CartSharedModel): Int = getCartItemCount(model)

        /** The cart's value as tracking events report it: the local subtotal. */
        @JvmStatic
        fun getTrackingValue(model: CartSharedModel): Double = getCartSubtotal(model)

        /** Distinct menu items in the cart. */
        @JvmStatic
        fun getTotalItemCount(model: CartSharedModel): Int =
            model.selectedItems.count { (_, items) -> items.any { it.quantity > 0 } }

        /** Sum of the order items' total costs. */
        @JvmStatic
        fun getCartSubtotal(model: CartSharedModel): Double =
            model.selectedItems.values.sumOf { items -> items.sumOf { it.total_cost } }
    }

    /** The same figures under the names the menu page uses. */
    object Defaults {
        @JvmStatic
        fun getItemCount(model: CartSharedModel): Int = getCartItemCount(model)

        @JvmStatic
        fun getSubtotal(model: CartSharedModel): Double = getCartSubtotal(model)
    }

    object CartSharedModelHelper {
        /** Subtotal of the items gold (membership) discounts apply to. */
        @JvmStatic
        fun getGoldSubtotal(model: CartSharedModel): Double =
            model.selectedItems.values.sumOf { items -> items.filter { it.isGoldApplicable }.sumOf { it.total_cost } }

        @JvmStatic
        fun getZMenuItem(model: CartSharedModel, itemId: String?): ZMenuItem =
            itemId?.let { model.menuMap[it] } ?: ZMenuItem()
    }
}
