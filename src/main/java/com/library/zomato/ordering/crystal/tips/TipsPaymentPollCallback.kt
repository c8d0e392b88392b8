/*
 * Turns a poller's callbacks into the result of a suspended coroutine waiting on tip payment
 * status. Every outcome resumes the continuation normally with a Resource paired with the attempt
 * count, so failures arrive as error resources rather than exceptions.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.Pair
import kotlin.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class TipsPaymentPollCallback(val continuation : CancellableContinuation<Pair<Resource<TipsPaymentStatusResponse>,Int>>, val attempts: Ref.ObjectRef<Int>) :
    LifecycleAwarePoller.PollCallback {
    override fun onPollSuccess(processedPollData: Any?) {
        val tipsPaymentResponse = processedPollData as TipsPaymentStatusResponse?
        when {
            // Success needs both a "success" status and a non-blank order ID, so a success status
            // with a blank orderID still yields an error carrying the response message.
            tipsPaymentResponse?.status == "success" && !tipsPaymentResponse.orderID.isNullOrBlank() -> {
                val successResponse = Resource.Companion.success(tipsPaymentResponse)
                // attempts is a shared reference, so the count reported is whatever it holds when
                // the poll completes.
                continuation.resumeWith(Result.success(Pair(successResponse, attempts.element)))
            }
            else -> {
                val errorResponse = Resource.Companion.error(tipsPaymentResponse?.message)
                continuation.resumeWith(Result.success(Pair(errorResponse, attempts.element)))
            }
        }
    }

    override fun onPollFailure(rawPollData: Exception?) {
        // The exception is dropped, and the result is an error resource with no message.
        val error = Resource.Companion.error()
        continuation.resumeWith(Result.success(Pair(error, attempts.element)))
    }

}
