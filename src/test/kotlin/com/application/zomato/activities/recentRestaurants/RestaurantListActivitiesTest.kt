/*
 * Robolectric tests of two restaurant-list screens that check which of the list and the
 * empty-state view is visible. The recently-viewed screen is built with no server to answer, so
 * the test polls until its empty state appears. The similar-restaurants screen is built twice:
 * once with two restaurants and a header passed as intent extras, and once with no extras, which
 * falls back to the empty state.
 */
package com.application.zomato.activities.recentRestaurants

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestaurantListActivitiesTest {

    /**
     * The lookup has a platform type, so a layout without the id gives null and reading visibility
     * throws, which fails the test.
     */
    private fun visibility(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun recentlyViewedShowsEmptyStateWhenNoHistoryComesBack() {
        val activity = Robolectric.buildActivity(RecentlyViewedRestaurantActivity::class.java).setup().get()
        // The history loads on a background thread (no server answers here) and reports on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps 50 ms so the worker thread can finish, then drains the main looper so
        // its posted result runs; it stops once the empty state is visible or after 10 seconds,
        // and the asserts below then report any timeout.
        while (visibility(activity, R.id.empty_state) != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, visibility(activity, R.id.empty_state))
        // The empty state and the list are shown as exclusive alternatives.
        assertEquals(View.GONE, visibility(activity, R.id.recycler_view))
    }

    @Test
    fun similarRestaurantsShowsPassedListOrEmptyState() {
        val restaurants = arrayListOf(
            RestaurantCompact().apply { name = "One"; localityVerbose = "Here" },
            RestaurantCompact().apply { name = "Two"; localityVerbose = "There" }
        )
        val intent = Intent(ZomatoApp.getInstance(), SimilarRestaurantListActivity::class.java)
            .putExtra(SimilarRestaurantListActivity.SIMILAR_RESTAURANT_LIST_BUNDLE_KEY, restaurants)
            .putExtra(SimilarRestaurantListActivity.SIMILAR_RESTAURANT_HEADER_BUNDLE_KEY, "Similar places")
        val shown = Robolectric.buildActivity(SimilarRestaurantListActivity::class.java, intent).setup().get()
        // The two restaurants in the extra should give two adapter items; a missing adapter gives
        // null, which fails the equality.
        assertEquals(2, shown.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
        assertEquals(View.VISIBLE, visibility(shown, R.id.recycler_view))
        assertEquals(View.GONE, visibility(shown, R.id.empty_state))

        // Built with no intent extras, the screen has no list to show and must fall back to the
        // empty state.
        val empty = Robolectric.buildActivity(SimilarRestaurantListActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, visibility(empty, R.id.empty_state))
        assertEquals(View.GONE, visibility(empty, R.id.recycler_view))
    }
}
