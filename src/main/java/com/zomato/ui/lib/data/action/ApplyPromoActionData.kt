package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Opens the promo page for a restaurant. */
data class ApplyPromoActionData(
    @Expose @SerializedName("source") val source: String? = null,
    @Expose @SerializedName("res_id") val resId: Int? = null,
    @Expose @SerializedName("postback_params") val postBackParams: String? = null
) : ActionData, Serializable
