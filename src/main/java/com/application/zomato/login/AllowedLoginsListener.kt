package com.application.zomato.login

/**
 * Hears when the allowed login options could not be fetched.
 */
interface AllowedLoginsListener {
    fun onAllowedLoginsFailure(title: String?, message: String?)
}
