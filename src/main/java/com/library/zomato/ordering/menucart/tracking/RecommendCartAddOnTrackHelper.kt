package com.library.zomato.ordering.menucart.tracking

/**
 * Tracks add-ons added from the cart recommendations. The repository reports where the
 * recommendation flow stands as one of the states below.
 */
class RecommendCartAddOnTrackHelper {
    companion object {
        /** No recommendation flow is running. */
        const val NONE = 0

        /** A recommended add-on is being removed. */
        const val REMOVING = 2
    }
}
