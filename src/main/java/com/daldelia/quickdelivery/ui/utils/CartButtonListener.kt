package com.daldelia.quickdelivery.ui.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.CartUpdateListener
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Taps on the floating cart button of a quick-delivery screen: checkout opens the cart page. The
 * [webClient], when set, is told the cart as it stands at the tap.
 */
class CartButtonListener(
    private val fragment: Fragment,
    private val webClient: CartUpdateListener? = null
) : GenericCartButton.CartButtonListener {

    override fun onCheckoutClicked() {
        // A fragment that has left its activity has nothing to open the cart from.
        val context = fragment.context ?: return
        webClient?.onCartUpdated(QuickDeliveryLib.getCartManager().cartLiveData.value)
        val intent = Intent().setClassName(context, CART_ACTIVITY)
        context.startActivity(intent)
    }

    companion object {
        // Named rather than referenced, so this listener does not pull the cart screen in.
        private const val CART_ACTIVITY = "com.daldelia.quickdelivery.ui.screens.cart.views.CartActivity"
    }
}
