package payments.zomato.wallet.commons.view

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import payments.zomato.wallet.dashboard.data.ZWalletTransactionItemData

/**
 * Renders one wallet transaction row ([ZWalletTransactionItemData]) in the default style: its image,
 * title and subtitle (the right title when there is no subtitle).
 */
class StickyHeaderDefaultRenderer :
    UniversalViewRenderer<ZWalletTransactionItemData, PlainSnippetViewHolder>(ZWalletTransactionItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: ZWalletTransactionItemData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(image = item.imageData, title = item.titleData, subtitle = item.subtitleData ?: item.description)
    }
}
