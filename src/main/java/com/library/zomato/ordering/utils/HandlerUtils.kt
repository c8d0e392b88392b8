package com.library.zomato.ordering.utils

import android.os.Build
import android.os.Handler
import android.os.Looper

/** Handlers the ordering screens post their start-up steps to. */
object HandlerUtils {

    /**
     * A handler on [looper] whose messages are asynchronous: they are not held back by the sync
     * barriers of view traversals, so posted steps run as soon as the looper reaches them.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler.createAsync(looper)
        } else {
            Handler(looper)
        }
}
