/*
 * Shows the non-available items dialog for a non-null payload when the display rule allows it.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData

internal class CartNonAvailableDialogHandler(private val fragment: BaseCartFragment) :
    Function1<CartNonAvailableDialogData?, Unit> {
    override fun invoke(cartNonAvailableDialogData: CartNonAvailableDialogData?) {
        cartNonAvailableDialogData?.let { data ->
            // Outside the foreground, the dialog is suppressed for the instant cart
            val display = (CartMode.FOREGROUND == fragment.viewModel?.cartRepo?.cartMode ||
                    SavedCartIdentifier.INSTANT_CART != fragment.viewModel?.sharedModel?.cartIdentifier)
            // For example, a background load of the instant cart gives display false, so nothing
            // shows. With no view model, the instant-cart comparison is against null and passes,
            // so the dialog shows.
            val finalData = data.takeIf { display }
            finalData?.let { fragment.showNonAvailableDialog(it) }
        }
    }
}
