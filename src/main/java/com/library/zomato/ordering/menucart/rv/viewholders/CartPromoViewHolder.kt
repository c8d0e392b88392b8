package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The cart's "apply promo" row ([CartApplyPromoData]); a tap applies the promo through [listener].
 * In a customisation list the row stands for a group ([sectionData]) that [interaction] selects.
 */
class CartPromoViewHolder(
    itemView: View,
    val listener: Listener? = null,
    val interaction: Interaction? = null
) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onApplyPromoClicked(popupObject: PopupObject?, clickAction: ActionItemData?, state: String?)
        fun onCartPromoClicked(data: CartApplyPromoData?)
    }

    interface Interaction {
        fun onGroupSelected(group: ZMenuGroup?)
    }

    /** The group the row stands for in a customisation list. */
    data class SectionData(val menuGroup: ZMenuGroup?)

    var promoData: CartApplyPromoData? = null
    var sectionData: SectionData? = null

    init {
        itemView.setOnClickListener {
            listener?.onCartPromoClicked(promoData)
            interaction?.onGroupSelected(sectionData?.menuGroup)
        }
        rowButton?.setOnClickListener {
            promoData?.let { listener?.onApplyPromoClicked(it.applyPopupObject, it.clickAction, it.state) }
        }
    }

    fun bind(data: CartApplyPromoData) {
        promoData = data
        bindRow(data.title, data.subtitle, null, data.button)
    }
}
