package com.zomato.loginkit.callbacks

/**
 * Common part of the login kit's request callbacks: told when a request starts and when it fails.
 * A server rejection passes its message first; a transport or HTTP failure passes null first and
 * the cause (such as the HTTP code as text) second.
 */
interface BaseLoginCallback {
    fun onStart()
    fun onError(message: String?, errorType: String?)
}
