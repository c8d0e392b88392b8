package com.zomato.ui.lib.data.interfaces

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * A page that tells its list rows how much of them is on screen, so rows can start or stop their
 * animations and videos.
 */
interface VisibilityTracker {

    /** The share (0..1) of [child] that is visible inside its list. */
    fun getVisibleFraction(child: View): Float

    /**
     * Tells the rows of [adapter] shown in [container] (or [view]) about their visibility at
     * lifecycle state [type]; [excludeArea] gives, per row view, the area not to count as visible
     * and [minVisibilityRange] the least visibility that counts.
     */
    fun handleVisibility(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: (View) -> Any?,
        minVisibilityRange: (View) -> Any?
    )

    /**
     * Works out which rows of [adapter] shown in [container] (and the sticky [view]) are visible,
     * as [handleVisibility] does; a page that tracks visibility off the main thread overrides it.
     */
    suspend fun computeVisibleItems(
        container: Container,
        adapter: UniversalAdapter,
        view: View?,
        excludeArea: (View) -> Any?,
        minVisibilityRange: (View) -> Any?
    ) {}
}
