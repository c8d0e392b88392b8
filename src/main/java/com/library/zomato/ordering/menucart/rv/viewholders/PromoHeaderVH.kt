package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The header of the cart's promo section ([PromoHeaderDataWrapper]): title, subtitle and button.
 * A tap runs the header's action, else the button's, through [listener].
 */
class PromoHeaderVH(itemView: View, val listener: Listener?) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onClickAction(clickAction: ActionItemData?)
    }

    var data: PromoHeaderDataWrapper? = null

    init {
        itemView.setOnClickListener {
            val header = data?.promoHeaderData
            listener?.onClickAction(header?.clickAction ?: header?.button?.clickAction)
        }
    }

    fun bind(item: PromoHeaderDataWrapper) {
        data = item
        val header = item.promoHeaderData
        bindRow(header?.title, header?.subtitle, null, header?.button)
    }
}
