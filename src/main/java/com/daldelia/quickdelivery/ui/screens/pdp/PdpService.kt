package com.daldelia.quickdelivery.ui.screens.pdp

import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The product page endpoint of the quick-delivery kit.
 */
interface PdpService {

    /** The page of the product [productId] as sold by [merchantId]. */
    @GET("v1/pdp")
    suspend fun getPdp(
        @Query("product_id") productId: String?,
        @Query("merchant_id") merchantId: String?
    ): PdpResponse
}
