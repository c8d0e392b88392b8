/*
 * Connects the cart button and its confirmation dialog to the fragment's cartPageInteractor. Every
 * call goes through a safe call, so events are dropped while no interactor is attached.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.snippets.GenericCartButton

class CartButtonListener(val fragment: ZomatoPayV2CartFragment) : 
    GenericCartButton.CartButtonListener, ZCustomDialog.ZCustomDialogListener {
    override fun onCheckoutClicked() {
        fragment.cartPageInteractor?.onCheckoutClicked()
    }

    override fun onPositiveClicked(dialog: ZCustomDialog?) {
        // The dialog is closed before onDialogConfirmed runs, so it is gone whatever the
        // interactor does next.
        dialog?.dismiss()
        fragment.cartPageInteractor?.onDialogConfirmed()
    }

    override fun onNegativeClicked(dialog: ZCustomDialog?) {
        dialog?.dismiss()
    }

    override fun onDialogDismissed() { }

    override fun onChangePayment() {
        fragment.cartPageInteractor?.onChangePaymentClicked()
    }
}
