package com.zomato.library.mediakit.reviews.writeReviewV2

import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData

/** Handles the order rows of the delivery rating page: a tap on an order goes to [interaction]. */
class DeliveryRatingHandler(var interaction: Interaction? = null) {

    /** Hears the taps on the page's order rows. */
    interface Interaction {
        fun onOrderItemClicked(data: DeliveryOrderItemData)
    }
}
