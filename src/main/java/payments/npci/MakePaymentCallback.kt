package payments.npci

import com.zomato.commons.network.retrofit.BaseCallback
import payments.npci.data.response.MakePaymentResponse
import payments.zomato.upibind.flows.inapp.UpiInAppFlow
import retrofit2.Call
import retrofit2.Response

/**
 * Hands the gateway's answer to an in-app UPI payment to [flow], unless the view model's current call
 * was cancelled meanwhile.
 */
class MakePaymentCallback(
    private val viewModel: DeviceBindingViewModel,
    private val flow: UpiInAppFlow
) : BaseCallback<MakePaymentResponse>() {

    override fun onFailureImpl(call: Call<MakePaymentResponse>, t: Throwable) {
        if (viewModel.currentCall?.isCanceled == true) return
        flow.onMakePaymentFailed(null)
    }

    override fun onResponseImpl(call: Call<MakePaymentResponse>, response: Response<MakePaymentResponse>?) {
        if (viewModel.currentCall?.isCanceled == true) return
        val body = response?.body()
        if (body == null) {
            flow.onMakePaymentFailed(null)
        } else {
            flow.onMakePaymentResponse(body)
        }
    }
}
