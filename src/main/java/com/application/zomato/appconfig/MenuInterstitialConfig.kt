package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Server config for menu interstitials: how many may be shown in one session. */
class MenuInterstitialConfig(
    @SerializedName("max_impression_count_per_session")
    @Expose
    val maxImpressionCountPerSession: Int? = null
) : Serializable
