/*
 * Opens a restaurant page from a pair of a string and an optional Restaurant. It builds a
 * RestaurantCompact from the restaurant, then starts the intent that MediaKit's communicator
 * creates for that id.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.Restaurant
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.RestaurantLocation

internal class OpenRestaurantPageLambda(val menuFragment: MenuFragment) : (Pair<String, Restaurant?>) -> Unit {

    override fun invoke(pair: Pair<String, Restaurant?>) {
        val str = pair.first
        val restaurant = pair.second
        // Every field read here is null-safe, so a null restaurant gives id 0 and null name and
        // location fields instead of failing.
        val location = restaurant?.location
        // Builds a compact copy of the restaurant with its location details
        val resCompactFromRestaurant = RestaurantCompact(
            restaurant?.id ?: 0,
            restaurant?.name,
            RestaurantLocation(
                location?.address,
                restaurant?.name,
                location?.latitude,
                location?.longitude,
                location?.address,
                location?.city,
                location?.mapImageUrlWithoutSize,
                location?.locality
            )
        )
        val activity = menuFragment.activity
        if (activity != null) {
            // Only the compact's id and the pair's first string reach the intent, and the fourth
            // argument is passed as null.
            menuFragment.startActivity(MediaKit.communicator.createRestaurantIntent(activity, resCompactFromRestaurant.id, str, null))
        }
    }
}
