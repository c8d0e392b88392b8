package com.application.zomato.newRestaurant.repository

/**
 * The restaurant page's record of the restaurant it shows. The restaurant page hands it to its
 * menu (through ClassProvider); when a menu loads for another restaurant, the page is refreshed and
 * the record moves to the new restaurant.
 */
open class RestaurantRepository(resId: Int = 0) {

    /** Id of the restaurant the page shows; 0 before any is known. */
    var resId: Int = resId
        private set

    /** True when [id] is the restaurant the page shows. */
    fun isSameRestaurant(id: Int): Boolean = resId == id

    /** The page now shows restaurant [id]. */
    fun updateResId(id: Int) {
        resId = id
    }
}
