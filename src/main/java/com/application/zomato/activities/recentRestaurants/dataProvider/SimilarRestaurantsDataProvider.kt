/*
 * Serves a restaurant list and header passed in a Bundle instead of fetching them: the constructor
 * reads both once, and loadRestaurants then shows the list or the empty state synchronously, with
 * no background work.
 */
package com.application.zomato.activities.recentRestaurants.dataProvider

import android.os.Bundle
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsContract
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsScreen
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class SimilarRestaurantsDataProvider(bundle: Bundle?) : RecentRestaurantsContract.RestaurantListSource {

    @JvmField
    val similarRestaurants: ArrayList<RestaurantCompact>?

    @JvmField
    val header: String?

    init {
        // A missing bundle, a missing key or a value of another type leaves the list null, which
        // loadRestaurants treats as empty.
        similarRestaurants = bundle?.getSerializable(SIMILAR_RESTAURANT_LIST_BUNDLE_KEY) as? ArrayList<RestaurantCompact>
        header = bundle?.getString(SIMILAR_RESTAURANT_HEADER_BUNDLE_KEY)
    }

    override fun loadRestaurants(activity: RecentRestaurantsScreen) {
        if (CollectionUtils.isEmpty(similarRestaurants)) {
            activity.content.emptyStateView?.showEmptyState()
        } else {
            activity.showRestaurants(similarRestaurants)
        }
    }

    override val title: String
        get() = header ?: ""

    companion object {
        const val SIMILAR_RESTAURANT_LIST_BUNDLE_KEY: String = "similar_restaurant_list"

        const val SIMILAR_RESTAURANT_HEADER_BUNDLE_KEY: String = "similar_restaurant_header"
    }
}
