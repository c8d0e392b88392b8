package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class NonNullMutableLiveData<T : Any>(private val defaultValue: T) : MutableLiveData<T?>() {
    init {
        value = defaultValue
    }

    /**
     * A stored null is read back as the default.
     */
    override fun getValue() = super.getValue() ?: defaultValue

    fun observe(owner: LifecycleOwner,observer: (T) -> Unit) {
        // Observers never receive null; it is replaced by the default.
        val wrappedObserver = androidx.lifecycle.Observer<T?> { data -> observer.invoke(data ?: defaultValue) }
        super.observe(owner,wrappedObserver)
    }

    companion object {
        /** What the wrapped observer of [observe] does with [value]: [observer] gets it, or [liveData]'s default for null. */
        @JvmStatic
        fun onSourceChanged(observer: (Any?) -> Unit, liveData: NonNullMutableLiveData<*>, value: Any?) {
            observer(value ?: liveData.defaultValue)
        }
    }
}
