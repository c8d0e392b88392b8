package com.library.zomato.ordering.dine.tableReview.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * The dine table review page as the server sends it: the table's tabs (e.g. the whole table's
 * orders and the user's own), the action strip under them, the pay bar's texts, an optional
 * blocker or alert, and how soon to ask again while orders are being prepared.
 */
data class DineTableReviewPageData(
    @Expose @SerializedName("tabs") val tabs: List<DineTableReviewTabData>? = null,
    @Expose @SerializedName("action_strip") val actionStrip: ButtonData? = null,
    @Expose @SerializedName("payment_layout") val paymentLayout: PaymentLayout? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("alert") val alert: AlertActionData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("refresh_interval") val refreshInterval: Long? = null
) : Serializable {

    /** The bar offering to pay the table's bill. */
    data class PaymentLayout(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    ) : Serializable
}

/** One tab of the table review page: its title and rows. */
data class DineTableReviewTabData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("items") val items: List<DinePageSection>? = null
) : Serializable
