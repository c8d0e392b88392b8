package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The promo code input row of the coupons page; placeHolderText is the field's hint.
 */
data class PromoInputData(
    @Expose @SerializedName("placeholder_text") val placeHolderText: String? = null
) : UniversalRvData, Serializable
