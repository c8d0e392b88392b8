package com.library.zomato.ordering.dine.checkoutCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.BlockerData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.io.Serializable

/**
 * The dine checkout cart as the server sends it: the page header, its sections, an optional blocker,
 * what the payments SDK needs, the "placing order" progress texts and the config to send back with
 * the next fetch.
 */
data class DineCheckoutCartPageData(
    @Expose @SerializedName("header") val pageHeader: PageHeader? = null,
    @Expose @SerializedName("items") val cartItemsList: List<DinePageSection>? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: GenericPaymentSdkData? = null,
    @Expose @SerializedName("placing_order_ui_data") val placingOrderUIData: PlacingOrderUIData? = null,
    @Expose @SerializedName("current_config") val currentConfig: String? = null
) : Serializable {

    data class PageHeader(
        @Expose @SerializedName("title") val pageTitle: TextData? = null,
        @Expose @SerializedName("subtitle") val pageSubtitle: TextData? = null
    ) : Serializable

    /** Shown on the progress bar that runs before the payment starts; [button] cancels it. */
    data class PlacingOrderUIData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable
}
