package com.library.zomato.ordering.utils

import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper

/**
 * Builds the engagement events the ordering flows send; callers add their properties and hand the
 * event to the CleverTap helper.
 */
object AnalyticsTracker {

    @JvmStatic
    fun createEvent(eventName: String): CleverTapEvent = CleverTapEvent(eventName)

    /** Sends the event for the location search page being opened from [source] in search session [sessionId]. */
    @JvmStatic
    fun trackLocationSearchOpened(source: String, sessionId: String?) {
        CleverTapHelper.trackEvent(createEvent("Location_Search_Opened").apply {
            addAttribute(source, "Source")
            addAttribute(sessionId, "Session_ID")
        })
    }

    /**
     * Sends a cart event ([eventName]) with the cart's restaurant, total, payment method, voucher,
     * service type, whether Gold is applied and the flow the cart was opened from. Without the
     * cart fields only the event name goes out.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        eventName: String,
        resId: String? = null,
        totalAmount: String? = null,
        paymentMethod: String? = null,
        voucherCode: String? = null,
        serviceType: String? = null,
        isGoldApplied: String? = null,
        sourceFlow: String? = null
    ) {
        CleverTapHelper.trackEvent(createEvent(eventName).apply {
            resId?.let { addAttribute(it, "Restaurant_ID") }
            totalAmount?.let { addAttribute(it, "Cart_Total") }
            paymentMethod?.let { addAttribute(it, "Payment_Method") }
            voucherCode?.let { addAttribute(it, "Voucher_Code") }
            serviceType?.let { addAttribute(it, "Service_Type") }
            isGoldApplied?.let { addAttribute(it, "Gold_Applied") }
            sourceFlow?.let { addAttribute(it, "Source") }
        })
    }

    @JvmStatic
    fun trackCartEvent(
        eventName: String,
        resId: String?,
        totalAmount: String?,
        paymentMethod: String?,
        voucherCode: String?,
        serviceType: String?,
        isGoldApplied: String?,
        sourceFlow: String?
    ) = trackEvent(eventName, resId, totalAmount, paymentMethod, voucherCode, serviceType, isGoldApplied, sourceFlow)

    /**
     * Sends the purchase of a placed order: the cart's purchase tracking data ([purchaseData], e.g.
     * restaurant and items), the payment method, the discount, the price after patching, the total
     * shown and the voucher used.
     */
    @JvmStatic
    fun trackPurchaseDetails(
        purchaseData: HashMap<String, String?>,
        paymentMethod: String?,
        discountAmount: String,
        patchingPrice: String,
        totalDisplayCost: String?,
        voucherInfo: String?
    ) {
        CleverTapHelper.trackEvent(createEvent("Purchase").apply {
            purchaseData.forEach { (key, value) -> value?.let { addAttribute(it, key) } }
            paymentMethod?.let { addAttribute(it, "Payment_Method") }
            addAttribute(discountAmount, "Discount_Amount")
            addAttribute(patchingPrice, "Patching_Price")
            totalDisplayCost?.let { addAttribute(it, "Cart_Total") }
            voucherInfo?.let { addAttribute(it, "Voucher_Code") }
        })
    }

    /** Sends the Gold unlock of the cart: [state] 0 when unlocked, 1 when the unlock was reverted. */
    @JvmStatic
    fun trackGoldUnlockState(clickedType: Int, state: Int) {
        CleverTapHelper.trackEvent(createEvent(if (state == 0) "Gold_Unlocked" else "Gold_Unlock_Reverted").apply {
            addAttribute(clickedType, "Clicked_Type")
        })
    }

    /** Sends the cart being opened, with the cart's amounts and the restaurant it is from. */
    @JvmStatic
    fun trackCartOpened(
        cartTotal: Any?,
        cartSubtotal: Any?,
        minOrderValue: Any?,
        itemQuantity: Any?,
        placeType: Any?,
        voucherCode: Any?,
        cartSource: Any?,
        restaurantName: Any?,
        resId: Any?,
        canOrder: Any?,
        rating: Any?,
        itemCount: Any?,
        totalCost: Any?,
        cartTrackingValue: Any?,
        cuisines: Any?,
        costDisplay: Any?,
        deliveryTime: Any?,
        isNotExclusive: Any?,
        isSingleServe: Any?
    ) {
        CleverTapHelper.trackEvent(createEvent("Cart_Opened").apply {
            addAttribute(cartTotal, "Cart_Total")
            addAttribute(cartSubtotal, "Cart_Subtotal")
            addAttribute(minOrderValue, "Min_Order_Value")
            addAttribute(itemQuantity, "Item_Quantity")
            addAttribute(placeType, "Place_Type")
            addAttribute(voucherCode, "Voucher_Code")
            addAttribute(cartSource, "Source")
            addAttribute(restaurantName, "Restaurant_Name")
            addAttribute(resId, "Restaurant_ID")
            addAttribute(canOrder, "Can_Order")
            addAttribute(rating, "Rating")
            addAttribute(itemCount, "Item_Count")
            addAttribute(totalCost, "Total_Cost")
            addAttribute(cartTrackingValue, "Cart_Tracking_Value")
            addAttribute(cuisines, "Cuisines")
            addAttribute(costDisplay, "Cost_For_Two")
            addAttribute(deliveryTime, "Delivery_Time")
            addAttribute(isNotExclusive, "Not_Exclusive")
            addAttribute(isSingleServe, "Single_Serve")
        })
    }
}
