/*
 * Lets a controller respond to lifecycle state changes for videos in a container and adapter, with
 * visible fractions supplied by callbacks.
 */
package com.zomato.ui.lib.data.interfaces

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

interface LifecycleEventNotifier {
    /**
     * videoView may be null; visibility defaults to 1f and complete visibility to
     * calculateVisibleFraction of the view.
     */
    fun notifyLifecycleEvent(
        event: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        videoView: View? = null,
        visibleFractionProvider: (View) -> Float = {
            1f
        },
        completelyVisibleEventVisibleFractionProvider: (View) -> Float = { calculateVisibleFraction(it) }
    )

    fun calculateVisibleFraction(videoView: View?): Float
}
