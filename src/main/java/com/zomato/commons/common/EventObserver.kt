package com.zomato.commons.common

import androidx.lifecycle.Observer

/**
 * Observes [ConsumableEvent]s and calls [onEventUnhandledContent] with each content that was not yet handled.
 */
open class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ConsumableEvent<T>?> {
    override fun onChanged(value: ConsumableEvent<T>?) {
        value?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
