package com.zomato.loginkit.oauth

/**
 * Function object that, when invoked, casts the request to Dismiss and calls its callback's
 * onDismiss.
 */
class LoginDismissAction(loginActionRequest: LoginActionRequest?) : () -> Unit {
    private val loginActionRequest = loginActionRequest
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.Dismiss).apply {
            callback.onDismiss()
        }
    }
}
