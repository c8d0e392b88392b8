package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The pay card of the restaurant page: after a payment, [deeplink] is opened when
 * [shouldUseDeeplink] is 1.
 */
class ZPayData(
    @SerializedName("should_use_deeplink")
    @Expose
    val shouldUseDeeplink: Int? = null,
    @SerializedName("deeplink")
    @Expose
    val deeplink: String? = null
) : BaseAdditionalActionCardData()
