package com.zomato.commons.events

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The program's in-process event bus: observers subscribe to a key, and [post] hands each event to the
 * observers of its key on the main thread.
 */
object EventBus {

    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<Observer<in CommonsEvent>>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    val instance: EventBus
        get() = this

    private fun keyOf(key: EventKeyProvider): String = key.getKey() ?: key.javaClass.name

    @JvmStatic
    fun subscribe(key: EventKeyProvider, observer: Observer<in CommonsEvent>) {
        val list = observers.getOrPut(keyOf(key)) { CopyOnWriteArrayList() }
        if (!list.contains(observer)) list.add(observer)
    }

    @JvmStatic
    fun unsubscribe(key: EventKeyProvider, observer: Observer<in CommonsEvent>) {
        observers[keyOf(key)]?.remove(observer)
    }

    @JvmStatic
    fun register(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = subscribe(key, observer)

    @JvmStatic
    fun unregister(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = unsubscribe(key, observer)

    @JvmStatic
    fun addObserver(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = subscribe(key, observer)

    @JvmStatic
    fun removeObserver(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = unsubscribe(key, observer)

    /** Hands [event] to every observer of its key, on the main thread. */
    @JvmStatic
    fun post(event: CommonsEvent) {
        val list = observers[keyOf(event.key)] ?: return
        val deliver = Runnable { list.forEach { it.onChanged(event) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else mainHandler.post(deliver)
    }

    @JvmStatic
    fun sendEvent(event: CommonsEvent) = post(event)
}
