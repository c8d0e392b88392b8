package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** An action that asks for a rating in a dialog of [alertData]. */
data class RatingAlertAction(
    @SerializedName("alert_data") @Expose
    val alertData: AlertData? = null
) : ActionData
