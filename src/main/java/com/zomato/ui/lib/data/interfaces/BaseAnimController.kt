/*
 * Adds a suspending hook, on top of lifecycle event notification, for an item in a video container
 * becoming completely visible.
 */
package com.zomato.ui.lib.data.interfaces

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

interface BaseAnimController : LifecycleEventNotifier {
    /**
     * Both fraction providers default as in notifyLifecycleEvent: 1f, or calculateVisibleFraction.
     */
    suspend fun notifyCompletelyVisibleItemEvent(
        container: Container,
        adapter: UniversalAdapter,
        videoView: View,
        visibleFractionProvider: (View) -> Float = { 1f },
        completelyVisibleEventVisibleFractionProvider: (View) -> Float = { calculateVisibleFraction(it) }
    )
}
