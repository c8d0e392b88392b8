package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.application.zomato.brandreferral.view.DispatchingClickListener

/**
 * The restaurant's menu row on its page: a tap on the restaurant's details goes to
 * [restaurantDetailsClickHandler] when one is set.
 */
class RestaurantMenuViewModel(var restaurantDetailsClickHandler: RestaurantDetailsClickHandler? = null) : BaseObservable() {

    fun interface RestaurantDetailsClickHandler {
        fun handleClick()
    }

    val detailsClickListener: View.OnClickListener = DispatchingClickListener(this, 17)
}
