package com.zomato.commons.network.certificatePinning

/** Reported when the encrypted settings store still fails after its last retry; wraps the last failure. */
class SslPrefsRetryExceededException(cause: Throwable) : Exception(cause)
