package com.library.zomato.ordering.dine.paymentStatus.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The dine payment status page as the server sends it: the header (with the table's running
 * orders when there are several), the page colour, the status block on top (an animation and its
 * texts), the page's rows, the bottom button, and how soon to ask again while the payment is
 * still pending.
 */
data class DinePaymentStatusPageData(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("items") val items: List<DinePageSection>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("polling_interval") val pollingInterval: Long? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable {

    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("active_orders") val activeOrders: List<ActiveOrder>? = null,
        @Expose @SerializedName("selected_index") val selectedIndex: Int? = null,
        @Expose @SerializedName("show_tooltip") val showTooltip: Boolean? = null,
        @Expose @SerializedName("tooltip_message") val tooltipMessage: String? = null
    ) : Serializable

    /** One running order of the table; picking it opens its status. */
    data class ActiveOrder(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    data class TopContainer(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null
    ) : Serializable
}
