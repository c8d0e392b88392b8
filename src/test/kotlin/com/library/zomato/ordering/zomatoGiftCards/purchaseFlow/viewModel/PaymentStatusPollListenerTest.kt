/*
 * Feeds single payment status answers to PaymentStatusPollListener and reads what it resumes its
 * coroutine with. The cases show that a lowercase success status with a non-blank order id, or a
 * Success message, yields SUCCESS. Everything else, including no answer or a poll error, yields
 * ERROR.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.google.gson.Gson
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.zomato.commons.network.Resource.Status
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.jvm.internal.Ref

class PaymentStatusPollListenerTest {

    /** What the gift card purchase learns from one payment status answer (null: none), on its third poll. */
    private fun verdict(answer: String?, failed: Boolean = false): Pair<Status, Int?> = runBlocking {
        // runBlocking waits until the listener resumes the continuation; the result's first part
        // gives the resource status and the second the poll count.
        val result = suspendCancellableCoroutine { continuation ->
            val listener = PaymentStatusPollListener(continuation, Ref.ObjectRef<Int>().apply { element = 3 })
            if (failed) listener.onPollError(IllegalStateException("timeout"))
            else listener.onPollResult(answer?.let { Gson().fromJson(it, GiftCartPaymentStatusResponse::class.java) })
        }
        result.first.status to result.second
    }

    @Test
    fun aGiftCardIsPaidOnlyWhenTheServerSaysSoOrNamesTheOrder() {
        assertEquals(Status.SUCCESS to 3, verdict("{\"message\":\"Success\",\"status\":\"pending\"}"))
        assertEquals(Status.SUCCESS to 3, verdict("{\"status\":\"success\",\"order_id\":\"GC-9\"}"))

        assertEquals(Status.ERROR to 3, verdict("{\"status\":\"success\",\"order_id\":\" \"}"))
        assertEquals(Status.ERROR to 3, verdict("{\"status\":\"SUCCESS\",\"order_id\":\"GC-9\"}"))
        assertEquals(Status.ERROR to 3, verdict("{\"status\":\"pending\",\"message\":\"Waiting\"}"))
        assertEquals(Status.ERROR to 3, verdict(null))
        assertEquals(Status.ERROR to 3, verdict(null, failed = true))
    }
}
