package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.PaymentMethodHeaderListener

/** The header over the cart's payment method (title and change action). */
class PaymentsMethodHeaderRenderer(listener: PaymentMethodHeaderListener) :
    CartActionRowRenderer<PaymentsMethodHeaderRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
