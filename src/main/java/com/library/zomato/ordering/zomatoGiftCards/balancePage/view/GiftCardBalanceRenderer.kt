/*
 * Turns each TransactionItemData in a universal list into an ImageTextRowView row. The holder
 * remembers the item it last bound, so the single click listener set when the row is created
 * reports the row's current item rather than the first one it showed.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData

/**
 * Renders a gift card balance transaction row ([TransactionItemData]): image, title and subtitle
 * (the description when there is no subtitle). A tap goes to [interaction] as a transaction click.
 */
class GiftCardBalanceRenderer(
    private val interaction: BaseSnippetInteractionProvider?
) : UniversalViewRenderer<TransactionItemData, GiftCardBalanceRenderer.ViewHolder>(TransactionItemData::class.java) {

    class ViewHolder(val row: ImageTextRowView) : RecyclerView.ViewHolder(row) {
        var data: TransactionItemData? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ImageTextRowView(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ViewHolder(row)
        // This listener is set once per holder and reads holder.data at tap time, so a recycled
        // row reports whichever item was bound last. Before the first bind, data is null and a
        // null item is passed on.
        row.setOnClickListener { interaction?.onGiftCardsTransactionClicked(holder.data) }
        return holder
    }

    override fun bindView(item: TransactionItemData, holder: ViewHolder?) {
        super.bindView(item, holder)
        // With a null holder nothing is bound, but the base renderer has still seen the item.
        holder ?: return
        holder.data = item
        holder.row.bindRow(item.imageData, item.titleData, item.subtitleData ?: item.description)
    }
}
