package com.zomato.crystal.viewmodel

import android.os.Handler
import android.os.Looper

/**
 * The main-thread handler the crystal pages share for their delayed work (the fallback timer); it is
 * made on its first use.
 */
class CrystalGlobalHandler : LambdaHandler(), Lazy<Handler> {

    private val handler = lazy { Handler(Looper.getMainLooper()) }

    override val value: Handler
        get() = handler.value

    override fun isInitialized(): Boolean = handler.isInitialized()
}
