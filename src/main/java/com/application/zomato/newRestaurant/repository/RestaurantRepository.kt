package com.application.zomato.newRestaurant.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.newRestaurant.models.RestaurantData

/**
 * The restaurant page's record of the restaurant it shows. The restaurant page hands it to its
 * menu (through ClassProvider); when a menu loads for another restaurant, the page is refreshed and
 * the record moves to the new restaurant.
 */
open class RestaurantRepository(resId: Int = 0) {

    /** Id of the restaurant the page shows; 0 before any is known. */
    var resId: Int = resId
        private set

    /** The restaurant as loaded; null until the page has it. */
    var restaurant: RestaurantData? = null

    private val refreshLiveData = MutableLiveData<Int>()

    /** Emits the restaurant id each time the page has to load the restaurant again. */
    val refreshEvents: LiveData<Int>
        get() = refreshLiveData

    /** Asks the page to load the restaurant again (posted, so any thread may ask). */
    fun refresh() {
        refreshLiveData.postValue(resId)
    }

    /** True when [id] is the restaurant the page shows. */
    fun isSameRestaurant(id: Int): Boolean = resId == id

    /** The page now shows restaurant [id]. */
    fun updateResId(id: Int) {
        resId = id
    }
}
