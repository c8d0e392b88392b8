package com.zomato.commons.common

import androidx.lifecycle.Observer

/**
 * Observes [ConsumableEvent]s and hands each content that was not yet handled to [handler].
 */
open class ObserverWrapper<T>(private val handler: (T) -> Unit) : Observer<ConsumableEvent<T>?> {
    override fun onChanged(value: ConsumableEvent<T>?) {
        value?.getContentIfNotHandled()?.let { handler(it) }
    }
}
