package payments.zomato.upibind.flows.inapp

import payments.npci.DeviceBindingViewModel
import payments.npci.data.response.MakePaymentResponse

/**
 * One in-app UPI payment of [flowType] ("SCAN_PAY", "INTENT"...) made on [viewModel]'s device: turns
 * the gateway's answer into [callback]'s result. "success" and "pending" are handed on as done (the
 * payment screen then confirms the status with the server); anything else fails with the gateway's
 * message.
 */
class UpiInAppFlow(
    val viewModel: DeviceBindingViewModel,
    val flowType: String,
    private val callback: UpiInAppCallback
) {

    fun onMakePaymentResponse(response: MakePaymentResponse) {
        when (response.status) {
            STATUS_SUCCESS, STATUS_PENDING -> callback.onSuccess(response.message)
            else -> onMakePaymentFailed(response.message)
        }
    }

    fun onMakePaymentFailed(message: String?) {
        callback.onFailure(message.orEmpty())
    }

    companion object {
        const val STATUS_SUCCESS = "success"
        const val STATUS_PENDING = "pending"
    }
}
