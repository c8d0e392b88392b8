package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

/** A feed card's colours: the accent of its header and its background. */
interface HasColors {
    fun getAccentColor(): Int

    fun getBackgroundColor(): Int
}
