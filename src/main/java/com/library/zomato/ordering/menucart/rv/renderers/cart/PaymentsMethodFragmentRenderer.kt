package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.library.zomato.ordering.menucart.views.PaymentMethodListener

/**
 * The cart's selected payment method ([Data]); its change button opens the payment options for
 * the result [Data.requestCode].
 */
class PaymentsMethodFragmentRenderer(private val listener: PaymentMethodListener) :
    CartActionRowRenderer<PaymentsMethodFragmentRenderer.Data>(Data::class.java, listener::onActionClicked) {

    data class Data(override val row: CartRow, val requestCode: Int) : CartActionRow

    override fun onRowBound(item: Data, holder: BaseRowViewHolder) {
        holder.rowButton?.setOnClickListener { listener.onChangePaymentMethod(item.requestCode) }
    }
}
