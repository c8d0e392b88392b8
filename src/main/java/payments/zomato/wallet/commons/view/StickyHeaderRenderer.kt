/*
 * Builds centered plain snippet rows for wallet page headers. The holder is created centered, and
 * each bind passes the image and title straight through. Only one subtitle line is filled.
 */
package payments.zomato.wallet.commons.view

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import payments.zomato.wallet.commons.data.ZWalletImageTextViewData

/** Renders the header block of a wallet page ([ZWalletImageTextViewData]): its top image, title and first subtitle. */
class StickyHeaderRenderer :
    UniversalViewRenderer<ZWalletImageTextViewData, PlainSnippetViewHolder>(ZWalletImageTextViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent, centered = true)

    override fun bindView(item: ZWalletImageTextViewData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        // When subtitleData is null, subtitle2Data takes its place, so a header that carries only
        // its second subtitle still shows it.
        holder?.bind(image = item.imageData, title = item.titleData, subtitle = item.subtitleData ?: item.subtitle2Data)
    }
}
