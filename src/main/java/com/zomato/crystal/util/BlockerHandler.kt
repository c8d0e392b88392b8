package com.zomato.crystal.util

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Shows one blocker of the tracking page by its config type: scratch cards through
 * [scratchCardHelper], click actions through [callback]; any other blocker lets the page
 * [proceed] to the next one.
 */
class BlockerHandler(
    val scratchCardHelper: ScratchCardBlockerHelper,
    val callback: ClickActionCallback,
    private val onProceed: Runnable
) {

    /** Runs a blocker's click action. */
    interface ClickActionCallback {
        fun handleClickAction(actionItemData: ActionItemData?)
    }

    /** Moves on past a blocker that needs no showing. */
    fun proceed() = onProceed.run()
}
