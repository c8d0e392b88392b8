package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartSharedModel

/**
 * The cart summary shown over the menu (the mini cart): how many units are in the cart of
 * [repository] and what they cost. [getSummary] is read again whenever the cart changes.
 */
class MenuCartSummaryViewModel(val repository: CartSharedModel) : ViewModel() {

    /** The cart's units and subtotal; [subtotalText] is the subtotal with the menu's currency. */
    data class Summary(val itemCount: Int, val subtotal: Double, val subtotalText: String)

    fun getSummary(): Summary {
        val count = CartSharedModel.getCartItemCount(repository)
        val subtotal = CartSharedModel.getCartSubtotal(repository)
        return Summary(
            count,
            subtotal,
            MenuCartUIHelper.formatAmount(subtotal, repository.currency.orEmpty(), repository.currencySuffix)
        )
    }
}
