/*
 * Supplies the recently viewed list by starting a RestaurantsLoadCallback, which hands the loaded
 * restaurants back to the screen, and titles the page with a string resource.
 */
package com.application.zomato.activities.recentRestaurants.dataProvider

import android.os.AsyncTask
import com.application.zomato.R
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsContract
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsScreen
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.ResourceHelper

class RecentRestaurantsDataProvider : RecentRestaurantsContract.RestaurantListSource {

    override fun loadRestaurants(activity: RecentRestaurantsScreen) {
        // A new runner is built on every call, so each load starts its own task on the shared
        // thread pool.
        val runner = RestaurantsLoadCallback(activity)
        try {
            runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    override val title: String
        get() = ResourceHelper.getString(R.string.settings_left_recent)
}
