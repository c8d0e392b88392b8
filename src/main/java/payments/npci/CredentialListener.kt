package payments.npci

import android.os.Bundle

/**
 * Hears the end of a credential capture (UPI PIN set or change, OTP...) run by a [ManageCredentialFlow]:
 * the text to show when it failed (null: the call itself failed), or on success a bundle with the
 * captured blocks and the flow's parameters (see [ManageCredentialFlow]'s keys).
 */
interface CredentialListener {
    fun onError(message: String?)

    fun onSuccess(bundle: Bundle)
}
