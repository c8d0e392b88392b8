package com.application.zomato.newRestaurant.listeners

/**
 * The restaurant page actions shared by every host of the page: calling the restaurant on one of
 * its numbers.
 */
interface RestaurantBaseListener {
    fun callRestaurant(restaurantId: Int, phoneNum: String)
}
