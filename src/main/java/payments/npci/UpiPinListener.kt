package payments.npci

import payments.npci.data.response.CredsResult

/**
 * Hears the outcome of a credential (UPI PIN / OTP) capture by the UPI common library.
 */
interface UpiPinListener {
    /** The capture failed; code and text come from the library's error JSON, or are empty. */
    fun onError(errorCode: String?, errorText: String?)

    /** The captured blocks, by subtype; a block that was not returned is null. */
    fun onCredentials(sms: CredsResult?, mPin: CredsResult?, nmPin: CredsResult?, atmPin: CredsResult?)
}
