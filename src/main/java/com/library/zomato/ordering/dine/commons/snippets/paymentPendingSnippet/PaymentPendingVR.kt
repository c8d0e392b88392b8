/*
 * Connects pending payment rows to PaymentPendingViewHolder. Each new holder gets this renderer's
 * interaction, and each bind passes the row on, doing nothing when the holder is null.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders the pending payment row of a dine page. */
class PaymentPendingVR(private val interaction: PaymentPendingViewHolder.Interaction?) :
    UniversalViewRenderer<PaymentPendingData, PaymentPendingViewHolder>(PaymentPendingData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = PaymentPendingViewHolder(parent, interaction)

    override fun bindView(item: PaymentPendingData, holder: PaymentPendingViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
