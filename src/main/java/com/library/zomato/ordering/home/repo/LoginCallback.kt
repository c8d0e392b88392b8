package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.loginless.LoginRequestHandler

/** A login started for an auth action: the action's success action runs once it succeeded. */
class LoginCallback(private val postLoginAction: PostLoginAction) : LoginRequestHandler.Callback {
    override fun onLoginSuccess() {
        postLoginAction.invoke()
    }

    override fun onLoginFailure() = Unit
}
