package payments.zomato.paymentkit.common

import androidx.lifecycle.Observer

/** Observes LiveData of [Event]s and calls [onEventUnhandledContent] once for each event not yet taken. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
