/*
 * Specialises the shared action-row renderer for the tax line. The popup data travels with the
 * row, and the item view's tap is wired to onTaxInfoClicked.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.library.zomato.ordering.menucart.views.CartTaxListener

/** The cart's taxes line ([Data]); a tap shows the tax breakup popup ([Data.popupData]). */
class CartTaxesOnlyRenderer(private val listener: CartTaxListener) :
    CartActionRowRenderer<CartTaxesOnlyRenderer.Data>(Data::class.java, listener::onActionClicked) {

    data class Data(override val row: CartRow, val popupData: CartBillItemPopupData? = null) : CartActionRow

    override fun onRowBound(item: Data, holder: BaseRowViewHolder) {
        // popupData defaults to null. In that case the listener is still called, with null.
        holder.itemView.setOnClickListener { listener.onTaxInfoClicked(item.popupData) }
    }
}
