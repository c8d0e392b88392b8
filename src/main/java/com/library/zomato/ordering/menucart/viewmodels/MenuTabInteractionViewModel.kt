package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData

/** A menu tab's view model that shows the cart-dependent ("in your cart") category. */
interface MenuTabInteractionViewModel {
    /** The cart-dependent category changed to [data]; the tab updates its rows. */
    fun onDynamicCartCategoryUpdate(data: DynamicCartCategoryData)
}
