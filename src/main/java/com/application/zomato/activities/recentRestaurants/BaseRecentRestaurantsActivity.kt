package com.application.zomato.activities.recentRestaurants

import android.os.Bundle
import android.view.View

/**
 * A restaurant list screen whose rows come from the source [createDataProvider] gives; the
 * source's title goes in the toolbar. [triggerIdentifier] and [pageName] name the list in the
 * events its taps send.
 */
abstract class BaseRecentRestaurantsActivity : RecentRestaurantsScreen(), RestaurantTapHost {

    abstract val triggerIdentifier: String

    abstract val pageName: String

    abstract fun createDataProvider(): RecentRestaurantsContract.RestaurantListSource

    /** This screen's tap handler; row taps read the trigger and page names from it. */
    override val holder: Any?
        get() = RestaurantTapHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restaurantAdapter.tapListener = RestaurantTapListener(this)
        val source = createDataProvider()
        setUpToolbar(source.title, true, 0, View.OnClickListener { onBackPressed() })
        source.loadRestaurants(this)
    }

    /** Taps on this screen's rows: the screen supplies the trigger and page names of the events. */
    class RestaurantTapHandler(val activity: BaseRecentRestaurantsActivity)
}
