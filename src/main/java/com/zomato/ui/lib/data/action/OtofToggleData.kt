package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Turns the one-time offer item of the cart on or off. */
data class OtofToggleData(
    @Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
    @Expose @SerializedName("amount") val amount: Double? = null,
    @Expose @SerializedName("item_name") val itemName: String? = null
) : ActionData, Serializable
