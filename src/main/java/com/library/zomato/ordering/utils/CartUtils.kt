package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.OrderGroup
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkLogger
import java.text.DecimalFormat
import java.util.UUID

/** Helpers the cart and menu share: price formatting, order lines built from menu items, sharing. */
object CartUtils {

    /** Prices with at most two decimals: 120 -> "120", 120.5 -> "120.5", 99.999 -> "100". */
    @JvmField
    val DECIMAL_FORMAT = DecimalFormat("#.##")

    @JvmStatic
    val decimalFormat: DecimalFormat
        get() = DECIMAL_FORMAT

    /** Values with at most one decimal: 4.25 -> "4.2". */
    @JvmStatic
    val singleDecimalFormat = DecimalFormat("#.#")

    /** A first or changed phone number was verified: the user now counts as phone-verified. */
    @JvmStatic
    fun notifyPhoneVerified(context: Context?) {
        SharedPrefsHelper.putBoolean("is_phone_verified", true)
    }

    /**
     * The cart placed an order: a successful [response] opens the order's page (its tab and
     * order id, with [sourceTracking]) through the host app. Failures are shown by the cart itself.
     */
    @JvmStatic
    fun handleMakeOrderResponse(context: Context, response: MakeOnlineOrderResponse?, sourceTracking: String?) {
        if (response == null || !response.isStatusSuccessful) return
        val activity = context as? Activity ?: return
        val bundle = Bundle().apply {
            putString("tab_id", response.tab?.id)
            putString("order_id", response.orderID)
            putString("source_tracking", sourceTracking)
        }
        OrderSDK.getInstance().listener?.openOrderFlow(activity, bundle)
    }

    @JvmStatic
    fun getUserId(): Int = SharedPrefsHelper.getUserId()

    @JvmStatic
    fun isLoggedIn(): Boolean = getUserId() > 0

    /** Keeps the uuid the server gave this user (a guest skipping login gets one too) with the other user ids. */
    @JvmStatic
    fun storeUuid(uuid: String?) = SharedPrefsHelper.putString("uuid", uuid)

    @JvmStatic
    fun isUserLoggedIn(): Boolean = isLoggedIn()

    /**
     * Keeps the access uuid the server handed out in place of the stored one, in the preference
     * logout clears and in the network config that sends it.
     */
    fun updateAccessUuid(uuid: String) {
        SharedPrefsHelper.putString("access_uuid", uuid)
        NetworkLogger.configMap.get("Zomato")?.accessUuid = uuid
    }

    /** The id of the cart session, made once and kept until the app data is cleared. */
    fun getCartId(): String {
        val stored = SharedPrefsHelper.getString(CART_ID_KEY, "")
        if (!stored.isNullOrEmpty()) return stored
        return UUID.randomUUID().toString().also { SharedPrefsHelper.putString(CART_ID_KEY, it) }
    }

    /** The value the cart's events are grouped by in tracking: the cart session's id. */
    fun getCartTrackingValue(): String = getCartId()

    private const val CART_ID_KEY = "cart_session_id"

    /**
     * Sends a logged-out user to login before what they asked for (a photo upload, a cart action);
     * [action] REFRESH comes from the cart, any other from the menu, and the login is tracked so.
     */
    @JvmStatic
    fun launchLogin(activity: Activity, action: UserLoggedInAction) = openLogin(activity, action)

    /** The same login; without a [context] nothing opens. */
    @JvmStatic
    fun openLogin(context: Context?, action: UserLoggedInAction) {
        context ?: return
        OrderSDK.getInstance().openLogin(context, if (action == UserLoggedInAction.REFRESH) "cart" else "menu")
    }

    /** Whether skipping a required login signs the user in as a guest (the server's switch, kept in prefs). */
    @JvmStatic
    fun isGuestLoginEnabled(): Boolean = SharedPrefsHelper.getBoolean("guest_login_enabled", false)

    /** [price] with [currency] before it, or after it (with a space) when [isSuffix]. */
    @JvmStatic
    fun formatPrice(currency: String?, price: Double, isSuffix: Boolean): String {
        val amount = DECIMAL_FORMAT.format(price)
        return when {
            currency.isNullOrEmpty() -> amount
            isSuffix -> "$amount $currency"
            else -> "$currency$amount"
        }
    }

    /** The image at [url] for a [width] x [height] pixel slot; the image server sends one size, so the url is kept. */
    @JvmStatic
    fun getResizedImageUrl(width: Int, height: Int, url: String?): String = url.orEmpty()

    /** A maps link with directions to the given point. */
    @JvmStatic
    fun getDirectionsUri(latitude: Double, longitude: Double): Uri =
        Uri.parse("https://maps.google.com/maps?daddr=$latitude,$longitude")

