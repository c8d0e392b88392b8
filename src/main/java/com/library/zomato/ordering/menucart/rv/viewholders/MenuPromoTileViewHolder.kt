package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.lib.atom.ZTicketBackground

/**
 * One promo tile of the menu's promo rail: a ticket-shaped card with the promo's image, title and
 * subtitle (MenuPromoRenderer fills them). Tapping the tile hands the bound promo to [listener].
 */
class MenuPromoTileViewHolder(
    itemView: View,
    val listener: MenuPromoListener?
) : RecyclerView.ViewHolder(itemView) {

    interface MenuPromoListener {
        fun onPromoClicked(promo: OrderPromo)
    }

    val titleText: TextView = itemView.findViewById(R.id.title)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitle)
    val promoImage: ImageView = itemView.findViewById(R.id.image)
    val ticketBackground: ZTicketBackground = itemView.findViewById(R.id.ticket_bg)

    /** The bound item, set on every bind. */
    var promoData: MenuPromoData? = null

    /** The promo of the bound item; null before the first bind. */
    val promo: OrderPromo?
        get() = promoData?.promo

    init {
        // A tap before the first bind does nothing.
        itemView.setOnClickListener {
            promo?.let { listener?.onPromoClicked(it) }
        }
    }
}
