/*
 * Handles the two buttons of a custom dialog shown over an EDVFragment. Each click posts a
 * runnable onto the fragment's view queue, and nothing is posted if the view is null. The positive
 * click also dismisses the fragment.
 */
package com.library.zomato.ordering.menucart.views

import com.google.firebase.messaging.ActionRunnable
import com.library.zomato.ordering.menucart.viewmodels.UiActionRunnable
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class EDVDialogListener(val fragment: EDVFragment) : ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
        fragment.view?.post(UiActionRunnable(zCustomDialog, 2))
        // Dismissal runs only while the fragment is attached. Allowing state loss lets it go
        // through even after state has been saved.
        if (fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
        fragment.view?.post(ActionRunnable(zCustomDialog, 11))
    }
}
