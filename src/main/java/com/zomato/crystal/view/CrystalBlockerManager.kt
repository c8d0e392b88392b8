package com.zomato.crystal.view

import com.zomato.ui.lib.data.action.BlockerItemData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a page's blockers one after the other. Callers add to [pendingBlockers], set [isShowing]
 * and call [showNext]; each call hands the oldest pending blocker to [presenter], and once the
 * queue is empty [isShowing] is cleared and [listener] hears [Listener.onBlockersHandled].
 */
class CrystalBlockerManager(
    private val presenter: Presenter,
    val listener: Listener,
) {

    /** Shows one blocker. */
    interface Presenter {
        fun onShowBlocker(data: BlockerItemData)
    }

    /** Told when every queued blocker has been shown. */
    interface Listener {
        fun onBlockersHandled()
    }

    val pendingBlockers: ArrayList<BlockerItemData> = ArrayList()

    /** True from the first blocker shown until the queue runs empty. */
    val isShowing: AtomicBoolean = AtomicBoolean(false)

    /** Shows the oldest pending blocker, then the rest in order. */
    fun showNext() {
        while (pendingBlockers.isNotEmpty()) {
            presenter.onShowBlocker(pendingBlockers.removeAt(0))
        }
        isShowing.set(false)
        listener.onBlockersHandled()
    }
}
