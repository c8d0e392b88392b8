package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data

import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One row of the cart bill: a title (with an optional subtitle) on the left and the cost on the
 * right, the original cost struck through when it differs. [billItemType] picks the row's text
 * sizes, colours and padding; a row with a [tooltip] shows an info icon next to its title.
 */
data class CartBillItemData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("cost") @Expose val cost: TextData? = null,
    @SerializedName("original_cost") @Expose val originalCost: TextData? = null,
    @SerializedName("type") @Expose val billItemType: CartBillItemVH.BillType? = null,
    @SerializedName("tooltip") @Expose val tooltip: TextData? = null,
    @SerializedName("show_dash") @Expose val showDash: Boolean? = null,
    @SerializedName("is_loading") @Expose var isLoading: Boolean? = null
) : UniversalRvData, Serializable
