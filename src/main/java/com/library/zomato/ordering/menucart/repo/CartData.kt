package com.library.zomato.ordering.menucart.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BottomStickySnippetData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.gold.data.MenuGoldData
import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import java.io.Serializable

/**
 * The cart page response: the page header, the checkout button, the sticky bottom snippet, the
 * popups and flags the server sends with the cart. The last three fields are not read from the
 * response: the repo stamps each response with the mode it was loaded in, when its request was
 * sent and why it was loaded, for page-load tracking.
 */
class CartData(
    @Expose @SerializedName("page_header") val pageHeader: HeaderSnippetDataType7? = null,
    @Expose @SerializedName("checkout_button") val checkoutButtonData: CartButtonNetworkData? = null,
    @Expose @SerializedName("bottom_sticky_snippet") val bottomStickySnippetDataData: BottomStickySnippetData? = null,
    @Expose @SerializedName("cutlery") val cutleryData: CutlerySectionData? = null,
    @Expose @SerializedName("order_place_popup") val orderPlacePopupData: OrderPlacePopupData? = null,
    @Expose @SerializedName("gold") val goldData: MenuGoldData? = null,
    @Expose @SerializedName("user_has_addresses") val userHasAddresses: Boolean? = null,
    @Expose @SerializedName("is_popup_present") val isPopupPresent: Boolean = false,
    @Expose @SerializedName("should_proceed_to_auto_payment") val shouldProceedToAutoPayment: Boolean = false,
    @Expose @SerializedName("scroll_to_section_id") val scrollToSectionId: String? = null,
    @Expose @SerializedName("code") val code: Int? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable {

    /** The mode (foreground or background) the cart was loaded in. */
    @Transient
    var cartMode: CartMode = CartMode.FOREGROUND

    /** When the request for this response was sent, in milliseconds. */
    @Transient
    var requestTriggerTimestamp: Long = 0L

    /** Why this response was loaded. */
    @Transient
    var cartPageLoadCallType: CartPageLoadCallType = CartPageLoadCallType.CART_INTERACTION
}
