/*
 * Runs one of two deferred home-list jobs, chosen by kind, and reads target and argument through
 * unchecked casts.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class DeferredHomeRunnable(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        // Kind 0 needs a position-to-payload Map and a UniversalAdapter; other kinds need a
        // HomeListFragment and a String or null.
        when (kind) {
            // Pushes each position's payload to the adapter
            0 ->
                for (entry in (target as Map<Int, Any?>).entries)
                    (argument as UniversalAdapter).notifyItemChanged(entry.key, entry.value)
            // Shows the no-content state on the fragment's overlay
            else ->
                (target as HomeListFragment).apply {
                    nitroOverlay?.let { overlay ->
                        overlay.setItem(homeNitroOverlay.data?.also {
                            it.overlayType = 1
                            it.sizeType = 5
                            it.noContentViewData = buildNoContentView(argument as String?)
                        })
                    }
                    // Runs even when nitroOverlay is null, so the layout is refreshed either way.
                    updateChildOverlayLayout()
                }
        }
    }
}
