/*
 * Bridges a LifecycleAwarePoller to a suspended coroutine: each callback resumes the continuation
 * with a Resource paired with the attempt value held in the shared Ref. Every path resumes with
 * Result.success, so failures arrive as Resource.error rather than as an exception.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.Pair
import kotlin.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * attemptRef.element is read when a callback fires, so the attempt value reported is whatever was
 * stored there last.
 */
class PaymentStatusPollCallback(
    val continuation: CancellableContinuation<Pair<Resource<FeedingIndiaCartPaymentStatusResponse>, Int?>>,
    val attemptRef: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller.Callback {

    override fun onSucceeded(result: Any?) {
        // Null falls to the error branch; a non-null result of another type throws
        // ClassCastException here.
        val response = result as FeedingIndiaCartPaymentStatusResponse?
        if (response != null && response.status == "success") {
            // A successful status without an order id is treated as an error
            if (response.orderID.isNullOrBlank()) {
                val error = Resource.error()

                continuation.resumeWith(
                    Result.success(
                        Pair(
                            error,
                            attemptRef.element
                        )
                    )
                )
            } else {
                val data = Resource.success(response)
                continuation.resumeWith(
                    Result.success(
                        Pair(
                            data,
                            attemptRef.element
                        )
                    )
                )
            }
        } else {
            val error = Resource.error()

            continuation.resumeWith(
                Result.success(
                    Pair(
                        error,
                        attemptRef.element
                    )
                )
            )
        }
    }
    /**
     * The exception itself is dropped; the caller only learns that this attempt ended in error.
     */
    override fun onFailed(e: Exception) {
        val error = Resource.error()
        continuation.resumeWith(
            Result.success(
                Pair(
                    error,
                    attemptRef.element
                )
            )
        )
    }
}
