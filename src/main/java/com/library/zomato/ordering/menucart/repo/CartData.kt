package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.SpecialInstructionsData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BottomStickySnippetData
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.library.zomato.ordering.data.CartHeaderItemData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.gold.data.MenuGoldData
import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.checkbox.BottomSnippetData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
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
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("positional_snippets") val cartPositionalSnippets: List<PositionalSnippet>? = null,
    @Expose @SerializedName("promo_code_offer_snippet") val promoCodeOfferSnippetData: PromoCodeOfferSnippetData? = null,
    @Expose @SerializedName("promo_v2_data") val promoV2Data: SavingsDataItem? = null,
    @Expose @SerializedName("special_instructions") val specialInstructions: SpecialInstructionsData? = null,
    /** The address rows the cart header shows in place of its default header, first one used. */
    @Expose @SerializedName("location_data") val locationDataList: List<com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData>? = null,
    /** Whether offer-unlock popups on the cart play the confetti animation. */
    @Expose @SerializedName("is_confetti_enabled") val confettiEnabled: Boolean? = null,
    /** The delivery address as the cart shows it (the cancel-order dialog repeats it). */
    @Expose @SerializedName("address") val address: String? = null,
    /** Set when the order's address can't be changed from the cart (the header's change tap does nothing). */
    @Expose @SerializedName("should_disable_address_change") val shouldDisableAddressChange: Boolean? = null,
    /** The older promo section's state ("applied" once a promo code is applied). */
    @Expose @SerializedName("promo_code_legacy_data") val promoCodeLegacyData: PromoCodeLegacyData? = null,
    /** The restaurant header of the cart: its title, buttons, ratings and the header items. */
    @Expose @SerializedName("cart_header") val cartHeaderData: CartHeaderResponseData? = null,
    /** The checkbox snippet to opt out of a paper bill; its id is kept with the cart's selections. */
    @Expose @SerializedName("opt_out_bill") val optOutBillData: BottomSnippetData? = null,
    /** The guided tour the cart page shows once its rows are laid out. */
    @Expose @SerializedName("tour_data") val tourData: TourData? = null
) : Serializable {

    /**
     * The cart's header as the server sends it: the restaurant's [title], the buttons on its right,
     * its colour and ratings, and the [items] whose first one the full-page cart shows as its
     * header row.
     */
    class CartHeaderResponseData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("right_buttons") val rightButtons: List<ButtonDataWithActionType>? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("rating_snippets") val ratingSnippets: List<RatingSnippetItemData>? = null,
        @Expose @SerializedName("items") val items: List<CartHeaderItemData>? = null
    ) : Serializable

    class PromoCodeLegacyData(
        @Expose @SerializedName("state") val state: String? = null,
        @Expose @SerializedName("code") val code: String? = null
    ) : Serializable

    /**
     * A snippet the server places at a fixed position of the cart list; [snippetData] is the
     * snippet itself (for example a list of radio buttons whose selection the page keeps in sync).
     */
    class PositionalSnippet(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("snippet_data") val snippetData: Any? = null
    ) : Serializable

    /**
     * The cart's offers section: one snippet per offer, whose category matches a header button's
     * type, the button that opens the promo page, and whether the newer promo page is used.
     */
    class PromoCodeOfferSnippetData(
        @Expose @SerializedName("items") val items: List<V2ImageTextSnippetDataType15>? = null,
        @Expose @SerializedName("navigation_button") val navigationButton: ButtonDataWithActionType? = null,
        @Expose @SerializedName("is_v17_flow_enabled") val isV17FlowEnabled: Boolean? = null
    ) : Serializable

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
