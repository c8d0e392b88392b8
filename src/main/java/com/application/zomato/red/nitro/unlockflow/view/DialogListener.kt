package com.application.zomato.red.nitro.unlockflow.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/** The unlock page's message dialog: its OK button closes it. */
class DialogListener : ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }
}
