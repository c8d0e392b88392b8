/*
 * Closes CartActivity when the observed id list is empty and the fragment's cartModel holds no
 * ids, first clearing the print cart if the stored print_id is positive.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesHelper
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager

class ProductIdsObserver<T>(
    private val fragment: CartFragment,
    private val activity: FragmentActivity?
) : Observer<T> {
    override fun onChanged(t: T) {
        val productIds = t as List<*>
        if (productIds.isEmpty()) {
            if (fragment.cartModel?.productIds.isNullOrEmpty()) {
                if (PreferencesHelper.getInt("print_id") > 0) {
                    PrintCartManager.clearPrintCart()
                }
                (activity as? CartActivity)?.finish()
            }
        }
    }
}
