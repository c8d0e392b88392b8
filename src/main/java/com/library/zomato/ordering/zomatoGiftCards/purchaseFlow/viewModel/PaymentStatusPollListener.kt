/*
 * Resumes a suspended payment status wait with the outcome of one poll, paired with the attempt
 * count held in the shared reference at that moment. A message of "success" in any letter case
 * succeeds; otherwise a status of exactly "success" succeeds only with a non-blank order id;
 * anything else becomes an error resource.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class PaymentStatusPollListener(
    private val continuation: CancellableContinuation<Pair<Resource<GiftCartPaymentStatusResponse>, Int?>>,
    private val attemptCount: Ref.ObjectRef<Int>
) : LifecycleAwarePoller.PollingCallback {
    /**
     * Each call resumes the continuation, and a CancellableContinuation accepts a single resume.
     */
    override fun onPollResult(result: Any?) {
        // A null result falls through to the error branch; a non-null result of another type
        // throws ClassCastException here.
        val response = result as GiftCartPaymentStatusResponse?
        if (response?.message?.lowercase(Locale.getDefault()) == "success") {
            continuation.resume(Pair(Resource.success(response), attemptCount.element))
        } else if (response?.status == "success") {
            // Example: status "success" with orderID "" or null is an error, since isNullOrBlank
            // is true.
            if (response.orderID.isNullOrBlank())
                continuation.resume(Pair(Resource.error(), attemptCount.element))
            else
                continuation.resume(Pair(Resource.success(response), attemptCount.element))
        } else
            continuation.resume(Pair(Resource.error(), attemptCount.element))
    }

    override fun onPollError(e: Exception) {
        continuation.resume(Pair(Resource.error(), attemptCount.element))
    }
}
