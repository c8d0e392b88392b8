package com.zomato.loginkit.callbacks

/** Told when the login flow is dismissed. */
interface LoginDismissCallback {
    fun onDismiss()
}
