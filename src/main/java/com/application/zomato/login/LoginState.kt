package com.application.zomato.login

import java.util.concurrent.atomic.AtomicBoolean

/** App-wide login state: whether a login flow is running, so a second one is not started. */
object LoginState {

    @JvmField
    val isLoginInProgress = AtomicBoolean(false)
}
