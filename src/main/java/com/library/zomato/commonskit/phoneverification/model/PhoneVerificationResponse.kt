package com.library.zomato.commonskit.phoneverification.model

/** The answer to verifying a phone number with its code; see [BaseVerificationResponse]. */
class PhoneVerificationResponse(
    status: Int? = null,
    message: String? = null,
    failureType: Int? = null
) : BaseVerificationResponse(status, message, failureType)
