package com.application.zomato.activities.recentRestaurants

/** How a restaurant list screen gets its restaurants. */
interface RecentRestaurantsContract {

    /** Supplies the restaurants of one list (recently viewed, similar, ...) and its title. */
    interface RestaurantListSource {

        /** Shown as the screen's title. */
        val title: String

        /**
         * Loads the restaurants and hands them to [activity] through showRestaurants, or shows the
         * activity's empty state when there are none.
         */
        fun loadRestaurants(activity: RecentRestaurantsScreen)

        /** The screen a source reports to; the screen itself implements it. */
        interface Listener
    }
}
