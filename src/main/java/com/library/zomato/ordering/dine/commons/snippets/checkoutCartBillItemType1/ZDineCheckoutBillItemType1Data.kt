package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A bill row of the dine checkout cart: its title and amount, up to two buttons, and the popup (the
 * breakdown) a tap on the row opens.
 */
data class ZDineCheckoutBillItemType1Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("button") val buttonOneData: ButtonData = ButtonData(),
    @Expose @SerializedName("button2") val buttonTwoData: ButtonData? = null,
    @Expose @SerializedName("popup") val popupData: DineCheckoutCartPopupData? = null
) : UniversalRvData, Serializable
