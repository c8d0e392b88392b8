package com.application.zomato.red.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context

/** Small UI helpers of the Red (Gold) screens. */
object RedUiUtils {

    /**
     * Builds a dialog with [builder] and shows it, only while [context] is an activity that is
     * neither finishing nor destroyed (a dialog on a dead window would crash). A null dialog shows
     * nothing.
     */
    @JvmStatic
    fun showDialog(context: Context?, builder: () -> Dialog?): Dialog? {
        val activity = context as? Activity ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        val dialog = builder() ?: return null
        dialog.show()
        return dialog
    }
}
