package com.daldelia.quickdelivery.common.helpers

import android.view.View
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState

/**
 * Shows the cart button of this bottom strip while [data], the strip state a screen observes
 * (a [CartButtonState]), says the cart is visible, and hides it otherwise.
 */
fun LayoutCartButtonBinding.handleCartData(data: Any?) {
    val isCartVisible = (data as? CartButtonState)?.isCartVisible == true
    cartButton.visibility = if (isCartVisible) View.VISIBLE else View.GONE
}
