package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.utils.GlobalStateHandler

/**
 * Runs shortly after the menu handed the held activity result to its view model: the result is
 * marked handled and its slot cleared, so it is not replayed again.
 */
class PendingResultRunnable : Runnable {
    override fun run() {
        GlobalStateHandler.pendingActivityResult = null
        GlobalStateHandler.isHandled = true
    }
}
