/*
 * Click handler that dismisses the dialog and then reports the granted flag fixed at construction
 * to the interaction.
 */
package com.zomato.chatsdk.utils

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog: Dialog, private val interaction: PermissionUtils.DialogInteraction, private val granted: Boolean) : android.view.View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        interaction.onPermissionResult(granted)
    }
}
