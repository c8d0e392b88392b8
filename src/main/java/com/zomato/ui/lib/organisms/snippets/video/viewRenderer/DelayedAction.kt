package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.app.Activity

/**
 * Work posted to run a little later on [target]; [action] says which. Action 2 closes an activity
 * whose flow is done (a payment OTP screen once its result is in). A screen already finishing or
 * gone is left alone, so a late run does nothing.
 */
class DelayedAction(private val target: Any?, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            2 -> {
                val activity = target as? Activity ?: return
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }
        }
    }
}
