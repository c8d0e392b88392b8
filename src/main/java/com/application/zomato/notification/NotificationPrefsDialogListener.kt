/*
 * Routes a ZCustomDialog's button clicks to NotificationPrefsFragment.handleDialogAction. The
 * negative button is paired with negativeActionItem and the positive button with
 * positiveActionItem. Either item may be null and is passed on as it is.
 */
package com.application.zomato.notification

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.DialogActionItem

class NotificationPrefsDialogListener(
    private val fragment: NotificationPrefsFragment,
    private val positiveActionItem: DialogActionItem?,
    private val negativeActionItem: DialogActionItem?
) : ZCustomDialog.ZCustomDialogListener {

    override fun onNegativeClick(dialog: ZCustomDialog) {
        NotificationPrefsFragment.handleDialogAction(fragment, negativeActionItem, dialog)
    }

    override fun onPositiveClick(dialog: ZCustomDialog) {
        NotificationPrefsFragment.handleDialogAction(fragment, positiveActionItem, dialog)
    }
}
