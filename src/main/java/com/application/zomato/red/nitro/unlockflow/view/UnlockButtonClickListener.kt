package com.application.zomato.red.nitro.unlockflow.view

import android.view.View
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.atom.ZButton

/** The Cancel button of a running unlock: stops the progress and puts the page back as it was. */
class UnlockButtonClickListener(
    private val activity: GoldUnlockActivity,
    private val button: ZButton?,
    private val progressBar: ProgressBar?,
    private val progressTime: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.unlockStarted = false
        progressBar?.clearAnimation()
        progressBar?.progress = 0
        activity.hideLoading()
    }
}
