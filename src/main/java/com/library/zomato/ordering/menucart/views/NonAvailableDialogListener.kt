/*
 * Turns each button tap of the unavailable-items dialog into one view model call, passing the
 * dialog data, which button was tapped and its text.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class NonAvailableDialogListener(val fragment: BaseCartFragment, val data: CartNonAvailableDialogData) : ZCustomDialog.ZCustomDialogListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        // Missing button text is sent as an empty string, and the dialog is dismissed even when
        // the view model is null.
        fragment.viewModel?.handleOosDialogClick(data.resId, data.code, data.itemsNotAvailable, false, data.negativeButtonText?:"")
        zCustomDialog.dismiss()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        fragment.viewModel?.handleOosDialogClick(data.resId, data.code, data.itemsNotAvailable, true, data.positiveButtonText?:"")
        zCustomDialog.dismiss()
    }
}
