/*
 * Receives the result of the PIN step and reports it through paymentStatusLD of PayInfoPageVMImpl.
 * An error posts Resource.error() and then passes the message to handlePinError. A success posts
 * the SDK response, after logging it when a crash logger with a tracker is present.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page

import android.os.Bundle

import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.network.Resource

import payments.npci.PinResultListener
import payments.npci.data.response.BaseSDKPinResultResponse

class PayInfoPinResultListener(private val viewModel: PayInfoPageVMImpl) : PinResultListener {

    override fun onError(errorMessage: String) {
        // postValue lets this callback run off the main thread, since LiveData delivers the value
        // on the main thread.
        viewModel.paymentStatusLD.postValue(Resource.error())
        viewModel.handlePinError(errorMessage)
    }

    override fun onSuccess(bundle: Bundle) {
        // The hard cast throws when the key is missing or holds another type, and then nothing is
        // posted.
        val response = bundle.getSerializable("sdk_pin_api_response") as BaseSDKPinResultResponse
        val crashLogger = AppUtils.crashLogger
        if (crashLogger != null) {
            val tracker = crashLogger.getTracker()
            if (tracker != null) {
                tracker.logEvent(response, "success")
            }
        }
        viewModel.paymentStatusLD.postValue(Resource.success(response))
    }

}
