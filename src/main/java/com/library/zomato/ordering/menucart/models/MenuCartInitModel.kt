package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.SharedPrefsHelper
import java.io.Serializable

/**
 * Everything the menu and cart screens are opened with, read once from the launching bundle:
 * the restaurant, how the order is fulfilled, the order to start from and the deeplink's
 * parameters. [cartConfigMode] is the cart layout the server configured ("cart_config_mode"),
 * a bottom sheet when none is stored.
 */
class MenuCartInitModel(
    var resId: Int,
    val orderType: OrderType = OrderType.DELIVERY,
    val isPreAddress: Boolean = false,
    val vendorId: Int = 0,
    val eventId: Int = 0,
    val interactionSource: String? = null,
    val isBottomSheetMode: Boolean = false,
    val restaurantContext: Boolean = false,
    val noAvailableOrder: Boolean = true,
    val isPickup: Boolean = false,
    val hasPickupFlag: Boolean = false,
    val availableOrder: Order? = null,
    val extraParams: String? = null,
    val postbackParams: String? = null,
    val goToCart: Boolean = false,
    val currency: String? = null,
    val currencyCode: String? = null,
    val currencySuffix: Boolean = true,
    val deliveryFlowType: DeliveryFlowType = DeliveryFlowType.DEFAULT,
    val countryId: Int = 0,
    val scrollItemId: String? = null,
    val queryParams: Map<String, String>? = null,
    val queryParamsMap: Map<String, String>? = null,
    val deeplinkParams: String? = null,
    val orderId: String? = null,
    val sessionId: String? = null,
    val postBodyParams: String? = null,
    val sourceSnippetId: String? = null,
    val isPayV3Cart: Boolean = false,
    val cartConfigMode: CartConfigMode = cartConfigModeFromPrefs(),
    /** The client the screens were opened for, when a caller names one; cart messages carry it. */
    val clientId: String? = null,
    private val menuVersion: String? = null
) : Serializable {

    /** The version of the menu page to open ("v2" for the newer layout); null for the default one. */
    fun getVersion(): String? = menuVersion

    /** Where the screens were opened from. */
    val source: String?
        get() = interactionSource

    /** The snippet the screens were opened from, refreshed (disabled) when the cart asks for it. */
    val sourceId: String?
        get() = sourceSnippetId

    /** The source sent with item add/remove tracking. */
    val trackingSource: String?
        get() = interactionSource

    /** The source sent with the cart-opened event. */
    val cartSource: String?
        get() = interactionSource

    /** How the order is fulfilled, read for its "delivery_mode" value. */
    val restaurantData: OrderType
        get() = orderType

    /** The deeplink's query parameters (both maps, the second winning); null when none came. */
    val extras: Map<String, String>?
        get() = if (queryParams == null && queryParamsMap == null) null
        else HashMap<String, String>().apply {
            queryParams?.let { putAll(it) }
            queryParamsMap?.let { putAll(it) }
        }

    /** [extras] under the names the cart reads them by (tracking "source", location checkpoints, ...). */
    val trackingParams: Map<String, String>?
        get() = extras
    val initParams: Map<String, String>?
        get() = extras

    /** The flow the screens were opened in ("flow_type" of the deeplink, e.g. "packages"). */
    fun flowType(): String? = extras?.get("flow_type")

    /** Whether the menu was opened to swap an item of a placed order ("flow_type" "swap"). */
    fun isSwapFlow(): Boolean = flowType() == "swap"

    /** Whether the menu was opened to pick the free item of a freebie offer ("flow_type" "freebie"). */
    fun isFreeBie(): Boolean = flowType() == "freebie"

    /** The menu's loading overlay covers the whole page, except when it opens as a bottom sheet. */
    fun isLoadingOverlayExpanded(): Boolean = !isBottomSheetMode

    /** The kind of loading overlay the menu shows: a progress bar in a bottom sheet, else the shimmer. */
    fun loadingOverlayType(): Int =
        if (isBottomSheetMode) NitroOverlayData.OVERLAY_TYPE_PROGRESS else NitroOverlayData.OVERLAY_TYPE_SHIMMER

    /** The menu-open source is tracked when the menu itself is opened, not when it opens straight into the cart. */
    fun shouldTrackMenuOpen(): Boolean = !goToCart

    /** Set when the menu should close its overlays on the next load; cleared once acted on. */
    var shouldDismiss: Boolean = false

    /** The kind of menu page to open ("v2" for the newer layout); null for the default one. */
    val type: String?
        get() = menuVersion

    companion object {
        /** An unknown stored name falls back to the bottom sheet as well. */
        fun cartConfigModeFromPrefs(): CartConfigMode {
            val stored = SharedPrefsHelper.getString("cart_config_mode", CartConfigMode.bottom_sheet.name)
            return CartConfigMode.values().firstOrNull { it.name == stored } ?: CartConfigMode.bottom_sheet
        }
    }
}
