package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem

/** Figures of the combo builder's cart that its checkout button shows. */
object CartCalculationHelper {

    /**
     * The combo's price with its picks before any offer: each item at its displayed (list) price
     * where it has one, else at its price, picks times their quantity.
     */
    @JvmStatic
    fun getOriginalSubtotal(repo: ComboCartRepository): Double =
        listPrice(repo.item) + repo.menuItems.sumOf { listPrice(it) * it.quantity.coerceAtLeast(1) }

    private fun listPrice(item: ZMenuItem): Double =
        if (item.displayItemPrice > 0) item.displayItemPrice else item.price
}
