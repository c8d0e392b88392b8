package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.utils.GlobalStateHandler

/**
 * Runs shortly after a back press on the menu that was not consumed by its menu button or popup:
 * the menu is being left, so an activity result still held for it is dropped and not replayed to
 * a later menu. A result arriving meanwhile cancels it (the menu stays).
 */
class BackPressedRunnable : Runnable {
    override fun run() {
        GlobalStateHandler.pendingActivityResult = null
    }
}
