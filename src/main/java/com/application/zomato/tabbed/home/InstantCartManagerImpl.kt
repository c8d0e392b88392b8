package com.application.zomato.tabbed.home

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryService
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.GsonFactory
import com.zomato.crystal.data.ZomatoCrystalUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The instant cart of the home screen: the items picked for one restaurant, kept in memory by
 * item id (each entry a one-element list) and saved as the INSTANT_CART saved cart. The restaurant
 * fields come from the items added or restored from the database.
 */
object InstantCartManagerImpl {

    /** Items by item id; [cartItemsMap], [dishMap] and [savedCartItems] are the same map. */
    @JvmField
    val cartItems: HashMap<String, ArrayList<OrderItem>> = HashMap()

    @JvmField
    val cartItemsMap: HashMap<String, ArrayList<OrderItem>> = cartItems

    @JvmField
    val dishMap: HashMap<String, ArrayList<OrderItem>> = cartItems

    @JvmField
    val savedCartItems: HashMap<String, ArrayList<OrderItem>> = cartItems

    /** The restaurant of the cart, 0 while the cart has none. */
    @JvmField
    var resId: Int = 0

    var restaurantId: Int
        get() = resId
        set(value) {
            resId = value
        }

    @JvmField
    var restaurantName: String? = null

    @JvmField
    var restaurantImage: String? = null

    /**
     * The restaurant details and cart metadata (JSON text, as the saved cart keeps them) that go
     * with the cart's restaurant; null while none are known. They are saved with the cart.
     */
    @JvmField
    var resDetails: String? = null

    @JvmField
    var cartMetadata: String? = null

    /** The aerobar shows the restaurant's name and image. */
    val title: String?
        get() = restaurantName

    val imageUrl: String?
        get() = restaurantImage

    /** When set, raising an item's quantity asks the server whether it is still in stock. */
    @JvmField
    var checkInventory: Boolean = false

    /** Set when the cart changed; the next cart event is then passed on once to the ordering screens. */
    @JvmField
    var shouldSendCartUpdate: Boolean = false

    /** Set when a cart request failed, so the cart shows its error. */
    @JvmField
    var showError: Boolean = false

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    val eventBus: EventBus
        get() = EventBus

    val menuInventoryRepo: InventoryRepo by lazy {
        InventoryRepo(
            MenuInventoryDataSource.getInstance(
                ZomatoCrystalUtils.createRetrofitService(MenuInventoryService::class.java)
            )
        )
    }

    /** A cart event carrying an item: the item replaces its entry (quantity 0 removes it). */
    val cartUpdateListener: Observer<CommonsEvent> = Observer { event ->
        (event.data as? OrderItem)?.let { item ->
            if (item.quantity == 0) {
                cartItems.remove(item.item_id)
            } else {
                updateCartItem(item)
                cartItems[item.item_id] = arrayListOf(item)
            }
        }
        refreshCart()
    }

    /** The saved instant cart as it last changed (null once it is cleared), for the home screen to follow. */
    class CartDataProvider {
        val cartLiveData: MutableLiveData<SavedCart?> = MutableLiveData()
    }

    val cartDataProvider: CartDataProvider = CartDataProvider()

    /** A cleared saved cart empties the cart kept in memory; a saved one gives the cart its restaurant. */
    val cartObserver: Observer<SavedCart?> = Observer { savedCart ->
        if (savedCart == null) {
            cartItems.clear()
            resId = 0
        } else if (savedCart.resId > 0) {
            resId = savedCart.resId
            savedCart.resName?.let { restaurantName = it }
            savedCart.resThumbImage?.let { restaurantImage = it }
        }
    }

    /** A refresh event re-saves the cart and notifies. */
    val cartRefreshListener: Observer<CommonsEvent> = Observer { refreshCart() }

    /** The number of items in the cart, counting quantities. */
    val cartItemsCount: Int
        get() = cartItems.values.sumOf { items -> items.sumOf { it.quantity } }

    /** Takes the restaurant of [item] as the cart's restaurant when it names one. */
    fun updateCartItem(item: OrderItem) {
        if (item.resId > 0) {
            resId = item.resId
            item.resName?.let { restaurantName = it }
            item.resImage?.let { restaurantImage = it }
        }
        shouldSendCartUpdate = true
    }

    fun removeItem(item: OrderItem) {
        cartItems.remove(item.item_id)
        refreshCart()
    }

    /** After the saved cart was read back into [dishMap]. */
    fun updateInstantCart() {
        notifyCartUpdated()
    }

    /**
     * Saves the cart as the INSTANT_CART saved cart, or drops the saved one when no item is left;
     * either way the change is announced.
     */
    fun refreshCart() {
        // Freebies are kept whatever their quantity; other items only while they have one.
        val items = cartItems.values.flatten().filter { it.offerData is FreebieOffer || it.quantity > 0 }
        if (items.isEmpty()) {
            ZUtilKT.clearSavedCart(SavedCartIdentifier.INSTANT_CART)
        } else {
            val order = Order()
            order.dishes = ArrayList(items)
            ZUtilKT.saveCart(
                SavedCart(
                    orderData = GsonFactory.getGson(null).toJson(order),
                    timestamp = System.currentTimeMillis(),
                    orderType = OrderType.DELIVERY,
                    resId = resId,
                    resName = restaurantName,
                    resThumbImage = restaurantImage,
                    cartIdentifier = SavedCartIdentifier.INSTANT_CART
                ).also {
                    it.resDetails = resDetails
                    it.cartMetadata = cartMetadata
                }
            )
        }
        notifyCartUpdated()
    }

    fun refresh() = refreshCart()

    fun notifyCartUpdated() {
        shouldSendCartUpdate = true
        cartDataProvider.cartLiveData.postValue(ZUtilKT.getSavedCart(SavedCartIdentifier.INSTANT_CART))
    }

    fun clearCart() {
        cartItems.clear()
        resId = 0
        restaurantName = null
        restaurantImage = null
        resDetails = null
        cartMetadata = null
        showError = false
        ZUtilKT.clearSavedCart(SavedCartIdentifier.INSTANT_CART)
        notifyCartUpdated()
    }

    /** The selected address of the user as text, null when none is selected. */
    fun getAddressId(): String? = LocationFacade.getAddressId().takeIf { it > 0 }?.toString()

    /** "1 item in cart" or "N items in cart" for the cart button of the aerobar. */
    fun getCartSubtitle(): String {
        val count = cartItemsCount
        return ResourceHelper.getString(
            if (count == 1) R.string.x_item_in_cart else R.string.x_items_in_cart,
            count.toString()
        )
    }

    /** Stock checks of the cart's items, one request per item at a time. */
    class InventoryRepo(private val dataSource: MenuInventoryDataSource) {
        fun fetchMenuInventory(scope: CoroutineScope, itemId: String, request: MenuInventoryRequest) {
            dataSource.fetchInventoryDetails(scope, itemId, request)
        }
    }
}
