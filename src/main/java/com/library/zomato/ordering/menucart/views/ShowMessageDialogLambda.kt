/*
 * Shows a message in an AtomicConfirmationDialog on the fragment's activity, with a single
 * positive button whose text comes from the R.string.ok resource.
 */
package com.library.zomato.ordering.menucart.views

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.dialog.confirmation.AtomicConfirmationDialog

internal class ShowMessageDialogLambda(val menuFragment: MenuFragment) : (String) -> Unit {

    override fun invoke(msg: String) {
        // TextUtils.isEmpty skips only null or empty text, so unlike the toast lambda, a message
        // of only spaces still opens a dialog.
        if (!TextUtils.isEmpty(msg)) {
            val atomicConfirmationDialog = AtomicConfirmationDialog(menuFragment.activity)
            atomicConfirmationDialog.message = msg
            atomicConfirmationDialog.positiveButtonText = ResourceHelper.getString(R.string.ok)
            atomicConfirmationDialog.show()
        }
    }
}
