package com.application.zomato.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * Tells a screen that a deferred deeplink (one that arrives after install, once attribution
 * resolves it) has come in. The listener is held weakly, so a registered receiver does not keep a
 * finished screen alive.
 */
class DeferredDeeplinkBroadcastReceiver(listener: DeeplinkListener) : BroadcastReceiver() {

    /** Implemented by the screens that react to a deferred deeplink. */
    interface DeeplinkListener {
        fun onDeferredDeeplinkReceived()
    }

    private val listenerRef = WeakReference(listener)

    override fun onReceive(context: Context?, intent: Intent?) {
        listenerRef.get()?.onDeferredDeeplinkReceived()
    }
}
