package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder

/**
 * The section under a cart item ([CartItemBottomSectionData]): image, title, subtitle and a right
 * button whose tap goes to [interaction].
 */
class CartItemBottomSectionViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onRightButtonClicked(data: CartItemBottomSectionData?)
    }

    var data: CartItemBottomSectionData? = null

    init {
        rowButton?.setOnClickListener { interaction?.onRightButtonClicked(data) }
    }

    fun bind(item: CartItemBottomSectionData) {
        data = item
        bindRow(item.titleData, item.subtitleData, item.imageData, item.rightButton)
    }
}
