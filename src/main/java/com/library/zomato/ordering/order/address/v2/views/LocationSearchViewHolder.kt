/*
 * Builds recycler rows in code as plain padded text views. Each holder keeps its text view and
 * interaction, and bind replaces the row's text and click listener whenever the row is reused.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.library.zomato.ordering.order.address.v2.models.LocationSearchViewData

/** A location search row; a tap goes to [interaction] (through [ClickActionDispatcher] kind 6). */
class LocationSearchViewHolder(private val textView: TextView, val interaction: Interaction?) :
    RecyclerView.ViewHolder(textView) {

    interface Interaction {
        fun onLocationSearchItemClicked(data: LocationSearchViewData)
    }

    fun bind(data: LocationSearchViewData) {
        textView.text = data.text?.text
        // A new listener on each bind ties the tap to the current data, so a recycled row never
        // reports the item it showed before.
        textView.setOnClickListener(ClickActionDispatcher(this, 6, data))
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?): LocationSearchViewHolder {
            val view = TextView(parent.context)
            // The padding is 16 dp turned into pixels: at density 1.5 it is 16 × 1.5 = 24 px on
            // every side.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            view.setPadding(padding, padding, padding, padding)
            // The row fills the list's width and is as tall as its text.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return LocationSearchViewHolder(view, interaction)
        }
    }
}
