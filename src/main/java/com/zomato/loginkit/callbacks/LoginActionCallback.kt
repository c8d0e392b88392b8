package com.zomato.loginkit.callbacks

/** Told how a login-kit action without a result of its own (such as logout) ended. */
interface LoginActionCallback {
    fun onStart()
    fun onSuccess()
    fun onFailure(successMsg: String?, errorMsg: String)
}
