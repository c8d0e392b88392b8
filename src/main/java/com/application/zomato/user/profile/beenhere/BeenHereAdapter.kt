/*
 * Shows a copy of the restaurants handed to setRestaurants as two-line rows. After them comes one
 * loader row, but only while the load state is LOADING and at least one row exists. View type 0 is
 * a row and 1 is the loader, chosen by comparing the position with the row count, so the loader is
 * always last. Each change of rows or load state redraws the whole list.
 */
package com.application.zomato.user.profile.beenhere

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.network.LoadState
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/** The been-here rows (name and locality), with a loader row at the end while the next page loads. */
class BeenHereAdapter(private val onTap: (RestaurantCompact) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val restaurants = ArrayList<RestaurantCompact>()
    private var loadState: LoadState = LoadState.LOADED

    private val showsLoader: Boolean
        get() = loadState == LoadState.LOADING && restaurants.isNotEmpty()

    fun setRestaurants(list: List<RestaurantCompact>) {
        restaurants.clear()
        restaurants.addAll(list)
        notifyDataSetChanged()
    }

    fun updateLoadState(state: LoadState) {
        // Passing the current state again returns early and skips a full redraw.
        if (state == loadState) return
        loadState = state
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = restaurants.size + if (showsLoader) 1 else 0

    /**
     * Example: 20 rows with a load running give 21 items; positions 0 to 19 are type 0 and
     * position 20 is type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position < restaurants.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))
        } else {
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RowHolder) return
        val restaurant = restaurants[position]
        holder.name.text = restaurant.name.orEmpty()
        holder.locality.text = restaurant.localityVerbose.orEmpty()
        // The listener is set again on every bind, so a recycled holder always calls back with the
        // row it shows now.
        holder.itemView.setOnClickListener { onTap(restaurant) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val locality: TextView = view.findViewById(android.R.id.text2)
    }
}
