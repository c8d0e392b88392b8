package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.menucart.rv.renderers.cart.CartActionRow
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartActionRowRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartRow
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.library.zomato.ordering.menucart.views.CartCouponListener

/**
 * The cart's coupon row ([Data]): a tap opens the offers; on an applied or failed coupon
 * ([Data.state] set) it reports the state instead. The button runs its own action.
 */
class CartCouponsRenderer(private val listener: CartCouponListener) :
    CartActionRowRenderer<CartCouponsRenderer.Data>(Data::class.java, listener::onActionClicked) {

    data class Data(override val row: CartRow, val state: String? = null) : CartActionRow

    override fun onRowBound(item: Data, holder: BaseRowViewHolder) {
        holder.itemView.setOnClickListener {
            val state = item.state
            if (state != null) listener.onPromoTapped(state) else listener.onCouponClicked()
        }
    }
}
