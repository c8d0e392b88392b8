package com.zomato.restaurantkit.newRestaurant.listeners

import com.zomato.zdatakit.restaurantModals.Review

/** Told when a review row of the restaurant page is tapped, with the review it shows. */
interface ReviewActionListener {
    fun onReviewClicked(review: Review?)
}
