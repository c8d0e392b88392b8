package com.daldelia.quickdelivery.quickDeliveryCrystalPage.util

import android.app.Activity
import android.app.Dialog
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalItemHolder
import java.lang.ref.WeakReference

/**
 * Closes a popup when its action button is tapped, only while the dialog is showing and its
 * activity is still alive.
 */
class DialogDismissHelper(
    private val activityReference: WeakReference<out Activity?>,
    private val dialog: Dialog
) : CrystalItemHolder.Callback {

    override fun onAction() {
        DismissRunnable(activityReference, dialog, 0).run()
    }
}
