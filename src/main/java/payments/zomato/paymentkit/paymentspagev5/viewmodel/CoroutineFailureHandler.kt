/*
 * Coroutine exception handler that logs any failure other than cancellation to the payments
 * tracker, when one is set, and then calls showContentAndHideLoader so the screen leaves its
 * loading state.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.library.zomato.ordering.utils.ListUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import payments.zomato.paymentkit.common.ApiClient
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineFailureHandler(key: CoroutineExceptionHandler.Key, private val impl: PaymentsOptionsViewModelImpl) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            ApiClient.paymentsTracker?.let {
                // Wrapping gives logException an Exception even when the failure is an Error.
                ListUtils.logException(it, Exception(exception), null)
            }
            impl.showContentAndHideLoader()
        }
    }
}
