/*
 * A Runnable for the top fragment whose taskType chooses the work: 0 completes map setup, and any
 * other value calls finishDelayedLoad.
 */
package com.zomato.crystal.view

class CrystalTopDelayedTask(
    private val topFragment: CrystalTopFragmentV2,
    private val taskType: Int,
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // Map setup is skipped when the fragment is detached, or when its activity is
                // null, finishing or destroyed.
                val fragment = topFragment.takeIf { it.isAdded }

                val activity = fragment?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }

                if (activity == null) {
                    return
                }

                // Order matters here: the state is prepared before the map refreshes, and mapReady
                // is set before the handler hears onScreenReady.
                topFragment.prepareMapState()

                topFragment.mapView?.mapFragment?.refresh()
                topFragment.mapReady = true
                topFragment.actionHandler?.onScreenReady()
            }

            else -> {
                topFragment.finishDelayedLoad()
            }
        }
    }
}
