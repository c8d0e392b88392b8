package com.library.zomato.ordering.dine.history.orderDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A past dine order's details as the server sends them: the header and the order's rows. */
data class DineHistoryPageData(
    @Expose @SerializedName("header") val header: DineHistoryPageHeaderData? = null,
    @Expose @SerializedName("items") val items: List<DinePageSection>? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable

/** The page header: the restaurant and date of the order, and a button (e.g. to get the invoice). */
data class DineHistoryPageHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : Serializable
