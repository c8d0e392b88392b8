package com.library.zomato.ordering.loginless

import android.content.Context

/**
 * A screen that can be used logged out and asks for login only when an action needs it. The
 * screen runs the login flow and, once the user is in, the given follow-up (unless
 * [ignorePostLoginLambda] is true).
 */
interface LoginlessActivityInterface {

    fun runAfterLogin(postLoginLambda: ((Context) -> Unit)?, ignorePostLoginLambda: Boolean?)

    fun login(postLoginLambda: (() -> Unit)?, ignorePostLoginLambda: Boolean?) =
        runAfterLogin(postLoginLambda?.let { lambda -> { _: Context -> lambda() } }, ignorePostLoginLambda)

    fun requireLogin(postLoginLambda: (() -> Unit)?, ignorePostLoginLambda: Boolean?) =
        login(postLoginLambda, ignorePostLoginLambda)
}
