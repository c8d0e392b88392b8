package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData

/**
 * The cart row for credits applied to the order ([CartCreditsData]); its info icon asks
 * [interaction] to show the row's popup.
 */
class CartCreditsVH(itemView: View, val interaction: Interaction) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun showPopup(popupObject: PopupObject)
    }

    /** Same as [interaction]. */
    val listener: Interaction
        get() = interaction

    private val info: View? = itemView.findViewById(R.id.info)

    fun bind(data: CartCreditsData) {
        val popup = data.popupObject
        info?.visibility = if (popup != null) View.VISIBLE else View.GONE
        info?.setOnClickListener { if (popup != null) interaction.showPopup(popup) }
    }
}
