/*
 * Configures the shared restaurant-list screen for recently viewed restaurants: it supplies the
 * tracking trigger and page name, and loads its list through RecentRestaurantsDataProvider.
 */
package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.dataProvider.RecentRestaurantsDataProvider

class RecentlyViewedRestaurantActivity : BaseRecentRestaurantsActivity() {

    override val triggerIdentifier: String
        get() = "recently_viewed"

    override val pageName: String
        get() = "recent_restaurant_page"

    override fun createDataProvider(): RecentRestaurantsContract.RestaurantListSource {
        return RecentRestaurantsDataProvider()
    }
}
