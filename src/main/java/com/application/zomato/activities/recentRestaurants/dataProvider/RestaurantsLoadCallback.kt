/*
 * Receives the result of a restaurant load and shows it on the screen that requested it: a null or
 * empty list shows the screen's empty state, and anything else is handed to showRestaurants.
 */
package com.application.zomato.activities.recentRestaurants.dataProvider

import com.application.zomato.activities.recentRestaurants.RecentRestaurantsContract
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsScreen
import com.application.zomato.app.ResultCallback
import com.application.zomato.data.Restaurant
import com.zomato.commons.helpers.CollectionUtils

class RestaurantsLoadCallback(activity: RecentRestaurantsScreen?) : ResultCallback() {

    @JvmField
    val listener: RecentRestaurantsContract.RestaurantListSource.Listener? = activity

    override fun onResult(result: ArrayList<Restaurant>?) {
        if (CollectionUtils.isEmpty(result)) {
            // With no screen attached, the result is dropped.
            if (listener != null) {
                (listener as RecentRestaurantsScreen).content.emptyStateView?.showEmptyState()
            }
        } else if (listener != null) {
            (listener as RecentRestaurantsScreen).showRestaurants(result)
        }
    }
}
