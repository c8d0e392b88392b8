package com.application.zomato.red.nitro.unlockflow.view

import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar

/** Shows the unlock container and starts the unlock's progress [animation]; the unlock is then under way. */
class UnlockAnimationStarter(
    private val activity: GoldUnlockActivity,
    private val progressTime: Int,
    private val progressBar: ProgressBar,
    private val animation: Animation
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.unlockStarted = true
        (progressBar.parent as? View)?.visibility = View.VISIBLE
        progressBar.startAnimation(animation)
    }
}
