package com.library.zomato.ordering.menucart.repo

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tour.TourData

/**
 * One update of the cart page: the curated rows to show ([list]), the cart response they were
 * curated from ([cartData]) and the guided tour to show once the rows are laid out, if any.
 */
class UpdateCartData(
    private val tourData: TourData?,
    val list: MutableList<UniversalRvData>,
    val cartData: CartData
) {
    fun getTourData(): TourData? = tourData
}
