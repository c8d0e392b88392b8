package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** An order row of the delivery rating page; tapping it runs [clickAction] (the order's rating tab). */
data class DeliveryOrderItemData(
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : UniversalRvData
