package com.daldelia.quickdelivery.ui.utils

import com.daldelia.quickdelivery.QuickDeliveryLib

/**
 * Cart figures the host adds to its tracking events.
 */
object CartUtils {

    @JvmStatic
    fun getCartValue(): Double = QuickDeliveryLib.getCartManager().getCartValue()

    @JvmStatic
    fun getItemsInCart(): Int = QuickDeliveryLib.getCartManager().getItemsInCart()
}