    /** Opens the system share sheet with [text]; does nothing without a context. */
    @JvmStatic
    fun shareText(context: Context?, text: String?) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The picked customisations of [orderItem] on one line, for example "Cheese, 2 x Olives". */
    @JvmStatic
    fun getChoiceText(orderItem: OrderItem): String {
        val names = ArrayList<String>()
        orderItem.groups?.forEach { group ->
            group.items?.forEach { item ->
                val name = item.item_name
                if (!name.isNullOrEmpty()) {
                    names.add(if (item.quantity > 1) "${item.quantity} x $name" else name)
                }
            }
        }
        return names.joinToString(", ")
    }

    /**
     * The order line for a menu item as the cart holds it: its quantity, its unit price with the
     * picked customisations (its total price), and one group per customisation group with a pick.
     * [foodTagData] resolves the item's dietary tag image when the item has none of its own.
     */
    @JvmStatic
    @JvmOverloads
    fun createOrderItem(
        item: ZMenuItem,
        isSearchPageItem: Boolean = false,
        isCategoryRail: Boolean = false,
        foodTagData: List<FoodTag>? = null
    ): OrderItem {
        val orderItem = OrderItem()
        orderItem.item_id = item.id
        orderItem.item_name = item.name
        orderItem.quantity = item.quantity
        val unitCost = if (item.totalPrice > 0) item.totalPrice else item.price
        orderItem.unit_cost = unitCost
        orderItem.total_cost = unitCost * item.quantity
        orderItem.price = item.price
        orderItem.type = "dish"
        orderItem.itemType = item.itemType
        orderItem.offerData = item.offerData
        orderItem.parentMenuName = item.parentMenuName
        orderItem.categoryId = item.categoryId
        orderItem.imageUrl = item.imageUrl
        orderItem.tagSlugs = item.tagSlugs
        orderItem.fbSlug = item.fbSlug
        orderItem.maxQuantity = item.maxQuantity
        orderItem.isGoldApplicable = item.isGoldApplicable
        orderItem.isCakeItem = item.isCakeItem
        orderItem.superAddOnSource = item.superAddOnSource
        orderItem.superAddOnTag = item.superAddonTag
        orderItem.cartItemBackground = item.cartItemBackground
        orderItem.availableQuantityReachedAction = item.availableQuantityReachedAction
        orderItem.itemAddedSource = when {
            isSearchPageItem -> "search_page"
            isCategoryRail -> "category_rail"
            else -> item.itemListingSource
        }
        orderItem.resultantDietaryTagImageUrl = item.resultantDietaryTagUrl
            ?: foodTagData?.firstOrNull { tag -> item.tags?.contains(tag.slug) == true }?.tagData?.image?.url
        val groups = ArrayList<OrderGroup>()
        item.groups?.forEach { group ->
            val picked = ArrayList<OrderItem>()
            group.items?.forEach { groupItem ->
                if (groupItem.isSelected) {
                    val quantity = if (groupItem.quantity > 0) groupItem.quantity else 1
                    picked.add(OrderItem().apply {
                        item_id = groupItem.id
                        item_name = groupItem.name
                        this.quantity = quantity
                        unit_cost = groupItem.price
                        total_cost = groupItem.price * quantity
                        price = groupItem.price
                    })
                }
            }
            if (picked.isNotEmpty()) {
                groups.add(OrderGroup().apply {
                    id = group.id
                    name = group.name
                    label = group.label
                    min = group.min
                    max = group.max
                    items = picked
                })
            }
        }
        orderItem.groups = groups
        return orderItem
    }

    /** Shows [message] as a short toast on [context]; nothing for an empty message. */
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** The share image of [url] for a [width] x [height] pixel slot (see [getResizedImageUrl]). */
    @JvmStatic
    fun createShareImage(width: Int, height: Int, url: String?): String = getResizedImageUrl(width, height, url)

    /**
     * Shares [text] for the image at [imageUrl]. The image is remote and share targets take only
     * local files, so the text (which carries the link) is what is shared; [chooserTitle] heads
     * the share sheet. [trackingData] is the share's tracking, reported by the caller.
     */
    @JvmStatic
    fun shareTextWithImage(context: Context?, text: String?, imageUrl: String?, chooserTitle: String?, trackingData: Any?) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        }
        context.startActivity(Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shares [text] with the image at [imageUrl] (as is when [shouldSkipImageCrop]). */
    @JvmStatic
    fun shareTextWithImageUrl(context: Context?, text: String?, imageUrl: String?, shouldSkipImageCrop: Boolean) =
        shareTextWithImage(context, text, imageUrl, null, null)

    /** Whether the cart should skip its own handling of a failed verification; it never does. */
    @JvmStatic
    fun shouldSkipFailureHandling(): Boolean = false
}
