package com.zomato.android.zmediakit.video.helper.viewhelper

import androidx.lifecycle.Lifecycle

/** Ties a video view's player to the lifecycle of the screen that shows it. */
interface LifeCycleHelper {
    fun attachLifecycle(lifecycle: Lifecycle)
    fun onStart()
    fun onStop()
}
