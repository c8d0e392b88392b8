/*
 * Polls the order summary for the selected gift card until the calling coroutine is cancelled,
 * then stops the poller.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.wallet.PaymentActionHandler

internal suspend fun PurchaseGiftVMImpl.pollSnippetResponse() {
    // Read once, so a selection change during polling does not change the card polled; a null id
    // is passed as an empty string.
    val cardId = selectedCardId

    suspendCancellableCoroutine<Unit> { continuation ->
        val attemptCount = Ref.ObjectRef<Int?>()

        val poller = OrderSummaryPoller(this, cardId.orEmpty(), attemptCount)
        poller.explicitStart(callback = PaymentActionHandler())

        // The continuation is never resumed here; polling runs until the coroutine is cancelled
        continuation.invokeOnCancellation(CancelPollerHandler(poller))
    }
}
