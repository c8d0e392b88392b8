package com.daldelia.quickdelivery.quickDeliveryCrystalPage.util

import android.app.Activity
import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * Auto-dismisses a popup after its timeout. The dialog is closed only while it is still showing and
 * its activity is still alive, so a late post never touches a finished screen. source tells which
 * popup kind posted it (0: tip sheet popup, 1: snippet tracking popup).
 */
class DismissRunnable(
    private val activityReference: WeakReference<out Activity?>,
    private val dialog: Dialog,
    val source: Int
) : Runnable {

    override fun run() {
        val activity = activityReference.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
