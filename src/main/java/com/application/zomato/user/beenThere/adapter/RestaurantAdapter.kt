package com.application.zomato.user.beenThere.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * A list of restaurants, one row each (name and locality); a tapped row goes to [tapListener] with
 * its restaurant and position.
 */
class RestaurantAdapter(var tapListener: OnRestaurantTapListener? = null) :
    RecyclerView.Adapter<RestaurantAdapter.RowHolder>() {

    /** Told when a restaurant row is tapped. */
    interface OnRestaurantTapListener {
        fun onRestaurantTap(sender: RestaurantCompact, position: Int)
    }

    private val restaurants = ArrayList<RestaurantCompact>()

    /** Shows [list] in place of the current rows. */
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
        holder.itemView.setOnClickListener {
            val tapped = holder.adapterPosition
            if (tapped != RecyclerView.NO_POSITION) tapListener?.onRestaurantTap(restaurants[tapped], tapped)
        }
    }

    override fun getItemCount(): Int = restaurants.size

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val locality: TextView = view.findViewById(android.R.id.text2)
    }
}
