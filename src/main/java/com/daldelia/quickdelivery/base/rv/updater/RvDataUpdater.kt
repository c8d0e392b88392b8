package com.daldelia.quickdelivery.base.rv.updater

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * One change to a screen's list, applied to its adapter by [update]. An updater is also the
 * function a view model posts on its list-update event, so the screen runs it on its adapter.
 */
abstract class RvDataUpdater : (UniversalAdapter) -> Unit {

    /** Applies the change to [adapter]. */
    abstract fun update(adapter: UniversalAdapter)

    override fun invoke(adapter: UniversalAdapter) = update(adapter)

    /** Hears where the list should scroll after a change moved its rows. */
    interface PositionUpdateListener {
        fun onPositionUpdate(newPositionAfterUpdate: Int)
    }
}
