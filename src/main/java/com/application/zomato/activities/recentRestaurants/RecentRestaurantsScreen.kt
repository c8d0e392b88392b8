package com.application.zomato.activities.recentRestaurants

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.beenThere.adapter.RestaurantAdapter
import com.zomato.ui.android.baseClasses.BaseToolbarActivity
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * A screen listing restaurants, one row each (name and locality). A source fills it through
 * [showRestaurants]; with nothing to show, [Content.emptyStateView] is shown instead.
 */
abstract class RecentRestaurantsScreen : BaseToolbarActivity(), RecentRestaurantsContract.RestaurantListSource.Listener {

    lateinit var content: Content

    /** The rows; a tap goes to its [RestaurantAdapter.tapListener]. */
    val restaurantAdapter = RestaurantAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recent_restaurants)
        content = Content(findViewById(R.id.recent_restaurants_root))
        content.recyclerView.layoutManager = LinearLayoutManager(this)
        content.recyclerView.adapter = restaurantAdapter
    }

    /** Shows [restaurants] in place of the current rows; null or empty shows the empty state. */
    fun showRestaurants(restaurants: List<RestaurantCompact?>?) {
        val rows = restaurants?.filterNotNull().orEmpty()
        if (rows.isEmpty()) {
            content.emptyStateView?.showEmptyState()
            return
        }
        content.emptyStateView?.hide()
        content.recyclerView.visibility = View.VISIBLE
        restaurantAdapter.setRestaurants(rows)
    }

    /** The views of the screen. */
    class Content(root: View) {
        val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
        val emptyStateView: EmptyStateView? =
            root.findViewById<View>(R.id.empty_state)?.let { EmptyStateView(it, recyclerView) }
    }

    /** The "nothing here yet" text that replaces the list when it is empty. */
    class EmptyStateView(private val view: View, private val list: View) {
        fun showEmptyState() {
            list.visibility = View.GONE
            view.visibility = View.VISIBLE
        }

        fun hide() {
            view.visibility = View.GONE
        }
    }
}
