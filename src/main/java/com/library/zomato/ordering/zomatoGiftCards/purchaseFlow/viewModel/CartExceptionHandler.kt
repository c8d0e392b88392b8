/*
 * Turns uncaught coroutine failures into an error overlay on GiftCartViewModelImpl, clearing its
 * loading state first.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.dine.DineUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Keyed by CoroutineExceptionHandler, so adding it to a coroutine context makes it that context's
 * handler for uncaught exceptions.
 */
class CartExceptionHandler(private val viewModel: GiftCartViewModelImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is normal coroutine shutdown, not a failure, so it shows no overlay.
        if (exception is CancellationException) return

        h1.a0(exception)
        viewModel.isLoading = false
        viewModel.loadingLD.postValue(null)
        // postValue lets this run on whatever thread failed, and the overlay's block calls
        // loadCart again.
        viewModel.errorLD.postValue(
            DineUtils.getErrorOverlayData {
                viewModel.loadCart()
            })
    }
}
