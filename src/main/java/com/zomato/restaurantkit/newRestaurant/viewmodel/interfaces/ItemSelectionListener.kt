package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

import com.zomato.restaurantkit.newRestaurant.models.FeedModel

/** Hears a selection inside a feed card: the position tapped (a menu page, 0 for the card) and the card's data. */
interface ItemSelectionListener {
    fun onItemSelected(position: Int, item: FeedModel?)
}
