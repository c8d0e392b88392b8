/*
 * Handles uncaught failures in the dashboard's coroutines by logging them and showing their
 * message on screen. Install it in the context of any launch whose failure should reach the user.
 */
package payments.zomato.wallet.dashboard.domainComponents

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import payments.zomato.commons.PaymentsTracker
import payments.zomato.paymentkit.common.ApiClient
import com.library.zomato.ordering.utils.ListUtils

class DashboardExceptionHandler(key: CoroutineExceptionHandler.Key, val viewModel: ZWalletDashboardVMImpl) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    // Reports the failure to the payments tracker, if any, and posts its message to the view model.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val paymentsTracker: PaymentsTracker? = ApiClient.paymentsTracker
        // The log is skipped when no tracker is set, but the message below is still posted. The
        // new Exception keeps the original as its cause.
        paymentsTracker?.let { ListUtils.logException(it, Exception(exception), null) }
        // postValue works from any thread. The message may be null.
        viewModel.errorMessageLD.postValue(exception.message)
    }
}
