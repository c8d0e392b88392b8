package com.zomato.android.zcommons.baseClasses

/**
 * A page that may consume the back press: [handleBackPress] answers true when it did. A web page consumes it by
 * going back in its own history ([goBackInWebView]).
 */
interface BackPressHandler {
    fun handleBackPress(): Boolean = goBackInWebView()

    fun goBackInWebView(): Boolean = false
}
