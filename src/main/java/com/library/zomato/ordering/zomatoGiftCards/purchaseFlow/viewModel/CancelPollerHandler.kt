/*
 * Stops an OrderSummaryPoller when invoked, whatever the cause, so it can be passed as a
 * cancellation callback.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

class CancelPollerHandler(private val poller: OrderSummaryPoller) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        poller.explicitStop()
    }
}
