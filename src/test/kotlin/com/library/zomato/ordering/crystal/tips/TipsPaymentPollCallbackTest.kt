package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponse
import com.zomato.commons.network.Resource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.jvm.internal.Ref

class TipsPaymentPollCallbackTest {

    /** Waits for a tip payment's status the way the tips cart does, with the poller answering through [answer]. */
    private fun await(attempts: Int, answer: TipsPaymentPollCallback.() -> Unit): Pair<Resource<TipsPaymentStatusResponse>, Int> {
        val count = Ref.ObjectRef<Int>().apply { element = attempts }
        return runBlocking { suspendCancellableCoroutine { TipsPaymentPollCallback(it, count).answer() } }
    }

    @Test
    fun aTipIsPaidOnlyWhenThePollSaysSuccessAndNamesTheOrder() {
        val paid = TipsPaymentStatusResponse(status = "success", message = "Thanks!", orderID = "T-42")
        val (result, attempts) = await(3) { onPollSuccess(paid) }
        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals("T-42", result.data?.orderID)
        assertEquals(3, attempts)
    }

    @Test
    fun anyOtherAnswerEndsTheWaitWithAnError() {
        // Success without an order, or another status: an error with the server's message.
        val noOrder = await(1) { onPollSuccess(TipsPaymentStatusResponse(status = "success", message = "No order", orderID = " ")) }.first
        assertEquals(Resource.Status.ERROR to "No order", noOrder.status to noOrder.message)
        val failed = await(2) { onPollSuccess(TipsPaymentStatusResponse(status = "failed", message = "Declined", orderID = "T-1")) }
        assertEquals(Triple(Resource.Status.ERROR, "Declined", 2), Triple(failed.first.status, failed.first.message, failed.second))

        // Nothing read, or the poll itself failed: an error without a message, still ending the wait.
        val empty = await(4) { onPollSuccess(null) }
        assertEquals(Resource.Status.ERROR to 4, empty.first.status to empty.second)
        val broken = await(5) { onPollFailure(RuntimeException("timeout")) }.first
        assertEquals(Resource.Status.ERROR, broken.status)
        assertNull(broken.message)
    }
}
