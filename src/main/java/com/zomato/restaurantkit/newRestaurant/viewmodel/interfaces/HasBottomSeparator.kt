package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

/** A feed card with a separator below it: its visibility (View.VISIBLE/GONE) and its kind. */
interface HasBottomSeparator {
    fun getBottomSeparatorVisibility(): Int

    fun getBottomSeparatorType(): Int
}
