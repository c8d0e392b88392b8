package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData

/**
 * A gift card transaction: its image, title and subtitle (the description when there is no
 * subtitle). A tap goes to [interaction] as a transaction click.
 */
class GiftCardsTransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: BaseSnippetInteractionProvider? = null
) : ImageTextRowView(context, attrs) {

    var data: TransactionItemData? = null
        private set

    init {
        setOnClickListener(MultiScreenClickDispatcher(this, 5))
    }

    fun bind(item: TransactionItemData?) {
        data = item
        bindRow(item?.imageData, item?.titleData, item?.subtitleData ?: item?.description)
    }
}
