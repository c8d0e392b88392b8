package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Opens the gold visit rating page for [visit_id], with [rating] already picked when given. */
class ZomatoPayGoldRatingActionData(
    @Expose @SerializedName("visit_id") val visit_id: String? = null,
    @Expose @SerializedName("rating") val rating: String? = null
) : ActionData
