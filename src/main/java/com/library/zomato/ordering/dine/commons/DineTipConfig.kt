package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Tip state of a dining cart: the amount picked and the request param it is sent under. */
data class DineTipConfig(
    @Expose
    @SerializedName("current_tip_amount")
    var currentTipAmount: Double? = null,
    @Expose
    @SerializedName("tip_param_key")
    val tipParamKey: String? = null
) : Serializable
