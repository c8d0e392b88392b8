/*
 * Sends the tracking page's two requests through the Retrofit service that BaseApiRepository was
 * built with, passing its arguments on unchanged.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher

import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import com.zomato.crystal.data.CrystalResponseV2

/**
 * The tracking page's calls to the quick-delivery backend.
 */
class CrystalFetcher : BaseApiRepository(CrystalService::class.java) {

    /**
     * Cast on every read, so it relies on apiService having been created from CrystalService.
     */
    private val service: CrystalService
        get() = apiService as CrystalService

    suspend fun fetchCrystalPage(orderId: String?, cartId: String?, source: String?): CrystalResponseV2 =
        service.getCrystalPage(orderId, cartId, source)

    suspend fun fetchInAppReview(orderId: String?): InAppReviewData = service.getInAppReview(orderId)
}
