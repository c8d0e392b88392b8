package com.application.zomato.activities.recentRestaurants

/**
 * What a restaurant list row's tap goes through: [holder] is the list screen's tap handler, null
 * once the screen is gone.
 */
interface RestaurantTapHost {
    val holder: Any?
}
