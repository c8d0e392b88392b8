package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

/**
 * What the restaurant page's view models ask of their screen beyond the page data callbacks:
 * an action that needs a signed-in user sends a signed-out user through openRestaurantPage, which
 * leads to the login screen and back to the page.
 */
interface RestaurantViewModelListener {
    fun openRestaurantPage()
}
