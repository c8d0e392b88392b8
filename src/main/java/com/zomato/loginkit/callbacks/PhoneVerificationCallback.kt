package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.PhoneVerificationBaseResponse

/** Told the answer to a phone number verification request. */
interface PhoneVerificationCallback : BaseLoginCallback {
    fun onPhoneVerified(response: PhoneVerificationBaseResponse)
}
