package com.application.zomato.zomatoPayV2.cartPage.domain.payment

import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Polls the pay cart's payment status with [params] ("service_type", "order_id") through the
 * helper's data sender. Each poll after the first also sends the retry count the server returned
 * last ([retryCount]); polling goes on, [ZomatoPayV2PaymentStatusResponse.delay] seconds apart,
 * while the status is "pending" and the server still allows retries.
 */
class PaymentStatusPoller(
    private val params: HashMap<String, String>,
    private val retryCount: Ref.ObjectRef<Int>,
    private val helper: ZomatoPayV2CartPaymentHelperImpl
) : LifecycleAwarePoller() {

    override suspend fun doWork(): Any? {
        val request = HashMap<String, Any?>(params)
        retryCount.element?.let { request["retry_count"] = it.toString() }
        return helper.fetcher.sendPayloadSerializable(request) as? ZomatoPayV2PaymentStatusResponse
    }

    override fun shouldContinuePolling(result: Any?): Boolean {
        val response = result as? ZomatoPayV2PaymentStatusResponse
        retryCount.element = response?.retryCount
        return response?.status == "pending" && (response.retryCount ?: 0) > 0
    }

    override fun nextIntervalDelayInMillis(result: Any?): Long =
        TimeUnit.SECONDS.toMillis(((result as? ZomatoPayV2PaymentStatusResponse)?.delay ?: 0).toLong())
}
