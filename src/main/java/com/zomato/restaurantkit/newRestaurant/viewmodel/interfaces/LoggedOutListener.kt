package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

/** Told when an action that needs a signed-in user was asked for while no user is signed in. */
fun interface LoggedOutListener {
    fun onLoggedOut()
}
