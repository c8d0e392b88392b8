package com.application.zomato.pro.common

import com.application.zomato.red.data.ProPurchaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The Pro membership calls. */
interface ProApi {

    /** Applies an activation (promo) code typed by the user, for the user's city. */
    @FormUrlEncoded
    @POST("gold/apply_activation_code")
    suspend fun applyActivationCode(
        @Field("city_id") cityId: Int,
        @Field("promo_code") promoCode: String,
        @Field("network_id") networkId: String
    ): ProPurchaseResponse.Container
}
