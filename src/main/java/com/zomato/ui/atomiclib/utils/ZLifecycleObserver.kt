package com.zomato.ui.atomiclib.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Watches a lifecycle and forwards its events to the callbacks registered with [register]; it
 * lets go of the lifecycle when it is destroyed.
 */
class ZLifecycleObserver : DefaultLifecycleObserver {

    private val callbacks = ArrayList<(Lifecycle.Event) -> Unit>()
    private var lifecycle: Lifecycle? = null

    /** Starts watching [lifecycle], instead of the one watched before. */
    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    /** Same as [attachLifecycle]. */
    fun register(lifecycle: Lifecycle) = attachLifecycle(lifecycle)

    /** Calls [callback] with each lifecycle event from now on. */
    fun register(callback: (Lifecycle.Event) -> Unit) {
        callbacks.add(callback)
    }

    private fun dispatch(event: Lifecycle.Event) {
        ArrayList(callbacks).forEach { it(event) }
    }

    override fun onCreate(owner: LifecycleOwner) = dispatch(Lifecycle.Event.ON_CREATE)
    override fun onStart(owner: LifecycleOwner) = dispatch(Lifecycle.Event.ON_START)
    override fun onResume(owner: LifecycleOwner) = dispatch(Lifecycle.Event.ON_RESUME)
    override fun onPause(owner: LifecycleOwner) = dispatch(Lifecycle.Event.ON_PAUSE)
    override fun onStop(owner: LifecycleOwner) = dispatch(Lifecycle.Event.ON_STOP)

    override fun onDestroy(owner: LifecycleOwner) {
        dispatch(Lifecycle.Event.ON_DESTROY)
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
