package com.library.zomato.ordering.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.UserAddress
import com.zomato.commons.network.GsonFactory
import com.library.zomato.ordering.menucart.models.OrderType

/**
 * A cart the user left without ordering, kept per restaurant (one row per [resId]) so it can be
 * offered again from the aerobar. Columns follow the migrations in [SavedCartDB]; the order is kept
 * as its JSON in [orderData].
 */
@Entity(tableName = "SAVEDCART")
class SavedCart(
    @JvmField @ColumnInfo(name = "order") var orderData: String? = null,
    @JvmField @ColumnInfo(name = "userAddress") var address: UserAddress? = null,
    @JvmField @ColumnInfo(name = "TimeStamp") var timestamp: Long = 0L,
    @JvmField var orderType: OrderType? = null,
    @JvmField var isPickup: Boolean = false,
    @JvmField var isDefaultTipTracked: Boolean = false,
    @JvmField @PrimaryKey var resId: Int = 0,
    @JvmField var resName: String? = null,
    @JvmField var resAddress: String? = null,
    @JvmField var resThumbImage: String? = null,
    @JvmField var isAutoZCreditTracked: Boolean = false,
    @JvmField var porItemsAdded: Boolean = false,
    @JvmField var shouldShowSavedCart: Boolean = false,
    @JvmField var goldState: String? = null,
    @JvmField @ColumnInfo(name = "cart_identifier") var cartIdentifier: SavedCartIdentifier? = null,
    @JvmField @ColumnInfo(name = "aerobar_subtitle") var subtitle: String? = null,
    @JvmField @ColumnInfo(name = "deeplink_postback_params") var deeplinkPostBackParams: String? = null,
    @JvmField @ColumnInfo(name = "query_params") var queryParams: String? = null,
    @JvmField @ColumnInfo(name = "redirection_template") var redirectionTemplate: String? = null,
    @JvmField @ColumnInfo(name = "order_id") var orderId: String? = null,
    @JvmField var appCacheData: String? = null,
    @JvmField @ColumnInfo(name = "cart_total") var cartTotal: String? = null,
    @JvmField @ColumnInfo(name = "session_id") var sessionId: String? = null
) {

    /** Whether the cart's order was placed; the migrations keep no column for it. */
    @JvmField @Ignore var isPlaced: Boolean = false

    /** Whether this is the home screen's instant cart (also told by [cartIdentifier] INSTANT_CART). */
    @JvmField @Ignore var isInstantCart: Boolean = false

    /** The instant cart's restaurant details as the menu inventory sent them (JSON). */
    @JvmField @Ignore var resDetails: String? = null

    /** The instant cart's metadata as the menu inventory sent it (JSON). */
    @JvmField @Ignore var cartMetadata: String? = null

    /** The stored order, or null when none was stored or it cannot be read. */
    val order: Order?
        get() = orderData?.let {
            try {
                GsonFactory.getGson(null).fromJson(it, Order::class.java)
            } catch (e: Exception) {
                null
            }
        }

    /** The cart is identified by its restaurant. */
    val cartId: Int
        get() = resId

    val title: String?
        get() = resName

    val imageUrl: String?
        get() = resThumbImage

    /** Shown as the aerobar's "view cart" text: the cart total as the server formatted it. */
    val viewCartText: String?
        get() = cartTotal

    /** What the host app keeps about this cart, handed to it when the saved cart changes. */
    val cartInfo: String?
        get() = appCacheData

    /** The stored order; an empty order when none was stored. */
    fun getCartDetails(): Order = order ?: Order()

    /** Number of dishes in the cart, counting each by its quantity. */
    fun itemCount(): Int = order?.dishes?.sumOf { it.quantity } ?: 0
}
