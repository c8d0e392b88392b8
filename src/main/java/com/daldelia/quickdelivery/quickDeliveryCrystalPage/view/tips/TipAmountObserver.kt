/*
 * Stores each emitted tip amount on the sheet and then refreshes the cart button, and any value
 * that is not an Int throws.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import androidx.lifecycle.Observer

class TipAmountObserver(
    private val sheet: TipsCartBottomSheet,
) : Observer<Any> {
    override fun onChanged(it: Any) {
        sheet.tipAmount = it as Int
        sheet.updateCartButton()
    }
}
