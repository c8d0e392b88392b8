/*
 * Shows a payment failure on the fragment from a pair of a Boolean flag and optional failure data,
 * passed in pair order.
 */
package com.library.zomato.ordering.menucart.views

import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData

internal class CartPaymentFailureHandler(private val fragment: BaseCartFragment) :
    Function1<Pair<Boolean, CartPaymentFailureData?>, Unit> {
    override fun invoke(pair: Pair<Boolean, CartPaymentFailureData?>) {
        fragment.showPaymentFailure(
            pair.first,
            pair.second
        )
    }
}
