package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager

/**
 * Receives whether the latest cart still holds the stored print order; once it does not, the print
 * order's settings are forgotten.
 */
class PrintResponseObserver(private val fragment: CartFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value && fragment.isAdded) {
            PrintCartManager.clear()
        }
    }
}
