/*
 * Coroutine exception handler that logs any failure other than cancellation to the payments
 * tracker, when one is set, and then posts null to the view model's toast LiveData instead of a
 * message.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.library.zomato.ordering.utils.ListUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import payments.zomato.paymentkit.common.ApiClient
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val impl: PaymentsOptionsViewModelImpl) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is normal coroutine shutdown, so it is neither logged nor shown.
        if (exception !is CancellationException) {
            ApiClient.paymentsTracker?.let {
                ListUtils.logException(it, Exception(exception), null)
            }
            impl.showToastLiveData.postValue(null)
        }
    }
}
