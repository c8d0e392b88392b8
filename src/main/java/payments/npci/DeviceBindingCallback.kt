/*
 * Delivers the result of a device-binding request to the listener, unless the view model's current
 * call has been cancelled, in which case nothing is reported. On success it stores the returned
 * SIM slot in the view model and tracks analytics, then calls onSuccess.
 */
package payments.npci

import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.network.retrofit.BaseCallback
import payments.npci.data.response.DeviceBindingResponseData
import retrofit2.Call
import retrofit2.Response

class DeviceBindingCallback(
  private val viewModel: DeviceBindingViewModel,
  private val listener: DeviceBindingListener
) : BaseCallback<DeviceBindingResponseData>() {

    override fun onFailureImpl(call: Call<DeviceBindingResponseData>, t: Throwable) {
        // A cancelled currentCall suppresses every callback. A null currentCall counts as not
        // cancelled, so the result is still delivered.
        val isRetryCallCompleted = viewModel.currentCall?.isCanceled ?: false
        if (!isRetryCallCompleted) {
            listener.onFailure(null)
        }
    }

    override fun onResponseImpl(
        call: Call<DeviceBindingResponseData>,
        response: Response<DeviceBindingResponseData>?
    ) {
        val isRetryCallCompleted = viewModel.currentCall?.isCanceled ?: false
        if (!isRetryCallCompleted) {
            val deviceBindingResponseData = response?.body()
            if (deviceBindingResponseData != null) {
                // Only the exact, case-sensitive status "success" counts. Any other status, like a
                // missing body, falls through to onFailure.
                if (deviceBindingResponseData.status == "success") {
                    // A missing simSlotId is stored as slot 0.
                    viewModel.updateSimSlot(deviceBindingResponseData.simSlotId ?: 0)
                    AppUtils.atomicLibProvider?.getAnalyticsTracker()?.track(deviceBindingResponseData, "success")
                    listener.onSuccess(deviceBindingResponseData)
                    return
                }
            }
            listener.onFailure(response?.body())
        }
    }

}
