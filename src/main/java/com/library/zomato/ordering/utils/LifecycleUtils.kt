package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Lifecycle helpers for screens written in Java as well as Kotlin. */
object LifecycleUtils {

    /** The coroutine scope of [owner], cancelled when the owner is destroyed. */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
