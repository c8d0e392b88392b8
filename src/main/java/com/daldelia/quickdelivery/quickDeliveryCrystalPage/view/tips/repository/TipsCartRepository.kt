/*
 * Forwards the tip sheet's two requests, the tip cart and the paid tip order's status, to
 * TipsCartService; both suspend and let failures reach the caller.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository

import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartResponse
import com.daldelia.quickdelivery.ui.base.payments.models.GenericOrderStatusResponse

/**
 * The tip sheet's calls to the quick-delivery backend.
 */
class TipsCartRepository : BaseApiRepository(TipsCartService::class.java) {

    /**
     * Cast on each read; an apiService that is not a TipsCartService throws ClassCastException
     * here.
     */
    private val service: TipsCartService
        get() = apiService as TipsCartService

    suspend fun fetchTipsCart(orderId: String?): TipsCartResponse = service.getTipsCart(orderId)

    suspend fun fetchOrderStatus(orderId: String?): GenericOrderStatusResponse = service.getOrderStatus(orderId)
}
