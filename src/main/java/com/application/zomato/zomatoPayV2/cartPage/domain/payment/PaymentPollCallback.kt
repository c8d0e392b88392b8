package com.application.zomato.zomatoPayV2.cartPage.domain.payment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * Ends the wait for the pay cart's payment status: the last polled status resumes [continuation]
 * as a success when it says "success", else as an error that still carries the status (with its
 * failure data); a poll that failed resumes it with a bare error. The retry count last seen
 * ([retryCount]) goes along.
 */
class PaymentPollCallback(
    private val continuation: CancellableContinuation<Pair<Resource<PaymentHelperResult>, Int?>>,
    private val retryCount: Ref.ObjectRef<Int>
) : LifecycleAwarePoller.PollCallback {

    override fun onPollSuccess(processedPollData: Any?) {
        val response = processedPollData as? PaymentHelperResult
        val resource: Resource<PaymentHelperResult> = if (response?.status == "success") {
            Resource.success(response)
        } else {
            Resource.error(response?.message, response)
        }
        if (continuation.isActive) continuation.resume(Pair(resource, retryCount.element))
    }

    override fun onPollFailure(rawPollData: Exception?) {
        if (continuation.isActive) {
            continuation.resume(Pair(Resource.error<PaymentHelperResult>(rawPollData?.message), retryCount.element))
        }
    }
}
