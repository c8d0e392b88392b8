package com.application.zomato.red.nitro.unlockflow.view

import android.view.View
import android.view.animation.Animation
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldUnlockViewModel
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The unlock's progress animation: when it runs to its end (not cancelled through [button]), the
 * Cancel button goes and the unlock is sent.
 */
class UnlockAnimationListener(
    private val activity: GoldUnlockActivity,
    private val button: ZButton?,
    private val progressTime: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        if (!activity.unlockStarted || activity.isFinishing || activity.isDestroyed) return
        activity.unlockStarted = false
        button?.visibility = View.INVISIBLE
        (activity.viewModel as? GoldUnlockViewModel)?.unlock()
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
