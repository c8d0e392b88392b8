package com.library.zomato.ordering.dine.commons.cart

import com.library.zomato.ordering.dine.commons.DineTipRvUpdate

/**
 * A dine cart screen whose list takes tip row updates: each update inserts, replaces, moves,
 * removes or re-binds rows of the cart's adapter.
 */
interface DineCartFragmentInteraction {
    fun applyPayloads(payloads: List<DineTipRvUpdate>)
}
