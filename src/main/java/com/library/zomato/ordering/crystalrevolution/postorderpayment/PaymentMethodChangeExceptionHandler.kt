package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.google.android.play.core.assetpacks.h1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Failure while refreshing the payment method after a change: it is logged, the loader that the
 * change turned on is cleared, and the error event fires.
 */
class PaymentMethodChangeExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: PostOrderPaymentVMImpl
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
        viewModel.loadingLD.postValue(false)
        viewModel.errorLD.postValue(null)
    }
}
