package com.application.zomato.activities.recentRestaurants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseToolbarActivity
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * A screen listing restaurants, one row each (name and locality). A source fills it through
 * [showRestaurants]; with nothing to show, [Content.emptyStateView] is shown instead.
 */
abstract class RecentRestaurantsScreen : BaseToolbarActivity(), RecentRestaurantsContract.RestaurantListSource.Listener {

    lateinit var content: Content

    private val restaurantAdapter = RestaurantRowAdapter()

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

    private class RestaurantRowAdapter : RecyclerView.Adapter<RestaurantRowAdapter.RowHolder>() {
        private val restaurants = ArrayList<RestaurantCompact>()

        fun setRestaurants(list: List<RestaurantCompact>) {
            restaurants.clear()
            restaurants.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val restaurant = restaurants[position]
            holder.name.text = restaurant.name.orEmpty()
            holder.locality.text = restaurant.localityVerbose.orEmpty()
        }

        override fun getItemCount(): Int = restaurants.size

        class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val locality: TextView = view.findViewById(android.R.id.text2)
        }
    }
}
