package com.library.zomato.ordering.dine.suborderCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * The dine suborder cart as the server sends it: its sections (options, the picked dishes, bill
 * rows), the strip above the cart button, the cart button, an optional blocker and the texts of
 * the "placing order" progress.
 */
data class DineSuborderCartPageData(
    @Expose @SerializedName("items") val items: List<DinePageSection>? = null,
    @Expose @SerializedName("cart_button_banner") val cartButtonBanner: Banner? = null,
    @Expose @SerializedName("cart_button") val cartButton: CartButton? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("placing_order_ui_data") val placingOrderUIData: DineCheckoutCartPageData.PlacingOrderUIData? = null,
    @Expose @SerializedName("processing_text") val processingText: String? = null
) : Serializable {

    data class Banner(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("gradient") val gradient: GradientColorData? = null
    ) : Serializable

    /** The cart button: the amount with its caption, the action text and a line under it. */
    data class CartButton(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("action_text") val actionText: String? = null,
        @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
        @Expose @SerializedName("is_disabled") val isDisabled: Boolean? = null
    ) : Serializable
}

/**
 * The answer to placing a suborder: on success the message to show and the table review page's
 * parameters; otherwise an alert (or a blocker) saying why it was not placed.
 */
data class DineSuborderPlaceOrderResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("table_view_params") val tableViewParams: Map<String, String>? = null,
    @Expose @SerializedName("error_alert") val errorAlert: AlertActionData? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable {
    val isSuccess: Boolean
        get() = status == "success"
}
