/*
 * Fetches promotion campaign widgets through PromotionsService and turns the response into a
 * widget list. fetchPromotions calls _promotions.getPromotions only when the request carries a
 * PromotionCampaignRequest, and otherwise returns null without a call. convertResponse then maps
 * the response's objects through TrackingUtils.convertWidgets.
 */
package com.daldelia.quickdelivery.ui.screens.promotions

import com.calvizo.calvizoCommonsKit.base.api.ApiDataFetcher
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseData
import com.calvizo.calvizoCommonsKit.models.ApiRequest
import com.daldelia.quickdelivery.service.api.PromotionsService
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionCampaignRequest
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import com.daldelia.quickdelivery.ui.widgets.WidgetListData

class PromotionsDataFetcher :
    ApiDataFetcher<PromotionsService>(PromotionsService::class.java) {
    override suspend fun fetchPromotions(apiRequest: ApiRequest?): Any? {
        val request = apiRequest?.requestData as? PromotionCampaignRequest
        return request?.let { _promotions.getPromotions(it) }
    }

    override fun convertResponse(data: Any?): ApiResponseData {
        // Any other type, or null, makes this cast throw; a null objects list yields an empty
        // WidgetListData.
        val response = data as PromotionsResponse
        return WidgetListData(response.objects?.let { TrackingUtils.convertWidgets(it) } ?: arrayListOf())
    }
}
