/*
 * Gson-serialized request body carrying an asset type and a cart id under the JSON keys asset_type
 * and cart_id.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromotionCampaignRequest(
    @SerializedName("asset_type")
    @Expose
    val assetType: String,

    @SerializedName("cart_id")
    @Expose
    val cartId: String
)
