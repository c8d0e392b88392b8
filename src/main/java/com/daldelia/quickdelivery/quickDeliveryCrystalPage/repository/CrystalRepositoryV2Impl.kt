package com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository

import com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher.CrystalFetcher
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import com.zomato.crystal.data.CrystalResponseV2

/**
 * The order tracking page's data: each load asks [fetcher] for the page and keeps the last answer.
 */
class CrystalRepositoryV2Impl(private val fetcher: CrystalFetcher) {

    /** The last page fetched, null before the first load ends. */
    var lastResponse: CrystalResponseV2? = null
        private set

    suspend fun getCrystalData(orderId: String?, cartId: String?, source: String?): CrystalResponseV2 =
        fetcher.fetchCrystalPage(orderId, cartId, source).also { lastResponse = it }

    suspend fun getInAppReviewData(orderId: String?): InAppReviewData = fetcher.fetchInAppReview(orderId)
}
