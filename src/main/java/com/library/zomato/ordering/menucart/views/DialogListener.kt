package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.zomato.ui.atomiclib.snippets.dialog.CustomAlertDialog
import com.zomato.ui.atomiclib.snippets.dialog.SnippetDialog

/**
 * The buttons of the cart's "payment method not applicable" alert: continue picks the method the
 * user chose ([dialogData]'s instrument) and reloads the cart; close keeps the current method.
 * Either button closes the alert.
 */
class DialogListener(
    val dialogData: CartPaymentMethodNotApplicableDialogData,
    val fragment: BaseCartFragment
) : CustomAlertDialog.ActionCallback {
    override fun onAction(dialog: CustomAlertDialog?, action: Int) {
        dialog?.dismiss()
        if (action == SnippetDialog.ACTION_POSITIVE) {
            fragment.viewModel?.cartRepo?.let { repo ->
                repo.paymentDataProvider.setPaymentInstrument(dialogData.paymentInstrument)
                repo.loadCart()
            }
        }
    }
}
