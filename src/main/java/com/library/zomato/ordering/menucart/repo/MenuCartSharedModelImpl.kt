/*
 * Keeps one restaurant's cart in memory for the menu and cart screens. selectedItems maps an item
 * id to its order lines, and a line is found again by CartHelper.CartItemsCounter.isSameItem, so
 * equal picks share one line. Every quantity change goes through setQuantity, which keeps
 * total_cost equal to unit_cost times quantity, and the subtotals and gold checks read those
 * lines. Most other members only hold menu, restaurant, gold, offer and freebie state; some start
 * from initModel. Of the cart changes, only addOrUpdateItem posts to updateItemLD.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.LimitConfigsData
import com.library.zomato.ordering.data.PickupAddress
import com.library.zomato.ordering.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.menucart.models.ProMenuCartModel
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.crystal.data.InstructionData

/**
 * The cart state of one restaurant, kept in memory for the menu and cart screens opened with
 * [initModel]. Order items are stored per item id, one line per distinct customisation.
 */
class MenuCartSharedModelImpl(override val initModel: MenuCartInitModel) : CartSharedModel {

    override val menuMap: HashMap<String, ZMenuItem> = HashMap()
    override val menuItemMap: HashMap<String, ZMenuItem> = HashMap()
    /**
     * Item id to its lines. The removal methods drop an id's list once it is empty, but
     * removeOrderItemByID drops all of an item's lines at once.
     */
    override val selectedItems: HashMap<String, ArrayList<OrderItem>> = HashMap()
    override val freebieItems: ArrayList<ZMenuItem> = ArrayList()
    override val menuToTabsIdMap: HashMap<String, LinkedHashSet<String>> = HashMap()
    override val menuCategoryToTabsIdMap: HashMap<String, LinkedHashSet<String>> = HashMap()
    override val menuTabItemMap: HashMap<String, Pair<String?, HashSet<String>>> = HashMap()
    override var tags: List<FoodTag>? = null
    override val updateItemLD: MutableLiveData<Any> = MutableLiveData()
    override val goldState: MutableLiveData<Pair<com.library.zomato.ordering.menucart.gold.data.GoldState, Int>> = MutableLiveData()
    override var recommendedData: RecommendedItemsResponse? = null

    /**
     * Follows the order of slugs. A slug with no matching tag is skipped, and null slugs or null
     * tags give an empty list.
     */
    override fun getTags(slugs: List<String>?): List<FoodTag> =
        slugs.orEmpty().mapNotNull { slug -> tags?.firstOrNull { it.slug == slug } }

    /**
     * Adds [quantity] units of [item] with its current picks. A line with the same picks grows;
     * otherwise a new line is added. A blank instruction leaves the line's note unchanged.
     */
    override fun addMenuItem(item: ZMenuItem, quantity: Int, instruction: String?) {
        // Returns before getOrPut when the id is null or the quantity is zero or below, so no
        // empty line list is left behind.
        val itemId = item.id ?: return
        if (quantity <= 0) return
        // The candidate line is built from the item's current picks and the cart's tags. It is
        // only stored when no existing line matches it.
        val orderItem = CartUtils.createOrderItem(item, foodTagData = tags)
        val lines = selectedItems.getOrPut(itemId) { ArrayList() }
        val line = lines.firstOrNull { CartHelper.CartItemsCounter.isSameItem(it, orderItem) }
            ?: orderItem.also {
                // A new line starts at 0 so that the setQuantity below gives it exactly quantity.
                // An existing line at 2 that gets 3 more ends at 5, and its total_cost becomes
                // unit_cost times 5.
                it.quantity = 0
                lines.add(it)
            }
        setQuantity(line, line.quantity + quantity)
        // Only a non-blank instruction replaces the line's note. Adding more units without a note
        // keeps the earlier one.
        if (!instruction.isNullOrBlank()) {
            line.instruction = InstructionData(instruction)
        }
    }

    /**
     * One unit with the item's current picks and no note.
     */
    override fun addItem(item: ZMenuItem) {
        addMenuItem(item, 1, null)
    }

    /**
     * Adds [quantity] units of [item] (an order item built elsewhere, such as an add-on) to the line
     * with the same picks, or as a new line copied from it.
     */
    override fun addOrUpdateItem(item: OrderItem, quantity: Int) {
        val itemId = item.item_id ?: return
        if (quantity <= 0) return
        val lines = selectedItems.getOrPut(itemId) { ArrayList() }
        val line = lines.firstOrNull { CartHelper.CartItemsCounter.isSameItem(it, item) }
        if (line != null) {
            setQuantity(line, line.quantity + quantity)
        } else {
            // The cart stores item.clone() instead of the caller's instance, and gives the clone
            // its quantity and total before adding it.
            val copy = item.clone()
            setQuantity(copy, quantity)
            lines.add(copy)
        }
        // Posts a snapshot of the item's lines, not the live list. Because postValue delivers
        // later on the main thread, several adds made before delivery reach observers as the last
        // snapshot only.
        updateItemLD.postValue(com.library.zomato.ordering.menucart.models.UpdateItemEventModel(ArrayList(lines), com.library.zomato.ordering.menucart.models.UpdateItemEventModel.ACTION_ADD))
    }

