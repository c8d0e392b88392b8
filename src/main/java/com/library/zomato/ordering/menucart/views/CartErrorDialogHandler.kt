/*
 * Shows an error dialog from a triple of an Int and two nullable strings, passed to the fragment
 * in triple order.
 */
package com.library.zomato.ordering.menucart.views

import kotlin.Triple

internal class CartErrorDialogHandler(private val fragment: BaseCartFragment) :
    Function1<Triple<Int, String?, String?>, Unit> {
    override fun invoke(triple: Triple<Int, String?, String?>) {
        fragment.showErrorDialog(
            triple.first,
            triple.second,
            triple.third
        )
    }
}
