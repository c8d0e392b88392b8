package com.zomato.android.zcommons.baseinterface

import android.os.Handler
import android.os.Looper

/**
 * The one registry of login observers: screens register while they are shown and are told, on the main
 * thread, when a login completes ([notifyUserLoggedIn]).
 */
object UserLoggedInObservable {

    /** The registered observers, in registration order. */
    @JvmStatic
    val listeners: MutableList<UserLoggedInCallback> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic
    fun getInstance(): UserLoggedInObservable = this

    @JvmStatic
    fun register(callback: UserLoggedInCallback) {
        if (!listeners.contains(callback)) listeners.add(callback)
    }

    @JvmStatic
    fun unregister(callback: UserLoggedInCallback) {
        listeners.remove(callback)
    }

    @JvmStatic
    fun addObserver(callback: UserLoggedInCallback) = register(callback)

    @JvmStatic
    fun removeObserver(callback: UserLoggedInCallback) = unregister(callback)

    @JvmStatic
    fun addListener(callback: UserLoggedInCallback) = register(callback)

    @JvmStatic
    fun removeListener(callback: UserLoggedInCallback) = unregister(callback)

    /** Tells every registered observer that the user has logged in. */
    @JvmStatic
    fun notifyUserLoggedIn() {
        val notify = Runnable { listeners.toList().forEach { it.userHasLoggedIn() } }
        if (Looper.myLooper() == Looper.getMainLooper()) notify.run() else Handler(Looper.getMainLooper()).post(notify)
    }

    @JvmStatic
    fun notifyLoginStateChanged() = notifyUserLoggedIn()
}
