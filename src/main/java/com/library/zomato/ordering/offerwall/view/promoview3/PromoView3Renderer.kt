package com.library.zomato.ordering.offerwall.view.promoview3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType3
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Renders a type-3 promo ([PromoSnippetDataType3]): the top container's image, title and subtitle,
 * and the bottom container's title as a button on its background colour. A tap on the row runs
 * the promo's click action, a tap on the button the bottom container's one, through [interaction].
 */
class PromoView3Renderer(
    private val interaction: BaseSnippetInteractionProvider?
) : UniversalViewRenderer<PromoSnippetDataType3, PromoView3Renderer.ViewHolder>(PromoSnippetDataType3::class.java) {

    class ViewHolder(val row: ImageTextRowView) : RecyclerView.ViewHolder(row) {
        var data: PromoSnippetDataType3? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val row = ImageTextRowView(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ViewHolder(row)
        row.setOnClickListener {
            holder.data?.actionItemData?.let { interaction?.onActionItemClicked(it, false) }
        }
        row.buttonView.setOnClickListener {
            val data = holder.data
            (data?.bottomContainer?.clickAction ?: data?.actionItemData)?.let { interaction?.onActionItemClicked(it, false) }
        }
        return holder
    }

    override fun bindView(item: PromoSnippetDataType3, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.data = item
        val bottomTitle = item.bottomContainer?.title
        val button = bottomTitle?.text?.let { ButtonData().apply { text = it; type = "text" } }
        holder.row.bindRow(
            item.topContainer?.imageData,
            item.topContainer?.titleData,
            item.topContainer?.subtitleData,
            button,
            item.bottomContainer?.bgColor
        )
    }
}
