package com.daldelia.quickdelivery.ui.screens.cart.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The cart as the server answers it: its id and state, a toast to show, the cart data (bill,
 * address, items, gifting, payment options) and the widgets the cart page lists ([objects]).
 */
data class CartResponse(
    @Expose @SerializedName("cart_id") val cartId: String? = null,
    @Expose @SerializedName("cart_state") val cartState: CartState? = null,
    @Expose @SerializedName("toast_text") val toastText: String? = null,
    @Expose @SerializedName("cart") val cartData: CartData? = null,
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>> = emptyList()
) : Serializable {

    data class CartData(
        @Expose @SerializedName("bill_details") val billDetails: BillDetails? = null,
        @Expose @SerializedName("address") val address: Address? = null,
        @Expose @SerializedName("gift_details") val giftDetails: GiftDetails? = null,
        @Expose @SerializedName("payment_options_details") val paymentOptionsDetails: PaymentOptionsDetails? = null,
        @Expose @SerializedName("merchant_details") val merchantDetails: MerchantDetails? = null,
        @Expose @SerializedName("items") val items: List<Product>? = null,
        @Expose @SerializedName("information_strip_data") val informationStripData: InformationRuleSet? = null
    ) : Serializable

    /** The bill: the amount to pay and the total cost the information strip is matched against. */
    data class BillDetails(
        @Expose @SerializedName("payable_amount") val payableAmount: Double? = null,
        @Expose @SerializedName("total_cost") val totalCost: Float? = null
    ) : Serializable

    /** The delivery address: a name, two lines and its label ("home", "office" or other). */
    data class Address(
        @Expose @SerializedName("name") val name: String? = null,
        @Expose @SerializedName("line1") val line1: String? = null,
        @Expose @SerializedName("line2") val line2: String? = null,
        @Expose @SerializedName("label") val label: String? = null
    ) : Serializable

    /** Extra parameters the cart sends with its default payment request. */
    data class PaymentOptionsDetails(
        @Expose @SerializedName("additional_params") val additionalParams: String? = null
    ) : Serializable

    data class MerchantDetails(
        @Expose @SerializedName("merchant_id") val merchantId: Int? = null
    ) : Serializable
}