    /**
     * Takes [quantity] units off the line with the same picks as [item]. Empty lines and items are
     * dropped.
     */
    override fun removeItem(item: OrderItem, quantity: Int) {
        val itemId = item.item_id ?: return
        val lines = selectedItems[itemId] ?: return
        val line = lines.firstOrNull { CartHelper.CartItemsCounter.isSameItem(it, item) }
        if (line != null) {
            // For a line at 3, removing 2 leaves 1, and removing 3 or more drops the line. When no
            // line matches, nothing changes except the empty-list check below.
            val left = line.quantity - quantity
            if (left > 0) setQuantity(line, left) else lines.remove(line)
        }
        if (lines.isEmpty()) selectedItems.remove(itemId)
    }

    /**
     * Removes every line of the item, whatever its picks.
     */
    override fun removeOrderItemByID(itemId: String) {
        selectedItems.remove(itemId)
    }

    /**
     * A positive quantity is set on the given instance without a lookup, so item must be the
     * stored line for the cart to change. Zero or below removes it through lines.remove.
     */
    override fun updateOrderItemQuantity(item: OrderItem, quantity: Int) {
        val itemId = item.item_id ?: return
        if (quantity > 0) {
            setQuantity(item, quantity)
            return
        }
        val lines = selectedItems[itemId] ?: return
        lines.remove(item)
        if (lines.isEmpty()) selectedItems.remove(itemId)
    }

    /**
     * Reads the map it is given, not this model's selectedItems. It returns the newest line of
     * itemId that has customisations.
     */
    override fun getLastUsedCustomisationInCart(
        itemId: String,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    ): OrderItem? = selectedItems[itemId]?.lastOrNull { CartHelper.CartItemsCounter.hasCustomisations(it) }

    /**
     * Recomputes each line as unit_cost times quantity instead of reading total_cost. Lines of 100
     * × 2 and 50 × 1 give 250.
     */
    override fun getLocalSubtotal(items: HashMap<String, ArrayList<OrderItem>>): Double =
        items.values.sumOf { lines -> lines.sumOf { it.unit_cost * it.quantity } }

    /** Gold-priced lines count at their price after gold; the others at their total cost. */
    override fun getDiscountedSubtotal(items: HashMap<String, ArrayList<OrderItem>>): Double =
        items.values.sumOf { lines ->
            lines.sumOf { if (it.costAfterApplyingGold > 0) it.costAfterApplyingGold else it.total_cost }
        }

    override var menuInfo: ZMenuInfo? = null
    override var restaurant: Restaurant? = null
    /**
     * Starts as the init model's postback params and can be replaced later.
     */
    override var menuPostBackParams: String? = initModel.postbackParams

    private var currentResId: Int = initModel.resId

    override val resId: Int
        get() = currentResId

    /**
     * Writes the id to initModel too, so code that reads initModel.resId sees the new restaurant.
     */
    override fun setResId(resId: Int) {
        currentResId = resId
        initModel.resId = resId
    }

    override var cartIdentifier: SavedCartIdentifier? = null
    override var countryId: Int = initModel.countryId
    override var serviceType: String? = null

    private var currentCurrency: String? = initModel.currency

    override val currency: String?
        get() = currentCurrency

    /**
     * Unlike setResId, this leaves initModel.currency unchanged.
     */
    override fun setCurrency(currency: String?) {
        currentCurrency = currency
    }

    override var currencyCode: String? = initModel.currencyCode
    override var currencySuffix: Boolean = initModel.currencySuffix

    override var minOrderValue: Double = 0.0
    override var acceptBelowMinOrder: Boolean = false
    override var maxGoldDiscount: Double = 0.0
    override var goldMinOrderValue: Double = 0.0
    override var ivrVerificationFlag: Boolean = false

    /**
     * Set only through setPinRequired and read through isPinRequired.
     */
    private var pinRequired: Boolean = false

    /** Whether the restaurant asks for a PIN before the order is placed. */
    val isPinRequired: Boolean
        get() = pinRequired

    override fun setPinRequired(isPinRequired: Boolean) {
        pinRequired = isPinRequired
    }

    override var userName: String? = null
    override var isShouldShowSavedCart: Boolean = false
    override var user: User? = null
    override var menuConfig: MenuConfig? = null
    /**
     * Starts as an empty AddressResultModel, so readers never get null.
     */
    override var selectedLocation: AddressResultModel = AddressResultModel()
    override var dynamicMinimumOrderValue: MinimumOrderValue? = null
    override var pickupAddress: PickupAddress? = null
    override var limits: ArrayList<LimitConfigsData>? = null
    override var unavailableItemsBottomSheetData: UnavailableItemsBottomSheetData? = null
    override var cartCacheConfig: CartCacheConfig? = null

