package payments.npci

import payments.npci.data.response.DeviceBindingResponseData

/**
 * Hears how binding this device to the user's number ended. onSuccess gets a body whose status is
 * "success"; onFailure gets any other body, or null when there was none or the call failed.
 */
interface DeviceBindingListener {
    fun onSuccess(response: DeviceBindingResponseData)

    fun onFailure(response: DeviceBindingResponseData?)
}
