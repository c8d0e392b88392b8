package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.common.helpers.InformationRuleSetResponse
import retrofit2.http.GET

/**
 * Cart-side endpoints of the quick-delivery kit.
 */
interface QuickDeliveryService {

    /** The information strip's rule set, with the status of the user's current cart. */
    @GET("v1/cart/information_strip")
    suspend fun getInformationRuleSet(): InformationRuleSetResponse
}
