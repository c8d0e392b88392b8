package com.zomato.android.zmediakit.photos.photos.view

import payments.zomato.upibind.sushi.data.ChatEventTracker

/** Logs the exceptions caught while the chat's messages are curated, through the chat tracker. */
object ErrorReporter {

    /** Records [throwable]; [internal] tells that the kit itself caught it. */
    @JvmStatic
    fun logException(throwable: Throwable?, internal: Boolean) {
        ChatEventTracker.logException(throwable, internal)
    }
}
