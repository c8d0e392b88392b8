package com.zomato.loginkit.oauth

/**
 * Wraps a possibly null login request as a function whose invoke only casts it to PostSameness.
 */
class PostSamenessAction(loginActionRequest: LoginActionRequest?) : () -> Unit {
    val loginActionRequest = loginActionRequest
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.PostSameness)
    }
}
