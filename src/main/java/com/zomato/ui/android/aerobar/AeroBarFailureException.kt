package com.zomato.ui.android.aerobar

/** Reports a failure while changing the aerobar stack, with what the stack looked like. */
class AeroBarFailureException(cause: Throwable?, message: String?) : Exception(message, cause)
