package com.zomato.commons.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Knows whether the app is in the background (no activity started), as ad and quiz screens ask. */
object AppOpenAdUtils {

    @JvmStatic
    val appIsInBackground: Boolean
        get() = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