    override var isProMember: Boolean = false

    override var goldPlanResult: com.library.zomato.ordering.menucart.gold.data.GoldPlanResult? = null

    /**
     * Replaces the stored plan result, and a null argument clears it.
     */
    override fun updateGoldPlan(goldPlanResult: com.library.zomato.ordering.menucart.gold.data.GoldPlanResult?) {
        this.goldPlanResult = goldPlanResult
    }

    /**
     * True when any line has item type membership and a quantity above 0.
     */
    override val isGoldMembershipAdded: Boolean
        get() = orderLines().any { isMembership(it) && it.quantity > 0 }

    /**
     * Sums total_cost over every line that is not a membership line, so the gold plan's price is
     * left out.
     */
    override val subtotalWithoutGoldPlan: Double
        get() = orderLines().filterNot { isMembership(it) }.sumOf { it.total_cost }

    /** Paid lines only: free lines and the membership do not count toward the freebie's order value. */
    override val subTotalForFreebieOffer: Double
        get() = orderLines().filterNot { isMembership(it) || it.type == FREE_DISH }.sumOf { it.total_cost }

    override var freebieAvailedByUser: ZMenuItem? = null
    override var viewCartClickTimestamp: Long = 0L
    override var chooseSidesShown: Boolean = false
    override var autoAddFreebiePopupShown: Boolean = false
    override var porItemsAdded: Boolean = false
    override var freebieItemIdFromSavedCart: String? = null
    override var freebieOfferIdFromSavedCart: String? = null
    override var freebieOfferDataFromSavedCart: FreebieOffer? = null

    override var dishOffers: ArrayList<Offer>? = null
    override var additionalOffers: ArrayList<Offer>? = null
    override var proOfferData: BaseOfferData? = null
    override var subscriptionOfferData: BaseOfferData? = null
    override var minDiscountOrder: Double = 0.0
    override val offerSnackBarData: ArrayList<SnackbarStates> = ArrayList()
    override var freebieOfferVersion: String? = null
    override var proMenuCartModel: ProMenuCartModel? = ProMenuCartModel()
    /**
     * The handler is built with this model during construction.
     */
    override val menuOfferUnlockPopupHandler: MenuOfferUnlockPopupHandler? = MenuOfferUnlockPopupHandler(this)

    /** The free items carrying every picked filter tag; all of them when no filter is picked. */
    override val freebieItemsPostFilters: List<ZMenuItem>
        get() = if (selectedFilters.isEmpty()) {
            // With no filter picked, the list itself is returned, not a copy.
            freebieItems
        } else {
            // With filters veg and spicy, an item tagged only veg is dropped. An item with no tags
            // is always dropped.
            freebieItems.filter { item -> item.tags?.containsAll(selectedFilters) == true }
        }

    override val selectedFilters: ArrayList<String> = ArrayList()

    /** Whether the paid subtotal reached the freebie offer's first step; null without the offer. */
    override fun checkHasMovReachedFreebie(): Boolean? {
        // Only the first dish offer whose data is a FreebieOffer counts. Without one, the answer
        // is null, not false.
        val offer = dishOffers?.firstOrNull { it.offerData is FreebieOffer }?.offerData as? FreebieOffer
            ?: return null
        // The lowest minOrder among the steps. Steps of 199 and 299 give 199, so a paid subtotal
        // of 250 reaches it. With no steps, or none with a minOrder, it is 0.0 and any subtotal
        // reaches it.
        val minOrder = offer.offerSteps?.mapNotNull { it?.minOrder }?.minOrNull() ?: 0.0
        return subTotalForFreebieOffer >= minOrder
    }

    override val itemFavouriteLiveData: MutableLiveData<MenuItemFavPayload> = MutableLiveData()
    override val bookmarkChangeLiveData: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    override val errorToastLiveData: MutableLiveData<String> = MutableLiveData()
    override val itemStatusChangeAlertLD: MutableLiveData<String?> = MutableLiveData()
    override val updateFreebieItem: MutableLiveData<ZMenuItem?> = MutableLiveData()
    override val paymentDataProvider: CartPaymentDataProvider = CartPaymentDataProvider()

    /**
     * Every line of every item, in map order.
     */
    private fun orderLines(): List<OrderItem> = selectedItems.values.flatten()

    private fun isMembership(item: OrderItem): Boolean = item.itemType == MEMBERSHIP

    /**
     * Keeps total_cost in step with quantity. Every quantity change in this class goes through
     * here, so the total_cost-based subtotals stay current.
     */
    private fun setQuantity(line: OrderItem, quantity: Int) {
        line.quantity = quantity
        line.total_cost = line.unit_cost * quantity
    }

    /**
     * The line types that the subtotals and the membership check look for.
     */
    private companion object {
        const val MEMBERSHIP = "membership"
        const val FREE_DISH = "free_dish"
    }
}
