package payments.npci

import android.os.Bundle

/**
 * Hears the end of a UPI PIN entry for a payment: the error text on failure, or on success a
 * bundle holding the server's answer under "sdk_pin_api_response" (a BaseSDKPinResultResponse).
 */
interface PinResultListener {
    fun onError(errorMessage: String)

    fun onSuccess(bundle: Bundle)
}
