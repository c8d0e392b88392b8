package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionCampaignRequest
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints of the promotions page of the quick-delivery kit.
 */
interface PromotionsService {

    /** The promotion campaigns shown for [request]'s cart and asset type, as a widget page. */
    @POST("v1/promotions/campaign")
    suspend fun getPromotions(@Body request: PromotionCampaignRequest): PromotionsResponse
}
