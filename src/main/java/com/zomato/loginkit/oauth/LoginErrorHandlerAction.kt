package com.zomato.loginkit.oauth

/**
 * Turns a thrown exception into a helper failure report, using the throwable's message, or the
 * helper's default message when it has none, and passing null as the last argument.
 */
internal class LoginErrorHandlerAction(
    oauthBaseLoginHelperImpl: OauthBaseLoginHelperImpl<*>,
    loginActionRequest: LoginActionRequest,
    throwable: Throwable
) {
    private val loginHelper = oauthBaseLoginHelperImpl
    private val loginActionRequest = loginActionRequest
    private val throwable = throwable

    suspend operator fun invoke() {
        loginHelper.handleFailure(
            loginActionRequest,
            throwable.message ?: loginHelper.defaultErrorMessage,
            null
        )
    }
}
