/*
 * Shows the cancel dialog from values kept in CartDialogHolder's shared fields rather than from
 * the holder passed in. The dialog appears only when both the cancel data and the source are set,
 * and it receives the stored tap tracking helper.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.CartDialogHolder

internal class CartCancelDialogHandler(private val fragment: BaseCartFragment) :
    Function1<CartDialogHolder, Unit> {
    override fun invoke(cancelViewData: CartDialogHolder) {
        CartDialogHolder.cancelDialogData?.let { data ->
            CartDialogHolder.cancelSource?.let { source ->
                fragment.showCancelDialog(
                    data,
                    source,
                    trackHelper = CartDialogHolder.cancelTapTrackHelper
                )
            }
        }
    }
}
