package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** The action of an order row of the delivery rating page: opens the rating tab [tabId] of the order. */
data class CrystalDeliveryRatingClickActionData(
    @Expose @SerializedName("tab_id") val tabId: String? = null
) : ActionData
