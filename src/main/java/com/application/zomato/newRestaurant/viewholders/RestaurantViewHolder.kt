package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.genericcart.ActionClickListener

/**
 * A restaurant row: a tap on it goes to [listener]; its call button dials the restaurant's
 * [phoneNumber] through the page's activity listener (tracked by [interaction]).
 */
class RestaurantViewHolder(
    itemView: View,
    private val callButton: View?,
    val listener: Listener,
    val interaction: Interaction
) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The row was tapped; [data] is the tapped item, or null for the row itself. */
        fun onItemClicked(data: Any?)
    }

    /** The page the row is on. */
    interface Interaction {
        /** The page's activity, which dials; null once the page is gone. */
        fun getActivityListener(): ActivityListener?

        fun trackCallClick()
    }

    interface ActivityListener {
        fun dialNumber(number: String)
    }

    init {
        itemView.setOnClickListener(DispatchingClickListener(this, 16))
    }

    /** Shows the call button for [phoneNumber], or hides it when there is none. */
    fun setPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrBlank()) {
            callButton?.visibility = View.GONE
            callButton?.setOnClickListener(null)
        } else {
            callButton?.visibility = View.VISIBLE
            callButton?.setOnClickListener(ActionClickListener(this, 1, phoneNumber))
        }
    }
}
