package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A feed card for a promo the restaurant runs. */
class FeedMerchantPromoData : FeedModel() {
    @JvmField
    @SerializedName("promo")
    @Expose
    var zPromo: ZPromo? = null
}
