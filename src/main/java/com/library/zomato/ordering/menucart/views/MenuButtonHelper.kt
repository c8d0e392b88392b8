package com.library.zomato.ordering.menucart.views

import android.view.View
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher

/** Wires the menu pages' buttons (the menu button, the cart's "add more" buttons) to their listeners. */
object MenuButtonHelper {

    /** Told when the button it was bound to is tapped. */
    interface ButtonClickListener {
        fun onClicked()
    }

    /** A tap on [button] tells [listener]; a null listener clears the button's click handling. */
    @JvmStatic
    fun bind(button: View?, listener: ButtonClickListener?) {
        button ?: return
        if (listener == null) {
            button.setOnClickListener(null)
        } else {
            button.setOnClickListener(CartViewClickDispatcher(listener, 28))
        }
    }
}
