package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData

/**
 * A promo row of the menu ([MenuPromoData]): the promo's title and subtitle. A tap hands the promo
 * to [interaction], then tells [bottomListener] a promo was picked (e.g. to close a sheet).
 */
class MenuPromoViewHolder(
    itemView: View,
    val interaction: Interaction?,
    val bottomListener: BottomListener? = null
) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onPromoClicked(data: MenuPromoData)
    }

    interface BottomListener {
        fun onPromoSelected()
    }

    var promoData: MenuPromoData? = null

    /** The bound promo row (same as [promoData]). */
    val data: MenuPromoData?
        get() = promoData

    init {
        itemView.setOnClickListener {
            promoData?.let {
                interaction?.onPromoClicked(it)
                bottomListener?.onPromoSelected()
            }
        }
    }

    fun bind(item: MenuPromoData) {
        promoData = item
        bindRow(item.promo.titleData, item.promo.subtitleData)
    }
}
