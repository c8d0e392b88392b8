/*
 * Configures the shared restaurant-list screen to show restaurants similar to the current one,
 * reading the list and header from the launching intent's extras.
 */
package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.dataProvider.SimilarRestaurantsDataProvider

class SimilarRestaurantListActivity : BaseRecentRestaurantsActivity() {

    override val triggerIdentifier: String
        get() = "similar_restaurant"

    override val pageName: String
        get() = "similar_restaurant_page"

    override fun createDataProvider(): RecentRestaurantsContract.RestaurantListSource {
        return SimilarRestaurantsDataProvider(intent?.extras)
    }

    companion object {

        /**
         * This is the same key string that RestaurantTapListener reads to log which restaurant the
         * list was opened from.
         */
        const val CURRENT_RES_ID_BUNDLE_KEY: String = "current_res_id_bundle_key"

        const val SIMILAR_RESTAURANT_LIST_BUNDLE_KEY: String = "similar_restaurant_list"

        const val SIMILAR_RESTAURANT_HEADER_BUNDLE_KEY: String = "similar_restaurant_header"
    }
}
