package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.instant.InstantContextualParamsData
import java.io.Serializable

/**
 * The app-side context sent with ordering requests (under "app_contextual_params"): the chosen
 * scheduling slot, the gifting flow's params, free-form params and the instant-delivery params.
 */
data class AppContextualParams(
    @SerializedName("scheduling")
    @Expose
    val schedulingData: SchedulingAppContextualParamsData? = null,
    @SerializedName("gifting")
    @Expose
    val giftingData: GiftingContextualParamsData? = null,
    @SerializedName("params")
    @Expose
    val params: HashMap<String, Any>? = null,
    @SerializedName("instant")
    @Expose
    val instantData: InstantContextualParamsData? = null
) : Serializable
