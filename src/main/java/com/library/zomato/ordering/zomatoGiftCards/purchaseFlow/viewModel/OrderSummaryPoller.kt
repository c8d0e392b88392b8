/*
 * Polls the summary of one order through the view model's repository, sending with each request
 * the retry count the last response gave. A response's interval, in seconds, sets the wait before
 * the next poll. A response whose status is "success" is published to the view model's
 * orderSummary, and polling goes on while the returned retry count is above zero.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class OrderSummaryPoller(private val viewModel: PurchaseGiftVMImpl, private val orderId: String, private val retryCountRef: Ref.ObjectRef<Int?>) : LifecycleAwarePoller() {
    override suspend fun doWork(): Any {
        return viewModel.repository.fetchOrderSummary(orderId, retryCountRef.element)
    }

    override fun nextIntervalDelayInMillis(result: Any?): Long =
        TimeUnit.SECONDS.toMillis((result as GiftCardOrderSummaryApiData?)?.pollingData?.interval?.toLong()?:0L)

    override fun shouldContinuePolling(result: Any?): Boolean {
        val data = result as GiftCardOrderSummaryApiData?
        retryCountRef.element = data?.pollingData?.retryCount
        if (data != null && data.status == "success") {
            viewModel.orderSummary.value = Resource.success(data)
        }
        // A null response or a missing retry count counts as 0, which ends polling.
        return (data?.pollingData?.retryCount?:0) > 0
    }
}
