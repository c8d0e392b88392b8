/*
 * Binds a bill row into the shared plain snippet holder. The texts and the first button go to the
 * holder's bind, and two callbacks go to interaction. A tap on the row is passed only when the row
 * has a popup, and a tap on the button sends just the button's click action.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder

/** Renders a checkout bill row: title, amount and button; a tap on the row opens its breakdown, the button reports its action. */
class ZDineCheckoutBillItemType1VR(private val interaction: Interaction?) :
    UniversalViewRenderer<ZDineCheckoutBillItemType1Data, PlainSnippetViewHolder>(ZDineCheckoutBillItemType1Data::class.java) {

    interface Interaction {
        fun onBillItemClicked(data: ZDineCheckoutBillItemType1Data)
        fun onBillItemButtonClicked(clickAction: ActionItemData?)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: ZDineCheckoutBillItemType1Data, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        val onClick: (() -> Unit)? = if (item.popupData != null) ({ interaction?.onBillItemClicked(item) }) else null
        holder?.bind(title = item.title, subtitle = item.subtitle, buttonData = item.buttonOneData, onClick = onClick)
        // This is set after holder.bind, so it is the button's listener whatever bind may have put
        // there.
        holder?.button?.setOnClickListener { interaction?.onBillItemButtonClicked(item.buttonOneData.clickAction) }
    }
}
