package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.cart.CartV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder

/**
 * A cart info row ([CartV2Data]): image, title, subtitle; the row's button and the subtitle's
 * suffix button run their actions through [listener].
 */
class CartV2ViewHolder(itemView: View, val listener: CartButtonViewHolder.ClickActionListener) : BaseRowViewHolder(itemView) {

    var currentData: CartV2Data? = null

    init {
        rowButton?.setOnClickListener { listener.handleClickAction(currentData?.button?.clickAction) }
        rowSubtitle?.setOnClickListener { listener.handleClickAction(currentData?.subtitleData?.suffixButton?.clickAction) }
    }

    fun bind(data: CartV2Data) {
        currentData = data
        bindRow(data.titleData, data.subtitleData, data.imageData, data.button)
    }
}
