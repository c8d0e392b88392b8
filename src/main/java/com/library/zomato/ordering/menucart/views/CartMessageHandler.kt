/*
 * Shows a message on the fragment from an Int and String pair, in pair order.
 */
package com.library.zomato.ordering.menucart.views

import kotlin.Pair

internal class CartMessageHandler(private val fragment: BaseCartFragment) :
    Function1<Pair<Int, String>, Unit> {
    override fun invoke(pair: Pair<Int, String>) {
        fragment.showMessage(pair.first, pair.second)
    }
}
