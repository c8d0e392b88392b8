package com.library.zomato.ordering.offerwall.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Renders an offer-wall promo ([PromoSnippetDataType2]): the top container's title and subtitle
 * with the bottom container's right button. A tap on the button, or on the row (the top
 * container's know-more button), runs that button's click action through [interaction].
 */
class OfferWallRenderer(
    private val interaction: BaseSnippetInteractionProvider?
) : UniversalViewRenderer<PromoSnippetDataType2, OfferWallRenderer.ViewHolder>(PromoSnippetDataType2::class.java) {

    class ViewHolder(val row: ImageTextRowView) : RecyclerView.ViewHolder(row) {
        var data: PromoSnippetDataType2? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ImageTextRowView(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ViewHolder(row)
        row.buttonView.setOnClickListener {
            holder.data?.bottomContainer?.rightButton?.clickAction?.let { interaction?.onActionItemClicked(it, false) }
        }
        row.setOnClickListener {
            holder.data?.topContainer?.knowMoreButton?.clickAction?.let { interaction?.onActionItemClicked(it, false) }
        }
        return holder
    }

    override fun bindView(item: PromoSnippetDataType2, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.data = item
        holder.row.bindRow(
            null,
            item.topContainer?.titleData,
            item.topContainer?.subtitleData,
            item.bottomContainer?.rightButton
        )
    }
}
