/*
 * Ties bill row data to DineCheckoutBillItemViewHolder. Each new holder gets the interaction
 * passed in here, and each bind hands the row to the holder, which is skipped when the holder is
 * null.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders a dine cart bill row with its two buttons (see [DineCheckoutBillItemViewHolder]). */
class CheckoutCartBillItemType1VR(private val interaction: DineCheckoutBillItemViewHolder.Interaction?) :
    UniversalViewRenderer<ZDineCheckoutBillItemType1Data, DineCheckoutBillItemViewHolder>(ZDineCheckoutBillItemType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup) = DineCheckoutBillItemViewHolder(parent, interaction)

    override fun bindView(item: ZDineCheckoutBillItemType1Data, holder: DineCheckoutBillItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
